/*
 * Builds the dual-success binding. mapBindings walks the root view, sViewsWithIds places the title
 * view in slot 1 and the confirm button in slot 2, and the constructor casts those slots into
 * ActDualSuccessBinding's fields. mDirtyFlags tracks whether a binding pass is pending, and that
 * pass only clears the flags because the layout has no variables.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

    public class ActDualSuccessBindingImpl extends ActDualSuccessBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // maps view ids to their binding index
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two ids fill slots 1 and 2; slot 0 is kept for the root layout.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131296491, 2);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActDualSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    public ActDualSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the ButtonConfirm parameter and slot 1 to the title view, following the
        // superclass parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[2]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags from -1 to 1 and schedules a rebind.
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
        // Any variable id is accepted and reported as set, with its value discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 under the lock makes hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
