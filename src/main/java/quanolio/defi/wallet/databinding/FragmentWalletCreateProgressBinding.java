/*
 * Exposes twelve views of a progress layout as final public fields. Among them are cancel and
 * show-fee controls typed as plain TextViews, a ButtonConfirm, a ProgressBar and three
 * LinearLayout groups. Each field is assigned once in the constructor, in the same order as its
 * parameters, after the base ViewDataBinding has taken the root and the local-field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentWalletCreateProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final LinearLayout feeContainer;

  @NonNull
  public final LinearLayout feeListLayout;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final LinearLayout notEnoughLayout;

  @NonNull
  public final TextView payInfoLabel;

  @NonNull
  public final TextView payInfoText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView showFeeButton;

  /**
   * A subclass must pass the views in exactly this order; swapping two arguments of the same type,
   * such as two of the six TextViews, still compiles but binds the wrong views.
   */
  public FragmentWalletCreateProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView cancelButton
      , ButtonConfirm confirmButton
      , TextView countdownText
      , LinearLayout feeContainer
      , LinearLayout feeListLayout
      , AppCompatImageView helpButton
      , LinearLayout notEnoughLayout
      , TextView payInfoLabel
      , TextView payInfoText
      , ProgressBar progressBar
      , TextView progressText
      , TextView showFeeButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.countdownText = countdownText;
    this.feeContainer = feeContainer;
    this.feeListLayout = feeListLayout;
    this.helpButton = helpButton;
    this.notEnoughLayout = notEnoughLayout;
    this.payInfoLabel = payInfoLabel;
    this.payInfoText = payInfoText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.showFeeButton = showFeeButton;
  }
}
