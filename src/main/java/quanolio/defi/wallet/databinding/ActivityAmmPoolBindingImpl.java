/*
 * Builds the pool-screen binding from an inflated root using a three-slot array. Slot 0 is the
 * root itself, stored as rootLayout, and slots 1 and 2 come from sViewsWithIds. Because the parent
 * already exposes the root as a field, this class has no separate mboundView0. The dirty-flag
 * methods follow the same cycle as the other bindings: invalidateAll sets bit 0x1 and requests a
 * rebind, hasPendingBindings reports any nonzero value, and executeBindings only clears the flags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityAmmPoolBindingImpl extends ActivityAmmPoolBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        // Keyed by R.id.container from the imported com.google.android.material.R rather than by a
        // numeric id. The FrameLayout in the layout must carry that same id for mapBindings to
        // fill slot 2, which the constructor passes as containerLayout.
        sViewsWithIds.put(R.id.container, 2);
    }

    public ActivityAmmPoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 for the root and one for each of the two ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityAmmPoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (QuanolioTitleView) bindings[1]
            );
        // rootLayout comes from slot 0, so this clears the tag on the root view before setRootTag
        // attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit this class sets, so the value is assigned rather than
                // ORed.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count passed to the parent is 0 and nothing is
        // observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags and writes nothing to the three views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
