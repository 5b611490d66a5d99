/*
 * Binds the exclusive-notify display layout to eleven typed view references and tracks whether a
 * rebind is pending. mapBindings fills a 12-slot array using sViewsWithIds, and the second
 * constructor casts each slot in the superclass's parameter order. It then tags the root and
 * requests a first rebind through invalidateAll. Because the layout has no variables or observed
 * fields, executeBindings only resets mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

    public class ActExclusiveNotifyDisplayBindingImpl extends ActExclusiveNotifyDisplayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // maps view ids to their binding index
    static {
        // Slots 1 through 11 are assigned here, and slot 0 is the root. The same id feeds slot 1
        // (the title view) as in the dual-success mapping, but each table is separate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131299389, 2);
        sViewsWithIds.put(2131296878, 3);
        sViewsWithIds.put(2131298339, 4);
        sViewsWithIds.put(2131298340, 5);
        sViewsWithIds.put(2131299483, 6);
        sViewsWithIds.put(2131296882, 7);
        sViewsWithIds.put(2131298905, 8);
        sViewsWithIds.put(2131297037, 9);
        sViewsWithIds.put(2131298906, 10);
        sViewsWithIds.put(2131296489, 11);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActExclusiveNotifyDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers the 11 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }
    public ActExclusiveNotifyDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is not slot order: slot 11 (ButtonConfirm) comes first, then image
        // views from slots 3, 7 and 9, and the title view from slot 1 last. A cast reading the
        // wrong slot fails at runtime with a ClassCastException, or silently swaps two views of
        // the same type.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        // Unlike the dual-success screen, this root is a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding retrieve this instance from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to the one bit used, replacing the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so the id and value are ignored and true is still returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from expressions, so the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
