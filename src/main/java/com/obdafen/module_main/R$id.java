/*
 * Defines a set of named integer identifiers as compile-time constants, one public static final
 * int per name, inside a final holder class that has no state and no methods. Every value shares
 * the upper 16 bits 0x7f0a and differs only in its lower 16 bits, which range from 0x0001 to
 * 0x056a, so all of them are positive and none is zero. The declarations largely follow the
 * character-code order of their names: digits before uppercase letters, uppercase letters before
 * the underscore, and the underscore before lowercase letters. The lower halves climb along with
 * that order but skip some numbers. No call order or shared mutable data is involved; a reader
 * only ever takes a value.
 */
package com.obdafen.module_main;

/**
 * Final and given only a private constructor, so it cannot be subclassed and cannot be
 * instantiated from other classes. Each field is static final with a constant initializer, which
 * makes it a constant variable in Java terms: javac copies the number into every class that names
 * it, and reading it does not trigger initialization of this class. A class compiled against an
 * older value keeps that older number until it is recompiled itself, so after changing any value
 * here, rebuild everything that refers to it.
 */
public final class R$id {
  /**
   * Lowest value declared here. 0x7f0a0000 equals 32522 × 65536 = 2131361792, so this constant is
   * 2131361793 in decimal, the form a log or debugger often prints. No constant in this class has
   * a low half of 0, so a check against 0 (the platform's empty resource value) or against
   * View.NO_ID (-1) never matches any of these names.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * Follows BOTTOM_START (0x7f0a0002) even though a case-insensitive sort would put "Bas" ahead of
   * "BOT": the comparison is by character code, and 'O' (0x4F) is lower than 'a' (0x61). Code that
   * wants to list these names in value order needs the same case-sensitive comparison that
   * String.compareTo uses, not compareToIgnoreCase.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

  /**
   * The low half jumps from 0x0006 on the line above to 0x0008 here, and 0x7f0a0007 is not
   * assigned to any name in this class. Gaps like this recur throughout, so an id must never be
   * derived from a neighbour by adding or subtracting one.
   */
  public static final int FILL = 0x7f0a0008;

  public static final int FixedBehind = 0x7f0a000a;

  public static final int FixedFront = 0x7f0a000b;

  public static final int MULTI = 0x7f0a000d;

  public static final int MatchLayout = 0x7f0a000e;

  /**
   * NONE (0x7f0a000f) and the lowercase none further down (0x7f0a0318) are distinct fields with
   * distinct values, because Java names are case-sensitive; FILL/fill and Scale/scale form the
   * same kind of pair. Writing one in place of the other compiles without complaint yet yields a
   * different number, so the exact case matters whenever a reference is edited.
   */
  public static final int NONE = 0x7f0a000f;

  public static final int NO_DEBUG = 0x7f0a0010;

  public static final int SHOW_ALL = 0x7f0a0012;

  public static final int SHOW_PATH = 0x7f0a0013;

  public static final int SHOW_PROGRESS = 0x7f0a0014;

  public static final int SINGLE = 0x7f0a0015;

  public static final int SINGLE_IRREVOCABLY = 0x7f0a0016;

  public static final int STROKE = 0x7f0a0017;

  /**
   * Sorts after STROKE because the second characters compare 'T' (0x54) against 'c' (0x63), and
   * the values follow suit: STROKE is 0x...0017 and this one is 0x...0019. No name in this class
   * holds 0x7f0a0018.
   */
  public static final int Scale = 0x7f0a0019;

  public static final int TOP_END = 0x7f0a001a;

  public static final int TOP_START = 0x7f0a001b;

  /**
   * Last name that begins with an uppercase letter. The next field, which begins in lowercase,
   * continues at 0x7f0a001d rather than starting a new range, so the case of the first letter does
   * not select a separate block of values.
   */
  public static final int Translate = 0x7f0a001c;

  /**
   * 异地登录
   */
  public static final int abnormal_login = 0x7f0a001d;

  /**
   * 异地登录
   */
  public static final int abnormal_login_linear = 0x7f0a001e;

  /**
   * 协议内容
   */
  public static final int about_agreement_autoLink = 0x7f0a001f;

  /**
   * Sits between about_agreement_autoLink and about_is_new_version because 'c' falls between 'a'
   * and 'i'. The six about_ names occupy the unbroken run 0x7f0a001f through 0x7f0a0024, one value
   * each.
   */
  public static final int about_checked_new_version = 0x7f0a0020;

  /**
   * 最新版本
   */
  public static final int about_is_new_version = 0x7f0a0021;

  /**
   * 更新内容
   */
  public static final int about_new_version_update = 0x7f0a0022;

  /**
   * 版本状态
   */
  public static final int about_not_version = 0x7f0a0023;

  public static final int about_user_autoLink = 0x7f0a0024;

  public static final int accelerate = 0x7f0a0025;

  /**
   * accelerate on the line above holds 0x...0025 and this name holds 0x...0027. The value
   * 0x7f0a0026 is skipped, another place where neighbouring names do not differ by exactly one.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0027;

  /**
   * First of 32 names with numeric suffixes 0 to 31, which fill the unbroken run 0x7f0a0028 to
   * 0x7f0a0047. The suffixes are ordered as text, not as numbers: _1 is 0x...0029 and _10 comes
   * next at 0x...002a, because a string that is a prefix of another sorts first and '1' is below
   * '2'. A suffix n therefore cannot be mapped to base + n.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0028;

  public static final int accessibility_custom_action_1 = 0x7f0a0029;

  public static final int accessibility_custom_action_10 = 0x7f0a002a;

  public static final int accessibility_custom_action_11 = 0x7f0a002b;

  public static final int accessibility_custom_action_12 = 0x7f0a002c;

  public static final int accessibility_custom_action_13 = 0x7f0a002d;

  public static final int accessibility_custom_action_14 = 0x7f0a002e;

  public static final int accessibility_custom_action_15 = 0x7f0a002f;

  public static final int accessibility_custom_action_16 = 0x7f0a0030;

  public static final int accessibility_custom_action_17 = 0x7f0a0031;

  public static final int accessibility_custom_action_18 = 0x7f0a0032;

  public static final int accessibility_custom_action_19 = 0x7f0a0033;

  /**
   * Suffix 2 is the thirteenth entry of the run, after 0, 1 and 10 through 19, so its value is
   * 0x7f0a0028 + 12 = 0x7f0a0034, not 0x7f0a0028 + 2. That other value, 0x7f0a002a, belongs to
   * suffix 10.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0034;

  public static final int accessibility_custom_action_20 = 0x7f0a0035;

  public static final int accessibility_custom_action_21 = 0x7f0a0036;

  public static final int accessibility_custom_action_22 = 0x7f0a0037;

  public static final int accessibility_custom_action_23 = 0x7f0a0038;

  public static final int accessibility_custom_action_24 = 0x7f0a0039;

  public static final int accessibility_custom_action_25 = 0x7f0a003a;

  public static final int accessibility_custom_action_26 = 0x7f0a003b;

  public static final int accessibility_custom_action_27 = 0x7f0a003c;

  public static final int accessibility_custom_action_28 = 0x7f0a003d;

  public static final int accessibility_custom_action_29 = 0x7f0a003e;

  public static final int accessibility_custom_action_3 = 0x7f0a003f;

  public static final int accessibility_custom_action_30 = 0x7f0a0040;

  public static final int accessibility_custom_action_31 = 0x7f0a0041;

  public static final int accessibility_custom_action_4 = 0x7f0a0042;

  public static final int accessibility_custom_action_5 = 0x7f0a0043;

  public static final int accessibility_custom_action_6 = 0x7f0a0044;

  public static final int accessibility_custom_action_7 = 0x7f0a0045;

  public static final int accessibility_custom_action_8 = 0x7f0a0046;

  /**
   * Closes the run at 0x7f0a0047, which is 2131361863 in decimal (0x47 is 71, added to
   * 2131361792).
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0047;

  /**
   * action0 sorts before action_bar because '0' (0x30) is below '_' (0x5F). It sorts after every
   * accessibility_ name because the third characters compare 'c' against 't'. Its value 0x7f0a0057
   * is 16 above the 0x7f0a0047 that ends the previous run, leaving the fifteen values 0x0048
   * through 0x0056 without a name here.
   */
  public static final int action0 = 0x7f0a0057;

