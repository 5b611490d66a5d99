/*
 * Holds a final reference to a single divider view in a balance-details header layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeadDexBalanceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  public HeadDexBalanceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View divider
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }
}
