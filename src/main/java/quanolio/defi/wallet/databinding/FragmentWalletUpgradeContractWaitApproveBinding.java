/*
 * Keeps two card text views, a refresh image and a primary text view as final public fields. Each
 * is assigned once in the constructor after the base ViewDataBinding takes the root and the
 * local-field count. The three TextView parameters can be swapped without a compile error, so a
 * subclass must keep the argument order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletUpgradeContractWaitApproveBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardPrimary;

  @NonNull
  public final TextView cardSecondary;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final TextView tvPrimary;

  public FragmentWalletUpgradeContractWaitApproveBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView cardPrimary
      , TextView cardSecondary
      , AppCompatImageView ivRefresh
      , TextView tvPrimary
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.ivRefresh = ivRefresh;
    this.tvPrimary = tvPrimary;
  }
}
