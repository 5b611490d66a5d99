/*
 * Builds ActivityDualSettledBinding from an inflated view tree. A static table maps view ids to
 * array slots, mapBindings fills a 22-slot array from the root, and the constructor casts each
 * slot into the matching parent field. The layout has no variables and no observed fields, so the
 * dirty flag only records that one full pass is pending. invalidateAll sets bit 0x1 and schedules
 * a rebind, hasPendingBindings reports any non-zero flag, and executeBindings clears the flag
 * without touching a view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDualSettledBindingImpl extends ActivityDualSettledBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 belongs to the root, so
     * the entries run from 1 to 21. A repeated id would overwrite the earlier entry in the
     * SparseIntArray.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their binding index
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297955, 1);
        sViewsWithIds.put(2131299522, 2);
        sViewsWithIds.put(2131297910, 3);
        sViewsWithIds.put(2131297279, 4);
        sViewsWithIds.put(2131299613, 5);
        sViewsWithIds.put(2131299614, 6);
        sViewsWithIds.put(2131299146, 7);
        sViewsWithIds.put(2131299165, 8);
        sViewsWithIds.put(2131298249, 9);
        sViewsWithIds.put(2131297294, 10);
        sViewsWithIds.put(2131298744, 11);
        sViewsWithIds.put(2131298391, 12);
        sViewsWithIds.put(2131299158, 13);
        sViewsWithIds.put(2131299506, 14);
        sViewsWithIds.put(2131299086, 15);
        sViewsWithIds.put(2131299505, 16);
        sViewsWithIds.put(2131299085, 17);
        sViewsWithIds.put(2131299084, 18);
        sViewsWithIds.put(2131299381, 19);
        sViewsWithIds.put(2131298323, 20);
        sViewsWithIds.put(2131296512, 21);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityDualSettledBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: slot 0 for the root plus the 21 mapped ids. A smaller count
        // would leave the highest slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityDualSettledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Slots follow the id table, not the field order.
        // For example, the id put with value 21 fills bindings[21], which is cast to ButtonConfirm
        // and becomes confirmButton, the first view argument.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (quanolio.defi.wallet.views.FontTextView) bindings[20]
            , (quanolio.defi.wallet.views.FontTextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (quanolio.defi.wallet.views.FontTextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (quanolio.defi.wallet.views.FontTextView) bindings[15]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (quanolio.defi.wallet.views.FontTextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[2]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[5]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[6]
            );
        // Slot 0 holds the root itself, which has no table entry. Its tag is cleared once
        // mapBindings has read it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-pass bit and
        // schedules the first rebind.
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
        // Returns true for any variableId and stores nothing, because no field here holds a
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can ever mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll and hasPendingBindings
            // take. There are no views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
