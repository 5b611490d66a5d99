/*
 * Builds the concrete binding from a three-slot array filled by mapBindings: slot 1 goes to the
 * title view, slot 2 to the frame layout and slot 0 to the root layout. A dirty flag, set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, is the only state the
 * binding keeps after construction.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.linusu.R;

public class ActivityWalletCreatePBindingImpl extends ActivityWalletCreatePBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // One key comes from R.id.title and the other is a literal id, but mapBindings looks up both
    // the same way and places each matched view in the slot given as the value.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(2131297790, 2);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityWalletCreatePBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 is the highest slot, 2, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivityWalletCreatePBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (quanolio.defi.wallet.views.TitleView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag ties the root view back to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The flag starts as all ones; invalidateAll sets it to 0x1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields registered, every change notification falls to the default case and
    // returns false.
    switch (localFieldId) {
        default: 
      return false;
    }
  }

  @Override
  public void executeBindings() {
    // The reset runs under the same lock as invalidateAll, so the two never interleave on the
    // flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
