/*
 * Builds the concrete binding for the upgrade-contract layout. Its static id table and six-slot
 * scan match those of the recover-from-cloud binding, and the long constructor casts slots 1 to 5
 * into the parent's fields, with slot 0 kept as the root. No variables are bound, so rebinding
 * only resets a dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

import org.linusu.R;

public class ActivityWalletUpgradeContractBindingImpl extends ActivityWalletUpgradeContractBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // R.id.title maps to slot 1, which the constructor casts to QuanolioTitleView; a view of
        // another class at that id would throw ClassCastException.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131297499, 2);
        sViewsWithIds.put(2131299179, 3);
        sViewsWithIds.put(2131299136, 4);
        sViewsWithIds.put(2131297790, 5);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * -1 leaves the binding pending from the start; invalidateAll then narrows it to 1.
     */
    public long mDirtyFlags = -1;

    public ActivityWalletUpgradeContractBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityWalletUpgradeContractBindingImpl(DataBindingComponent bindingComponent, View root,
                                                    Object[] bindings) {
        // Slot 2 becomes contentLayout, slot 5 frameLayout, slot 4 primaryText and slot 3
        // secondaryText, so array order and field order differ.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (QuanolioTitleView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId without storing it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with invalidateAll setting the flag under the same
            // lock.
            mDirtyFlags = 0;
        }
    }
}
