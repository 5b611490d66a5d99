/*
 * Builds ActivityDexQuotationSearchBinding from an inflated layout and tracks only a
 * pending-rebind flag. mapBindings uses sViewsWithIds to place the root and nine views in a
 * ten-slot array. The second constructor casts them to the fields and calls invalidateAll.
 * executeBindings writes no view and just clears the flag, so the cycle runs invalidate, rebind,
 * clean.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDexQuotationSearchBindingImpl extends ActivityDexQuotationSearchBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The first five keys and the one mapped to 9 are the same as in
        // ActivityDexMarketSearchBindingImpl. Here slot 6 is the tab layout, 7 the plain View and
        // 8 the ViewPager.
        sViewsWithIds.put(2131297927, 1);
        sViewsWithIds.put(2131297070, 2);
        sViewsWithIds.put(2131296690, 3);
        sViewsWithIds.put(2131297071, 4);
        sViewsWithIds.put(2131298434, 5);
        sViewsWithIds.put(2131297576, 6);
        sViewsWithIds.put(2131299554, 7);
        sViewsWithIds.put(2131299588, 8);
        sViewsWithIds.put(2131297766, 9);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityDexQuotationSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 means slot 0 for the root plus slots 1 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityDexQuotationSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found at that slot, or construction throws
        // ClassCastException; backButton, for one, is the ImageView in slot 4.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (quanolio.defi.wallet.views.LrcTabLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero after invalidateAll until executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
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
            // Clearing the flag is the only work a rebind does here.
            mDirtyFlags = 0;
        }
    }
}
