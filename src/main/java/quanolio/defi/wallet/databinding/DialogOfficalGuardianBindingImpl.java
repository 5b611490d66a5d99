/*
 * Binds a dialog rooted at a LinearLayout through the Android data binding library. mapBindings
 * fills an eight-slot array from sViewsWithIds, the array constructor hands seven views to the
 * superclass in its parameter order and keeps slot 0 as rootLayout, and invalidateAll queues a
 * pass. Because nothing is bound, executeBindings only clears mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogOfficalGuardianBindingImpl extends DialogOfficalGuardianBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their slots in the bindings array
    static {
        // Slots 1 to 7; slot 1 holds the title view and slots 6 and 7 hold the two SettingItem
        // rows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131296766, 2);
        sViewsWithIds.put(2131298852, 3);
        sViewsWithIds.put(2131298854, 4);
        sViewsWithIds.put(2131298853, 5);
        sViewsWithIds.put(2131297302, 6);
        sViewsWithIds.put(2131297422, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogOfficalGuardianBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus the seven table slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogOfficalGuardianBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is textFirst from slot 2, then the settings from 6 and 7, then the texts from
        // 3, 5 and 4, with the title from slot 1 last. Slots 4 and 5 are crossed between textThird
        // and textFourth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (quanolio.defi.wallet.utils.SettingItem) bindings[6]
            , (quanolio.defi.wallet.utils.SettingItem) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 1 marks a pass as pending for hasPendingBindings.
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
        boolean variableSet = true;
            // Returns true for any id while ignoring the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
