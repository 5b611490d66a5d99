/*
 * Keeps the title bar, three text views and an included ActivityAddGuardianFeeBinding as final
 * fields that the constructor sets once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityFeeRewardClaimBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView claimButton;

  /**
   * A nested binding rather than a view; its own views are reached through it.
   */
  @NonNull
  public final ActivityAddGuardianFeeBinding feeLayout;

  @NonNull
  public final TextView legalValueText;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * The arguments follow the field order; amountText, claimButton and legalValueText share the
   * TextView type, so a swap among them still compiles.
   */
  public ActivityFeeRewardClaimBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView amountText
      , TextView claimButton
      , ActivityAddGuardianFeeBinding feeLayout
      , TextView legalValueText
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.claimButton = claimButton;
    this.feeLayout = feeLayout;
    this.legalValueText = legalValueText;
    this.titleBar = titleBar;
  }
}
