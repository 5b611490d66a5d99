/*
 * Holds the two TextViews of an inflated layout as final fields. The generated subclass supplies
 * them, and the constructor forwards the binding component, root and local field count to
 * ViewDataBinding before storing them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWalletConnectSignmsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public ItemWalletConnectSignmsgBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView messageText
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.titleText = titleText;
  }
}
