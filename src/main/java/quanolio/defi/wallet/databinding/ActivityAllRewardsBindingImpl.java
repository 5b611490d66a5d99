/*
 * Builds the rewards list binding from an inflated root view. mapBindings fills an 11-slot array
 * from the id table, with the root at slot 0 and ten views in slots 1 to 10, and the second
 * constructor casts each slot into a parent field. Nothing is bound to data: setVariable ignores
 * its input, onFieldChange reports no change and executeBindings only clears the dirty flags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAllRewardsBindingImpl extends ActivityAllRewardsBinding {
  /**
   * Null means there are no included layouts for mapBindings to resolve.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each entry maps a view id to its slot; the constructor casts rely on these slot numbers, so
    // changing one here means changing the matching cast.
    sViewsWithIds.put(2131299522, 1);
    sViewsWithIds.put(2131299026, 2);
    sViewsWithIds.put(2131297454, 3);
    sViewsWithIds.put(2131299031, 4);
    sViewsWithIds.put(2131297453, 5);
    sViewsWithIds.put(2131298505, 6);
    sViewsWithIds.put(2131299032, 7);
    sViewsWithIds.put(2131297772, 8);
    sViewsWithIds.put(2131297767, 9);
    sViewsWithIds.put(2131297303, 10);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityAllRewardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 11 is the ten mapped slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public ActivityAllRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 10 becomes headerLayout and slot 1 becomes titleView; a slot holding a view of another
    // type fails with ClassCastException during construction.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[8]
        , (quanolio.defi.wallet.views.FontTextView) bindings[6]
        , (quanolio.defi.wallet.views.FontTextView) bindings[2]
        , (quanolio.defi.wallet.views.FontTextView) bindings[4]
        , (quanolio.defi.wallet.views.FontTextView) bindings[7]
        , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag links this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first binding pass once every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets a single dirty bit under the lock; the rebind request itself is made outside it.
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
    // Returns true for any variable id without keeping the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole pass; no view is changed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
