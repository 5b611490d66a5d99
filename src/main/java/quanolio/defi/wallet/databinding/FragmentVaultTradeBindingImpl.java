/*
 * Turns an inflated view tree into a FragmentVaultTradeBinding. The two-argument constructor asks
 * mapBindings to collect the root and every view listed in sViewsWithIds into a 40-slot array. The
 * three-argument constructor then casts each slot to its declared type and hands them to the
 * parent in the parent's parameter order. With no layout variables and no observed fields, the
 * binding's only state is mDirtyFlags: it starts as all ones, is set to 1 by invalidateAll and is
 * cleared by executeBindings. Because invalidateAll runs at the end of construction, a new binding
 * reports pending bindings until its first rebind pass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentVaultTradeBindingImpl extends FragmentVaultTradeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is kept for the root, which has no entry here. The 39
        // entries fill slots 1 to 39.
        sViewsWithIds.put(2131297945, 1);
        sViewsWithIds.put(2131297484, 2);
        sViewsWithIds.put(2131297102, 3);
        sViewsWithIds.put(2131296839, 4);
        sViewsWithIds.put(2131297483, 5);
        sViewsWithIds.put(2131299516, 6);
        sViewsWithIds.put(2131297819, 7);
        sViewsWithIds.put(2131296666, 8);
        sViewsWithIds.put(2131297486, 9);
        sViewsWithIds.put(2131296868, 10);
        sViewsWithIds.put(2131298401, 11);
        sViewsWithIds.put(2131296851, 12);
        sViewsWithIds.put(2131297226, 13);
        sViewsWithIds.put(2131298333, 14);
        sViewsWithIds.put(2131297860, 15);
        sViewsWithIds.put(2131296673, 16);
        sViewsWithIds.put(2131297489, 17);
        sViewsWithIds.put(2131296938, 18);
        sViewsWithIds.put(2131298585, 19);
        sViewsWithIds.put(2131296852, 20);
        sViewsWithIds.put(2131296870, 21);
        sViewsWithIds.put(2131299249, 22);
        sViewsWithIds.put(2131297124, 23);
        sViewsWithIds.put(2131299248, 24);
        sViewsWithIds.put(2131297858, 25);
        sViewsWithIds.put(2131298584, 26);
        sViewsWithIds.put(2131296937, 27);
        sViewsWithIds.put(2131297447, 28);
        sViewsWithIds.put(2131298995, 29);
        sViewsWithIds.put(2131298994, 30);
        sViewsWithIds.put(2131298611, 31);
        sViewsWithIds.put(2131296972, 32);
        sViewsWithIds.put(2131298596, 33);
        sViewsWithIds.put(2131299102, 34);
        sViewsWithIds.put(2131296977, 35);
        sViewsWithIds.put(2131299103, 36);
        sViewsWithIds.put(2131298768, 37);
        sViewsWithIds.put(2131296970, 38);
        sViewsWithIds.put(2131298767, 39);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentVaultTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array length: 39 mapped views plus the root in slot 0. Adding an entry to the
        // map without raising this number would point its slot past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    public FragmentVaultTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or construction throws
        // ClassCastException. The arguments follow the parent constructor's order, not slot order:
        // for example, the first view argument is slot 8 (fontEditFirst) and the last is slot 6
        // (layoutFifth). The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.views.FontEditView) bindings[8]
            , (quanolio.defi.wallet.views.FontEditView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (quanolio.defi.wallet.views.SwapLoadingView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (quanolio.defi.wallet.views.FontTextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (quanolio.defi.wallet.views.FontTextView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Slot 0 holds the root found by mapBindings. It is kept here because the parent declares
        // no field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root. setRootTag then stores this
        // binding on the root view, so a lookup from that view returns this object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read and written inside this lock, so a rebind pass and a call from
        // another thread agree on its value.
        synchronized(this) {
                // Replaces the all-ones start value with the single bit 1. Both values are
                // non-zero, so both count as pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the parent to schedule executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a pass is still owed. executeBindings is the only method here
            // that sets the flag to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any id. The method still
        // returns true for every id and every object, null included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (0 was passed to the parent), so a field change never asks
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so a pass only clears the flag.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
