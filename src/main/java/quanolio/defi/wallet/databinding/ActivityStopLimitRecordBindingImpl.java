/*
 * Builds the bindings for a RelativeLayout-rooted layout by finding six views by id and handing
 * them, cast to their types, to ActivityStopLimitRecordBinding. The constructor that takes only
 * the root calls mapBindings with room for seven slots, then delegates to the array constructor.
 * That constructor fills the base fields, clears the root tag, records itself on the root and
 * marks itself dirty. The dirty flag is its only changing state: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without changing views.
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
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class ActivityStopLimitRecordBindingImpl extends ActivityStopLimitRecordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297772, 2);
        sViewsWithIds.put(2131297766, 3);
        // Slots 4 to 6 follow the three ids that start the list and feed the LinearLayout, the
        // AppCompatImageView and the TextView, in that order.
        sViewsWithIds.put(2131297853, 4);
        sViewsWithIds.put(2131299611, 5);
        sViewsWithIds.put(2131298828, 6);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityStopLimitRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityStopLimitRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the base constructor, not slot order: slot 3 becomes recyclerView, 2
        // refreshLayout, 4 linearLayout, 6 textView, 1 titleView and 5 imageView. Moving an id to
        // another slot means changing its cast here too, or a ClassCastException follows at
        // runtime.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (SmartLrcRefreshLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (QuanolioTitleView) bindings[1]
            , (AppCompatImageView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
