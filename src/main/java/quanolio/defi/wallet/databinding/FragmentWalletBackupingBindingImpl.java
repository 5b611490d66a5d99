/*
 * Uses mapBindings to fill a 7-slot array with the root RelativeLayout and six mapped views, casts
 * them, and passes them to FragmentWalletBackupingBinding. The only state left is the dirty flag:
 * invalidateAll sets it at the end of construction, and executeBindings, which has no work to do
 * on the views, clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class FragmentWalletBackupingBindingImpl extends FragmentWalletBackupingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // The named id from org.linusu.R fills slot 1, which becomes titleView. The five literal
        // ids fill slots 2 to 6.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131297746, 2);
        sViewsWithIds.put(2131296981, 3);
        sViewsWithIds.put(2131299179, 4);
        sViewsWithIds.put(2131298784, 5);
        sViewsWithIds.put(2131298452, 6);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentWalletBackupingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: six mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentWalletBackupingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the parent's parameter order, 3, 2, 1, 6, 5, 4, not ascending. The two
        // TextViews come from slots 5 and 4, so swapping them would go unnoticed at runtime.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (quanolio.defi.wallet.views.TitleView) bindings[1]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view after its lookup tag is cleared.
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass.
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
            // Non-zero until a pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set without being stored.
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
            // The pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
