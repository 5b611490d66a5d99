/*
 * Binds the vault debt details screen, whose root is a LinearLayout, to typed view fields. The
 * constructor has mapBindings walk the view tree into a seven-slot array and casts each slot to
 * the field types that ActivityVaultDebtDetailsBinding declares. It then schedules a first rebind.
 * The screen carries no variables and observes no fields, so the dirty-flag methods only track
 * whether a rebind is pending, and executeBindings just clears that state.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class ActivityVaultDebtDetailsBindingImpl extends ActivityVaultDebtDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131299239, 2);
        sViewsWithIds.put(2131299235, 3);
        sViewsWithIds.put(2131299246, 4);
        sViewsWithIds.put(2131298131, 5);
        sViewsWithIds.put(2131299588, 6);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityVaultDebtDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views keyed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityVaultDebtDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its views in a fixed order, so slots are read out of order:
        // the tab layout comes from slot 5, the title from slot 1, and the pager from slot 6.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.views.other.SlidingTabFixLayout) bindings[5]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[6]
        );
        // The root LinearLayout has no field in the base class, so this class keeps it as
        // mboundView0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's own tag is cleared just above, and then this binding is attached to root, so
        // it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses. Setting it replaces the all-ones value
            // that the field initializer gives before the constructor body runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag counts as pending, including the starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and true is returned for every id.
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
            // Nothing is bound to the views, so a rebind only clears the flag, which makes
            // hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
