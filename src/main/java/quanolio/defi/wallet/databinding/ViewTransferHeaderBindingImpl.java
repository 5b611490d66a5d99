/*
 * Builds the header binding from an inflated layout. The static table gives the two text views
 * their slots, and mapBindings collects them with the root into a three-slot array. The
 * constructor then hands the text views to the base, tags the root and marks the binding dirty.
 * With no variables and no observed fields, a rebind only clears the flag.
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

/**
 * Binding with no variables. Slot 0 is the root LinearLayout, slot 1 the route text and slot 2
 * the layer text.
 */
public class ViewTransferHeaderBindingImpl extends ViewTransferHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.route_text, 1);
        // Keep slot numbers unique, above 0 and below the 3 passed to mapBindings.
        sViewsWithIds.put(R.id.layer_text, 2);
    }

    @NonNull
    public final LinearLayout layoutRoot;
    public long mDirtyFlags = -1L;

    public ViewTransferHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ViewTransferHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the layer text first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to -1; it lowers the flag to 1 and
        // queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any id is accepted and ignored.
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
            mDirtyFlags = 0;
        }
    }
}
