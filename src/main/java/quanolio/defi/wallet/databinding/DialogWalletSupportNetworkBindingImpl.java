/*
 * Concrete binding for a dialog layout rooted in a LinearLayout with eight child views found by
 * id. Its static table gives each id a slot from 1 to 8, mapBindings fills a nine-slot array under
 * that scheme, and the constructor casts slots 1 to 8 into the base-class fields in the same order
 * while keeping slot 0 as the root. With no variables or observed fields, invalidateAll and
 * executeBindings only set and clear a dirty bit.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;

public class DialogWalletSupportNetworkBindingImpl extends DialogWalletSupportNetworkBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must agree with the casts in the constructor: R.id.lay_loading goes to slot 4,
    // which is cast to ProgressBar and becomes layLoading.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.iv_ethereum_selected, 2);
    sViewsWithIds.put(R.id.lay_content, 3);
    sViewsWithIds.put(R.id.lay_loading, 4);
    sViewsWithIds.put(R.id.lay_warning, 5);
    sViewsWithIds.put(R.id.tv_ethereum, 6);
    sViewsWithIds.put(R.id.tv_networks, 7);
    sViewsWithIds.put(R.id.tv_providers, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogWalletSupportNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: index 0 for the root plus the eight ids above; a new id needs this count raised
    // as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public DialogWalletSupportNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (ViewGroup) bindings[3]
        , (ProgressBar) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding as the root view's tag, after the root's own layout tag has been cleared
    // above.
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
    // Returns true for every id without keeping the object.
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
