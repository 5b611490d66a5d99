/*
 * Concrete binding that turns the layout's view tree into the parent's forty-five typed fields.
 * The short constructor has mapBindings fill a 46-slot array, placing the root LinearLayout at
 * slot 0 and every id listed in sViewsWithIds at its index. The long constructor casts slots 1 to
 * 45 in parent-parameter order and keeps slot 0 as mboundView0. After setup the only state is
 * mDirtyFlags: invalidateAll sets bit 0 and requests a rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings reports whether it is set.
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

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class ActivityAddGuardianFeeBindingImpl extends ActivityAddGuardianFeeBinding {

  /**
   * Null, so mapBindings has no included layouts to bind.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * The index values run from 1 to 45 with no gaps or repeats, and each equals the position of the
   * matching cast in the long constructor. Adding a view requires, all together, an entry here, a
   * larger array, a cast and a parent parameter.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_text, 1);
    sViewsWithIds.put(R.id.checking_view, 2);
    sViewsWithIds.put(R.id.confirm_button, 3);
    sViewsWithIds.put(R.id.ens_text, 4);
    sViewsWithIds.put(R.id.fee_amount_text, 5);
    sViewsWithIds.put(R.id.fee_details_button, 6);
    sViewsWithIds.put(R.id.fee_error_icon, 7);
    sViewsWithIds.put(R.id.fee_error_text, 8);
    sViewsWithIds.put(R.id.fee_info_icon, 9);
    sViewsWithIds.put(R.id.fee_label_text, 10);
    sViewsWithIds.put(R.id.fee_legal_text, 11);
    sViewsWithIds.put(R.id.fee_loading_indicator, 12);
    sViewsWithIds.put(R.id.fee_notice_view, 13);
    sViewsWithIds.put(R.id.fee_refresh_view, 14);
    sViewsWithIds.put(R.id.fee_row, 15);
    sViewsWithIds.put(R.id.fee_shown_layer_text, 16);
    sViewsWithIds.put(R.id.fee_spinner, 17);
    sViewsWithIds.put(R.id.fee_symbol_text, 18);
    sViewsWithIds.put(R.id.fee_text, 19);
    sViewsWithIds.put(R.id.fee_time_text, 20);
    sViewsWithIds.put(R.id.gas_estimate_tag, 21);
    sViewsWithIds.put(R.id.iv_arrow, 22);
    sViewsWithIds.put(R.id.iv_fee_arrow, 23);
    sViewsWithIds.put(R.id.iv_status, 24);
    sViewsWithIds.put(R.id.layout_checking, 25);
    sViewsWithIds.put(R.id.layout_fee_setting, 26);
    sViewsWithIds.put(R.id.layout_gas_source, 27);
    sViewsWithIds.put(R.id.ll_fee, 28);
    sViewsWithIds.put(R.id.ll_fee_hint, 29);
    sViewsWithIds.put(R.id.ll_fee_select, 30);
    sViewsWithIds.put(R.id.loading_fee, 31);
    sViewsWithIds.put(R.id.loading_status, 32);
    sViewsWithIds.put(R.id.progress_gas, 33);
    sViewsWithIds.put(R.id.progress_view, 34);
    sViewsWithIds.put(R.id.title_bar, 35);
    sViewsWithIds.put(R.id.tv_checking, 36);
    sViewsWithIds.put(R.id.tv_fee, 37);
    sViewsWithIds.put(R.id.tv_fee_amount, 38);
    sViewsWithIds.put(R.id.tv_fee_fiat, 39);
    sViewsWithIds.put(R.id.tv_fee_layer, 40);
    sViewsWithIds.put(R.id.tv_fee_type, 41);
    sViewsWithIds.put(R.id.tv_fee_value, 42);
    sViewsWithIds.put(R.id.tv_gas_source, 43);
    sViewsWithIds.put(R.id.tv_insufficient, 44);
    sViewsWithIds.put(R.id.tv_status, 45);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityAddGuardianFeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 46 is the root at slot 0 plus the 45 views with ids. It must exceed every index in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }

  public ActivityAddGuardianFeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, then casts each slot to the parent's declared type. A layout view of
    // another class at any id fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (quanolio.defi.wallet.views.SpinningImageView) bindings[2]
        , (ButtonConfirm) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (AppCompatImageView) bindings[7]
        , (TextView) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (View) bindings[12]
        , (View) bindings[13]
        , (SmartLrcRefreshLayout) bindings[14]
        , (RelativeLayout) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (AppCompatImageView) bindings[22]
        , (AppCompatImageView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (TextView) bindings[25]
        , (TextView) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (TextView) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (View) bindings[34]
        , (QuanolioTitleView) bindings[35]
        , (TextView) bindings[36]
        , (TextView) bindings[37]
        , (TextView) bindings[38]
        , (TextView) bindings[39]
        , (TextView) bindings[40]
        , (TextView) bindings[41]
        , (TextView) bindings[42]
        , (TextView) bindings[43]
        , (TextView) bindings[44]
        , (TextView) bindings[45]
    );
    // Slot 0 is the root LinearLayout, and its tag is cleared after mapping has used it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view once every field is set.
    setRootTag(root);
    // Schedules the first pass; until it runs, hasPendingBindings returns true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
