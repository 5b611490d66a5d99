/*
 * Holds a fixed table of named int constants with no methods or state, read directly as static
 * fields such as R$drawable.notification_bg. Names appear in alphabetical order and values rise
 * with them, from 2131230919 at abc_ab_share_pack_mtrl_alpha to 2131231998 at tooltip_frame_light,
 * so each value is distinct within the class. That range lies above every value in R$anim and
 * R$animator, so none of the three classes repeats another's number. As compile-time constants,
 * the values are copied into classes compiled against them, which keep the old number until
 * rebuilt.
 */
package com.swmansion.rnscreens;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated and acts only as a
 * namespace of static fields.
 */
public final class R$drawable {
  /**
   * From here to abc_vector_test the values rise by one per field with no gap, from 2131230919
   * through 2131230997.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230919;

  public static final int abc_action_bar_item_background_material = 2131230920;

  public static final int abc_btn_borderless_material = 2131230921;

  public static final int abc_btn_check_material = 2131230922;

  public static final int abc_btn_check_material_anim = 2131230923;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230924;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230925;

  public static final int abc_btn_colored_material = 2131230926;

  public static final int abc_btn_default_mtrl_shape = 2131230927;

  public static final int abc_btn_radio_material = 2131230928;

  public static final int abc_btn_radio_material_anim = 2131230929;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230930;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230931;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230932;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230933;

  public static final int abc_cab_background_internal_bg = 2131230934;

  public static final int abc_cab_background_top_material = 2131230935;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230936;

  public static final int abc_control_background_material = 2131230937;

  public static final int abc_dialog_material_background = 2131230938;

  public static final int abc_edit_text_material = 2131230939;

  public static final int abc_ic_ab_back_material = 2131230940;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230941;

  public static final int abc_ic_clear_material = 2131230942;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230943;

  public static final int abc_ic_go_search_api_material = 2131230944;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230945;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230946;

  public static final int abc_ic_menu_overflow_material = 2131230947;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230948;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230949;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230950;

  public static final int abc_ic_search_api_material = 2131230951;

  public static final int abc_ic_voice_search_api_material = 2131230952;

  public static final int abc_item_background_holo_dark = 2131230953;

  public static final int abc_item_background_holo_light = 2131230954;

  public static final int abc_list_divider_material = 2131230955;

  public static final int abc_list_divider_mtrl_alpha = 2131230956;

  public static final int abc_list_focused_holo = 2131230957;

  public static final int abc_list_longpressed_holo = 2131230958;

  public static final int abc_list_pressed_holo_dark = 2131230959;

  public static final int abc_list_pressed_holo_light = 2131230960;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230961;

  public static final int abc_list_selector_background_transition_holo_light = 2131230962;

  public static final int abc_list_selector_disabled_holo_dark = 2131230963;

  public static final int abc_list_selector_disabled_holo_light = 2131230964;

  public static final int abc_list_selector_holo_dark = 2131230965;

  public static final int abc_list_selector_holo_light = 2131230966;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230967;

  public static final int abc_popup_background_mtrl_mult = 2131230968;

  public static final int abc_ratingbar_indicator_material = 2131230969;

  public static final int abc_ratingbar_material = 2131230970;

  public static final int abc_ratingbar_small_material = 2131230971;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230972;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230973;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230974;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230975;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230976;

  public static final int abc_seekbar_thumb_material = 2131230977;

  public static final int abc_seekbar_tick_mark_material = 2131230978;

  public static final int abc_seekbar_track_material = 2131230979;

  public static final int abc_spinner_mtrl_am_alpha = 2131230980;

  public static final int abc_spinner_textfield_background_material = 2131230981;

  public static final int abc_star_black_48dp = 2131230982;

  public static final int abc_star_half_black_48dp = 2131230983;

  public static final int abc_switch_thumb_material = 2131230984;

  public static final int abc_switch_track_mtrl_alpha = 2131230985;

  public static final int abc_tab_indicator_material = 2131230986;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230987;

  public static final int abc_text_cursor_material = 2131230988;

  public static final int abc_text_select_handle_left_mtrl = 2131230989;

  public static final int abc_text_select_handle_middle_mtrl = 2131230990;

  public static final int abc_text_select_handle_right_mtrl = 2131230991;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230992;

  public static final int abc_textfield_default_mtrl_alpha = 2131230993;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230994;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230995;

  public static final int abc_textfield_search_material = 2131230996;

  public static final int abc_vector_test = 2131230997;

  /**
   * First gap in this class: abc_vector_test is 2131230997 and this field is 2131231012, so the
   * fourteen values 2131230998 to 2131231011 belong to no field here. Stepping from one constant
   * to the next with +1 is therefore not valid.
   */
  public static final int autofill_inline_suggestion_chip_background = 2131231012;

