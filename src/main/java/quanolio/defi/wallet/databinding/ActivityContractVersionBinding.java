/*
 * Holds typed references to a screen that shows a spender address and a wallet address, each text
 * inside its own layout, under a title bar. The class has no variables, and the constructor stores
 * the five views it is given.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityContractVersionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout spenderAddressLayout;

  @NonNull
  public final TextView spenderAddressText;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final LinearLayout walletAddressLayout;

  @NonNull
  public final TextView walletAddressText;

  /**
   * Parameters follow field order, and the two LinearLayout and two TextView arguments differ only
   * by position, so callers must not swap them.
   */
  public ActivityContractVersionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout spenderAddressLayout
      , TextView spenderAddressText
      , QuanolioTitleView titleBar
      , LinearLayout walletAddressLayout
      , TextView walletAddressText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spenderAddressLayout = spenderAddressLayout;
    this.spenderAddressText = spenderAddressText;
    this.titleBar = titleBar;
    this.walletAddressLayout = walletAddressLayout;
    this.walletAddressText = walletAddressText;
  }
}
