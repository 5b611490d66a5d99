/*
 * Maps a LinearLayout root and three keyed views into a four-slot array for the superclass fields.
 * There are no includes, variables or observed fields. One dirty bit is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings, which writes no view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.LrcTabLayout;

public class FragmentMarketControlChildBindingImpl extends FragmentMarketControlChildBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four slots: slot 0 is the root, and slots 1 to 3 come from these keys.
        sViewsWithIds.put(2131297576, 1);
        sViewsWithIds.put(2131299554, 2);
        sViewsWithIds.put(2131299588, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentMarketControlChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 4, sIncludes, sViewsWithIds));
    }
    public FragmentMarketControlChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Slot 1 goes to the LrcTabLayout, slot 2 to the divider View
        // and slot 3 to the ViewPager.
        super(bindingComponent, root, 0
            , (LrcTabLayout) bindings[1]
            , (View) bindings[2]
            , (ViewPager) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried while it was being mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag.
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
        // Accepts any id and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
