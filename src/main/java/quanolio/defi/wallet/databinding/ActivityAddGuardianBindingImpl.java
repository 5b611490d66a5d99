/*
 * Concrete binding that collects seven views with ids, plus the root LinearLayout, into an 8-slot
 * array through mapBindings. It casts them into the parent's fields, tags the root with itself and
 * schedules a first pass. Its dirty state is one bit: invalidateAll sets it, executeBindings
 * clears it without updating views, and hasPendingBindings returns whether it is nonzero.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;

public class ActivityAddGuardianBindingImpl extends ActivityAddGuardianBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * The slot numbers here are the indices the long constructor reads. Slot 0 is never listed
   * because it holds the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.address_text, 2);
    sViewsWithIds.put(R.id.ens_text, 3);
    sViewsWithIds.put(R.id.name_input, 4);
    sViewsWithIds.put(R.id.type_list, 5);
    sViewsWithIds.put(R.id.confirm_button, 6);
    sViewsWithIds.put(R.id.remove_button, 7);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public ActivityAddGuardianBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root plus the seven views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityAddGuardianBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (QuanolioTitleView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (EditText) bindings[4]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]);
    // The root is taken from slot 0 and its tag cleared, and then this binding is set as the
    // root's tag.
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
      // Gives the same result as the if/return form in the other bindings: nonzero flags mean a
      // pass is pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always returns true; the value is not kept.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Resets the flags; there are no expressions to apply.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x1. The field
   * initializer runs after super() returns and before the rest of the constructor body, which is
   * what keeps that order.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
