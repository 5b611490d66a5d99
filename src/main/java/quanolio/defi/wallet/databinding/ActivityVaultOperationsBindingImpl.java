/*
 * Maps the vault operations layout, with a RelativeLayout root and an included empty-state layout,
 * and keeps the included binding in step with this one. The included binding is linked as
 * contained, so its rebind requests go through this binding. Invalidation, pending checks,
 * execution and the lifecycle owner are each passed down to it as well. Two dirty bits are used:
 * 0x1 for a change of the included binding and 0x2 for a full invalidation.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVaultOperationsBindingImpl extends ActivityVaultOperationsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized 5 to match the bindings array. setIncludes(0, ...) says the root at slot 0
        // contains one include named layout_empty, whose binding goes to slot 1, so the keyed
        // views start at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[]{"layout_empty"}
                , new int[]{1}
                , new int[]{2131493550});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 2);
        sViewsWithIds.put(2131297772, 3);
        sViewsWithIds.put(2131297766, 4);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityVaultOperationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the included binding, and three keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityVaultOperationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange routes to onChangeEmptyLayoutBinding.
        super(bindingComponent, root, 1
                , (quanolio.defi.wallet.databinding.LayoutEmptyBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[3]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[2]
        );
        // The root RelativeLayout has no base-class field, so it is kept as mboundView0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks this as the containing binding, so the empty layout's rebind requests are handled
        // through this binding rather than scheduled on their own.
        setContainedBinding(this.emptyLayoutBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit here, because 0x1 marks changes of the included
            // binding. The child is invalidated too, so both rebind on the next pass.
            mDirtyFlags = 0x2L;
        }
        emptyLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still owed by the included binding counts as pending for this one as well.
        if (emptyLayoutBinding.hasPendingBindings()) {
            return true;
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
        // Only local field 0, the included binding, is handled; any other id leaves the flags
        // untouched.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayoutBinding((quanolio.defi.wallet.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyLayoutBinding(quanolio.defi.wallet.databinding.LayoutEmptyBinding EmptyLayoutBinding, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole included binding
            case 0: {
                synchronized (this) {
                    // The flag is OR-ed in, so a pending full invalidation (0x2) is kept.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are reset before the child runs, so a change that arrives during the child's
            // pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass, so one
        // executePendingBindings call updates both.
        executeBindingsOn(emptyLayoutBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        emptyLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }
}