  public static final int action_bar = 0x7f0a0058;

  public static final int action_bar_activity_content = 0x7f0a0059;

  public static final int action_bar_container = 0x7f0a005a;

  public static final int action_bar_root = 0x7f0a005b;

  public static final int action_bar_spinner = 0x7f0a005c;

  public static final int action_bar_subtitle = 0x7f0a005d;

  public static final int action_bar_title = 0x7f0a005e;

  public static final int action_container = 0x7f0a005f;

  public static final int action_context_bar = 0x7f0a0060;

  public static final int action_divider = 0x7f0a0061;

  public static final int action_image = 0x7f0a0062;

  public static final int action_menu_divider = 0x7f0a0063;

  public static final int action_menu_presenter = 0x7f0a0064;

  public static final int action_mode_bar = 0x7f0a0065;

  public static final int action_mode_bar_stub = 0x7f0a0066;

  public static final int action_mode_close_button = 0x7f0a0067;

  public static final int action_text = 0x7f0a0068;

  /**
   * Comes after action_text (0x...0068) and before actions (0x...006a). After the common prefix
   * "action", '_' (0x5F) sorts before 'b' (0x62), and 'b' sorts before 's'.
   */
  public static final int actionbarLayoutId = 0x7f0a0069;

  public static final int actions = 0x7f0a006a;

  public static final int activity_chooser_view_content = 0x7f0a006c;

  public static final int add = 0x7f0a006d;

  public static final int agentweb_webview_id = 0x7f0a006e;

  /**
   * albumIv (0x...006f), albumLayout (0x...0070) and album_menu_camera_image (0x...0071) show how
   * the characters after a shared prefix are ranked: 'I' (0x49) comes before 'L' (0x4C), and both
   * come before '_' (0x5F).
   */
  public static final int albumIv = 0x7f0a006f;

  public static final int albumLayout = 0x7f0a0070;

  public static final int album_menu_camera_image = 0x7f0a0071;

  public static final int album_menu_camera_video = 0x7f0a0072;

  public static final int album_menu_finish = 0x7f0a0073;

  public static final int alertButtonListView = 0x7f0a0074;

  public static final int alertTitle = 0x7f0a0075;

  public static final int aligned = 0x7f0a0076;

  public static final int always = 0x7f0a0078;

  public static final int animateToEnd = 0x7f0a0079;

  public static final int animateToStart = 0x7f0a007a;

  public static final int answer = 0x7f0a007b;

  public static final int answer_end = 0x7f0a007c;

  public static final int answer_left = 0x7f0a007d;

  public static final int answer_right = 0x7f0a007e;

  public static final int answer_voice = 0x7f0a007f;

  public static final int app_bar_layout = 0x7f0a0080;

  public static final int asConfigured = 0x7f0a0081;

  public static final int async = 0x7f0a0082;

  public static final int auto = 0x7f0a0083;

  public static final int autoComplete = 0x7f0a0084;

  public static final int autoCompleteToEnd = 0x7f0a0085;

  public static final int autoCompleteToStart = 0x7f0a0086;

  public static final int automatic = 0x7f0a0087;

  public static final int backIv = 0x7f0a0089;

  public static final int banner_body = 0x7f0a008b;

  public static final int banner_content_root = 0x7f0a008c;

  /**
   * If this value is passed as the key of View.setTag(int, Object), the platform requires an
   * application resource id and rejects keys whose top byte is below 2. This value's top byte is
   * 0x7f, so it passes that check, and so do banner_pos_key, row_index_key and the tag_ names
   * further down, since they share the same upper half.
   */
  public static final int banner_data_key = 0x7f0a008d;

  public static final int banner_image = 0x7f0a008e;

  public static final int banner_image_only = 0x7f0a008f;

  public static final int banner_pos_key = 0x7f0a0090;

  public static final int banner_root = 0x7f0a0091;

  public static final int banner_text_container = 0x7f0a0092;

  public static final int banner_title = 0x7f0a0093;

  public static final int base_content = 0x7f0a0095;

  /**
   * base_dialog_cancel_tv through base_dialog_warning_tv take the eight consecutive values
   * 0x...0096 to 0x...009d. They are ordered by the text after "base_dialog_": cancel, close and
   * confirm ('a' < 'l' < 'o'), then et, img, info, title and warning.
   */
  public static final int base_dialog_cancel_tv = 0x7f0a0096;

  public static final int base_dialog_close_iv = 0x7f0a0097;

  public static final int base_dialog_confirm_tv = 0x7f0a0098;

  public static final int base_dialog_et = 0x7f0a0099;

  public static final int base_dialog_img_iv = 0x7f0a009a;

  public static final int base_dialog_info_tv = 0x7f0a009b;

  public static final int base_dialog_title = 0x7f0a009c;

  public static final int base_dialog_warning_tv = 0x7f0a009d;

  public static final int base_ll = 0x7f0a009e;

  public static final int baseline = 0x7f0a009f;

  public static final int beginning = 0x7f0a00a1;

  /**
   * The value jumps from beginning's 0x...00a1 to 0x...00a7, so the five values 0x7f0a00a2 to
   * 0x7f0a00a6 belong to no name in this class.
   */
  public static final int blocking = 0x7f0a00a7;

  public static final int bottom = 0x7f0a00a8;

  public static final int bottomLayout = 0x7f0a00a9;

  /**
   * 底部布局线
   */
  public static final int bottom_line = 0x7f0a00ab;

  public static final int bottom_view = 0x7f0a00ac;

  public static final int bounce = 0x7f0a00ad;

  public static final int btnCancel = 0x7f0a00ae;

  public static final int btnSubmit = 0x7f0a00af;

  public static final int btn_camera_image = 0x7f0a00b0;

  public static final int btn_camera_video = 0x7f0a00b1;

  /**
   * Because these fields are constant variables, any of them can serve as case labels in a switch
   * statement, and javac rejects a switch whose labels repeat a value. btn_neg (0x...00b7) and
   * btn_pos (0x...00b9) can therefore both appear in one switch; 0x...00b8 between them is
   * unassigned.
   */
  public static final int btn_neg = 0x7f0a00b7;

  public static final int btn_pos = 0x7f0a00b9;

  public static final int btn_preview = 0x7f0a00ba;

  public static final int btn_switch_dir = 0x7f0a00bc;

  public static final int buttonPanel = 0x7f0a00bd;

  public static final int call_audio_constraint = 0x7f0a00be;

  public static final int call_listening_constraint = 0x7f0a00c0;

  public static final int call_outer_door = 0x7f0a00c1;

  public static final int call_status = 0x7f0a00c3;

  public static final int call_video_constraint = 0x7f0a00c4;

  public static final int call_waiting_constraint = 0x7f0a00c5;

  public static final int call_wall = 0x7f0a00c6;

  public static final int camera_preview = 0x7f0a00c7;

  public static final int cancel_action = 0x7f0a00c8;

  public static final int cancel_button = 0x7f0a00c9;

  public static final int center = 0x7f0a00ca;

  public static final int chain = 0x7f0a00cf;

  public static final int chanageCamera = 0x7f0a00d1;

  public static final int check_box = 0x7f0a00d2;

  public static final int checkbox = 0x7f0a00d3;

  public static final int checked = 0x7f0a00d5;

  /**
   * 子适配器布局
   */
  public static final int child_item = 0x7f0a00d6;

  /**
   * 子适配器标题
   */
  public static final int child_item_name = 0x7f0a00d7;

  /**
   * 子适配器开关
   */
  public static final int child_item_switch = 0x7f0a00d8;

