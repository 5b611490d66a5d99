/*
 * Builds the concrete binding for the withdraw-mining layout on top of
 * ActivityWithdrawMiningBinding. A static table gives nineteen view ids slots 1 to 19, and the
 * short constructor scans the root view into a twenty-slot array. The long constructor casts each
 * slot to the parent's field types, including a RecyclerView and a SmartLrcRefreshLayout. No
 * variables are bound, so rebinding only clears a dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityWithdrawMiningBindingImpl extends ActivityWithdrawMiningBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slot numbers here must stay in step with the bindings indices read in the constructor
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299042, 1);
        sViewsWithIds.put(2131297279, 2);
        sViewsWithIds.put(2131299540, 3);
        sViewsWithIds.put(2131297772, 4);
        sViewsWithIds.put(2131297766, 5);
        sViewsWithIds.put(2131299044, 6);
        sViewsWithIds.put(2131297513, 7);
        sViewsWithIds.put(2131299541, 8);
        sViewsWithIds.put(2131297817, 9);
        sViewsWithIds.put(2131299546, 10);
        sViewsWithIds.put(2131297389, 11);
        sViewsWithIds.put(2131299028, 12);
        sViewsWithIds.put(2131297405, 13);
        sViewsWithIds.put(2131297214, 14);
        sViewsWithIds.put(2131299059, 15);
        sViewsWithIds.put(2131299024, 16);
        sViewsWithIds.put(2131296856, 17);
        sViewsWithIds.put(2131297082, 18);
        sViewsWithIds.put(2131297083, 19);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1;

    public ActivityWithdrawMiningBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        // 20 = 19 ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public ActivityWithdrawMiningBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Slot 17 is the first argument and slot 10 the last; slot 5 is cast to RecyclerView and
        // slot 4 to SmartLrcRefreshLayout, so a layout change that swaps those widgets fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[10]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the scan used to recognise the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the fields are assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; the -1 set at construction also counts as pending.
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
        // Reached only after executeBindings has set the flag to 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a handled change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view properties are written.
            mDirtyFlags = 0;
        }
    }
}
