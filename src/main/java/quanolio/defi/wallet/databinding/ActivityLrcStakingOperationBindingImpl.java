/*
 * Builds the operation screen binding by walking the inflated tree once with the id-to-slot table.
 * This fills eight slots, the root plus seven views, which are cast to the parent's field types
 * before the root is tagged. Nothing is observed and no variables are bound, so the dirty flag
 * only tracks whether the first rebind is still pending.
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
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public class ActivityLrcStakingOperationBindingImpl extends ActivityLrcStakingOperationBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot order here, from amount input at 1 to title text at 7, must match the cast order in
    // the array constructor and the parent's parameter order.
    sViewsWithIds.put(R.id.amount_input, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.max_button, 3);
    sViewsWithIds.put(R.id.status_text, 4);
    sViewsWithIds.put(R.id.submit_button, 5);
    sViewsWithIds.put(R.id.subtitle_text, 6);
    sViewsWithIds.put(R.id.title_text, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityLrcStakingOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: seven ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityLrcStakingOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FontEditView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (RadiusTextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // mDirtyFlags starts as all ones. This narrows it to 0x1, and requestRebind schedules
      // executeBindings, which sets it to 0.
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
    // Returns true for any id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field can trigger a rebind.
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