  /**
   * chip (0x...00d9) is followed by chip1, chip2, chip3 and then chip_group (0x...00dd). A name
   * that is a prefix of another sorts first, and the digits 0x31 to 0x33 sort before '_' (0x5F).
   * The five values are consecutive.
   */
  public static final int chip = 0x7f0a00d9;

  public static final int chip1 = 0x7f0a00da;

  public static final int chip2 = 0x7f0a00db;

  public static final int chip3 = 0x7f0a00dc;

  public static final int chip_group = 0x7f0a00dd;

  public static final int chronometer = 0x7f0a00de;

  public static final int circle_menu_item_liner = 0x7f0a00df;

  /**
   * 头像
   */
  public static final int civ_head = 0x7f0a00e0;

  public static final int cl_content = 0x7f0a00e4;

  public static final int cl_root = 0x7f0a00e7;

  public static final int cl_video = 0x7f0a00e8;

  public static final int clear_text = 0x7f0a00e9;

  public static final int close_video = 0x7f0a00ec;

  public static final int cloud_talk_icon = 0x7f0a00ed;

  public static final int cloud_talk_time = 0x7f0a00ee;

  public static final int collapseActionView = 0x7f0a00ef;

  public static final int common_title_back_iv = 0x7f0a00f0;

  public static final int common_title_name_tv = 0x7f0a00f1;

  public static final int common_title_right_iv = 0x7f0a00f2;

  public static final int common_title_right_tv = 0x7f0a00f3;

  public static final int confirm_button = 0x7f0a0101;

  public static final int container = 0x7f0a0102;

  public static final int content = 0x7f0a0103;

  public static final int contentPanel = 0x7f0a0104;

  public static final int content_container = 0x7f0a0105;

  public static final int content_layout = 0x7f0a0106;

  public static final int coordinator = 0x7f0a0107;

  public static final int cos = 0x7f0a0109;

  public static final int custom = 0x7f0a010a;

  public static final int customPanel = 0x7f0a010b;

  public static final int cut = 0x7f0a010c;

  public static final int cv_root = 0x7f0a010d;

  public static final int date_picker_actions = 0x7f0a010e;

  public static final int day = 0x7f0a010f;

  public static final int debug_view = 0x7f0a0110;

  public static final int decelerate = 0x7f0a0111;

  public static final int decelerateAndComplete = 0x7f0a0112;

  public static final int decor_content_parent = 0x7f0a0113;

  public static final int default_activity_button = 0x7f0a0114;

  public static final int delete = 0x7f0a0115;

  public static final int deltaRelative = 0x7f0a0116;

  public static final int design_bottom_sheet = 0x7f0a0117;

  public static final int design_menu_item_action_area = 0x7f0a0118;

  public static final int design_menu_item_action_area_stub = 0x7f0a0119;

  public static final int design_menu_item_text = 0x7f0a011a;

  public static final int design_navigation_view = 0x7f0a011b;

  /**
   * 差评
   */
  public static final int dialog_bad = 0x7f0a0122;

  public static final int dialog_button = 0x7f0a0124;

  /**
   * 关闭
   */
  public static final int dialog_close = 0x7f0a0126;

  public static final int dialog_general = 0x7f0a0128;

  /**
   * 提示
   */
  public static final int dialog_message = 0x7f0a012b;

  public static final int dialog_message_1 = 0x7f0a012c;

  public static final int dialog_message_2 = 0x7f0a012d;

  public static final int dialog_message_3 = 0x7f0a012e;

  public static final int dialog_message_anonymity = 0x7f0a012f;

  public static final int dialog_message_real_name = 0x7f0a0130;

  public static final int dialog_praise = 0x7f0a0131;

  public static final int dialog_satisfaction_submit_icon = 0x7f0a0132;

  public static final int dialog_submit_close = 0x7f0a0133;

  public static final int dialog_super_praise = 0x7f0a0134;

  public static final int dialog_title = 0x7f0a0136;

  /**
   * 非常不好
   */
  public static final int dialog_very_bad = 0x7f0a0138;

  public static final int disableHome = 0x7f0a013b;

  public static final int disturb_room_rv_list = 0x7f0a013e;

  public static final int divider_content = 0x7f0a013f;

  /**
   * 门口机
   */
  public static final int door_list_item = 0x7f0a0142;

  public static final int down_load_iv = 0x7f0a0143;

  public static final int dragDown = 0x7f0a0144;

  public static final int dragEnd = 0x7f0a0145;

  public static final int dragLeft = 0x7f0a0146;

  public static final int dragRight = 0x7f0a0147;

  public static final int dragStart = 0x7f0a0148;

  public static final int dragUp = 0x7f0a0149;

  public static final int dropdown_menu = 0x7f0a014a;

  public static final int easeIn = 0x7f0a014b;

  public static final int easeInOut = 0x7f0a014c;

  public static final int easeOut = 0x7f0a014d;

  public static final int editText = 0x7f0a014e;

  public static final int edit_query = 0x7f0a014f;

  public static final int edit_view = 0x7f0a0150;

  public static final int edit_view_common = 0x7f0a0151;

  public static final int el_pager = 0x7f0a0152;

  public static final int empty_view = 0x7f0a0155;

  public static final int end = 0x7f0a0156;

  public static final int end_padder = 0x7f0a0157;

  public static final int error_view = 0x7f0a015a;

  public static final int expand_activities_button = 0x7f0a0163;

  public static final int expandable_list_view = 0x7f0a0164;

  public static final int expanded_menu = 0x7f0a0165;

  public static final int fade = 0x7f0a0176;

  /**
   * 意见反馈界面RecycleView
   */
  public static final int feed_back_add_img_rv = 0x7f0a0177;

  /**
   * 描述信息 EditText
   */
  public static final int feed_back_add_info_edit = 0x7f0a0178;

  /**
   * 意见反馈提交按钮
   */
  public static final int feed_back_submit = 0x7f0a0179;

  public static final int fill = 0x7f0a017a;

  public static final int fill_parent = 0x7f0a017c;

  public static final int filled = 0x7f0a017e;

  public static final int fixed = 0x7f0a0180;

  public static final int fl_active = 0x7f0a0181;

  public static final int fl_notify = 0x7f0a0183;

  public static final int fl_root = 0x7f0a0184;

  public static final int flashLightIv = 0x7f0a0185;

  public static final int flashLightLayout = 0x7f0a0186;

  public static final int flashLightTv = 0x7f0a0187;

  public static final int flip = 0x7f0a0188;

  public static final int floating = 0x7f0a0189;

  public static final int forever = 0x7f0a018a;

  public static final int fullWebView = 0x7f0a0190;

  public static final int g_video = 0x7f0a0191;

  public static final int ghost_view = 0x7f0a0192;

  public static final int ghost_view_holder = 0x7f0a0193;

  /**
   * 0x7f0a0194 is 2131362196 in decimal, since 0x194 is 404 and 2131361792 + 404 = 2131362196.
   */
  public static final int glide_custom_view_target_tag = 0x7f0a0194;

  public static final int gone = 0x7f0a0195;

  public static final int group_divider = 0x7f0a0198;

  public static final int group_item_btn = 0x7f0a0199;

  /**
   * 箭头图标
   */
  public static final int group_item_indicator = 0x7f0a019a;

  /**
   * 父适配器标题
   */
  public static final int group_item_name = 0x7f0a019b;

  public static final int hardware = 0x7f0a019d;

  public static final int head = 0x7f0a019e;

  public static final int headerLayout = 0x7f0a019f;

  public static final int height = 0x7f0a01a0;

  public static final int history_item = 0x7f0a01a2;

  public static final int home = 0x7f0a01a3;

  public static final int homeAsUp = 0x7f0a01a4;

  /**
   * 个人信息 退出登陆按钮
   */
  public static final int home_personal_logout = 0x7f0a01a6;

  public static final int honorRequest = 0x7f0a01a7;

  public static final int horizontal = 0x7f0a01a8;

  public static final int hour = 0x7f0a01a9;

  public static final int icon = 0x7f0a01ab;

