/*
 * Binds a two-view layout that has no variables. The table sends two view ids to slots 1 and 2,
 * mapBindings returns a three-element array with the root in slot 0, and the constructor casts the
 * slots into the superclass fields. reflectionSource goes from -1 at the start, to 1 after
 * invalidateAll, to 0 after executeBindings.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEoaBackupmnemonicBindingImpl extends FragmentEoaBackupmnemonicBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 becomes gridView and slot 2 becomes confirmButton, so the order of the casts in
        // the super call must follow these slots.
        sViewsWithIds.put(2131296759, 1);
        sViewsWithIds.put(2131298452, 2);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    public long reflectionSource = -1;

    public FragmentEoaBackupmnemonicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 covers the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentEoaBackupmnemonicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.GridView) bindings[1]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This leaves the binding pending, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                reflectionSource = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (reflectionSource != 0) {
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
            // Clearing the flag is all this pass does, since nothing is bound to the views.
            reflectionSource = 0;
        }
    }
}
