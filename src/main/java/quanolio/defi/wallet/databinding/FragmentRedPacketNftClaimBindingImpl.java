/*
 * Builds the binding for a layout whose LinearLayout root includes two layout_empty bindings and
 * four id-mapped views. Bit 0x1 tracks emptyView, 0x2 tracks incEmpty, and 0x4 means invalidate
 * all. Every lifecycle step (invalidation, pending check, owner change, execution) is passed on to
 * both includes, emptyView first.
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
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class FragmentRedPacketNftClaimBindingImpl extends FragmentRedPacketNftClaimBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized 7 to match the binding array. The includes sit in the root and take slots 1 and 2,
    // leaving slots 3 to 6 for the mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0
        , new String[]{"layout_empty", "layout_empty"}
        , new int[]{1, 2}
        , new int[]{R.layout.layout_empty, R.layout.layout_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.refresh_layout, 5);
    sViewsWithIds.put(R.id.tips_view, 6);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentRedPacketNftClaimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has seven slots: the root, two includes and four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentRedPacketNftClaimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are declared, matching the two included bindings watched by onFieldChange.
    super(bindingComponent, root, 2
        , (LayoutEmptyBinding) bindings[1]
        , (LayoutEmptyBinding) bindings[2]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[4]
        , (SmartLrcRefreshLayout) bindings[5]
        , (View) bindings[6]
    );
    // Registers this binding as the container of each include, so their rebind requests go through
    // it.
    setContainedBinding(this.emptyView);
    setContainedBinding(this.incEmpty);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 sits above the include bits 0x1 and 0x2, so it does not collide with them.
      mDirtyFlags = 0x4L;
    }
    emptyView.invalidateAll();
    incEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked only when this binding's own flags are clear. The first pending include found
    // returns true.
    if (emptyView.hasPendingBindings()) {
      return true;
    }
    if (incEmpty.hasPendingBindings()) {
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
    emptyView.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on keeps both includes on the same lifecycle as this binding.
    incEmpty.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
      synchronized (this) {
        // Local field 0 sets 0x1 and local field 1 sets 0x2. Any other id, or a fieldId other than
        // BR._all, returns false.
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
    // Both includes run after this binding's flags are reset, in field order.
    executeBindingsOn(emptyView);
    executeBindingsOn(incEmpty);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
