/*
 * Builds the price-impact dialog binding from an inflated view tree. mapBindings collects nine
 * views into slots 0 to 8 using the id table. The constructor hands slots 1 to 8 to the superclass
 * fields and keeps slot 0 as rootLayout. The binding has no data variables, so binding work comes
 * down to setting and clearing one dirty flag under this object's lock.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public class DialogPriceImpactBindingImpl extends DialogPriceImpactBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // layout view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131296890, 1);
        sViewsWithIds.put(2131296823, 2);
        sViewsWithIds.put(2131299034, 3);
        sViewsWithIds.put(2131298630, 4);
        sViewsWithIds.put(2131298530, 5);
        sViewsWithIds.put(2131296661, 6);
        sViewsWithIds.put(2131298386, 7);
        sViewsWithIds.put(2131298856, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;

    public DialogPriceImpactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids numbered 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public DialogPriceImpactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes clearInput, slot 2 leftIcon and slot 1 rightIcon. The views whose ids map
        // to those numbers must therefore be a ClearEditText and two AppCompatImageViews, or the
        // cast fails.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.views.other.ClearEditText) bindings[6]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (RadiusTextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (RadiusTextView) bindings[8]
                , (FontTextView) bindings[3]
        );
        // Slot 0 is the root-level view, and this cast requires it to be a FrameLayout.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the synchronized block.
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
        // Every id is accepted and discarded, because the binding has no variable fields.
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
            // Nothing else needs doing, since no view is updated from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
