/*
 * Binds a layout with a LinearLayout root, one title view and two setting items to the parent's
 * fields. mapBindings fills four slots from a three-entry id table, and the constructor casts
 * them. invalidateAll then marks the binding dirty; executeBindings only clears mDirtyFlags, so no
 * view value is ever set.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ActivityWalletGoogleOptionsBindingImpl extends ActivityWalletGoogleOptionsBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Uses slots 1 to 3 and leaves slot 0 for the root. All slots stay below the 4 passed to
     * mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297873, 2);
        sViewsWithIds.put(2131297934, 3);
    }
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    public ActivityWalletGoogleOptionsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivityWalletGoogleOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes settingItem1, slot 3 becomes settingItem2 and slot 1 becomes titleView. A
        // type mismatch in any slot throws ClassCastException.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.utils.SettingItem) bindings[2]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[3]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Lets this binding be looked up later from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is ever set, so assigning 1 is enough to mark the binding dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has reset the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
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
            // Clears the flags and touches no view.
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