  public static final int icon_about_logo = 0x7f0a01ac;

  public static final int icon_about_version = 0x7f0a01ad;

  public static final int icon_group = 0x7f0a01ae;

  public static final int icon_reload_btn = 0x7f0a01af;

  public static final int icon_wifi_image = 0x7f0a01b0;

  public static final int id_circle_menu_item_image = 0x7f0a01b1;

  public static final int id_circle_menu_item_text = 0x7f0a01b2;

  public static final int id_tag_autolayout_margin = 0x7f0a01b3;

  public static final int id_tag_autolayout_padding = 0x7f0a01b4;

  public static final int id_tag_autolayout_size = 0x7f0a01b5;

  public static final int ifRoom = 0x7f0a01b6;

  public static final int ignore = 0x7f0a01b7;

  public static final int ignoreRequest = 0x7f0a01b8;

  public static final int image = 0x7f0a01b9;

  public static final int imageView = 0x7f0a01ba;

  public static final int imgBack = 0x7f0a01bb;

  public static final int imgFinish = 0x7f0a01bc;

  public static final int imgRichpushBtnBack = 0x7f0a01bd;

  public static final int imgView = 0x7f0a01be;

  public static final int img_iv = 0x7f0a01bf;

  public static final int img_line = 0x7f0a01c0;

  /**
   * info jumps from img_line's 0x...01c0 to 0x...01c8, skipping seven values. The next name,
   * input_word_number, jumps again to 0x...01e1, skipping the twenty-four values 0x01c9 to 0x01e0.
   */
  public static final int info = 0x7f0a01c8;

  public static final int input_word_number = 0x7f0a01e1;

  public static final int invisible = 0x7f0a01e2;

  /**
   * From invisible at 0x...01e2 to italic at 0x...020d the difference is 0x2b = 43, so the
   * forty-two values in between carry no name in this class.
   */
  public static final int italic = 0x7f0a020d;

  public static final int item = 0x7f0a020e;

  public static final int item_icon = 0x7f0a0212;

  public static final int item_touch_helper_previous_elevation = 0x7f0a021e;

  /**
   * item 活动动图标
   */
  public static final int iv_activity_ico = 0x7f0a0223;

  public static final int iv_album_content_button = 0x7f0a0225;

  public static final int iv_album_content_image = 0x7f0a0226;

  public static final int iv_button = 0x7f0a022a;

  public static final int iv_display_vp = 0x7f0a0232;

  public static final int iv_empty = 0x7f0a0234;

  public static final int iv_face = 0x7f0a0235;

  public static final int iv_four_layout_four = 0x7f0a0236;

  public static final int iv_func = 0x7f0a0237;

  public static final int iv_gallery_preview_image = 0x7f0a0238;

  public static final int iv_home = 0x7f0a0239;

  public static final int iv_icon = 0x7f0a023a;

  public static final int iv_image_banner = 0x7f0a023b;

  public static final int iv_left = 0x7f0a023d;

  public static final int iv_line_layout_four = 0x7f0a023e;

  public static final int iv_more = 0x7f0a0241;

  public static final int iv_network_error = 0x7f0a0242;

  public static final int iv_one_layout_one = 0x7f0a0243;

  public static final int iv_one_layout_three = 0x7f0a0244;

  public static final int iv_one_layout_two = 0x7f0a0245;

  public static final int iv_person = 0x7f0a0248;

  public static final int iv_play = 0x7f0a024a;

  /**
   * 红点
   */
  public static final int iv_red_point = 0x7f0a024e;

  /**
   * item 举报图标
   */
  public static final int iv_report = 0x7f0a0250;

  public static final int iv_right = 0x7f0a0251;

  public static final int iv_right_arrow = 0x7f0a0252;

  public static final int iv_right_edit_arrow = 0x7f0a0253;

  public static final int iv_two_layout_one = 0x7f0a025a;

  public static final int iv_two_layout_three = 0x7f0a025b;

  public static final int iv_two_layout_two = 0x7f0a025c;

  public static final int iv_video = 0x7f0a025d;

  public static final int iv_video_delete = 0x7f0a025e;

  public static final int jumpToEnd = 0x7f0a025f;

  public static final int jumpToStart = 0x7f0a0260;

  public static final int lLayout_bg = 0x7f0a0262;

  public static final int labeled = 0x7f0a0263;

  public static final int largeLabel = 0x7f0a0265;

  public static final int large_video_view_layout = 0x7f0a0266;

  public static final int layout = 0x7f0a0267;

  public static final int layoutBack = 0x7f0a0268;

  public static final int layout_bottom = 0x7f0a0269;

  public static final int layout_guide_bg_four = 0x7f0a026a;

  public static final int layout_guide_bg_one = 0x7f0a026b;

  public static final int layout_guide_bg_three = 0x7f0a026c;

  public static final int layout_guide_bg_two = 0x7f0a026d;

  public static final int layout_layer = 0x7f0a026e;

  public static final int layout_loading = 0x7f0a026f;

  public static final int layout_version_2 = 0x7f0a0270;

  public static final int left = 0x7f0a0271;

  /**
   * line1 (0x...0272) and line3 (0x...0273) are consecutive, and no line2 is declared. A numeric
   * suffix in a name says nothing about the value: line1 + 1 here equals line3.
   */
  public static final int line1 = 0x7f0a0272;

  public static final int line3 = 0x7f0a0273;

  public static final int line_alert = 0x7f0a0274;

  public static final int linear = 0x7f0a0275;

  public static final int linearLayout_bottom = 0x7f0a0276;

  public static final int listMode = 0x7f0a0277;

  public static final int list_item = 0x7f0a0278;

  /**
   * item 活动线布局
   */
  public static final int ll_activity = 0x7f0a027e;

  public static final int ll_base_info = 0x7f0a0280;

  public static final int ll_empty_view = 0x7f0a028a;

  public static final int ll_estate_notice = 0x7f0a028b;

  /**
   * 人脸
   */
  public static final int ll_face_entry = 0x7f0a028d;

  public static final int ll_home = 0x7f0a028e;

  public static final int ll_menu = 0x7f0a0291;

  public static final int ll_network_error_view = 0x7f0a0292;

  public static final int ll_person = 0x7f0a0294;

  public static final int ll_prpperty_pic = 0x7f0a0295;

  /**
   * item 跟布局
   */
  public static final int ll_root = 0x7f0a0297;

  /**
   * item 选中的布局
   */
  public static final int ll_selected_pro = 0x7f0a0298;

  public static final int loAlertButtons = 0x7f0a029a;

  public static final int loAlertHeader = 0x7f0a029b;

  /**
   * load_more_load_end_view, load_more_load_fail_view and load_more_loading_view hold 0x...029c to
   * 0x...029e. load_more_load_ sorts before load_more_loading because '_' (0x5F) is below 'i'
   * (0x69), and end sorts before fail.
   */
  public static final int load_more_load_end_view = 0x7f0a029c;

  public static final int load_more_load_fail_view = 0x7f0a029d;

  public static final int load_more_loading_view = 0x7f0a029e;

  public static final int loading_progress = 0x7f0a029f;

  public static final int loading_text = 0x7f0a02a0;

  public static final int loading_view = 0x7f0a02a1;

  public static final int lottie_layer_name = 0x7f0a02ae;

  public static final int main_sv_container = 0x7f0a02af;

  public static final int mainframe_error_container_id = 0x7f0a02b0;

  public static final int mainframe_error_viewsub_id = 0x7f0a02b1;

  public static final int margin = 0x7f0a02b2;

  public static final int marginBottom = 0x7f0a02b3;

  public static final int marginLeft = 0x7f0a02b4;

  public static final int marginRight = 0x7f0a02b5;

  public static final int marginTop = 0x7f0a02b6;

  /**
   * 公用滚动控件
   */
  public static final int marquee_view = 0x7f0a02b7;

  public static final int masked = 0x7f0a02b8;

  public static final int match_parent = 0x7f0a02b9;

