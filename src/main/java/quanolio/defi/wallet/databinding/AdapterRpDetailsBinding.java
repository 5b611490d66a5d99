/*
 * Keeps five TextViews of one row in fields a through e; the subclass finds them in the inflated
 * layout and passes them with the binding component, root view and observed-field count, which
 * this constructor forwards to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterRpDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  public AdapterRpDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView a
      , TextView b
      , TextView c
      , TextView d
      , TextView e
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }
}
