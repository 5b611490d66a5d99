/*
 * Fills a five-slot array from the inflated tree with mapBindings and hands the slots to the
 * parent. Unlike the other Impl classes here, it keeps no separate root field, because slot 0
 * becomes container. Afterwards it tracks only a dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without updating any view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWalletCreateBindingImpl extends ActivityWalletCreateBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Four view ids map to slots 1 to 4; together with the root in slot 0, this gives the count of
    // 5 passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131299179, 1);
    sViewsWithIds.put(2131299193, 2);
    sViewsWithIds.put(2131299532, 3);
    sViewsWithIds.put(2131297790, 4);
  }

  public ActivityWalletCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ActivityWalletCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (quanolio.defi.wallet.fragment.BaseSizeChangeFrameLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        );
    // Clearing the root's tag removes the marker used by mapBindings; setRootTag then records this
    // binding on the root view.
    this.container.setTag(null);
    setRootTag(root);
    // The flag starts as all ones, and invalidateAll narrows it to 0x1 before it requests the
    // first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered (the count passed to super is 0), so every change
    // notification returns false.
    switch (localFieldId) {
        default: 
      return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
