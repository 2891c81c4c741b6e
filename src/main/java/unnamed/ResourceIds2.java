/*
 * Holds integer view-id constants, one per name. Apart from accessibility_action_clickable_span,
 * the values increase from the top of the file to the bottom, and the value order follows the
 * case-sensitive string order of the names. Because every field is a static final int with a
 * constant initializer, Java inlines the values into the classes that use them, so those classes
 * must be recompiled after any value here changes.
 */
package unnamed;

// View ids of the app's resources.
public final class ResourceIds2 {

  /**
   * Upper-case names sort before lower-case ones, so these four hold the smallest values; the
   * pairs are adjacent, but there is a gap of ten between 2131296258 and 2131296268.
   */
  public static final int BOTTOM_END = 2131296257;
  public static final int BOTTOM_START = 2131296258;

  public static final int TOP_END = 2131296268;
  public static final int TOP_START = 2131296269;

  /**
   * The 32 custom-action ids run consecutively from 2131296275 to 2131296306 in string order, not
   * numeric order: _1 is followed by _10 through _19, then _2. As a result, _2 holds 2131296287
   * rather than 2131296277.
   */
  public static final int accessibility_custom_action_0 = 2131296275;
  public static final int accessibility_custom_action_1 = 2131296276;
  public static final int accessibility_custom_action_10 = 2131296277;
  public static final int accessibility_custom_action_11 = 2131296278;
  public static final int accessibility_custom_action_12 = 2131296279;
  public static final int accessibility_custom_action_13 = 2131296280;
  public static final int accessibility_custom_action_14 = 2131296281;
  public static final int accessibility_custom_action_15 = 2131296282;
  public static final int accessibility_custom_action_16 = 2131296283;
  public static final int accessibility_custom_action_17 = 2131296284;
  public static final int accessibility_custom_action_18 = 2131296285;
  public static final int accessibility_custom_action_19 = 2131296286;
  public static final int accessibility_custom_action_2 = 2131296287;
  public static final int accessibility_custom_action_20 = 2131296288;
  public static final int accessibility_custom_action_21 = 2131296289;
  public static final int accessibility_custom_action_22 = 2131296290;
  public static final int accessibility_custom_action_23 = 2131296291;
  public static final int accessibility_custom_action_24 = 2131296292;
  public static final int accessibility_custom_action_25 = 2131296293;
  public static final int accessibility_custom_action_26 = 2131296294;
  public static final int accessibility_custom_action_27 = 2131296295;
  public static final int accessibility_custom_action_28 = 2131296296;
  public static final int accessibility_custom_action_29 = 2131296297;
  public static final int accessibility_custom_action_3 = 2131296298;
  public static final int accessibility_custom_action_30 = 2131296299;
  public static final int accessibility_custom_action_31 = 2131296300;
  public static final int accessibility_custom_action_4 = 2131296301;
  public static final int accessibility_custom_action_5 = 2131296302;
  public static final int accessibility_custom_action_6 = 2131296303;
  public static final int accessibility_custom_action_7 = 2131296304;
  public static final int accessibility_custom_action_8 = 2131296305;
  public static final int accessibility_custom_action_9 = 2131296306;

  /**
   * Sorts before the custom-action names, so its value is 2131296274, one below
   * accessibility_custom_action_0, even though it is listed after them.
   */
  public static final int accessibility_action_clickable_span = 2131296274;

  /**
   * The seventeen action_ ids run consecutively from 2131296309 to 2131296325, and actions follows
   * at 2131296326.
   */
  public static final int action_bar = 2131296309;
  public static final int action_bar_activity_content = 2131296310;
  public static final int action_bar_container = 2131296311;
  public static final int action_bar_root = 2131296312;
  public static final int action_bar_spinner = 2131296313;
  public static final int action_bar_subtitle = 2131296314;
  public static final int action_bar_title = 2131296315;
  public static final int action_container = 2131296316;
  public static final int action_context_bar = 2131296317;
  public static final int action_divider = 2131296318;
  public static final int action_image = 2131296319;
  public static final int action_menu_divider = 2131296320;
  public static final int action_menu_presenter = 2131296321;
  public static final int action_mode_bar = 2131296322;
  public static final int action_mode_bar_stub = 2131296323;
  public static final int action_mode_close_button = 2131296324;
  public static final int action_text = 2131296325;

  public static final int actions = 2131296326;

  public static final int activity_chooser_view_content = 2131296328;
  public static final int add = 2131296331;
  public static final int alertTitle = 2131296336;

  public static final int async = 2131296351;
  public static final int auto = 2131296352;

  public static final int blocking = 2131296367;

  public static final int bottom = 2131296368;

  public static final int buttonPanel = 2131296378;

  public static final int cancel_button = 2131296402;

  public static final int center = 2131296406;

  /**
   * checkbox through chronometer run consecutively from 2131296413 to 2131296420, with chip1 to
   * chip3 and chip_group in between.
   */
  public static final int checkbox = 2131296413;
  public static final int checked = 2131296414;
  public static final int chip = 2131296415;
  public static final int chip1 = 2131296416;
  public static final int chip2 = 2131296417;
  public static final int chip3 = 2131296418;
  public static final int chip_group = 2131296419;

