/*
 * Binds a layout whose root contains an included layout plus a RecyclerView. sIncludes makes
 * mapBindings build the included layout's own binding into slot 1, with the list in slot 2 and the
 * root in slot 0. The included binding becomes local field 0, so its changes set bit 0x1 of
 * mDirtyFlags, while 0x2 is this binding's own invalidate bit. Invalidation, pending checks, the
 * lifecycle owner and execution are all passed on to the included binding.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;

public class FragmentWalletCreateChooseOwnerBindingImpl extends FragmentWalletCreateChooseOwnerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Capacity 3 matches the bindings array; setIncludes(0, ...) declares that the view in slot 0
    // directly contains one include tagged layout_empty, stored at slot 1 and built from
    // R.layout.layout_empty.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0
        , new String[]{"layout_empty"}
        , new int[]{1}
        , new int[]{R.layout.layout_empty});
    sViewsWithIds = new SparseIntArray();
    // Only the RecyclerView needs an id entry; the include is located through sIncludes instead.
    sViewsWithIds.put(R.id.owner_list, 2);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletCreateChooseOwnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FragmentWalletCreateChooseOwnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the included binding, which onFieldChange watches as id 0.
    super(bindingComponent, root, 1
        , (LayoutEmptyBinding) bindings[1]
        , (RecyclerView) bindings[2]
    );
    // Registers emptyLayout as contained by this binding, so its rebind work is driven through
    // this one.
    setContainedBinding(this.emptyLayout);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the 0x2 bit; bit 0x1 is kept for changes reported by the included binding.
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full rebind refreshes both layouts.
    emptyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are clear.
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included binding on the same lifecycle owner as this one.
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      // Reached only for localFieldId 0 with BR._all: 1L << 0 sets bit 0x1, leaves the 0x2 bit as
      // it was, and the method returns true; any other id or a specific field id returns false.
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending bindings after this one's flags are cleared, so its
    // views are updated in the same pass.
    executeBindingsOn(emptyLayout);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
