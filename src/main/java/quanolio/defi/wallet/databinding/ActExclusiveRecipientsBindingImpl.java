/*
 * Builds the exclusive-recipients binding from an inflated RelativeLayout root. mapBindings uses
 * sViewsWithIds to fill a 9-slot array, and the second constructor casts slots 1 to 8 into the
 * superclass's eight view fields. It then tags the root and requests a rebind. With no variables,
 * the pending state in mDirtyFlags is the only thing a binding pass changes.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

    public class ActExclusiveRecipientsBindingImpl extends ActExclusiveRecipientsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // maps view ids to their binding index
    static {
        // Maps eight view ids to slots 1 to 8; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131299041, 2);
        sViewsWithIds.put(2131296838, 3);
        sViewsWithIds.put(2131299405, 4);
        sViewsWithIds.put(2131296661, 5);
        sViewsWithIds.put(2131298430, 6);
        sViewsWithIds.put(2131299039, 7);
        sViewsWithIds.put(2131296489, 8);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActExclusiveRecipientsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 equals the eight mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    public ActExclusiveRecipientsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parameters. For example, the EditText comes
        // from slot 5, the RadiusTextView from slot 6 and the RadiusRelativeLayout from slot 4, so
        // the table and these casts must change together.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (quanolio.defi.wallet.views.clipview.RadiusRelativeLayout) bindings[4]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        // The root is cast to RelativeLayout, so the layout's top element must be that type.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so a rebind never sees unassigned views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with the single bit 1 while holding the lock shared
                // with executeBindings.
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
        // No variable ids exist in this layout, so the call reports success without storing
        // anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The only work of a binding pass: resetting the flags so no rebind is pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
