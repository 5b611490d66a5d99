/*
 * Holds final, non-null references to the eighteen views of one fragment layout, so callers can
 * reach each view as a typed field instead of looking it up by id. The abstract class only stores
 * what its constructor receives. A concrete subclass finds the views in the inflated tree and
 * passes them in, in parameter order. Because every field is final, the set of views is fixed for
 * the life of the binding, and a newly inflated layout needs a new binding object.
 */
package quanolio.defi.wallet.databinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Has no bound variables of its own. Callers get an instance through the concrete subclass and
 * then read or write the views directly.
 */
public abstract class FragmentLrcStakingRedeemBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm btnRedeem;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final AppCompatImageView ivToggle;

  @NonNull
  public final AppCompatImageView ivTokenIcon;

  @NonNull
  public final TextView layoutClaimable;

  @NonNull
  public final TextView layoutRedeemEarnings;

  @NonNull
  public final TextView layoutRemainEarnings;

  @NonNull
  public final TextView layoutTotalRewards;

  /**
   * llAmountInput is an EditText just like etAmount, so code that reads the typed amount must pick
   * the right field on purpose.
   */
  @NonNull
  public final EditText llAmountInput;

  @NonNull
  public final View rewardsDivider;

  @NonNull
  public final TextView tvAmountError;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvProductId;

  @NonNull
  public final TextView tvRedeemEarnings;

  @NonNull
  public final TextView tvRemainAmount;

  @NonNull
  public final TextView tvRemainEarnings;

  @NonNull
  public final TextView tvTokenSymbol;

  @NonNull
  public final TextView tvTotalRewards;

  /**
   * Parameters follow the field declaration order. Many share a type (eleven TextViews, two
   * EditTexts), so a caller that swaps two of them still compiles but wires the wrong widget to
   * the field.
   */
  public FragmentLrcStakingRedeemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm btnRedeem
      , EditText etAmount
      , AppCompatImageView ivToggle
      , AppCompatImageView ivTokenIcon
      , TextView layoutClaimable
      , TextView layoutRedeemEarnings
      , TextView layoutRemainEarnings
      , TextView layoutTotalRewards
      , EditText llAmountInput
      , View rewardsDivider
      , TextView tvAmountError
      , TextView tvMax
      , TextView tvProductId
      , TextView tvRedeemEarnings
      , TextView tvRemainAmount
      , TextView tvRemainEarnings
      , TextView tvTokenSymbol
      , TextView tvTotalRewards
  ) {
    // Java requires the base constructor to run first. It records the binding component, root view
    // and local field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRedeem = btnRedeem;
    this.etAmount = etAmount;
    this.ivToggle = ivToggle;
    this.ivTokenIcon = ivTokenIcon;
    this.layoutClaimable = layoutClaimable;
    this.layoutRedeemEarnings = layoutRedeemEarnings;
    this.layoutRemainEarnings = layoutRemainEarnings;
    this.layoutTotalRewards = layoutTotalRewards;
    this.llAmountInput = llAmountInput;
    this.rewardsDivider = rewardsDivider;
    this.tvAmountError = tvAmountError;
    this.tvMax = tvMax;
    this.tvProductId = tvProductId;
    this.tvRedeemEarnings = tvRedeemEarnings;
    this.tvRemainAmount = tvRemainAmount;
    this.tvRemainEarnings = tvRemainEarnings;
    this.tvTokenSymbol = tvTokenSymbol;
    this.tvTotalRewards = tvTotalRewards;
  }
}
