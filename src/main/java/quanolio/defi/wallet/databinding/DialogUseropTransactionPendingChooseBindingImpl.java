/*
 * Fills the option dialog's binding from its view tree using ten slots: the root plus nine views
 * found by id and passed to the base class. Nothing is observed and no expressions exist, so one
 * dirty bit, set on construction and cleared by executeBindings, is all the state kept.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

import org.linusu.R;

public class DialogUseropTransactionPendingChooseBindingImpl extends DialogUseropTransactionPendingChooseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title is found through an R.id constant and goes to slot 1; the other eight numeric
        // ids fill slots 2 to 9. A slot whose id is not found stays null.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131299193, 2);
        sViewsWithIds.put(2131297193, 3);
        sViewsWithIds.put(2131297075, 4);
        sViewsWithIds.put(2131299188, 5);
        sViewsWithIds.put(2131297194, 6);
        sViewsWithIds.put(2131297076, 7);
        sViewsWithIds.put(2131298411, 8);
        sViewsWithIds.put(2131298452, 9);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public DialogUseropTransactionPendingChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 10 must be one more than the highest slot in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogUseropTransactionPendingChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The slots follow the base constructor's parameter order, so the
        // icons come from slots 4 and 7 and the layouts from 3 and 6.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (QuanolioTitleView) bindings[1]
            , (TextView) bindings[8]
            , (ButtonConfirm) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // The root is a RelativeLayout. Its mapping tag is cleared and setRootTag links this
        // binding to it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only means a first pass is pending.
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
        // Nothing is observed, so every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view values are set; the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
