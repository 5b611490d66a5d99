/*
 * Binds the views of its layout. The constructor pulls ten views out of the inflated tree, hands
 * them to the superclass in its argument order and keeps the root LinearLayout itself. The layout
 * declares no variables, so the dirty flag only records whether a rebind is pending. Construction
 * marks it dirty and requests a rebind, and executeBindings clears it without writing to any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterStopLimitRecordBindingImpl extends AdapterStopLimitRecordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is left for the
        // root, so the ten ids fill slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298801, 1);
        sViewsWithIds.put(2131298784, 2);
        sViewsWithIds.put(2131299279, 3);
        sViewsWithIds.put(2131299117, 4);
        sViewsWithIds.put(2131298291, 5);
        sViewsWithIds.put(2131298292, 6);
        sViewsWithIds.put(2131298911, 7);
        sViewsWithIds.put(2131299231, 8);
        sViewsWithIds.put(2131297267, 9);
        sViewsWithIds.put(2131298448, 10);
    }
    @NonNull
    public final LinearLayout rootLayout6;
    // dirty flag
    public long dirtyFlags = -1;

    public AdapterStopLimitRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the ten id slots plus the root at slot 0. mapBindings walks the tree
        // from root and returns the views in an array of that size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public AdapterStopLimitRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the superclass out of order: slot 9 is the first argument and slot 1 the
        // sixth. Changing either this list or the id table changes which view each field holds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (quanolio.defi.wallet.views.FontTextView) bindings[5]
            , (quanolio.defi.wallet.views.FontTextView) bindings[6]
            , (quanolio.defi.wallet.views.FontTextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[4]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout6 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view, then setRootTag records this
        // binding on the root view.
        this.rootLayout6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the object lock, then asks for a rebind. The flag stays
        // 1 until executeBindings runs.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since there is no variable to hold it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and every change is reported as not
        // handled.
        return false;
    }
}
