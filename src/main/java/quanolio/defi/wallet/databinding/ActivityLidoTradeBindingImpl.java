/*
 * Builds the trade screen binding from its inflated root. The static table numbers nineteen view
 * ids from 1, mapBindings walks the tree into a twenty-slot array, and the array constructor casts
 * each slot to its field type before tagging the root and marking the binding dirty. Because the
 * layout binds no variables or observable fields, the rebind cycle ends with executeBindings
 * clearing the flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityLidoTradeBindingImpl extends ActivityLidoTradeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slot numbers follow the alphabetical id order, so submit_button is slot 17 and title_bar is
   * 18; the constructor must read the same indexes.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.amount_error_text, 1);
    sViewsWithIds.put(R.id.amount_input, 2);
    sViewsWithIds.put(R.id.amount_layout, 3);
    sViewsWithIds.put(R.id.apy_text, 4);
    sViewsWithIds.put(R.id.balance_text, 5);
    sViewsWithIds.put(R.id.deposit_info_layout, 6);
    sViewsWithIds.put(R.id.deposit_tip_layout, 7);
    sViewsWithIds.put(R.id.fee_info_icon, 8);
    sViewsWithIds.put(R.id.fee_text, 9);
    sViewsWithIds.put(R.id.input_symbol_text, 10);
    sViewsWithIds.put(R.id.input_token_icon, 11);
    sViewsWithIds.put(R.id.max_button, 12);
    sViewsWithIds.put(R.id.min_info_icon, 13);
    sViewsWithIds.put(R.id.output_amount_text, 14);
    sViewsWithIds.put(R.id.output_token_icon, 15);
    sViewsWithIds.put(R.id.rate_text, 16);
    sViewsWithIds.put(R.id.submit_button, 17);
    sViewsWithIds.put(R.id.title_bar, 18);
    sViewsWithIds.put(R.id.warning_text, 19);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityLidoTradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the root slot plus nineteen ids; an index of 20 or more below would throw
    // ArrayIndexOutOfBoundsException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public ActivityLidoTradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts to the library and app view classes; if the layout placed, say, a plain TextView at
    // rate_text, the FontTextView cast at slot 16 would throw ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (FontEditView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (AppCompatImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (TextView) bindings[12]
        , (AppCompatImageView) bindings[13]
        , (TextView) bindings[14]
        , (AppCompatImageView) bindings[15]
        , (FontTextView) bindings[16]
        , (ButtonConfirm) bindings[17]
        , (QuanolioTitleView) bindings[18]
        , (TextView) bindings[19]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // After this, DataBindingUtil.getBinding on the root returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is the only flag used; any nonzero value counts as pending.
      mDirtyFlags = 0x1L;
    }
    // Posts the pass instead of running it, so calls made before the next frame share one
    // executeBindings.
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
      // With nothing to bind, clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
