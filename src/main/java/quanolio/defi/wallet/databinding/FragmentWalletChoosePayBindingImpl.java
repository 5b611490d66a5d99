/*
 * Maps an inflated view tree onto the parent's 15 fields and tracks a single dirty flag, with no
 * variables or observed fields. The two-argument constructor has mapBindings walk the root into a
 * 16-slot array, guided by sViewsWithIds. It then delegates to the three-argument constructor,
 * which casts slots 1 to 15 for the parent and keeps slot 0 as the root. invalidateAll sets
 * mDirtyFlags and schedules a rebind; executeBindings clears the flag. Both touch the flag under
 * the instance lock, as hasPendingBindings does.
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
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class FragmentWalletChoosePayBindingImpl extends FragmentWalletChoosePayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Entries 1 through 15 follow the parent constructor's parameter order, and slot 0 is the
    // root, giving the array size of 16 used below. Moving an entry without moving its matching
    // cast either puts the wrong view into a field or throws ClassCastException when the types
    // differ.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_confirm, 1);
    sViewsWithIds.put(R.id.count_down_layout, 2);
    sViewsWithIds.put(R.id.fee_token_container, 3);
    sViewsWithIds.put(R.id.layer1_indicator, 4);
    sViewsWithIds.put(R.id.layer2_indicator, 5);
    sViewsWithIds.put(R.id.layer_tab_container, 6);
    sViewsWithIds.put(R.id.title_bar, 7);
    sViewsWithIds.put(R.id.top_layout, 8);
    sViewsWithIds.put(R.id.tv_cant_pay_tip, 9);
    sViewsWithIds.put(R.id.tv_count_down, 10);
    sViewsWithIds.put(R.id.tv_fee, 11);
    sViewsWithIds.put(R.id.tv_layer1, 12);
    sViewsWithIds.put(R.id.tv_layer2, 13);
    sViewsWithIds.put(R.id.tv_refresh, 14);
    sViewsWithIds.put(R.id.tv_title, 15);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletChoosePayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public FragmentWalletChoosePayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because this binding observes no fields, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (LinearLayout) bindings[6]
        , (QuanolioTitleView) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
    );
    // Slot 0 holds the root view; this cast fails unless the layout's root is a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough because there are no per-variable flags; any nonzero value means a
      // rebind is pending.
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
    return false;
  }

  /**
   * With no variables, a rebind only clears the dirty flag; the views keep whatever state callers
   * set on them directly.
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
