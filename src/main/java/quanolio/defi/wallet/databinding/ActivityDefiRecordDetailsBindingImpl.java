/*
 * Fills the record details binding from an eleven-slot view array and keeps one pending-rebind
 * flag under the binding's monitor. mapBindings places the LinearLayout root in slot 0 and ten
 * tagged views in slots 1 to 10. The array constructor casts them into the parent's fields, then
 * untags the root, registers this binding on it and requests a first pass. Binding passes only
 * clear the flag, since the layout has no variables or observed fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class ActivityDefiRecordDetailsBindingImpl extends ActivityDefiRecordDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids take slots 1 to 10 in the order listed, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.wallet, 1);
        sViewsWithIds.put(R.id.tv_exchange_time, 2);
        sViewsWithIds.put(R.id.tv_bond_coin_cost, 3);
        sViewsWithIds.put(R.id.tv_coin_cost, 4);
        sViewsWithIds.put(R.id.tv_combobox, 5);
        sViewsWithIds.put(R.id.tv_big_tag, 6);
        sViewsWithIds.put(R.id.tv_exchange_mg, 7);
        sViewsWithIds.put(R.id.tv_exchange_price_1, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.tv_exchange_price_2, 10);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDefiRecordDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots fit the root at 0 plus tv_exchange_price_2 at 10, the highest id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityDefiRecordDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: bottomLayout gets 9 (bottom_layout), fourthLabelText 3
        // (tv_bond_coin_cost), firstValueText 4 (tv_coin_cost), fifthValueText 8
        // (tv_exchange_price_1), and thirdValueText 7 (tv_exchange_mg). Then sixthValueText gets 5
        // (tv_combobox), seventhValueText 6 (tv_big_tag), labelText 10 (tv_exchange_price_2),
        // secondValueText 2 (tv_exchange_time), and wallet 1 (wallet).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (quanolio.defi.wallet.views.FontTextView) bindings[4]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (quanolio.defi.wallet.views.FontTextView) bindings[6]
            , (quanolio.defi.wallet.views.FontTextView) bindings[10]
            , (quanolio.defi.wallet.views.FontTextView) bindings[2]
            , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag before setRootTag means the root ends up holding this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag starts at -1, and invalidateAll sets it to 1 and schedules the first rebind.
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
          // Accepts every variable id and keeps nothing, because the layout declares no variables.
          return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Once cleared, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
