/*
 * Forwards a value change to a RangeSlider listener after casting the untyped view. Any other view
 * type throws ClassCastException.
 */
package com.walletconnect;

import androidx.annotation.NonNull;

public final class RangeSliderUtils {
  public static void onValueChange(
      com.google.android.material.slider.RangeSlider.OnChangeListener onChangeListener,
      @NonNull Object view,
      float value,
      boolean fromUser) {
    onChangeListener.onValueChange((com.google.android.material.slider.RangeSlider) view, value, fromUser);
  }
}
