/*
 * Maps a layout into the ActivityChooseNftBinding fields. Five views are placed in slots 1 to 5 by
 * id, mapBindings fills a 6-slot array, and the constructor casts each slot into the superclass
 * while slot 0 is the RelativeLayout root. The dirty flag only tracks whether a rebind is pending,
 * since nothing is observed or bound.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChooseNftBindingImpl extends ActivityChooseNftBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot index. For example, slot 4 holds the RecyclerView passed as
        // recyclerView, and slot 2 the InterceptRelativeLayout passed as nftContainer.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297513, 2);
        sViewsWithIds.put(2131298704, 3);
        sViewsWithIds.put(2131297759, 4);
        sViewsWithIds.put(2131296489, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityChooseNftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: five id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityChooseNftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[5]
            , (quanolio.defi.wallet.views.InterceptRelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        // Root tag handling comes before invalidateAll, so the binding is attached before any
        // rebind.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a pending rebind.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-bits value also reads as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so nothing triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset, because no values are pushed to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
