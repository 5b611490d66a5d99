/*
 * Maps the inflated vault repay layout into ActivityVaultRepayBinding's sixteen views and queues a
 * first rebind. mapBindings walks the tree into a 16-slot array, and the constructor casts each
 * slot in the base constructor's argument order. With no variables or observed fields, one dirty
 * bit tracks whether executeBindings still has to run, and running it only clears that bit.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVaultRepayBindingImpl extends ActivityVaultRepayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131299386, 2);
        sViewsWithIds.put(2131297819, 3);
        sViewsWithIds.put(2131296664, 4);
        sViewsWithIds.put(2131297486, 5);
        sViewsWithIds.put(2131299438, 6);
        sViewsWithIds.put(2131297115, 7);
        sViewsWithIds.put(2131299215, 8);
        sViewsWithIds.put(2131298755, 9);
        sViewsWithIds.put(2131298360, 10);
        sViewsWithIds.put(2131298757, 11);
        sViewsWithIds.put(2131298756, 12);
        sViewsWithIds.put(2131298363, 13);
        sViewsWithIds.put(2131298357, 14);
        sViewsWithIds.put(2131296517, 15);
    }

    public ActivityVaultRepayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the fifteen keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ActivityVaultRepayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in argument order, not slot order. For example, slot 15 (a ButtonConfirm)
        // comes first and the root RelativeLayout from slot 0 is the sixth argument, so both
        // tables must change together.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[15]
                , (quanolio.defi.wallet.views.FontEditView) bindings[4]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (quanolio.defi.wallet.views.FontTextView) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[6]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
        // The tag on rootLayout is cleared, and then setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used; it replaces the all-ones field initializer.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has reset the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored, and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The rebind has no expressions to evaluate and only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
