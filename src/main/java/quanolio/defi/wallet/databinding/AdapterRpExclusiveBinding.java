/*
 * Keeps five views of one row: an AppCompatImageView in b, an ImageView in c and TextViews in d, e
 * and f. The subclass finds them in the inflated layout and passes them, with the binding
 * component, root view and observed-field count, to this constructor.
 */
package quanolio.defi.wallet.databinding;

import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterRpExclusiveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  public AdapterRpExclusiveBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView b
      , ImageView c
      , TextView d
      , TextView e
      , TextView f
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }
}
