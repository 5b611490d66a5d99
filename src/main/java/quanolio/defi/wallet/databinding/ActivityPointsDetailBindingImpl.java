/*
 * Binds the points detail screen. The constructor has mapBindings fill an 8-entry array from the
 * root using the static id-to-slot map, casts slots 1 to 7 into the superclass fields and keeps
 * slot 0, a RelativeLayout, as mboundView0. With no variables or observed fields, mDirtyFlags is
 * the only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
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

import quanolio.defi.wallet.views.StickHeaderListView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class ActivityPointsDetailBindingImpl extends ActivityPointsDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids take slots 1 to 7 and the root takes slot 0, hence the count of 8 passed to
        // mapBindings. The id at slot 2 is the same one the other Impl classes here map to their
        // title view.
        sViewsWithIds = new SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131297561, 1);
        sViewsWithIds.put(2131299522, 2);
        sViewsWithIds.put(2131297895, 3);
        sViewsWithIds.put(2131299611, 4);
        sViewsWithIds.put(2131298828, 5);
        sViewsWithIds.put(2131297772, 6);
        sViewsWithIds.put(2131297766, 7);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityPointsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityPointsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 goes to the StickHeaderListView and slot 6 to the SmartLrcRefreshLayout. The same
        // two ids fill the RecyclerView and refresh-layout slots in
        // ActivityOrderDetailBindingImpl.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (StickHeaderListView) bindings[7]
            , (SmartLrcRefreshLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (QuanolioTitleView) bindings[2]
            , (AppCompatImageView) bindings[4]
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
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change ever schedules a rebind.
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
