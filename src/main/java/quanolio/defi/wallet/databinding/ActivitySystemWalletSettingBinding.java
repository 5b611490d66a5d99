/*
 * Base type that holds typed, final references to the six views of a wallet settings layout. A
 * subclass supplies them once through the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.SettingItem;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivitySystemWalletSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dappItem;

  @NonNull
  public final LinearLayout migrateItem;

  @NonNull
  public final SettingItem payListItem;

  @NonNull
  public final LinearLayout securityItem;

  @NonNull
  public final SettingItem swapConfirmSwitch;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * The arguments come in alphabetical field order. Three of them share the type LinearLayout, so
   * swapping two of those in a call still compiles and binds the wrong view. Each value is stored
   * as given, with no null check.
   */
  public ActivitySystemWalletSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout dappItem
      , LinearLayout migrateItem
      , SettingItem payListItem
      , LinearLayout securityItem
      , SettingItem swapConfirmSwitch
      , QuanolioTitleView titleBar
  ) {
    // ViewDataBinding sizes its table of field observers from _localFieldCount; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dappItem = dappItem;
    this.migrateItem = migrateItem;
    this.payListItem = payListItem;
    this.securityItem = securityItem;
    this.swapConfirmSwitch = swapConfirmSwitch;
    this.titleBar = titleBar;
  }
}
