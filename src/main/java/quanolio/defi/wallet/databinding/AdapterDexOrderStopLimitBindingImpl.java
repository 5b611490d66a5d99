/*
 * Builds the stop-limit order binding from an inflated root. mapBindings walks it once with the id
 * table and returns a fifteen-slot array: slots 1 to 14 are cast into the parent's fields, and
 * slot 0, a ConstraintLayout root, is kept as mboundView0. There are no includes, variables or
 * observed fields. mDirtyFlags is the only state: invalidateAll sets it to 0x1, hasPendingBindings
 * tests it and executeBindings zeroes it, each under this instance's lock. executeBindings writes
 * nothing to the views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdapterDexOrderStopLimitBindingImpl extends AdapterDexOrderStopLimitBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Null: there are no included layouts.
    sIncludes = null;
    // view id -> index in the bindings array
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 14 are each found by id; the root at slot 0 brings the size to 15.
    sViewsWithIds.put(2131299279, 1);
    sViewsWithIds.put(2131298801, 2);
    sViewsWithIds.put(2131297279, 3);
    sViewsWithIds.put(2131297789, 4);
    sViewsWithIds.put(2131297747, 5);
    sViewsWithIds.put(2131298934, 6);
    sViewsWithIds.put(2131298450, 7);
    sViewsWithIds.put(2131299387, 8);
    sViewsWithIds.put(2131298909, 9);
    sViewsWithIds.put(2131298844, 10);
    sViewsWithIds.put(2131298449, 11);
    sViewsWithIds.put(2131297128, 12);
    sViewsWithIds.put(2131296534, 13);
    sViewsWithIds.put(2131298784, 14);
  }
  /**
   * A root of any type other than ConstraintLayout fails this cast in the constructor.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterDexOrderStopLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public AdapterDexOrderStopLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // titleText is taken from slot 13 and dateText from slot 1. The table maps those slots to
      // ids, so the slot numbers here must match it.
      super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[13]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
      , (android.widget.LinearLayout) bindings[3]
      , (quanolio.defi.wallet.views.LrcProgressBar) bindings[5]
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.TextView) bindings[11]
      , (quanolio.defi.wallet.views.FontTextView) bindings[7]
      , (quanolio.defi.wallet.views.FontTextView) bindings[14]
      , (android.widget.TextView) bindings[2]
      , (quanolio.defi.wallet.views.FontTextView) bindings[10]
      , (quanolio.defi.wallet.views.FontTextView) bindings[9]
      , (quanolio.defi.wallet.views.FontTextView) bindings[6]
      , (android.widget.TextView) bindings[1]
      , (android.view.View) bindings[8]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests a rebind, so hasPendingBindings is true until
    // executeBindings runs.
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
          // Any nonzero value counts. This includes the all-ones initial value, which the
          // constructor's invalidateAll replaces with 0x1.
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id; no variables are declared, so nothing is stored.
    boolean variableSet = true;
    
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flags under the lock; no view is updated.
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
