/*
 * Resolves the layout's views once and afterwards keeps only a dirty flag. The public constructor
 * has mapBindings walk root and fill an array using the id-to-slot table in sViewsWithIds. The
 * second constructor casts each slot to the type the base class expects. It then records this
 * binding on root and calls invalidateAll, so hasPendingBindings reports true until the first
 * executeBindings clears mDirtyFlags. Every read and write of mDirtyFlags is synchronized on the
 * instance.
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

/**
 * Binding for a layout with no variables. Slot 0 is the root and slots 1 to 13 are the views with
 * ids, so a bind pass only clears the dirty flags.
 */
public class ViewSelectFeeTokenBindingImpl extends ViewSelectFeeTokenBinding {

    /**
     * Null because the layout pulls in no other layouts, so mapBindings creates no included
     * bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the bindings array. Four ids come from R.id
        // constants and the rest are written as literal values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297325, 1);
        sViewsWithIds.put(2131296949, 2);
        sViewsWithIds.put(2131296709, 3);
        sViewsWithIds.put(2131298745, 4);
        sViewsWithIds.put(2131296707, 5);
        sViewsWithIds.put(2131296705, 6);
        sViewsWithIds.put(2131298647, 7);
        sViewsWithIds.put(2131299554, 8);
        sViewsWithIds.put(2131299416, 9);
        sViewsWithIds.put(R.id.amount_text, 10);
        sViewsWithIds.put(R.id.token_icon, 11);
        sViewsWithIds.put(R.id.item_layout, 12);
        sViewsWithIds.put(R.id.iv_selected, 13);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then leaves only bit 0.
     */
    public long mDirtyFlags = -1L;

    public ViewSelectFeeTokenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ViewSelectFeeTokenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The first view
        // passed is slot 6, and slot 0, the root RelativeLayout, is fifth. The 0 is the number of
        // observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (CircleImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (View) bindings[9]
            , (View) bindings[8]
            , (TextView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (LinearLayout) bindings[12]
            , (AppCompatImageView) bindings[13]
            );
        // Clears the tag on the root layout view; setRootTag then records this binding on root so
        // it can be found from the view.
        this.rootLayout.setTag(null);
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

    /**
     * Returns true for any id and stores nothing.
     */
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
        // Nothing is pushed to the views; clearing the flags is the whole bind pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
