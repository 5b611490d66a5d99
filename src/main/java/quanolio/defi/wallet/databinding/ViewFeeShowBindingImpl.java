/*
 * Maps a layout with a root LinearLayout and 49 id'd children into the fields of
 * ViewFeeShowBinding. The static table assigns each child id a slot from 1 to 49 in the same order
 * as the base constructor's parameters, mapBindings fills a fifty-slot array from the inflated
 * tree, and the array constructor casts every slot to its declared type. Nothing is bound, neither
 * variables nor observed fields, so the only runtime state is the dirty flag that construction and
 * invalidateAll set and executeBindings clears.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FeeLoading;
import quanolio.defi.wallet.views.FontTextView;

public class ViewFeeShowBindingImpl extends ViewFeeShowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here and the bindings indices in the constructor must agree: tv_insufficient is
    // slot 49 and reaches tvInsufficient as the last cast argument, while fee_row is slot 19 and
    // must be a RelativeLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrow_icon, 1);
    sViewsWithIds.put(R.id.content_view, 2);
    sViewsWithIds.put(R.id.edit_button, 3);
    sViewsWithIds.put(R.id.fee_amount_text, 4);
    sViewsWithIds.put(R.id.fee_background_layout, 5);
    sViewsWithIds.put(R.id.fee_container, 6);
    sViewsWithIds.put(R.id.fee_content_layout, 7);
    sViewsWithIds.put(R.id.fee_currency, 8);
    sViewsWithIds.put(R.id.fee_currency_text, 9);
    sViewsWithIds.put(R.id.fee_details_button, 10);
    sViewsWithIds.put(R.id.fee_error_icon, 11);
    sViewsWithIds.put(R.id.fee_error_text, 12);
    sViewsWithIds.put(R.id.fee_icon, 13);
    sViewsWithIds.put(R.id.fee_info_icon, 14);
    sViewsWithIds.put(R.id.fee_label_text, 15);
    sViewsWithIds.put(R.id.fee_loading_indicator, 16);
    sViewsWithIds.put(R.id.fee_notice_view, 17);
    sViewsWithIds.put(R.id.fee_refresh_view, 18);
    sViewsWithIds.put(R.id.fee_row, 19);
    sViewsWithIds.put(R.id.fee_select_layout, 20);
    sViewsWithIds.put(R.id.fee_shown_layer_text, 21);
    sViewsWithIds.put(R.id.fee_spinner, 22);
    sViewsWithIds.put(R.id.fee_symbol_text, 23);
    sViewsWithIds.put(R.id.fee_text, 24);
    sViewsWithIds.put(R.id.fee_time_text, 25);
    sViewsWithIds.put(R.id.fee_title, 26);
    sViewsWithIds.put(R.id.fee_type_text, 27);
    sViewsWithIds.put(R.id.fee_value, 28);
    sViewsWithIds.put(R.id.fee_value_text, 29);
    sViewsWithIds.put(R.id.gas_estimate_tag, 30);
    sViewsWithIds.put(R.id.gas_limit_text, 31);
    sViewsWithIds.put(R.id.hint_view, 32);
    sViewsWithIds.put(R.id.insufficient_hint, 33);
    sViewsWithIds.put(R.id.iv_fee_arrow, 34);
    sViewsWithIds.put(R.id.ll_fee, 35);
    sViewsWithIds.put(R.id.ll_fee_hint, 36);
    sViewsWithIds.put(R.id.ll_fee_select, 37);
    sViewsWithIds.put(R.id.loading_fee, 38);
    sViewsWithIds.put(R.id.loading_status, 39);
    sViewsWithIds.put(R.id.loading_view, 40);
    sViewsWithIds.put(R.id.need_pay_view, 41);
    sViewsWithIds.put(R.id.progress_view, 42);
    sViewsWithIds.put(R.id.tv_fee, 43);
    sViewsWithIds.put(R.id.tv_fee_amount, 44);
    sViewsWithIds.put(R.id.tv_fee_fiat, 45);
    sViewsWithIds.put(R.id.tv_fee_layer, 46);
    sViewsWithIds.put(R.id.tv_fee_type, 47);
    sViewsWithIds.put(R.id.tv_fee_value, 48);
    sViewsWithIds.put(R.id.tv_insufficient, 49);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ViewFeeShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifty slots: the root at index 0 plus the 49 ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
  }

  public ViewFeeShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts run in slot order; a view whose runtime class differs from its slot's cast, such as a
    // non-FeeLoading view at loading_fee (slot 38), throws ClassCastException before any field is
    // set.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (View) bindings[2]
        , (EditText) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (TextView) bindings[12]
        , (AppCompatImageView) bindings[13]
        , (AppCompatImageView) bindings[14]
        , (TextView) bindings[15]
        , (View) bindings[16]
        , (View) bindings[17]
        , (quanolio.defi.wallet.views.SpinningImageView) bindings[18]
        , (RelativeLayout) bindings[19]
        , (LinearLayout) bindings[20]
        , (TextView) bindings[21]
        , (quanolio.defi.wallet.views.SpinningImageView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (TextView) bindings[25]
        , (TextView) bindings[26]
        , (TextView) bindings[27]
        , (FontTextView) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (TextView) bindings[31]
        , (View) bindings[32]
        , (TextView) bindings[33]
        , (AppCompatImageView) bindings[34]
        , (LinearLayout) bindings[35]
        , (LinearLayout) bindings[36]
        , (LinearLayout) bindings[37]
        , (FeeLoading) bindings[38]
        , (FeeLoading) bindings[39]
        , (TextView) bindings[40]
        , (View) bindings[41]
        , (View) bindings[42]
        , (TextView) bindings[43]
        , (TextView) bindings[44]
        , (TextView) bindings[45]
        , (TextView) bindings[46]
        , (TextView) bindings[47]
        , (TextView) bindings[48]
        , (TextView) bindings[49]
    );
    // Slot 0 is the root itself; it is kept here because the base class has no field for it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links this binding to the root view so it can be found from that view later.
    setRootTag(root);
    // Schedules the first executeBindings; until it runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Value 1 is the only dirty bit this binding uses, and it replaces the all-ones start value
      // of the field.
      mDirtyFlags = 0x1L;
    }
    // Asks the base to schedule executeBindings instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, yet every id is reported as set and the value is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only the flag reset remains, since there is no expression to evaluate or view to update.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
