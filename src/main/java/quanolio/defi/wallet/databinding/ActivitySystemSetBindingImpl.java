/*
 * Builds the binding for a settings layout. The first constructor has mapBindings walk the
 * inflated view tree and fill a 17-slot array, using sViewsWithIds to turn each view id into a
 * slot. The second constructor casts every slot into the typed fields of ActivitySystemSetBinding.
 * No variable or observable field feeds the views, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.utils.RowItem;
import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivitySystemSetBindingImpl extends ActivitySystemSetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is kept for the root view, so the ids start at 1. Each number here must equal the
    // bindings index cast for that field in the second constructor. For example, row_item at 9
    // becomes the RowItem argument. A mismatch gives a field the wrong view or throws a
    // ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.color_item, 1);
    sViewsWithIds.put(R.id.currency_item, 2);
    sViewsWithIds.put(R.id.layout, 3);
    sViewsWithIds.put(R.id.pay_list_item, 4);
    sViewsWithIds.put(R.id.security_item, 5);
    sViewsWithIds.put(R.id.dapp_item, 6);
    sViewsWithIds.put(R.id.analytics_item, 7);
    sViewsWithIds.put(R.id.lower_money_switch, 8);
    sViewsWithIds.put(R.id.row_item, 9);
    sViewsWithIds.put(R.id.show_money_switch, 10);
    sViewsWithIds.put(R.id.notification_switch, 11);
    sViewsWithIds.put(R.id.swap_confirm_switch, 12);
    sViewsWithIds.put(R.id.trade_version_switch, 13);
    sViewsWithIds.put(R.id.dark_mode_switch, 14);
    sViewsWithIds.put(R.id.analytics_check_box, 15);
    sViewsWithIds.put(R.id.title_view, 16);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivitySystemSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the slot count: the root plus the 16 ids above. A slot whose id is not found in the
    // tree stays null and still passes its cast.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public ActivitySystemSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 means no observable local fields are tracked, which fits onFieldChange never
    // asking for a rebind.
    super(bindingComponent, root, 0
        , (SettingItem) bindings[1]
        , (SettingItem) bindings[2]
        , (RelativeLayout) bindings[3]
        , (SettingItem) bindings[4]
        , (SettingItem) bindings[5]
        , (SettingItem) bindings[6]
        , (SettingItem) bindings[7]
        , (SettingItem) bindings[8]
        , (RowItem) bindings[9]
        , (SettingItem) bindings[10]
        , (SettingItem) bindings[11]
        , (SettingItem) bindings[12]
        , (SettingItem) bindings[13]
        , (SettingItem) bindings[14]
        , (SwitchButton) bindings[15]
        , (QuanolioTitleView) bindings[16]
    );
    // The root of the layout must be a LinearLayout, or this cast throws while the binding is
    // being built.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already run by now, so this replaces the all-ones mDirtyFlags with
    // 0x1 and schedules a rebind.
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
    // Every variable id is reported as set, but the value is not kept and no view reads it.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flags is all a rebind does here; no view is written, and hasPendingBindings
      // returns false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
