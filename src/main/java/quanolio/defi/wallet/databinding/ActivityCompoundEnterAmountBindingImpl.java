/*
 * Binds one layout's view tree to the typed fields of its abstract parent. A static table maps
 * eight view ids to slots 1 to 8 of a bindings array, and the root layout takes slot 0. The
 * constructor casts each slot into place. No variables or observable fields are bound, so dirty
 * tracking comes down to one flag: invalidateAll sets it and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCompoundEnterAmountBindingImpl extends ActivityCompoundEnterAmountBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view resource ids and values are indices into the array that mapBindings fills;
        // each value must be a distinct slot below the count of 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297954, 2);
        sViewsWithIds.put(2131297358, 3);
        sViewsWithIds.put(2131297587, 4);
        sViewsWithIds.put(2131298276, 5);
        sViewsWithIds.put(2131296664, 6);
        sViewsWithIds.put(2131298909, 7);
        sViewsWithIds.put(2131298816, 8);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityCompoundEnterAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root plus the eight id entries above, so a new table entry
        // needs a larger count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityCompoundEnterAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is tracked. The casts must line up
        // with the parent constructor's parameter order: for example, slot 6 becomes the EditText
        // and slot 1 the title view.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (quanolio.defi.wallet.views.LrcTabLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the only flag in use; it replaces the all-ones start value and keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Always false, since a local field count of 0 leaves no observable whose change could be
        // consumed.
        return false;
    }

    @Override
    public void executeBindings() {
        // A pass only resets the flag, because no view is written here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
