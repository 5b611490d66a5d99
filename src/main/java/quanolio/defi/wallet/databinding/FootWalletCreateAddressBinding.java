/*
 * Abstract binding base holding one LinearLayout, contentLayout, which the constructor assigns
 * once after the ViewDataBinding setup.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FootWalletCreateAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  public FootWalletCreateAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout contentLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }
}
