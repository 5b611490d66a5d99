/*
 * Binds a layout with a RelativeLayout root and nine id-matched views into
 * ActivityContactsBinding's fields. Nothing is bound from variables or observables, so the class
 * tracks one dirty flag. invalidateAll sets it and asks for a rebind, hasPendingBindings reports
 * it, and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityContactsBindingImpl extends ActivityContactsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because the layout has no includes, so only sViewsWithIds drives mapBindings.
        sIncludes = null;
        // Slots 1 to 9 go to the nine ids in order, leaving slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297853, 2);
        sViewsWithIds.put(2131299611, 3);
        sViewsWithIds.put(2131298828, 4);
        sViewsWithIds.put(2131297766, 5);
        sViewsWithIds.put(2131297928, 6);
        sViewsWithIds.put(2131297070, 7);
        sViewsWithIds.put(2131296690, 8);
        sViewsWithIds.put(2131297071, 9);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the 9 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. Each cast must match its slot's view type; for example, slot 5 is
        // the RecyclerView and slot 1 the title view.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root keeps a field of its own; its tag is cleared before setRootTag links it to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0 is the only flag, so 0x1L marks the whole binding dirty.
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
        // Always false because no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag; no view is written in a pass.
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
