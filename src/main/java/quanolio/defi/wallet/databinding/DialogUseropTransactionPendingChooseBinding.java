/*
 * Base binding for a dialog with a title view, a description text, a confirm button, two text
 * views and two option rows, each made of a relative layout and an image view. It holds typed
 * non-null references so callers can reach these views without looking them up by id.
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

public abstract class DialogUseropTransactionPendingChooseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chooseZeroGasIcon;

  @NonNull
  public final AppCompatImageView chooseZeroGasIconCheckBox;

  @NonNull
  public final RelativeLayout chooseZeroGasLayout;

  @NonNull
  public final RelativeLayout chooseZeroGasLayoutCheckBox;

  @NonNull
  public final QuanolioTitleView controlTitle;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ButtonConfirm enableZeroGasButton;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  public DialogUseropTransactionPendingChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView chooseZeroGasIcon,
      AppCompatImageView chooseZeroGasIconCheckBox, RelativeLayout chooseZeroGasLayout,
      RelativeLayout chooseZeroGasLayoutCheckBox, QuanolioTitleView controlTitle,
      TextView descriptionText, ButtonConfirm enableZeroGasButton, TextView t1, TextView t2) {
    // Each view arrives already located by the subclass, and this parameter order fixes the order
    // in which the subclass must pass its slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseZeroGasIcon = chooseZeroGasIcon;
    this.chooseZeroGasIconCheckBox = chooseZeroGasIconCheckBox;
    this.chooseZeroGasLayout = chooseZeroGasLayout;
    this.chooseZeroGasLayoutCheckBox = chooseZeroGasLayoutCheckBox;
    this.controlTitle = controlTitle;
    this.descriptionText = descriptionText;
    this.enableZeroGasButton = enableZeroGasButton;
    this.t1 = t1;
    this.t2 = t2;
  }
}
