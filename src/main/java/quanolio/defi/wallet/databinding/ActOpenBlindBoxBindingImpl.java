/*
 * Concrete binding for the blind-box layout. mapBindings fills 14 slots: the root RelativeLayout
 * in slot 0 is passed to the parent as contentLayout, and thirteen id-matched views fill slots 1
 * to 13. There are no variables, includes or observed fields, so the only state is the dirty bit
 * that invalidateAll sets and executeBindings clears.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActOpenBlindBoxBindingImpl extends ActOpenBlindBoxBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id maps to one slot from 1 to 13. The count of 14 passed to mapBindings adds slot 0
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299399, 1);
        sViewsWithIds.put(2131297122, 2);
        sViewsWithIds.put(2131299179, 3);
        sViewsWithIds.put(2131298801, 4);
        sViewsWithIds.put(2131299481, 5);
        sViewsWithIds.put(2131297018, 6);
        sViewsWithIds.put(2131296860, 7);
        sViewsWithIds.put(2131299525, 8);
        sViewsWithIds.put(2131296896, 9);
        sViewsWithIds.put(2131299215, 10);
        sViewsWithIds.put(2131298418, 11);
        sViewsWithIds.put(2131298536, 12);
        sViewsWithIds.put(2131296890, 13);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public ActOpenBlindBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ActOpenBlindBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange returns false. The root from slot 0
        // becomes contentLayout.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[9]
                , (quanolio.defi.wallet.views.clipview.RadiusImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (quanolio.defi.wallet.views.FontTextView) bindings[10]
                , (quanolio.defi.wallet.views.clipview.RadiusRelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
        );
        // Clears the root's lookup tag through contentLayout, since that field holds slot 0.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; any non-zero value means a rebind is owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because the constructor calls
        // invalidateAll.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag ends the pending rebind.
            mDirtyFlags = 0;
        }
    }
}
