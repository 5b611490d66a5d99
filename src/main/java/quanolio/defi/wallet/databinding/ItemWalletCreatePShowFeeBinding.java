/*
 * Collects six TextViews from one inflated layout into final public fields. The generated subclass
 * passes them in the same order as the constructor parameters. Reordering the parameters here
 * without matching the casts in the subclass would put views into the wrong fields. The first
 * three arguments go straight to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWalletCreatePShowFeeBinding extends ViewDataBinding {
  @NonNull
  public final TextView feeNameText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView feeUnitText;

  @NonNull
  public final TextView feeValueText;

  @NonNull
  public final TextView minFeeText;

  @NonNull
  public final TextView symbolText;

  public ItemWalletCreatePShowFeeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView feeNameText
      , TextView feeText
      , TextView feeUnitText
      , TextView feeValueText
      , TextView minFeeText
      , TextView symbolText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feeNameText = feeNameText;
    this.feeText = feeText;
    this.feeUnitText = feeUnitText;
    this.feeValueText = feeValueText;
    this.minFeeText = minFeeText;
    this.symbolText = symbolText;
  }
}
