/*
 * Finds ten views in an inflated layout, passes nine of them to the parent binding's constructor
 * and keeps the root LinearLayout as mboundView0. mapBindings fills a slot array using
 * sViewsWithIds. The second constructor casts each slot to its view type, and invalidateAll then
 * marks the binding dirty and asks for a rebind. executeBindings evaluates nothing and only clears
 * mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.linusu.R;

public class ActivityLrcStakingSuccessBindingImpl extends ActivityLrcStakingSuccessBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings looks up each key as a view id and sends that view to the given slot; slot 0
        // has no entry and receives the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131296823, 2);
        sViewsWithIds.put(2131298211, 3);
        sViewsWithIds.put(2131298291, 4);
        sViewsWithIds.put(2131298930, 5);
        sViewsWithIds.put(2131298519, 6);
        sViewsWithIds.put(2131298666, 7);
        sViewsWithIds.put(2131299165, 8);
        sViewsWithIds.put(2131296493, 9);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityLrcStakingSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is one more than the highest slot in sViewsWithIds (9), so every index read
        // in the other constructor stays in bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityLrcStakingSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; the arguments follow
        // the parent constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts as all ones (-1); setting it to 1 keeps it non-zero, so
                // hasPendingBindings reports true until executeBindings runs.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
