/*
 * Fills ActivitySystemWalletSettingBinding from an inflated layout. mapBindings puts the root in
 * slot 0 and the six ids listed in sViewsWithIds in slots 1 to 6. The second constructor casts
 * those slots, in the base constructor's argument order, into its fields. Nothing is bound from
 * data, so the dirty-flag methods only mark, report and clear a pending rebind.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivitySystemWalletSettingBindingImpl extends ActivitySystemWalletSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slot numbers double as the bindings indexes below. For example, dapp_item in slot 1
    // becomes dappItem, and title_bar in slot 6 becomes titleBar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dapp_item, 1);
    sViewsWithIds.put(R.id.migrate_item, 2);
    sViewsWithIds.put(R.id.pay_list_item, 3);
    sViewsWithIds.put(R.id.security_item, 4);
    sViewsWithIds.put(R.id.swap_confirm_switch, 5);
    sViewsWithIds.put(R.id.title_bar, 6);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivitySystemWalletSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots hold the root plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ActivitySystemWalletSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (quanolio.defi.wallet.utils.SettingItem) bindings[3]
        , (LinearLayout) bindings[4]
        , (quanolio.defi.wallet.utils.SettingItem) bindings[5]
        , (QuanolioTitleView) bindings[6]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // This removes the layout tag that let mapBindings place this view in slot 0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This sets mDirtyFlags to 0x1, so hasPendingBindings is true until executeBindings runs.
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
    // Any id, known or not, returns true, and the value is dropped.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the framework that no observed field change needs a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only the flags are reset; no view property is touched.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