  public static final int maxHeight = 0x7f0a02ba;

  public static final int maxWidth = 0x7f0a02bb;

  public static final int media_actions = 0x7f0a02bc;

  public static final int menu_icon = 0x7f0a02bd;

  public static final int menu_item = 0x7f0a02be;

  public static final int menu_title = 0x7f0a02bf;

  public static final int message = 0x7f0a02c0;

  public static final int middle = 0x7f0a02c1;

  public static final int min = 0x7f0a02c2;

  public static final int minHeight = 0x7f0a02c3;

  public static final int minWidth = 0x7f0a02c4;

  public static final int mini = 0x7f0a02c5;

  /**
   * 个人信息 昵称
   */
  public static final int modify_nikename = 0x7f0a02dd;

  /**
   * 个人信息 昵称提交
   */
  public static final int modify_nikename_submit = 0x7f0a02de;

  /**
   * 个人信息 性别
   */
  public static final int modify_sex_men = 0x7f0a02df;

  public static final int modify_sex_radio = 0x7f0a02e0;

  /**
   * 个人信息 性别提交
   */
  public static final int modify_sex_submit = 0x7f0a02e1;

  /**
   * 个人信息 性别
   */
  public static final int modify_sex_women = 0x7f0a02e2;

  public static final int monitor_btn_hangup = 0x7f0a02e3;

  public static final int monitor_btn_openlock = 0x7f0a02e4;

  public static final int monitor_btn_voice = 0x7f0a02e5;

  public static final int monitor_calling_door = 0x7f0a02e6;

  public static final int monitor_frame_hangup = 0x7f0a02e7;

  public static final int monitor_iv_capture = 0x7f0a02e8;

  public static final int monitor_linear_hangup = 0x7f0a02e9;

  public static final int monitor_surface_video = 0x7f0a02ea;

  public static final int monitor_surface_video_layout = 0x7f0a02eb;

  public static final int monitor_tv_callstate = 0x7f0a02ec;

  public static final int monitor_tv_dooropen = 0x7f0a02ed;

  public static final int month = 0x7f0a02ee;

  public static final int month_grid = 0x7f0a02ef;

  public static final int month_navigation_bar = 0x7f0a02f0;

  public static final int month_navigation_fragment_toggle = 0x7f0a02f1;

  public static final int month_navigation_next = 0x7f0a02f2;

  public static final int month_navigation_previous = 0x7f0a02f3;

  public static final int month_title = 0x7f0a02f4;

  public static final int motion_base = 0x7f0a02f5;

  /**
   * The mtrl_ names fill the unbroken run 0x...02f6 to 0x...030a, twenty-one values. In hex the
   * run crosses from 0x02ff to 0x0300 at mtrl_internal_children_alpha_tag, which in decimal is
   * just 767 to 768 above the shared base 2131361792.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f0a02f6;

  public static final int mtrl_calendar_days_of_week = 0x7f0a02f7;

  public static final int mtrl_calendar_frame = 0x7f0a02f8;

  public static final int mtrl_calendar_main_pane = 0x7f0a02f9;

  public static final int mtrl_calendar_months = 0x7f0a02fa;

  public static final int mtrl_calendar_selection_frame = 0x7f0a02fb;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a02fc;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a02fd;

  public static final int mtrl_card_checked_layer_id = 0x7f0a02fe;

  public static final int mtrl_child_content_container = 0x7f0a02ff;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0300;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0301;

  public static final int mtrl_picker_fullscreen = 0x7f0a0302;

  public static final int mtrl_picker_header = 0x7f0a0303;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0304;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0305;

  public static final int mtrl_picker_header_toggle = 0x7f0a0306;

  public static final int mtrl_picker_text_input_date = 0x7f0a0307;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0308;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0309;

  public static final int mtrl_picker_title_text = 0x7f0a030a;

  public static final int multiple_state_view = 0x7f0a030b;

  public static final int multiply = 0x7f0a030c;

  public static final int multiply_display_ll = 0x7f0a030d;

  public static final int name = 0x7f0a030e;

  public static final int navigation_header_container = 0x7f0a0310;

  /**
   * 监测网络界面button id
   */
  public static final int net_check = 0x7f0a0312;

  /**
   * 无网络界面提示语
   */
  public static final int net_connection_fail = 0x7f0a0313;

  public static final int never = 0x7f0a0314;

  public static final int no = 0x7f0a0315;

  public static final int no_network_view = 0x7f0a0317;

  public static final int none = 0x7f0a0318;

  public static final int normal = 0x7f0a0319;

  public static final int notification_background = 0x7f0a031c;

  public static final int notification_main_column = 0x7f0a031d;

  public static final int notification_main_column_container = 0x7f0a031e;

  public static final int number = 0x7f0a0320;

  public static final int numberPassword = 0x7f0a0321;

  public static final int off = 0x7f0a032a;

  public static final int on = 0x7f0a032b;

  public static final int open_door = 0x7f0a032c;

  /**
   * options1 to options3 hold 0x...032f, 0x...0330 and 0x...0331. The low halves cross from 0x2f
   * to 0x30, a reminder that these are hexadecimal; in decimal they are 815, 816 and 817 above
   * 2131361792.
   */
  public static final int options1 = 0x7f0a032f;

  public static final int options2 = 0x7f0a0330;

  public static final int options3 = 0x7f0a0331;

  public static final int optionspicker = 0x7f0a0332;

  public static final int other = 0x7f0a0333;

  public static final int other_linear = 0x7f0a0334;

  public static final int outer_door = 0x7f0a0335;

  public static final int outline = 0x7f0a0338;

  public static final int outmost_container = 0x7f0a0339;

  public static final int packed = 0x7f0a033a;

  public static final int padding = 0x7f0a033b;

  public static final int paddingBottom = 0x7f0a033c;

  public static final int paddingLeft = 0x7f0a033d;

  public static final int paddingRight = 0x7f0a033e;

  public static final int paddingTop = 0x7f0a033f;

  public static final int parallax = 0x7f0a0340;

  public static final int parent = 0x7f0a0341;

  public static final int parentPanel = 0x7f0a0342;

  public static final int parentRelative = 0x7f0a0343;

  public static final int parent_matrix = 0x7f0a0344;

  public static final int password_toggle = 0x7f0a0345;

  public static final int path = 0x7f0a0346;

  public static final int pathRelative = 0x7f0a0347;

  public static final int percent = 0x7f0a0349;

  public static final int person_menu = 0x7f0a034a;

  public static final int phone = 0x7f0a034b;

  public static final int pic_iv = 0x7f0a034d;

  public static final int picture_iv_default_pic = 0x7f0a034e;

  public static final int picture_picker_root = 0x7f0a034f;

  public static final int picture_rl_pic = 0x7f0a0350;

  public static final int pin = 0x7f0a0351;

  public static final int popLayoutId = 0x7f0a0352;

  public static final int position = 0x7f0a0353;

  public static final int postLayout = 0x7f0a0354;

  public static final int pressed = 0x7f0a0356;

  public static final int preview_view = 0x7f0a0357;

  /**
   * 使用问题
   */
  public static final int problems_of_use = 0x7f0a0359;

  public static final int problems_of_use_linear = 0x7f0a035a;

  /**
   * 产品推荐
   */
  public static final int prodect_recommend = 0x7f0a035b;

  public static final int prodect_recommend_linear = 0x7f0a035c;

  public static final int progress = 0x7f0a035d;

  public static final int progress_bar = 0x7f0a035e;

  public static final int progress_circular = 0x7f0a035f;

  public static final int progress_horizontal = 0x7f0a0360;

  public static final int progress_text = 0x7f0a0361;

  public static final int property_iv_default_pic = 0x7f0a0364;

  public static final int property_rl_pic = 0x7f0a0365;

  public static final int pushPrograssBar = 0x7f0a0366;

