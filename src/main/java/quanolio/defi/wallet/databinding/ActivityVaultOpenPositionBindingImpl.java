/*
 * Maps the inflated vault open-position layout, whose root is a RelativeLayout, into the 21 fields
 * of ActivityVaultOpenPositionBinding and then schedules a first rebind. mapBindings fills a
 * 21-slot array, and the constructor casts each slot in the order that the base constructor
 * expects. No variables or observed fields exist, so the remaining methods only set, report and
 * clear one dirty bit.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVaultOpenPositionBindingImpl extends ActivityVaultOpenPositionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131299386, 2);
        sViewsWithIds.put(2131298333, 3);
        sViewsWithIds.put(2131299387, 4);
        sViewsWithIds.put(2131297819, 5);
        sViewsWithIds.put(2131296664, 6);
        sViewsWithIds.put(2131297486, 7);
        sViewsWithIds.put(2131297115, 8);
        sViewsWithIds.put(2131299215, 9);
        sViewsWithIds.put(2131296851, 10);
        sViewsWithIds.put(2131298394, 11);
        sViewsWithIds.put(2131299256, 12);
        sViewsWithIds.put(2131297123, 13);
        sViewsWithIds.put(2131299248, 14);
        sViewsWithIds.put(2131299227, 15);
        sViewsWithIds.put(2131297118, 16);
        sViewsWithIds.put(2131299438, 17);
        sViewsWithIds.put(2131299611, 18);
        sViewsWithIds.put(2131299309, 19);
        sViewsWithIds.put(2131296517, 20);
    }

    public ActivityVaultOpenPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 21 covers the root plus the 20 keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public ActivityVaultOpenPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the argument order, not the slot order. For example, confirmButton takes
        // slot 20, amountInput slot 6 and headerLayout slot 0 (the root), so a change to either
        // table must be mirrored in the other.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[20]
                , (quanolio.defi.wallet.views.FontEditView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (quanolio.defi.wallet.views.FontTextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[2]
                , (android.view.View) bindings[4]
                , (android.widget.RelativeLayout) bindings[17]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[18]
        );
        // headerLayout is the root here, so its tag is cleared before setRootTag attaches this
        // binding.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; setting it replaces the all-ones field initializer before the
            // rebind is requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until executeBindings has reset the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is discarded, and every id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the local field count passed up is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the rebind consists only of resetting the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
