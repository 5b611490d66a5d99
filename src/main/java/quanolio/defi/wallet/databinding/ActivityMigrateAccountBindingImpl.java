/*
 * Finds eight views of an inflated layout through mapBindings, casts them into the superclass
 * fields and keeps the root LinearLayout itself. Binding state is a single dirty flag: the
 * constructor's invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 * There are no variables or observed fields to feed it.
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
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityMigrateAccountBindingImpl extends ActivityMigrateAccountBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These keys give slots 1 to 8 and the root takes slot 0, so mapBindings receives 9. The
    // constructor casts slots by the same numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activate_button, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.content_layout, 3);
    sViewsWithIds.put(R.id.cover_layout, 4);
    sViewsWithIds.put(R.id.migrate_text, 5);
    sViewsWithIds.put(R.id.qr_code_image, 6);
    sViewsWithIds.put(R.id.qr_code_layout, 7);
    sViewsWithIds.put(R.id.title_bar, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityMigrateAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ActivityMigrateAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose class does not match the cast at its slot fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (QuanolioTitleView) bindings[8]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the root view, so getTag() on it returns null
    // afterwards.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // With no local fields, bit 0 is the only flag in use.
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