  /**
   * The push_notification_ names run from 0x...0367 to 0x...0385 without a break.
   * push_notification_style_1 (0x...037c) is directly followed by longer forms such as
   * push_notification_style_1_banner_icon (0x...037d), because a prefix sorts before any name it
   * begins.
   */
  public static final int push_notification_banner_icon = 0x7f0a0367;

  public static final int push_notification_banner_img = 0x7f0a0368;

  public static final int push_notification_banner_layout = 0x7f0a0369;

  public static final int push_notification_big_icon = 0x7f0a036a;

  public static final int push_notification_content = 0x7f0a036b;

  public static final int push_notification_content_one_line = 0x7f0a036c;

  public static final int push_notification_date = 0x7f0a036d;

  public static final int push_notification_dot = 0x7f0a036e;

  public static final int push_notification_fb_content = 0x7f0a036f;

  public static final int push_notification_fb_content_no_like1 = 0x7f0a0370;

  public static final int push_notification_fb_content_no_like2 = 0x7f0a0371;

  public static final int push_notification_fb_content_no_like3 = 0x7f0a0372;

  public static final int push_notification_fb_content_no_like4 = 0x7f0a0373;

  public static final int push_notification_for_bottom_margin = 0x7f0a0374;

  public static final int push_notification_header_expand = 0x7f0a0375;

  public static final int push_notification_header_neg_fb = 0x7f0a0376;

  public static final int push_notification_layout_lefttop = 0x7f0a0377;

  public static final int push_notification_layout_time = 0x7f0a0378;

  public static final int push_notification_main_layout = 0x7f0a0379;

  public static final int push_notification_null = 0x7f0a037a;

  public static final int push_notification_small_icon = 0x7f0a037b;

  public static final int push_notification_style_1 = 0x7f0a037c;

  public static final int push_notification_style_1_banner_icon = 0x7f0a037d;

  public static final int push_notification_style_1_big_icon = 0x7f0a037e;

  public static final int push_notification_style_1_content = 0x7f0a037f;

  public static final int push_notification_style_1_date = 0x7f0a0380;

  public static final int push_notification_style_1_main_layout = 0x7f0a0381;

  public static final int push_notification_style_1_title = 0x7f0a0382;

  public static final int push_notification_style_default = 0x7f0a0383;

  public static final int push_notification_sub_title = 0x7f0a0384;

  public static final int push_notification_title = 0x7f0a0385;

  public static final int push_root_view = 0x7f0a0386;

  public static final int radio = 0x7f0a0387;

  public static final int rb_gallery_preview_check = 0x7f0a038a;

  public static final int rc_video = 0x7f0a038b;

  public static final int recordVideo = 0x7f0a038c;

  public static final int rectangles = 0x7f0a038d;

  public static final int recycler_view = 0x7f0a038e;

  public static final int refresh_layout = 0x7f0a038f;

  public static final int reject = 0x7f0a0390;

  public static final int reject_voice = 0x7f0a0391;

  public static final int reload_view = 0x7f0a0392;

  public static final int restart = 0x7f0a039b;

  public static final int reverse = 0x7f0a039d;

  public static final int reverseSawtooth = 0x7f0a039e;

  public static final int right = 0x7f0a039f;

  public static final int right_icon = 0x7f0a03a0;

  public static final int right_side = 0x7f0a03a1;

  public static final int rlRichpushTitleBar = 0x7f0a03a2;

  public static final int rl_activity_more = 0x7f0a03a3;

  public static final int rl_button = 0x7f0a03a4;

  public static final int rl_container = 0x7f0a03a6;

  public static final int rl_edit = 0x7f0a03a8;

  /**
   * item 头像线布局
   */
  public static final int rl_head = 0x7f0a03a9;

  /**
   * 详细地址
   */
  public static final int road_address = 0x7f0a03af;

  public static final int root_rl = 0x7f0a03b1;

  public static final int rounded = 0x7f0a03b2;

  public static final int row_index_key = 0x7f0a03b3;

  public static final int rv_content_list = 0x7f0a03b5;

  public static final int rv_data = 0x7f0a03b6;

  public static final int rv_function = 0x7f0a03b7;

  public static final int rv_menu = 0x7f0a03b8;

  public static final int rv_topbar = 0x7f0a03ba;

  public static final int save_non_transition_alpha = 0x7f0a03bb;

  public static final int save_overlay_view = 0x7f0a03bc;

  public static final int sawtooth = 0x7f0a03bd;

  /**
   * R$id.class.getField("scale").getInt(null) returns 0x7f0a03be, while getField("Scale") returns
   * 0x7f0a0019. Class.getField matches names exactly and throws NoSuchFieldException for a name
   * this class does not declare, so a lookup by a name read from elsewhere must keep the exact
   * case.
   */
  public static final int scale = 0x7f0a03be;

  public static final int screen = 0x7f0a03bf;

  public static final int scrollIndicatorDown = 0x7f0a03c1;

  public static final int scrollIndicatorUp = 0x7f0a03c2;

  public static final int scrollView = 0x7f0a03c3;

  public static final int scrollable = 0x7f0a03c4;

  public static final int search_badge = 0x7f0a03c5;

  public static final int search_bar = 0x7f0a03c6;

  public static final int search_button = 0x7f0a03c7;

  public static final int search_close_btn = 0x7f0a03c8;

  public static final int search_edit_frame = 0x7f0a03c9;

  public static final int search_go_btn = 0x7f0a03cb;

  public static final int search_mag_icon = 0x7f0a03cc;

  public static final int search_plate = 0x7f0a03cd;

  public static final int search_src_text = 0x7f0a03ce;

  public static final int search_voice_btn = 0x7f0a03cf;

  public static final int second = 0x7f0a03d0;

  public static final int select_dialog_listview = 0x7f0a03d1;

  /**
   * 选择地址列表
   */
  public static final int select_list_item_city = 0x7f0a03d2;

  public static final int select_list_item_proname = 0x7f0a03d3;

  /**
   * 项目选择列表
   */
  public static final int select_project_list = 0x7f0a03d4;

  public static final int selected = 0x7f0a03d5;

  public static final int self_dialog_layout = 0x7f0a03d6;

  /**
   * 服务器中心
   */
  public static final int server_center = 0x7f0a03d7;

  public static final int share_qq = 0x7f0a03e4;

  public static final int share_sms = 0x7f0a03e5;

  public static final int share_wechat = 0x7f0a03e6;

  public static final int shortcut = 0x7f0a03e7;

  public static final int showCustom = 0x7f0a03e8;

  public static final int showHome = 0x7f0a03e9;

  public static final int showTitle = 0x7f0a03ea;

  public static final int sin = 0x7f0a03eb;

  public static final int size = 0x7f0a03ec;

  public static final int slide = 0x7f0a03ef;

  public static final int smallLabel = 0x7f0a03f0;

  public static final int small_video_view_layout = 0x7f0a03f1;

  public static final int snackbar_action = 0x7f0a03f3;

  public static final int snackbar_text = 0x7f0a03f4;

  public static final int software = 0x7f0a03f7;

  public static final int space_one_layout_one = 0x7f0a03f9;

  public static final int space_one_layout_three = 0x7f0a03fa;

  public static final int space_one_layout_two = 0x7f0a03fb;

  public static final int spacer = 0x7f0a03fc;

  public static final int spline = 0x7f0a03fd;

  public static final int split_action_bar = 0x7f0a03fe;

  public static final int spread = 0x7f0a03ff;

  public static final int spread_inside = 0x7f0a0400;

  public static final int square = 0x7f0a0401;

  public static final int src_atop = 0x7f0a0402;

  public static final int src_in = 0x7f0a0403;

  public static final int src_over = 0x7f0a0404;

  public static final int standard = 0x7f0a0405;

  public static final int start = 0x7f0a0406;

  public static final int startHorizontal = 0x7f0a0407;

  public static final int startVertical = 0x7f0a0408;

  public static final int staticLayout = 0x7f0a0409;

  public static final int staticPostLayout = 0x7f0a040a;

  public static final int status_bar_latest_event_content = 0x7f0a040b;

  public static final int stop = 0x7f0a040c;

