/*
 * Holds eight views: a dapp's icon, name and URL beside a wallet's icon, name and address, plus a
 * close view and a ButtonConfirm. The generated subclass finds them and passes them in constructor
 * order, and each is stored once in a final field. Adding a view to the layout means adding a
 * field and a parameter here.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class ActBrowserWalletStatusBinding extends ViewDataBinding {
  /**
   * A plain View, so only generic calls such as a click listener work on it without a cast.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final AppCompatImageView dappIcon;

  @NonNull
  public final TextView dappName;

  @NonNull
  public final TextView dappUrl;

  @NonNull
  public final TextView walletAddress;

  @NonNull
  public final AppCompatImageView walletIcon;

  @NonNull
  public final TextView walletName;

  public ActBrowserWalletStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View closeView
      , ButtonConfirm confirmButton
      , AppCompatImageView dappIcon
      , TextView dappName
      , TextView dappUrl
      , TextView walletAddress
      , AppCompatImageView walletIcon
      , TextView walletName
  ) {
    // The base class is built first; each field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.confirmButton = confirmButton;
    this.dappIcon = dappIcon;
    this.dappName = dappName;
    this.dappUrl = dappUrl;
    this.walletAddress = walletAddress;
    this.walletIcon = walletIcon;
    this.walletName = walletName;
  }
}
