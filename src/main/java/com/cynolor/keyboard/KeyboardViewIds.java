/*
 * Holds 735 named int values in one final class, one distinct value per field, running from
 * 2131296256 for ALT to 2131296990 for your_profile_textview in steps of exactly one. Declaration
 * order follows character-code sorting of the names, so each value equals 2131296256 plus the
 * field's position in that order. 731 fields are compile-time constants that other classes copy
 * into their own code when compiled. Four others (go_settings_button, install_keyboard_button,
 * onboarding_secondary_button, toolbar) are blank finals that the static block at the end fills,
 * so readers fetch them from this class at run time. There are no methods and no instance state.
 */
package com.cynolor.keyboard;

/**
 * Declared final, so no subclass can add fields or hide these names. No constructor is written, so
 * Java supplies a public no-argument one. An instance carries nothing, because every field is
 * static. Every field is public and final, so any class can read these values and none can
 * reassign them after class initialization.
 */
public final class KeyboardViewIds {

    /**
     * ALT holds the smallest value, and every other field is this number plus its distance below
     * it in declaration order. For example, SHIFT comes seven fields later and is 2131296256 + 7 =
     * 2131296263. A field given the next free number would fall out of this order, and a field
     * given a number already used would make two names share one value.
     */
    public static final int ALT = 2131296256;

    /**
     * Like every field here that has an initializer, this is a constant variable. Code compiled
     * against it embeds 2131296257 directly, so changing the number here has no effect on those
     * callers until they are recompiled as well.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    /**
     * No two fields share a value. A switch can therefore list any of the 731 constant fields as
     * separate case labels without a duplicate-label compile error. The four blank finals are the
     * exception, because only constant expressions may appear as case labels.
     */
    public static final int CTRL = 2131296259;

    public static final int FUNCTION = 2131296260;

    public static final int META = 2131296261;

    public static final int NO_DEBUG = 2131296262;

    public static final int SHIFT = 2131296263;

    public static final int SHOW_ALL = 2131296264;

    public static final int SHOW_PATH = 2131296265;

    public static final int SHOW_PROGRESS = 2131296266;

    public static final int SYM = 2131296267;

    public static final int TOP_END = 2131296268;

    /**
     * TOP_START, at 2131296269, is the last of the fourteen uppercase names. They come first
     * because the letters 'A' to 'Z' (codes 65 to 90) sort below 'a' to 'z' (97 to 122).
     */
    public static final int TOP_START = 2131296269;

    /**
     * The lowercase names start here, exactly one above TOP_START, so the one-step run crosses the
     * change of case without a gap.
     */
    public static final int about_button_container = 2131296270;

    public static final int about_icon = 2131296271;

    public static final int about_text = 2131296272;

    public static final int accelerate = 2131296273;

    public static final int access_all_itranslate_apps_textview = 2131296274;

    public static final int accessibility_action_clickable_span = 2131296275;

    /**
     * The 32 numbered entries from here down to accessibility_custom_action_9 follow string order,
     * not numeric order: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. Index n
     * therefore cannot be computed as _0 + n. For n = 2 that sum gives 2131296278, which is _10,
     * while _2 is 2131296288.
     */
    public static final int accessibility_custom_action_0 = 2131296276;

    public static final int accessibility_custom_action_1 = 2131296277;

    public static final int accessibility_custom_action_10 = 2131296278;

    public static final int accessibility_custom_action_11 = 2131296279;

    public static final int accessibility_custom_action_12 = 2131296280;

    public static final int accessibility_custom_action_13 = 2131296281;

    public static final int accessibility_custom_action_14 = 2131296282;

    public static final int accessibility_custom_action_15 = 2131296283;

    public static final int accessibility_custom_action_16 = 2131296284;

    public static final int accessibility_custom_action_17 = 2131296285;

    public static final int accessibility_custom_action_18 = 2131296286;

    public static final int accessibility_custom_action_19 = 2131296287;

    public static final int accessibility_custom_action_2 = 2131296288;

    public static final int accessibility_custom_action_20 = 2131296289;

    public static final int accessibility_custom_action_21 = 2131296290;

    public static final int accessibility_custom_action_22 = 2131296291;

    public static final int accessibility_custom_action_23 = 2131296292;

    public static final int accessibility_custom_action_24 = 2131296293;

    public static final int accessibility_custom_action_25 = 2131296294;

    public static final int accessibility_custom_action_26 = 2131296295;

    public static final int accessibility_custom_action_27 = 2131296296;

    public static final int accessibility_custom_action_28 = 2131296297;

    public static final int accessibility_custom_action_29 = 2131296298;

    public static final int accessibility_custom_action_3 = 2131296299;

    public static final int accessibility_custom_action_30 = 2131296300;

    public static final int accessibility_custom_action_31 = 2131296301;

    public static final int accessibility_custom_action_4 = 2131296302;

    public static final int accessibility_custom_action_5 = 2131296303;

    public static final int accessibility_custom_action_6 = 2131296304;

    public static final int accessibility_custom_action_7 = 2131296305;

    public static final int accessibility_custom_action_8 = 2131296306;

    /**
     * accessibility_custom_action_9 is the highest of its block at 2131296307, not _31, which is
     * 2131296301. The 32 entries fill 2131296276 to 2131296307 with no other field between them,
     * so a value v belongs to this block exactly when _0 <= v <= _9.
     */
    public static final int accessibility_custom_action_9 = 2131296307;

    public static final int accounts_close_button = 2131296308;

    public static final int action = 2131296309;

