/*
 * Gives each string a fixed integer identifier as a public static final int, so code can pass the
 * identifier instead of the text. Fields run in name order, with underscore sorting before
 * lowercase letters, and each value is larger than the one before it, though values skip numbers
 * in places. Most fields are set where they are declared, while seventeen are declared blank and
 * set in the static block, which keeps them final but stops them being compile-time constants.
 * Nothing here computes or checks a value, so an identifier is only as right as the literal
 * written beside its name.
 */
package com.cynolor.keyboardkit;

/**
 * String resource identifiers, ordered by name.
 */
public final class KeyboardStrings {

  /**
   * Sorts first because '_' comes before every lowercase letter, and holds the lowest value,
   * 2131820544. The abc_ fields that follow rise by exactly one each, up to 2131820571.
   */
  public static final int _7_day_free_trial_xyzyear_after_trial_ends = 2131820544;

  public static final int abc_action_bar_home_description = 2131820545;

  public static final int abc_action_bar_up_description = 2131820546;

  public static final int abc_action_menu_overflow_description = 2131820547;

  public static final int abc_action_mode_done = 2131820548;

  public static final int abc_activity_chooser_view_see_all = 2131820549;

  public static final int abc_activitychooserview_choose_application = 2131820550;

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

  public static final int about_itranslate = 2131820572;

  /**
   * Values are not contiguous: this one is 2131820573 and the next is 2131820577, so an identifier
   * must never be worked out by adding an offset to a neighbouring one.
   */
  public static final int access_all_itranslate_apps = 2131820573;

  public static final int add_itranslate_keyboard = 2131820577;

  public static final int advanced_settings = 2131820579;

  /**
   * Declared without a value and assigned 2131820580 in the static block. A blank final like this
   * is not a constant expression, so it cannot be a switch case label, and other classes read it
   * at run time instead of copying the number in when they compile.
   */
  public static final int allow;

  /**
   * 2131820581 follows allow's static-block value of 2131820580, so the ascending order holds
   * across both ways of setting fields.
   */
  public static final int almost_done = 2131820581;

  /**
   * 2131820584 skips three values after almost_done's 2131820581.
   */
  public static final int app_name = 2131820584;

  public static final int appbar_scrolling_view_behavior = 2131820585;

  public static final int bottom_sheet_behavior = 2131820588;

  public static final int bought = 2131820589;

  public static final int cancel_anytime_at_least_24_hours_before_renewal = 2131820592;

  /**
   * caps_off, caps_on and caps_one_time get 2131820593, 2131820594 and 2131820595 in the static
   * block. caps_on comes before caps_one_time because a name that is a prefix of another sorts
   * first.
   */
  public static final int caps_off;

  public static final int caps_on;

  public static final int caps_one_time;

  public static final int character_counter_content_description = 2131820598;

  public static final int character_counter_overflowed_content_description = 2131820599;

  public static final int character_counter_pattern = 2131820600;

  public static final int check_out_itranslate_the_ultimate_universal_translation_tool_httpswwwitranslatecom = 2131820601;

  public static final int chip_text = 2131820602;

  public static final int choose_languages = 2131820603;

  public static final int clear_text_end_icon_content_description = 2131820604;

  public static final int clipboard_empty = 2131820605;

  /**
   * The twenty-three fields starting with com_ take every value from 2131820607 to 2131820629 with
   * no gaps.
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
   * The eighteen common_ fields carry on without a gap, from 2131820630 through 2131820647.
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

  public static final int continue_to_trial = 2131820648;

  /**
   * copy is 2131820651, and the two longer copy_ names set in the static block follow as
   * 2131820652 and 2131820653, in line with the prefix-first order.
   */
  public static final int copy = 2131820651;

  public static final int copy_any_text_to_translate_it_automatically;

  public static final int copy_to_translate;

  public static final int deny;

  public static final int dictation;

