/*
 * Binds the dual record details layout: mapBindings fills thirty-three slots, the root
 * LinearLayout at 0 and thirty-two mapped ids at 1 to 32, and the constructor casts each slot to
 * the type of the matching parent parameter. The root is not passed to the parent and is kept here
 * as mboundView0. Since the layout declares no variables, setVariable and onFieldChange do nothing
 * and executeBindings only clears the dirty flag, so nothing in this class writes to the views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDualRecordDetailsBindingImpl extends ActivityDualRecordDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 again holds the title; slots are numbered in the order the ids are listed here,
        // and the casts below draw on them out of that order.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297300, 2);
        sViewsWithIds.put(2131296924, 3);
        sViewsWithIds.put(2131298553, 4);
        sViewsWithIds.put(2131297279, 5);
        sViewsWithIds.put(2131299613, 6);
        sViewsWithIds.put(2131299614, 7);
        sViewsWithIds.put(2131298930, 8);
        sViewsWithIds.put(2131298291, 9);
        sViewsWithIds.put(2131299117, 10);
        sViewsWithIds.put(2131299500, 11);
        sViewsWithIds.put(2131299025, 12);
        sViewsWithIds.put(2131299159, 13);
        sViewsWithIds.put(2131299506, 14);
        sViewsWithIds.put(2131299086, 15);
        sViewsWithIds.put(2131299084, 16);
        sViewsWithIds.put(2131299413, 17);
        sViewsWithIds.put(2131298519, 18);
        sViewsWithIds.put(2131298323, 19);
        sViewsWithIds.put(2131297807, 20);
        sViewsWithIds.put(2131299008, 21);
        sViewsWithIds.put(2131299165, 22);
        sViewsWithIds.put(2131299447, 23);
        sViewsWithIds.put(2131298347, 24);
        sViewsWithIds.put(2131298501, 25);
        sViewsWithIds.put(2131296871, 26);
        sViewsWithIds.put(2131299409, 27);
        sViewsWithIds.put(2131298504, 28);
        sViewsWithIds.put(2131298503, 29);
        sViewsWithIds.put(2131299158, 30);
        sViewsWithIds.put(2131299022, 31);
        sViewsWithIds.put(2131299023, 32);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDualRecordDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-three is slot 0 plus the thirty-two ids above; the count and the table must grow
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ActivityDualRecordDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot numbers jump around: backIcon,
        // the first argument, reads slot 26, shareIcon slot 3 and the title slot 1. Types are
        // checked only by these casts at run time, so a slot whose view has a different class
        // would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (quanolio.defi.wallet.views.FontTextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (quanolio.defi.wallet.views.FontTextView) bindings[18]
            , (quanolio.defi.wallet.views.FontTextView) bindings[4]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (quanolio.defi.wallet.views.FontTextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (quanolio.defi.wallet.views.FontTextView) bindings[12]
            , (quanolio.defi.wallet.views.FontTextView) bindings[16]
            , (quanolio.defi.wallet.views.FontTextView) bindings[15]
            , (quanolio.defi.wallet.views.FontTextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (quanolio.defi.wallet.views.FontTextView) bindings[13]
            , (quanolio.defi.wallet.views.FontTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[17]
            , (quanolio.defi.wallet.views.clipview.RadiusLinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[6]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[7]
            );
        // The root LinearLayout in slot 0 is kept locally because the parent receives no root
        // view.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there is only the whole layout to invalidate; the
                // field starts with every bit set before this runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true from construction until executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ignores the id and value and still reports success.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag and touches no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
