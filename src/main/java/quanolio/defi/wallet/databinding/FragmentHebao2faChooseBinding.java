/*
 * Holds final references to twenty-one views of one screen layout: fifteen TextViews, four
 * RelativeLayouts, one LinearLayout and one ButtonConfirm. A subclass collects the views after
 * inflation and passes them to the constructor, which stores each exactly once; no method here
 * reads or changes them, so all behaviour lives in the caller and in ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentHebao2faChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final ButtonConfirm buttonConfirm2;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView l;

  @NonNull
  public final RelativeLayout lockGestureLayout;

  @NonNull
  public final RelativeLayout lockPinLayout;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final RelativeLayout view60d2;

  @NonNull
  public final RelativeLayout view6782;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView x;

  /**
   * Argument order runs t, a, c, d and so on, unlike the alphabetical field list; with fifteen
   * TextView parameters Java cannot catch a mix-up, so any caller must follow this exact sequence.
   */
  public FragmentHebao2faChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView t
      , TextView a
      , TextView c
      , TextView d
      , LinearLayout p
      , RelativeLayout view60d2
      , RelativeLayout lockGestureLayout
      , RelativeLayout lockPinLayout
      , RelativeLayout view6782
      , TextView b
      , TextView o
      , TextView f
      , TextView i
      , TextView g
      , TextView h
      , TextView w
      , TextView x
      , TextView l
      , ButtonConfirm buttonConfirm2
      , TextView s
      , TextView n
  ) {
    // _localFieldCount tells ViewDataBinding how many observable fields it will track, and the
    // call must come before the assignments below.
    super(_bindingComponent, _root, _localFieldCount);
    this.t = t;
    this.a = a;
    this.c = c;
    this.d = d;
    this.p = p;
    this.view60d2 = view60d2;
    this.lockGestureLayout = lockGestureLayout;
    this.lockPinLayout = lockPinLayout;
    this.view6782 = view6782;
    this.b = b;
    this.o = o;
    this.f = f;
    this.i = i;
    this.g = g;
    this.h = h;
    this.w = w;
    this.x = x;
    this.l = l;
    this.buttonConfirm2 = buttonConfirm2;
    this.s = s;
    this.n = n;
  }
}