  public static final int avd_hide_password = 2131231013;

  public static final int avd_show_password = 2131231014;

  /**
   * avd_show_password (2131231014) to btn_checkbox_checked_mtrl (2131231130) is a jump of 116, so
   * code that maps these numbers back to names must look each one up rather than count positions.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231130;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231131;

  public static final int btn_checkbox_unchecked_mtrl = 2131231132;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231133;

  /**
   * As constant expressions these values can be case labels in a switch statement; the rising
   * order keeps any two labels taken from this class distinct.
   */
  public static final int btn_radio_off_mtrl = 2131231134;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231135;

  public static final int btn_radio_on_mtrl = 2131231136;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231137;

  /**
   * The btn_ fields end at 2131231137 and design_fab_background starts at 2131231187, a jump of
   * 50.
   */
  public static final int design_fab_background = 2131231187;

  public static final int design_ic_visibility = 2131231188;

  public static final int design_ic_visibility_off = 2131231189;

  public static final int design_password_eye = 2131231190;

  public static final int design_snackbar_background = 2131231191;

  /**
   * The ic_ values are sparse: ic_arrow_back_black_24 is 2131231221, yet ic_clear_black_24 is
   * 2131231230, nine higher, with no field between them.
   */
  public static final int ic_arrow_back_black_24 = 2131231221;

  public static final int ic_clear_black_24 = 2131231230;

  public static final int ic_clock_black_24dp = 2131231232;

  public static final int ic_keyboard_black_24dp = 2131231266;

  /**
   * ic_keyboard_black_24dp (2131231266) to this field (2131231268) skips 2131231267. From here the
   * values rise by one through ic_mtrl_chip_close_circle at 2131231274.
   */
  public static final int ic_m3_chip_check = 2131231268;

  public static final int ic_m3_chip_checked_circle = 2131231269;

  public static final int ic_m3_chip_close = 2131231270;

  public static final int ic_mtrl_checked_circle = 2131231271;

  public static final int ic_mtrl_chip_checked_black = 2131231272;

  public static final int ic_mtrl_chip_checked_circle = 2131231273;

  public static final int ic_mtrl_chip_close_circle = 2131231274;

  public static final int ic_search_black_24 = 2131231307;

  /**
   * This is the widest jump in the class: ic_search_black_24 at 2131231307 to m3_appbar_background
   * at 2131231730 is a difference of 423.
   */
  public static final int m3_appbar_background = 2131231730;

  public static final int m3_avd_hide_password = 2131231731;

  public static final int m3_avd_show_password = 2131231732;

  public static final int m3_password_eye = 2131231733;

  public static final int m3_popupmenu_background_overlay = 2131231734;

  public static final int m3_radiobutton_ripple = 2131231735;

  public static final int m3_selection_control_ripple = 2131231736;

  public static final int m3_tabs_background = 2131231737;

  public static final int m3_tabs_line_indicator = 2131231738;

  public static final int m3_tabs_rounded_line_indicator = 2131231739;

  public static final int m3_tabs_transparent_background = 2131231740;

  /**
   * m3_tabs_transparent_background (2131231740) to material_cursor_drawable (2131231744) skips
   * three values. The material_ fields then rise by one up to 2131231753.
   */
  public static final int material_cursor_drawable = 2131231744;

