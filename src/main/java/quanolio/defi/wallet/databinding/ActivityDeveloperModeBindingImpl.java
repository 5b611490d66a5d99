/*
 * Fills the developer mode binding from a five-slot view array and tracks one pending-rebind flag
 * under the binding's monitor. mapBindings places the LinearLayout root in slot 0 and the title
 * and three row layouts in slots 1 to 4. The array constructor casts them into the parent's
 * fields, then untags the root, registers this binding on it and requests the first pass.
 * executeBindings only resets the flag.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class ActivityDeveloperModeBindingImpl extends ActivityDeveloperModeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids take slots 1 to 4, and slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.wallet, 1);
        sViewsWithIds.put(R.id.change_rpc_rl, 2);
        sViewsWithIds.put(R.id.edit_rpc_rl, 3);
        sViewsWithIds.put(R.id.sync_ipfs_data_rl, 4);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDeveloperModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root at 0 and sync_ipfs_data_rl at 4, the highest id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityDeveloperModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: thirdLayout gets 4 (sync_ipfs_data_rl), firstLayout gets 3
        // (edit_rpc_rl), secondLayout gets 2 (change_rpc_rl), and wallet gets 1 (wallet).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag, then calling setRootTag, leaves this binding attached to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass so hasPendingBindings reports true until it runs.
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
          // Any variable id is accepted and discarded, because the layout has none.
          return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag under the lock keeps it consistent with concurrent invalidateAll
            // and hasPendingBindings calls.
            mDirtyFlags = 0;
        }
    }
}
