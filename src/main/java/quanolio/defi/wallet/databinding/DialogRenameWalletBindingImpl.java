/*
 * Builds the rename-wallet binding from an inflated view tree. Six slots are filled by
 * mapBindings, five are cast into superclass fields, and slot 0 is kept as rootLayout. With no
 * variables to observe, the dirty flag is the only state: set by invalidateAll, cleared by
 * executeBindings, guarded by the object's lock.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import quanolio.defi.wallet.view.ButtonConfirm;

public class DialogRenameWalletBindingImpl extends DialogRenameWalletBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // layout view ids mapped to their index in the bindings array
    static {
        // Slots 1 to 5 are assigned here, and slot 0 belongs to the root.
        sViewsWithIds.put(2131299190, 1);
        sViewsWithIds.put(2131297783, 2);
        sViewsWithIds.put(2131296661, 3);
        sViewsWithIds.put(2131296889, 4);
        sViewsWithIds.put(2131298816, 5);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogRenameWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: the root plus the five table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DialogRenameWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must be an EditText and becomes nameInput, slot 5 must be a ButtonConfirm, and
        // slot 1 becomes nicknameInput as a TextView. A different view type in any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (EditText) bindings[3]
                , (ImageView) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (ButtonConfirm) bindings[5]
                , (TextView) bindings[1]
        );
        // The root-level view must be a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested only after the lock is released.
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
        // No variable is stored, and true is returned for every id.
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
            // Nothing is written to the views; the flag is simply cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
