/*
 * Connects an inflated view tree to its binding. The static table gives each view id a slot, and
 * mapBindings fills a 21-slot array from the tree. The constructor then casts slots 1 to 20 into
 * the superclass's view fields and keeps slot 0 as the root FrameLayout. No variables or
 * observable fields are bound, so the dirty flag only records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * object's lock.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCexRecordDetailsBindingImpl extends ActivityCexRecordDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes in the bindings array. For example, the
        // first entry puts its view at slot 1, which the constructor casts to QuanolioTitleView.
        // Each value from 1 to 20 appears once, so every slot except 0 is filled by id lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297097, 2);
        sViewsWithIds.put(2131299118, 3);
        sViewsWithIds.put(2131299117, 4);
        sViewsWithIds.put(2131297424, 5);
        sViewsWithIds.put(2131298896, 6);
        sViewsWithIds.put(2131297313, 7);
        sViewsWithIds.put(2131298588, 8);
        sViewsWithIds.put(2131298589, 9);
        sViewsWithIds.put(2131297281, 10);
        sViewsWithIds.put(2131298471, 11);
        sViewsWithIds.put(2131297469, 12);
        sViewsWithIds.put(2131299083, 13);
        sViewsWithIds.put(2131298909, 14);
        sViewsWithIds.put(2131297862, 15);
        sViewsWithIds.put(2131298596, 16);
        sViewsWithIds.put(2131297950, 17);
        sViewsWithIds.put(2131299165, 18);
        sViewsWithIds.put(2131299467, 19);
        sViewsWithIds.put(2131298834, 20);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityCexRecordDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 passed to mapBindings is the array length: 20 id-mapped slots plus slot 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityCexRecordDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (quanolio.defi.wallet.views.FontTextView) bindings[11]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (quanolio.defi.wallet.views.FontTextView) bindings[9]
            , (quanolio.defi.wallet.views.FontTextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (quanolio.defi.wallet.views.FontTextView) bindings[6]
            , (quanolio.defi.wallet.views.FontTextView) bindings[14]
            , (quanolio.defi.wallet.views.FontTextView) bindings[13]
            , (quanolio.defi.wallet.views.FontTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (quanolio.defi.wallet.views.FontTextView) bindings[18]
            , (quanolio.defi.wallet.views.clipview.RadiusLinearLayout) bindings[19]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        // Slot 0 holds the root. Clearing its tag removes the layout marker used during mapping,
        // and setRootTag then attaches this binding to the root view so the binding can be found
        // from that view.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled rebind never meets an unset
        // view field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending rebind, and 1 is the only bit this binding
                // sets.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts with all bits set, so this returns true even before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set but stores nothing, so the call changes no view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so nothing is observed and no change can mark
        // this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is cleared, because with no variables there are no values to push into the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
