/*
 * Keeps the address, fee and time text views of a layout as final public fields. They are assigned
 * once in the constructor, in that argument order, after the base ViewDataBinding takes the root
 * view and the local-field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletCreatePSubmitBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView timeText;

  public FragmentWalletCreatePSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressText
      , TextView feeText
      , TextView timeText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.feeText = feeText;
    this.timeText = timeText;
  }
}
