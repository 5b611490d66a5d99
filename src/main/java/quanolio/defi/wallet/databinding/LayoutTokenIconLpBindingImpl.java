/*
 * Finds the views of the token icon layout and passes them to the superclass, tracking pending
 * rebinds with one dirty flag that executeBindings only clears. The root view is kept as
 * rootLayout, separate from container, which is an inner view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutTokenIconLpBindingImpl extends LayoutTokenIconLpBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 are found by id, five through fixed numbers and four through R.id
        // constants. Slot 0 is the root, found by its binding tag.
        sViewsWithIds.put(2131299611, 1);
        sViewsWithIds.put(2131299530, 2);
        sViewsWithIds.put(2131297148, 3);
        sViewsWithIds.put(2131299612, 4);
        sViewsWithIds.put(2131299615, 5);
        sViewsWithIds.put(quanolio.defi.wallet.R.id.token_item_iconLeft, 6);
        sViewsWithIds.put(quanolio.defi.wallet.R.id.token_item_iconRight, 7);
        sViewsWithIds.put(quanolio.defi.wallet.R.id.iv_right_2, 8);
        sViewsWithIds.put(quanolio.defi.wallet.R.id.token_item_vault_icon, 9);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public LayoutTokenIconLpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LayoutTokenIconLpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow field order: singleTokenIcon takes slot 3, container 2,
        // secondTokenIcon 1, firstTokenIcon 4 and pairFirstIcon 5. The four ImageView fields take
        // slots 6 to 9 in order.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.views.CircleImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[1]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[4]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1, replacing the all-ones start value, so the first scheduled
                // bind has work to clear.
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