    /**
     * action0 sorts after action, because a name that is a prefix of another always comes first.
     * It sorts before action_bar because '0' (48) is below '_' (95). For the same reason, actions
     * (2131296328) follows action_text, since '_' is below 's'.
     */
    public static final int action0 = 2131296310;

    public static final int action_bar = 2131296311;

    public static final int action_bar_activity_content = 2131296312;

    public static final int action_bar_container = 2131296313;

    public static final int action_bar_root = 2131296314;

    public static final int action_bar_spinner = 2131296315;

    public static final int action_bar_subtitle = 2131296316;

    public static final int action_bar_title = 2131296317;

    public static final int action_container = 2131296318;

    public static final int action_context_bar = 2131296319;

    public static final int action_divider = 2131296320;

    public static final int action_image = 2131296321;

    public static final int action_menu_divider = 2131296322;

    public static final int action_menu_presenter = 2131296323;

    public static final int action_mode_bar = 2131296324;

    public static final int action_mode_bar_stub = 2131296325;

    public static final int action_mode_close_button = 2131296326;

    public static final int action_text = 2131296327;

    public static final int actions = 2131296328;

    public static final int activity_chooser_view_content = 2131296329;

    public static final int add = 2131296330;

    public static final int adjust_height = 2131296331;

    public static final int adjust_width = 2131296332;

    public static final int advanced_settings_imageview = 2131296333;

    public static final int advanced_settings_linearlayout = 2131296334;

    public static final int advanced_settings_textview = 2131296335;

    public static final int alertTitle = 2131296336;

    public static final int aligned = 2131296337;

    public static final int all = 2131296338;

    public static final int allsize_textview = 2131296339;

    public static final int almost_done_textview = 2131296340;

    /**
     * Names such as always, never, on, off, visible and gone hold plain identifiers, not flags or
     * ordinals. always is 2131296341 and never is 2131296690. off (2131296698) is smaller than on
     * (2131296701) only because of where the two names sort. Comparing two fields reveals nothing
     * beyond that alphabetical position.
     */
    public static final int always = 2131296341;

    public static final int animateToEnd = 2131296342;

    public static final int animateToStart = 2131296343;

    public static final int animation_container = 2131296344;

    public static final int appsize_textview = 2131296345;

    /**
     * asConfigured sorts before async because uppercase 'C' (67) is below 'y' (121). Case counts
     * only through character codes; no case-insensitive rule applies.
     */
    public static final int asConfigured = 2131296346;

    public static final int async = 2131296347;

    public static final int auto = 2131296348;

    /**
     * autoComplete, autoCompleteToEnd and autoCompleteToStart sit between auto and automatic. The
     * shorter prefix auto comes first, and uppercase 'C' sorts below lowercase 'm', which puts the
     * three mixed-case names ahead of automatic (2131296352).
     */
    public static final int autoComplete = 2131296349;

    public static final int autoCompleteToEnd = 2131296350;

    public static final int autoCompleteToStart = 2131296351;

    public static final int automatic = 2131296352;

    public static final int avatar = 2131296353;

    public static final int avatar_framelayout = 2131296354;

    public static final int avatar_imageview = 2131296355;

    public static final int back_button = 2131296356;

    public static final int barrier = 2131296357;

    public static final int base_character = 2131296358;

    public static final int baseline = 2131296359;

    public static final int beginning = 2131296360;

    public static final int blocking = 2131296361;

    public static final int blue_background_framelayout = 2131296362;

    public static final int blue_first_spacing_view = 2131296363;

    public static final int blue_second_spacing_view = 2131296364;

    public static final int bottom = 2131296365;

    public static final int bounce = 2131296366;

    public static final int box_count = 2131296367;

    public static final int browser_actions_header_text = 2131296368;

    public static final int browser_actions_menu_item_icon = 2131296369;

    public static final int browser_actions_menu_item_text = 2131296370;

    public static final int browser_actions_menu_items = 2131296371;

    public static final int browser_actions_menu_view = 2131296372;

    public static final int button = 2131296373;

    public static final int buttonPanel = 2131296374;

    public static final int buttons_container = 2131296375;

    public static final int cancel_action = 2131296376;

    public static final int cancel_bg = 2131296377;

    public static final int cancel_button = 2131296378;

    public static final int cancel_imageview = 2131296379;

    public static final int center = 2131296380;

    public static final int center_horizontal = 2131296381;

    public static final int center_vertical = 2131296382;

    public static final int chain = 2131296383;

    public static final int chains = 2131296384;

    public static final int change_avatar_textview = 2131296385;

    public static final int chat_avatar = 2131296386;

    public static final int chat_message = 2131296387;

    public static final int chat_top_text = 2131296388;

    public static final int checkbox = 2131296389;

    public static final int checked = 2131296390;

    public static final int chip = 2131296391;

    public static final int chip_group = 2131296392;

    public static final int chronometer = 2131296393;

    public static final int clear_text = 2131296394;

    public static final int clip_horizontal = 2131296395;

    public static final int clip_vertical = 2131296396;

    public static final int collapseActionView = 2131296397;

    public static final int com_facebook_body_frame = 2131296398;

    public static final int com_facebook_button_xout = 2131296399;

    public static final int com_facebook_device_auth_instructions = 2131296400;

    public static final int com_facebook_fragment_container = 2131296401;

    public static final int com_facebook_login_fragment_progress_bar = 2131296402;

    public static final int com_facebook_smart_instructions_0 = 2131296403;

    public static final int com_facebook_smart_instructions_or = 2131296404;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296405;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296406;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296407;

