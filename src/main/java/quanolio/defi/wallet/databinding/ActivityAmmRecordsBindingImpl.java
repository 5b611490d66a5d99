/*
 * Builds the records binding from a 4-slot array. Slot 0 is the root RelativeLayout, slot 1 is the
 * included empty-layout binding described by sIncludes, and slots 2 and 3 are the views listed in
 * sViewsWithIds. Unlike the other bindings here, it tracks one local field, the included binding,
 * so its cycle methods also act on the child. invalidateAll and setLifecycleOwner forward to it,
 * hasPendingBindings consults it, and executeBindings runs its pending bindings after clearing
 * this binding's own flags. Bit 0x1 records a whole-binding change reported for the include, and
 * bit 0x2 records a full invalidation.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class ActivityAmmRecordsBindingImpl extends ActivityAmmRecordsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the slot count passed to mapBindings. setIncludes(0, ...) states that
        // the view at index 0 contains one include named layout_empty, whose binding goes to slot
        // 1, with the layout resource id given in the third array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty"},
            new int[] {1},
            new int[] {2131493550});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 follow the include's slot 1. The constructor passes slot 2 as
        // refreshLayout and slot 3 as recordsList.
        sViewsWithIds.put(2131297772, 2);
        sViewsWithIds.put(2131297766, 3);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityAmmRecordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityAmmRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the included binding, which is
        // the id onFieldChange switches on.
        super(bindingComponent, root, 1
            , (LayoutEmptyBinding) bindings[1]
            , (RecyclerView) bindings[3]
            , (SmartLrcRefreshLayout) bindings[2]
            );
        // Links emptyLayout to this binding as its container before the invalidateAll call below,
        // which also invalidates the child.
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and drops any 0x1 already set, since a full invalidation already
                // calls for a complete rebind.
                mDirtyFlags = 0x2L;
        }
        // Forwards the invalidation so the included layout is rebound as well. Its flags are held
        // in the child and are separate from mDirtyFlags.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so the binding is pending if either this binding or
        // the child has outstanding work.
        if (emptyLayout.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the parent and the included binding always share one
        // lifecycle owner.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is routed on; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(LayoutEmptyBinding EmptyLayout, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 without clearing 0x2. Returning true tells the caller that the
                    // change made this binding dirty.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field ids other than 0 on the child do not dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child is run, so a change reported while the child executes is
            // not wiped out by this reset.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, so one executeBindings call
        // brings both bindings up to date.
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
