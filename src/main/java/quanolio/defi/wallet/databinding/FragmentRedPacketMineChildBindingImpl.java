/*
 * Builds the binding for a layout whose LinearLayout root includes two layout_empty bindings and
 * seven id-mapped views. Bits 0x1 and 0x2 belong to the first and second included binding, and 0x4
 * means invalidate all. Invalidation, pending checks, the lifecycle owner and execution are each
 * passed to both included bindings, after this binding's own flags are handled.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class FragmentRedPacketMineChildBindingImpl extends FragmentRedPacketMineChildBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized 10 to match the binding array. Both includes sit in the root (slot 0) and take slots 1
    // and 2, so the mapped views start at slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0
        , new String[]{"layout_empty", "layout_empty"}
        , new int[]{1, 2}
        , new int[]{R.layout.layout_empty, R.layout.layout_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fab_to_top, 3);
    sViewsWithIds.put(R.id.filter, 4);
    sViewsWithIds.put(R.id.filter_type_icon, 5);
    sViewsWithIds.put(R.id.image_right, 6);
    sViewsWithIds.put(R.id.list, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
    sViewsWithIds.put(R.id.refresh_layout, 9);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentRedPacketMineChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has ten slots: the root, two included bindings and seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FragmentRedPacketMineChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two local fields, one for each included binding, in the same order as
    // onFieldChange's local field ids 0 and 1.
    super(bindingComponent, root, 2
        , (LayoutEmptyBinding) bindings[1]
        , (LayoutEmptyBinding) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[8]
        , (SmartLrcRefreshLayout) bindings[9]
    );
    // Both included bindings get this binding as their container, so their rebind requests are
    // routed through it.
    setContainedBinding(this.emptyLayout);
    setContainedBinding(this.emptyStateLayout);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the first bit past the two local-field bits.
      mDirtyFlags = 0x4L;
    }
    emptyLayout.invalidateAll();
    // Both includes are invalidated, so the next pass rebinds them as well.
    emptyStateLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    // Any one pending part is enough to return true: this binding or either include.
    if (emptyStateLayout.hasPendingBindings()) {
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
    emptyLayout.setLifecycleOwner(lifecycleOwner);
    // Both includes get the same owner as this binding.
    emptyStateLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
      synchronized (this) {
        // For example, localFieldId 1 (the second include) gives 1L << 1 = 0x2. Ids outside 0 to
        // 1, or a fieldId other than BR._all, return false and leave the flags unchanged.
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
    // The includes run in field order, after this binding's flags are cleared.
    executeBindingsOn(emptyLayout);
    executeBindingsOn(emptyStateLayout);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
