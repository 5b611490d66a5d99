/*
 * Builds the concrete binding for the all-rewards adapter layout. Six view ids map to slots 1 to
 * 6, and the short constructor scans the root into a seven-slot array. The long constructor casts
 * the slots to four TextViews and two FontTextViews for the parent, keeping the root
 * RelativeLayout from slot 0. No variables are bound, so rebinding only clears a dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterAllRewardsBindingImpl extends AdapterAllRewardsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slot 1 becomes the last constructor argument and slot 6 the first, so the slot order
        // here runs opposite to the parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299146, 1);
        sViewsWithIds.put(2131298780, 2);
        sViewsWithIds.put(2131298611, 3);
        sViewsWithIds.put(2131298770, 4);
        sViewsWithIds.put(2131298769, 5);
        sViewsWithIds.put(2131298596, 6);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1;

    public AdapterAllRewardsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // 7 = 6 ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AdapterAllRewardsBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (quanolio.defi.wallet.views.FontTextView) bindings[2]
                , (quanolio.defi.wallet.views.FontTextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the binding to the root view so a later lookup from that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 so hasPendingBindings reports true until executeBindings runs.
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
        // Returns true for any variableId without storing it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
