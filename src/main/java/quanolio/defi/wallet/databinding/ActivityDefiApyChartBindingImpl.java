/*
 * Fills the chart screen binding from a nine-slot view array and holds one pending-rebind flag
 * under the binding's monitor. mapBindings places the FrameLayout root at slot 0 and the eight
 * tagged views at slots 1 to 8. The array constructor casts each one into the parent's fields,
 * then untags the root, registers this binding on it and requests the first pass. executeBindings
 * only resets the flag, because no variables or observed fields exist.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class ActivityDefiApyChartBindingImpl extends ActivityDefiApyChartBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The root_view id takes slot 1, so the LinearLayout stored as rootView is a child,
        // separate from the FrameLayout root in slot 0.
        sViewsWithIds.put(R.id.root_view, 1);
        sViewsWithIds.put(R.id.tv_titile, 2);
        sViewsWithIds.put(R.id.ic_back, 3);
        sViewsWithIds.put(R.id.tv_7d, 4);
        sViewsWithIds.put(R.id.tv_exchange_price_2, 5);
        sViewsWithIds.put(R.id.tv_12h, 6);
        sViewsWithIds.put(R.id.pb, 7);
        sViewsWithIds.put(R.id.chart, 8);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityDefiApyChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root at 0 plus ids up to chart at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityDefiApyChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: chart gets 8 (chart), iconView gets 3 (ic_back), pb gets 7 (pb),
        // rootView gets 1 (root_view), secondaryValueText gets 4 (tv_7d), tv7d gets 6 (tv_12h),
        // tvApy gets 5 (tv_exchange_price_2), and tvWeekApr gets 2 (tv_titile).
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (quanolio.defi.wallet.views.FontTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (quanolio.defi.wallet.views.FontTextView) bindings[2]
            );
        // The FrameLayout in slot 0 is kept in mboundView0 and is not passed to the parent.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs after the fields are set and the root is tagged, so the requested
        // pass sees a fully built binding.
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
          // Every variable id is reported as set and nothing is stored, because the layout binds
          // no variables.
          return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is reset under the lock, so a concurrent invalidateAll either comes before
            // it and is cleared, or comes after it and stays pending.
            mDirtyFlags = 0;
        }
    }
}
