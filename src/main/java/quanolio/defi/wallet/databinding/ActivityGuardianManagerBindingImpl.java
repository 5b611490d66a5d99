/*
 * Finds eight id-bearing views of the layout, places them in slots 1 to 8 with the root in slot 0,
 * and passes them to the parent in slot order. invalidateAll sets dirty bit 0 and schedules a
 * rebind, and executeBindings clears the flags. hasPendingBindings reports whether they are
 * nonzero; no variable or observable field feeds any view.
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
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityGuardianManagerBindingImpl extends ActivityGuardianManagerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the constructor's indexes. approve_pending_item in slot 1 becomes
    // approvePendingItem, and title_bar in slot 8 becomes titleBar.
    sViewsWithIds.put(R.id.approve_pending_item, 1);
    sViewsWithIds.put(R.id.approve_record_item, 2);
    sViewsWithIds.put(R.id.guardians_item, 3);
    sViewsWithIds.put(R.id.pending_approve_badge, 4);
    sViewsWithIds.put(R.id.pending_guardian_badge, 5);
    sViewsWithIds.put(R.id.pending_protect_badge, 6);
    sViewsWithIds.put(R.id.protect_item, 7);
    sViewsWithIds.put(R.id.title_bar, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityGuardianManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus eight ids, and mapBindings fills an array of exactly this size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ActivityGuardianManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (QuanolioTitleView) bindings[8]
    );
    // Slot 0 must hold a LinearLayout root, or the cast throws.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit this binding sets. Any nonzero value makes hasPendingBindings return
      // true until executeBindings runs.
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
