/*
 * Holds a flat table of public named int constants and nothing else: no methods, no instance state
 * and no text. Callers name an entry by field and get a fixed int; because each field is static
 * final with a constant initializer, javac copies that int into the calling class at compile time,
 * so a changed value only reaches callers once they are recompiled. Values are all distinct and
 * rise strictly as the field names go up in ASCII order, where an underscore sorts before any
 * lowercase letter. Some numbers are skipped, and names that share a prefix such as hms_ or
 * mtrl_picker_ sit in unbroken runs of consecutive values.
 */
package app.strings;

/**
 * Final, so no subclass can add members. With no declared constructor the compiler supplies a
 * public no-argument one, but an instance carries nothing, since every field is static and is read
 * through the class name.
 */
public final class StringResources {
    /**
     * Smallest value in the table. The abc_ run goes up one step at a time to
     * abc_toolbar_collapse_description at 2131820571: 27 names over 27 consecutive numbers. Each
     * abc_ value is therefore 2131820545 plus the field's zero-based position in the run; for
     * example, abc_search_hint is position 18, giving 2131820563.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    /**
     * Because no two fields share a value, any set of these constants can serve as case labels in
     * one switch. Two equal constants in the same switch would stop it compiling, so a new field
     * must not reuse a number already listed here.
     */
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    /**
     * Values are written out as literals, not derived from neighbours. abc_capital_on is
     * 2131820552 because it sorts right after this field, so code that computes abc_capital_off +
     * 1 relies on an adjacency the class does not enforce.
     */
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    /**
     * Numbering jumps from 2131820571 to 2131820574 here. 2131820572 and 2131820573 belong to no
     * field in this class, so a value-to-name map built by scanning these fields finds nothing for
     * them.
     */
    public static final int access_all_itranslate_pro_apps = 2131820574;
    public static final int account = 2131820575;
    public static final int add_avatar_photo = 2131820576;
    /**
     * Another gap: 2131820577 through 2131820579 are skipped between add_avatar_photo and allow,
     * three numbers in all.
     */
    public static final int allow = 2131820580;
    public static final int almost_done = 2131820581;
    public static final int and = 2131820582;
    public static final int and_confirm_you_have_read_and_understood_our = 2131820583;
    public static final int app_name = 2131820584;
    /**
     * The fields ending in _behavior (this one, bottom_sheet_behavior,
     * fab_transformation_scrim_behavior, fab_transformation_sheet_behavior,
     * hide_bottom_view_on_scroll_behavior) are plain int fields like the rest. Nothing in this
     * class ties them to any type.
     */
    public static final int appbar_scrolling_view_behavior = 2131820585;
    public static final int billing_not_ready = 2131820586;
    public static final int billing_not_supported = 2131820587;
    public static final int bottom_sheet_behavior = 2131820588;
    /**
     * The two by_creating_an_account_or_signing_in_ names differ only after "you_", where "ag"
     * sorts before "ar", so the agree form gets the lower value, 2131820590 against 2131820591.
     */
    public static final int by_creating_an_account_or_signing_in_you_agree_to_our = 2131820590;
    public static final int by_creating_an_account_or_signing_in_you_are_accepting_our = 2131820591;
    public static final int change_avatar_photo = 2131820596;
    public static final int changing_user_data_failed_error_code_xyz = 2131820597;
    public static final int character_counter_content_description = 2131820598;
    public static final int character_counter_overflowed_content_description = 2131820599;
    public static final int character_counter_pattern = 2131820600;
    public static final int chip_text = 2131820602;
    public static final int clear_text_end_icon_content_description = 2131820604;
    /**
     * The com_facebook_ run covers 2131820607 through 2131820629, 23 names with no gap. It sorts
     * ahead of common_ because "com_" compares below "comm" at the underscore, so the next run
     * starts at 2131820630 with nothing skipped between them.
     */
    public static final int com_facebook_device_auth_instructions = 2131820607;
    public static final int com_facebook_image_download_unknown_error = 2131820608;
    public static final int com_facebook_internet_permission_error_message = 2131820609;
    public static final int com_facebook_internet_permission_error_title = 2131820610;
    public static final int com_facebook_like_button_liked = 2131820611;
    public static final int com_facebook_like_button_not_liked = 2131820612;
    public static final int com_facebook_loading = 2131820613;
    public static final int com_facebook_loginview_cancel_action = 2131820614;
    public static final int com_facebook_loginview_log_in_button = 2131820615;
    public static final int com_facebook_loginview_log_in_button_continue = 2131820616;
    public static final int com_facebook_loginview_log_in_button_long = 2131820617;
    public static final int com_facebook_loginview_log_out_action = 2131820618;
    public static final int com_facebook_loginview_log_out_button = 2131820619;
    public static final int com_facebook_loginview_logged_in_as = 2131820620;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131820621;
    public static final int com_facebook_send_button_text = 2131820622;
    public static final int com_facebook_share_button_text = 2131820623;
    public static final int com_facebook_smart_device_instructions = 2131820624;
    public static final int com_facebook_smart_device_instructions_or = 2131820625;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131820626;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131820627;
    public static final int com_facebook_smart_login_confirmation_title = 2131820628;
    public static final int com_facebook_tooltip_default = 2131820629;
    /**
     * The common_google_play_services_ names take 2131820630 through 2131820644, 15 values.
     * common_open_on_phone and the two common_signin_ fields continue the count to 2131820647
     * without a break, so all 41 names beginning with com_ or common_ fill one consecutive
     * stretch.
     */
    public static final int common_google_play_services_enable_button = 2131820630;
    public static final int common_google_play_services_enable_text = 2131820631;
    public static final int common_google_play_services_enable_title = 2131820632;
    public static final int common_google_play_services_install_button = 2131820633;
    public static final int common_google_play_services_install_text = 2131820634;
    public static final int common_google_play_services_install_title = 2131820635;
    public static final int common_google_play_services_notification_channel_name = 2131820636;
    public static final int common_google_play_services_notification_ticker = 2131820637;
    public static final int common_google_play_services_unknown_issue = 2131820638;
    public static final int common_google_play_services_unsupported_text = 2131820639;
    public static final int common_google_play_services_update_button = 2131820640;
    public static final int common_google_play_services_update_text = 2131820641;
    public static final int common_google_play_services_update_title = 2131820642;
    public static final int common_google_play_services_updating_text = 2131820643;
    public static final int common_google_play_services_wear_update_text = 2131820644;
    public static final int common_open_on_phone = 2131820645;
    public static final int common_signin_button_text = 2131820646;
    public static final int common_signin_button_text_long = 2131820647;
    /**
     * 2131820648 is unassigned, one number between the last common_ field and this one.
     */
    public static final int continue_with_facebook = 2131820649;
    public static final int copy = 2131820651;
    public static final int copy_toast_msg = 2131820654;
    public static final int create_account = 2131820655;
    public static final int creating_user_account_failed_error_code_xyz = 2131820656;
    public static final int deny = 2131820658;
    public static final int edit = 2131820661;
    public static final int email = 2131820662;
    public static final int error = 2131820664;
    public static final int error_icon_content_description = 2131820665;
    public static final int expand_button_title = 2131820666;
    public static final int exposed_dropdown_menu_content_description = 2131820667;
    public static final int fab_transformation_scrim_behavior = 2131820668;
    public static final int fab_transformation_sheet_behavior = 2131820669;
    /**
     * Like every field here this holds only an int. The class stores no text for the name, so any
     * string or id the name suggests has to come from somewhere other than this constant.
     */
    public static final int facebook_app_id = 2131820670;
    public static final int fallback_menu_item_copy_link = 2131820671;
    public static final int fallback_menu_item_open_in_browser = 2131820672;
    public static final int fallback_menu_item_share_link = 2131820673;
    public static final int fb_login_protocol_scheme = 2131820675;
    public static final int forgot_password = 2131820677;
    public static final int forgot_username_or_password = 2131820678;
    /**
     * Six numbers, 2131820679 through 2131820684, are skipped between forgot_username_or_password
     * and this field. The name's length has no bearing on its value, which still follows the sort
     * order.
     */
    public static final int google_text_to_speech_voice_data_is_corrupted_please_uninstall_voice_data_and_install_again_for_the_language_you_want_to_use = 2131820685;
    public static final int google_text_to_speech_voice_data_needs_to_be_downloaded_for_offline_use_please_install_for_the_language_you_want_to_use = 2131820686;
    public static final int hey_xyz = 2131820688;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820689;
    /**
     * The hms_ run spans 2131820690 through 2131820716, 27 names in a row. hey_xyz at 2131820688
     * and hide_bottom_view_on_scroll_behavior at 2131820689 lead straight into it, so the whole
     * stretch from 688 to 716 has no gap.
     */
    public static final int hms_abort = 2131820690;
    public static final int hms_abort_message = 2131820691;
    public static final int hms_base_google = 2131820692;
    public static final int hms_base_vmall = 2131820693;
    public static final int hms_bindfaildlg_message = 2131820694;
    public static final int hms_bindfaildlg_title = 2131820695;
    public static final int hms_cancel = 2131820696;
    public static final int hms_check_failure = 2131820697;
    public static final int hms_check_no_update = 2131820698;
    public static final int hms_checking = 2131820699;
    public static final int hms_confirm = 2131820700;
    public static final int hms_download_failure = 2131820701;
    public static final int hms_download_no_space = 2131820702;
    public static final int hms_download_retry = 2131820703;
    public static final int hms_downloading = 2131820704;
    public static final int hms_downloading_loading = 2131820705;
    public static final int hms_downloading_new = 2131820706;
    public static final int hms_gamebox_name = 2131820707;
    public static final int hms_install = 2131820708;
    public static final int hms_install_message = 2131820709;
    public static final int hms_retry = 2131820710;
    public static final int hms_update = 2131820711;
    public static final int hms_update_continue = 2131820712;
    public static final int hms_update_message = 2131820713;
    public static final int hms_update_message_new = 2131820714;
    public static final int hms_update_nettype = 2131820715;
    public static final int hms_update_title = 2131820716;
    /**
     * 2131820717 and 2131820718 are skipped after hms_update_title. From here the i_ names follow,
     * with icon_content_description sorting after them because "i_" compares below "ic".
     */
    public static final int i_have_an_itranslate_account = 2131820719;
    public static final int i_purchased_itranslate_pro_in_another_app = 2131820720;
    public static final int i_purchased_itranslate_pro_in_this_app = 2131820721;
    public static final int icon_content_description = 2131820722;
    public static final int if_you_have_an_active_itranslate_pro_subscription_please_follow_the_steps_below____open_the_itranslate_app_where_you_purchased_your_pro_subscription_and_create_an_account____return_to_this_app_and_sign_in = 2131820723;
    public static final int in_order_to_use_this_feature_itranslate_needs_permission_to_use_your_devices_camera = 2131820724;
    public static final int instructions_sent = 2131820725;
    public static final int item_already_owned = 2131820726;
    public static final int itranslate_account = 2131820728;
    public static final int join_millions_of_people_to_break_down_language_barriers_and_learn_new_languages = 2131820732;
    public static final int log_in = 2131820742;
    public static final int login_failed_error_code_xyz = 2131820743;
    public static final int logout = 2131820744;
    public static final int manage_account__subscription = 2131820745;
    public static final int manage_subscriptions = 2131820746;
    public static final int messenger_send_button_text = 2131820747;
    /**
     * The four mtrl_ prefixes (badge, chip, exceed, picker) share one consecutive block,
     * 2131820750 through 2131820783, 34 values. A new mtrl_ field inserted by name would find no
     * free number inside the block.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820750;
    public static final int mtrl_chip_close_icon_content_description = 2131820751;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820752;
    /**
     * The 31 mtrl_picker_ fields run from 2131820753 to 2131820783. Each one's value is 2131820753
     * plus its position within the picker run; for example, mtrl_picker_save at position 20 gives
     * 2131820773.
     */
    public static final int mtrl_picker_a11y_next_month = 2131820753;
    public static final int mtrl_picker_a11y_prev_month = 2131820754;
    public static final int mtrl_picker_announce_current_selection = 2131820755;
    public static final int mtrl_picker_cancel = 2131820756;
    public static final int mtrl_picker_confirm = 2131820757;
    public static final int mtrl_picker_date_header_selected = 2131820758;
    public static final int mtrl_picker_date_header_title = 2131820759;
    public static final int mtrl_picker_date_header_unselected = 2131820760;
    public static final int mtrl_picker_day_of_week_column_header = 2131820761;
    public static final int mtrl_picker_invalid_format = 2131820762;
    public static final int mtrl_picker_invalid_format_example = 2131820763;
    public static final int mtrl_picker_invalid_format_use = 2131820764;
    public static final int mtrl_picker_invalid_range = 2131820765;
    public static final int mtrl_picker_navigate_to_year_description = 2131820766;
    public static final int mtrl_picker_out_of_range = 2131820767;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820768;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820769;
    public static final int mtrl_picker_range_header_selected = 2131820770;
    public static final int mtrl_picker_range_header_title = 2131820771;
    public static final int mtrl_picker_range_header_unselected = 2131820772;
    public static final int mtrl_picker_save = 2131820773;
    public static final int mtrl_picker_text_input_date_hint = 2131820774;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820775;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820776;
    public static final int mtrl_picker_text_input_day_abbr = 2131820777;
    public static final int mtrl_picker_text_input_month_abbr = 2131820778;
    public static final int mtrl_picker_text_input_year_abbr = 2131820779;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820780;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820781;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820782;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820783;
    /**
     * name, at 2131820784, directly follows the last mtrl_picker_ value. 2131820785 is then
     * skipped before not_now.
     */
    public static final int name = 2131820784;
    public static final int not_now = 2131820786;
    public static final int not_set = 2131820787;
    public static final int ok = 2131820788;
    public static final int open_settings = 2131820789;
    public static final int password = 2131820791;
    public static final int password_requires_at_least_8_characters_1_number_and_one_capital_letter = 2131820792;
    public static final int password_toggle_content_description = 2131820793;
    /**
     * The four path_password_ fields hold 2131820794 through 2131820797. They sort after
     * password_toggle_content_description because "pass" compares below "path" at the fourth
     * letter.
     */
    public static final int path_password_eye = 2131820794;
    public static final int path_password_eye_mask_strike_through = 2131820795;
    public static final int path_password_eye_mask_visible = 2131820796;
    public static final int path_password_strike_through = 2131820797;
    public static final int permission_request = 2131820798;
    public static final int photo_library = 2131820799;
    public static final int preference_copied = 2131820801;
    public static final int privacy_policy = 2131820804;
    public static final int purchase_failed = 2131820806;
    public static final int purchase_restore = 2131820807;
    public static final int register = 2131820808;
    public static final int reset_password = 2131820809;
    public static final int restore_purchases = 2131820810;
    public static final int search_menu_title = 2131820811;
    /**
     * Five numbers, 2131820812 through 2131820816, lie unassigned between search_menu_title and
     * sign_in.
     */
    public static final int sign_in = 2131820817;
    public static final int sign_up_to_itranslate = 2131820818;
    public static final int sign_up_with_email = 2131820819;
    public static final int sign_up_with_facebook = 2131820820;
    public static final int skip_this_step = 2131820822;
    public static final int something_just_went_wrong_please_try_again = 2131820824;
    public static final int sorry_but_you_have_been_logged_out = 2131820825;
    public static final int sorry_thats_an_incorrect_email_or_password = 2131820826;
    public static final int sorry_this_email_address_is_already_in_use = 2131820827;
    /**
     * 2131820828 and 2131820829 are skipped after sorry_this_email_address_is_already_in_use, and
     * 2131820831 after this field, so status_bar_notification_info_overflow stands alone between
     * gaps.
     */
    public static final int status_bar_notification_info_overflow = 2131820830;
    public static final int subscribe_to_newsletter = 2131820832;
    public static final int summary_collapsed_preference_list = 2131820833;
    public static final int sync_your_pro_subscription = 2131820838;
    public static final int take_photo = 2131820839;
    public static final int terms_of_service = 2131820844;
    public static final int the_internet_connection_appears_to_be_offline = 2131820848;
    public static final int the_purchase_must_have_been_made_in_this_app = 2131820849;
    public static final int to_import_files_from_the_gallery_itranslate_needs_storage_access_permission = 2131820850;
    public static final int too_many_failed_login_attempts_this_account_has_been_temporarily_locked = 2131820852;
    /**
     * The ucrop_ run is 2131820860 through 2131820864. It follows
     * too_many_failed_login_attempts_this_account_has_been_temporarily_locked at 2131820852 after
     * a gap of seven numbers, 853 through 859.
     */
    public static final int ucrop_error_input_data_is_absent = 2131820860;
    public static final int ucrop_label_edit_photo = 2131820861;
    public static final int ucrop_label_original = 2131820862;
    public static final int ucrop_menu_crop = 2131820863;
    public static final int ucrop_mutate_exception_hint = 2131820864;
    public static final int update_profile = 2131820865;
    /**
     * The upsdk_ run spans 2131820867 through 2131820890, 24 names in a row. It comes after
     * update_profile because "upd" sorts below "ups", and it ends with upsdk_updating, since
     * "update" compares below "updati" at the sixth letter.
     */
    public static final int upsdk_app_dl_installing = 2131820867;
    public static final int upsdk_app_download_info_new = 2131820868;
    public static final int upsdk_app_size = 2131820869;
    public static final int upsdk_app_version = 2131820870;
    public static final int upsdk_cancel = 2131820871;
    public static final int upsdk_checking_update_prompt = 2131820872;
    public static final int upsdk_choice_update = 2131820873;
    public static final int upsdk_connect_server_fail_prompt_toast = 2131820874;
    public static final int upsdk_detail = 2131820875;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131820876;
    public static final int upsdk_install = 2131820877;
    public static final int upsdk_no_available_network_prompt_toast = 2131820878;
    public static final int upsdk_ota_app_name = 2131820879;
    public static final int upsdk_ota_cancel = 2131820880;
    public static final int upsdk_ota_force_cancel_new = 2131820881;
    public static final int upsdk_ota_notify_updatebtn = 2131820882;
    public static final int upsdk_ota_title = 2131820883;
    public static final int upsdk_storage_utils = 2131820884;
    public static final int upsdk_store_url = 2131820885;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131820886;
    public static final int upsdk_third_app_dl_install_failed = 2131820887;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131820888;
    public static final int upsdk_update_check_no_new_version = 2131820889;
    public static final int upsdk_updating = 2131820890;
    /**
     * Of the three url_ fields, the first two are consecutive (2131820891, 2131820892) but the
     * third is 2131820894, leaving 2131820893 without a field here.
     */
    public static final int url_itranslate_auto_renewal_terms = 2131820891;
    public static final int url_itranslate_privacy_policy = 2131820892;
    public static final int url_itranslate_terms_of_service = 2131820894;
    /**
     * 2131820895 and 2131820896 are skipped before this pair. The off and on fields sit one apart
     * only because of the name order, as with abc_capital_off and abc_capital_on.
     */
    public static final int v7_preference_off = 2131820897;
    public static final int v7_preference_on = 2131820898;
    public static final int we_are_processing_your_upgrade_and_updating_your_subscription_this_may_take_a_couple_of_seconds = 2131820900;
    public static final int we_couldnt_find_any_previous_purchases = 2131820901;
    public static final int we_sent_a_password_reset_link_to_your_email = 2131820903;
    public static final int well_send_an_email_to_this_address_with_instructions = 2131820904;
    public static final int you_did_not_share_your_facebook_email_with_the_app_itranslate = 2131820907;
    /**
     * This field and the next differ only in app_gallery against appgallery, and they hold
     * different values, 2131820908 and 2131820909. A comparison against one never matches the
     * other, so a caller must pick the exact field it means.
     */
    public static final int you_must_be_logged_in_to_huawei_app_gallery_to_subscribe = 2131820908;
    public static final int you_must_be_logged_in_to_huawei_appgallery_to_subscribe = 2131820909;
    public static final int you_need_the_google_play_app_to_purchase_itranslate_pro_please_contact_our_support_for_more_information = 2131820910;
    public static final int your_pro_is_valid_until = 2131820911;
    /**
     * Largest value and last name in sort order. A new field keeps the pattern of values rising
     * with names only if its literal falls between those of its sorted neighbours and is not
     * already taken. Appending past 2131820912 fits that pattern only for a name that sorts after
     * your_profile.
     */
    public static final int your_profile = 2131820912;
}
