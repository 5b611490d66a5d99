/*
 * Maps a layout into the ActivityCommonClaimSuccessBinding fields. Seven views are placed in slots
 * 1 to 7 by id, mapBindings fills an 8-slot array, and the constructor casts them while slot 0
 * becomes the FrameLayout root. No variables or observed fields exist, so the dirty flag only
 * signals whether a rebind is pending.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.linusu.R;

public class ActivityCommonClaimSuccessBindingImpl extends ActivityCommonClaimSuccessBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with R.id.title goes to slot 1. The other six ids fill slots 2 to 7 in order.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131296823, 2);
        sViewsWithIds.put(2131298211, 3);
        sViewsWithIds.put(2131298291, 4);
        sViewsWithIds.put(2131298596, 5);
        sViewsWithIds.put(2131299165, 6);
        sViewsWithIds.put(2131296491, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityCommonClaimSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: seven id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityCommonClaimSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7, the ButtonConfirm, is passed first. Slots 3 to 6 are all cast to TextView and
        // passed in slot order.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's mapping tag and attaches the binding before invalidateAll requests the
        // first rebind.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a pending rebind until executeBindings clears it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-bits value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, but nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 local fields, so no observed change can occur.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flag is the whole job, because no view values depend on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
