/*
 * Fills AdapterSwapMiningBinding from an inflated layout. Five ids take slots 1 to 5, and the root
 * at slot 0 is passed to the superclass as its second view argument instead of being kept in a
 * field here. The constructor then clears that view's tag, stores the binding on the root and
 * marks it dirty. With no variables or observed fields, executeBindings only resets the flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterSwapMiningBindingImpl extends AdapterSwapMiningBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297051, 1);
    sViewsWithIds.put(2131298971, 2);
    sViewsWithIds.put(2131298257, 3);
    sViewsWithIds.put(2131299313, 4);
    sViewsWithIds.put(2131299030, 5);
  }

  // Dirty Flag
  public long dirtyFlags = -1;

  public AdapterSwapMiningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 6 is five mapped ids plus the root at slot 0. The superclass argument list uses
    // each slot from 0 to 5 exactly once.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public AdapterSwapMiningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // itemLayout is declared in the superclass. It is read here only after super() has run.
    this.itemLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with the read in hasPendingBindings across threads.
    // requestRebind then schedules executeBindings.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the flag only; nothing is written to views.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
