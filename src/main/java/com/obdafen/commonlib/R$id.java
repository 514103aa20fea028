/*
 * Holds a fixed table of named int identifiers and has no behavior of its own. Each public static
 * final int field is set by a constant expression, so Java copies the value into any class that
 * reads it; such a class keeps the old number until it is recompiled against a changed value. The
 * values sit in one positive band from 2131361793 to 2131363178 and, as listed, rise with the
 * case-sensitive order of the names, with gaps between many neighbours. Nothing here is mutable,
 * so there is no shared state and no call order to respect.
 */
package com.obdafen.commonlib;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; callers only ever read its static fields. There are 726 constants spread over the
 * 1386 integers from the lowest value to the highest, so 660 numbers in that band have no field.
 * Code that scans the band must not assume every integer in it names an entry.
 */
public final class R$id {
    /**
     * Names that start with a capital letter come first because uppercase letters sort before
     * lowercase ones, and the values follow that order. For example, BOTTOM_START is 2131361794,
     * while BaseQuickAdapter_databinding_support, whose second letter is lowercase, follows at
     * 2131361795.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int BaseQuickAdapter_databinding_support = 2131361795;
    public static final int BaseQuickAdapter_dragging_support = 2131361796;
    public static final int BaseQuickAdapter_swiping_support = 2131361797;
    public static final int BaseQuickAdapter_viewholder_support = 2131361798;
    /**
     * Java names are case-sensitive, so FILL and the lowercase fill further down are separate
     * constants with different values: 2131361800 here and 2131362170 there, 370 apart. Using one
     * in place of the other gives a different identifier.
     */
    public static final int FILL = 2131361800;
    public static final int FixedBehind = 2131361802;
    public static final int FixedFront = 2131361803;
    public static final int MULTI = 2131361805;
    public static final int MatchLayout = 2131361806;
    /**
     * NONE (2131361807) and the lowercase none (2131362584) are distinct entries, so a comparison
     * against one never matches the other.
     */
    public static final int NONE = 2131361807;
    /**
     * Numbers are skipped between some neighbours. NO_DEBUG is 2131361808 and SHOW_ALL is
     * 2131361810, so 2131361809 has no field here and a lookup of that value finds nothing in this
     * table.
     */
    public static final int NO_DEBUG = 2131361808;
    public static final int SHOW_ALL = 2131361810;
    public static final int SHOW_PATH = 2131361811;
    public static final int SHOW_PROGRESS = 2131361812;
    public static final int SINGLE = 2131361813;
    public static final int SINGLE_IRREVOCABLY = 2131361814;
    public static final int STROKE = 2131361815;
    /**
     * Scale (2131361817) and the lowercase scale (2131362750) are separate identifiers. Only the
     * case of the first letter tells them apart.
     */
    public static final int Scale = 2131361817;
    public static final int TOP_END = 2131361818;
    public static final int TOP_START = 2131361819;
    public static final int Translate = 2131361820;
    /**
     * The first lowercase name starts here. It is eight values above Translate, 2131361820 to
     * 2131361829, another gap in the sequence.
     */
    public static final int accelerate = 2131361829;
    public static final int accessibility_action_clickable_span = 2131361831;
    /**
     * These 32 accessibility_custom_action constants, suffixes 0 to 31, are sorted as text, not as
     * numbers. After _1 comes _10, not _2, so a suffix cannot be turned into a value by adding it
     * to _0. _1 is _0 + 1 (2131361833), but _2 is 2131361844, not 2131361834, and _9 is the
     * largest of the set at 2131361863.
     */
    public static final int accessibility_custom_action_0 = 2131361832;
    public static final int accessibility_custom_action_1 = 2131361833;
    public static final int accessibility_custom_action_10 = 2131361834;
    public static final int accessibility_custom_action_11 = 2131361835;
    public static final int accessibility_custom_action_12 = 2131361836;
    public static final int accessibility_custom_action_13 = 2131361837;
    public static final int accessibility_custom_action_14 = 2131361838;
    public static final int accessibility_custom_action_15 = 2131361839;
    public static final int accessibility_custom_action_16 = 2131361840;
    public static final int accessibility_custom_action_17 = 2131361841;
    public static final int accessibility_custom_action_18 = 2131361842;
    public static final int accessibility_custom_action_19 = 2131361843;
    /**
     * The _2 entry sorts after all ten _1x entries and takes the next value, 2131361844. That is
     * why its value is twelve above _0 rather than two.
     */
    public static final int accessibility_custom_action_2 = 2131361844;
    public static final int accessibility_custom_action_20 = 2131361845;
    public static final int accessibility_custom_action_21 = 2131361846;
    public static final int accessibility_custom_action_22 = 2131361847;
    public static final int accessibility_custom_action_23 = 2131361848;
    public static final int accessibility_custom_action_24 = 2131361849;
    public static final int accessibility_custom_action_25 = 2131361850;
    public static final int accessibility_custom_action_26 = 2131361851;
    public static final int accessibility_custom_action_27 = 2131361852;
    public static final int accessibility_custom_action_28 = 2131361853;
    public static final int accessibility_custom_action_29 = 2131361854;
    public static final int accessibility_custom_action_3 = 2131361855;
    /**
     * _30 and _31 (2131361856 and 2131361857) sit between _3 and _4 in the text order. So the
     * highest suffix, 31, does not have the highest value; _9 does.
     */
    public static final int accessibility_custom_action_30 = 2131361856;
    public static final int accessibility_custom_action_31 = 2131361857;
    public static final int accessibility_custom_action_4 = 2131361858;
    public static final int accessibility_custom_action_5 = 2131361859;
    public static final int accessibility_custom_action_6 = 2131361860;
    public static final int accessibility_custom_action_7 = 2131361861;
    public static final int accessibility_custom_action_8 = 2131361862;
    public static final int accessibility_custom_action_9 = 2131361863;
    /**
     * action0 takes 2131361879, sixteen above the last accessibility entry, so another run of
     * numbers is unused between the two groups.
     */
    public static final int action0 = 2131361879;
    public static final int action_bar = 2131361880;
    public static final int action_bar_activity_content = 2131361881;
    public static final int action_bar_container = 2131361882;
    public static final int action_bar_root = 2131361883;
    public static final int action_bar_spinner = 2131361884;
    public static final int action_bar_subtitle = 2131361885;
    public static final int action_bar_title = 2131361886;
    public static final int action_container = 2131361887;
    public static final int action_context_bar = 2131361888;
    public static final int action_divider = 2131361889;
    public static final int action_image = 2131361890;
    public static final int action_menu_divider = 2131361891;
    public static final int action_menu_presenter = 2131361892;
    public static final int action_mode_bar = 2131361893;
    public static final int action_mode_bar_stub = 2131361894;
    public static final int action_mode_close_button = 2131361895;
    public static final int action_text = 2131361896;
    public static final int actionbarLayoutId = 2131361897;
    public static final int actions = 2131361898;
    public static final int activity_chooser_view_content = 2131361900;
    public static final int add = 2131361901;
    /**
     * The values in this stretch are mostly consecutive and only occasionally skip. They show that
     * the only order to rely on is increasing value with name order, never a fixed step.
     */
    public static final int agentweb_webview_id = 2131361902;
    public static final int albumIv = 2131361903;
    public static final int albumLayout = 2131361904;
    public static final int album_menu_camera_image = 2131361905;
    public static final int album_menu_camera_video = 2131361906;
    public static final int album_menu_finish = 2131361907;
    public static final int alertButtonListView = 2131361908;
    public static final int alertTitle = 2131361909;
    public static final int aligned = 2131361910;
    public static final int always = 2131361912;
    public static final int animateToEnd = 2131361913;
    public static final int animateToStart = 2131361914;
    public static final int answer = 2131361915;
    public static final int answer_end = 2131361916;
    public static final int answer_left = 2131361917;
    public static final int answer_right = 2131361918;
    public static final int answer_voice = 2131361919;
    public static final int app_bar_layout = 2131361920;
    public static final int asConfigured = 2131361921;
    public static final int async = 2131361922;
    public static final int auto = 2131361923;
    public static final int autoComplete = 2131361924;
    public static final int autoCompleteToEnd = 2131361925;
    public static final int autoCompleteToStart = 2131361926;
    public static final int automatic = 2131361927;
    public static final int backIv = 2131361929;
    public static final int banner_body = 2131361931;
    public static final int banner_content_root = 2131361932;
    public static final int banner_data_key = 2131361933;
    public static final int banner_image = 2131361934;
    public static final int banner_image_only = 2131361935;
    public static final int banner_pos_key = 2131361936;
    public static final int banner_root = 2131361937;
    public static final int banner_text_container = 2131361938;
    public static final int banner_title = 2131361939;
    public static final int base_content = 2131361941;
    public static final int base_dialog_cancel_tv = 2131361942;
    public static final int base_dialog_close_iv = 2131361943;
    public static final int base_dialog_confirm_tv = 2131361944;
    public static final int base_dialog_et = 2131361945;
    public static final int base_dialog_img_iv = 2131361946;
    public static final int base_dialog_info_tv = 2131361947;
    public static final int base_dialog_title = 2131361948;
    public static final int base_dialog_warning_tv = 2131361949;
    public static final int base_ll = 2131361950;
    public static final int baseline = 2131361951;
    public static final int beginning = 2131361953;
    public static final int blocking = 2131361959;
    public static final int bottom = 2131361960;
    public static final int bottomLayout = 2131361961;
    public static final int bounce = 2131361965;
    public static final int btnCancel = 2131361966;
    public static final int btnSubmit = 2131361967;
    public static final int btn_camera_image = 2131361968;
    public static final int btn_camera_video = 2131361969;
    public static final int btn_neg = 2131361975;
    public static final int btn_pos = 2131361977;
    public static final int btn_preview = 2131361978;
    public static final int btn_switch_dir = 2131361980;
    public static final int buttonPanel = 2131361981;
    public static final int call_audio_constraint = 2131361982;
    public static final int call_listening_constraint = 2131361984;
    public static final int call_outer_door = 2131361985;
    public static final int call_status = 2131361987;
    public static final int call_video_constraint = 2131361988;
    public static final int call_waiting_constraint = 2131361989;
    public static final int call_wall = 2131361990;
    public static final int camera_preview = 2131361991;
    public static final int cancel_action = 2131361992;
    public static final int cancel_button = 2131361993;
    public static final int center = 2131361994;
    public static final int chain = 2131361999;
    public static final int chanageCamera = 2131362001;
    /**
     * check_box (2131362002) sorts before checkbox (2131362003) because the underscore character
     * sorts before the letter b. The two near-identical names are distinct identifiers one apart.
     */
    public static final int check_box = 2131362002;
    public static final int checkbox = 2131362003;
    public static final int checked = 2131362005;
    public static final int chip = 2131362009;
    /**
     * chip1, chip2 and chip3 are consecutive (2131362010 to 2131362012). The plain chip at
     * 2131362009 sits directly before them.
     */
    public static final int chip1 = 2131362010;
    public static final int chip2 = 2131362011;
    public static final int chip3 = 2131362012;
    public static final int chip_group = 2131362013;
    public static final int chronometer = 2131362014;
    public static final int circle_menu_item_liner = 2131362015;
    public static final int cl_video = 2131362024;
    public static final int clear_text = 2131362025;
    public static final int close_video = 2131362028;
    public static final int cloud_talk_icon = 2131362029;
    public static final int cloud_talk_time = 2131362030;
    public static final int collapseActionView = 2131362031;
    public static final int common_title_back_iv = 2131362032;
    public static final int common_title_name_tv = 2131362033;
    public static final int common_title_right_iv = 2131362034;
    public static final int common_title_right_tv = 2131362035;
    public static final int confirm_button = 2131362049;
    public static final int container = 2131362050;
    public static final int content = 2131362051;
    public static final int contentPanel = 2131362052;
    public static final int content_container = 2131362053;
    public static final int content_layout = 2131362054;
    public static final int coordinator = 2131362055;
    public static final int cos = 2131362057;
    public static final int custom = 2131362058;
    public static final int customPanel = 2131362059;
    public static final int cut = 2131362060;
    public static final int date_picker_actions = 2131362062;
    public static final int day = 2131362063;
    public static final int debug_view = 2131362064;
    public static final int decelerate = 2131362065;
    public static final int decelerateAndComplete = 2131362066;
    public static final int decor_content_parent = 2131362067;
    public static final int default_activity_button = 2131362068;
    public static final int delete = 2131362069;
    public static final int deltaRelative = 2131362070;
    public static final int design_bottom_sheet = 2131362071;
    public static final int design_menu_item_action_area = 2131362072;
    public static final int design_menu_item_action_area_stub = 2131362073;
    public static final int design_menu_item_text = 2131362074;
    public static final int design_navigation_view = 2131362075;
    public static final int dialog_bad = 2131362082;
    public static final int dialog_button = 2131362084;
    public static final int dialog_close = 2131362086;
    public static final int dialog_general = 2131362088;
    public static final int dialog_message = 2131362091;
    /**
     * The numbered dialog_message entries run 2131362092 to 2131362094, directly after the bare
     * dialog_message at 2131362091. Text order then puts dialog_message_anonymity at 2131362095.
     */
    public static final int dialog_message_1 = 2131362092;
    public static final int dialog_message_2 = 2131362093;
    public static final int dialog_message_3 = 2131362094;
    public static final int dialog_message_anonymity = 2131362095;
    public static final int dialog_message_real_name = 2131362096;
    public static final int dialog_praise = 2131362097;
    public static final int dialog_satisfaction_submit_icon = 2131362098;
    public static final int dialog_submit_close = 2131362099;
    public static final int dialog_super_praise = 2131362100;
    public static final int dialog_title = 2131362102;
    public static final int dialog_very_bad = 2131362104;
    public static final int disableHome = 2131362107;
    public static final int disturb_room_rv_list = 2131362110;
    public static final int divider_content = 2131362111;
    public static final int door_list_item = 2131362114;
    public static final int down_load_iv = 2131362115;
    public static final int dragDown = 2131362116;
    public static final int dragEnd = 2131362117;
    public static final int dragLeft = 2131362118;
    public static final int dragRight = 2131362119;
    public static final int dragStart = 2131362120;
    public static final int dragUp = 2131362121;
    public static final int dropdown_menu = 2131362122;
    public static final int easeIn = 2131362123;
    public static final int easeInOut = 2131362124;
    public static final int easeOut = 2131362125;
    public static final int editText = 2131362126;
    public static final int edit_query = 2131362127;
    public static final int edit_view = 2131362128;
    public static final int edit_view_common = 2131362129;
    public static final int el_pager = 2131362130;
    public static final int empty_view = 2131362133;
    public static final int end = 2131362134;
    public static final int end_padder = 2131362135;
    public static final int error_view = 2131362138;
    public static final int expand_activities_button = 2131362147;
    public static final int expanded_menu = 2131362149;
    public static final int fade = 2131362166;
    /**
     * This lowercase fill (2131362170) is a separate constant from FILL at the top of the table,
     * and fill_parent (2131362172) and filled (2131362174) are separate again. The gaps between
     * them are two each.
     */
    public static final int fill = 2131362170;
    public static final int fill_parent = 2131362172;
    public static final int filled = 2131362174;
    public static final int fixed = 2131362176;
    public static final int fl_root = 2131362180;
    public static final int flashLightIv = 2131362181;
    public static final int flashLightLayout = 2131362182;
    public static final int flashLightTv = 2131362183;
    public static final int flip = 2131362184;
    public static final int floating = 2131362185;
    public static final int forever = 2131362186;
    public static final int fullWebView = 2131362192;
    public static final int g_video = 2131362193;
    public static final int ghost_view = 2131362194;
    public static final int ghost_view_holder = 2131362195;
    public static final int glide_custom_view_target_tag = 2131362196;
    public static final int gone = 2131362197;
    public static final int group_divider = 2131362200;
    public static final int hardware = 2131362205;
    public static final int headerLayout = 2131362207;
    public static final int height = 2131362208;
    public static final int history_item = 2131362210;
    public static final int home = 2131362211;
    public static final int homeAsUp = 2131362212;
    public static final int honorRequest = 2131362215;
    public static final int horizontal = 2131362216;
    public static final int hour = 2131362217;
    public static final int icon = 2131362219;
    public static final int icon_group = 2131362222;
    public static final int icon_reload_btn = 2131362223;
    public static final int icon_wifi_image = 2131362224;
    public static final int id_circle_menu_item_image = 2131362225;
    public static final int id_circle_menu_item_text = 2131362226;
    public static final int id_tag_autolayout_margin = 2131362227;
    public static final int id_tag_autolayout_padding = 2131362228;
    public static final int id_tag_autolayout_size = 2131362229;
    public static final int ifRoom = 2131362230;
    public static final int ignore = 2131362231;
    public static final int ignoreRequest = 2131362232;
    public static final int image = 2131362233;
    public static final int imgBack = 2131362235;
    public static final int imgFinish = 2131362236;
    public static final int imgRichpushBtnBack = 2131362237;
    public static final int imgView = 2131362238;
    public static final int img_iv = 2131362239;
    public static final int img_line = 2131362240;
    public static final int info = 2131362248;
    public static final int invisible = 2131362274;
    public static final int italic = 2131362317;
    public static final int item = 2131362318;
    public static final int item_touch_helper_previous_elevation = 2131362334;
    public static final int iv_album_content_button = 2131362341;
    public static final int iv_album_content_image = 2131362342;
    public static final int iv_display_vp = 2131362354;
    public static final int iv_empty = 2131362356;
    public static final int iv_gallery_preview_image = 2131362360;
    public static final int iv_icon = 2131362362;
    public static final int iv_left = 2131362365;
    public static final int iv_network_error = 2131362370;
    public static final int iv_play = 2131362378;
    public static final int iv_right_arrow = 2131362386;
    public static final int iv_right_edit_arrow = 2131362387;
    public static final int iv_video = 2131362397;
    public static final int iv_video_delete = 2131362398;
    public static final int jumpToEnd = 2131362399;
    public static final int jumpToStart = 2131362400;
    public static final int lLayout_bg = 2131362402;
    public static final int labeled = 2131362403;
    public static final int largeLabel = 2131362405;
    public static final int large_video_view_layout = 2131362406;
    public static final int layout = 2131362407;
    public static final int layoutBack = 2131362408;
    public static final int layout_bottom = 2131362409;
    public static final int layout_layer = 2131362414;
    public static final int layout_loading = 2131362415;
    public static final int layout_version_2 = 2131362416;
    public static final int left = 2131362417;
    /**
     * line1 and line3 are adjacent values, 2131362418 and 2131362419, and no line2 is declared. A
     * value cannot be worked out by adding the difference between the suffixes.
     */
    public static final int line1 = 2131362418;
    public static final int line3 = 2131362419;
    public static final int line_alert = 2131362420;
    public static final int linear = 2131362421;
    public static final int linearLayout_bottom = 2131362422;
    public static final int listMode = 2131362423;
    public static final int list_item = 2131362424;
    public static final int ll_empty_view = 2131362442;
    public static final int ll_network_error_view = 2131362450;
    public static final int ll_prpperty_pic = 2131362453;
    public static final int ll_root = 2131362455;
    public static final int loAlertButtons = 2131362458;
    public static final int loAlertHeader = 2131362459;
    public static final int load_more_load_end_view = 2131362460;
    public static final int load_more_load_fail_view = 2131362461;
    public static final int load_more_loading_view = 2131362462;
    public static final int loading_progress = 2131362463;
    public static final int loading_text = 2131362464;
    public static final int loading_view = 2131362465;
    public static final int lottie_layer_name = 2131362478;
    public static final int mainframe_error_container_id = 2131362480;
    public static final int mainframe_error_viewsub_id = 2131362481;
    public static final int margin = 2131362482;
    public static final int marginBottom = 2131362483;
    public static final int marginLeft = 2131362484;
    public static final int marginRight = 2131362485;
    public static final int marginTop = 2131362486;
    public static final int masked = 2131362488;
    public static final int match_parent = 2131362489;
    public static final int maxHeight = 2131362490;
    public static final int maxWidth = 2131362491;
    public static final int media_actions = 2131362492;
    public static final int message = 2131362496;
    public static final int middle = 2131362497;
    public static final int min = 2131362498;
    public static final int minHeight = 2131362499;
    public static final int minWidth = 2131362500;
    public static final int mini = 2131362501;
    public static final int monitor_btn_hangup = 2131362531;
    public static final int monitor_btn_openlock = 2131362532;
    public static final int monitor_btn_voice = 2131362533;
    public static final int monitor_calling_door = 2131362534;
    public static final int monitor_frame_hangup = 2131362535;
    public static final int monitor_iv_capture = 2131362536;
    public static final int monitor_linear_hangup = 2131362537;
    public static final int monitor_surface_video = 2131362538;
    public static final int monitor_surface_video_layout = 2131362539;
    public static final int monitor_tv_callstate = 2131362540;
    public static final int monitor_tv_dooropen = 2131362541;
    public static final int month = 2131362542;
    public static final int month_grid = 2131362543;
    public static final int month_navigation_bar = 2131362544;
    public static final int month_navigation_fragment_toggle = 2131362545;
    public static final int month_navigation_next = 2131362546;
    public static final int month_navigation_previous = 2131362547;
    public static final int month_title = 2131362548;
    public static final int motion_base = 2131362549;
    public static final int mtrl_calendar_day_selector_frame = 2131362550;
    public static final int mtrl_calendar_days_of_week = 2131362551;
    public static final int mtrl_calendar_frame = 2131362552;
    public static final int mtrl_calendar_main_pane = 2131362553;
    public static final int mtrl_calendar_months = 2131362554;
    public static final int mtrl_calendar_selection_frame = 2131362555;
    public static final int mtrl_calendar_text_input_frame = 2131362556;
    public static final int mtrl_calendar_year_selector_frame = 2131362557;
    public static final int mtrl_card_checked_layer_id = 2131362558;
    public static final int mtrl_child_content_container = 2131362559;
    public static final int mtrl_internal_children_alpha_tag = 2131362560;
    public static final int mtrl_motion_snapshot_view = 2131362561;
    public static final int mtrl_picker_fullscreen = 2131362562;
    public static final int mtrl_picker_header = 2131362563;
    public static final int mtrl_picker_header_selection_text = 2131362564;
    public static final int mtrl_picker_header_title_and_selection = 2131362565;
    public static final int mtrl_picker_header_toggle = 2131362566;
    public static final int mtrl_picker_text_input_date = 2131362567;
    public static final int mtrl_picker_text_input_range_end = 2131362568;
    public static final int mtrl_picker_text_input_range_start = 2131362569;
    public static final int mtrl_picker_title_text = 2131362570;
    public static final int multiple_state_view = 2131362571;
    public static final int multiply = 2131362572;
    public static final int multiply_display_ll = 2131362573;
    public static final int name = 2131362574;
    public static final int navigation_header_container = 2131362576;
    public static final int net_check = 2131362578;
    public static final int net_connection_fail = 2131362579;
    public static final int never = 2131362580;
    public static final int no = 2131362581;
    public static final int no_network_view = 2131362583;
    /**
     * The lowercase none here is not NONE near the top, and the two values are 777 apart
     * (2131362584 against 2131361807).
     */
    public static final int none = 2131362584;
    public static final int normal = 2131362585;
    public static final int notification_background = 2131362588;
    public static final int notification_main_column = 2131362589;
    public static final int notification_main_column_container = 2131362590;
    public static final int number = 2131362592;
    public static final int numberPassword = 2131362593;
    public static final int off = 2131362602;
    public static final int on = 2131362603;
    public static final int open_door = 2131362604;
    /**
     * options1 to options3 are consecutive (2131362607 to 2131362609). optionspicker follows at
     * 2131362610 because the digit 1 sorts before the letter p.
     */
    public static final int options1 = 2131362607;
    public static final int options2 = 2131362608;
    public static final int options3 = 2131362609;
    public static final int optionspicker = 2131362610;
    public static final int outer_door = 2131362613;
    public static final int outline = 2131362616;
    public static final int outmost_container = 2131362617;
    public static final int packed = 2131362618;
    public static final int padding = 2131362619;
    public static final int paddingBottom = 2131362620;
    public static final int paddingLeft = 2131362621;
    public static final int paddingRight = 2131362622;
    public static final int paddingTop = 2131362623;
    public static final int parallax = 2131362624;
    public static final int parent = 2131362625;
    public static final int parentPanel = 2131362626;
    public static final int parentRelative = 2131362627;
    public static final int parent_matrix = 2131362628;
    public static final int password_toggle = 2131362629;
    public static final int path = 2131362630;
    public static final int pathRelative = 2131362631;
    public static final int percent = 2131362633;
    public static final int phone = 2131362635;
    public static final int pic_iv = 2131362637;
    public static final int picture_iv_default_pic = 2131362638;
    public static final int picture_picker_root = 2131362639;
    public static final int picture_rl_pic = 2131362640;
    public static final int pin = 2131362641;
    public static final int popLayoutId = 2131362642;
    public static final int position = 2131362643;
    public static final int postLayout = 2131362644;
    public static final int pressed = 2131362646;
    public static final int preview_view = 2131362647;
    public static final int progress = 2131362653;
    public static final int progress_bar = 2131362654;
    public static final int progress_circular = 2131362655;
    public static final int progress_horizontal = 2131362656;
    public static final int progress_text = 2131362657;
    public static final int property_iv_default_pic = 2131362660;
    public static final int property_rl_pic = 2131362661;
    public static final int pushPrograssBar = 2131362662;
    public static final int push_notification_banner_icon = 2131362663;
    public static final int push_notification_banner_img = 2131362664;
    public static final int push_notification_banner_layout = 2131362665;
    public static final int push_notification_big_icon = 2131362666;
    public static final int push_notification_content = 2131362667;
    public static final int push_notification_content_one_line = 2131362668;
    public static final int push_notification_date = 2131362669;
    public static final int push_notification_dot = 2131362670;
    public static final int push_notification_fb_content = 2131362671;
    /**
     * The four no_like entries take four consecutive values, 2131362672 to 2131362675, directly
     * after push_notification_fb_content at 2131362671.
     */
    public static final int push_notification_fb_content_no_like1 = 2131362672;
    public static final int push_notification_fb_content_no_like2 = 2131362673;
    public static final int push_notification_fb_content_no_like3 = 2131362674;
    public static final int push_notification_fb_content_no_like4 = 2131362675;
    public static final int push_notification_for_bottom_margin = 2131362676;
    public static final int push_notification_header_expand = 2131362677;
    public static final int push_notification_header_neg_fb = 2131362678;
    public static final int push_notification_layout_lefttop = 2131362679;
    public static final int push_notification_layout_time = 2131362680;
    public static final int push_notification_main_layout = 2131362681;
    public static final int push_notification_null = 2131362682;
    public static final int push_notification_small_icon = 2131362683;
    public static final int push_notification_style_1 = 2131362684;
    public static final int push_notification_style_1_banner_icon = 2131362685;
    public static final int push_notification_style_1_big_icon = 2131362686;
    public static final int push_notification_style_1_content = 2131362687;
    public static final int push_notification_style_1_date = 2131362688;
    public static final int push_notification_style_1_main_layout = 2131362689;
    public static final int push_notification_style_1_title = 2131362690;
    public static final int push_notification_style_default = 2131362691;
    public static final int push_notification_sub_title = 2131362692;
    public static final int push_notification_title = 2131362693;
    public static final int push_root_view = 2131362694;
    public static final int radio = 2131362695;
    public static final int rb_gallery_preview_check = 2131362698;
    public static final int rc_video = 2131362699;
    public static final int recordVideo = 2131362700;
    public static final int rectangles = 2131362701;
    public static final int recycler_view = 2131362702;
    public static final int refresh_layout = 2131362703;
    public static final int reject = 2131362704;
    public static final int reject_voice = 2131362705;
    public static final int reload_view = 2131362706;
    public static final int restart = 2131362715;
    public static final int reverse = 2131362717;
    public static final int reverseSawtooth = 2131362718;
    public static final int right = 2131362719;
    public static final int right_icon = 2131362720;
    public static final int right_side = 2131362721;
    public static final int rlRichpushTitleBar = 2131362722;
    public static final int rl_container = 2131362726;
    public static final int rl_edit = 2131362728;
    public static final int road_address = 2131362735;
    public static final int root_rl = 2131362737;
    public static final int rounded = 2131362738;
    public static final int row_index_key = 2131362739;
    public static final int rv_content_list = 2131362741;
    public static final int rv_data = 2131362742;
    public static final int rv_topbar = 2131362746;
    public static final int save_non_transition_alpha = 2131362747;
    public static final int save_overlay_view = 2131362748;
    public static final int sawtooth = 2131362749;
    /**
     * This lowercase scale is distinct from Scale near the top of the table. Names that differ
     * only in letter case never share a value here.
     */
    public static final int scale = 2131362750;
    public static final int screen = 2131362751;
    public static final int scrollIndicatorDown = 2131362753;
    public static final int scrollIndicatorUp = 2131362754;
    public static final int scrollView = 2131362755;
    public static final int scrollable = 2131362756;
    public static final int search_badge = 2131362757;
    public static final int search_bar = 2131362758;
    public static final int search_button = 2131362759;
    public static final int search_close_btn = 2131362760;
    public static final int search_edit_frame = 2131362761;
    public static final int search_go_btn = 2131362763;
    public static final int search_mag_icon = 2131362764;
    public static final int search_plate = 2131362765;
    public static final int search_src_text = 2131362766;
    public static final int search_voice_btn = 2131362767;
    public static final int second = 2131362768;
    public static final int select_dialog_listview = 2131362769;
    public static final int select_list_item_city = 2131362770;
    public static final int select_list_item_proname = 2131362771;
    public static final int selected = 2131362773;
    public static final int self_dialog_layout = 2131362774;
    public static final int server_center = 2131362775;
    public static final int share_qq = 2131362788;
    public static final int share_sms = 2131362789;
    public static final int share_wechat = 2131362790;
    public static final int shortcut = 2131362791;
    public static final int showCustom = 2131362792;
    public static final int showHome = 2131362793;
    public static final int showTitle = 2131362794;
    public static final int sin = 2131362795;
    public static final int size = 2131362796;
    public static final int slide = 2131362799;
    public static final int smallLabel = 2131362800;
    public static final int small_video_view_layout = 2131362801;
    public static final int snackbar_action = 2131362803;
    public static final int snackbar_text = 2131362804;
    public static final int software = 2131362807;
    public static final int spacer = 2131362812;
    public static final int spline = 2131362813;
    public static final int split_action_bar = 2131362814;
    public static final int spread = 2131362815;
    public static final int spread_inside = 2131362816;
    public static final int square = 2131362817;
    public static final int src_atop = 2131362818;
    public static final int src_in = 2131362819;
    public static final int src_over = 2131362820;
    public static final int standard = 2131362821;
    public static final int start = 2131362822;
    public static final int startHorizontal = 2131362823;
    public static final int startVertical = 2131362824;
    public static final int staticLayout = 2131362825;
    public static final int staticPostLayout = 2131362826;
    public static final int status_bar_latest_event_content = 2131362827;
    public static final int stop = 2131362828;
    public static final int stretch = 2131362829;
    public static final int submenuarrow = 2131362830;
    public static final int submit_area = 2131362831;
    public static final int surface_view = 2131362833;
    public static final int swipe_content = 2131362835;
    public static final int swipe_left = 2131362836;
    public static final int swipe_right = 2131362837;
    public static final int switch_video = 2131362838;
    public static final int tabMode = 2131362839;
    public static final int tab_item_tv = 2131362840;
    public static final int tab_layout = 2131362841;
    public static final int tag_accessibility_actions = 2131362842;
    public static final int tag_accessibility_clickable_spans = 2131362843;
    public static final int tag_accessibility_heading = 2131362844;
    public static final int tag_accessibility_pane_title = 2131362845;
    public static final int tag_key_data = 2131362846;
    public static final int tag_key_position = 2131362847;
    public static final int tag_screen_reader_focusable = 2131362848;
    public static final int tag_transition_group = 2131362849;
    public static final int tag_unhandled_key_event_manager = 2131362850;
    public static final int tag_unhandled_key_listeners = 2131362851;
    public static final int test_checkbox_android_button_tint = 2131362852;
    public static final int test_checkbox_app_button_tint = 2131362853;
    public static final int test_radiobutton_android_button_tint = 2131362854;
    public static final int test_radiobutton_app_button_tint = 2131362855;
    public static final int text = 2131362856;
    public static final int text2 = 2131362857;
    public static final int textPassword = 2131362859;
    public static final int textSize = 2131362860;
    public static final int textSpacerNoButtons = 2131362861;
    public static final int textSpacerNoTitle = 2131362862;
    public static final int text_input_end_icon = 2131362864;
    public static final int text_input_start_icon = 2131362865;
    public static final int textinput_counter = 2131362866;
    public static final int textinput_error = 2131362867;
    public static final int textinput_helper_text = 2131362868;
    public static final int textinput_placeholder = 2131362869;
    public static final int textinput_prefix_text = 2131362870;
    public static final int textinput_suffix_text = 2131362871;
    public static final int time = 2131362873;
    public static final int timepicker = 2131362875;
    public static final int tip = 2131362876;
    public static final int title = 2131362877;
    public static final int title2_lay = 2131362878;
    public static final int title2_lay_new = 2131362879;
    public static final int titleDividerNoCustom = 2131362880;
    public static final int title_back_iv = 2131362881;
    public static final int title_bar = 2131362882;
    public static final int title_lay = 2131362883;
    public static final int title_line = 2131362884;
    public static final int title_line_new = 2131362885;
    public static final int title_template = 2131362886;
    public static final int toast_custom_iv = 2131362887;
    public static final int toast_custom_tv = 2131362888;
    public static final int toolbar = 2131362890;
    public static final int top = 2131362891;
    public static final int topPanel = 2131362892;
    public static final int top_back = 2131362894;
    public static final int top_back_img = 2131362895;
    /**
     * The _new names interleave with their plain counterparts because of the text order.
     * top_back_img (2131362895) is followed by top_back_img_new (2131362896) and then top_back_new
     * (2131362897), so a name with _new is not always one above its plain form.
     */
    public static final int top_back_img_new = 2131362896;
    public static final int top_back_new = 2131362897;
    public static final int top_btn = 2131362898;
    public static final int top_btn_new = 2131362899;
    public static final int top_record = 2131362900;
    public static final int top_record_new = 2131362901;
    public static final int top_second_title_new = 2131362902;
    public static final int top_title = 2131362903;
    public static final int top_title_new = 2131362904;
    public static final int touch_outside = 2131362907;
    public static final int transition_current_scene = 2131362911;
    public static final int transition_layout_save = 2131362912;
    public static final int transition_position = 2131362913;
    public static final int transition_scene_layoutid_cache = 2131362914;
    public static final int transition_transform = 2131362915;
    public static final int triangle = 2131362916;
    public static final int tvAlert = 2131362917;
    public static final int tvAlertCancel = 2131362918;
    public static final int tvAlertMsg = 2131362919;
    public static final int tvAlertTitle = 2131362920;
    public static final int tvRichpushTitle = 2131362921;
    public static final int tvTitle = 2131362922;
    public static final int tv_attribute = 2131362927;
    public static final int tv_cancel = 2131362933;
    public static final int tv_confirm = 2131362940;
    public static final int tv_duration = 2131362946;
    public static final int tv_empty_content = 2131362947;
    public static final int tv_gallery_preview_title = 2131362951;
    public static final int tv_left = 2131362956;
    public static final int tv_load_more_message = 2131362957;
    public static final int tv_message = 2131362961;
    public static final int tv_name = 2131362971;
    public static final int tv_network_error_content = 2131362972;
    public static final int tv_pic_tip = 2131362992;
    public static final int tv_prompt = 2131362995;
    public static final int tv_property = 2131362996;
    public static final int tv_select_camera = 2131363013;
    public static final int tv_select_gallery = 2131363014;
    public static final int tv_text = 2131363023;
    public static final int tv_title = 2131363031;
    /**
     * tv_video_tip and tv_video_tip2 are neighbours (2131363039 and 2131363040). txt_msg then
     * jumps to 2131363046.
     */
    public static final int tv_video_tip = 2131363039;
    public static final int tv_video_tip2 = 2131363040;
    public static final int txt_msg = 2131363046;
    public static final int txt_title = 2131363047;
    public static final int unchecked = 2131363048;
    public static final int uniform = 2131363049;
    public static final int unlabeled = 2131363050;
    public static final int up = 2131363051;
    public static final int useLogo = 2131363052;
    public static final int user_face = 2131363053;
    public static final int user_info_cloud_item = 2131363054;
    public static final int user_info_cloud_proname = 2131363055;
    public static final int user_info_cloud_switch = 2131363056;
    public static final int user_name = 2131363064;
    public static final int v = 2131363066;
    public static final int v21 = 2131363067;
    public static final int vertical = 2131363073;
    public static final int videoView = 2131363074;
    public static final int video_icon = 2131363076;
    public static final int video_play = 2131363077;
    public static final int video_time = 2131363078;
    public static final int video_view = 2131363079;
    public static final int video_view_rl = 2131363080;
    public static final int video_wait_call = 2131363081;
    public static final int videocall_answer = 2131363082;
    public static final int videocall_answer_liner = 2131363083;
    public static final int videocall_btn_liner = 2131363084;
    public static final int videocall_door_name = 2131363085;
    public static final int videocall_refuse = 2131363086;
    /**
     * viewStubHorizontal and viewStubVertical are one apart (2131363090 and 2131363091), ordered
     * by the letters H and V.
     */
    public static final int viewStubHorizontal = 2131363090;
    public static final int viewStubVertical = 2131363091;
    public static final int view_line = 2131363117;
    public static final int view_offset_helper = 2131363122;
    public static final int view_pager = 2131363125;
    public static final int viewfinder_view = 2131363144;
    public static final int viewstub_webview_error = 2131363145;
    public static final int visible = 2131363146;
    public static final int wait_join_talk_text = 2131363151;
    public static final int wall_recycler_view = 2131363152;
    public static final int web_parent_layout_id = 2131363153;
    public static final int webview_pb = 2131363154;
    public static final int widdog_opendoor_layout = 2131363163;
    public static final int widdog_voice_layout = 2131363164;
    public static final int width = 2131363165;
    public static final int withText = 2131363166;
    public static final int withinBounds = 2131363167;
    public static final int wrap = 2131363168;
    public static final int wrap_content = 2131363169;
    public static final int wvPopwin = 2131363170;
    public static final int year = 2131363171;
    public static final int yes = 2131363172;
    public static final int z_custom_text_view = 2131363175;
    public static final int z_loading = 2131363176;
    public static final int z_loading_view = 2131363177;
    /**
     * This is the largest value in the table, 2131363178. It stays below Integer.MAX_VALUE
     * (2147483647) by 16120469, so every constant here is a positive int and none wraps to a
     * negative number when compared or stored.
     */
    public static final int zero_corner_chip = 2131363178;

    /**
     * The private empty constructor blocks instantiation from other classes. Every member is
     * static, so an instance would carry nothing.
     */
    private R$id() {
    }
}
