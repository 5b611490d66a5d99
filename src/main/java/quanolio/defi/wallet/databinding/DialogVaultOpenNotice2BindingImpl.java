/*
 * Fills the notice dialog's binding from its view tree using six slots: a FrameLayout root plus
 * five views found by id and passed to the base class. Nothing is observed, so the only state is a
 * one-bit dirty flag set at construction and cleared by executeBindings.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusTextView;

public class DialogVaultOpenNotice2BindingImpl extends DialogVaultOpenNotice2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five ids map to slots 1 to 5; slot 0 is the root. A slot whose id is not found stays
        // null.
        sViewsWithIds.put(2131299179, 1);
        sViewsWithIds.put(2131296890, 2);
        sViewsWithIds.put(2131296628, 3);
        sViewsWithIds.put(2131298338, 4);
        sViewsWithIds.put(2131298246, 5);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public DialogVaultOpenNotice2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 6 must be one more than the highest slot in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogVaultOpenNotice2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The divider is taken as a plain View, and the slots follow the
        // base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (RadiusTextView) bindings[5]
            , (RadiusTextView) bindings[4]
            , (TextView) bindings[1]
            );
        // The root is a FrameLayout. Its mapping tag is cleared and setRootTag links this binding
        // to it.
        this.rootLayout = (FrameLayout) bindings[0];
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
        // Nothing is observed, so no field change can dirty this binding.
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
