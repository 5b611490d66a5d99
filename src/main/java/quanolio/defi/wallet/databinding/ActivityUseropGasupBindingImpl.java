/*
 * Fills ActivityUseropGasupBinding's five fields from a six-slot array that mapBindings builds
 * from the root view. Slot 0 goes to outerLayout, and the other slots come from the id table. As
 * in the other bindings here, the constructor's invalidateAll marks the binding dirty and requests
 * a rebind, and executeBindings only clears the flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

import org.linusu.R;

public class ActivityUseropGasupBindingImpl extends ActivityUseropGasupBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.title goes to slot 1 (titleView). Slots 2 to 5 feed rootLayout, secondaryText,
        // primaryText and contentLayout, in that order.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131297499, 2);
        sViewsWithIds.put(2131299179, 3);
        sViewsWithIds.put(2131299136, 4);
        sViewsWithIds.put(2131297790, 5);
    }
    @NonNull
    public final LinearLayout outerLayout;

    public ActivityUseropGasupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is five mapped ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityUseropGasupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: primaryText reads slot 4 and secondaryText
        // reads slot 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[5]
            , (QuanolioTitleView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Slot 0 is the root, which is a different view from the base's rootLayout at slot 2.
        this.outerLayout = (LinearLayout) bindings[0];
        this.outerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 1; both values are non-zero, so the
                // binding reads as pending until executeBindings runs.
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
