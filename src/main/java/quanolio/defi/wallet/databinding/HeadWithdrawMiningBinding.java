package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeadWithdrawMiningBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView labelText;

  /**
   * Parameter order is container, amountText, labelText. The two TextViews share a type, so a
   * swapped call still compiles.
   */
  public HeadWithdrawMiningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView amountText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.amountText = amountText;
    this.labelText = labelText;
  }
}
