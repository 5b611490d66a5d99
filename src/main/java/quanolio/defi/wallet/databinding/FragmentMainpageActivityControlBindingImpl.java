/*
 * Maps a RelativeLayout root and four keyed views into slots and hands them to the superclass
 * fields. There are no includes, variables or observed fields. A single dirty bit is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.InterceptViewPager;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public class FragmentMainpageActivityControlBindingImpl extends FragmentMainpageActivityControlBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five slots in all: the root fills slot 0, and these keys fill slots 1 to 4.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131298366, 2);
        sViewsWithIds.put(2131298131, 3);
        // Keys map to slots 1 to 4: slot 1 becomes titleView, 2 titleText, 3 slidingTabLayout, 4
        // vpMainContainer.
        sViewsWithIds.put(2131299588, 4);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentMainpageActivityControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 5, sIncludes, sViewsWithIds));
    }
    public FragmentMainpageActivityControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Slot 3 becomes slidingTabLayout, slot 2 titleText, slot 1
        // toolbar and slot 4 vpMainContainer.
        super(bindingComponent, root, 0
            , (SlidingTabFixLayout) bindings[3]
            , (TextView) bindings[2]
            , (QuanolioTitleView) bindings[1]
            , (InterceptViewPager) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root carried while it was being mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it and calling requestRebind schedules
                // executeBindings.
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
        // Nothing is stored. Every id is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change sets a flag.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written. The bind consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
