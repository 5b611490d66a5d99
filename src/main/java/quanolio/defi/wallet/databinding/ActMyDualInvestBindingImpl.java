/*
 * Concrete binding for the dual-invest layout, with the empty-state layout included as a child
 * binding. mapBindings fills six slots: 0 is the root LinearLayout, 1 is the RelativeLayout
 * holding the include, 2 is the included binding, and 3 to 5 are id-matched views. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each also act on layoutEmpty. Changes
 * reported by the child come back through onFieldChange and set a bit in mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActMyDualInvestBindingImpl extends ActMyDualInvestBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the six binding slots. The view in slot 1 holds one include, named
        // layout_empty, whose binding goes to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[]{"layout_empty"}
                , new int[]{2}
                , new int[]{2131493550});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 3);
        sViewsWithIds.put(2131297772, 4);
        sViewsWithIds.put(2131297766, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public ActMyDualInvestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActMyDualInvestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which is the included layoutEmpty binding; onFieldChange
        // dispatches on that id.
        super(bindingComponent, root, 1
                , (quanolio.defi.wallet.databinding.LayoutEmptyBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[4]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[3]
        );
        // Registers the child so that its change notifications reach onFieldChange as field 0.
        setContainedBinding(this.layoutEmpty);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; bit 0x1 is left for changes reported by layoutEmpty.
            mDirtyFlags = 0x2L;
        }
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind pending in the child counts as pending here too, even when this object's own
        // flags are clear.
        if (layoutEmpty.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLayoutEmptyChange((quanolio.defi.wallet.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLayoutEmptyChange(quanolio.defi.wallet.databinding.LayoutEmptyBinding LayoutEmpty, int fieldId) {
        if (fieldId == quanolio.defi.wallet.BR._all) {
            synchronized (this) {
                // Returning true tells the base class that this change needs a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's pending bindings run after this object's flags are cleared.
        executeBindingsOn(layoutEmpty);
    }
}
