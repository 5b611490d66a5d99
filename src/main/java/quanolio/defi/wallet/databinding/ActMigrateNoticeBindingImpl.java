/*
 * Concrete binding for the migrate-notice layout. mapBindings fills a 4-slot array; slots 1 to 3
 * become the parent's view fields and slot 0, the root RelativeLayout, is kept here. With no
 * variables or observed fields, a rebind only clears the single dirty bit that invalidateAll sets.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActMigrateNoticeBindingImpl extends ActMigrateNoticeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the three view ids to slots 1 to 3; slot 0 is the root.
        sViewsWithIds.put(2131296856, 1);
        sViewsWithIds.put(2131299179, 2);
        sViewsWithIds.put(2131296510, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public ActMigrateNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-matched views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActMigrateNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order differs from the slot order. The button comes from slot 3, the image
        // from slot 1 and the text from slot 2.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's lookup tag once mapBindings has found it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any id is accepted and ignored, since no variables are bound.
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
            mDirtyFlags = 0;
        }
    }
}
