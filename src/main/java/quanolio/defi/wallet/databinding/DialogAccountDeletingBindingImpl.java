/*
 * Maps three ids of a layout with a title, a message and a progress bar into
 * DialogAccountDeletingBinding, and keeps the root LinearLayout in rootLayout. A 4-slot array from
 * mapBindings is unpacked by the three-argument constructor, which then clears the root tag and
 * calls invalidateAll. The dirty flag is set to 0x1 by invalidateAll and reset to 0 by
 * executeBindings; hasPendingBindings just reports whether it is non-zero.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogAccountDeletingBindingImpl extends DialogAccountDeletingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The three ids take slots 1 to 3 and the root takes slot 0, giving a total of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public DialogAccountDeletingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DialogAccountDeletingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are given in parameter order: slot 2 for the message, slot 3 for the progress
        // bar and slot 1 for the title view. The local field count is 0, so onFieldChange has
        // nothing to track.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ProgressBar) bindings[3]
                , (QuanolioTitleView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag after it has been captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This comes last, so the fields are all set before the rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one bit this binding uses; it is set under the lock shared with executeBindings
            // and hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass consists only of the flag reset, because no view is given a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts all-ones, and the constructor's invalidateAll brings it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