    public static final int confirm_button = 2131296408;

    public static final int confirmation_code = 2131296409;

    public static final int constraintLayout = 2131296410;

    public static final int contact = 2131296411;

    public static final int container = 2131296412;

    public static final int content = 2131296413;

    public static final int contentPanel = 2131296414;

    public static final int content_layout = 2131296415;

    public static final int content_textview = 2131296416;

    public static final int continue_using_itranslate_textview = 2131296417;

    public static final int coordinator = 2131296418;

    public static final int cos = 2131296419;

    public static final int create_account_button = 2131296420;

    public static final int create_account_linearlayout = 2131296421;

    public static final int custom = 2131296422;

    public static final int customPanel = 2131296423;

    public static final int cut = 2131296424;

    public static final int dark = 2131296425;

    public static final int dataBinding = 2131296426;

    public static final int date = 2131296427;

    public static final int date_picker_actions = 2131296428;

    public static final int decelerate = 2131296429;

    public static final int decelerateAndComplete = 2131296430;

    public static final int decor_content_parent = 2131296431;

    public static final int default_activity_button = 2131296432;

    public static final int deltaRelative = 2131296433;

    public static final int demote_common_words = 2131296434;

    public static final int demote_rfc822_hostnames = 2131296435;

    public static final int design_bottom_sheet = 2131296436;

    public static final int design_menu_item_action_area = 2131296437;

    public static final int design_menu_item_action_area_stub = 2131296438;

    public static final int design_menu_item_text = 2131296439;

    public static final int design_navigation_view = 2131296440;

    public static final int dialect_arrow = 2131296441;

    public static final int dialogTextItem = 2131296442;

    public static final int dialog_button = 2131296443;

    public static final int dimensions = 2131296444;

    public static final int direct = 2131296445;

    public static final int disableHome = 2131296446;

    public static final int display_always = 2131296447;

    /**
     * divider, divider2 and divider3 take the consecutive values 2131296448 to 2131296450. No
     * divider1 is declared, so the bare name holds the first slot, and divider + 1 equals divider2
     * only because nothing sorts between them.
     */
    public static final int divider = 2131296448;

    public static final int divider2 = 2131296449;

    public static final int divider3 = 2131296450;

    public static final int done_button = 2131296451;

    public static final int download_info_progress = 2131296452;

    public static final int dragDown = 2131296453;

    public static final int dragLeft = 2131296454;

    public static final int dragRight = 2131296455;

    public static final int dragUp = 2131296456;

    public static final int dropdown_menu = 2131296457;

    public static final int easeIn = 2131296458;

    public static final int easeInOut = 2131296459;

    public static final int easeOut = 2131296460;

    public static final int edit_query = 2131296461;

    public static final int education_copy_icon = 2131296462;

    public static final int education_copy_text = 2131296463;

    public static final int education_description = 2131296464;

    public static final int education_icon = 2131296465;

    public static final int education_layout = 2131296466;

    public static final int education_navigation_button = 2131296467;

    public static final int education_title = 2131296468;

    public static final int email = 2131296469;

    public static final int email_address_edittext = 2131296470;

    public static final int email_edittext = 2131296471;

    public static final int enable_service_text = 2131296472;

    public static final int end = 2131296473;

    public static final int end_padder = 2131296474;

    public static final int enterAlways = 2131296475;

    public static final int enterAlwaysCollapsed = 2131296476;

    public static final int exitUntilCollapsed = 2131296477;

    public static final int expand_activities_button = 2131296478;

    public static final int expanded_menu = 2131296479;

    public static final int facebook_login_button = 2131296480;

    public static final int facebook_login_loadingbutton = 2131296481;

    public static final int fade = 2131296482;

    public static final int faq_button_container = 2131296483;

    public static final int faq_icon = 2131296484;

    public static final int faq_text = 2131296485;

    public static final int features_explanation_textview = 2131296486;

    public static final int fill = 2131296487;

    public static final int fill_horizontal = 2131296488;

    public static final int fill_vertical = 2131296489;

    public static final int filled = 2131296490;

    public static final int filter_chip = 2131296491;

    public static final int fitToContents = 2131296492;

    public static final int fixed = 2131296493;

    public static final int flags_container = 2131296494;

    public static final int flip = 2131296495;

    public static final int forever = 2131296496;

    public static final int fragment_container_view = 2131296497;

    public static final int fragment_container_view_tag = 2131296498;

    public static final int ghost_view = 2131296499;

    public static final int ghost_view_holder = 2131296500;

    /**
     * go_settings_button is one of four blank finals. It has no initializer and receives
     * 2131296501 in the static block, which Java requires to assign it exactly once. It is not a
     * compile-time constant, so it cannot be a switch case label or an annotation element value.
     * Other classes load it at run time instead of embedding the number.
     */
    public static final int go_settings_button;

    /**
     * gone's value of 2131296502 comes right after go_settings_button's 2131296501. The run
     * therefore stays unbroken, even though that earlier slot is only filled when the static block
     * executes.
     */
    public static final int gone = 2131296502;

    public static final int graph = 2131296503;

    public static final int graph_wrap = 2131296504;

    public static final int group_divider = 2131296505;

    public static final int groups = 2131296506;

    public static final int hardware = 2131296507;

    public static final int hey_name_textview = 2131296508;

    public static final int hideable = 2131296509;

    public static final int hint_layout = 2131296510;

    public static final int hms_message_text = 2131296511;

    public static final int hms_progress_bar = 2131296512;

    public static final int hms_progress_text = 2131296513;

