/*
 * Binds the views of a title layout with several root views to typed fields, and has no data
 * variables or expressions to evaluate. The first constructor walks the root views once through
 * mapBindings to fill an 18-slot array. The second constructor passes those slots to the
 * superclass in the order its parameters expect. One dirty word tracks rebinding: invalidateAll
 * marks it and schedules a rebind, hasPendingBindings reports it, and executeBindings only clears
 * it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutMarketDetailsTitleBindingImpl extends LayoutMarketDetailsTitleBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the slot it fills in the bindings array. Slots 2 to 17 are found
        // this way, while slots 0 and 1 have no id entry and are found through the binding tags on
        // those views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297178, 2);
        sViewsWithIds.put(2131298181, 3);
        sViewsWithIds.put(2131298185, 4);
        sViewsWithIds.put(2131297082, 5);
        sViewsWithIds.put(2131297007, 6);
        sViewsWithIds.put(2131296944, 7);
        sViewsWithIds.put(2131298909, 8);
        sViewsWithIds.put(2131298919, 9);
        sViewsWithIds.put(2131298391, 10);
        sViewsWithIds.put(2131297250, 11);
        sViewsWithIds.put(2131299310, 12);
        sViewsWithIds.put(2131297151, 13);
        sViewsWithIds.put(2131297819, 14);
        sViewsWithIds.put(2131298669, 15);
        sViewsWithIds.put(2131298740, 16);
        sViewsWithIds.put(2131299313, 17);
    }

    public LayoutMarketDetailsTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 18 sizes the array for slots 0 to 17, so it must exceed the largest slot
        // above. sIncludes is null because no other binding layout is included.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18, sIncludes, sViewsWithIds));
    }
    public LayoutMarketDetailsTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slot order here must match the superclass parameter order; for example rootLayout
        // takes slot 0 and rightLayout slot 1. The first root view serves as the binding's root,
        // and the local field count is 0 because nothing is observed.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (quanolio.defi.wallet.views.FontTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (quanolio.defi.wallet.views.FontTextView) bindings[10]
            , (quanolio.defi.wallet.views.FontTextView) bindings[15]
            , (quanolio.defi.wallet.views.FontTextView) bindings[16]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (quanolio.defi.wallet.views.FontTextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (quanolio.defi.wallet.views.FontTextView) bindings[17]
            );
        // Clears the binding tags on the two views found by tag, now that they are mapped.
        this.rightLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(roots);
        // Replaces the all-ones start value of mDirtyFlags with 1 and asks for a first bind.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
