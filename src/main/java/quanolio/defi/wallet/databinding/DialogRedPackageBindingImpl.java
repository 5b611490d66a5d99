/*
 * Binds the red-package dialog's inflated views. The id table assigns 17 views to slots 1 to 17,
 * mapBindings fills an 18-slot array, and the constructor passes those 17 slots to the superclass
 * while keeping slot 0 as rootLayout. No data variables exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one lock-guarded dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusImageView;

public class DialogRedPackageBindingImpl extends DialogRedPackageBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // layout view ids mapped to their index in the bindings array
    static {
        // Slot numbers run from 1 to 17 with no gaps; slot 0 stays free for the root.
        sViewsWithIds.put(2131298000, 1);
        sViewsWithIds.put(2131297909, 2);
        sViewsWithIds.put(2131299179, 3);
        sViewsWithIds.put(2131298784, 4);
        sViewsWithIds.put(2131297018, 5);
        sViewsWithIds.put(2131297284, 6);
        sViewsWithIds.put(2131298482, 7);
        sViewsWithIds.put(2131298483, 8);
        sViewsWithIds.put(2131298484, 9);
        sViewsWithIds.put(2131298481, 10);
        sViewsWithIds.put(2131297704, 11);
        sViewsWithIds.put(2131299088, 12);
        sViewsWithIds.put(2131299041, 13);
        sViewsWithIds.put(2131296890, 14);
        sViewsWithIds.put(2131296563, 15);
        sViewsWithIds.put(2131299540, 16);
        sViewsWithIds.put(2131297746, 17);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

    public DialogRedPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 18 slots: the root plus the 17 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public DialogRedPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of slots 1 to 17 is passed exactly once, in superclass parameter order rather than
        // slot order. Slot 16 is cast only to View, so any view type fits there, while slot 17
        // must be a ProgressBar.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[15]
                , (AppCompatImageView) bindings[14]
                , (RadiusImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[11]
                , (ProgressBar) bindings[17]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[10]
                , (FontTextView) bindings[7]
                , (FontTextView) bindings[8]
                , (FontTextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (View) bindings[16]
        );
        // The root-level view must be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules the first rebind.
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
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The arguments are discarded and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, because no view is written from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