    public static final int home = 2131296514;

    /**
     * homeAsUp follows home because a prefix sorts first. honorRequest follows homeAsUp because
     * 'm' is below 'n', and case matters only from the fifth character onward.
     */
    public static final int homeAsUp = 2131296515;

    public static final int honorRequest = 2131296516;

    public static final int html = 2131296517;

    public static final int icon = 2131296518;

    public static final int icon_add = 2131296519;

    public static final int icon_camera = 2131296520;

    public static final int icon_frame = 2131296521;

    public static final int icon_group = 2131296522;

    public static final int icon_language_arrow = 2131296523;

    public static final int icon_only = 2131296524;

    public static final int icon_uri = 2131296525;

    public static final int ifRoom = 2131296526;

    public static final int ignore = 2131296527;

    public static final int ignoreRequest = 2131296528;

    public static final int image = 2131296529;

    /**
     * imageView (2131296530) sorts before image_view_crop because uppercase 'V' (86) is below '_'
     * (95). The two names look alike, but they are separate fields with different values.
     */
    public static final int imageView = 2131296530;

    public static final int image_view_crop = 2131296531;

    public static final int image_view_logo = 2131296532;

    public static final int image_view_state_aspect_ratio = 2131296533;

    public static final int image_view_state_rotate = 2131296534;

    public static final int image_view_state_scale = 2131296535;

    public static final int index_entity_types = 2131296536;

    public static final int info = 2131296537;

    public static final int inline = 2131296538;

    public static final int input_flag = 2131296539;

    public static final int input_language = 2131296540;

    /**
     * install_keyboard_button is a blank final assigned 2131296541 in the static block, between
     * input_language (2131296540) and instant_message (2131296542). Reading this field from
     * another class triggers this class's initialization if it has not yet run. Reading a constant
     * such as instant_message does not, because its value was copied in at compile time.
     */
    public static final int install_keyboard_button;

    public static final int instant_message = 2131296542;

    public static final int intent_action = 2131296543;

    public static final int intent_activity = 2131296544;

    public static final int intent_data = 2131296545;

    public static final int intent_data_id = 2131296546;

    public static final int intent_extra_data = 2131296547;

    public static final int invisible = 2131296548;

    public static final int italic = 2131296549;

    public static final int item_touch_helper_previous_elevation = 2131296550;

    public static final int item_tutorial = 2131296551;

    public static final int itranslate_account_button = 2131296552;

    public static final int itranslate_account_cardview = 2131296553;

    public static final int itranslate_account_linearlayout = 2131296554;

    public static final int itranslate_account_loggedin_freeuser_linearlayout = 2131296555;

    public static final int itranslate_account_loggedin_prouser_linearlayout = 2131296556;

    public static final int itranslate_account_loggedout_freeuser_imageview = 2131296557;

    public static final int itranslate_account_loggedout_freeuser_linearlayout = 2131296558;

    public static final int itranslate_account_loggedout_freeuser_textview = 2131296559;

    public static final int itranslate_account_loggedout_prouser_imageview = 2131296560;

    public static final int itranslate_account_loggedout_prouser_linearlayout = 2131296561;

    public static final int itranslate_account_loggedout_prouser_textview = 2131296562;

    public static final int itranslate_account_textview = 2131296563;

    public static final int itranslate_logo_imageview = 2131296564;

    public static final int itranslate_pro_badge_framelayout = 2131296565;

    public static final int itranslate_pro_badge_header_imageview = 2131296566;

    public static final int itranslate_pro_badge_imageview = 2131296567;

    public static final int itranslate_pro_badge_user_imageview = 2131296568;

    public static final int itranslate_pro_header_imageview = 2131296569;

    public static final int itranslate_pro_linearlayout = 2131296570;

    public static final int itranslate_pro_settings_cardview = 2131296571;

    public static final int itranslate_version_text = 2131296572;

    public static final int join_millions_of_people_textview = 2131296573;

    public static final int jumpToEnd = 2131296574;

    public static final int jumpToStart = 2131296575;

    /**
     * key1 to key35 also follow string order: key1, key10 to key19, key2, key20 to key29, key3,
     * key30 to key35, then key4 to key9. So key2 is key1 + 11 (2131296587 against 2131296576), and
     * key4 is 2131296605, one above key35 at 2131296604.
     */
    public static final int key1 = 2131296576;

    public static final int key10 = 2131296577;

    public static final int key11 = 2131296578;

    public static final int key12 = 2131296579;

    public static final int key13 = 2131296580;

    public static final int key14 = 2131296581;

    public static final int key15 = 2131296582;

    public static final int key16 = 2131296583;

    public static final int key17 = 2131296584;

    public static final int key18 = 2131296585;

    public static final int key19 = 2131296586;

    public static final int key2 = 2131296587;

    public static final int key20 = 2131296588;

    public static final int key21 = 2131296589;

    public static final int key22 = 2131296590;

    public static final int key23 = 2131296591;

    public static final int key24 = 2131296592;

    public static final int key25 = 2131296593;

    public static final int key26 = 2131296594;

    public static final int key27 = 2131296595;

    public static final int key28 = 2131296596;

    public static final int key29 = 2131296597;

    public static final int key3 = 2131296598;

    public static final int key30 = 2131296599;

    public static final int key31 = 2131296600;

    public static final int key32 = 2131296601;

    public static final int key33 = 2131296602;

    public static final int key34 = 2131296603;

    public static final int key35 = 2131296604;

    public static final int key4 = 2131296605;

    public static final int key5 = 2131296606;

