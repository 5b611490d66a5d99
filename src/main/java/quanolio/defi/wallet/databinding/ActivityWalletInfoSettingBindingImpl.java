/*
 * Binds twelve views plus the LinearLayout root to the parent's fields, and writes no view values.
 * The id table names slots 1 to 12, mapBindings walks the root into a 13-slot array, and the
 * constructor casts each slot. invalidateAll then requests a rebind whose executeBindings only
 * clears mDirtyFlags, and every access to that field is synchronized.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ActivityWalletInfoSettingBindingImpl extends ActivityWalletInfoSettingBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a unique slot from 1 to 12, and slot 0 is read as the root. Adding a view needs
     * a new slot and a larger count in the mapBindings call.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297360, 2);
        sViewsWithIds.put(2131296983, 3);
        sViewsWithIds.put(2131297404, 4);
        sViewsWithIds.put(2131297305, 5);
        sViewsWithIds.put(2131298567, 6);
        sViewsWithIds.put(2131296933, 7);
        sViewsWithIds.put(2131296934, 8);
        sViewsWithIds.put(2131297542, 9);
        sViewsWithIds.put(2131298257, 10);
        sViewsWithIds.put(2131297540, 11);
        sViewsWithIds.put(2131297152, 12);
    }
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    public ActivityWalletInfoSettingBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // A count of 13 fits slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityWalletInfoSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order. For example, slot 7 is the ProgressBar, slot
        // 3 the CircleImageView, slot 12 the AppCompatImageView and slot 1 the title view. A wrong
        // view type throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[4]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Attaches this binding to the root argument so that it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests the rebind after the lock is released, with the flags now at 1.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flags and leaves every view unchanged.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones after super() returns; invalidateAll in the constructor then sets it to
     * 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
