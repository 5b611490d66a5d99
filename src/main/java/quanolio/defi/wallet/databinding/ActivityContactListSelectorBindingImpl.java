/*
 * Binds a layout with a RelativeLayout root and six views found by id, casting them into
 * ActivityContactListSelectorBinding's fields. With no includes, variables or observables, only
 * one dirty flag is kept: invalidateAll sets it and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityContactListSelectorBindingImpl extends ActivityContactListSelectorBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings receives null here and only the id table
        // below is used.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131299504, 2);
        sViewsWithIds.put(2131296690, 3);
        sViewsWithIds.put(2131297766, 4);
        sViewsWithIds.put(2131299071, 5);
        sViewsWithIds.put(2131296489, 6);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityContactListSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in slot 0 and the six id entries in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityContactListSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. Slot 6 becomes the ButtonConfirm and slot 1 the title view, and
        // each cast is checked at construction.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (quanolio.defi.wallet.views.clipview.RadiusLinearLayout) bindings[2]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag links root to this binding, and
        // invalidateAll then runs with every field set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets flag 0, the only flag, replacing the all-ones initial value.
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
        // No observables are registered, so no change is consumed.
        return false;
    }

    @Override
    public void executeBindings() {
        // A pass only resets the flag and writes no view; hasPendingBindings is false afterwards.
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
