/*
 * Wraps one inflated fragment layout in typed fields: a confirm button, a RecyclerView and a
 * pull-to-refresh layout taken from slot 0. The two-argument constructor has mapBindings fill a
 * three-slot array using the id table, and the array constructor casts each slot and passes it by
 * position to the parent. No variables or observable fields are bound, so mDirtyFlags only records
 * whether a rebind is pending, and executeBindings just clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class FragmentVaultDashboardBindingImpl extends FragmentVaultDashboardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 0 has no entry because mapBindings finds the root by its binding tag, not by an id.
        sViewsWithIds.put(2131296511, 1);
        sViewsWithIds.put(2131297766, 2);
    }

    public FragmentVaultDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 is one more than the highest index (2) used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentVaultDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ButtonConfirm) bindings[1]
            , (RecyclerView) bindings[2]
            , (SmartLrcRefreshLayout) bindings[0]
            );
        // Clears the tag on the slot-0 view once mapBindings has used it to find that view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Java runs the mDirtyFlags initializer below as soon as super returns, so its all-ones
        // value is already in place when this call replaces it with 0x1.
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
    public void executeBindings()  {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
