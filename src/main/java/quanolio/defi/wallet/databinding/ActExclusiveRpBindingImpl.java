/*
 * Builds the exclusive-list binding. mapBindings fills a 4-slot array using sViewsWithIds, and the
 * second constructor casts the title view, refresh layout and RecyclerView into the superclass
 * fields, with the RelativeLayout root in slot 0. It then tags the root and requests a rebind.
 * mDirtyFlags records whether a binding pass is pending, and since the layout has no variables,
 * that pass only clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

    public class ActExclusiveRpBindingImpl extends ActExclusiveRpBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // maps view ids to their binding index
    static {
        // Three ids fill slots 1 to 3: title view, refresh layout and RecyclerView in that order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297772, 2);
        sViewsWithIds.put(2131297759, 3);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActExclusiveRpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the three mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    public ActExclusiveRpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots 3, 2, 1 in that order so that the RecyclerView, refresh layout and title
        // view line up with the superclass parameters.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[2]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        // Slot 0 holds the root, which must be a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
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
        // Resets the flags under the lock; there are no expressions to apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
