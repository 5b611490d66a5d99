/*
 * Gives a trade screen typed access to nineteen views of its layout, from the amount input and its
 * error text to token icons, info rows, the submit button and the title bar. A subclass locates
 * and casts every view and passes them to the constructor in alphabetical order of field name,
 * where each is stored as a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityLidoTradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountErrorText;

  /**
   * Declared as FontEditView, so callers reach its own members without a cast.
   */
  @NonNull
  public final FontEditView amountInput;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView apyText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LinearLayout depositInfoLayout;

  @NonNull
  public final LinearLayout depositTipLayout;

  @NonNull
  public final AppCompatImageView feeInfoIcon;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView inputSymbolText;

  @NonNull
  public final AppCompatImageView inputTokenIcon;

  @NonNull
  public final TextView maxButton;

  @NonNull
  public final AppCompatImageView minInfoIcon;

  @NonNull
  public final TextView outputAmountText;

  @NonNull
  public final AppCompatImageView outputTokenIcon;

  /**
   * Declared as FontTextView, while the other texts are plain TextView.
   */
  @NonNull
  public final FontTextView rateText;

  /**
   * Declared as ButtonConfirm, so its own methods are callable directly.
   */
  @NonNull
  public final ButtonConfirm submitButton;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView warningText;

  /**
   * Nineteen views follow the three ViewDataBinding arguments, in the same alphabetical order as
   * the fields; the subclass passes slots 1 through 19 in that order, so maxButton, for example,
   * is slot 12.
   */
  public ActivityLidoTradeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView amountErrorText
      , FontEditView amountInput
      , LinearLayout amountLayout
      , TextView apyText
      , TextView balanceText
      , LinearLayout depositInfoLayout
      , LinearLayout depositTipLayout
      , AppCompatImageView feeInfoIcon
      , TextView feeText
      , TextView inputSymbolText
      , AppCompatImageView inputTokenIcon
      , TextView maxButton
      , AppCompatImageView minInfoIcon
      , TextView outputAmountText
      , AppCompatImageView outputTokenIcon
      , FontTextView rateText
      , ButtonConfirm submitButton
      , QuanolioTitleView titleBar
      , TextView warningText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountErrorText = amountErrorText;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.apyText = apyText;
    this.balanceText = balanceText;
    this.depositInfoLayout = depositInfoLayout;
    this.depositTipLayout = depositTipLayout;
    this.feeInfoIcon = feeInfoIcon;
    this.feeText = feeText;
    this.inputSymbolText = inputSymbolText;
    this.inputTokenIcon = inputTokenIcon;
    this.maxButton = maxButton;
    this.minInfoIcon = minInfoIcon;
    this.outputAmountText = outputAmountText;
    this.outputTokenIcon = outputTokenIcon;
    this.rateText = rateText;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
    this.warningText = warningText;
  }
}
