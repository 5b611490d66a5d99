/*
 * Binds the staking layout's fifteen id-bearing views, plus the root, into a sixteen-slot array
 * and passes them to the parent. mapBindings walks the inflated tree once using the id-to-slot
 * table, and the array constructor casts each slot in table order. Nothing is bound from data, so
 * executeBindings only resets the dirty flag that invalidateAll sets.
 */
package quanolio.defi.wallet.databinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityLrcStakingBindingImpl extends ActivityLrcStakingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot must match the position of its cast in the array constructor; for example,
    // R.id.tv_apr goes to slot 9, which becomes tvApr. Adding a view needs a new slot here, a new
    // cast below and a higher count than the 16 passed to mapBindings.
    sViewsWithIds.put(R.id.btn_stake, 1);
    sViewsWithIds.put(R.id.et_amount, 2);
    sViewsWithIds.put(R.id.iv_apy_info, 3);
    sViewsWithIds.put(R.id.iv_max_info, 4);
    sViewsWithIds.put(R.id.iv_min_info, 5);
    sViewsWithIds.put(R.id.iv_token_icon, 6);
    sViewsWithIds.put(R.id.ll_input, 7);
    sViewsWithIds.put(R.id.title_bar, 8);
    sViewsWithIds.put(R.id.tv_apr, 9);
    sViewsWithIds.put(R.id.tv_balance, 10);
    sViewsWithIds.put(R.id.tv_days, 11);
    sViewsWithIds.put(R.id.tv_error, 12);
    sViewsWithIds.put(R.id.tv_interest, 13);
    sViewsWithIds.put(R.id.tv_max, 14);
    sViewsWithIds.put(R.id.tv_symbol, 15);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityLrcStakingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ActivityLrcStakingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields. This layout has no included binding, unlike the
    // investment layout, which passes 1 for its one include.
    super(bindingComponent, root, 0
        , (ButtonConfirm) bindings[1]
        , (EditText) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (EditText) bindings[7]
        , (QuanolioTitleView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind is scheduled only after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This narrows the initial all-ones value to the single flag 0x1, and requestRebind then
      // schedules executeBindings.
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
    // Returns true for any id and stores nothing, so setting a variable never changes a view.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing under the same lock as the writes in invalidateAll keeps hasPendingBindings
      // reading a consistent value.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
