/*
 * Fills the notice dialog's binding from its view tree using three slots: the root, plus a title
 * view and a text view found by id. There is no data to bind, so the only state is a one-bit dirty
 * flag that is set on construction and cleared by executeBindings.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogUnknownCollectionNoticeBindingImpl extends DialogUnknownCollectionNoticeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title view goes to slot 1 and the notice text to slot 2; slot 0 is the root.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131298834, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public DialogUnknownCollectionNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 3 must be one more than the highest slot in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogUnknownCollectionNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed; slots 2 and 1 follow the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (QuanolioTitleView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The mapping tag is cleared, then setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only means a first pass is pending.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view values are set; the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
