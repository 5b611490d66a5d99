/*
 * Binds a list screen that includes an empty-state layout with its own binding, and keeps the two
 * in step. The layout_empty include inside the RelativeLayout at slot 1 becomes a
 * LayoutEmptyBinding in slot 2. It is registered as contained, so its changes come back through
 * onFieldChange. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass through to that child after handling this binding's own state.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDexTokenTransactionsBindingImpl extends ActivityDexTokenTransactionsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots; the include is recorded against slot 1, the RelativeLayout that holds it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Layout name, target slot 2 and layout id are parallel arrays, and one include is listed.
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty"},
            new int[] {2},
            new int[] {2131493550});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 3);
        sViewsWithIds.put(2131297772, 4);
        sViewsWithIds.put(2131297766, 5);
    }
    /**
     * Two bits are used: 0x1 for a change in layoutEmpty and 0x2 for a full rebind. -1 sets both.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;

    public ActivityDexTokenTransactionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root, 1 the include holder, 2 layoutEmpty, and 3 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityDexTokenTransactionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, index 0, which is layoutEmpty.
        super(bindingComponent, root, 1
            , (quanolio.defi.wallet.databinding.LayoutEmptyBinding) bindings[2]
            , (quanolio.defi.wallet.views.StickHeaderListView) bindings[5]
            , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[4]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[3]
            );
        // This must follow super, which assigns layoutEmpty. Registering it routes its changes to
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.layoutEmpty);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it overwrites any earlier 0x1.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so both rebind.
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are 0.
        if (layoutEmpty.hasPendingBindings()) {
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
        // Forwarded so the included binding follows the same lifecycle owner as this one.
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0 is known; any other localFieldId falls through to false.
                return onChangeLayoutEmpty((quanolio.defi.wallet.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(quanolio.defi.wallet.databinding.LayoutEmptyBinding LayoutEmpty, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x1 beside any 0x2 already set, so 0x2 becomes 0x3, and returning true
                    // tells the caller a rebind is needed.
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
        // Runs the included binding's pending bindings as part of this rebind, after this
        // binding's flags are cleared.
        executeBindingsOn(layoutEmpty);
    }
}
