/*
 * Keeps eight views of one row, an ImageView in a and TextViews in b through h. The subclass
 * locates them in the inflated layout and hands them to this constructor, which passes the binding
 * component, root view and observed-field count up to ViewDataBinding and stores each view in its
 * field.
 */
package quanolio.defi.wallet.databinding;

import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final ImageView a;

  @NonNull
  public final TextView b;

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
  public final TextView h;

  public AdapterRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView a
      , TextView b
      , TextView c
      , TextView d
      , TextView e
      , TextView f
      , TextView g
      , TextView h
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }
}
