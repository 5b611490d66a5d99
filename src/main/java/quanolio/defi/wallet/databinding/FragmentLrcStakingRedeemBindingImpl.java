/*
 * Builds the concrete binding for the layout. A static table maps each view id to a slot, the
 * library's mapBindings walks the inflated tree into a 19-slot array, and the second constructor
 * casts each slot into the typed fields. Slot 0 holds the root LinearLayout. The layout binds no
 * variables or expressions, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings clears that state without touching any view.
 */
package quanolio.defi.wallet.databinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;

public class FragmentLrcStakingRedeemBindingImpl extends FragmentLrcStakingRedeemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each value is the view's slot in the bindings array. Slots 1 to 18 must match the cast order
    // in the three-argument constructor, so adding a view means adding an entry here, raising the
    // count passed to mapBindings and adding a cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_redeem, 1);
    sViewsWithIds.put(R.id.et_amount, 2);
    sViewsWithIds.put(R.id.iv_toggle, 3);
    sViewsWithIds.put(R.id.iv_token_icon, 4);
    sViewsWithIds.put(R.id.layout_claimable, 5);
    sViewsWithIds.put(R.id.layout_redeem_earnings, 6);
    sViewsWithIds.put(R.id.layout_remain_earnings, 7);
    sViewsWithIds.put(R.id.layout_total_rewards, 8);
    sViewsWithIds.put(R.id.ll_amount_input, 9);
    sViewsWithIds.put(R.id.rewards_divider, 10);
    sViewsWithIds.put(R.id.tv_amount_error, 11);
    sViewsWithIds.put(R.id.tv_max, 12);
    sViewsWithIds.put(R.id.tv_product_id, 13);
    sViewsWithIds.put(R.id.tv_redeem_earnings, 14);
    sViewsWithIds.put(R.id.tv_remain_amount, 15);
    sViewsWithIds.put(R.id.tv_remain_earnings, 16);
    sViewsWithIds.put(R.id.tv_token_symbol, 17);
    sViewsWithIds.put(R.id.tv_total_rewards, 18);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentLrcStakingRedeemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the array length: one root slot plus 18 id slots, the highest index being 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  /**
   * Each cast throws ClassCastException if the view in that slot has a different type in the
   * layout. For example, slot 12 must hold a TextView.
   */
  public FragmentLrcStakingRedeemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ButtonConfirm) bindings[1]
        , (EditText) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (EditText) bindings[9]
        , (View) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root view's tag once mapping has used it.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so it can be found from the view later.
    setRootTag(root);
    // The field initializer has already set every dirty bit. This call narrows the flags to 0x1,
    // which is still nonzero, so hasPendingBindings reports true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only one bit is used because nothing in the layout is bound to data. The lock keeps this
      // write from racing the reset in executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value means a rebind is pending. After executeBindings the value is 0 and this
      // returns false.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared for this layout, so every id is reported as set and the value is
    // dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a change notification never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resetting the flags is the whole rebind. No view is written, so whatever is shown comes
      // from code that sets the views through the fields.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
