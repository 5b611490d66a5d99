package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class ViewFeeShowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final View contentView;

  @NonNull
  public final EditText editButton;

  @NonNull
  public final TextView feeAmountText;

  @NonNull
  public final LinearLayout feeBackgroundLayout;

  @NonNull
  public final LinearLayout feeContainer;

  @NonNull
  public final LinearLayout feeContentLayout;

  @NonNull
  public final TextView feeCurrency;

  @NonNull
  public final TextView feeCurrencyText;

  @NonNull
  public final AppCompatImageView feeIcon;

  @NonNull
  public final LinearLayout feeSelectLayout;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView feeTitle;

  @NonNull
  public final TextView feeTypeText;

  @NonNull
  public final FontTextView feeValue;

  @NonNull
  public final TextView feeValueText;

  @NonNull
  public final TextView gasLimitText;

  @NonNull
  public final View hintView;

  @NonNull
  public final TextView insufficientHint;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View needPayView;

  @NonNull
  public final View progressView;

  public ViewFeeShowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView arrowIcon
      , View contentView
      , EditText editButton
      , TextView feeAmountText
      , LinearLayout feeBackgroundLayout
      , LinearLayout feeContainer
      , LinearLayout feeContentLayout
      , TextView feeCurrency
      , TextView feeCurrencyText
      , AppCompatImageView feeIcon
      , LinearLayout feeSelectLayout
      , TextView feeText
      , TextView feeTitle
      , TextView feeTypeText
      , FontTextView feeValue
      , TextView feeValueText
      , TextView gasLimitText
      , View hintView
      , TextView insufficientHint
      , View loadingView
      , View needPayView
      , View progressView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.contentView = contentView;
    this.editButton = editButton;
    this.feeAmountText = feeAmountText;
    this.feeBackgroundLayout = feeBackgroundLayout;
    this.feeContainer = feeContainer;
    this.feeContentLayout = feeContentLayout;
    this.feeCurrency = feeCurrency;
    this.feeCurrencyText = feeCurrencyText;
    this.feeIcon = feeIcon;
    this.feeSelectLayout = feeSelectLayout;
    this.feeText = feeText;
    this.feeTitle = feeTitle;
    this.feeTypeText = feeTypeText;
    this.feeValue = feeValue;
    this.feeValueText = feeValueText;
    this.gasLimitText = gasLimitText;
    this.hintView = hintView;
    this.insufficientHint = insufficientHint;
    this.loadingView = loadingView;
    this.needPayView = needPayView;
    this.progressView = progressView;
  }
}
