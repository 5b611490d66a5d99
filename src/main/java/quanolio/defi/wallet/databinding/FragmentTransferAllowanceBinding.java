/*
 * Collects final references to twenty views of one layout, among them an EditText, two
 * ButtonConfirm widgets, a ProgressBar, a ScrollView and a nested ViewFeeShowBinding. Each
 * reference is written once in the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentTransferAllowanceBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm addressText;

  @NonNull
  public final ButtonConfirm btnConfirm;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * A binding for an included layout, not a View; the fee views are reached through its own
   * fields.
   */
  @NonNull
  public final ViewFeeShowBinding layoutFee;

  /**
   * llCheckbox and, below, tvLearnMore are typed AppCompatImageView, so only image-view methods
   * apply to them.
   */
  @NonNull
  public final AppCompatImageView llCheckbox;

  @NonNull
  public final TextView llGasSetting;

  @NonNull
  public final TextView llStatus;

  @NonNull
  public final TextView llTip;

  @NonNull
  public final ScrollView radiusLayout;

  @NonNull
  public final TextView tvAmountError;

  @NonNull
  public final TextView tvApproveMessage;

  @NonNull
  public final AppCompatImageView tvLearnMore;

  @NonNull
  public final TextView tvSpender;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RelativeLayout view60e2;

  @NonNull
  public final RelativeLayout view64c2;

  @NonNull
  public final LinearLayout view64e2;

  @NonNull
  public final ProgressBar view9552;

  /**
   * Argument order differs from field order. addressText is declared first but is the sixteenth
   * argument, and etAmount, declared third, comes first, so callers must follow this list rather
   * than the fields.
   */
  public FragmentTransferAllowanceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etAmount
      , AppCompatImageView ivCheckbox
      , AppCompatImageView llCheckbox
      , AppCompatImageView tvLearnMore
      , TextView tvSpender
      , ViewFeeShowBinding layoutFee
      , TextView tvAmountError
      , RelativeLayout view60e2
      , RelativeLayout view64c2
      , LinearLayout view64e2
      , TextView llGasSetting
      , ButtonConfirm btnConfirm
      , TextView llStatus
      , AppCompatImageView ivStatus
      , TextView tvStatus
      , ButtonConfirm addressText
      , TextView llTip
      , ProgressBar view9552
      , TextView tvApproveMessage
      , ScrollView radiusLayout
  ) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAmount = etAmount;
    this.ivCheckbox = ivCheckbox;
    this.llCheckbox = llCheckbox;
    this.tvLearnMore = tvLearnMore;
    this.tvSpender = tvSpender;
    this.layoutFee = layoutFee;
    this.tvAmountError = tvAmountError;
    this.view60e2 = view60e2;
    this.view64c2 = view64c2;
    this.view64e2 = view64e2;
    this.llGasSetting = llGasSetting;
    this.btnConfirm = btnConfirm;
    this.llStatus = llStatus;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.addressText = addressText;
    this.llTip = llTip;
    this.view9552 = view9552;
    this.tvApproveMessage = tvApproveMessage;
    this.radiusLayout = radiusLayout;
  }
}
