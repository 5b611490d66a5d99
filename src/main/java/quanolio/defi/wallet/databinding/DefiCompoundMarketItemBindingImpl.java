/*
 * Fills DefiCompoundMarketItemBinding from an item layout with five mapped ids, using the root
 * LinearLayout as the itemLayout handle. Construction maps a 6-slot array, unpacks it by index,
 * clears the root tag and marks the binding dirty. executeBindings later only resets the flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.CircleImageView;

public class DefiCompoundMarketItemBindingImpl extends DefiCompoundMarketItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids take slots 1 to 5; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountText, 1);
        sViewsWithIds.put(R.id.avatarImage, 2);
        sViewsWithIds.put(R.id.valueText, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
    }

    public DefiCompoundMarketItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DefiCompoundMarketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to fields as follows: slot 4 (R.id.titleText) to rateText, slot 5
        // (R.id.subtitleText) to symbolText, slot 2 (R.id.avatarImage) to iconImage, slot 1 to
        // amountText, slot 3 to valueText, and the root slot 0 to itemLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (CircleImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]);
        // The root tag is cleared through itemLayout because it is the same view as bindings[0].
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for a full rebind; it is set under the lock that guards every
            // read and write of the flags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No values are bound to views, so clearing the flag completes the pass and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts with every bit set. The constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
