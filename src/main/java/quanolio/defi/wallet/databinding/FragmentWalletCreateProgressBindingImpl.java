/*
 * Finds the twelve views of FragmentWalletCreateProgressBinding under a LinearLayout root in one
 * walk of the tree and hands them to the superclass. Slot positions come from sViewsWithIds, slot
 * 0 holds the root, and the constructor casts each other slot to the type the superclass expects.
 * mDirtyFlags is the only mutable state: invalidateAll sets bit 0x1 and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it under the same lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentWalletCreateProgressBindingImpl extends FragmentWalletCreateProgressBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids are numbered in alphabetical order of their names, and those numbers set the cast
    // order below: cancel_button is slot 1 and so the first TextView argument, while
    // show_fee_button is slot 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_button, 1);
    sViewsWithIds.put(R.id.confirm_button, 2);
    sViewsWithIds.put(R.id.countdown_text, 3);
    sViewsWithIds.put(R.id.fee_container, 4);
    sViewsWithIds.put(R.id.fee_list_layout, 5);
    sViewsWithIds.put(R.id.help_button, 6);
    sViewsWithIds.put(R.id.not_enough_layout, 7);
    sViewsWithIds.put(R.id.pay_info_label, 8);
    sViewsWithIds.put(R.id.pay_info_text, 9);
    sViewsWithIds.put(R.id.progress_bar, 10);
    sViewsWithIds.put(R.id.progress_text, 11);
    sViewsWithIds.put(R.id.show_fee_button, 12);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletCreateProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots cover the root at 0 and the mapped ids 1 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public FragmentWalletCreateProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ButtonConfirm) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (ProgressBar) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the first scheduled pass sees a binding whose fields and root tag are already
    // set.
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
