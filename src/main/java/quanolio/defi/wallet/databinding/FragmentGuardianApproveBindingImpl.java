/*
 * Binds a layout with a RelativeLayout root to seven views by id, and declares no variables.
 * mapBindings fills an 8-slot array, and the array constructor casts each slot into the
 * FragmentGuardianApproveBinding constructor, with the RecyclerView coming from slot 1.
 * mDirtyFlags, guarded by this object's lock, is set by invalidateAll and cleared by
 * executeBindings, which updates no views.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.FontTextView;

public class FragmentGuardianApproveBindingImpl extends FragmentGuardianApproveBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 goes to recyclerView; slots 6 and 7 go to frameLayoutOne and frameLayoutTwo in
        // that order.
        sViewsWithIds.put(2131297766, 1);
        sViewsWithIds.put(2131297222, 2);
        sViewsWithIds.put(2131298315, 3);
        sViewsWithIds.put(2131298312, 4);
        sViewsWithIds.put(2131297236, 5);
        sViewsWithIds.put(2131298386, 6);
        sViewsWithIds.put(2131298841, 7);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentGuardianApproveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven ids, so no slot number here may reach 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentGuardianApproveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which matches the constant false from
        // onFieldChange.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[4]
            , (FontTextView) bindings[3]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind after all fields exist.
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
            // For example, a value of 1 after construction returns true, and 0 after
            // executeBindings returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is discarded and true is returned for every id.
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
            mDirtyFlags = 0;
        }
    }
}
