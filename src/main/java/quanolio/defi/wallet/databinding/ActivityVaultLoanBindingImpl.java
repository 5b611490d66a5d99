/*
 * Maps the inflated vault loan layout, whose root is a RelativeLayout, into the six fields of
 * ActivityVaultLoanBinding and schedules a first rebind. There are no variables and no observed
 * fields, so the methods below only flip a single dirty bit. invalidateAll sets the bit and asks
 * for a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVaultLoanBindingImpl extends ActivityVaultLoanBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297499, 2);
        sViewsWithIds.put(2131298364, 3);
        sViewsWithIds.put(2131299018, 4);
        sViewsWithIds.put(2131297790, 5);
    }

    public ActivityVaultLoanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root RelativeLayout plus the five keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityVaultLoanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange returning
        // false. The casts must follow the base constructor's order: slot 2 feeds
        // loanLinearLayout, slot 5 feeds loanFrameLayout, and slot 0 feeds loanRelativeLayout.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
        // The root's binding tag is cleared before setRootTag attaches this binding to root.
        this.loanRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the whole screen dirty, and requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value is pending, so the all-ones initial value would also report true
            // until the constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not stored anywhere, and the result is true for any id.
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
            // The flag is reset under the same lock that invalidateAll uses, so a concurrent
            // invalidation is either consumed here or sets the bit again afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
