/*
 * Holds final references to eleven views of a dialog layout, ten TextViews and one custom title
 * view, set once by the constructor so code using the dialog reaches them directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogSetFeeGasUseropBinding extends ViewDataBinding {
  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final QuanolioTitleView p;

  /**
   * Parameters arrive in the same order as the fields, and the subclass fills them from bindings
   * slots 1 to 11 in that order, so both sides must change together.
   */
  public DialogSetFeeGasUseropBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView c
      , TextView d
      , TextView e
      , TextView f
      , TextView g
      , TextView i
      , TextView j
      , TextView k
      , TextView l
      , TextView m
      , QuanolioTitleView p
  ) {
    // The superclass is built first; the fields are final, so this is the only place they are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.p = p;
  }
}
