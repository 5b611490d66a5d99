/*
 * Maps a balance-card item onto ItemMainPageBalanceCardBinding. mapBindings gathers 14 slots: the
 * root RelativeLayout in slot 0, kept here in mboundView0, and thirteen views with listed ids in
 * slots 1 to 13. The constructor casts those thirteen and passes them up in the order the
 * superclass constructor takes them. With no variables or observed fields, the dirty flag only
 * marks that a pass is due, and executeBindings clears it without writing to any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMainPageBalanceCardBindingImpl extends ItemMainPageBalanceCardBinding  {

    public static final  ViewDataBinding.IncludedLayouts sIncludes;
    public static final  SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 12 are passed up as plain android.view.View rather than as a widget type.
        sViewsWithIds.put(2131299540, 1);
        sViewsWithIds.put(2131297398, 2);
        sViewsWithIds.put(2131296996, 3);
        sViewsWithIds.put(2131298622, 4);
        sViewsWithIds.put(2131298710, 5);
        sViewsWithIds.put(2131297009, 6);
        sViewsWithIds.put(2131298257, 7);
        sViewsWithIds.put(2131298910, 8);
        sViewsWithIds.put(2131299208, 9);
        sViewsWithIds.put(2131299117, 10);
        sViewsWithIds.put(2131296982, 11);
        sViewsWithIds.put(2131299542, 12);
        sViewsWithIds.put(2131299541, 13);
    }
    
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemMainPageBalanceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 is the root plus thirteen mapped views and must grow with any new entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ItemMainPageBalanceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The order follows the superclass parameters rather than the slots:
        // slot 11 is passed first, and slot 0 is not passed at all.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the flags from all ones to 0x1 and schedules the first pass.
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
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
