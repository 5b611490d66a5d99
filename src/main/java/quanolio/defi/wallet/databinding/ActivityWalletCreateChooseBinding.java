/*
 * Exposes a confirm button and a title view as final fields, each set once by the subclass
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWalletCreateChooseBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The arguments are positional, so a subclass must pass the button first and the title view
   * second.
   */
  public ActivityWalletCreateChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonConfirm confirmButton, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleView = titleView;
  }
}
