/*
 * Fills AdapterVaultOperationsBinding from an inflated layout. Five ids take slots 1 to 5, the
 * LinearLayout root at slot 0 stays in this class, and slots 2, 3, 5, 4 and 1 are passed to the
 * superclass in that order. The constructor clears the root's tag, records the binding on it and
 * marks it dirty. executeBindings writes no view; it only resets the flag that hasPendingBindings
 * reads.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterVaultOperationsBindingImpl extends AdapterVaultOperationsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299279, 1);
    sViewsWithIds.put(2131297097, 2);
    sViewsWithIds.put(2131298291, 3);
    sViewsWithIds.put(2131299165, 4);
    sViewsWithIds.put(2131299117, 5);
  }

  @NonNull
  public final LinearLayout rootLayout;

  // Dirty Flag
  public long dirtyFlags = -1;

  public AdapterVaultOperationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 6 is the root slot plus five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public AdapterVaultOperationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The tag is cleared after mapBindings has read it, and setRootTag then makes the binding
    // retrievable from root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // Any id is accepted and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
