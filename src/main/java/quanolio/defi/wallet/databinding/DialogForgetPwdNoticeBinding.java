/*
 * Abstract binding base holding the confirm button and title view of a notice dialog layout. A
 * subclass constructor passes both views in, and they are stored once as final fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogForgetPwdNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final QuanolioTitleView titleView;

  public DialogForgetPwdNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleView = titleView;
  }
}
