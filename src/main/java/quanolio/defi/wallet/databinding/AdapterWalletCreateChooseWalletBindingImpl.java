/*
 * Connects the twelve views named in sViewsWithIds to the typed fields of
 * AdapterWalletCreateChooseWalletBinding and uses one dirty-flag word to track whether a rebind is
 * outstanding. The two-argument constructor has mapBindings fill a 13-slot array. The
 * three-argument constructor casts those slots into the base fields and the root layout, then
 * calls invalidateAll to mark the binding dirty and request a rebind. executeBindings only clears
 * the flags, and hasPendingBindings reads them under the same instance lock.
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

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.CircleImageView;

public class AdapterWalletCreateChooseWalletBindingImpl extends AdapterWalletCreateChooseWalletBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets a slot in the bindings array. Slot 0 is left for the root layout, so the
        // ids take 1 to 12 and the array must hold 13 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconContainer, 1);
        sViewsWithIds.put(R.id.iconCenter, 2);
        sViewsWithIds.put(R.id.iconImage, 3);
        sViewsWithIds.put(R.id.iconBottomContainer, 4);
        sViewsWithIds.put(R.id.iconBottom, 5);
        sViewsWithIds.put(R.id.lock, 6);
        sViewsWithIds.put(R.id.iconTop, 7);
        sViewsWithIds.put(R.id.iconAdd, 8);
        sViewsWithIds.put(R.id.titleIcon, 9);
        sViewsWithIds.put(R.id.unlock, 10);
        sViewsWithIds.put(R.id.iconRight, 11);
        sViewsWithIds.put(R.id.delete, 12);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public AdapterWalletCreateChooseWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for the tagged root and the ids above, and returns the 13-element
        // array that the other constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public AdapterWalletCreateChooseWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the base constructor's parameters, not in id order.
        // For example, slot 10 (R.id.unlock) becomes the first image field and slot 3
        // (R.id.iconImage) becomes the CircleImageView. The local field count of 0 matches
        // onFieldChange, which returns false for every input.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[8]
                , (CircleImageView) bindings[3]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[6]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tag set on the root for mapping is cleared once the view has been captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses. It is written under the lock that
            // executeBindings and hasPendingBindings also take.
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
            // Nothing is pushed into the views, so resetting the flags is the whole pass. After
            // it, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts with every bit set. The constructor's invalidateAll then replaces it with
     * 0x1, so a freshly built binding reports pending bindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