  /**
   * err_1009 sorts before error because '_' comes before 'o', and its static-block value
   * 2131820663 is one below error's 2131820664.
   */
  public static final int err_1009;

  public static final int error = 2131820664;

  public static final int error_icon_content_description = 2131820665;

  public static final int expand_button_title = 2131820666;

  public static final int exposed_dropdown_menu_content_description = 2131820667;

  public static final int fab_transformation_scrim_behavior = 2131820668;

  public static final int fab_transformation_sheet_behavior = 2131820669;

  public static final int faqs = 2131820674;

  public static final int go_to_keyboard_settings = 2131820680;

  public static final int google_text_to_speech_voice_data_is_corrupted_please_uninstall_voice_data_and_install_again_for_the_language_you_want_to_use = 2131820685;

  public static final int google_text_to_speech_voice_data_needs_to_be_downloaded_for_offline_use_please_install_for_the_language_you_want_to_use = 2131820686;

  /**
   * Set to 2131820687 in the static block, between the 2131820686 above it and
   * hide_bottom_view_on_scroll_behavior at 2131820689.
   */
  public static final int got_it;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820689;

  /**
   * The twenty-seven hms_ fields take 2131820690 through 2131820716 in one unbroken run.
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
   * Set to 2131820718 in the static block. The i_ name sorts before icon_ because '_' comes before
   * 'c', and the next value, 2131820722, leaves a gap.
   */
  public static final int i_didnt_quite_get_that_please_try_again;

  public static final int icon_content_description = 2131820722;

  public static final int itranslate_keyboard_xyz = 2131820730;

  public static final int itranslate_pro = 2131820731;

  public static final int just_start_typing = 2131820733;

  public static final int keyboard = 2131820734;

  /**
   * Set to 2131820736 in the static block, eleven below messenger_send_button_text at 2131820747.
   */
  public static final int language_not_supported;

  public static final int messenger_send_button_text = 2131820747;

  public static final int microphone_permission_is_needed_to_record_audio;

  public static final int more = 2131820749;

  /**
   * The thirty-four mtrl_ fields run without a gap from 2131820750 to 2131820783.
   */
  public static final int mtrl_badge_numberless_content_description = 2131820750;

  public static final int mtrl_chip_close_icon_content_description = 2131820751;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131820752;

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
   * Set to 2131820785 in the static block, between the last mtrl_ value of 2131820783 and not_now
   * at 2131820786.
   */
  public static final int next;

  public static final int not_now = 2131820786;

  public static final int not_set = 2131820787;

  public static final int open_settings = 2131820789;

  public static final int open_source_libraries = 2131820790;

  public static final int password_toggle_content_description = 2131820793;

  /**
   * path_password_eye sorts before its longer _mask_ variants by the prefix rule, and all three
   * come before path_password_strike_through because 'e' comes before 's'. Together they fill
   * 2131820794 through 2131820797.
   */
  public static final int path_password_eye = 2131820794;

  public static final int path_password_eye_mask_strike_through = 2131820795;

  public static final int path_password_eye_mask_visible = 2131820796;

  public static final int path_password_strike_through = 2131820797;

  public static final int please_write_your_request_above_this_line_the_data_below_will_assist_us_in_quickly_resolving_your_request = 2131820800;

  public static final int preference_copied = 2131820801;

  /**
   * Set to 2131820802 in the static block, between preference_copied at 2131820801 and privacy at
   * 2131820803.
   */
  public static final int press_the_microphone_icon_to_start_dictation;

  public static final int privacy = 2131820803;

  public static final int restore_purchases = 2131820810;

  public static final int search_menu_title = 2131820811;

  public static final int select_itranslate_keyboard_as_your_active_text_input_method = 2131820812;

  public static final int set_up_itranslate_keyboard = 2131820813;

  public static final int settings = 2131820814;

  public static final int share_app = 2131820815;

  public static final int share_itranslate = 2131820816;

  public static final int something_just_went_wrong_please_try_again = 2131820824;

