/*
 * Holds typed references for a fee dialog layout: twelve TextViews, one AppCompatImageView and one
 * nested binding for an included layout, all set once by the constructor. The subclass fills them
 * from a scanned array of views and keeps the nested binding in step with this one.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogShowFeeCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivRiskConfirm;

  /**
   * Despite the layout prefix, this field, layoutContract and layoutRiskConfirm are typed as
   * TextView, so only TextView methods are available on them.
   */
  @NonNull
  public final TextView layoutAddress;

  @NonNull
  public final TextView layoutContract;

  /**
   * A binding object rather than a view; the views of the included layout are reached through its
   * own fields.
   */
  @NonNull
  public final ActivityAddGuardianFeeBinding layoutFee;

  @NonNull
  public final TextView layoutRiskConfirm;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContractAddress;

  @NonNull
  public final TextView tvFeeTip;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  /**
   * Parameter order matches the subclass's slot order 1 to 14, with layoutFee at slot 6, so
   * reordering one side alone would misassign fields or fail a cast.
   */
  public DialogShowFeeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnCancel
      , TextView btnConfirm
      , AppCompatImageView ivRiskConfirm
      , TextView layoutAddress
      , TextView layoutContract
      , ActivityAddGuardianFeeBinding layoutFee
      , TextView layoutRiskConfirm
      , TextView tvAddress
      , TextView tvContent
      , TextView tvContractAddress
      , TextView tvFeeTip
      , TextView tvMessage
      , TextView tvTitle
      , TextView tvWarning
  ) {
    // The superclass is built first, then each final field is set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivRiskConfirm = ivRiskConfirm;
    this.layoutAddress = layoutAddress;
    this.layoutContract = layoutContract;
    this.layoutFee = layoutFee;
    this.layoutRiskConfirm = layoutRiskConfirm;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvContractAddress = tvContractAddress;
    this.tvFeeTip = tvFeeTip;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }
}
