/*
 * Builds the order details header binding: the two-argument constructor has mapBindings collect 14
 * slots from the root, with sViewsWithIds placing 13 id-bearing views in slots 1 to 13. The
 * three-argument constructor then casts those slots into the base class fields in its positional
 * order. The rest of the class only tracks mDirtyFlags, since the layout has no variables or
 * observed fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeadDexOrderDetailsBindingImpl extends HeadDexOrderDetailsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Values 1 to 13 each appear once; slot 0 is left for the root view, giving the 14 slots
        // requested below.
        sViewsWithIds.put(2131299279, 1);
        sViewsWithIds.put(2131298801, 2);
        sViewsWithIds.put(2131298619, 3);
        sViewsWithIds.put(2131299117, 4);
        sViewsWithIds.put(2131298291, 5);
        sViewsWithIds.put(2131298292, 6);
        sViewsWithIds.put(2131298911, 7);
        sViewsWithIds.put(2131299231, 8);
        sViewsWithIds.put(2131298872, 9);
        sViewsWithIds.put(2131299267, 10);
        sViewsWithIds.put(2131299236, 11);
        sViewsWithIds.put(2131299261, 12);
        sViewsWithIds.put(2131297524, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public HeadDexOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The base class's linearLayout field takes slot 13, while the root LinearLayout at slot 0 is
     * kept separately in mboundView0, so these are two different views.
     */
    public HeadDexOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (quanolio.defi.wallet.views.FontTextView) bindings[5]
            , (quanolio.defi.wallet.views.FontTextView) bindings[6]
            , (quanolio.defi.wallet.views.FontTextView) bindings[3]
            , (quanolio.defi.wallet.views.FontTextView) bindings[2]
            , (quanolio.defi.wallet.views.FontTextView) bindings[9]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (quanolio.defi.wallet.views.FontTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (quanolio.defi.wallet.views.FontTextView) bindings[10]
            , (quanolio.defi.wallet.views.FontTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x1 and schedules a pass,
        // leaving hasPendingBindings true until executeBindings clears it.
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
        // Accepts any id and stores nothing, since the layout declares no variables.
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
            // Clearing the flag is the whole pass; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
