/*
 * Implements the trade-control binding, which has no variables or expressions. The static table
 * tells mapBindings which binding index each id-bearing view fills, and the constructor hands the
 * found views to the base class. The dirty flag only records whether a rebind is pending;
 * executeBindings clears it and touches no view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public class FragmentTradeControlBindingImpl extends FragmentTradeControlBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view resource ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // Indices start at 1 because slot 0 is the root, which mapBindings finds through its
        // binding tag rather than an id.
        sViewsWithIds.put(2131299581, 1);
        sViewsWithIds.put(2131299539, 2);
        sViewsWithIds.put(2131298131, 3);
        sViewsWithIds.put(2131299588, 4);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public FragmentTradeControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root at index 0 plus the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentTradeControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered. Each cast must match
        // the view type at that index, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (SlidingTabFixLayout) bindings[3]
            , (View) bindings[2]
            , (View) bindings[1]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with one bit, so hasPendingBindings reports
                // true until executeBindings clears it.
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

    /**
     * Stores nothing and returns true for every id and value, including null.
     */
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
