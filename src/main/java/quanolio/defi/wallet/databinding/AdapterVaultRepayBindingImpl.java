/*
 * Fills AdapterVaultRepayBinding from an inflated layout. Five ids take slots 1 to 5, and the root
 * RelativeLayout at slot 0 is kept in rootLayout. Construction clears the root's tag, attaches
 * this binding to the root and requests a first rebind. The layout has no variables or observed
 * fields, so executeBindings only resets the dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterVaultRepayBindingImpl extends AdapterVaultRepayBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299438, 1);
    sViewsWithIds.put(2131297115, 2);
    sViewsWithIds.put(2131299146, 3);
    sViewsWithIds.put(2131298291, 4);
    sViewsWithIds.put(2131298909, 5);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  // Dirty Flag
  public long dirtyFlags = -1;

  public AdapterVaultRepayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 6 is the root plus the five mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public AdapterVaultRepayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order here must match the superclass parameter list. A swapped TextView slot would
    // still compile but show the wrong view.
    super(bindingComponent, root, 0
        , (quanolio.defi.wallet.views.CircleImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
    // Non-zero means a rebind was requested and executeBindings has not yet run.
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
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
