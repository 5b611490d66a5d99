/*
 * Holds direct references to one ImageView and four TextViews of a bound layout as final public
 * fields, so callers reach each view without looking it up.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterRpMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView a;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  public AdapterRpMineBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView a
      , TextView d
      , TextView f
      , TextView g
      , TextView h
  ) {
    // ViewDataBinding must be constructed before any field is stored; the views arrive already
    // resolved, in the order a, d, f, g, h.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.d = d;
    this.f = f;
    this.g = g;
    this.h = h;
  }
}
