/*
 * Binds a dialog layout whose root is a FrameLayout, using the Android data binding library. The
 * short constructor has mapBindings walk the view tree and place each view listed in sViewsWithIds
 * into a ten-slot array. The array constructor passes nine of those views to the superclass, keeps
 * slot 0 as rootLayout and queues a first pass. With no variables or observed fields, a pass only
 * clears mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogMarketPriceNoticeBindingImpl extends DialogMarketPriceNoticeBinding {

    /**
     * Null, so mapBindings has no included binding layouts to resolve for this dialog.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their slots in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296890, 1);
        sViewsWithIds.put(2131296823, 2);
        sViewsWithIds.put(2131299034, 3);
        sViewsWithIds.put(2131299086, 4);
        sViewsWithIds.put(2131298503, 5);
        sViewsWithIds.put(2131298926, 6);
        sViewsWithIds.put(2131298530, 7);
        sViewsWithIds.put(2131298386, 8);
        sViewsWithIds.put(2131298856, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public DialogMarketPriceNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 holds the root in slot 0 plus slots 1 to 9 from sViewsWithIds; it must
        // stay above the highest slot, because mapBindings stores each view at its slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogMarketPriceNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed local field count, which matches onFieldChange always returning
        // false. The casts follow the superclass parameter order, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (quanolio.defi.wallet.views.FontTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapping read from the root; setRootTag then stores this binding on
        // the root view so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value works: it keeps hasPendingBindings true until executeBindings
                // runs.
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
            // Ignores both arguments and reports true for every id.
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
