/*
 * Gathers a RelativeLayout root and 10 mapped views into an 11-slot array through mapBindings,
 * casts each slot, and hands them to FragmentWalletBackupSetPwdBinding. There are no variables or
 * observed fields. The dirty flag is set by invalidateAll at the end of construction and cleared
 * by executeBindings, which is the whole rebind pass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentWalletBackupSetPwdBindingImpl extends FragmentWalletBackupSetPwdBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root; these 10 entries fill slots 1 to 10.
        sViewsWithIds.put(2131297265, 1);
        sViewsWithIds.put(2131298656, 2);
        sViewsWithIds.put(2131297499, 3);
        sViewsWithIds.put(2131299179, 4);
        sViewsWithIds.put(2131299136, 5);
        sViewsWithIds.put(2131296687, 6);
        sViewsWithIds.put(2131297009, 7);
        sViewsWithIds.put(2131296688, 8);
        sViewsWithIds.put(2131298952, 9);
        sViewsWithIds.put(2131298816, 10);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentWalletBackupSetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 10 mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentWalletBackupSetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters. For example, firstEditText takes slot 6
        // and secondEditText slot 8, while imageView's slot 7 lies between them. A cast to the
        // wrong class throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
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
            // Any non-zero flag counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; it returns true for any id or object.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag changes; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
