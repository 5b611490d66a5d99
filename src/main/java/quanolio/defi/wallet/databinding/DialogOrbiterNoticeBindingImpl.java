/*
 * Binds a notice dialog rooted at a RelativeLayout through the Android data binding library.
 * mapBindings collects nine views into slots 1 to 9 of a ten-slot array, the array constructor
 * passes them to the superclass and keeps slot 0 as rootLayout, and invalidateAll requests a pass.
 * Since nothing is bound, executeBindings just zeroes mDirtyFlags under the lock that
 * hasPendingBindings also takes.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogOrbiterNoticeBindingImpl extends DialogOrbiterNoticeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their slots in the bindings array
    static {
        // Slot 7 is a LinearLayout and slot 9 a ButtonConfirm; the constructor's casts depend on
        // these positions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131296823, 2);
        sViewsWithIds.put(2131299034, 3);
        sViewsWithIds.put(2131299193, 4);
        sViewsWithIds.put(2131299200, 5);
        sViewsWithIds.put(2131299195, 6);
        sViewsWithIds.put(2131297253, 7);
        sViewsWithIds.put(2131296872, 8);
        sViewsWithIds.put(2131298452, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public DialogOrbiterNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root slot 0 and the nine table slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogOrbiterNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the superclass order: slot 2 comes first, and slot 1, the
        // QuanolioTitleView, comes last. The two image views and the four TextViews would swap
        // silently if indices were exchanged within their type.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then attaches the binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks the binding dirty so hasPendingBindings answers true until the pass
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Always true; the variable is neither checked nor kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes are never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
