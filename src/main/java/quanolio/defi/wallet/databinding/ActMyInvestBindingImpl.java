/*
 * Concrete binding for the my-invest layout, which includes the empty-state layout. mapBindings
 * fills 14 slots: 0 is the root LinearLayout, 1 is the RelativeLayout holding the include, 2 is
 * the included layoutEmpty binding, and 3 to 13 are id-matched views. A rebind clears mDirtyFlags
 * and then runs any pending bindings in layoutEmpty. Invalidation, pending checks and the
 * lifecycle owner are passed on to the child the same way.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActMyInvestBindingImpl extends ActMyInvestBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the 14 slots. Slot 1 contains the layout_empty include, whose binding lands in
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1
                , new String[]{"layout_empty"}
                , new int[]{2}
                , new int[]{2131493550});
        // These ids map to slots 3 to 13, after the root, the include holder and the include
        // itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 3);
        sViewsWithIds.put(2131298726, 4);
        sViewsWithIds.put(2131297772, 5);
        sViewsWithIds.put(2131297513, 6);
        sViewsWithIds.put(2131298539, 7);
        sViewsWithIds.put(2131296920, 8);
        sViewsWithIds.put(2131297461, 9);
        sViewsWithIds.put(2131296690, 10);
        sViewsWithIds.put(2131296892, 11);
        sViewsWithIds.put(2131297072, 12);
        sViewsWithIds.put(2131297766, 13);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public ActMyInvestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is three fixed slots plus the eleven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ActMyInvestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order; for example, searchInput takes slot 10
        // and titleView takes slot 3.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (quanolio.defi.wallet.databinding.LayoutEmptyBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (quanolio.defi.wallet.views.InterceptRelativeLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (quanolio.defi.wallet.views.FontTextView) bindings[4]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[3]
        );
        // Hooks the child in as observed field 0 so that its changes call onFieldChange.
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
            // Bit 0x2 requests a full rebind; bit 0x1 is left for changes reported by the child.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its own flags are set and it rebinds in the same
        // pass.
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
        // Pending work in the child makes this binding report pending work too.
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
        // The child gets the same lifecycle owner as this binding.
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
        // Only a change to all of the child's properties (BR._all) marks this binding dirty; any
        // other field id is ignored and returns false.
        if (fieldId == quanolio.defi.wallet.BR._all) {
            synchronized (this) {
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
        // After the flags are cleared, the child's pending bindings are executed.
        executeBindingsOn(layoutEmpty);
    }
}
