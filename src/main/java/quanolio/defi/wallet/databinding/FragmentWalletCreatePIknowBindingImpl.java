/*
 * Binds the layout's twelve views that carry ids, plus its LinearLayout root, to typed fields, and
 * has no variables to push into them. The first constructor walks the root view tree once through
 * mapBindings and fills a thirteen-slot array. The second constructor casts that array, slot by
 * slot, into the fields of FragmentWalletCreatePIknowBinding. All rebinding state is the single
 * mDirtyFlags word: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, each under the object's own lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class FragmentWalletCreatePIknowBindingImpl extends FragmentWalletCreatePIknowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to the array slot its view lands in; slot 0 is kept for the root, so ids start
    // at 1, and the superclass arguments below must follow this same order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.confirm_button, 1);
    sViewsWithIds.put(R.id.first_divider, 2);
    sViewsWithIds.put(R.id.first_dot, 3);
    sViewsWithIds.put(R.id.first_layout, 4);
    sViewsWithIds.put(R.id.indicator_layout, 5);
    sViewsWithIds.put(R.id.root_layout, 6);
    sViewsWithIds.put(R.id.second_divider, 7);
    sViewsWithIds.put(R.id.second_dot, 8);
    sViewsWithIds.put(R.id.third_divider, 9);
    sViewsWithIds.put(R.id.title_bar, 10);
    sViewsWithIds.put(R.id.title_bar_layout, 11);
    sViewsWithIds.put(R.id.view_pager, 12);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletCreatePIknowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 13 is the root slot plus the twelve mapped ids, so it must stay one more than the
    // highest index used, which is 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public FragmentWalletCreatePIknowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ButtonConfirm) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (RelativeLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (QuanolioTitleView) bindings[10]
        , (LinearLayout) bindings[11]
        , (ViewPager) bindings[12]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is only needed while mapping, so it is cleared once the root is held
    // in mboundView0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a first pass runs; this replaces the all-ones initial value
    // of mDirtyFlags with 1 before the constructor returns.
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
      // Nothing is bound from variables here, so clearing the flag is the whole pass, and
      // hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
