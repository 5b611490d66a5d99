/*
 * Holds typed references to the dual-success screen's confirm button and title bar, filled once by
 * the constructor for use by screen code.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

    public abstract class ActDualSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm buttonConfirm;
  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Passes the binding component, root and field count to ViewDataBinding, then stores both views
   * unchanged.
   */
  public ActDualSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonConfirm buttonConfirm, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.titleView = titleView;
  }
}
