/*
 * Binds a name-entry layout that has no variables or observed fields: the constructor resolves
 * eight view slots, hands seven of them to the superclass and keeps the root itself. The dirty
 * flag only records that a rebind is pending, and executeBindings simply clears it, so after the
 * views are found there is nothing left to compute.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;

public class ActivityEoaWalletNameBindingImpl extends ActivityEoaWalletNameBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
    // ids use 1 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name_input, 1);
    sViewsWithIds.put(R.id.back_image, 2);
    sViewsWithIds.put(R.id.clear_image, 3);
    sViewsWithIds.put(R.id.help_image, 4);
    sViewsWithIds.put(R.id.confirm_button, 5);
    sViewsWithIds.put(R.id.error_text, 6);
    sViewsWithIds.put(R.id.divider_view, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityEoaWalletNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array length: slot 0 for the root plus the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityEoaWalletNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ButtonConfirm) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[7]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's plain tag is cleared, and setRootTag then records this binding on root so it can
    // be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The field starts as all ones; this narrows it to the single bit 0x1L, the only bit in use
      // because there are no observed fields.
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
    // Stores nothing and returns true for any variableId.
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
