/*
 * Binds a layout with a LinearLayout root and three TextViewLineBreakOk children. mapBindings
 * fills four slots: the root in slot 0 and the three ids in slots 1 to 3. The second constructor
 * passes these to the base class in reverse slot order. As in the other bindings, the binding
 * carries no variables, so a bind pass only resets mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TextViewLineBreakOk;

public class ViewTransferToShowBindingImpl extends ViewTransferToShowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298801, 1);
        sViewsWithIds.put(2131298567, 2);
        sViewsWithIds.put(2131298257, 3);
    }

    @NonNull
    public final LinearLayout layoutRoot;
    public long mDirtyFlags = -1L;

    public ViewTransferToShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ViewTransferToShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reverse order: textFirst is slot 3, textSecond slot 2 and textThird slot 1.
        super(bindingComponent, root, 0
            , (TextViewLineBreakOk) bindings[3]
            , (TextViewLineBreakOk) bindings[2]
            , (TextViewLineBreakOk) bindings[1]
            );
        // Slot 0 is the root; it is kept only in this subclass, as a LinearLayout.
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every field id ends in false, so no field change requests a rebind.
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
