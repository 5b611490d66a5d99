/*
 * Fills a 13-slot array from the inflated root, with slot 0 holding the root LinearLayout and
 * slots 1 to 12 taken from sViewsWithIds, and passes slots 1 to 12 to the parent in its parameter
 * order. The root is kept in mboundView0 because the parent's rootLayout field refers to a
 * different view. Nothing is observed and executeBindings writes no view property, so the dirty
 * flag only records that a rebind was requested. invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the instance lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityAmmRecordDetailsBindingImpl extends ActivityAmmRecordDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        // Twelve entries fill indices 1 to 12, and index 0 is kept for the root, which gives the
        // 13 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131299146, 2);
        sViewsWithIds.put(2131299279, 3);
        sViewsWithIds.put(2131299257, 4);
        sViewsWithIds.put(2131298742, 5);
        sViewsWithIds.put(2131299150, 6);
        sViewsWithIds.put(2131298300, 7);
        sViewsWithIds.put(2131299147, 8);
        sViewsWithIds.put(2131298293, 9);
        sViewsWithIds.put(2131297862, 10);
        sViewsWithIds.put(2131298596, 11);
        sViewsWithIds.put(2131299165, 12);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityAmmRecordDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityAmmRecordDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the third entry puts its view at slot 3, which is passed as typeText.
        // Slot 10, from the tenth entry, becomes rootLayout. Moving an entry to a different slot
        // changes which field receives that view unless this argument list is updated with it.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[10]
            , (FontTextView) bindings[9]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[11]
            , (FontTextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (FontTextView) bindings[12]
            , (FontTextView) bindings[4]
            , (FontTextView) bindings[3]
            , (QuanolioTitleView) bindings[1]
            );
        // The root LinearLayout from slot 0, kept here because no parent field holds it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because bit 0x1 is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; none of the twelve views is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
