/*
 * Abstract binding holding final references to forty-five views of a layout, so callers reach each
 * view through a typed field instead of searching the tree. Most are TextViews. The rest are four
 * AppCompatImageViews, an ImageView, three plain Views, a RelativeLayout, a ButtonConfirm, a
 * SpinningImageView, a SmartLrcRefreshLayout and a QuanolioTitleView. A subclass builds all of
 * them and passes them in one constructor call, which stores each one once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityAddGuardianFeeBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  /**
   * Declared with its fully qualified class name. The subclass casts slot 2 to the same class, so
   * the layout's view at that id must be a SpinningImageView or a subclass of it.
   */
  @NonNull
  public final quanolio.defi.wallet.views.SpinningImageView checkingView;

  /**
   * Typed as ButtonConfirm, the only field of that class, so calls specific to ButtonConfirm are
   * possible here without a cast.
   */
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView ensText;

  @NonNull
  public final TextView feeAmountText;

  @NonNull
  public final TextView feeDetailsButton;

  @NonNull
  public final AppCompatImageView feeErrorIcon;

  @NonNull
  public final TextView feeErrorText;

  @NonNull
  public final AppCompatImageView feeInfoIcon;

  @NonNull
  public final TextView feeLabelText;

  @NonNull
  public final TextView feeLegalText;

  /**
   * Plain View type, so only View methods such as visibility and layout are available without a
   * cast. This leaves the layout free to use any View subclass at this id.
   */
  @NonNull
  public final View feeLoadingIndicator;

  /**
   * Also a plain View, as is progressView.
   */
  @NonNull
  public final View feeNoticeView;

  /**
   * The subclass casts slot 14 to SmartLrcRefreshLayout. Changing this view's class in the layout
   * requires changing this type and that cast together.
   */
  @NonNull
  public final SmartLrcRefreshLayout feeRefreshView;

  /**
   * The only RelativeLayout among the fields.
   */
  @NonNull
  public final RelativeLayout feeRow;

  @NonNull
  public final TextView feeShownLayerText;

  @NonNull
  public final TextView feeSpinner;

  @NonNull
  public final TextView feeSymbolText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView feeTimeText;

  @NonNull
  public final TextView gasEstimateTag;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivFeeArrow;

  /**
   * Uses the platform ImageView, unlike the four AppCompatImageView fields. The layout's view at
   * this id may be either kind, since AppCompatImageView extends ImageView.
   */
  @NonNull
  public final android.widget.ImageView ivStatus;

  /**
   * This field, like the other layout- and ll-prefixed fields, is typed TextView, so only TextView
   * methods apply to it.
   */
  @NonNull
  public final TextView layoutChecking;

  @NonNull
  public final TextView layoutFeeSetting;

  @NonNull
  public final TextView layoutGasSource;

  @NonNull
  public final TextView llFee;

  @NonNull
  public final TextView llFeeHint;

  @NonNull
  public final TextView llFeeSelect;

  @NonNull
  public final TextView loadingFee;

  @NonNull
  public final TextView loadingStatus;

  @NonNull
  public final TextView progressGas;

  /**
   * Plain View, like feeLoadingIndicator and feeNoticeView.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvChecking;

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
  public final TextView tvGasSource;

  @NonNull
  public final TextView tvInsufficient;

  @NonNull
  public final TextView tvStatus;

  /**
   * The parameters follow the fields' alphabetical order, which is also the order of slots 1 to 45
   * that the subclass passes. With so many adjacent TextView parameters, moving one without
   * matching the caller still compiles and shifts views into the wrong fields.
   */
  public ActivityAddGuardianFeeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressText
      , quanolio.defi.wallet.views.SpinningImageView checkingView
      , ButtonConfirm confirmButton
      , TextView ensText
      , TextView feeAmountText
      , TextView feeDetailsButton
      , AppCompatImageView feeErrorIcon
      , TextView feeErrorText
      , AppCompatImageView feeInfoIcon
      , TextView feeLabelText
      , TextView feeLegalText
      , View feeLoadingIndicator
      , View feeNoticeView
      , SmartLrcRefreshLayout feeRefreshView
      , RelativeLayout feeRow
      , TextView feeShownLayerText
      , TextView feeSpinner
      , TextView feeSymbolText
      , TextView feeText
      , TextView feeTimeText
      , TextView gasEstimateTag
      , AppCompatImageView ivArrow
      , AppCompatImageView ivFeeArrow
      , android.widget.ImageView ivStatus
      , TextView layoutChecking
      , TextView layoutFeeSetting
      , TextView layoutGasSource
      , TextView llFee
      , TextView llFeeHint
      , TextView llFeeSelect
      , TextView loadingFee
      , TextView loadingStatus
      , TextView progressGas
      , View progressView
      , QuanolioTitleView titleBar
      , TextView tvChecking
      , TextView tvFee
      , TextView tvFeeAmount
      , TextView tvFeeFiat
      , TextView tvFeeLayer
      , TextView tvFeeType
      , TextView tvFeeValue
      , TextView tvGasSource
      , TextView tvInsufficient
      , TextView tvStatus
  ) {
    // _localFieldCount goes to the base class, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.checkingView = checkingView;
    this.confirmButton = confirmButton;
    this.ensText = ensText;
    this.feeAmountText = feeAmountText;
    this.feeDetailsButton = feeDetailsButton;
    this.feeErrorIcon = feeErrorIcon;
    this.feeErrorText = feeErrorText;
    this.feeInfoIcon = feeInfoIcon;
    this.feeLabelText = feeLabelText;
    this.feeLegalText = feeLegalText;
    this.feeLoadingIndicator = feeLoadingIndicator;
    this.feeNoticeView = feeNoticeView;
    this.feeRefreshView = feeRefreshView;
    this.feeRow = feeRow;
    this.feeShownLayerText = feeShownLayerText;
    this.feeSpinner = feeSpinner;
    this.feeSymbolText = feeSymbolText;
    this.feeText = feeText;
    this.feeTimeText = feeTimeText;
    this.gasEstimateTag = gasEstimateTag;
    this.ivArrow = ivArrow;
    this.ivFeeArrow = ivFeeArrow;
    this.ivStatus = ivStatus;
    this.layoutChecking = layoutChecking;
    this.layoutFeeSetting = layoutFeeSetting;
    this.layoutGasSource = layoutGasSource;
    this.llFee = llFee;
    this.llFeeHint = llFeeHint;
    this.llFeeSelect = llFeeSelect;
    this.loadingFee = loadingFee;
    this.loadingStatus = loadingStatus;
    this.progressGas = progressGas;
    this.progressView = progressView;
    this.titleBar = titleBar;
    this.tvChecking = tvChecking;
    this.tvFee = tvFee;
    this.tvFeeAmount = tvFeeAmount;
    this.tvFeeFiat = tvFeeFiat;
    this.tvFeeLayer = tvFeeLayer;
    this.tvFeeType = tvFeeType;
    this.tvFeeValue = tvFeeValue;
    this.tvGasSource = tvGasSource;
    this.tvInsufficient = tvInsufficient;
    this.tvStatus = tvStatus;
  }
}
