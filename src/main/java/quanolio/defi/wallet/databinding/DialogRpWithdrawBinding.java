/*
 * Base type holding references to a layout's amount texts, fee tip text, confirm button and title
 * bar, plus feeLayout, the nested ActivityAddGuardianFeeBinding of an included layout.
 * DialogRpWithdrawBindingImpl builds all of them and hands them to the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogRpWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountLegalText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ButtonConfirm confirmButton;

  /**
   * This is a binding object rather than a view, so callers reach the included layout's views
   * through its own fields.
   */
  @NonNull
  public final ActivityAddGuardianFeeBinding feeLayout;

  @NonNull
  public final TextView feeTipText;

  @NonNull
  public final QuanolioTitleView titleBar;

  public DialogRpWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView amountLegalText
      , TextView amountText
      , ButtonConfirm confirmButton
      , ActivityAddGuardianFeeBinding feeLayout
      , TextView feeTipText
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLegalText = amountLegalText;
    this.amountText = amountText;
    this.confirmButton = confirmButton;
    this.feeLayout = feeLayout;
    this.feeTipText = feeTipText;
    this.titleBar = titleBar;
  }
}
