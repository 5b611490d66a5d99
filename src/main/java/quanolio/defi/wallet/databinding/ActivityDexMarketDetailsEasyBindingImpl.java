/*
 * Builds the easy market details binding and keeps it in step with the included title binding.
 * INCLUDES tells mapBindings to turn slot 1 into a LayoutMarketDetailsTitleBinding, while the id
 * table fills slots 2 to 13 and the root takes slot 0. The parent receives a field count of 1 so
 * the nested binding can be observed as local field 0. Invalidation, pending checks, lifecycle
 * owner and execution are passed on to that nested binding.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityDexMarketDetailsEasyBindingImpl extends ActivityDexMarketDetailsEasyBinding {

    /**
     * Sized to 14, the same slot count that is passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(14);

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Places the included title layout, by name and layout id, into slot 1 under the root at
        // index 0.
        INCLUDES.setIncludes(0, new String[]{"layout_market_details_title"}, new int[]{1}, new int[]{2131493555});
        VIEW_ID_MAP.put(2131298404, 2);
        VIEW_ID_MAP.put(2131298409, 3);
        VIEW_ID_MAP.put(2131298405, 4);
        VIEW_ID_MAP.put(2131297746, 5);
        VIEW_ID_MAP.put(2131298828, 6);
        VIEW_ID_MAP.put(2131296555, 7);
        VIEW_ID_MAP.put(2131298669, 8);
        VIEW_ID_MAP.put(2131298740, 9);
        VIEW_ID_MAP.put(2131299315, 10);
        VIEW_ID_MAP.put(2131296735, 11);
        VIEW_ID_MAP.put(2131296734, 12);
        VIEW_ID_MAP.put(2131299258, 13);
    }

    public ActivityDexMarketDetailsEasyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_ID_MAP));
    }

    public ActivityDexMarketDetailsEasyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Passes 1 observed field. rootLayout receives slot 0, the root view, and titleLayout
        // receives the nested binding from slot 1.
        super(bindingComponent, root, 1
                , (com.github.mikephil.charting.charts.LineChart) bindings[7]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[11]
                , (quanolio.defi.wallet.databinding.LayoutMarketDetailsTitleBinding) bindings[1]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (quanolio.defi.wallet.views.FontTextView) bindings[8]
                , (quanolio.defi.wallet.views.FontTextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[13]
                , (quanolio.defi.wallet.views.FontTextView) bindings[10]
        );
        setContainedBinding(this.titleLayout);
        // Clears the mapBindings tag on the root through the rootLayout field, since no separate
        // root field exists here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit above local field 0's bit 0x1. A title change after this
            // sets the flags to 3, and executeBindings then clears both bits.
            mDirtyFlags = 2;
        }
        // The nested title binding is invalidated along with this one.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending if only the title binding has work, even when this binding's flags are 0.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same lifecycle owner as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((quanolio.defi.wallet.databinding.LayoutMarketDetailsTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleLayout(LayoutMarketDetailsTitleBinding TitleLayout, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORing sets bit 0x1 and keeps any invalidate-all bit already present.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work after this binding's flags are cleared.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
