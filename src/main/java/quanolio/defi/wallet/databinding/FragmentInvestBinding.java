/*
 * Holds final references to two TextViews and a FrameLayout named container, each set once by the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInvestBinding extends ViewDataBinding {
  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final FrameLayout container;

  /**
   * FragmentInvestBindingImpl passes slots 1, 2 and 3 in this order.
   */
  public FragmentInvestBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView b
      , TextView c
      , FrameLayout container
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.container = container;
  }
}
