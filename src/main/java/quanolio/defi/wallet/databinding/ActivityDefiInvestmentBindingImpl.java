/*
 * Fills the investment screen binding from a fifteen-slot view array and tracks one pending-rebind
 * flag under the binding's monitor. mapBindings puts the root LinearLayout in slot 0 and fourteen
 * tagged views in slots 1 to 14. The array constructor hands all fifteen to the parent, including
 * the root as rootView. It then untags the root through that field, registers this binding on it
 * and schedules the first pass. executeBindings only resets the flag.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class ActivityDefiInvestmentBindingImpl extends ActivityDefiInvestmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Fourteen ids fill slots 1 through 14. Slot 0 is the root and is not listed.
        sViewsWithIds.put(R.id.wallet, 1);
        sViewsWithIds.put(R.id.tv_APR, 2);
        sViewsWithIds.put(R.id.img_head, 3);
        sViewsWithIds.put(R.id.bar_back, 4);
        sViewsWithIds.put(R.id.tv_sctivtyCycle, 5);
        sViewsWithIds.put(R.id.tvDev_amount, 6);
        sViewsWithIds.put(R.id.tv_day_APY, 7);
        sViewsWithIds.put(R.id.tv_tv_layout, 8);
        sViewsWithIds.put(R.id.tv_tvth, 9);
        sViewsWithIds.put(R.id.tv_titile, 10);
        sViewsWithIds.put(R.id.tv_id, 11);
        sViewsWithIds.put(R.id.tv_il_layout, 12);
        sViewsWithIds.put(R.id.tv_tv, 13);
        sViewsWithIds.put(R.id.tv_th, 14);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public ActivityDefiInvestmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover the root at 0 and the highest id, tv_th, at 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityDefiInvestmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: barBack gets 12 (tv_il_layout), headImg 3 (img_head), icBack 5
        // (tv_sctivtyCycle), rootView 0, primaryValueText 7 (tv_day_APY), and secondaryValueText
        // 14 (tv_th). Then tvAPR gets 11 (tv_id), tvDaiAPY 10 (tv_titile), tvDevotAmount 4
        // (bar_back), bottomLayout 2 (tv_APR), topLayout 6 (tvDev_amount), tvLrcLayout 13 (tv_tv),
        // tvTv 8 (tv_tv_layout), titleView 1 (wallet), and tvTvtthBack 9 (tv_tvth).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (quanolio.defi.wallet.views.FontTextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[9]
            );
        // The root is reached through the parent's rootView field, because slot 0 was passed up
        // rather than kept here.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is requested only after every field is assigned and the root
        // holds this binding.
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
          // Returns true for any id without storing a value, since the layout has no variables.
          return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count is 0, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
