/*
 * Holds five views of its layout in final fields that callers read directly. The constructor sets
 * up ViewDataBinding with the component, root and local field count, then assigns each view once.
 * Subclasses must pass ivIcon, tokenText, amountText, tvAmount and itemLayout in that order,
 * because the three TextView parameters could be swapped without a compile error.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

public abstract class AdapterVaultRepayBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tokenText;

  /**
   * The subclass passes slots 2, 4, 5, 3, 1. So ivIcon is slot 2, tokenText slot 4, amountText
   * slot 5, tvAmount slot 3 and itemLayout slot 1.
   */
  public AdapterVaultRepayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivIcon, TextView tokenText, TextView amountText, TextView tvAmount,
      RelativeLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tokenText = tokenText;
    this.amountText = amountText;
    this.tvAmount = tvAmount;
    this.itemLayout = itemLayout;
  }
}
