/*
 * Declares one named int constant per color name.
 */
package unnamed;

/**
 * Each value is distinct and larger than the one before it, from 2131099648 on the first constant
 * to 2131099909 on the last, and the names follow the same sorted order. Runs of consecutive
 * values are broken by gaps, so a constant's value cannot be worked out from its position. As
 * compile-time constants, these values are copied into any class that reads them when that class
 * is compiled, so a changed value needs those classes rebuilt.
 */
public final class ColorResources {
/**
 * The first five constants run from 2131099648 to 2131099652. The next value used is 2131099655,
 * so 2131099653 and 2131099654 belong to no name here.
 */
public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
public static final int abc_background_cache_hint_selector_material_light = 2131099649;
public static final int abc_btn_colored_borderless_text_material = 2131099650;
public static final int abc_btn_colored_text_material = 2131099651;
public static final int abc_color_highlight_material = 2131099652;
/**
 * Dark and light variants sit side by side with the dark one first, matching the name order; this
 * dark constant is 2131099655 and its light twin 2131099656.
 */
public static final int abc_hint_foreground_material_dark = 2131099655;
public static final int abc_hint_foreground_material_light = 2131099656;
public static final int abc_primary_text_disable_only_material_dark = 2131099657;
public static final int abc_primary_text_disable_only_material_light = 2131099658;
public static final int abc_primary_text_material_dark = 2131099659;
public static final int abc_primary_text_material_light = 2131099660;
/**
 * The bare name comes before its _normal, _pressed and _selected extensions because a prefix sorts
 * first, giving 2131099661 to 2131099664 in a row.
 */
public static final int abc_search_url_text = 2131099661;
public static final int abc_search_url_text_normal = 2131099662;
public static final int abc_search_url_text_pressed = 2131099663;
public static final int abc_search_url_text_selected = 2131099664;
public static final int abc_secondary_text_material_dark = 2131099665;
public static final int abc_secondary_text_material_light = 2131099666;
/**
 * The abc_tint_ run is consecutive from 2131099667 to 2131099672. 2131099673 is skipped before the
 * accent pair.
 */
public static final int abc_tint_btn_checkable = 2131099667;
public static final int abc_tint_default = 2131099668;
public static final int abc_tint_edittext = 2131099669;
public static final int abc_tint_seek_thumb = 2131099670;
public static final int abc_tint_spinner = 2131099671;
public static final int abc_tint_switch_track = 2131099672;
/**
 * The accent pair takes 2131099674 and 2131099675, and 2131099676 and 2131099677 are skipped
 * before the background_floating pair.
 */
public static final int accent_material_dark = 2131099674;
public static final int accent_material_light = 2131099675;
public static final int background_floating_material_dark = 2131099678;
public static final int background_floating_material_light = 2131099679;
public static final int background_material_dark = 2131099680;
public static final int background_material_light = 2131099681;
public static final int bright_foreground_disabled_material_dark = 2131099682;
public static final int bright_foreground_disabled_material_light = 2131099683;
public static final int bright_foreground_inverse_material_dark = 2131099684;
public static final int bright_foreground_inverse_material_light = 2131099685;
public static final int bright_foreground_material_dark = 2131099686;
public static final int bright_foreground_material_light = 2131099687;
/**
 * The button pair is 2131099692 and 2131099693, four values past bright_foreground_material_light
 * at 2131099687, so 2131099688 to 2131099691 are unused here.
 */
public static final int button_material_dark = 2131099692;
public static final int button_material_light = 2131099693;
public static final int cardview_dark_background = 2131099694;
public static final int cardview_light_background = 2131099695;
public static final int cardview_shadow_end_color = 2131099696;
public static final int cardview_shadow_start_color = 2131099697;
public static final int checkbox_themeable_attribute_color = 2131099698;
/**
 * This is the widest gap in the class: checkbox_themeable_attribute_color is 2131099698 and this
 * constant 2131099728, leaving the 29 values from 2131099699 to 2131099727 without a name.
 */
public static final int design_bottom_navigation_shadow_color = 2131099728;
public static final int design_box_stroke_color = 2131099729;
/**
 * The design_dark_default_color_ set has 13 constants, from 2131099730 to 2131099742, with the
 * same suffixes as the design_default_color_ set that follows.
 */
public static final int design_dark_default_color_background = 2131099730;
public static final int design_dark_default_color_error = 2131099731;
public static final int design_dark_default_color_on_background = 2131099732;
public static final int design_dark_default_color_on_error = 2131099733;
public static final int design_dark_default_color_on_primary = 2131099734;
public static final int design_dark_default_color_on_secondary = 2131099735;
public static final int design_dark_default_color_on_surface = 2131099736;
public static final int design_dark_default_color_primary = 2131099737;
public static final int design_dark_default_color_primary_dark = 2131099738;
public static final int design_dark_default_color_primary_variant = 2131099739;
public static final int design_dark_default_color_secondary = 2131099740;
public static final int design_dark_default_color_secondary_variant = 2131099741;
public static final int design_dark_default_color_surface = 2131099742;
/**
 * Each constant in this set is exactly 13 above its dark twin, e.g. design_default_color_primary
 * is 2131099750 against 2131099737 for design_dark_default_color_primary.
 */
public static final int design_default_color_background = 2131099743;
public static final int design_default_color_error = 2131099744;
public static final int design_default_color_on_background = 2131099745;
public static final int design_default_color_on_error = 2131099746;
public static final int design_default_color_on_primary = 2131099747;
public static final int design_default_color_on_secondary = 2131099748;
public static final int design_default_color_on_surface = 2131099749;
public static final int design_default_color_primary = 2131099750;
public static final int design_default_color_primary_dark = 2131099751;
public static final int design_default_color_primary_variant = 2131099752;
public static final int design_default_color_secondary = 2131099753;
public static final int design_default_color_secondary_variant = 2131099754;
public static final int design_default_color_surface = 2131099755;
public static final int design_error = 2131099756;
public static final int design_fab_shadow_end_color = 2131099757;
public static final int design_fab_shadow_mid_color = 2131099758;
public static final int design_fab_shadow_start_color = 2131099759;
public static final int design_fab_stroke_end_inner_color = 2131099760;
public static final int design_fab_stroke_end_outer_color = 2131099761;
public static final int design_fab_stroke_top_inner_color = 2131099762;
public static final int design_fab_stroke_top_outer_color = 2131099763;
public static final int design_icon_tint = 2131099764;
public static final int design_snackbar_background_color = 2131099765;
/**
 * The dim_ run follows design_snackbar_background_color at 2131099765 with no gap, from 2131099766
 * to 2131099769.
 */
public static final int dim_foreground_disabled_material_dark = 2131099766;
public static final int dim_foreground_disabled_material_light = 2131099767;
public static final int dim_foreground_material_dark = 2131099768;
public static final int dim_foreground_material_light = 2131099769;
/**
 * 2131099770 and 2131099771 are skipped before the error pair, and 2131099776 is skipped between
 * the foreground and highlighted_text pairs.
 */
public static final int error_color_material_dark = 2131099772;
public static final int error_color_material_light = 2131099773;
public static final int foreground_material_dark = 2131099774;
public static final int foreground_material_light = 2131099775;
public static final int highlighted_text_material_dark = 2131099777;
public static final int highlighted_text_material_light = 2131099778;
/**
 * 18 values, 2131099779 to 2131099796, separate highlighted_text_material_light from this
 * constant.
 */
public static final int material_blue_grey_800 = 2131099797;
public static final int material_blue_grey_900 = 2131099798;
public static final int material_blue_grey_950 = 2131099799;
public static final int material_deep_teal_200 = 2131099800;
public static final int material_deep_teal_500 = 2131099801;
public static final int material_grey_100 = 2131099802;
public static final int material_grey_300 = 2131099803;
/**
 * Names compare character by character, so grey_50 falls between grey_300 and grey_600 with value
 * 2131099804, not before grey_100.
 */
public static final int material_grey_50 = 2131099804;
public static final int material_grey_600 = 2131099805;
public static final int material_grey_800 = 2131099806;
public static final int material_grey_850 = 2131099807;
public static final int material_grey_900 = 2131099808;
/**
 * 2131099809 is skipped before the on_background run. The on_primary run then starts at 2131099815
 * after 2131099813 and 2131099814, and the on_surface run continues directly to 2131099821.
 */
public static final int material_on_background_disabled = 2131099810;
public static final int material_on_background_emphasis_high_type = 2131099811;
public static final int material_on_background_emphasis_medium = 2131099812;
public static final int material_on_primary_disabled = 2131099815;
public static final int material_on_primary_emphasis_high_type = 2131099816;
public static final int material_on_primary_emphasis_medium = 2131099817;
public static final int material_on_surface_disabled = 2131099818;
public static final int material_on_surface_emphasis_high_type = 2131099819;
public static final int material_on_surface_emphasis_medium = 2131099820;
public static final int material_on_surface_stroke = 2131099821;
/**
 * The slider run fills 2131099823 to 2131099828 after 2131099822 is skipped. 2131099829 is then
 * skipped before the mtrl_ run.
 */
public static final int material_slider_active_tick_marks_color = 2131099823;
public static final int material_slider_active_track_color = 2131099824;
public static final int material_slider_halo_color = 2131099825;
public static final int material_slider_inactive_tick_marks_color = 2131099826;
public static final int material_slider_inactive_track_color = 2131099827;
public static final int material_slider_thumb_color = 2131099828;
/**
 * The mtrl_ run has 51 constants with no gap, from 2131099830 to 2131099880.
 */
public static final int mtrl_bottom_nav_colored_item_tint = 2131099830;
public static final int mtrl_bottom_nav_colored_ripple_color = 2131099831;
public static final int mtrl_bottom_nav_item_tint = 2131099832;
public static final int mtrl_bottom_nav_ripple_color = 2131099833;
public static final int mtrl_btn_bg_color_selector = 2131099834;
public static final int mtrl_btn_ripple_color = 2131099835;
public static final int mtrl_btn_stroke_color_selector = 2131099836;
public static final int mtrl_btn_text_btn_bg_color_selector = 2131099837;
public static final int mtrl_btn_text_btn_ripple_color = 2131099838;
public static final int mtrl_btn_text_color_disabled = 2131099839;
public static final int mtrl_btn_text_color_selector = 2131099840;
public static final int mtrl_btn_transparent_bg_color = 2131099841;
public static final int mtrl_calendar_item_stroke_color = 2131099842;
public static final int mtrl_calendar_selected_range = 2131099843;
public static final int mtrl_card_view_foreground = 2131099844;
public static final int mtrl_card_view_ripple = 2131099845;
public static final int mtrl_chip_background_color = 2131099846;
public static final int mtrl_chip_close_icon_tint = 2131099847;
public static final int mtrl_chip_ripple_color = 2131099848;
public static final int mtrl_chip_surface_color = 2131099849;
public static final int mtrl_chip_text_color = 2131099850;
public static final int mtrl_choice_chip_background_color = 2131099851;
public static final int mtrl_choice_chip_ripple_color = 2131099852;
public static final int mtrl_choice_chip_text_color = 2131099853;
public static final int mtrl_error = 2131099854;
public static final int mtrl_fab_bg_color_selector = 2131099855;
public static final int mtrl_fab_icon_text_color_selector = 2131099856;
public static final int mtrl_fab_ripple_color = 2131099857;
public static final int mtrl_filled_background_color = 2131099858;
public static final int mtrl_filled_icon_tint = 2131099859;
public static final int mtrl_filled_stroke_color = 2131099860;
public static final int mtrl_indicator_text_color = 2131099861;
public static final int mtrl_navigation_item_background_color = 2131099862;
public static final int mtrl_navigation_item_icon_tint = 2131099863;
public static final int mtrl_navigation_item_text_color = 2131099864;
public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099865;
public static final int mtrl_outlined_icon_tint = 2131099866;
public static final int mtrl_outlined_stroke_color = 2131099867;
public static final int mtrl_popupmenu_overlay_color = 2131099868;
public static final int mtrl_scrim_color = 2131099869;
public static final int mtrl_tabs_colored_ripple_color = 2131099870;
public static final int mtrl_tabs_icon_color_selector = 2131099871;
public static final int mtrl_tabs_icon_color_selector_colored = 2131099872;
public static final int mtrl_tabs_legacy_text_color_selector = 2131099873;
public static final int mtrl_tabs_ripple_color = 2131099874;
public static final int mtrl_text_btn_text_color_selector = 2131099875;
public static final int mtrl_textinput_default_box_stroke_color = 2131099876;
public static final int mtrl_textinput_disabled_color = 2131099877;
public static final int mtrl_textinput_filled_box_default_background_color = 2131099878;
public static final int mtrl_textinput_focused_box_stroke_color = 2131099879;
public static final int mtrl_textinput_hovered_box_stroke_color = 2131099880;
/**
 * The notification pair continues straight on at 2131099881 and 2131099882. The primary_ run
 * starts at 2131099885, after 2131099883 and 2131099884.
 */
public static final int notification_action_color_filter = 2131099881;
public static final int notification_icon_bg_color = 2131099882;
public static final int primary_dark_material_dark = 2131099885;
public static final int primary_dark_material_light = 2131099886;
public static final int primary_material_dark = 2131099887;
public static final int primary_material_light = 2131099888;
public static final int primary_text_default_material_dark = 2131099889;
public static final int primary_text_default_material_light = 2131099890;
public static final int primary_text_disabled_material_dark = 2131099891;
public static final int primary_text_disabled_material_light = 2131099892;
/**
 * From primary_dark_material_dark at 2131099885 to the last constant at 2131099909, values rise by
 * exactly one per name with no gap.
 */
public static final int radiobutton_themeable_attribute_color = 2131099893;
public static final int ripple_material_dark = 2131099894;
public static final int ripple_material_light = 2131099895;
public static final int secondary_text_default_material_dark = 2131099896;
public static final int secondary_text_default_material_light = 2131099897;
public static final int secondary_text_disabled_material_dark = 2131099898;
public static final int secondary_text_disabled_material_light = 2131099899;
public static final int switch_thumb_disabled_material_dark = 2131099900;
public static final int switch_thumb_disabled_material_light = 2131099901;
public static final int switch_thumb_material_dark = 2131099902;
public static final int switch_thumb_material_light = 2131099903;
public static final int switch_thumb_normal_material_dark = 2131099904;
public static final int switch_thumb_normal_material_light = 2131099905;
public static final int test_mtrl_calendar_day = 2131099906;
public static final int test_mtrl_calendar_day_selected = 2131099907;
/**
 * The last pair holds the two highest values in the class, 2131099908 and 2131099909.
 */
public static final int tooltip_background_dark = 2131099908;
public static final int tooltip_background_light = 2131099909;
}
