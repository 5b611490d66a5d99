/*
 * Holds the title bar, four action text views and three log text views of an error-log screen as
 * final fields that the constructor sets once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityErrorLogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClearData;

  @NonNull
  public final TextView btnClearUserOp;

  @NonNull
  public final TextView btnResetWalletStatus;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvErrorLog;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvNetLog;

  /**
   * Here the parameter order matches the field order, which is alphabetical; seven of the eight
   * arguments are TextView, so a misplaced one still compiles and binds the wrong view.
   */
  public ActivityErrorLogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnClearData
      , TextView btnClearUserOp
      , TextView btnResetWalletStatus
      , TextView btnShare
      , QuanolioTitleView titleBar
      , TextView tvErrorLog
      , TextView tvLog
      , TextView tvNetLog
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearData = btnClearData;
    this.btnClearUserOp = btnClearUserOp;
    this.btnResetWalletStatus = btnResetWalletStatus;
    this.btnShare = btnShare;
    this.titleBar = titleBar;
    this.tvErrorLog = tvErrorLog;
    this.tvLog = tvLog;
    this.tvNetLog = tvNetLog;
  }
}
