/*
 * Maps its layout into FragmentWalletRecoverCloudBinding and wraps two of its views in an
 * EmptyState instead of exposing them on their own. mapBindings fills a seven-slot array once. The
 * second constructor builds EmptyState from slots 1 and 6, casts slots 2 to 5 into the
 * RecyclerView and three TextViews, and keeps slot 0 as the root. As in the other bindings,
 * mDirtyFlags under the object's lock is the only rebinding state.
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

public class FragmentWalletRecoverCloudBindingImpl extends FragmentWalletRecoverCloudBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_container, 1);
    sViewsWithIds.put(R.id.c, 2);
    sViewsWithIds.put(R.id.d, 3);
    sViewsWithIds.put(R.id.e, 4);
    sViewsWithIds.put(R.id.f, 5);
    // empty_text is numbered last, 6, yet it pairs with slot 1 inside EmptyState, so here the slot
    // numbers and the argument order no longer line up one to one.
    sViewsWithIds.put(R.id.empty_text, 6);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletRecoverCloudBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentWalletRecoverCloudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , new EmptyState((View) bindings[1], (TextView) bindings[6])
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
    );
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