    public static final int key6 = 2131296607;

    public static final int key7 = 2131296608;

    public static final int key8 = 2131296609;

    /**
     * key9 holds the top value of the key block, 2131296610, not key35. The 35 key values fill
     * 2131296576 to 2131296610 with no other field between them, so a value v is one of them
     * exactly when key1 <= v <= key9.
     */
    public static final int key9 = 2131296610;

    public static final int labeled = 2131296611;

    public static final int language_description = 2131296612;

    public static final int large = 2131296613;

    public static final int largeLabel = 2131296614;

    public static final int large_icon_uri = 2131296615;

    public static final int layout = 2131296616;

    public static final int layout_aspect_ratio = 2131296617;

    public static final int layout_rotate_wheel = 2131296618;

    public static final int layout_scale_wheel = 2131296619;

    public static final int left = 2131296620;

    public static final int legal_description_textview = 2131296621;

    public static final int libraries_button_container = 2131296622;

    public static final int libraries_icon = 2131296623;

    public static final int libraries_text = 2131296624;

    public static final int light = 2131296625;

    /**
     * line1 and line3 hold the adjacent values 2131296626 and 2131296627. No line2 is declared
     * here, so no field corresponds to line1 + 1 except line3.
     */
    public static final int line1 = 2131296626;

    public static final int line3 = 2131296627;

    public static final int linear = 2131296628;

    public static final int linearLayout = 2131296629;

    /**
     * listMode (2131296630) precedes list_item (2131296631) because uppercase 'M' (77) sorts below
     * '_' (95), the same rule that orders imageView and image_view_crop.
     */
    public static final int listMode = 2131296630;

    public static final int list_item = 2131296631;

    public static final int login_button = 2131296632;

    public static final int login_fields_linearlayout = 2131296633;

    public static final int login_linearlayout = 2131296634;

    public static final int logout_button = 2131296635;

    public static final int lottie_layer_name = 2131296636;

    public static final int main_keyboard = 2131296637;

    public static final int main_linearlayout = 2131296638;

    public static final int main_scrollview = 2131296639;

    public static final int main_settings_cardview = 2131296640;

    public static final int main_settings_linearlayout = 2131296641;

    public static final int manage_account_subscription_freeuser_textview = 2131296642;

    public static final int manage_account_subscription_prouser_textview = 2131296643;

    public static final int manage_subscriptions_imageview = 2131296644;

    public static final int manage_subscriptions_linearlayout = 2131296645;

    public static final int manage_subscriptions_textview = 2131296646;

    public static final int masked = 2131296647;

    public static final int match_global_nicknames = 2131296648;

    public static final int media_actions = 2131296649;

    public static final int menu_crop = 2131296650;

    public static final int menu_loader = 2131296651;

    public static final int message = 2131296652;

    public static final int messenger_send_button = 2131296653;

    public static final int middle = 2131296654;

    public static final int mini = 2131296655;

    public static final int month_grid = 2131296656;

    public static final int month_navigation_bar = 2131296657;

    public static final int month_navigation_fragment_toggle = 2131296658;

    public static final int month_navigation_next = 2131296659;

    public static final int month_navigation_previous = 2131296660;

    public static final int month_title = 2131296661;

    public static final int more_settings_cardview = 2131296662;

    public static final int more_settings_layout = 2131296663;

    public static final int motion_base = 2131296664;

    public static final int mtrl_calendar_day_selector_frame = 2131296665;

    public static final int mtrl_calendar_days_of_week = 2131296666;

    public static final int mtrl_calendar_frame = 2131296667;

    public static final int mtrl_calendar_main_pane = 2131296668;

    public static final int mtrl_calendar_months = 2131296669;

    public static final int mtrl_calendar_selection_frame = 2131296670;

    public static final int mtrl_calendar_text_input_frame = 2131296671;

    public static final int mtrl_calendar_year_selector_frame = 2131296672;

    public static final int mtrl_card_checked_layer_id = 2131296673;

    public static final int mtrl_child_content_container = 2131296674;

    public static final int mtrl_internal_children_alpha_tag = 2131296675;

    public static final int mtrl_picker_fullscreen = 2131296676;

    public static final int mtrl_picker_header = 2131296677;

    public static final int mtrl_picker_header_selection_text = 2131296678;

    public static final int mtrl_picker_header_title_and_selection = 2131296679;

    public static final int mtrl_picker_header_toggle = 2131296680;

    public static final int mtrl_picker_text_input_date = 2131296681;

    public static final int mtrl_picker_text_input_range_end = 2131296682;

    public static final int mtrl_picker_text_input_range_start = 2131296683;

    public static final int mtrl_picker_title_text = 2131296684;

    public static final int multiply = 2131296685;

    public static final int name_edittext = 2131296686;

    public static final int name_layout = 2131296687;

    public static final int name_textview = 2131296688;

    public static final int navigation_header_container = 2131296689;

    public static final int never = 2131296690;

    public static final int never_display = 2131296691;

    public static final int noScroll = 2131296692;

    public static final int none = 2131296693;

    public static final int normal = 2131296694;

    public static final int notification_background = 2131296695;

    public static final int notification_main_column = 2131296696;

    public static final int notification_main_column_container = 2131296697;

    public static final int off = 2131296698;

    public static final int omnibox_title_section = 2131296699;

    public static final int omnibox_url_section = 2131296700;

    public static final int on = 2131296701;

    public static final int onAttachStateChangeListener = 2131296702;

    public static final int onDateChanged = 2131296703;