  public static final int chronometer = 2131296420;

  public static final int clear_text = 2131296422;

  public static final int confirm_button = 2131296430;

  /**
   * container, content and contentPanel are adjacent values, and coordinator skips one to
   * 2131296436.
   */
  public static final int container = 2131296432;
  public static final int content = 2131296433;
  public static final int contentPanel = 2131296434;
  public static final int coordinator = 2131296436;

  public static final int custom = 2131296449;

  public static final int customPanel = 2131296450;
  public static final int cut = 2131296451;

  public static final int date_picker_actions = 2131296453;

  public static final int decor_content_parent = 2131296457;
  public static final int default_activity_button = 2131296458;

  /**
   * The design_ ids from design_bottom_sheet through dialog_button run consecutively from
   * 2131296463 to 2131296468.
   */
  public static final int design_bottom_sheet = 2131296463;
  public static final int design_menu_item_action_area = 2131296464;
  public static final int design_menu_item_action_area_stub = 2131296465;
  public static final int design_menu_item_text = 2131296466;

  public static final int design_navigation_view = 2131296467;
  public static final int dialog_button = 2131296468;

  public static final int dropdown_menu = 2131296486;

  public static final int edit_query = 2131296492;
  public static final int end = 2131296501;
  public static final int expand_activities_button = 2131296506;

  public static final int expanded_menu = 2131296507;
  public static final int fade = 2131296509;

  public static final int fill = 2131296516;
  public static final int filled = 2131296519;
  public static final int fixed = 2131296527;
  public static final int floating = 2131296529;
  public static final int forever = 2131296533;

  public static final int ghost_view = 2131296538;
  public static final int ghost_view_holder = 2131296539;
  public static final int gone = 2131296540;

  public static final int group_divider = 2131296543;
  public static final int home = 2131296559;

  public static final int icon = 2131296569;
  public static final int icon_group = 2131296571;
  public static final int image = 2131296577;

  public static final int info = 2131296580;
  public static final int italic = 2131296582;
  public static final int item_touch_helper_previous_elevation = 2131296584;

  public static final int labeled = 2131296587;
  public static final int largeLabel = 2131296588;
  public static final int left = 2131296590;
  /**
   * line1 and line3 hold adjacent values, 2131296593 and 2131296594.
   */
  public static final int line1 = 2131296593;
  public static final int line3 = 2131296594;
  public static final int listMode = 2131296597;
  public static final int list_item = 2131296598;
  public static final int masked = 2131296606;
  public static final int message = 2131296609;
  public static final int mini = 2131296611;
  /**
   * The six month_ ids run consecutively from 2131296613 to 2131296618.
   */
  public static final int month_grid = 2131296613;
  public static final int month_navigation_bar = 2131296614;
  public static final int month_navigation_fragment_toggle = 2131296615;
  public static final int month_navigation_next = 2131296616;
  public static final int month_navigation_previous = 2131296617;
  public static final int month_title = 2131296618;

  /**
   * The mtrl_ ids form one unbroken run from 2131296624 to 2131296644, across the calendar, card,
   * picker and header groups, and multiply continues it at 2131296645.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131296624;
  public static final int mtrl_calendar_days_of_week = 2131296625;
  public static final int mtrl_calendar_frame = 2131296626;
  public static final int mtrl_calendar_main_pane = 2131296627;
  public static final int mtrl_calendar_months = 2131296628;
  public static final int mtrl_calendar_selection_frame = 2131296629;

  public static final int mtrl_calendar_text_input_frame = 2131296630;
  public static final int mtrl_calendar_year_selector_frame = 2131296631;
  public static final int mtrl_card_checked_layer_id = 2131296632;
  public static final int mtrl_child_content_container = 2131296633;
  public static final int mtrl_internal_children_alpha_tag = 2131296634;
  public static final int mtrl_motion_snapshot_view = 2131296635;
  public static final int mtrl_picker_fullscreen = 2131296636;

  public static final int mtrl_picker_header = 2131296637;
  public static final int mtrl_picker_header_selection_text = 2131296638;
  public static final int mtrl_picker_header_title_and_selection = 2131296639;
  public static final int mtrl_picker_header_toggle = 2131296640;

  public static final int mtrl_picker_text_input_date = 2131296641;
  public static final int mtrl_picker_text_input_range_end = 2131296642;
  public static final int mtrl_picker_text_input_range_start = 2131296643;
  public static final int mtrl_picker_title_text = 2131296644;
  public static final int multiply = 2131296645;

  public static final int navigation_header_container = 2131296647;
  public static final int none = 2131296655;

  /**
   * normal through on run consecutively from 2131296656 to 2131296661.
   */
  public static final int normal = 2131296656;
  public static final int notification_background = 2131296657;

  public static final int notification_main_column = 2131296658;
  public static final int notification_main_column_container = 2131296659;

  public static final int off = 2131296660;
  public static final int on = 2131296661;

  public static final int outline = 2131296663;

