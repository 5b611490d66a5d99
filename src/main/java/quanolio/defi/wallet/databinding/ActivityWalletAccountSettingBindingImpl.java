/*
 * Turns an inflated tree into an ActivityWalletAccountSettingBinding. Thirteen view ids get slots
 * 1 to 13 in the static table, mapBindings walks the tree once to fill a fourteen-slot array, and
 * the constructor casts those slots into the base class's fields in the order they are declared
 * there. Slot 0 holds the root LinearLayout. Because the layout defines no variables, rebinding
 * only clears a one-bit dirty flag and never updates a view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.utils.RowItem;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityWalletAccountSettingBindingImpl extends ActivityWalletAccountSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Entry order equals the base constructor's parameter order, so slot n feeds the nth view
    // parameter; for example avatar_image at slot 3 becomes the CircleImageView avatarImage.
    sViewsWithIds.put(R.id.account_info_item, 1);
    sViewsWithIds.put(R.id.address_text, 2);
    sViewsWithIds.put(R.id.avatar_image, 3);
    sViewsWithIds.put(R.id.dapp_setting_item, 4);
    sViewsWithIds.put(R.id.ens_badge, 5);
    sViewsWithIds.put(R.id.ens_text, 6);
    sViewsWithIds.put(R.id.google_options_item, 7);
    sViewsWithIds.put(R.id.nickname_text, 8);
    sViewsWithIds.put(R.id.receive_item, 9);
    sViewsWithIds.put(R.id.remove_wallet_item, 10);
    sViewsWithIds.put(R.id.title_bar, 11);
    sViewsWithIds.put(R.id.two_factor_item, 12);
    sViewsWithIds.put(R.id.wallet_setting_item, 13);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityWalletAccountSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the thirteen table entries plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public ActivityWalletAccountSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (CircleImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[10]
        , (QuanolioTitleView) bindings[11]
        , (RowItem) bindings[12]
        , (LinearLayout) bindings[13]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll both sets bit 0 and calls requestRebind, which queues executeBindings rather
    // than running it during construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observable field is registered and no
    // change notification can trigger a rebind; returning false reflects that.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
