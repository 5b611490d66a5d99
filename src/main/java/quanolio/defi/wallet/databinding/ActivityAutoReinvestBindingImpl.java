/*
 * Creates the binding from a 9-slot array. Slot 0 is the root LinearLayout, kept in mboundView0,
 * and slots 1 to 8 are filled from sViewsWithIds and passed to the parent. It observes nothing and
 * writes no view property, so the dirty-flag methods only track whether a rebind was requested.
 * invalidateAll sets 0x1 and requests one, hasPendingBindings reports any nonzero value, and
 * executeBindings clears the flags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityAutoReinvestBindingImpl extends ActivityAutoReinvestBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        // Eight entries fill slots 1 to 8, and slot 0 stays reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131299425, 2);
        sViewsWithIds.put(2131299411, 3);
        sViewsWithIds.put(2131299412, 4);
        sViewsWithIds.put(2131298842, 5);
        sViewsWithIds.put(2131298052, 6);
        sViewsWithIds.put(2131298766, 7);
        sViewsWithIds.put(2131298755, 8);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityAutoReinvestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAutoReinvestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: slot 2 is passed as secondSetting and slot 3 as reinvestSetting, and the
        // SeekBar at slot 6 comes first because it is the parent's first view parameter.
        super(bindingComponent, root, 0
            , (SeekBar) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (FontTextView) bindings[5]
            , (SettingItem) bindings[3]
            , (LinearLayout) bindings[4]
            , (SettingItem) bindings[2]
            , (QuanolioTitleView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind pass.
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
            // Any nonzero value counts as pending, including the all-ones starting value.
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
        // Always false, because the local field count is 0 and nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; none of the eight views is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
