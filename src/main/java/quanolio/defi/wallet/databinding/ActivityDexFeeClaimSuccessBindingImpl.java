/*
 * Builds the fee claim success binding from an inflated view tree. mapBindings fills eight slots
 * from the id table, with the root FrameLayout in slot 0. The three-argument constructor passes
 * slots 7, 2, 1, 3, 4, 5 and 6 to the parent, in that order. The layout binds no variables, so the
 * dirty flag is the only state: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class ActivityDexFeeClaimSuccessBindingImpl extends ActivityDexFeeClaimSuccessBinding {

    /**
     * Null because this layout includes no nested layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Slot 1 is keyed by a named id from R instead of a literal. Either way the value is the
        // slot the super call reads, and slot 1 feeds the QuanolioTitleView argument.
        VIEW_ID_MAP.put(R.id.title, 1);
        VIEW_ID_MAP.put(2131296823, 2);
        VIEW_ID_MAP.put(2131298211, 3);
        VIEW_ID_MAP.put(2131298291, 4);
        VIEW_ID_MAP.put(2131298596, 5);
        VIEW_ID_MAP.put(2131299165, 6);
        VIEW_ID_MAP.put(2131296491, 7);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityDexFeeClaimSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot, 7, plus one; no table value may reach 8 or beyond.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    public ActivityDexFeeClaimSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The first view argument is slot 7, a ButtonConfirm, so the parent's parameter order
        // differs from slot order, and each cast must match the view found in its slot.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, which sets the dirty flag to 1 and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the lock that invalidateAll and executeBindings hold when
            // they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No views are updated here; clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
