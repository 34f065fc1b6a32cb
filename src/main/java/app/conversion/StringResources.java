/*
 * Holds a flat table of named int ids, all public static final and read directly by callers, with
 * no methods and no state beyond the constants. Most ids are given in their declarations and are
 * compile-time constants, which the Java compiler copies into each class that reads them. Fourteen
 * are blank finals that get their values only in the static initializer at the end, so reading one
 * of those from another class runs that initializer first and sees the value it sets at run time.
 * Within the file every name maps to a distinct value, and sorting by name gives the same order as
 * sorting by value.
 */
package app.conversion;

/**
 * Final, so no subclass can add or hide ids. There are no instance members, so an instance would
 * carry nothing beyond what the static fields already give.
 */
final public class StringResources
{
    /**
     * Values climb from 0x7F110001 in the same order as the names. A new entry keeps that pairing
     * only if it takes an unused value that falls between its alphabetical neighbours. That
     * includes values assigned in the static block, since two names sharing a value could not be
     * told apart by code that compares ids.
     */
    final public static int abc_action_bar_home_description = 0x7F110001;
    final public static int abc_action_bar_up_description = 0x7F110002;
    final public static int abc_action_menu_overflow_description = 0x7F110003;
    final public static int abc_action_mode_done = 0x7F110004;
    final public static int abc_activity_chooser_view_see_all = 0x7F110005;
    final public static int abc_activitychooserview_choose_application = 0x7F110006;
    final public static int abc_capital_off = 0x7F110007;
    final public static int abc_capital_on = 0x7F110008;
    final public static int abc_menu_alt_shortcut_label = 0x7F110009;
    final public static int abc_menu_ctrl_shortcut_label = 0x7F11000A;
    final public static int abc_menu_delete_shortcut_label = 0x7F11000B;
    final public static int abc_menu_enter_shortcut_label = 0x7F11000C;
    final public static int abc_menu_function_shortcut_label = 0x7F11000D;
    final public static int abc_menu_meta_shortcut_label = 0x7F11000E;
    final public static int abc_menu_shift_shortcut_label = 0x7F11000F;
    final public static int abc_menu_space_shortcut_label = 0x7F110010;
    final public static int abc_menu_sym_shortcut_label = 0x7F110011;
    final public static int abc_prepend_shortcut_label = 0x7F110012;
    final public static int abc_search_hint = 0x7F110013;
    final public static int abc_searchview_description_clear = 0x7F110014;
    final public static int abc_searchview_description_query = 0x7F110015;
    final public static int abc_searchview_description_search = 0x7F110016;
    final public static int abc_searchview_description_submit = 0x7F110017;
    final public static int abc_searchview_description_voice = 0x7F110018;
    final public static int abc_shareactionprovider_share_with = 0x7F110019;
    final public static int abc_shareactionprovider_share_with_application = 0x7F11001A;
    final public static int abc_toolbar_collapse_description = 0x7F11001B;
    /**
     * The sequence jumps here from 0x7F11001B to 0x7F110025, and similar gaps recur below. The
     * skipped values are not named in this class, so code must not assume the ids are contiguous
     * or derive one id from another by adding an offset.
     */
    final public static int almost_done = 0x7F110025;
    final public static int app_name = 0x7F110028;
    final public static int appbar_scrolling_view_behavior = 0x7F110029;
    /**
     * This is a blank final, and the declaration compiles only because the static block assigns it
     * exactly once. Deleting the declaration or the assignment alone, or adding a second
     * assignment, is a compile error.
     */
    final public static int billing_not_ready;
    final public static int billing_not_supported;
    final public static int bottom_sheet_behavior = 0x7F11002C;
    final public static int character_counter_content_description = 0x7F110036;
    final public static int character_counter_overflowed_content_description = 0x7F110037;
    final public static int character_counter_pattern = 0x7F110038;
    final public static int chip_text = 0x7F11003A;
    final public static int clear_text_end_icon_content_description = 0x7F11003C;
    final public static int com_facebook_device_auth_instructions = 0x7F11003F;
    final public static int com_facebook_image_download_unknown_error = 0x7F110040;
    final public static int com_facebook_internet_permission_error_message = 0x7F110041;
    final public static int com_facebook_internet_permission_error_title = 0x7F110042;
    final public static int com_facebook_like_button_liked = 0x7F110043;
    final public static int com_facebook_like_button_not_liked = 0x7F110044;
    final public static int com_facebook_loading = 0x7F110045;
    final public static int com_facebook_loginview_cancel_action = 0x7F110046;
    final public static int com_facebook_loginview_log_in_button = 0x7F110047;
    final public static int com_facebook_loginview_log_in_button_continue = 0x7F110048;
    final public static int com_facebook_loginview_log_in_button_long = 0x7F110049;
    final public static int com_facebook_loginview_log_out_action = 0x7F11004A;
    final public static int com_facebook_loginview_log_out_button = 0x7F11004B;
    final public static int com_facebook_loginview_logged_in_as = 0x7F11004C;
    final public static int com_facebook_loginview_logged_in_using_facebook = 0x7F11004D;
    final public static int com_facebook_send_button_text = 0x7F11004E;
    final public static int com_facebook_share_button_text = 0x7F11004F;
    final public static int com_facebook_smart_device_instructions = 0x7F110050;
    final public static int com_facebook_smart_device_instructions_or = 0x7F110051;
    final public static int com_facebook_smart_login_confirmation_cancel = 0x7F110052;
    final public static int com_facebook_smart_login_confirmation_continue_as = 0x7F110053;
    final public static int com_facebook_smart_login_confirmation_title = 0x7F110054;
    final public static int com_facebook_tooltip_default = 0x7F110055;
    final public static int common_google_play_services_enable_button = 0x7F110056;
    final public static int common_google_play_services_enable_text = 0x7F110057;
    final public static int common_google_play_services_enable_title = 0x7F110058;
    final public static int common_google_play_services_install_button = 0x7F110059;
    final public static int common_google_play_services_install_text = 0x7F11005A;
    final public static int common_google_play_services_install_title = 0x7F11005B;
    final public static int common_google_play_services_notification_channel_name = 0x7F11005C;
    final public static int common_google_play_services_notification_ticker = 0x7F11005D;
    final public static int common_google_play_services_unknown_issue = 0x7F11005E;
    final public static int common_google_play_services_unsupported_text = 0x7F11005F;
    final public static int common_google_play_services_update_button = 0x7F110060;
    final public static int common_google_play_services_update_text = 0x7F110061;
    final public static int common_google_play_services_update_title = 0x7F110062;
    final public static int common_google_play_services_updating_text = 0x7F110063;
    final public static int common_google_play_services_wear_update_text = 0x7F110064;
    final public static int common_open_on_phone = 0x7F110065;
    final public static int common_signin_button_text = 0x7F110066;
    final public static int common_signin_button_text_long = 0x7F110067;
    final public static int copy = 0x7F11006B;
    /**
     * Another blank final, which gets 0x7F110078 in the static block. Because it is not a constant
     * expression, a switch using StringResources.error as a case label fails to compile, while
     * case StringResources.copy, the constant just above, compiles.
     */
    final public static int error;
    final public static int error_icon_content_description = 0x7F110079;
    final public static int expand_button_title = 0x7F11007A;
    final public static int exposed_dropdown_menu_content_description = 0x7F11007B;
    final public static int fab_transformation_scrim_behavior = 0x7F11007C;
    final public static int fab_transformation_sheet_behavior = 0x7F11007D;
    final public static int google_text_to_speech_voice_data_is_corrupted_please_uninstall_voice_data_and_install_again_for_the_language_you_want_to_use = 0x7F11008D;
    final public static int google_text_to_speech_voice_data_needs_to_be_downloaded_for_offline_use_please_install_for_the_language_you_want_to_use = 0x7F11008E;
    final public static int hide_bottom_view_on_scroll_behavior = 0x7F110091;
    final public static int hms_abort = 0x7F110092;
    final public static int hms_abort_message = 0x7F110093;
    final public static int hms_base_google = 0x7F110094;
    final public static int hms_base_vmall = 0x7F110095;
    final public static int hms_bindfaildlg_message = 0x7F110096;
    final public static int hms_bindfaildlg_title = 0x7F110097;
    final public static int hms_cancel = 0x7F110098;
    final public static int hms_check_failure = 0x7F110099;
    final public static int hms_check_no_update = 0x7F11009A;
    final public static int hms_checking = 0x7F11009B;
    final public static int hms_confirm = 0x7F11009C;
    final public static int hms_download_failure = 0x7F11009D;
    final public static int hms_download_no_space = 0x7F11009E;
    final public static int hms_download_retry = 0x7F11009F;
    final public static int hms_downloading = 0x7F1100A0;
    final public static int hms_downloading_loading = 0x7F1100A1;
    final public static int hms_downloading_new = 0x7F1100A2;
    final public static int hms_gamebox_name = 0x7F1100A3;
    final public static int hms_install = 0x7F1100A4;
    final public static int hms_install_message = 0x7F1100A5;
    final public static int hms_retry = 0x7F1100A6;
    final public static int hms_update = 0x7F1100A7;
    final public static int hms_update_continue = 0x7F1100A8;
    final public static int hms_update_message = 0x7F1100A9;
    final public static int hms_update_message_new = 0x7F1100AA;
    final public static int hms_update_nettype = 0x7F1100AB;
    final public static int hms_update_title = 0x7F1100AC;
    final public static int i_purchased_itranslate_pro_in_this_app = 0x7F1100B1;
    final public static int icon_content_description = 0x7F1100B2;
    /**
     * The static block sets this to 0x7F1100B6. That still lands between icon_content_description
     * (0x7F1100B2) and messenger_send_button_text (0x7F1100CB), so the name-to-value ordering also
     * holds for the deferred ids.
     */
    final public static int item_already_owned;
    final public static int messenger_send_button_text = 0x7F1100CB;
    final public static int mtrl_badge_numberless_content_description = 0x7F1100CE;
    final public static int mtrl_chip_close_icon_content_description = 0x7F1100CF;
    final public static int mtrl_exceed_max_badge_number_suffix = 0x7F1100D0;
    final public static int mtrl_picker_a11y_next_month = 0x7F1100D1;
    final public static int mtrl_picker_a11y_prev_month = 0x7F1100D2;
    final public static int mtrl_picker_announce_current_selection = 0x7F1100D3;
    final public static int mtrl_picker_cancel = 0x7F1100D4;
    final public static int mtrl_picker_confirm = 0x7F1100D5;
    final public static int mtrl_picker_date_header_selected = 0x7F1100D6;
    final public static int mtrl_picker_date_header_title = 0x7F1100D7;
    final public static int mtrl_picker_date_header_unselected = 0x7F1100D8;
    final public static int mtrl_picker_day_of_week_column_header = 0x7F1100D9;
    final public static int mtrl_picker_invalid_format = 0x7F1100DA;
    final public static int mtrl_picker_invalid_format_example = 0x7F1100DB;
    final public static int mtrl_picker_invalid_format_use = 0x7F1100DC;
    final public static int mtrl_picker_invalid_range = 0x7F1100DD;
    final public static int mtrl_picker_navigate_to_year_description = 0x7F1100DE;
    final public static int mtrl_picker_out_of_range = 0x7F1100DF;
    final public static int mtrl_picker_range_header_only_end_selected = 0x7F1100E0;
    final public static int mtrl_picker_range_header_only_start_selected = 0x7F1100E1;
    final public static int mtrl_picker_range_header_selected = 0x7F1100E2;
    final public static int mtrl_picker_range_header_title = 0x7F1100E3;
    final public static int mtrl_picker_range_header_unselected = 0x7F1100E4;
    final public static int mtrl_picker_save = 0x7F1100E5;
    final public static int mtrl_picker_text_input_date_hint = 0x7F1100E6;
    final public static int mtrl_picker_text_input_date_range_end_hint = 0x7F1100E7;
    final public static int mtrl_picker_text_input_date_range_start_hint = 0x7F1100E8;
    final public static int mtrl_picker_text_input_day_abbr = 0x7F1100E9;
    final public static int mtrl_picker_text_input_month_abbr = 0x7F1100EA;
    final public static int mtrl_picker_text_input_year_abbr = 0x7F1100EB;
    final public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7F1100EC;
    final public static int mtrl_picker_toggle_to_day_selection = 0x7F1100ED;
    final public static int mtrl_picker_toggle_to_text_input_mode = 0x7F1100EE;
    final public static int mtrl_picker_toggle_to_year_selection = 0x7F1100EF;
    final public static int not_now = 0x7F1100F2;
    final public static int not_set = 0x7F1100F3;
    /**
     * In another class, StringResources.ok compiles to a read of this field at run time, so the
     * value comes from whichever build of this class is loaded. A read of not_set, just above, is
     * instead replaced by 0x7F1100F3 in the caller's bytecode and changes only when that caller is
     * recompiled.
     */
    final public static int ok;
    final public static int open_settings = 0x7F1100F5;
    final public static int password_toggle_content_description = 0x7F1100F9;
    final public static int path_password_eye = 0x7F1100FA;
    final public static int path_password_eye_mask_strike_through = 0x7F1100FB;
    final public static int path_password_eye_mask_visible = 0x7F1100FC;
    final public static int path_password_strike_through = 0x7F1100FD;
    final public static int preference_copied = 0x7F110101;
    final public static int purchase_failed;
    final public static int restore_purchases;
    final public static int search_menu_title = 0x7F11010B;
    final public static int something_just_went_wrong_please_try_again;
    final public static int status_bar_notification_info_overflow = 0x7F11011E;
    final public static int summary_collapsed_preference_list = 0x7F110121;
    final public static int the_internet_connection_appears_to_be_offline;
    final public static int the_purchase_must_have_been_made_in_this_app = 0x7F110131;
    final public static int upsdk_app_dl_installing = 0x7F110143;
    final public static int upsdk_app_download_info_new = 0x7F110144;
    final public static int upsdk_app_size = 0x7F110145;
    final public static int upsdk_app_version = 0x7F110146;
    final public static int upsdk_cancel = 0x7F110147;
    final public static int upsdk_checking_update_prompt = 0x7F110148;
    final public static int upsdk_choice_update = 0x7F110149;
    final public static int upsdk_connect_server_fail_prompt_toast = 0x7F11014A;
    final public static int upsdk_detail = 0x7F11014B;
    final public static int upsdk_getting_message_fail_prompt_toast = 0x7F11014C;
    final public static int upsdk_install = 0x7F11014D;
    final public static int upsdk_no_available_network_prompt_toast = 0x7F11014E;
    final public static int upsdk_ota_app_name = 0x7F11014F;
    final public static int upsdk_ota_cancel = 0x7F110150;
    final public static int upsdk_ota_force_cancel_new = 0x7F110151;
    final public static int upsdk_ota_notify_updatebtn = 0x7F110152;
    final public static int upsdk_ota_title = 0x7F110153;
    final public static int upsdk_storage_utils = 0x7F110154;
    final public static int upsdk_store_url = 0x7F110155;
    final public static int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7F110156;
    final public static int upsdk_third_app_dl_install_failed = 0x7F110157;
    final public static int upsdk_third_app_dl_sure_cancel_download = 0x7F110158;
    final public static int upsdk_update_check_no_new_version = 0x7F110159;
    final public static int upsdk_updating = 0x7F11015A;
    /**
     * The three url ids here are deferred to the static block, where they take 0x7F11015B,
     * 0x7F11015C and 0x7F11015E. That leaves 0x7F11015D unnamed between them, and the next
     * declared value, v7_preference_off, resumes at 0x7F110161.
     */
    final public static int url_itranslate_auto_renewal_terms;
    final public static int url_itranslate_privacy_policy;
    final public static int url_itranslate_terms_of_service;
    final public static int v7_preference_off = 0x7F110161;
    final public static int v7_preference_on = 0x7F110162;
    final public static int we_are_processing_your_upgrade_and_updating_your_subscription_this_may_take_a_couple_of_seconds = 0x7F110164;
    final public static int we_couldnt_find_any_previous_purchases;
    /**
     * This name and the one below differ only by an underscore, yet they are separate ids:
     * 0x7F11016C here and 0x7F11016D from the static block. Nothing in this class links them, so a
     * caller gets a different value depending on which spelling it uses.
     */
    final public static int you_must_be_logged_in_to_huawei_app_gallery_to_subscribe = 0x7F11016C;
    final public static int you_must_be_logged_in_to_huawei_appgallery_to_subscribe;
    /**
     * This is the highest value in the table, 0x7F11016E, and also the last name alphabetically.
     * Under the ordering rule, any entry sorting after this name needs a larger value.
     */
    final public static int you_need_the_google_play_app_to_purchase_itranslate_pro_please_contact_our_support_for_more_information = 0x7F11016E;

