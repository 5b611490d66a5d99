/*
 * Fills FragmentL1TradeBinding from an inflated layout: nine view ids map to slots 1 to 9,
 * mapBindings produces a ten-entry array with the root LinearLayout at slot 0, and the array
 * constructor casts and forwards each slot. The binding carries no variables, so mDirtyFlags is
 * its only state.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class FragmentL1TradeBindingImpl extends FragmentL1TradeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot order has to mirror the parent constructor's parameters; for example
    // R.id.status_bar_view is slot 8 and arrives as the eighth view argument.
    sViewsWithIds.put(R.id.moon_pay_off_item, 1);
    sViewsWithIds.put(R.id.moon_pay_on_header, 2);
    sViewsWithIds.put(R.id.moon_pay_on_item, 3);
    sViewsWithIds.put(R.id.moon_pay_on_line, 4);
    sViewsWithIds.put(R.id.off_ramp_header, 5);
    sViewsWithIds.put(R.id.off_ramp_line, 6);
    sViewsWithIds.put(R.id.ramp_off_item, 7);
    sViewsWithIds.put(R.id.status_bar_view, 8);
    sViewsWithIds.put(R.id.title_bar, 9);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentL1TradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 covers the nine ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FragmentL1TradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (View) bindings[4]
        , (LinearLayout) bindings[5]
        , (View) bindings[6]
        , (LinearLayout) bindings[7]
        , (View) bindings[8]
        , (QuanolioTitleView) bindings[9]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the lock also held by hasPendingBindings and executeBindings, so none of
      // them sees a half-written long flag.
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
    // Nothing is stored and true is returned for any variableId or value.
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
      // Clearing the flag is the whole rebind; no view is updated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