    public static final int onboarding_description = 2131296704;

    public static final int onboarding_fragment_container = 2131296705;

    public static final int onboarding_image = 2131296706;

    /**
     * onboarding_secondary_button is a blank final, like go_settings_button. It holds 0, the int
     * default, until the static block sets it to 2131296707, the value between onboarding_image
     * (2131296706) and onboarding_title (2131296708). Once class initialization completes, every
     * reader sees 2131296707.
     */
    public static final int onboarding_secondary_button;

    public static final int onboarding_title = 2131296708;

    public static final int open_graph = 2131296709;

    public static final int open_icon = 2131296710;

    public static final int outer_spacing_blue_linearlayout = 2131296711;

    public static final int outer_spacing_white_linearlayout = 2131296712;

    public static final int outline = 2131296713;

    public static final int output_flag = 2131296714;

    public static final int output_language = 2131296715;

    public static final int output_text = 2131296716;

    public static final int packed = 2131296717;

    public static final int page = 2131296718;

    public static final int parallax = 2131296719;

    public static final int parent = 2131296720;

    public static final int parentPanel = 2131296721;

    public static final int parentRelative = 2131296722;

    public static final int parent_matrix = 2131296723;

    public static final int password_edittext = 2131296724;

    public static final int password_requirements_textview = 2131296725;

    public static final int password_toggle = 2131296726;

    public static final int path = 2131296727;

    public static final int pathRelative = 2131296728;

    public static final int peekHeight = 2131296729;

    public static final int percent = 2131296730;

    public static final int picker_input_language = 2131296731;

    public static final int picker_output_language = 2131296732;

    public static final int pin = 2131296733;

    public static final int plain = 2131296734;

    public static final int position = 2131296735;

    public static final int postLayout = 2131296736;

    public static final int pro_another_app_cardview = 2131296737;

    public static final int pro_another_app_linearlayout = 2131296738;

    public static final int pro_another_app_textview = 2131296739;

    public static final int processing_text_linearlayout = 2131296740;

    public static final int processing_your_upgrade_textview = 2131296741;

    public static final int profile_cardview = 2131296742;

    public static final int profile_linearlayout = 2131296743;

    /**
     * progressBar (2131296744) and progress_bar (2131296745) are distinct fields with distinct
     * values. Names that differ only in case or in an underscore never share a value here, so the
     * exact spelling picks the number.
     */
    public static final int progressBar = 2131296744;

    public static final int progress_bar = 2131296745;

    public static final int progress_circle_inner_framelayout = 2131296746;

    public static final int progress_circle_outer_framelayout = 2131296747;

    public static final int progress_circle_progressbar = 2131296748;

    public static final int progress_circular = 2131296749;

    public static final int progress_horizontal = 2131296750;

    public static final int purchase_app_title = 2131296751;

    public static final int purchase_apps_icon = 2131296752;

    public static final int purchase_apps_text = 2131296753;

    public static final int purchase_free_icon = 2131296754;

    public static final int purchase_free_text = 2131296755;

    public static final int purchase_image = 2131296756;

    public static final int purchase_restriction_textview = 2131296757;

    public static final int purchase_subscription_description = 2131296758;

    public static final int purchase_title = 2131296759;

    public static final int purchase_voice_dictation_icon = 2131296760;

    public static final int purchase_voice_dictation_text = 2131296761;

    public static final int purchase_yearly_price = 2131296762;

    public static final int purchased_pro_this_app_textview = 2131296763;

    public static final int radio = 2131296764;

    public static final int ratio = 2131296765;

    public static final int rectangles = 2131296766;

    public static final int recycler_view = 2131296767;

    public static final int register_button = 2131296768;

    public static final int reset_password_button = 2131296769;

    public static final int restart = 2131296770;

    public static final int restore_instructions_textview = 2131296771;

    public static final int restore_purchase_button = 2131296772;

    public static final int restore_purchase_cardview = 2131296773;

    public static final int restore_purchase_linearlayout = 2131296774;

    public static final int restore_purchases_button = 2131296775;

    public static final int reverse = 2131296776;

    public static final int reverseSawtooth = 2131296777;

    public static final int rfc822 = 2131296778;

    public static final int right = 2131296779;

    public static final int right_icon = 2131296780;

    public static final int right_side = 2131296781;

    public static final int rotate_scroll_wheel = 2131296782;

    public static final int rounded = 2131296783;

    public static final int save_non_transition_alpha = 2131296784;

    public static final int save_overlay_view = 2131296785;

    public static final int sawtooth = 2131296786;

    public static final int scale = 2131296787;

    public static final int scale_scroll_wheel = 2131296788;

    public static final int screen = 2131296789;

    public static final int scroll = 2131296790;

    public static final int scrollIndicatorDown = 2131296791;

    public static final int scrollIndicatorUp = 2131296792;

    public static final int scrollView = 2131296793;

    public static final int scroll_layout = 2131296794;

    public static final int scrollable = 2131296795;

    public static final int search_badge = 2131296796;

    public static final int search_bar = 2131296797;

    public static final int search_button = 2131296798;

    public static final int search_close_btn = 2131296799;

    public static final int search_edit_frame = 2131296800;

    public static final int search_go_btn = 2131296801;

    public static final int search_mag_icon = 2131296802;

    public static final int search_plate = 2131296803;

    public static final int search_src_text = 2131296804;

    public static final int search_voice_btn = 2131296805;

    public static final int seekbar = 2131296806;

    public static final int seekbar_value = 2131296807;

    public static final int select_dialog_listview = 2131296808;

