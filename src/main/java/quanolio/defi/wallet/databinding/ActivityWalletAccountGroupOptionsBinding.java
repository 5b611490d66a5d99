/*
 * Holds six views of one options layout as final fields: two RowItem rows, three LinearLayout rows
 * and a QuanolioTitleView bar. Parameters and fields share one order, and each field is assigned
 * once in the constructor after ViewDataBinding is set up.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.RowItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWalletAccountGroupOptionsBinding extends ViewDataBinding {
  /**
   * Typed as RowItem, unlike the LinearLayout rows below, so callers can use that class's own
   * methods on this row and on renameItem without a cast.
   */
  @NonNull
  public final RowItem backupSeedPhraseItem;

  @NonNull
  public final LinearLayout exportSeedPhraseItem;

  @NonNull
  public final LinearLayout googleOptionsItem;

  @NonNull
  public final LinearLayout qrCodeItem;

  @NonNull
  public final RowItem renameItem;

  @NonNull
  public final QuanolioTitleView titleBar;

  public ActivityWalletAccountGroupOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RowItem backupSeedPhraseItem
      , LinearLayout exportSeedPhraseItem
      , LinearLayout googleOptionsItem
      , LinearLayout qrCodeItem
      , RowItem renameItem
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupSeedPhraseItem = backupSeedPhraseItem;
    this.exportSeedPhraseItem = exportSeedPhraseItem;
    this.googleOptionsItem = googleOptionsItem;
    this.qrCodeItem = qrCodeItem;
    this.renameItem = renameItem;
    this.titleBar = titleBar;
  }
}
