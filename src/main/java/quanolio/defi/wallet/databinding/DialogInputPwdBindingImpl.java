/*
 * Builds the binding for a password input dialog by locating eleven views: the root LinearLayout
 * plus ten id-tagged children. The public constructor asks mapBindings for an eleven-slot array
 * keyed by sViewsWithIds. The second constructor casts slots 1 to 10 into the base class fields in
 * the order that constructor expects. invalidateAll then requests a rebind, and since nothing is
 * bound to data, executeBindings just resets the dirty flag that hasPendingBindings checks.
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
import quanolio.defi.wallet.views.PasswordView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogInputPwdBindingImpl extends DialogInputPwdBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the base constructor parameter order, with iv_fingerprint at 1 and
    // tv_use_password at 10; slot 0 is left for the root.
    sViewsWithIds.put(R.id.iv_fingerprint, 1);
    sViewsWithIds.put(R.id.pwd_view, 2);
    sViewsWithIds.put(R.id.title_bar, 3);
    sViewsWithIds.put(R.id.tv_confirm, 4);
    sViewsWithIds.put(R.id.tv_error, 5);
    sViewsWithIds.put(R.id.tv_fingerprint_hint, 6);
    sViewsWithIds.put(R.id.tv_forgot_pwd, 7);
    sViewsWithIds.put(R.id.tv_pwd_type, 8);
    sViewsWithIds.put(R.id.tv_use_fingerprint, 9);
    sViewsWithIds.put(R.id.tv_use_password, 10);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogInputPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven is ten mapped ids plus the root; a new id mapped to slot 11 would need this count
    // raised to stay inside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public DialogInputPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout at that id, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (PasswordView) bindings[2]
        , (QuanolioTitleView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
    );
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
