/*
 * Binds the token lock dialog layout to its 25 typed view references. The first constructor has
 * the data binding library scan the root into a 26-slot array using the static id table, and the
 * second casts slots 1 to 25 to their types for the superclass and keeps slot 0 as the root
 * LinearLayout. No variable or observed field is handled, so invalidateAll sets bit 0 and requests
 * a rebind, hasPendingBindings tests for any set bit, and executeBindings only clears them.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogTokenLockBindingImpl extends DialogTokenLockBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The 25 ids are listed alphabetically and numbered 1 to 25 in that order; slot 0 is kept for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.block_trade_lock_row, 1);
    sViewsWithIds.put(R.id.block_trade_lock_text, 2);
    sViewsWithIds.put(R.id.btrade_layout, 3);
    sViewsWithIds.put(R.id.btrade_text, 4);
    sViewsWithIds.put(R.id.deposit_text, 5);
    sViewsWithIds.put(R.id.dual_layout, 6);
    sViewsWithIds.put(R.id.dual_lock_row, 7);
    sViewsWithIds.put(R.id.dual_lock_text, 8);
    sViewsWithIds.put(R.id.dual_text, 9);
    sViewsWithIds.put(R.id.frozen_layout, 10);
    sViewsWithIds.put(R.id.frozen_text, 11);
    sViewsWithIds.put(R.id.other_lock_row, 12);
    sViewsWithIds.put(R.id.other_lock_text, 13);
    sViewsWithIds.put(R.id.staking_layout, 14);
    sViewsWithIds.put(R.id.staking_lock_row, 15);
    sViewsWithIds.put(R.id.staking_lock_text, 16);
    sViewsWithIds.put(R.id.staking_text, 17);
    sViewsWithIds.put(R.id.stop_limit_layout, 18);
    sViewsWithIds.put(R.id.stop_limit_lock_row, 19);
    sViewsWithIds.put(R.id.stop_limit_lock_text, 20);
    sViewsWithIds.put(R.id.stop_limit_text, 21);
    sViewsWithIds.put(R.id.title_bar, 22);
    sViewsWithIds.put(R.id.vault_lock_row, 23);
    sViewsWithIds.put(R.id.vault_lock_text, 24);
    sViewsWithIds.put(R.id.withdraw_text, 25);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogTokenLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 slots: the root plus 25 mapped views, so the highest index, 25, fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  public DialogTokenLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the layout must supply, for example slot 11 to FontTextView
    // and slot 22 to the title view type; a mismatched view throws ClassCastException here.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[10]
        , (FontTextView) bindings[11]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[13]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (LinearLayout) bindings[18]
        , (LinearLayout) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (QuanolioTitleView) bindings[22]
        , (LinearLayout) bindings[23]
        , (TextView) bindings[24]
        , (TextView) bindings[25]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the plain tag of the slot 0 view after mapping; setRootTag then attaches this binding
    // to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind is queued once all views are wired.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the all-ones start value with just bit 0.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means a rebind is still due.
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
      // Nothing is bound to data, so clearing the flags finishes the rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
