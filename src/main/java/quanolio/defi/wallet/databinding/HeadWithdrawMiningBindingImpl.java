/*
 * Fills the base fields from a three-slot array in which the root, slot 0, serves as emptyView,
 * and keeps one dirty flag for the rebind cycle. No variables are declared, so neither setVariable
 * nor executeBindings changes any view.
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

public class HeadWithdrawMiningBindingImpl extends HeadWithdrawMiningBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // view id -> index in the bindings array
  static {
    // Two ids plus the root give size 3; the first entry lands in slot 1 and the second in slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299580, 1);
    sViewsWithIds.put(2131299042, 2);
  }

  public long dirtyFlags = -1;

  public HeadWithdrawMiningBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public HeadWithdrawMiningBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 goes to amountText and slot 1 to topSpace; both are TextViews, so swapping them here
    // compiles and would only show at runtime.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
    );
    this.emptyView.setTag(null);
    setRootTag(root);
    // Requested after the root tag is set, so the pending rebind sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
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
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
