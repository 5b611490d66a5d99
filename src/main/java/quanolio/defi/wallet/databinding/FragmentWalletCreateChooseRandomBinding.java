/*
 * Holds five TextViews of one layout as final fields, each set once by a subclass constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletCreateChooseRandomBinding extends ViewDataBinding {
  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView h;

  /**
   * All five parameters are TextViews, so only their position ties each to its field; reordering
   * them compiles but mixes up the texts.
   */
  public FragmentWalletCreateChooseRandomBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView c
      , TextView d
      , TextView e
      , TextView f
      , TextView h
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.h = h;
  }
}
