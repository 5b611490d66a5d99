/*
 * Finds the layout's views in the inflated tree, binds them to the parent's fields and keeps a
 * dirty-flag word that records whether a rebind is pending. The constructor maps views by id into
 * an array, fills the fields, tags the root and calls invalidateAll, which sets a flag and
 * schedules a rebind. executeBindings later only clears the flag, because no variables or observed
 * fields feed any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityGoogleBackupBindingImpl extends ActivityGoogleBackupBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
    // root, so these slots start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_compat_image_view, 1);
    sViewsWithIds.put(R.id.button_confirm, 2);
    sViewsWithIds.put(R.id.description_view, 3);
    sViewsWithIds.put(R.id.linear_layout, 4);
    sViewsWithIds.put(R.id.text_view, 5);
    sViewsWithIds.put(R.id.title_view, 6);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityGoogleBackupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 7 as the array size: the root plus the six ids listed above. A smaller size would
    // leave the indexes cast below out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ActivityGoogleBackupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (ButtonConfirm) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (QuanolioTitleView) bindings[6]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
    setRootTag(root);
    // Turns the all-ones initial flags into 0x1 and schedules the first rebind.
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
    // Returns true for any variableId and stores nothing, since this binding holds no variables.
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
