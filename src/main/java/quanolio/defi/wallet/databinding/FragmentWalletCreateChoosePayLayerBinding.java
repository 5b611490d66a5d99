/*
 * Keeps eleven views of one layout as final fields: nine TextViews, one AppCompatImageView and one
 * view whose type comes from the views.module package. A subclass constructor sets them once, and
 * they are never reassigned.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentWalletCreateChoosePayLayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final AppCompatImageView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final QuanolioTitleView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView m;

  /**
   * The view arguments follow the three base arguments; nine of them are TextViews, so their order
   * must match the subclass's casts exactly, or fields would silently hold the wrong views.
   */
  public FragmentWalletCreateChoosePayLayerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView a
      , AppCompatImageView c
      , TextView d
      , TextView e
      , QuanolioTitleView f
      , TextView g
      , TextView h
      , TextView i
      , TextView j
      , TextView k
      , TextView m
  ) {
    // Base setup must come before the assignments; the local field count is the number of
    // observable objects tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.m = m;
  }
}
