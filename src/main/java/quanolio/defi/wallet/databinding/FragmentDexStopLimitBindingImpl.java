/*
 * Concrete binding for a root LinearLayout with eight views located by id and no includes. The
 * constructor gets a nine-slot array from mapBindings, casts slots 1 to 8 into the base fields and
 * keeps slot 0 as mboundView0. There are no variables or observed fields, so the dirty mask only
 * tracks whether a rebind was asked for, and executing a bind just clears it.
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
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class FragmentDexStopLimitBindingImpl extends FragmentDexStopLimitBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // A null include table means mapBindings finds every view by id alone.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the parameter order of the base constructor, so reordering these entries
    // would hand views to the wrong fields.
    sViewsWithIds.put(R.id.chart_button, 1);
    sViewsWithIds.put(R.id.container_layout, 2);
    sViewsWithIds.put(R.id.header_layout, 3);
    sViewsWithIds.put(R.id.info_button, 4);
    sViewsWithIds.put(R.id.market_name, 5);
    sViewsWithIds.put(R.id.market_selector, 6);
    sViewsWithIds.put(R.id.order_list, 7);
    sViewsWithIds.put(R.id.refresh_layout, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentDexStopLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public FragmentDexStopLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (RecyclerView) bindings[7]
        , (SmartLrcRefreshLayout) bindings[8]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // With no local-field bits in use, 0x1 is the only bit, and it marks a full rebind.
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
    // No values are pushed to views, so a bind only resets the mask, and hasPendingBindings
    // reports false until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
