/*
 * Binds an inflated dialog view tree to typed fields without any data variables. The static table
 * gives each view id a slot, mapBindings fills an array of the views it finds, and the
 * three-argument constructor casts each slot into the superclass fields. Dirty state is one long
 * guarded by this object's lock. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class DialogOrderRecordsChooseBindingImpl extends DialogOrderRecordsChooseBinding {

    /**
     * Null because no included layouts are declared for this binding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // layout view ids mapped to their index in the bindings array
    static {
        // No id takes slot 0, which is kept for the root-level view, so the ids fill slots 1
        // through 18.
        sViewsWithIds.put(2131299179, 1);
        sViewsWithIds.put(2131299522, 2);
        sViewsWithIds.put(2131297496, 3);
        sViewsWithIds.put(2131296692, 4);
        sViewsWithIds.put(2131296672, 5);
        sViewsWithIds.put(2131298859, 6);
        sViewsWithIds.put(2131298861, 7);
        sViewsWithIds.put(2131298860, 8);
        sViewsWithIds.put(2131299164, 9);
        sViewsWithIds.put(2131299477, 10);
        sViewsWithIds.put(2131298882, 11);
        sViewsWithIds.put(2131299091, 12);
        sViewsWithIds.put(2131299092, 13);
        sViewsWithIds.put(2131299093, 14);
        sViewsWithIds.put(2131297472, 15);
        sViewsWithIds.put(2131298117, 16);
        sViewsWithIds.put(2131299019, 17);
        sViewsWithIds.put(2131298452, 18);
    }

    public DialogOrderRecordsChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size of 19 covers slot 0 plus the 18 numbered slots, so any index added to the
        // static table must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public DialogOrderRecordsChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable local fields. The casts follow the superclass parameter
        // order, so slot 5 must hold a FontTextView and slot 16 a SwitchButton, and a different
        // view type there throws ClassCastException here.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.views.FontTextView) bindings[5]
                , (quanolio.defi.wallet.views.FontTextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (com.kyleduo.switchbutton.SwitchButton) bindings[16]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[18]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[6]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[8]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[17]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[12]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[13]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[14]
                , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (quanolio.defi.wallet.views.clipview.RadiusRelativeLayout) bindings[10]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[2]
        );
        // Among the mapped views, only layoutThird has its plain tag cleared.
        this.layoutThird.setTag(null);
        setRootTag(root);
        // Field initializers run right after the super constructor returns, so mDirtyFlags already
        // holds all ones here. This call replaces that value with 1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Both arguments are ignored and nothing is stored, and the result is true for every id.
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
            // Clearing the flag is the only work, since no view property is set from data.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