  public static final int material_ic_calendar_black_24dp = 2131231745;

  public static final int material_ic_clear_black_24dp = 2131231746;

  public static final int material_ic_edit_black_24dp = 2131231747;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231748;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231749;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231750;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231751;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231752;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231753;

  /**
   * The mtrl_ fields start at 2131231770 and continue one by one, with no gap, through
   * navigation_empty_icon at 2131231807.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231770;

  public static final int mtrl_checkbox_button = 2131231771;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231772;

  public static final int mtrl_checkbox_button_icon = 2131231773;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231774;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231775;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231776;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231777;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231778;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231779;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231780;

  public static final int mtrl_dialog_background = 2131231781;

  public static final int mtrl_dropdown_arrow = 2131231782;

  public static final int mtrl_ic_arrow_drop_down = 2131231783;

  public static final int mtrl_ic_arrow_drop_up = 2131231784;

  public static final int mtrl_ic_cancel = 2131231785;

  public static final int mtrl_ic_check_mark = 2131231786;

  public static final int mtrl_ic_checkbox_checked = 2131231787;

  public static final int mtrl_ic_checkbox_unchecked = 2131231788;

  public static final int mtrl_ic_error = 2131231789;

  public static final int mtrl_ic_indeterminate = 2131231790;

  public static final int mtrl_navigation_bar_item_background = 2131231791;

  public static final int mtrl_popupmenu_background = 2131231792;

  public static final int mtrl_popupmenu_background_overlay = 2131231793;

  /**
   * Position here follows alphabetical order of the full name, so mtrl_switch_thumb_pressed
   * (2131231798) sits after mtrl_switch_thumb_checked_unchecked (2131231797) and before
   * mtrl_switch_thumb_pressed_checked (2131231799).
   */
  public static final int mtrl_switch_thumb = 2131231794;

  public static final int mtrl_switch_thumb_checked = 2131231795;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231796;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231797;

  public static final int mtrl_switch_thumb_pressed = 2131231798;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231799;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231800;

  public static final int mtrl_switch_thumb_unchecked = 2131231801;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231802;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231803;

  public static final int mtrl_switch_track = 2131231804;

  public static final int mtrl_switch_track_decoration = 2131231805;

  public static final int mtrl_tabs_default_indicator = 2131231806;

  public static final int navigation_empty_icon = 2131231807;

  /**
   * The notification_ fields run without gaps from 2131231849 to 2131231856. They then skip
   * 2131231857 before notification_template_icon_bg at 2131231858.
   */
  public static final int notification_action_background = 2131231849;

  public static final int notification_bg = 2131231850;

  public static final int notification_bg_low = 2131231851;

  public static final int notification_bg_low_normal = 2131231852;

  public static final int notification_bg_low_pressed = 2131231853;

  public static final int notification_bg_normal = 2131231854;

  public static final int notification_bg_normal_pressed = 2131231855;

  public static final int notification_icon_background = 2131231856;

  public static final int notification_template_icon_bg = 2131231858;

  public static final int notification_template_icon_low_bg = 2131231859;

  public static final int notification_tile_bg = 2131231860;

  public static final int notify_panel_notification_icon_bg = 2131231861;

  /**
   * redbox_top_border_background at 2131231886 is 25 above notify_panel_notification_icon_bg
   * (2131231861), and test_level_drawable at 2131231980 is a further 94 above it.
   */
  public static final int redbox_top_border_background = 2131231886;

  public static final int test_level_drawable = 2131231980;

  /**
   * tooltip_frame_dark and tooltip_frame_light are the last pair and hold consecutive values,
   * 2131231997 and 2131231998; the latter is the largest value in the class.
   */
  public static final int tooltip_frame_dark = 2131231997;

  public static final int tooltip_frame_light = 2131231998;

  /**
   * Never called in the shown code; it only blocks construction with new from other classes.
   */
  private R$drawable() {
  }
}
