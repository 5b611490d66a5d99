/*
 * Builds the concrete binding for the FragmentDualBeginner5Binding screen. A static table maps 15
 * view ids to slots 1 to 15; mapBindings fills a 16-slot array from the inflated root, and the
 * second constructor casts each slot and passes the views to the parent constructor in its
 * parameter order. Slot 0 holds the root LinearLayout. With no variables or expressions, the dirty
 * flag only marks that a rebind is pending, and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public class FragmentDualBeginner5BindingImpl extends FragmentDualBeginner5Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // The id given slot 1 is the twelfth view passed to the parent constructor, and slot 15 is
        // the first, the ButtonConfirm; slot numbers here and bindings indexes below must stay in
        // step.
        sViewsWithIds.put(2131299121, 1);
        sViewsWithIds.put(2131298347, 2);
        sViewsWithIds.put(2131298501, 3);
        sViewsWithIds.put(2131296871, 4);
        sViewsWithIds.put(2131299409, 5);
        sViewsWithIds.put(2131298504, 6);
        sViewsWithIds.put(2131298503, 7);
        sViewsWithIds.put(2131299158, 8);
        sViewsWithIds.put(2131299022, 9);
        sViewsWithIds.put(2131299023, 10);
        sViewsWithIds.put(2131298291, 11);
        sViewsWithIds.put(2131299384, 12);
        sViewsWithIds.put(2131298332, 13);
        sViewsWithIds.put(2131298907, 14);
        sViewsWithIds.put(2131296517, 15);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentDualBeginner5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the root at 0 plus the 15 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, sViewsWithIds));
    }
    public FragmentDualBeginner5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot order, so the indexes appear
        // shuffled.
        super(bindingComponent, root, 0
            , (ButtonConfirm) bindings[15]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (RadiusTextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[5]
            );
        // Slot 0 is always the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending, so one bit suffices.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidation until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Only clears the flag, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
