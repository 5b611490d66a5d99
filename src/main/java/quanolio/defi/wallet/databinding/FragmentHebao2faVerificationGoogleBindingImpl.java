/*
 * Resolves a layout into a 10-slot array, casts nine slots into the base class's view fields, and
 * keeps slot 0 as the root RelativeLayout. It has no variables or observed fields, so rebinding
 * only toggles dirtyFlags. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it in between.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentHebao2faVerificationGoogleBindingImpl extends FragmentHebao2faVerificationGoogleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Pairs each view id with its array slot. For example, the id paired with 6 yields the
     * EditText passed first to the base constructor.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        viewsWithIds.put(2131299179, 1);
        viewsWithIds.put(2131298022, 2);
        viewsWithIds.put(2131296894, 3);
        viewsWithIds.put(2131298257, 4);
        viewsWithIds.put(2131298706, 5);
        viewsWithIds.put(2131296667, 6);
        viewsWithIds.put(2131298659, 7);
        viewsWithIds.put(2131299551, 8);
        viewsWithIds.put(2131299139, 9);
    }

    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentHebao2faVerificationGoogleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root plus nine for the mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    public FragmentHebao2faVerificationGoogleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot numbers.
        // bindings[6] comes first and bindings[8], a plain View, comes last.
        super(bindingComponent, root, 0
                , (EditText) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (ScrollView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (ButtonConfirm) bindings[9]
                , (TextView) bindings[1]
                , (View) bindings[8]
        );
        // Starts with every bit set, but invalidateAll below replaces it with 1. A new binding
        // therefore reports pending work until its first executeBindings.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and discards the value; there is nothing to bind.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Setting 0 turns hasPendingBindings from true to false.
            dirtyFlags = 0;
        }
    }
}
