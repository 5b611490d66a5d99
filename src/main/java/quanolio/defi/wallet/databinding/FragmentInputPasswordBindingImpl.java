/*
 * Binds a layout's root view to FragmentInputPasswordBinding: seven view ids are mapped to slots 1
 * to 7, mapBindings returns an array of eight with the root LinearLayout in slot 0, and each slot
 * is cast to the matching parent parameter. With no variables or observed fields, the only state
 * is mDirtyFlags, set on construction and cleared by executeBindings.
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
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.PasswordView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class FragmentInputPasswordBindingImpl extends FragmentInputPasswordBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must stay equal to the array indexes cast in the second constructor; for
    // example R.id.password_view goes to slot 5 and is cast to PasswordView.
    sViewsWithIds.put(R.id.confirm_button, 1);
    sViewsWithIds.put(R.id.error_view, 2);
    sViewsWithIds.put(R.id.hint_view, 3);
    sViewsWithIds.put(R.id.link_button, 4);
    sViewsWithIds.put(R.id.password_view, 5);
    sViewsWithIds.put(R.id.pwd_type_button, 6);
    sViewsWithIds.put(R.id.title_view, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentInputPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FragmentInputPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ButtonConfirm) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (PasswordView) bindings[5]
        , (TextView) bindings[6]
        , (QuanolioTitleView) bindings[7]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the library can return it later for that view.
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
    // No variables exist, so the value is dropped and true comes back for every variableId.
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
