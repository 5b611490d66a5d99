package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeadWithdrawMiningBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView topSpace;

  /**
   * Parameter order is emptyView, amountText, topSpace. The two TextViews share a type, so a
   * swapped call still compiles.
   */
  public HeadWithdrawMiningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyView, TextView amountText, TextView topSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.amountText = amountText;
    this.topSpace = topSpace;
  }
}