    // Assigned at class initialization, so these ids are not compile-time constants
    static {
        // The static block runs once, when the class is first initialized, for example on the
        // first read of any of these fourteen fields. A read of a constant id such as copy from
        // another class does not trigger it, because that value was already folded into the caller
        // when it was compiled.
        billing_not_ready = 0x7F11002A;
        // Each assignment here is the only write the field may get, because it is final. A second
        // write, whether in this block or in any other code, fails to compile.
        billing_not_supported = 0x7F11002B;
        error = 0x7F110078;
        item_already_owned = 0x7F1100B6;
        ok = 0x7F1100F4;
        // The statements in this block can appear in any order, because none of them reads another
        // field. Each one only stores its literal, so reordering them changes no value.
        purchase_failed = 0x7F110106;
        restore_purchases = 0x7F11010A;
        something_just_went_wrong_please_try_again = 0x7F110118;
        the_internet_connection_appears_to_be_offline = 0x7F110130;
        // The url fields, like the rest of this block, are plain ints. Any code that turns them
        // into text or addresses lives outside this class and reads whatever value is stored here
        // once initialization has finished.
        url_itranslate_auto_renewal_terms = 0x7F11015B;
        url_itranslate_privacy_policy = 0x7F11015C;
        url_itranslate_terms_of_service = 0x7F11015E;
        we_couldnt_find_any_previous_purchases = 0x7F110165;
        // This is the last write in the block. Once it completes, every field in the class holds
        // its final value, and no later code can change any of them.
        you_must_be_logged_in_to_huawei_appgallery_to_subscribe = 0x7F11016D;
    }
}
