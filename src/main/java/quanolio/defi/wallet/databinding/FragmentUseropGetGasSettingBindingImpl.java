/*
 * Builds FragmentUseropGetGasSettingBinding from a view tree whose root directly holds one
 * included fee layout. Invalidation, lifecycle owner, pending checks and execution are all
 * forwarded to that nested binding. mapBindings fills three slots: 0 for the root, 1 for the
 * include and 2 for the button. mDirtyFlags records 0x2 for a full invalidation and 0x1 for a
 * change reported by the include.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentUseropGetGasSettingBindingImpl extends FragmentUseropGetGasSettingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the root itself, so the include's parent is the root view group and its
        // binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_fee_show"},
            new int[] {1},
            new int[] {2131493714});
        // view ids and their indexes in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button needs an id entry; slot 2 is the highest, which is why the array length
        // is 3.
        sViewsWithIds.put(2131298452, 2);
    }

    public FragmentUseropGetGasSettingBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentUseropGetGasSettingBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                1
                ,
                (quanolio.defi.wallet.databinding.ViewFeeShowBinding) bindings[1] /* feeShow */,
                (quanolio.defi.wallet.view.ButtonConfirm) bindings[2] /* confirmButton */
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the nested binding to this container so its rebind requests go through this
        // binding.
        setContainedBinding(this.feeShow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 leaves bit 0x1 free for onChangeFeeShow.
                mDirtyFlags = 0x2L;
        }
        feeShow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty nested binding counts as pending even when this binding's own flags are clear.
        if (feeShow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        feeShow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeeShow((quanolio.defi.wallet.databinding.ViewFeeShowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeeShow(quanolio.defi.wallet.databinding.ViewFeeShowBinding FeeShow, int fieldId) {
        // 0 is the id for "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any outstanding 0x2; returning true lets the base class schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the nested binding runs its own pending bindings.
        executeBindingsOn(feeShow);
    }
}
