/*
 * Binds a dialog layout with eleven id-bearing child views. The first constructor has the data
 * binding library scan the root into a 12-slot array using the static id table, and the second
 * casts slots 1 to 11 for the superclass and keeps slot 0 as the root LinearLayout. Nothing is
 * bound to data, so invalidateAll sets bit 0 and requests a rebind, hasPendingBindings tests for
 * any set bit, and executeBindings just clears them.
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
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogSetFeeGasUseropBindingImpl extends DialogSetFeeGasUseropBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to a slot from 1 to 11; slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.c, 1);
    sViewsWithIds.put(R.id.d, 2);
    sViewsWithIds.put(R.id.e, 3);
    sViewsWithIds.put(R.id.f, 4);
    sViewsWithIds.put(R.id.g, 5);
    sViewsWithIds.put(R.id.i, 6);
    sViewsWithIds.put(R.id.j, 7);
    sViewsWithIds.put(R.id.k, 8);
    sViewsWithIds.put(R.id.l, 9);
    sViewsWithIds.put(R.id.m, 10);
    sViewsWithIds.put(R.id.p, 11);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogSetFeeGasUseropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at 0 plus the eleven mapped views, highest index 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public DialogSetFeeGasUseropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 10 are cast to TextView and slot 11 to the title view type, matching the
    // superclass parameter order; a different view type in the layout throws ClassCastException
    // here.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (QuanolioTitleView) bindings[11]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 0, discarding the all-ones start value; the next rebind clears it again.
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
      // The rebind has no views to update, so resetting the flags to 0 is all it does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