  public static final int stretch = 0x7f0a040d;

  public static final int submenuarrow = 0x7f0a040e;

  public static final int submit_area = 0x7f0a040f;

  public static final int surface_view = 0x7f0a0411;

  public static final int swipe_content = 0x7f0a0413;

  public static final int swipe_left = 0x7f0a0414;

  public static final int swipe_right = 0x7f0a0415;

  public static final int switch_video = 0x7f0a0416;

  public static final int tabMode = 0x7f0a0417;

  public static final int tab_item_tv = 0x7f0a0418;

  public static final int tab_layout = 0x7f0a0419;

  /**
   * Start of ten tag_ names that hold the unbroken run 0x7f0a041a through 0x7f0a0423. Through
   * tag_unhandled_key_listeners, each ends in the same upper half 0x7f0a, which meets the
   * View.setTag(int, Object) key rule described for banner_data_key.
   */
  public static final int tag_accessibility_actions = 0x7f0a041a;

  public static final int tag_accessibility_clickable_spans = 0x7f0a041b;

  public static final int tag_accessibility_heading = 0x7f0a041c;

  public static final int tag_accessibility_pane_title = 0x7f0a041d;

  public static final int tag_key_data = 0x7f0a041e;

  public static final int tag_key_position = 0x7f0a041f;

  public static final int tag_screen_reader_focusable = 0x7f0a0420;

  public static final int tag_transition_group = 0x7f0a0421;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0422;

  public static final int tag_unhandled_key_listeners = 0x7f0a0423;

  public static final int test_checkbox_android_button_tint = 0x7f0a0424;

  public static final int test_checkbox_app_button_tint = 0x7f0a0425;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0426;

  public static final int test_radiobutton_app_button_tint = 0x7f0a0427;

  /**
   * text (0x...0428) and text2 (0x...0429) are adjacent, then textPassword jumps to 0x...042b,
   * leaving 0x7f0a042a unnamed. 'P' (0x50) sorts after '2' (0x32) yet before '_' (0x5F), which is
   * why text_input_end_icon comes only after textSpacerNoTitle.
   */
  public static final int text = 0x7f0a0428;

  public static final int text2 = 0x7f0a0429;

  public static final int textPassword = 0x7f0a042b;

  public static final int textSize = 0x7f0a042c;

  public static final int textSpacerNoButtons = 0x7f0a042d;

  public static final int textSpacerNoTitle = 0x7f0a042e;

  public static final int text_input_end_icon = 0x7f0a0430;

  public static final int text_input_start_icon = 0x7f0a0431;

  public static final int textinput_counter = 0x7f0a0432;

  public static final int textinput_error = 0x7f0a0433;

  public static final int textinput_helper_text = 0x7f0a0434;

  public static final int textinput_placeholder = 0x7f0a0435;

  public static final int textinput_prefix_text = 0x7f0a0436;

  public static final int textinput_suffix_text = 0x7f0a0437;

  public static final int time = 0x7f0a0439;

  public static final int timepicker = 0x7f0a043b;

  public static final int tip = 0x7f0a043c;

  /**
   * 0x7f0a043d is 2131362877 in decimal (0x43d = 1085). Shifting right by 16 gives 0x7f0a (32522)
   * for this and every constant in the class, and id & 0xFFFF gives 0x043d. The sign bit is clear,
   * so >> and >>> give the same result.
   */
  public static final int title = 0x7f0a043d;

  public static final int title2_lay = 0x7f0a043e;

  public static final int title2_lay_new = 0x7f0a043f;

  /**
   * title, title2_lay, title2_lay_new, titleDividerNoCustom and title_back_iv run from 0x...043d
   * to 0x...0441 in that order. After "title", the end of the name comes first, then '2' (0x32),
   * then 'D' (0x44), then '_' (0x5F).
   */
  public static final int titleDividerNoCustom = 0x7f0a0440;

  public static final int title_back_iv = 0x7f0a0441;

  public static final int title_bar = 0x7f0a0442;

  /**
   * 二级标题背景
   */
  public static final int title_lay = 0x7f0a0443;

  /**
   * 二级标题分割线
   */
  public static final int title_line = 0x7f0a0444;

  public static final int title_line_new = 0x7f0a0445;

  public static final int title_template = 0x7f0a0446;

  public static final int toast_custom_iv = 0x7f0a0447;

  public static final int toast_custom_tv = 0x7f0a0448;

  public static final int toolbar = 0x7f0a044a;

  public static final int top = 0x7f0a044b;

  public static final int topPanel = 0x7f0a044c;

  public static final int topPart = 0x7f0a044d;

  /**
   * 二级标题 返回
   */
  public static final int top_back = 0x7f0a044e;

  public static final int top_back_img = 0x7f0a044f;

  public static final int top_back_img_new = 0x7f0a0450;

  public static final int top_back_new = 0x7f0a0451;

  /**
   * 二级标题按钮
   */
  public static final int top_btn = 0x7f0a0452;

  public static final int top_btn_new = 0x7f0a0453;

  public static final int top_record = 0x7f0a0454;

  public static final int top_record_new = 0x7f0a0455;

  /**
   * 二级标题名称
   */
  public static final int top_second_title_new = 0x7f0a0456;

  public static final int top_title = 0x7f0a0457;

  public static final int top_title_new = 0x7f0a0458;

  public static final int top_view_line = 0x7f0a045a;

  public static final int touch_outside = 0x7f0a045b;

  /**
   * touch_outside is 0x...045b and this name is 0x...045f, so the three values 0x045c to 0x045e
   * are unnamed here.
   */
  public static final int transition_current_scene = 0x7f0a045f;

  public static final int transition_layout_save = 0x7f0a0460;

  public static final int transition_position = 0x7f0a0461;

  public static final int transition_scene_layoutid_cache = 0x7f0a0462;

  public static final int transition_transform = 0x7f0a0463;

  public static final int triangle = 0x7f0a0464;

  public static final int tvAlert = 0x7f0a0465;

  public static final int tvAlertCancel = 0x7f0a0466;

  public static final int tvAlertMsg = 0x7f0a0467;

  public static final int tvAlertTitle = 0x7f0a0468;

  public static final int tvRichpushTitle = 0x7f0a0469;

  public static final int tvTitle = 0x7f0a046a;

  /**
   * The camel-case tv names, tvAlert through tvTitle and ending at 0x...046a, come before every
   * tv_ name because uppercase letters sort below '_'. This first tv_ name is 0x...046d, skipping
   * 0x046b and 0x046c.
   */
  public static final int tv_app_name = 0x7f0a046d;

  public static final int tv_attribute = 0x7f0a046f;

  public static final int tv_btn_layout_four = 0x7f0a0473;

  /**
   * item 呼叫
   */
  public static final int tv_call = 0x7f0a0474;

  public static final int tv_cancel = 0x7f0a0475;

  public static final int tv_confirm = 0x7f0a047c;

  public static final int tv_content = 0x7f0a047d;

  /**
   * 空界面内容
   */
  public static final int tv_empty_content = 0x7f0a0483;

  public static final int tv_duration = 0x7f0a0482;

  public static final int tv_func = 0x7f0a0486;

  public static final int tv_gallery_preview_title = 0x7f0a0487;

  public static final int tv_home = 0x7f0a0488;

  /**
   * 弹窗 暂不 textview id
   */
  public static final int tv_later_to_say = 0x7f0a048b;

  public static final int tv_left = 0x7f0a048c;

  public static final int tv_load_more_message = 0x7f0a048d;

  public static final int tv_message = 0x7f0a0491;

  public static final int tv_name = 0x7f0a049b;

  public static final int tv_network_error_content = 0x7f0a049c;

  public static final int tv_news = 0x7f0a049d;

  /**
   * 弹窗 不再提醒 textview id
   */
  public static final int tv_no_more_remind = 0x7f0a04a0;

  public static final int tv_page_layout_four = 0x7f0a04a3;

  public static final int tv_page_layout_one = 0x7f0a04a4;