  /**
   * Set to 2131820828 in the static block, and status_bar_notification_info_overflow follows at
   * 2131820830.
   */
  public static final int speak_in_xyz;

  public static final int status_bar_notification_info_overflow = 2131820830;

  public static final int subscribe_monthly___xyz = 2131820831;

  public static final int summary_collapsed_preference_list = 2131820833;

  public static final int support = 2131820834;

  public static final int switch_input_method = 2131820836;

  public static final int switch_to_itranslate_keyboard = 2131820837;

  public static final int terms = 2131820842;

  /**
   * Sorts right after terms because that name is its prefix, taking 2131820843 after terms'
   * 2131820842.
   */
  public static final int terms__privacy = 2131820843;

  public static final int text_translation = 2131820845;

  public static final int thats_it = 2131820847;

  public static final int translate_in_whatsapp_instagram__co_by_enabling_itranslate_keyboard_in_your_keyboard_settings_this_will_authorize_it_to_run_on_your_device = 2131820853;

  public static final int translate_in_whatsapp_instagram__co_use_all_itranslate_apps_voice_dictation = 2131820854;

  /**
   * Set to 2131820855 in the static block. It follows the translate_in_ names because 't' comes
   * after 'i', and trial takes the next value, 2131820856.
   */
  public static final int translate_to_xyz;

  public static final int trial = 2131820856;

  public static final int try_it_now = 2131820857;

  public static final int upgrade_now = 2131820866;

  /**
   * The twenty-four upsdk_ fields take 2131820867 through 2131820890 without a gap.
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

  public static final int url_itranslate_auto_renewal_terms = 2131820891;

  public static final int url_itranslate_privacy_policy = 2131820892;

  /**
   * 2131820894 skips 2131820893 after the previous field's 2131820892, another gap in the
   * sequence.
   */
  public static final int url_itranslate_terms_of_service = 2131820894;

  public static final int use_all_itranslate_apps = 2131820895;

  public static final int use_all_itranslate_apps_voice_dictation_100_ad_free = 2131820896;

  /**
   * v7_ sorts before voice_ because '7' comes before any letter, which puts 2131820897 and
   * 2131820898 ahead of voice_dictation at 2131820899.
   */
  public static final int v7_preference_off = 2131820897;

  public static final int v7_preference_on = 2131820898;

  public static final int voice_dictation = 2131820899;

  public static final int we_are_processing_your_upgrade_and_updating_your_subscription_this_may_take_a_couple_of_seconds = 2131820900;

  public static final int you_can___translate___any_message_simply___by_copying___it = 2131820905;

  public static final int you_can_now_open_your_favourite_apps_and_begin_using_the_itranslate_keyboard = 2131820906;

  /**
   * The last name holds the highest value, 2131820910.
   */
  public static final int you_need_the_google_play_app_to_purchase_itranslate_pro_please_contact_our_support_for_more_information = 2131820910;

  static {
    // Runs once when the class is initialized and assigns the seventeen blank finals declared
    // above. Java requires each one to be set exactly once here, so leaving one out or assigning a
    // field twice stops the class compiling.
    allow = 2131820580;
    caps_off = 2131820593;
    caps_on = 2131820594;
    caps_one_time = 2131820595;
    copy_any_text_to_translate_it_automatically = 2131820652;
    copy_to_translate = 2131820653;
    deny = 2131820658;
    dictation = 2131820659;
    err_1009 = 2131820663;
    got_it = 2131820687;
    i_didnt_quite_get_that_please_try_again = 2131820718;
    language_not_supported = 2131820736;
    microphone_permission_is_needed_to_record_audio = 2131820748;
    next = 2131820785;
    press_the_microphone_icon_to_start_dictation = 2131820802;
    speak_in_xyz = 2131820828;
    // The order of these statements follows the names but has no effect, since each one sets a
    // different field to a literal.
    translate_to_xyz = 2131820855;
  }
}
