/*
 * Keeps eight views of one row: ImageViews in b and c and TextViews in d through h and j. The
 * subclass finds them in the inflated layout and passes them here; this constructor forwards the
 * binding component, root view and observed-field count to ViewDataBinding and stores each view.
 */
package quanolio.defi.wallet.databinding;

import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterRpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView j;

  public AdapterRpBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView b
      , ImageView c
      , TextView d
      , TextView e
      , TextView f
      , TextView g
      , TextView h
      , TextView j
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.j = j;
  }
}
