/*
 * Connects a layout to FragmentInvestBalanceBinding: a static table maps fifteen view ids to slots
 * 1 to 15, mapBindings returns a sixteen-entry array whose slot 0 is the root LinearLayout, and
 * the array constructor casts each slot to the parent's parameter type. No variables or observed
 * fields exist, so the binding's only state is a dirty flag that construction sets and
 * executeBindings clears.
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
import quanolio.defi.wallet.views.TitleView;
import quanolio.defi.wallet.views.smartRefresh.MainLrcRefreshLayout;

public class FragmentInvestBalanceBindingImpl extends FragmentInvestBalanceBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id gets the slot of the parent parameter it feeds, in order: R.id.c is slot 1 and is
    // cast to MainLrcRefreshLayout, and R.id.q is slot 15 and is cast to TitleView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.c, 1);
    sViewsWithIds.put(R.id.d, 2);
    sViewsWithIds.put(R.id.e, 3);
    sViewsWithIds.put(R.id.f, 4);
    sViewsWithIds.put(R.id.g, 5);
    sViewsWithIds.put(R.id.h, 6);
    sViewsWithIds.put(R.id.i, 7);
    sViewsWithIds.put(R.id.j, 8);
    sViewsWithIds.put(R.id.k, 9);
    sViewsWithIds.put(R.id.l, 10);
    sViewsWithIds.put(R.id.m, 11);
    sViewsWithIds.put(R.id.n, 12);
    sViewsWithIds.put(R.id.o, 13);
    sViewsWithIds.put(R.id.p, 14);
    sViewsWithIds.put(R.id.q, 15);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentInvestBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is fifteen mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public FragmentInvestBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MainLrcRefreshLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TitleView) bindings[15]
    );
    // The cast requires the layout root to be a LinearLayout, else a ClassCastException is thrown.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Nothing is written to views; executeBindings only clears the flag under the same lock that
    // invalidateAll uses, so hasPendingBindings turns false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
