/*
 * Implements the swap screen binding, which has no variables or expressions of its own and exists
 * to locate views and manage one included layout. The static tables tell mapBindings which of 74
 * slots each view fills: 71 ids map to indices 3 to 73, the root and a tagged container take 0 and
 * 1, and layout_token_icon_lp is inflated as index 2 inside index 1. The constructor passes the
 * found views to the base class, registers the nested binding and starts a rebind. Invalidation,
 * pending checks, lifecycle owner and execution are then forwarded to that nested binding.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.SwapLoadingView;
import quanolio.defi.wallet.views.TImerCountdown;
import quanolio.defi.wallet.views.TextViewLineBreakOk;
import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class FragmentTradeSwapBindingImpl extends FragmentTradeSwapBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the full 74 binding slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(74);
        String[] includeLayouts = new String[] {"layout_token_icon_lp"};
        int[] includeIds = new int[] {2};
        int[] includeLayoutRes = new int[] {2131493567};
        // Attaches the include to the view at binding index 1, which is mboundView1. The three
        // arrays above are parallel, with one entry per include.
        sIncludes.setIncludes(1, includeLayouts, includeIds, includeLayoutRes);
        // view resource ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // Indices start at 3 because 0, 1 and 2 go to the root, the tagged container and the
        // include, none of which is looked up by id.
        sViewsWithIds.put(2131297772, 3);
        sViewsWithIds.put(2131297945, 4);
        sViewsWithIds.put(2131297244, 5);
        sViewsWithIds.put(2131298972, 6);
        sViewsWithIds.put(2131297484, 7);
        sViewsWithIds.put(2131297102, 8);
        sViewsWithIds.put(2131296839, 9);
        sViewsWithIds.put(2131297483, 10);
        sViewsWithIds.put(2131297819, 11);
        sViewsWithIds.put(2131296666, 12);
        sViewsWithIds.put(2131297486, 13);
        sViewsWithIds.put(2131296868, 14);
        sViewsWithIds.put(2131298401, 15);
        sViewsWithIds.put(2131296851, 16);
        sViewsWithIds.put(2131297226, 17);
        sViewsWithIds.put(2131298333, 18);
        sViewsWithIds.put(2131297860, 19);
        sViewsWithIds.put(2131296673, 20);
        sViewsWithIds.put(2131297489, 21);
        sViewsWithIds.put(2131296938, 22);
        sViewsWithIds.put(2131298585, 23);
        sViewsWithIds.put(2131296852, 24);
        sViewsWithIds.put(2131296870, 25);
        sViewsWithIds.put(2131297888, 26);
        sViewsWithIds.put(2131298394, 27);
        sViewsWithIds.put(2131297943, 28);
        sViewsWithIds.put(2131296975, 29);
        sViewsWithIds.put(2131299262, 30);
        sViewsWithIds.put(2131297504, 31);
        sViewsWithIds.put(2131298395, 32);
        sViewsWithIds.put(2131299211, 33);
        sViewsWithIds.put(2131299355, 34);
        sViewsWithIds.put(2131298683, 35);
        sViewsWithIds.put(2131297858, 36);
        sViewsWithIds.put(2131298584, 37);
        sViewsWithIds.put(2131296937, 38);
        sViewsWithIds.put(2131299392, 39);
        sViewsWithIds.put(2131298759, 40);
        sViewsWithIds.put(2131298758, 41);
        sViewsWithIds.put(2131297447, 42);
        sViewsWithIds.put(2131298995, 43);
        sViewsWithIds.put(2131298994, 44);
        sViewsWithIds.put(2131297284, 45);
        sViewsWithIds.put(2131298611, 46);
        sViewsWithIds.put(2131296972, 47);
        sViewsWithIds.put(2131298596, 48);
        sViewsWithIds.put(2131297859, 49);
        sViewsWithIds.put(2131299104, 50);
        sViewsWithIds.put(2131299103, 51);
        sViewsWithIds.put(2131296978, 52);
        sViewsWithIds.put(2131298921, 53);
        sViewsWithIds.put(2131296976, 54);
        sViewsWithIds.put(2131298920, 55);
        sViewsWithIds.put(2131297482, 56);
        sViewsWithIds.put(2131298768, 57);
        sViewsWithIds.put(2131296970, 58);
        sViewsWithIds.put(2131298767, 59);
        sViewsWithIds.put(2131297026, 60);
        sViewsWithIds.put(2131297883, 61);
        sViewsWithIds.put(2131298407, 62);
        sViewsWithIds.put(2131298408, 63);
        sViewsWithIds.put(2131296984, 64);
        sViewsWithIds.put(2131298406, 65);
        sViewsWithIds.put(2131298403, 66);
        sViewsWithIds.put(2131298404, 67);
        sViewsWithIds.put(2131298409, 68);
        sViewsWithIds.put(2131298405, 69);
        sViewsWithIds.put(2131297746, 70);
        sViewsWithIds.put(2131298828, 71);
        sViewsWithIds.put(2131296555, 72);
        sViewsWithIds.put(2131297114, 73);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Parent of the included layout, as set by setIncludes(1, ...).
     */
    @NonNull
    public final LinearLayout mboundView1;

    public FragmentTradeSwapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 74 is the slot count, one more than the highest index 73.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    public FragmentTradeSwapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: field 0 is the observed included binding that
        // onFieldChange dispatches on. Each cast reads a fixed slot, so the index must match the
        // view type found at that id, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (LineChart) bindings[72]
            , (FontEditView) bindings[12]
            , (FontEditView) bindings[20]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[24]
            , (CircleImageView) bindings[14]
            , (ImageView) bindings[25]
            , (AppCompatImageView) bindings[38]
            , (CircleImageView) bindings[22]
            , (AppCompatImageView) bindings[58]
            , (AppCompatImageView) bindings[47]
            , (AppCompatImageView) bindings[29]
            , (AppCompatImageView) bindings[54]
            , (AppCompatImageView) bindings[52]
            , (AppCompatImageView) bindings[64]
            , (AppCompatImageView) bindings[60]
            , (SwapLoadingView) bindings[8]
            , (AppCompatImageView) bindings[73]
            , (LayoutTokenIconLpBinding) bindings[2]
            , (RelativeLayout) bindings[17]
            , (LinearLayout) bindings[5]
            , (TImerCountdown) bindings[45]
            , (LinearLayout) bindings[42]
            , (LinearLayout) bindings[56]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[31]
            , (ProgressBar) bindings[70]
            , (SmartLrcRefreshLayout) bindings[3]
            , (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[36]
            , (RelativeLayout) bindings[49]
            , (RelativeLayout) bindings[19]
            , (LinearLayout) bindings[61]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[28]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[27]
            , (TextView) bindings[32]
            , (FontTextView) bindings[15]
            , (TextView) bindings[66]
            , (TextView) bindings[67]
            , (TextView) bindings[69]
            , (FontTextView) bindings[65]
            , (FontTextView) bindings[62]
            , (FontTextView) bindings[63]
            , (TextView) bindings[68]
            , (TextView) bindings[37]
            , (FontTextView) bindings[23]
            , (TextView) bindings[48]
            , (TextView) bindings[46]
            , (TextViewLineBreakOk) bindings[35]
            , (TextView) bindings[41]
            , (TextView) bindings[40]
            , (TextView) bindings[59]
            , (TextView) bindings[57]
            , (TextView) bindings[71]
            , (TextView) bindings[55]
            , (TextView) bindings[53]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[44]
            , (ProgressBar) bindings[43]
            , (TextView) bindings[51]
            , (TextView) bindings[50]
            , (TextView) bindings[33]
            , (TextView) bindings[30]
            , (TextView) bindings[34]
            , (RadiusLinearLayout) bindings[39]
            );
        // Slots 0 and 1 have no ids in the table; mapBindings finds them by their data-binding
        // tags, and clearing the tags afterwards leaves those views without them.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding as the container of tokenIconLayout, so a rebind the nested binding
        // requests is routed through this one.
        setContainedBinding(this.tokenIconLayout);
        // Lets the binding be retrieved later from the root view.
        setRootTag(root);
        // Must follow the field assignments, because invalidateAll dereferences tokenIconLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones initial value and any pending
                // bit 0 with bit 1 alone; any non-zero value means work is pending.
                mDirtyFlags = 0x2L;
        }
        // Marks the nested binding pending too; otherwise executeBindingsOn would find nothing
        // pending there and skip it.
        tokenIconLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this flag or the included binding has work, so a change confined to
        // the include still counts.
        if (tokenIconLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for every id and value, including null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        tokenIconLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTokenIconBinding((LayoutTokenIconLpBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 for field id 0 and returns true, which makes the base class schedule a rebind;
     * other field ids return false.
     */
    private boolean onChangeTokenIconBinding(LayoutTokenIconLpBinding TokenIconBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears all bits before running the nested binding, so a change flagged during that run
        // stays set for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The only work done: with no expressions here, executing means running the included
        // binding's pending bindings.
        executeBindingsOn(tokenIconLayout);
    }
    // dirty flag: bit 0 marks a change in the included token icon binding, bit 1 a full invalidation
    public long mDirtyFlags = 0xffffffffffffffffL;
}
