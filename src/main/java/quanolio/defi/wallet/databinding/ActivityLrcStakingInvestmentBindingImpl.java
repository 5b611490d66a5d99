/*
 * Binds the investment layout, which includes the empty-state layout as a child binding. The
 * static tables give the include slot 4 and the plain views slots 1 to 3 and 5 to 7. The
 * constructor registers the child with setContainedBinding, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to it so both bindings refresh together.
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

public class ActivityLrcStakingInvestmentBindingImpl extends ActivityLrcStakingInvestmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // IncludedLayouts(8) matches the eight slots. setIncludes on index 0 places the include under
    // the root, names it layout_empty, puts it in slot 4 and inflates R.layout.layout_empty. Slot
    // 4 is absent from sViewsWithIds because the include table already claims it.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0
        , new String[]{"layout_empty"}
        , new int[]{4}
        , new int[]{R.layout.layout_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.claim_button, 2);
    sViewsWithIds.put(R.id.claimable_rewards_text, 3);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.refresh_layout, 6);
    sViewsWithIds.put(R.id.total_rewards_text, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityLrcStakingInvestmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityLrcStakingInvestmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: the included binding counts as one observed field with id 0,
    // which onFieldChange checks.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (LayoutEmptyBinding) bindings[4]
        , (RecyclerView) bindings[5]
        , (SmartLrcRefreshLayout) bindings[6]
        , (TextView) bindings[7]
    );
    setContainedBinding(this.emptyView);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 belongs to the included binding and is set in onFieldChange, so this binding's own
      // invalidation uses the next bit, 0x2.
      mDirtyFlags = 0x2L;
    }
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child makes this binding pending too, even when its own flags are clear.
    if (emptyView.hasPendingBindings()) {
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
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      synchronized (this) {
        // For localFieldId 0 this ORs in 1L << 0 = 0x1. Any other id, or a fieldId other than
        // BR._all, returns false and leaves the flags unchanged.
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
    // The child is run after this binding's flags are cleared, so its pending bindings complete in
    // the same pass.
    executeBindingsOn(emptyView);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
