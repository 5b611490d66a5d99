/*
 * Holds a fixed table of named int constants with no methods or state, read directly as static
 * fields such as R$animator.fragment_fade_enter. Values run from 2130837504 through 2130837537 in
 * steps of one, in alphabetical order of name. This whole range lies above the largest value in
 * R$anim (2130772062), so no number here repeats one from that class.
 */
package com.swmansion.rnscreens;

/**
 * Final with a private constructor, so it acts only as a namespace for compile-time constants,
 * which are copied into any class compiled against them.
 */
public final class R$animator {
  public static final int design_appbar_state_list_animator = 2130837504;

  public static final int design_fab_hide_motion_spec = 2130837505;

  public static final int design_fab_show_motion_spec = 2130837506;

  public static final int fragment_close_enter = 2130837507;

  public static final int fragment_close_exit = 2130837508;

  public static final int fragment_fade_enter = 2130837509;

  public static final int fragment_fade_exit = 2130837510;

  public static final int fragment_open_enter = 2130837511;

  public static final int fragment_open_exit = 2130837512;

  /**
   * Because the sequence has no gaps, m3_appbar_state_list_animator currently equals
   * design_appbar_state_list_animator + 9 (2130837504 + 9 = 2130837513). That link only holds for
   * the present list of names and breaks if a field is inserted or removed, so code must not rely
   * on it.
   */
  public static final int m3_appbar_state_list_animator = 2130837513;

  public static final int m3_btn_elevated_btn_state_list_anim = 2130837514;

  public static final int m3_btn_state_list_anim = 2130837515;

  public static final int m3_card_elevated_state_list_anim = 2130837516;

  public static final int m3_card_state_list_anim = 2130837517;

  public static final int m3_chip_state_list_anim = 2130837518;

  public static final int m3_elevated_chip_state_list_anim = 2130837519;

  public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837520;

  public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837521;

  public static final int m3_extended_fab_hide_motion_spec = 2130837522;

  public static final int m3_extended_fab_show_motion_spec = 2130837523;

  public static final int m3_extended_fab_state_list_animator = 2130837524;

  public static final int mtrl_btn_state_list_anim = 2130837525;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837526;

  public static final int mtrl_card_state_list_anim = 2130837527;

  public static final int mtrl_chip_state_list_anim = 2130837528;

  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837529;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837530;

  public static final int mtrl_extended_fab_hide_motion_spec = 2130837531;

  public static final int mtrl_extended_fab_show_motion_spec = 2130837532;

  public static final int mtrl_extended_fab_state_list_animator = 2130837533;

  public static final int mtrl_fab_hide_motion_spec = 2130837534;

  public static final int mtrl_fab_show_motion_spec = 2130837535;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837536;

  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837537;

  /**
   * Never called in the shown code; it only blocks instantiation from other classes.
   */
  private R$animator() {
  }
}
