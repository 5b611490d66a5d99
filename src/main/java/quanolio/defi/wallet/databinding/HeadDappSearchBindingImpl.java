/*
 * Binds a layout that includes a header layout as a nested binding next to two plain views. The
 * parent's state is kept in two dirty bits: bit 0 for changes reported by the included binding and
 * bit 1 for a full invalidation. Invalidation, pending checks, lifecycle owner and execution are
 * each forwarded to the nested binding, so the parent and child stay in step.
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

public class HeadDappSearchBindingImpl extends HeadDappSearchBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The size 4 matches the bindings array: root, two views and the include.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The header_vault_dashboard layout included under slot 0 (the root) is placed in slot 3 as a
    // binding object, not as a raw view.
    sIncludes.setIncludes(0
        , new String[]{"header_vault_dashboard"}
        , new int[]{3}
        , new int[]{R.layout.header_vault_dashboard});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fav_layout, 1);
    sViewsWithIds.put(R.id.fav_recycler_view, 2);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public HeadDappSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public HeadDappSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 because the included binding is watched as local field 0.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[2]
        , (HeaderVaultDashboardBinding) bindings[3]
    );
    // Registers the header as a child so that its changes reach onFieldChange; without this,
    // header updates would not mark the parent dirty.
    setContainedBinding(this.historyHeader);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the full-invalidation flag; bit 0 is reserved for local field 0, the header.
      mDirtyFlags = 0x2L;
    }
    // The nested header is invalidated too, so it redraws along with the parent.
    historyHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The parent counts as pending whenever the header still has work, even if the parent's own
    // flag is 0.
    if (historyHeader.hasPendingBindings()) {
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
    // Forwarding the owner lets the nested header observe lifecycle-aware data with the same
    // owner.
    historyHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      synchronized (this) {
        // With localFieldId 0 this sets bit 1<<0, which is 1.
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
    // Clears the parent's flags first, then runs the header's pending bindings.
    executeBindingsOn(historyHeader);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
