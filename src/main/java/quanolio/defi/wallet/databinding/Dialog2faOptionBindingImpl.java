/*
 * Links the nine ids of a layout with a status display, two selectable rows and a SwitchButton to
 * the typed fields of Dialog2faOptionBinding, and holds the root LinearLayout separately.
 * Construction runs mapBindings over a 10-slot array, unpacks it by index, clears the root tag and
 * requests a rebind through invalidateAll. Only the dirty flag changes afterwards: executeBindings
 * resets it and hasPendingBindings reports whether it is non-zero.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class Dialog2faOptionBindingImpl extends Dialog2faOptionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids take slots 1 to 9 in the order listed; slot 0 is the root, which makes the array
        // size 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.warningText, 2);
        sViewsWithIds.put(R.id.currentStatusText, 3);
        sViewsWithIds.put(R.id.statusText, 4);
        sViewsWithIds.put(R.id.selectOnTouchIdLayout, 5);
        sViewsWithIds.put(R.id.selectOnTouchId, 6);
        sViewsWithIds.put(R.id.selectOffTouchIdLayout, 7);
        sViewsWithIds.put(R.id.selectOffTouchId, 8);
        sViewsWithIds.put(R.id.switchButton, 9);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public Dialog2faOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 10-element array that the second constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public Dialog2faOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order: 5 and 7 (the two option
        // layouts), 9 (the SwitchButton), 6 and 8 (the two option texts), then 3, 2, 4, and
        // finally 1 (the title view).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (SwitchButton) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (QuanolioTitleView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root once it has been captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last so the rebind request sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks a full rebind. It is written under the same lock that executeBindings uses
            // to clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read inside the lock so a concurrent invalidateAll or executeBindings is
            // not seen half-way.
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
        synchronized (this) {
            // No view values are set; the flag reset alone settles the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts all-ones until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
