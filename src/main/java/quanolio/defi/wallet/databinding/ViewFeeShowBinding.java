/*
 * Abstract binding base exposing 49 views of a layout as public final fields, each set once from
 * the constructor argument of the same name. By type they are 26 TextViews, 6 plain Views, 5
 * AppCompatImageViews, 5 LinearLayouts, 2 SpinningImageViews, 2 FeeLoading views, and one each of
 * EditText, RelativeLayout and FontTextView. The fields hold nothing beyond these view references,
 * and a subclass must supply the views in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FeeLoading;
import quanolio.defi.wallet.views.FontTextView;

public abstract class ViewFeeShowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * Plain View type: contentView offers only View methods unless cast.
   */
  @NonNull
  public final View contentView;

  /**
   * Typed as EditText, not a Button, despite the name.
   */
  @NonNull
  public final EditText editButton;

  @NonNull
  public final TextView feeAmountText;

  /**
   * A TextView, not a layout container, so it cannot hold child views.
   */
  @NonNull
  public final TextView feeBackgroundLayout;

  @NonNull
  public final LinearLayout feeContainer;

  /**
   * Also a TextView despite the Layout suffix.
   */
  @NonNull
  public final TextView feeContentLayout;

  @NonNull
  public final TextView feeCurrency;

  @NonNull
  public final TextView feeCurrencyText;

  @NonNull
  public final TextView feeDetailsButton;

  @NonNull
  public final AppCompatImageView feeErrorIcon;

  @NonNull
  public final TextView feeErrorText;

  /**
   * feeIcon, feeErrorIcon, feeInfoIcon, arrowIcon and ivFeeArrow make up the five
   * AppCompatImageView fields.
   */
  @NonNull
  public final AppCompatImageView feeIcon;

  @NonNull
  public final AppCompatImageView feeInfoIcon;

  @NonNull
  public final TextView feeLabelText;

  /**
   * Declared as plain View, like contentView, feeNoticeView, hintView, needPayView and
   * progressView.
   */
  @NonNull
  public final View feeLoadingIndicator;

  @NonNull
  public final View feeNoticeView;

  /**
   * Referenced by fully qualified name rather than an import; feeSpinner below has the same
   * SpinningImageView type.
   */
  @NonNull
  public final quanolio.defi.wallet.views.SpinningImageView feeRefreshView;

  /**
   * The only RelativeLayout field in this binding.
   */
  @NonNull
  public final RelativeLayout feeRow;

  @NonNull
  public final LinearLayout feeSelectLayout;

  @NonNull
  public final TextView feeShownLayerText;

  @NonNull
  public final quanolio.defi.wallet.views.SpinningImageView feeSpinner;

  @NonNull
  public final TextView feeSymbolText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView feeTimeText;

  @NonNull
  public final TextView feeTitle;

  @NonNull
  public final TextView feeTypeText;

  /**
   * The only FontTextView field in this binding.
   */
  @NonNull
  public final FontTextView feeValue;

  @NonNull
  public final TextView feeValueText;

  @NonNull
  public final TextView gasEstimateTag;

  @NonNull
  public final TextView gasLimitText;

  @NonNull
  public final View hintView;

  @NonNull
  public final TextView insufficientHint;

  @NonNull
  public final AppCompatImageView ivFeeArrow;

  /**
   * llFee, llFeeHint and llFeeSelect join feeContainer and feeSelectLayout as the five
   * LinearLayout fields.
   */
  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final LinearLayout llFeeHint;

  @NonNull
  public final LinearLayout llFeeSelect;

  /**
   * Both loadingFee and loadingStatus use the FeeLoading view type from this app's views package.
   */
  @NonNull
  public final FeeLoading loadingFee;

  @NonNull
  public final FeeLoading loadingStatus;

  /**
   * A TextView, not a progress widget, despite the name.
   */
  @NonNull
  public final TextView loadingView;

  @NonNull
  public final View needPayView;

  @NonNull
  public final View progressView;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeAmount;

  @NonNull
  public final TextView tvFeeFiat;

  @NonNull
  public final TextView tvFeeLayer;

  @NonNull
  public final TextView tvFeeType;

  @NonNull
  public final TextView tvFeeValue;

  @NonNull
  public final TextView tvInsufficient;

  /**
   * The 49 view parameters follow the three ViewDataBinding arguments; their order must match the
   * casts passed by the subclass, because many adjacent parameters are TextViews and a swap would
   * compile yet bind the wrong view.
   */
  public ViewFeeShowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView arrowIcon
      , View contentView
      , EditText editButton
      , TextView feeAmountText
      , TextView feeBackgroundLayout
      , LinearLayout feeContainer
      , TextView feeContentLayout
      , TextView feeCurrency
      , TextView feeCurrencyText
      , TextView feeDetailsButton
      , AppCompatImageView feeErrorIcon
      , TextView feeErrorText
      , AppCompatImageView feeIcon
      , AppCompatImageView feeInfoIcon
      , TextView feeLabelText
      , View feeLoadingIndicator
      , View feeNoticeView
      , quanolio.defi.wallet.views.SpinningImageView feeRefreshView
      , RelativeLayout feeRow
      , LinearLayout feeSelectLayout
      , TextView feeShownLayerText
      , quanolio.defi.wallet.views.SpinningImageView feeSpinner
      , TextView feeSymbolText
      , TextView feeText
      , TextView feeTimeText
      , TextView feeTitle
      , TextView feeTypeText
      , FontTextView feeValue
      , TextView feeValueText
      , TextView gasEstimateTag
      , TextView gasLimitText
      , View hintView
      , TextView insufficientHint
      , AppCompatImageView ivFeeArrow
      , LinearLayout llFee
      , LinearLayout llFeeHint
      , LinearLayout llFeeSelect
      , FeeLoading loadingFee
      , FeeLoading loadingStatus
      , TextView loadingView
      , View needPayView
      , View progressView
      , TextView tvFee
      , TextView tvFeeAmount
      , TextView tvFeeFiat
      , TextView tvFeeLayer
      , TextView tvFeeType
      , TextView tvFeeValue
      , TextView tvInsufficient
  ) {
    // Only the first three arguments go to ViewDataBinding; the local field count sizes the base
    // class's tracking of observed fields, and the subclass passes 0.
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
    this.feeDetailsButton = feeDetailsButton;
    this.feeErrorIcon = feeErrorIcon;
    this.feeErrorText = feeErrorText;
    this.feeIcon = feeIcon;
    this.feeInfoIcon = feeInfoIcon;
    this.feeLabelText = feeLabelText;
    this.feeLoadingIndicator = feeLoadingIndicator;
    this.feeNoticeView = feeNoticeView;
    this.feeRefreshView = feeRefreshView;
    this.feeRow = feeRow;
    this.feeSelectLayout = feeSelectLayout;
    this.feeShownLayerText = feeShownLayerText;
    this.feeSpinner = feeSpinner;
    this.feeSymbolText = feeSymbolText;
    this.feeText = feeText;
    this.feeTimeText = feeTimeText;
    this.feeTitle = feeTitle;
    this.feeTypeText = feeTypeText;
    this.feeValue = feeValue;
    this.feeValueText = feeValueText;
    this.gasEstimateTag = gasEstimateTag;
    this.gasLimitText = gasLimitText;
    this.hintView = hintView;
    this.insufficientHint = insufficientHint;
    this.ivFeeArrow = ivFeeArrow;
    this.llFee = llFee;
    this.llFeeHint = llFeeHint;
    this.llFeeSelect = llFeeSelect;
    this.loadingFee = loadingFee;
    this.loadingStatus = loadingStatus;
    this.loadingView = loadingView;
    this.needPayView = needPayView;
    this.progressView = progressView;
    this.tvFee = tvFee;
    this.tvFeeAmount = tvFeeAmount;
    this.tvFeeFiat = tvFeeFiat;
    this.tvFeeLayer = tvFeeLayer;
    this.tvFeeType = tvFeeType;
    this.tvFeeValue = tvFeeValue;
    // Every field is final, so these assignments are the only writes and the references stay fixed
    // for the binding's lifetime.
    this.tvInsufficient = tvInsufficient;
  }
}