    public static final int selected = 2131296809;

    public static final int settings = 2131296810;

    public static final int settings_button = 2131296811;

    public static final int share_button_container = 2131296812;

    public static final int share_icon = 2131296813;

    public static final int share_text = 2131296814;

    public static final int shortcut = 2131296815;

    public static final int showCustom = 2131296816;

    public static final int showHome = 2131296817;

    public static final int showTitle = 2131296818;

    public static final int sign_in_button = 2131296819;

    public static final int sign_in_linearlayout = 2131296820;

    public static final int sign_up_to_itranslate_textview = 2131296821;

    public static final int sin = 2131296822;

    public static final int size_layout = 2131296823;

    public static final int skipCollapsed = 2131296824;

    public static final int skip_this_step_textview = 2131296825;

    public static final int slide = 2131296826;

    public static final int small = 2131296827;

    public static final int smallLabel = 2131296828;

    public static final int snackbar_action = 2131296829;

    public static final int snackbar_text = 2131296830;

    public static final int snap = 2131296831;

    public static final int snapMargins = 2131296832;

    public static final int social_facebook_image = 2131296833;

    public static final int social_instagram_image = 2131296834;

    public static final int social_linkedin_image = 2131296835;

    public static final int social_media_icons = 2131296836;

    public static final int social_twitter_image = 2131296837;

    public static final int software = 2131296838;

    public static final int spacer = 2131296839;

    public static final int speak_animation = 2131296840;

    public static final int speak_button = 2131296841;

    /**
     * special_hint1 to special_hint16 follow the same string order: special_hint1, special_hint10
     * to special_hint16, then special_hint2 to special_hint9. special_hint2 is therefore
     * special_hint1 + 8 (2131296850 against 2131296842), and special_hint9, at 2131296857, is the
     * block's highest value.
     */
    public static final int special_hint1 = 2131296842;

    public static final int special_hint10 = 2131296843;

    public static final int special_hint11 = 2131296844;

    public static final int special_hint12 = 2131296845;

    public static final int special_hint13 = 2131296846;

    public static final int special_hint14 = 2131296847;

    public static final int special_hint15 = 2131296848;

    public static final int special_hint16 = 2131296849;

    public static final int special_hint2 = 2131296850;

    public static final int special_hint3 = 2131296851;

    public static final int special_hint4 = 2131296852;

    public static final int special_hint5 = 2131296853;

    public static final int special_hint6 = 2131296854;

    public static final int special_hint7 = 2131296855;

    public static final int special_hint8 = 2131296856;

    public static final int special_hint9 = 2131296857;

    public static final int spinner = 2131296858;

    public static final int spline = 2131296859;

    public static final int split_action_bar = 2131296860;

    public static final int split_linearlayout = 2131296861;

    public static final int spread = 2131296862;

    public static final int spread_inside = 2131296863;

    public static final int square = 2131296864;

    public static final int src_atop = 2131296865;

    public static final int src_in = 2131296866;

    public static final int src_over = 2131296867;

    public static final int standard = 2131296868;

    public static final int start = 2131296869;

    public static final int startHorizontal = 2131296870;

    public static final int startVertical = 2131296871;

    public static final int state_aspect_ratio = 2131296872;

    public static final int state_rotate = 2131296873;

    public static final int state_scale = 2131296874;

    /**
     * staticLayout precedes staticPostLayout because 'L' (76) is below 'P' (80). Both follow
     * state_scale, since the 'e' of state sorts below the 'i' of static.
     */
    public static final int staticLayout = 2131296875;

    public static final int staticPostLayout = 2131296876;

    public static final int status_bar_latest_event_content = 2131296877;

    public static final int stop = 2131296878;

    public static final int stretch = 2131296879;

    public static final int submenuarrow = 2131296880;

    public static final int submit_area = 2131296881;

    public static final int subscribe_monthly_button = 2131296882;

    public static final int support_button_container = 2131296883;

    public static final int support_icon = 2131296884;

    public static final int support_text = 2131296885;

    public static final int switchWidget = 2131296886;

    public static final int switch_language = 2131296887;

    public static final int tabMode = 2131296888;

    public static final int tag_accessibility_actions = 2131296889;

    public static final int tag_accessibility_clickable_spans = 2131296890;

    public static final int tag_accessibility_heading = 2131296891;

    public static final int tag_accessibility_pane_title = 2131296892;

    public static final int tag_screen_reader_focusable = 2131296893;

    public static final int tag_transition_group = 2131296894;

    public static final int tag_unhandled_key_event_manager = 2131296895;

    public static final int tag_unhandled_key_listeners = 2131296896;

    public static final int terms_button_container = 2131296897;

    public static final int terms_icon = 2131296898;

    public static final int terms_text = 2131296899;

    public static final int test_checkbox_android_button_tint = 2131296900;

    public static final int test_checkbox_app_button_tint = 2131296901;

    /**
     * text, text1 and text2 come before textEnd because the digits '1' and '2' (49, 50) sort below
     * uppercase 'E' (69). That gives text1 = text + 1 and text2 = text + 2, at 2131296903 and
     * 2131296904.
     */
    public static final int text = 2131296902;

    public static final int text1 = 2131296903;

    public static final int text2 = 2131296904;

    public static final int textEnd = 2131296905;

    public static final int textSpacerNoButtons = 2131296906;

    public static final int textSpacerNoTitle = 2131296907;

    public static final int textStart = 2131296908;

    public static final int textView = 2131296909;

    public static final int textWatcher = 2131296910;

