/*
 * Creates the binding for that layout by resolving its views once through mapBindings and handing
 * them to the parent constructor. The layout has no variables and no observed fields. The
 * remaining methods therefore only track, through mDirtyFlags, whether a binding pass is still
 * owed, and executeBindings clears that without touching any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;

public class ActivityProtectFragmentListBindingImpl extends ActivityProtectFragmentListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 belongs to the root, so mapped ids start at 1, in the order the parent constructor
    // expects.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.protect_list, 1);
    sViewsWithIds.put(R.id.empty_text, 2);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public ActivityProtectFragmentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3 covers the root plus two mapped ids, slots 0 to 2, and a new mapped view needs this
    // count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ActivityProtectFragmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]);
    // Clears the tag that let the root be found, and setRootTag then records this binding on the
    // root.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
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

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
   * executeBindings drops it to 0.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
