/*
 * Holds ten views of a dialog layout as final fields, each set once by the constructor: one
 * AppCompatImageView, one QuanolioTitleView and eight TextViews. A subclass locates the views and
 * passes them in the constructor's parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogWalletContractUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The field is typed as TextView, so whatever supplies this view must pass a TextView and not a
   * layout container.
   */
  @NonNull
  public final TextView layoutSuccess;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * The parameters follow the field declaration order. Seven neighbouring parameters, from
   * tvConfirm through tvVersion, are all TextViews, so a swap among them compiles but binds a
   * field to another view. _localFieldCount goes straight to ViewDataBinding.
   */
  public DialogWalletContractUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivIcon
      , TextView layoutSuccess
      , QuanolioTitleView titleBar
      , TextView tvConfirm
      , TextView tvInstruction
      , TextView tvInstructionTitle
      , TextView tvLater
      , TextView tvSubtitle
      , TextView tvTitle
      , TextView tvVersion
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutSuccess = layoutSuccess;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvInstruction = tvInstruction;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvLater = tvLater;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }
}
