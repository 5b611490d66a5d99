/*
 * Binds a dialog layout made of a title view, an image, a progress bar, a relative layout, a
 * confirm button and six text views to typed fields. Twelve slots are filled from the view tree:
 * eleven are found by id and passed to the base class, and the root is kept here. There are no
 * data expressions or observed fields, so the one dirty bit only records that a first pass is due,
 * and executeBindings just clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogTxSpeedOrCancelBindingImpl extends DialogTxSpeedOrCancelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so the include table is null.
        sIncludes = null;
        // Each entry maps a view id to its slot, 1 to 11; slot 0 is the root, which mapBindings
        // fills itself. A slot whose id is not found stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297091, 2);
        sViewsWithIds.put(2131299179, 3);
        sViewsWithIds.put(2131299194, 4);
        sViewsWithIds.put(2131299195, 5);
        sViewsWithIds.put(2131297939, 6);
        sViewsWithIds.put(2131299108, 7);
        sViewsWithIds.put(2131299107, 8);
        sViewsWithIds.put(2131299106, 9);
        sViewsWithIds.put(2131297746, 10);
        sViewsWithIds.put(2131298452, 11);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public DialogTxSpeedOrCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 12 must be one more than the highest slot in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DialogTxSpeedOrCancelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to dispatch. Slots
        // reach the base class in its parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (ProgressBar) bindings[10]
            , (RelativeLayout) bindings[6]
            , (ButtonConfirm) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (QuanolioTitleView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough: with no variables or fields, 0x1 only means a pass is
                // due.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view values are set; clearing the flag is the whole pass, and hasPendingBindings
            // reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