  public static final int tv_person = 0x7f0a04ae;

  public static final int tv_phone = 0x7f0a04af;

  public static final int tv_pic_tip = 0x7f0a04b0;

  /**
   * 项目名称
   */
  public static final int tv_proName = 0x7f0a04b1;

  public static final int tv_prompt = 0x7f0a04b3;

  /**
   * item 性质
   */
  public static final int tv_property = 0x7f0a04b4;

  public static final int tv_province = 0x7f0a04b8;

  /**
   * From tv_province at 0x...04b8 to this name at 0x...04c0 the low half rises by 8, leaving seven
   * values without a name in this class.
   */
  public static final int tv_reset_password = 0x7f0a04c0;

  /**
   * item title右标题
   */
  public static final int tv_right = 0x7f0a04c2;

  /**
   * 选择照相机
   */
  public static final int tv_select_camera = 0x7f0a04c5;

  /**
   * 选择相册
   */
  public static final int tv_select_gallery = 0x7f0a04c6;

  public static final int tv_setting = 0x7f0a04c9;

  public static final int tv_sign_up = 0x7f0a04ca;

  public static final int tv_status = 0x7f0a04cd;

  public static final int tv_text = 0x7f0a04cf;

  public static final int tv_theme = 0x7f0a04d0;

  public static final int tv_time = 0x7f0a04d1;

  public static final int tv_tips_layout_four = 0x7f0a04d4;

  public static final int tv_tips_layout_three = 0x7f0a04d5;

  public static final int tv_tips_layout_two = 0x7f0a04d6;

  /**
   * item title 名
   */
  public static final int tv_title = 0x7f0a04d7;

  /**
   * tv_userName (0x...04de) follows tv_title (0x...04d7), with six values skipped. Its uppercase
   * 'N' comes after the distinguishing 'u', so it has no effect on where the name sorts.
   */
  public static final int tv_userName = 0x7f0a04de;

  public static final int tv_video_tip = 0x7f0a04df;

  public static final int tv_video_tip2 = 0x7f0a04e0;

  public static final int txt_msg = 0x7f0a04e6;

  public static final int txt_title = 0x7f0a04e7;

  public static final int unchecked = 0x7f0a04e8;

  public static final int uniform = 0x7f0a04e9;

  public static final int unlabeled = 0x7f0a04ea;

  public static final int up = 0x7f0a04eb;

  public static final int useLogo = 0x7f0a04ec;

  public static final int user_face = 0x7f0a04ed;

  public static final int user_info_cloud_item = 0x7f0a04ee;

  public static final int user_info_cloud_proname = 0x7f0a04ef;

  public static final int user_info_cloud_switch = 0x7f0a04f0;

  /**
   * 个人信息 头像标题
   */
  public static final int user_info_headimg = 0x7f0a04f1;

  /**
   * 个人信息 头像线布局
   */
  public static final int user_info_headimg_liner = 0x7f0a04f2;

  /**
   * 个人信息 昵称标题
   */
  public static final int user_info_nikename = 0x7f0a04f3;

  /**
   * 个人信息 昵称线布局
   */
  public static final int user_info_nikename_liner = 0x7f0a04f4;

  /**
   * 个人信息 性别标题
   */
  public static final int user_info_sex = 0x7f0a04f5;

  /**
   * 个人信息 性别线布局
   */
  public static final int user_info_sex_liner = 0x7f0a04f6;

  public static final int user_info_username = 0x7f0a04f7;

  public static final int user_name = 0x7f0a04f8;

  public static final int user_protocol = 0x7f0a04f9;

  public static final int v = 0x7f0a04fa;

  public static final int v21 = 0x7f0a04fb;

  /**
   * item 已关闭 图标
   */
  public static final int v_closed = 0x7f0a04fc;

  /**
   * vertical holds 0x...0501 and v_closed above holds 0x...04fc, so the four values 0x04fd through
   * 0x0500 are unnamed. v_closed sorts before vertical because '_' (0x5F) is below 'e' (0x65).
   */
  public static final int vertical = 0x7f0a0501;

  public static final int videoView = 0x7f0a0502;

  public static final int video_icon = 0x7f0a0504;

  public static final int video_play = 0x7f0a0505;

  public static final int video_time = 0x7f0a0506;

  public static final int video_view = 0x7f0a0507;

  public static final int video_view_rl = 0x7f0a0508;

  public static final int video_wait_call = 0x7f0a0509;

  public static final int videocall_answer = 0x7f0a050a;

  public static final int videocall_answer_liner = 0x7f0a050b;

  public static final int videocall_btn_liner = 0x7f0a050c;

  public static final int videocall_door_name = 0x7f0a050d;

  public static final int videocall_refuse = 0x7f0a050e;

  public static final int viewStubHorizontal = 0x7f0a0512;

  public static final int viewStubVertical = 0x7f0a0513;

  /**
   * viewStubHorizontal and viewStubVertical come before this name because 'S' (0x53) is below '_'
   * (0x5F). The step from viewStubVertical's 0x...0513 to 0x...0528 is 0x15 = 21, leaving twenty
   * values unnamed.
   */
  public static final int view_four_layout_one = 0x7f0a0528;

  public static final int view_four_layout_three = 0x7f0a0529;

  public static final int view_four_layout_two = 0x7f0a052a;

  public static final int view_line = 0x7f0a052d;

  public static final int view_offset_helper = 0x7f0a0532;

  public static final int view_one_layout_three = 0x7f0a0533;

  public static final int view_one_layout_two = 0x7f0a0534;

  public static final int view_pager = 0x7f0a0535;

  public static final int view_three_layout_one = 0x7f0a053e;

  public static final int view_three_layout_two = 0x7f0a053f;

  public static final int view_two_layout_one = 0x7f0a0540;

  public static final int view_two_layout_two = 0x7f0a0541;

  /**
   * viewfinder_view follows all view_ names because '_' sorts before 'f'. Its value 0x...0548 is
   * seven above view_two_layout_two's 0x...0541, so six values are skipped.
   */
  public static final int viewfinder_view = 0x7f0a0548;

  public static final int viewstub_webview_error = 0x7f0a0549;

  public static final int visible = 0x7f0a054a;

  public static final int vp_activity = 0x7f0a054c;

  public static final int vp_main = 0x7f0a054e;

  public static final int wait_join_talk_text = 0x7f0a054f;

  public static final int wall_recycler_view = 0x7f0a0550;

  public static final int web_parent_layout_id = 0x7f0a0551;

  public static final int webview_pb = 0x7f0a0552;

  /**
   * From webview_pb at 0x...0552 to 0x...055b the low half rises by 9, so eight values are skipped
   * before this name.
   */
  public static final int widdog_opendoor_layout = 0x7f0a055b;

  public static final int widdog_voice_layout = 0x7f0a055c;

  public static final int width = 0x7f0a055d;

  public static final int withText = 0x7f0a055e;

  public static final int withinBounds = 0x7f0a055f;

  public static final int wrap = 0x7f0a0560;

  public static final int wrap_content = 0x7f0a0561;

  public static final int wvPopwin = 0x7f0a0562;

  public static final int year = 0x7f0a0563;

  public static final int yes = 0x7f0a0564;

  /**
   * Starts at 0x...0567 after yes at 0x...0564, skipping 0x0565 and 0x0566.
   */
  public static final int z_custom_text_view = 0x7f0a0567;

  public static final int z_loading = 0x7f0a0568;

  public static final int z_loading_view = 0x7f0a0569;

  /**
   * Highest value in the class: 0x7f0a056a is 2131363178 in decimal (0x56a = 1386). Its distance
   * from BOTTOM_END is 0x0569 = 1385, so every pair of constants here differs only within the
   * lower 16 bits.
   */
  public static final int zero_corner_chip = 0x7f0a056a;

  /**
   * The only constructor, private with an empty body. Other classes cannot create an instance, and
   * one would carry nothing, since every member is static.
   */
  private R$id() {
  }
}
