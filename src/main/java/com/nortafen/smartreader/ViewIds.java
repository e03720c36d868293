/*
 * Holds integer constants in the nested ViewIds.Id class, one public static final int per name,
 * with nothing else in the file. The names run in case-sensitive ASCII order, and the values rise
 * by exactly one from each entry to the next, from 2131296256 for ALT to 2131296535 for
 * wrap_content, which gives 280 distinct values. Every initializer is a constant expression, so
 * each value can be used in switch case labels and is copied into the class files of the code that
 * reads it.
 */
package com.nortafen.smartreader;

/**
 * Has no instance members; callers reach the values only through the nested class, as ViewIds.Id
 * followed by the name.
 */
public final class ViewIds {
  /**
   * Any entry can be located by arithmetic: subtracting 2131296256 from its value gives its
   * zero-based position, so ALT is at 0 and wrap_content at 279. Adding a name while keeping both
   * the name order and the step of one would raise the value of every later entry by one. Readers
   * compiled against the old values keep using them until they are recompiled, because the
   * constants are inlined.
   */
  public static final class Id {
    /**
     * Uppercase names open the list because ASCII puts capital letters before lowercase ones.
     * Within this group the same rule applies letter by letter, so SHIFT precedes SYM because H
     * comes before Y.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    public static final int SHIFT = 2131296260;
    public static final int SYM = 2131296261;
    /**
     * This is the first lowercase name, at 2131296262, six above ALT, right after the six
     * all-capital names.
     */
    public static final int aboutMenuItem = 2131296262;
    /**
     * action0 sorts ahead of action_bar because the digit 0 comes before the underscore in ASCII.
     */
    public static final int action0 = 2131296263;
    public static final int action_bar = 2131296264;
    public static final int action_bar_activity_content = 2131296265;
    public static final int action_bar_container = 2131296266;
    public static final int action_bar_root = 2131296267;
    public static final int action_bar_spinner = 2131296268;
    public static final int action_bar_subtitle = 2131296269;
    public static final int action_bar_title = 2131296270;
    public static final int action_container = 2131296271;
    public static final int action_context_bar = 2131296272;
    public static final int action_divider = 2131296273;
    public static final int action_image = 2131296274;
    public static final int action_menu_divider = 2131296275;
    public static final int action_menu_presenter = 2131296276;
    public static final int action_mode_bar = 2131296277;
    public static final int action_mode_bar_stub = 2131296278;
    public static final int action_mode_close_button = 2131296279;
    public static final int action_text = 2131296280;
    public static final int actions = 2131296281;
    public static final int activity_chooser_view_content = 2131296282;
    public static final int activity_reader_detail = 2131296283;
    public static final int add = 2131296284;
    public static final int addMenuItem = 2131296285;
    public static final int adjust_height = 2131296286;
    public static final int adjust_width = 2131296287;
    public static final int alertTitle = 2131296288;
    public static final int all = 2131296289;
    public static final int always = 2131296290;
    public static final int appbar_rl = 2131296291;
    public static final int async = 2131296292;
    public static final int auto = 2131296293;
    public static final int beginning = 2131296294;
    public static final int blocking = 2131296295;
    public static final int bluetoothServiceNotificationId = 2131296296;
    public static final int bottom = 2131296297;
    public static final int bugfender_tv = 2131296298;
    public static final int button = 2131296299;
    public static final int buttonPanel = 2131296300;
    public static final int button_finish_compat_checklist = 2131296301;
    public static final int button_subtitle = 2131296302;
    public static final int button_title = 2131296303;
    public static final int cancel_action = 2131296304;
    public static final int cardName = 2131296305;
    public static final int center = 2131296306;
    public static final int center_horizontal = 2131296307;
    public static final int center_vertical = 2131296308;
    public static final int checkEmailTextView = 2131296309;
    public static final int checkMarkImageView = 2131296310;
    public static final int checkbox = 2131296311;
    public static final int chronometer = 2131296312;
    public static final int clip_horizontal = 2131296313;
    public static final int clip_vertical = 2131296314;
    public static final int close_iv = 2131296315;
    public static final int collapseActionView = 2131296316;
    public static final int compatibilityContent = 2131296317;
    public static final int compatibility_image = 2131296318;
    public static final int compatibility_text = 2131296319;
    public static final int configureReaderButton = 2131296320;
    public static final int container = 2131296321;
    public static final int content = 2131296322;
    public static final int contentPanel = 2131296323;
    public static final int coordinator = 2131296324;
    public static final int custom = 2131296325;
    public static final int customPanel = 2131296326;
    public static final int dark = 2131296327;
    public static final int decor_content_parent = 2131296328;
    public static final int default_activity_button = 2131296329;
    public static final int design_bottom_sheet = 2131296330;
    public static final int design_menu_item_action_area = 2131296331;
    public static final int design_menu_item_action_area_stub = 2131296332;
    public static final int design_menu_item_text = 2131296333;
    public static final int design_navigation_view = 2131296334;
    public static final int deviceSettingSwitch = 2131296335;
    public static final int dialogMessage = 2131296336;
    public static final int disableHome = 2131296337;
    public static final int edit_query = 2131296338;
    public static final int end = 2131296339;
    public static final int endSliderTextView = 2131296340;
    public static final int end_padder = 2131296341;
    public static final int enterAlways = 2131296342;
    public static final int enterAlwaysCollapsed = 2131296343;
    public static final int exitUntilCollapsed = 2131296344;
    public static final int expand_activities_button = 2131296345;
    public static final int expanded_menu = 2131296346;
    public static final int feedback_message_et = 2131296347;
    public static final int feedback_title_et = 2131296348;
    public static final int fill = 2131296349;
    public static final int fill_horizontal = 2131296350;
    public static final int fill_vertical = 2131296351;
    public static final int filled = 2131296352;
    public static final int finishConfiguration = 2131296353;
    public static final int finishUpgrade = 2131296354;
    public static final int fixed = 2131296355;
    public static final int forever = 2131296356;
    public static final int frame = 2131296357;
    public static final int getCardsLoaderId = 2131296358;
    public static final int getOrganizationsLoaderId = 2131296359;
    public static final int getReadersLoaderId = 2131296360;
    public static final int ghost_view = 2131296361;
    public static final int group_divider = 2131296362;
    public static final int help = 2131296363;
    public static final int home = 2131296364;
    /**
     * A worked check of the step: homeAsUp sits 109 entries after ALT, and 2131296256 plus 109
     * gives 2131296365.
     */
    public static final int homeAsUp = 2131296365;
    public static final int icon = 2131296366;
    public static final int icon_group = 2131296367;
    public static final int icon_only = 2131296368;
    public static final int ifRoom = 2131296369;
    public static final int image = 2131296370;
    public static final int imageView = 2131296371;
    public static final int indicator_container = 2131296372;
    public static final int info = 2131296373;
    public static final int introTextView = 2131296374;
    public static final int introView = 2131296375;
    public static final int italic = 2131296376;
    public static final int item_touch_helper_previous_elevation = 2131296377;
    public static final int labeled = 2131296378;
    public static final int largeLabel = 2131296379;
    public static final int left = 2131296380;
    public static final int legalCenterMenuItem = 2131296381;
    public static final int license = 2131296382;
    public static final int license_activity_scrollview = 2131296383;
    public static final int license_activity_textview = 2131296384;
    public static final int license_list = 2131296385;
    public static final int light = 2131296386;
    public static final int line1 = 2131296387;
    public static final int line3 = 2131296388;
    /**
     * listMode precedes list_item because the capital M sorts before the underscore.
     */
    public static final int listMode = 2131296389;
    public static final int list_item = 2131296390;
    public static final int loginLoaderId = 2131296391;
    public static final int logo = 2131296392;
    public static final int logoImageView = 2131296393;
    public static final int masked = 2131296394;
    public static final int media_actions = 2131296395;
    public static final int message = 2131296396;
    public static final int message_tv = 2131296397;
    public static final int middle = 2131296398;
    public static final int mini = 2131296399;
    public static final int moreIndicatorView = 2131296400;
    public static final int mtrl_child_content_container = 2131296401;
    public static final int mtrl_internal_children_alpha_tag = 2131296402;
    public static final int multiply = 2131296403;
    public static final int navigation_header_container = 2131296404;
    public static final int never = 2131296405;
    public static final int no_licenses_text = 2131296406;
    public static final int none = 2131296407;
    public static final int normal = 2131296408;
    public static final int notification_background = 2131296409;
    public static final int notification_main_column = 2131296410;
    public static final int notification_main_column_container = 2131296411;
    public static final int openSourceLicensesItem = 2131296412;
    public static final int operationInstructionsTextView = 2131296413;
    public static final int organizationTextView = 2131296414;
    public static final int outline = 2131296415;
    public static final int pager = 2131296416;
    public static final int parallax = 2131296417;
    public static final int parentPanel = 2131296418;
    public static final int parent_matrix = 2131296419;
    public static final int pin = 2131296420;
    public static final int positive_action_tv = 2131296421;
    public static final int postCredentialLoadId = 2131296422;
    public static final int progressBar = 2131296423;
    public static final int progressText = 2131296424;
    public static final int progress_circular = 2131296425;
    public static final int progress_horizontal = 2131296426;
    public static final int radio = 2131296427;
    public static final int radioButton = 2131296428;
    public static final int radioButton2 = 2131296429;
    public static final int readerForm = 2131296430;
    public static final int readerNameEditText = 2131296431;
    public static final int readerPermissionLoaderId = 2131296432;
    public static final int readerRebootMessage = 2131296433;
    public static final int recyclerView = 2131296434;
    public static final int remainingTimeLayout = 2131296435;
    public static final int right = 2131296436;
    public static final int right_icon = 2131296437;
    public static final int right_side = 2131296438;
    public static final int root_vg = 2131296439;
    public static final int save_image_matrix = 2131296440;
    public static final int save_non_transition_alpha = 2131296441;
    public static final int save_scale_type = 2131296442;
    public static final int screen = 2131296443;
    public static final int scroll = 2131296444;
    public static final int scrollIndicatorDown = 2131296445;
    public static final int scrollIndicatorUp = 2131296446;
    public static final int scrollView = 2131296447;
    public static final int scrollable = 2131296448;
    public static final int search_badge = 2131296449;
    public static final int search_bar = 2131296450;
    public static final int search_button = 2131296451;
    public static final int search_close_btn = 2131296452;
    public static final int search_edit_frame = 2131296453;
    public static final int search_go_btn = 2131296454;
    public static final int search_mag_icon = 2131296455;
    public static final int search_plate = 2131296456;
    public static final int search_src_text = 2131296457;
    public static final int search_voice_btn = 2131296458;
    public static final int seekBar = 2131296459;
    public static final int select_dialog_listview = 2131296460;
    public static final int selected = 2131296461;
    public static final int settingNameTextView = 2131296462;
    public static final int shortcut = 2131296463;
    public static final int showCustom = 2131296464;
    /**
     * Another check of the step: showHome is 209 entries after ALT, giving 2131296465.
     */
    public static final int showHome = 2131296465;
    public static final int showTitle = 2131296466;
    public static final int smallLabel = 2131296467;
    public static final int snackbar_action = 2131296468;
    public static final int snackbar_text = 2131296469;
    public static final int snap = 2131296470;
    public static final int snapMargins = 2131296471;
    public static final int spacer = 2131296472;
    public static final int split_action_bar = 2131296473;
    public static final int src_atop = 2131296474;
    public static final int src_in = 2131296475;
    public static final int src_over = 2131296476;
    public static final int standard = 2131296477;
    public static final int start = 2131296478;
    public static final int startAppButton = 2131296479;
    public static final int startSliderTextView = 2131296480;
    public static final int status_bar_latest_event_content = 2131296481;
    public static final int stretch = 2131296482;
    public static final int stubNoButton = 2131296483;
    public static final int stubYesButton = 2131296484;
    public static final int submenuarrow = 2131296485;
    public static final int submitNameButton = 2131296486;
    public static final int submit_area = 2131296487;
    public static final int swipeRefreshLayout = 2131296488;
    public static final int swipeRefreshLayoutContainer = 2131296489;
    public static final int tabMode = 2131296490;
    public static final int tag_transition_group = 2131296491;
    public static final int tag_unhandled_key_event_manager = 2131296492;
    public static final int tag_unhandled_key_listeners = 2131296493;
    /**
     * The text names show the whole ordering rule. After text come text2 (a digit), then
     * textSpacerNoButtons, textSpacerNoTitle, textStart and textView (capitals), then
     * text_input_password_toggle (the underscore), and last the textinput names (lowercase i).
     * Each value is one higher than the one before.
     */
    public static final int text = 2131296494;
    public static final int text2 = 2131296495;
    public static final int textSpacerNoButtons = 2131296496;
    public static final int textSpacerNoTitle = 2131296497;
    public static final int textStart = 2131296498;
    public static final int textView = 2131296499;
    public static final int text_input_password_toggle = 2131296500;
    public static final int textinput_counter = 2131296501;
    public static final int textinput_error = 2131296502;
    public static final int textinput_helper_text = 2131296503;
    public static final int time = 2131296504;
    public static final int timeRemainingText = 2131296505;
    public static final int title = 2131296506;
    public static final int titleDividerNoCustom = 2131296507;
    public static final int title_template = 2131296508;
    public static final int title_tv = 2131296509;
    public static final int top = 2131296510;
    public static final int topPanel = 2131296511;
    /**
     * The step of one continues across the change from 2131296511 to 2131296512, so the values
     * have no gap at this point.
     */
    public static final int touch_outside = 2131296512;
    public static final int transition_current_scene = 2131296513;
    public static final int transition_layout_save = 2131296514;
    public static final int transition_position = 2131296515;
    public static final int transition_scene_layoutid_cache = 2131296516;
    public static final int transition_transform = 2131296517;
    public static final int troubleShootingMenuItem = 2131296518;
    public static final int uniform = 2131296519;
    public static final int unlabeled = 2131296520;
    public static final int up = 2131296521;
    public static final int updateInstructions = 2131296522;
    public static final int upgradeButton = 2131296523;
    public static final int upgradeProgressBar = 2131296524;
    public static final int useLogo = 2131296525;
    public static final int verifyCardPermissionLoaderId = 2131296526;
    public static final int versionTextView = 2131296527;
    public static final int video = 2131296528;
    public static final int view_offset_helper = 2131296529;
    public static final int visible = 2131296530;
    public static final int welcomeDialogTitle = 2131296531;
    public static final int welcomeMessage = 2131296532;
    public static final int wide = 2131296533;
    public static final int withText = 2131296534;
    /**
     * This is the last entry: 2131296535 minus 2131296256 is 279, the zero-based position of the
     * 280th constant, which matches the count of names, so no value in the table is repeated or
     * skipped.
     */
    public static final int wrap_content = 2131296535;
  }
}