  public static final int parallax = 2131296667;
  public static final int parentPanel = 2131296669;

  public static final int parent_matrix = 2131296671;
  public static final int password_toggle = 2131296672;
  public static final int pin = 2131296678;
  public static final int progress_circular = 2131296719;
  public static final int progress_horizontal = 2131296721;
  public static final int radio = 2131296723;
  public static final int right = 2131296748;
  public static final int right_icon = 2131296749;
  public static final int right_side = 2131296750;
  public static final int rounded = 2131296753;
  public static final int row_index_key = 2131296754;
  public static final int save_non_transition_alpha = 2131296758;
  public static final int save_overlay_view = 2131296759;
  public static final int scale = 2131296761;
  public static final int screen = 2131296762;
  public static final int scrollIndicatorDown = 2131296764;
  public static final int scrollIndicatorUp = 2131296765;
  public static final int scrollView = 2131296766;
  public static final int scrollable = 2131296767;
  /**
   * The search_ ids are consecutive from 2131296769 to 2131296776, then skip 2131296777 for
   * search_src_text and search_voice_btn.
   */
  public static final int search_badge = 2131296769;
  public static final int search_bar = 2131296770;
  public static final int search_button = 2131296771;
  public static final int search_close_btn = 2131296772;
  public static final int search_edit_frame = 2131296773;
  public static final int search_go_btn = 2131296774;
  public static final int search_mag_icon = 2131296775;
  public static final int search_plate = 2131296776;
  public static final int search_src_text = 2131296778;
  public static final int search_voice_btn = 2131296779;
  public static final int select_dialog_listview = 2131296785;
  public static final int selected = 2131296786;
  public static final int shortcut = 2131296796;

  public static final int slide = 2131296808;

  public static final int smallLabel = 2131296809;

  public static final int snackbar_action = 2131296810;
  public static final int snackbar_text = 2131296811;
  public static final int spacer = 2131296815;
  public static final int split_action_bar = 2131296818;
  public static final int src_atop = 2131296822;
  public static final int src_in = 2131296823;
  public static final int src_over = 2131296824;
  public static final int start = 2131296826;
  public static final int stretch = 2131296835;
  public static final int submenuarrow = 2131296836;
  public static final int submit_area = 2131296837;
  public static final int tabMode = 2131296840;
  /**
   * The eight tag_ ids run consecutively from 2131296844 to 2131296851.
   */
  public static final int tag_accessibility_actions = 2131296844;
  public static final int tag_accessibility_clickable_spans = 2131296845;
  public static final int tag_accessibility_heading = 2131296846;
  public static final int tag_accessibility_pane_title = 2131296847;
  public static final int tag_screen_reader_focusable = 2131296848;
  public static final int tag_transition_group = 2131296849;
  public static final int tag_unhandled_key_event_manager = 2131296850;
  public static final int tag_unhandled_key_listeners = 2131296851;
  /**
   * The four test_ tint ids are consecutive, from 2131296858 to 2131296861, directly before text
   * and text2.
   */
  public static final int test_checkbox_android_button_tint = 2131296858;
  public static final int test_checkbox_app_button_tint = 2131296859;
  public static final int test_radiobutton_android_button_tint = 2131296860;
  public static final int test_radiobutton_app_button_tint = 2131296861;
  public static final int text = 2131296862;
  public static final int text2 = 2131296863;

  public static final int textSpacerNoButtons = 2131296865;
  public static final int textSpacerNoTitle = 2131296866;
  public static final int text_input_end_icon = 2131296869;
  public static final int text_input_start_icon = 2131296870;


  /**
   * The textinput_ ids run consecutively from 2131296872 to 2131296877.
   */
  public static final int textinput_counter = 2131296872;

  public static final int textinput_error = 2131296873;

  public static final int textinput_helper_text = 2131296874;

  public static final int textinput_placeholder = 2131296875;

  public static final int textinput_prefix_text = 2131296876;


  public static final int textinput_suffix_text = 2131296877;

  public static final int time = 2131296879;
  public static final int title = 2131296880;
  public static final int titleDividerNoCustom = 2131296881;
  public static final int title_template = 2131296882;
  public static final int top = 2131296890;
  public static final int topPanel = 2131296891;
  public static final int touch_outside = 2131296894;
  /**
   * The five transition_ ids run consecutively from 2131296899 to 2131296903.
   */
  public static final int transition_current_scene = 2131296899;
  public static final int transition_layout_save = 2131296900;
  public static final int transition_position = 2131296901;
  public static final int transition_scene_layoutid_cache = 2131296902;
  public static final int transition_transform = 2131296903;
  public static final int unchecked = 2131296908;

  public static final int uniform = 2131296910;
  public static final int unlabeled = 2131296911;
  public static final int up = 2131296912;

  public static final int view_offset_helper = 2131296920;
  public static final int visible = 2131296922;
  public static final int withinBounds = 2131296930;
  public static final int wrap_content = 2131296932;
  /**
   * Holds the largest value in the file.
   */
  public static final int zero_corner_chip = 2131296933;
}
