/*
 * Holds fixed integer tables: int arrays named attrSet and single int constants. Each array lists
 * distinct values in strictly ascending order, so its smaller values always precede its larger
 * ones, and several arrays reuse the same values. The single constants also rise in declaration
 * order. Two of them are assigned in a static initializer rather than inline, which changes how
 * other classes can use them.
 */
package unnamed;

public final class ResourceIds {
    /**
     * attrSetA shares many values with attrSetZ, such as 2130968791 to 2130968796, 2130969127,
     * 2130969233, 2130969333 and 2130969436; each array is its own object, so editing one leaves
     * the other unchanged.
     */
    public static final int[] attrSetA = {2130968644, 2130968651, 2130968652, 2130968791, 2130968792, 2130968793, 2130968794,
            2130968795, 2130968796, 2130968832, 2130968856, 2130968857, 2130968883, 2130968973, 2130968980, 2130968986,
            2130968987, 2130968990, 2130969003, 2130969018, 2130969127, 2130969183, 2130969233, 2130969250, 2130969251,
            2130969333, 2130969336, 2130969436, 2130969446};
    /**
     * attrSetB's only value, 16842931, is also the first entry of attrSetO.
     */
    public static final int[] attrSetB = {16842931};
    public static final int[] attrSetC = {16843071};
    /**
     * attrSetD is attrSetA's 2130968644, 2130968651, 2130968973, 2130969336 and 2130969446 with
     * 2130968753 added; any addition must keep ascending order, and every later entry shifts one
     * position.
     */
    public static final int[] attrSetD = {2130968644, 2130968651, 2130968753, 2130968973, 2130969336, 2130969446};
    public static final int[] attrSetE = {2130968906, 2130969004};
    public static final int[] attrSetF = {16842994, 2130968698, 2130968699, 2130969115, 2130969117, 2130969180, 2130969296,
            2130969298};
    public static final int[] attrSetG = {16843033, 2130969312, 2130969434, 2130969435};
    public static final int[] attrSetH = {16843074, 2130969431, 2130969432, 2130969433};
    public static final int[] attrSetI = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * attrSetJ starts with 16842804 like attrSetI and ends with the same four values as attrSetY:
     * 2130968954, 2130968962, 2130969382 and 2130969410.
     */
    public static final int[] attrSetJ = {16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968865,
            2130968866, 2130968867, 2130968868, 2130968870, 2130968871, 2130968872, 2130968873, 2130968931, 2130968954,
            2130968962, 2130969040, 2130969109, 2130969382, 2130969410};
    /**
     * attrSetK is the longest table: two small values first, then one ascending run in which
     * 2130968579 to 2130968591 and 2130969500 to 2130969509 are consecutive, so positions within
     * those stretches follow by counting.
     */
    public static final int[] attrSetK = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968618,
            2130968619, 2130968620, 2130968621, 2130968637, 2130968674, 2130968691, 2130968692, 2130968693, 2130968694,
            2130968695, 2130968701, 2130968702, 2130968715, 2130968722, 2130968760, 2130968761, 2130968762, 2130968763,
            2130968764, 2130968765, 2130968766, 2130968773, 2130968774, 2130968781, 2130968804, 2130968847, 2130968852,
            2130968853, 2130968858, 2130968860, 2130968875, 2130968876, 2130968879, 2130968880, 2130968882, 2130968986,
            2130969002, 2130969111, 2130969112, 2130969113, 2130969114, 2130969118, 2130969119, 2130969120, 2130969121,
            2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969206, 2130969207, 2130969208, 2130969232,
            2130969234, 2130969254, 2130969256, 2130969257, 2130969258, 2130969276, 2130969279, 2130969281, 2130969282,
            2130969309, 2130969310, 2130969348, 2130969393, 2130969395, 2130969396, 2130969397, 2130969399, 2130969400,
            2130969401, 2130969402, 2130969405, 2130969406, 2130969448, 2130969449, 2130969450, 2130969451, 2130969486,
            2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508,
            2130969509};
    public static final int[] attrSetL = {2130968625};
    public static final int[] attrSetM = {16843015, 2130968696, 2130968703, 2130968704};
    public static final int[] attrSetN = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968857, 2130968859, 2130969159,
            2130969291};
    public static final int[] attrSetO = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrSetP = {16843436, 16843437};
    /**
     * attrSetQ and attrSetR share 16842766, 16842960, 16843156, 16843230 and 16843231, but
     * 16843232 appears only in attrSetQ while attrSetR has 16843233.
     */
    public static final int[] attrSetQ = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrSetR = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968610, 2130968612, 2130968627,
            2130968790, 2130968997, 2130968998, 2130969188, 2130969290, 2130969453};
    public static final int[] attrSetS = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969248,
            2130969331};
    /**
     * attrSetT's first value, 16843126, is also the second entry of attrSetW.
     */
    public static final int[] attrSetT = {16843126, 16843465, 2130969197};
    public static final int[] attrSetU = {2130969199, 2130969205};
    public static final int[] attrSetV = {16842970, 16843039, 16843296, 16843364, 2130968746, 2130968782, 2130968840,
            2130968969, 2130968999, 2130969041, 2130969252, 2130969253, 2130969274, 2130969275, 2130969332, 2130969340,
            2130969488};
    public static final int[] attrSetW = {16842930, 16843126, 16843131, 16843362, 2130969233};
    public static final int[] attrSetX = {16843044, 16843045, 16843074, 2130969295, 2130969311, 2130969344, 2130969345,
            2130969349, 2130969425, 2130969426, 2130969427, 2130969457, 2130969464, 2130969465};
    public static final int[] attrSetY = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130968954, 2130968962, 2130969382, 2130969410};
    public static final int[] attrSetZ = {16842927, 16843072, 2130968697, 2130968755, 2130968756, 2130968791, 2130968792,
            2130968793, 2130968794, 2130968795, 2130968796, 2130969127, 2130969128, 2130969152, 2130969160, 2130969181,
            2130969182, 2130969233, 2130969333, 2130969334, 2130969335, 2130969436, 2130969438, 2130969439, 2130969440,
            2130969441, 2130969442, 2130969443, 2130969444, 2130969445};
    public static final int[] attrSetCapA = {16842752, 16842970, 2130969201, 2130969204, 2130969415};
    public static final int[] attrSetCapB = {16842964, 2130968653, 2130968654};
    public static final int[] attrSetCapC = {16842960, 16842994, 16842995};


   /**
    * Constants rise with declaration order from 2131361792 to 2131361815; 2131361798, 2131361799
    * and 2131361802 are used by no field here.
    */
   public static final int abc_config_activityDefaultDur = 2131361792;
   public static final int abc_config_activityShortDur = 2131361793;
   /**
    * Declared without an initializer, so this is not a compile-time constant: other classes read
    * it at run time after class initialization, and it cannot serve as a switch case label.
    */
   public static final int app_bar_elevation_anim_duration;
   public static final int bottom_sheet_slide_duration = 2131361795;
   public static final int cancel_button_image_alpha = 2131361796;
   public static final int config_tooltipAnimTime = 2131361797;
   public static final int design_snackbar_text_max_lines = 2131361800;
   public static final int design_tab_indicator_anim_duration_ms = 2131361801;
   public static final int hide_password_duration = 2131361803;
   public static final int mtrl_badge_max_character_count = 2131361804;
   public static final int mtrl_btn_anim_delay_ms = 2131361805;
   public static final int mtrl_btn_anim_duration_ms = 2131361806;
   public static final int mtrl_calendar_header_orientation = 2131361807;
   public static final int mtrl_calendar_selection_text_lines = 2131361808;
   /**
    * Like app_bar_elevation_anim_duration, this gets its value in the static block below and is
    * not a compile-time constant.
    */
   public static final int mtrl_calendar_year_selector_span;
   public static final int mtrl_card_anim_delay_ms = 2131361810;
   public static final int mtrl_card_anim_duration_ms = 2131361811;
   public static final int mtrl_chip_anim_duration = 2131361812;
   public static final int mtrl_tab_indicator_anim_duration_ms = 2131361813;
   public static final int show_password_duration = 2131361814;
   public static final int status_bar_notification_info_maxnum = 2131361815;
   static {
      // Both deferred fields are blank finals and must each be assigned exactly once here; their
      // values, 2131361794 and 2131361809, fill the places their declaration order implies.
      app_bar_elevation_anim_duration = 2131361794;
      mtrl_calendar_year_selector_span = 2131361809;
   }
}
