/*
 * Keeps thirteen views of one layout as final, non-null fields: six LinearLayout rows, four
 * TextViews, a CircleImageView, a QuanolioTitleView and one RowItem. The subclass passes them in
 * the same sorted order in which the fields are declared and assigned, and no field changes after
 * construction. No variables are declared, so the content of these views is set by code holding
 * the binding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.RowItem;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWalletAccountSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountInfoItem;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout dappSettingItem;

  @NonNull
  public final TextView ensBadge;

  @NonNull
  public final TextView ensText;

  @NonNull
  public final LinearLayout googleOptionsItem;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final LinearLayout receiveItem;

  @NonNull
  public final LinearLayout removeWalletItem;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * The only RowItem in this class; if its type changes here, the matching cast in the subclass
   * constructor has to change with it.
   */
  @NonNull
  public final RowItem twoFactorItem;

  @NonNull
  public final LinearLayout walletSettingItem;

  /**
   * Each LinearLayout parameter shares its type with five others and each TextView with three, so
   * the compiler cannot catch two swapped arguments; the subclass call must follow this order
   * exactly.
   */
  public ActivityWalletAccountSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout accountInfoItem
      , TextView addressText
      , CircleImageView avatarImage
      , LinearLayout dappSettingItem
      , TextView ensBadge
      , TextView ensText
      , LinearLayout googleOptionsItem
      , TextView nicknameText
      , LinearLayout receiveItem
      , LinearLayout removeWalletItem
      , QuanolioTitleView titleBar
      , RowItem twoFactorItem
      , LinearLayout walletSettingItem
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoItem = accountInfoItem;
    this.addressText = addressText;
    this.avatarImage = avatarImage;
    this.dappSettingItem = dappSettingItem;
    this.ensBadge = ensBadge;
    this.ensText = ensText;
    this.googleOptionsItem = googleOptionsItem;
    this.nicknameText = nicknameText;
    this.receiveItem = receiveItem;
    this.removeWalletItem = removeWalletItem;
    this.titleBar = titleBar;
    this.twoFactorItem = twoFactorItem;
    this.walletSettingItem = walletSettingItem;
  }
}
