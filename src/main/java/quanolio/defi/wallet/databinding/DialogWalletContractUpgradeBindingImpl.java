/*
 * Connects the ten named views of a dialog layout to DialogWalletContractUpgradeBinding. The
 * public constructor has mapBindings walk the view tree into an eleven-slot array, using the id
 * table in the static block. The second constructor casts slots 1 to 10 into the superclass
 * fields, keeps slot 0 as the root LinearLayout, and marks the binding dirty. The layout declares
 * no variables and no observable fields, so each rebind only resets the dirty flag.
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

public class DialogWalletContractUpgradeBindingImpl extends DialogWalletContractUpgradeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must equal the bindings[] indices cast in the constructor. For example,
    // R.id.tv_version is slot 10, so bindings[10] is cast to TextView and becomes tvVersion.
    // Editing one side alone gives a ClassCastException or a field bound to the wrong view.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.layout_success, 2);
    sViewsWithIds.put(R.id.title_bar, 3);
    sViewsWithIds.put(R.id.tv_confirm, 4);
    sViewsWithIds.put(R.id.tv_instruction, 5);
    sViewsWithIds.put(R.id.tv_instruction_title, 6);
    sViewsWithIds.put(R.id.tv_later, 7);
    sViewsWithIds.put(R.id.tv_subtitle, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.tv_version, 10);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogWalletContractUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots are needed: slot 0 for the root plus the ten ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public DialogWalletContractUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields are passed, followed by slots 1 to 10 in the superclass's parameter
    // order.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        , (QuanolioTitleView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
    );
    // Slot 0 is the root LinearLayout. Clearing its tag and calling setRootTag leave this binding
    // attached to the root view.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Running after the field initializer has set every bit, this call reduces the dirty value to
    // a single bit and schedules the first rebind.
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
      // The method returns true until executeBindings has set the flag back to zero.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so the value is ignored and true is returned for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields, a change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to apply, so running the bindings only clears the dirty flag under the same
    // lock as invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
