/*
 * Holds a fixed table of named int constants and nothing else, so there is no state to share, no
 * method to call and no call order to keep; callers only read fields such as R$anim.abc_fade_in.
 * Every field is a compile-time constant, so a class compiled against this one copies the number
 * into its own code, and editing a value here does not reach such a class until it is rebuilt.
 */
package com.swmansion.rnscreens;

/**
 * Being final with only a private constructor, it can neither be subclassed nor instantiated from
 * outside, and serves purely as a namespace of static fields.
 */
public final class R$anim {
  /**
   * Fields are listed in alphabetical order of name and their values rise in that same order, so
   * every value is distinct within this class and a table built by scanning these fields meets no
   * duplicate numbers here.
   */
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * Values are not contiguous, so one constant can never be derived from another by arithmetic:
   * abc_tooltip_exit + 1 gives 2130771980, but the next field holds 2130771984.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;

  public static final int catalyst_fade_in = 2130771996;

  public static final int catalyst_fade_out = 2130771997;

  public static final int catalyst_push_up_in = 2130771998;

  public static final int catalyst_push_up_out = 2130771999;

  public static final int catalyst_slide_down = 2130772000;

  public static final int catalyst_slide_up = 2130772001;

  /**
   * Another gap: catalyst_slide_up is 2130772001 and design_bottom_sheet_slide_in is 2130772003,
   * so 2130772002 belongs to no field in this class.
   */
  public static final int design_bottom_sheet_slide_in = 2130772003;

  public static final int design_bottom_sheet_slide_out = 2130772004;

  public static final int design_snackbar_in = 2130772005;

  public static final int design_snackbar_out = 2130772006;

  public static final int fragment_fast_out_extra_slow_in = 2130772014;

  public static final int linear_indeterminate_line1_head_interpolator = 2130772019;

  public static final int linear_indeterminate_line1_tail_interpolator = 2130772020;

  public static final int linear_indeterminate_line2_head_interpolator = 2130772021;

  public static final int linear_indeterminate_line2_tail_interpolator = 2130772022;

  public static final int m3_bottom_sheet_slide_in = 2130772023;

  public static final int m3_bottom_sheet_slide_out = 2130772024;

  public static final int m3_motion_fade_enter = 2130772025;

  public static final int m3_motion_fade_exit = 2130772026;

  public static final int m3_side_sheet_slide_in = 2130772027;

  public static final int m3_side_sheet_slide_out = 2130772028;

  public static final int mtrl_bottom_sheet_slide_in = 2130772029;

  public static final int mtrl_bottom_sheet_slide_out = 2130772030;

  public static final int mtrl_card_lowers_interpolator = 2130772031;

  /**
   * The rns_ fields start at 2130772040, nine above mtrl_card_lowers_interpolator at 2130772031.
   * From here they rise by exactly one per field up to rns_standard_accelerate_interpolator at
   * 2130772062.
   */
  public static final int rns_default_enter_in = 2130772040;

  public static final int rns_default_enter_out = 2130772041;

  public static final int rns_default_exit_in = 2130772042;

  public static final int rns_default_exit_out = 2130772043;

  public static final int rns_fade_from_bottom = 2130772044;

  public static final int rns_fade_in = 2130772045;

  public static final int rns_fade_out = 2130772046;

  public static final int rns_fade_to_bottom = 2130772047;

  /**
   * As constant expressions these values can serve directly as case labels in a switch statement;
   * the rising order keeps any two labels taken from this class distinct.
   */
  public static final int rns_no_animation_20 = 2130772048;

  public static final int rns_no_animation_250 = 2130772049;

  public static final int rns_no_animation_350 = 2130772050;

  public static final int rns_no_animation_medium = 2130772051;

  public static final int rns_slide_in_from_bottom = 2130772052;

  public static final int rns_slide_in_from_left = 2130772053;

  public static final int rns_slide_in_from_left_ios = 2130772054;

  public static final int rns_slide_in_from_right = 2130772055;

  public static final int rns_slide_in_from_right_ios = 2130772056;

  public static final int rns_slide_out_to_bottom = 2130772057;

  public static final int rns_slide_out_to_left = 2130772058;

  public static final int rns_slide_out_to_left_ios = 2130772059;

  public static final int rns_slide_out_to_right = 2130772060;

  public static final int rns_slide_out_to_right_ios = 2130772061;

  public static final int rns_standard_accelerate_interpolator = 2130772062;

  /**
   * Never called in the shown code; its only effect is to block construction with new from other
   * classes.
   */
  private R$anim() {
  }
}
