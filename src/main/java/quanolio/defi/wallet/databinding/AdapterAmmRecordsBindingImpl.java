/*
 * Builds the records binding from an inflated root. mapBindings fills a seven-slot array using the
 * id table; the second constructor casts slots 1 to 6 into the parent's fields and keeps the root
 * from slot 0. The layout has no includes, variables or observed fields. The dirty-flag methods
 * therefore only set, test and clear mDirtyFlags under this instance's lock, and executeBindings
 * writes to no view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdapterAmmRecordsBindingImpl extends AdapterAmmRecordsBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Null because there are no included layouts, so no slot holds a nested binding.
    sIncludes = null;
    // view id -> index in the bindings array
    sViewsWithIds = new android.util.SparseIntArray();
    // Each of slots 1 to 6 is found by id. Slot 0 is the root, which is why the array size is 7.
    sViewsWithIds.put(2131299540, 1);
    sViewsWithIds.put(2131297962, 2);
    sViewsWithIds.put(2131299291, 3);
    sViewsWithIds.put(2131299288, 4);
    sViewsWithIds.put(2131299163, 5);
    sViewsWithIds.put(2131299165, 6);
  }
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public AdapterAmmRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public AdapterAmmRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 0. The slot order differs from the parent's parameter order, for example
      // typeText comes from slot 5 and exitView from slot 1, so both sides must change together.
      super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[2]
      , (quanolio.defi.wallet.views.FontTextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.view.View) bindings[1]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0 and requests a rebind; hasPendingBindings stays true until executeBindings clears
    // it.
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
    // No variables: every id returns true and nothing is stored.
    boolean variableSet = true;
    
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
