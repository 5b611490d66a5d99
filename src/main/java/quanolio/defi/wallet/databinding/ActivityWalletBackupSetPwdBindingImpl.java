/*
 * Builds the concrete binding in two steps: mapBindings walks the inflated root once and fills a
 * 10-slot array using sViewsWithIds, then the second constructor casts each slot to the view type
 * the parent expects. After construction the binding only tracks a dirty flag. invalidateAll sets
 * the flag, hasPendingBindings reads it, and executeBindings clears it without updating any view.
 * No observable fields are registered, so onFieldChange always returns false.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWalletBackupSetPwdBindingImpl extends ActivityWalletBackupSetPwdBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each put maps a view id that mapBindings looks for in the tree to a slot in the bindings
   * array; for example, the id mapped to 5 lands in bindings[5], which the constructor casts to
   * EditText and passes as passwordInput. Slot 0 is not listed and holds the root.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131299522, 1);
    sViewsWithIds.put(2131297499, 2);
    sViewsWithIds.put(2131299179, 3);
    sViewsWithIds.put(2131299136, 4);
    sViewsWithIds.put(2131296687, 5);
    sViewsWithIds.put(2131297009, 6);
    sViewsWithIds.put(2131296688, 7);
    sViewsWithIds.put(2131298952, 8);
    sViewsWithIds.put(2131298816, 9);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public ActivityWalletBackupSetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 is the highest slot, 9, plus one; a smaller count would not leave room for
    // every mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ActivityWalletBackupSetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 tells ViewDataBinding that this binding registers no observables.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (quanolio.defi.wallet.view.ButtonConfirm) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clearing the root's tag removes the marker mapBindings read, and setRootTag then stores this
    // binding on the root so it can be fetched back from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The flag starts as all ones; invalidateAll narrows it to 0x1 and schedules the first
    // executeBindings.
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
    // The flag is reset under the same lock that invalidateAll uses, so an invalidate that runs
    // concurrently either happens before the reset or sets the flag again after it.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
