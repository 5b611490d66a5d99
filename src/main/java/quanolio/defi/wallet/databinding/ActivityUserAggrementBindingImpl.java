/*
 * Fills ActivityUserAggrementBinding's four fields from a five-slot array that mapBindings builds
 * from the root view. The ids in sViewsWithIds map to slots 1 to 4, and slot 0 holds the root. The
 * dirty-flag methods match the other bindings in this package: the constructor's invalidateAll
 * sets the flag to 1 and requests a rebind, and executeBindings clears it without writing any
 * view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityUserAggrementBindingImpl extends ActivityUserAggrementBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 4, one per id, so mapBindings needs 4 + 1 = 5 slots counting the root.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297494, 2);
        sViewsWithIds.put(2131297429, 3);
        sViewsWithIds.put(2131297456, 4);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityUserAggrementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityUserAggrementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In parameter order: termsItem from slot 3, risksItem from 4, privacyItem from 2 and
        // titleView from 1.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[2]
            , (QuanolioTitleView) bindings[1]
            );
        // The root is a LinearLayout, while the three items from the table are RelativeLayouts.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the value 0 counts as clean; the all-ones initial value and this 1 both
                // make hasPendingBindings return true.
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
        // Accepts any id and value as set without storing anything.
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
            // Clearing the flag is the whole binding pass; with 0 observed fields there is nothing
            // else to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
