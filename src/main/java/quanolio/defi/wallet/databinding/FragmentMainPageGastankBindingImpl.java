/*
 * Fills the FragmentMainPageGastankBinding fields from the layout's view tree and runs an empty
 * binding cycle. The static id table sends ten views to slots 1 to 10, with slot 0 as the
 * RelativeLayout root, and the second constructor casts those slots into the parent. Nothing is
 * observed and no variables are stored, so mDirtyFlags only records whether invalidateAll has
 * asked for a pass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quanolio.defi.wallet.R;

public class FragmentMainPageGastankBindingImpl extends FragmentMainPageGastankBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null and nothing needs
        // setContainedBinding or forwarding.
        sIncludes = null;
        // Some entries use raw integer ids instead of R.id names. mapBindings treats both the same
        // way and places the matching view at the given slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.interceptLayout, 1);
        sViewsWithIds.put(2131299234, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.editText, 4);
        sViewsWithIds.put(R.id.imageViewThird, 5);
        sViewsWithIds.put(2131298987, 6);
        sViewsWithIds.put(R.id.recyclerLayout, 7);
        sViewsWithIds.put(R.id.textViewLeft, 8);
        sViewsWithIds.put(2131298563, 9);
        sViewsWithIds.put(2131298527, 10);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentMainPageGastankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven covers the root at 0 plus the ten table slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentMainPageGastankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (quanolio.defi.wallet.views.InterceptRelativeLayout) bindings[1]
            , (quanolio.defi.wallet.views.RecyleViewForYChangeLayout) bindings[7]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit exists, flag 0, so a full invalidation sets exactly 0x1.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