    /**
     * The underscore names starting here follow textWatcher, because '_' (95) is above every
     * uppercase letter. They come before textinput_counter, because '_' is below lowercase 'i'
     * (105).
     */
    public static final int text_input_end_icon = 2131296911;

    public static final int text_input_start_icon = 2131296912;

    public static final int text_view_rotate = 2131296913;

    public static final int text_view_scale = 2131296914;

    public static final int textinput_counter = 2131296915;

    public static final int textinput_error = 2131296916;

    public static final int textinput_helper_text = 2131296917;

    public static final int thing_proto = 2131296918;

    public static final int third_app_dl_progress_text = 2131296919;

    public static final int third_app_dl_progressbar = 2131296920;

    public static final int third_app_warn_text = 2131296921;

    public static final int time = 2131296922;

    public static final int title = 2131296923;

    public static final int titleDividerNoCustom = 2131296924;

    public static final int title_choose_language = 2131296925;

    public static final int title_template = 2131296926;

    public static final int toggle = 2131296927;

    /**
     * toolbar is the last blank final, set to 2131296928 in the static block, one below
     * toolbar_title's 2131296929. Since toolbar is not a constant variable, toolbar + 1 is
     * evaluated at run time, while toolbar_title - 1 folds to 2131296928 at compile time. Once the
     * class is initialized, both give the same number.
     */
    public static final int toolbar;

    public static final int toolbar_title = 2131296929;

    public static final int top = 2131296930;

    public static final int topPanel = 2131296931;

    public static final int top_spacing_view = 2131296932;

    public static final int touch_outside = 2131296933;

    public static final int transitionToEnd = 2131296934;

    public static final int transitionToStart = 2131296935;

    public static final int transition_current_scene = 2131296936;

    public static final int transition_layout_save = 2131296937;

    public static final int transition_position = 2131296938;

    public static final int transition_scene_layoutid_cache = 2131296939;

    public static final int transition_transform = 2131296940;

    public static final int translate_button = 2131296941;

    public static final int translate_container = 2131296942;

    public static final int translate_progress = 2131296943;

    public static final int trial_button = 2131296944;

    public static final int triangle = 2131296945;

    public static final int try_description = 2131296946;

    public static final int try_image = 2131296947;

    public static final int try_title = 2131296948;

    public static final int tutorial_input = 2131296949;

    public static final int tutorial_instructions = 2131296950;

    public static final int tutorial_settings_cardview = 2131296951;

    public static final int tutorial_settings_imageview = 2131296952;

    public static final int tutorial_settings_linearlayout = 2131296953;

    public static final int tutorial_settings_textview = 2131296954;

    public static final int ucrop = 2131296955;

    public static final int ucrop_frame = 2131296956;

    public static final int ucrop_photobox = 2131296957;

    public static final int umlauts_layout = 2131296958;

    public static final int unchecked = 2131296959;

    public static final int uniform = 2131296960;

    public static final int unknown = 2131296961;

    public static final int unlabeled = 2131296962;

    public static final int up = 2131296963;

    public static final int upgrade_button = 2131296964;

    public static final int url = 2131296965;

    public static final int useLogo = 2131296966;

    public static final int user_name_textview = 2131296967;

    public static final int valid_until_textview = 2131296968;

    public static final int version_layout = 2131296969;

    public static final int version_textview = 2131296970;

    public static final int view_offset_helper = 2131296971;

    public static final int view_overlay = 2131296972;

    public static final int visible = 2131296973;

    public static final int visible_removing_fragment_view_tag = 2131296974;

    public static final int voice_button_space = 2131296975;

    public static final int web_view = 2131296976;

    public static final int white_background_linearlayout = 2131296977;

    public static final int white_first_spacing_view = 2131296978;

    public static final int white_second_spacing_view = 2131296979;

    public static final int wide = 2131296980;

    public static final int withText = 2131296981;

    public static final int wrap = 2131296982;

    public static final int wrap_content = 2131296983;

    public static final int wrapper_controls = 2131296984;

    public static final int wrapper_reset_rotate = 2131296985;

    public static final int wrapper_rotate_by_angle = 2131296986;

    public static final int wrapper_states = 2131296987;

    public static final int your_profile_imageview = 2131296988;

    public static final int your_profile_linearlayout = 2131296989;

    /**
     * your_profile_textview holds the largest value, 2131296990, which is 734 above ALT. With 735
     * fields, that gap shows the run has no holes and no repeats. Every value fits in a positive
     * int, and any difference between two of them lies within -734 to 734. Adding two of them
     * overflows, though: ALT + ALT is 4262592512, beyond Integer.MAX_VALUE, and wraps to
     * -32374784.
     */
    public static final int your_profile_textview = 2131296990;

    static {
        // The static block runs once during class initialization, after every field initializer
        // above in textual order. Until these lines execute, the four blank finals keep the
        // default 0. Java's definite-assignment rules reject the class if any of them is left
        // unassigned here or assigned twice.
        go_settings_button = 2131296501;
        // 2131296541 fills the one slot between input_language and instant_message. Any other
        // number would either collide with an existing field or leave a hole in the one-step
        // sequence.
        install_keyboard_button = 2131296541;
        // 2131296707 sits between onboarding_image and onboarding_title, keeping each value equal
        // to 2131296256 plus the field's position in declaration order.
        onboarding_secondary_button = 2131296707;
        // 2131296928 is toolbar_title minus one. These assignments follow the fields' declaration
        // order, but Java accepts them in any order, since none of them reads another field.
        toolbar = 2131296928;
    }
}
