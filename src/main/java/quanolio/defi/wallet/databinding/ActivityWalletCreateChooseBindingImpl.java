/*
 * Inflation hands the root to the first constructor, which calls mapBindings to fill a three-slot
 * array; the second constructor casts slot 2 to the button, slot 1 to the title view and slot 0 to
 * the root layout. A single dirty flag then tracks pending work: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it without touching any view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWalletCreateChooseBindingImpl extends ActivityWalletCreateChooseBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Two view ids map to slots 1 and 2; the root takes slot 0, which is why mapBindings is given
    // a count of 3.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131299522, 1);
    sViewsWithIds.put(2131298452, 2);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public ActivityWalletCreateChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivityWalletCreateChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (quanolio.defi.wallet.view.ButtonConfirm) bindings[2]
        , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it, so the view can later
    // be mapped back to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the all-ones starting flag with 0x1 and schedules the first pass.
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
    switch (localFieldId) {
        default: 
      return false;
    }
  }

  @Override
  public void executeBindings() {
    // Resetting the flag to 0 is the only effect of a pass, so hasPendingBindings reports false
    // afterwards until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
