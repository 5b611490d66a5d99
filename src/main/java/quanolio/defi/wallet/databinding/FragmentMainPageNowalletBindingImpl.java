/*
 * Binds a layout with 16 mapped views. The table sends each id to a slot from 1 to 16, mapBindings
 * fills a 17-slot array with the root at slot 0, and the constructor casts each slot into the
 * superclass's positional parameters and keeps the root as rootLayout. With no variables and no
 * observed fields, only mDirtyFlags changes: invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMainPageNowalletBindingImpl extends FragmentMainPageNowalletBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds.put(2131299600, 1);
        // Example: slot 2 is cast to AppCompatImageView and passed as the first widget argument.
        sViewsWithIds.put(2131297081, 2);
        sViewsWithIds.put(2131299561, 3);
        sViewsWithIds.put(2131299560, 4);
        sViewsWithIds.put(2131299562, 5);
        sViewsWithIds.put(2131297287, 6);
        sViewsWithIds.put(2131298676, 7);
        sViewsWithIds.put(2131298679, 8);
        sViewsWithIds.put(2131297812, 9);
        sViewsWithIds.put(2131297813, 10);
        sViewsWithIds.put(2131298988, 11);
        sViewsWithIds.put(2131298763, 12);
        sViewsWithIds.put(2131298739, 13);
        sViewsWithIds.put(2131297814, 14);
        sViewsWithIds.put(2131298487, 15);
        sViewsWithIds.put(2131298989, 16);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentMainPageNowalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the 16 table entries, so a new entry needs this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentMainPageNowalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. The casts run before the superclass constructor, so if a view of
        // another class sits at, say, slot 7 (ButtonConfirm), a ClassCastException is thrown and
        // no field is set.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // After mapping, the root's tag is cleared and root is tied to this binding; invalidateAll
        // then sets flag 0x1 and queues a rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Every id is reported as set, though nothing is stored.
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
            // Resets the flags only; no view receives a value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
