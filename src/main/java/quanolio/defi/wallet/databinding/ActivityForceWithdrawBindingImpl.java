/*
 * Binds the withdraw layout: a static table gives its twelve identified views slots 1 to 12,
 * mapBindings fills a 13-slot array from the root, and the constructor casts each slot into the
 * superclass field in the same position. There are no variables and no observed fields, so the
 * only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityForceWithdrawBindingImpl extends ActivityForceWithdrawBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must stay in step with the casts in the constructor: slot 2, for
    // R.id.et_address, is cast to TextView and becomes etAddress.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_withdraw, 1);
    sViewsWithIds.put(R.id.et_address, 2);
    sViewsWithIds.put(R.id.iv_token_arrow, 3);
    sViewsWithIds.put(R.id.iv_token_icon, 4);
    sViewsWithIds.put(R.id.iv_token_icon_a, 5);
    sViewsWithIds.put(R.id.iv_token_icon_b, 6);
    sViewsWithIds.put(R.id.layout_choose_token, 7);
    sViewsWithIds.put(R.id.layout_token, 8);
    sViewsWithIds.put(R.id.title_bar, 9);
    sViewsWithIds.put(R.id.tv_error, 10);
    sViewsWithIds.put(R.id.tv_token_balance, 11);
    sViewsWithIds.put(R.id.tv_token_symbol, 12);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityForceWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the 12 mapped views plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ActivityForceWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (QuanolioTitleView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // mDirtyFlags begins as all ones; this call narrows it to 0x1L and schedules the first pass.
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
    // Ignores both arguments and reports true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With nothing to evaluate, clearing the flag is the whole pass; hasPendingBindings returns
    // false afterwards until invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
