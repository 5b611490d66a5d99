/*
 * Maps the four views of the password-locking dialog into a slot array, binds three of them to
 * superclass fields and keeps slot 0 as rootLayout. With no variables, rebinding only sets and
 * clears one dirty flag under the object's lock.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.linusu.R;

public class DialogPwdLockingBindingImpl extends DialogPwdLockingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // layout view ids mapped to their index in the bindings array
    static {
        // R.id.content and the numeric ids are int keys in the same table, and this entry takes
        // slot 1.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(2131298481, 2);
        sViewsWithIds.put(2131296580, 3);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

    public DialogPwdLockingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: the root plus the three table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DialogPwdLockingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes tipText, slot 1 closeButton and slot 2 confirmText. The view keyed by
        // R.id.content therefore ends up as closeButton and must be a TextView.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // The root-level view must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Resets the flag from all ones to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock keeps this check consistent with concurrent invalidateAll or
            // executeBindings calls.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing is the only work; afterwards hasPendingBindings reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
