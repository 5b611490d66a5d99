/*
 * Maps an inflated layout into the ActivityChangePwdBinding fields. The static id table assigns
 * ten views to slots 1 to 10, and mapBindings fills an 11-slot array. The constructor casts each
 * slot into the superclass, and slot 0 becomes the RelativeLayout root. With no variables or
 * observed fields, the dirty flag only tracks whether a rebind is pending, and executeBindings
 * just clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChangePwdBindingImpl extends ActivityChangePwdBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot index. For example, slot 4 receives the PasswordView passed as
        // passwordInput, and slot 8 receives the LinearLayout passed as formContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296856, 1);
        sViewsWithIds.put(2131299179, 2);
        sViewsWithIds.put(2131298211, 3);
        sViewsWithIds.put(2131297753, 4);
        sViewsWithIds.put(2131298858, 5);
        sViewsWithIds.put(2131298624, 6);
        sViewsWithIds.put(2131298452, 7);
        sViewsWithIds.put(2131297339, 8);
        sViewsWithIds.put(2131296415, 9);
        sViewsWithIds.put(2131296416, 10);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityChangePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: ten id-mapped slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityChangePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, slot 9
        // goes to backIcon and slot 10 to forgotButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (quanolio.defi.wallet.views.PasswordView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The root is taken from slot 0 and its mapping tag is cleared. setRootTag then attaches
        // the binding before invalidateAll schedules the first rebind.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a pending rebind, and hasPendingBindings reports true until
                // executeBindings resets it to 0.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-bits value also counts as pending, so a fresh binding reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so there is nothing to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, since no view values depend on variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
