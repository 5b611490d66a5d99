/*
 * Binds the older dual investment layout: mapBindings fills eleven slots, the root at 0 and ten
 * mapped ids at 1 to 10, and the constructor casts each slot into the parent's view fields. Unlike
 * the LinearLayout-rooted bindings, the root here is a RelativeLayout passed to the parent as its
 * root field, so nothing extra is stored. No variables exist, so executeBindings only clears the
 * dirty flag that invalidateAll sets.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDualInvestmentOldBindingImpl extends ActivityDualInvestmentOldBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297772, 2);
        sViewsWithIds.put(2131298530, 3);
        sViewsWithIds.put(2131299488, 4);
        sViewsWithIds.put(2131298350, 5);
        sViewsWithIds.put(2131298011, 6);
        sViewsWithIds.put(2131299430, 7);
        sViewsWithIds.put(2131296953, 8);
        sViewsWithIds.put(2131298620, 9);
        sViewsWithIds.put(2131297759, 10);
    }

    public ActivityDualInvestmentOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven covers slot 0 plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityDualInvestmentOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: the first argument, avatar, comes from slot 8
        // and the submit button from slot 9, so a new view must be added to the id table, the slot
        // count and this list together.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.views.CircleImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        // this.root is the RelativeLayout field filled from slot 0, not the View parameter; its
        // tag is cleared before setRootTag tags the parameter with this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
