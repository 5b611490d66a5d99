/*
 * Binds the forget-address layout to typed view references; it has no data variables. The first
 * constructor walks the view tree with mapBindings into a 19-slot array. The second constructor
 * hands slots 1 to 18 to the parent class in that class's parameter order and keeps slot 0, the
 * root RelativeLayout, as mboundView0. The only state is the dirty bit in mDirtyFlags, which
 * invalidateAll sets and executeBindings clears; a rebind does no view work because nothing is
 * bound.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActForgetAddressBindingImpl extends ActForgetAddressBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each entry pairs a view id from the layout with the array slot where mapBindings stores
        // that view. Slot 0 is reserved for the root, so these run from 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299580, 1);
        sViewsWithIds.put(2131296856, 2);
        sViewsWithIds.put(2131299184, 3);
        sViewsWithIds.put(2131297941, 4);
        sViewsWithIds.put(2131299179, 5);
        sViewsWithIds.put(2131299136, 6);
        sViewsWithIds.put(2131297409, 7);
        sViewsWithIds.put(2131298891, 8);
        sViewsWithIds.put(2131297031, 9);
        sViewsWithIds.put(2131299480, 10);
        sViewsWithIds.put(2131296683, 11);
        sViewsWithIds.put(2131298438, 12);
        sViewsWithIds.put(2131297942, 13);
        sViewsWithIds.put(2131298441, 14);
        sViewsWithIds.put(2131298440, 15);
        sViewsWithIds.put(2131296646, 16);
        sViewsWithIds.put(2131298439, 17);
        sViewsWithIds.put(2131298831, 18);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public ActForgetAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is slot 0 plus the 18 id entries. A smaller count would leave the higher
        // indices cast in the other constructor out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ActForgetAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.views.EditCodeText) bindings[16]
                , (android.widget.EditText) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[13]
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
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
            // This stays true from construction until the first executeBindings, because the
            // constructor ends by calling invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to hold, so nothing is stored and any id is reported as set.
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
            mDirtyFlags = 0;
        }
    }

}
