/*
 * Binds a dialog layout that includes a second layout, whose binding of type
 * ActivityAddGuardianFeeBinding occupies slot 6. The constructor maps the root into a 15-slot
 * array using both the include table and the id table, passes slots 1 to 14 up, and registers the
 * nested binding as contained. Invalidation, pending checks, lifecycle owner and rebinding are
 * each passed on to the nested binding, so callers need only drive the outer one. Bit 0 of the
 * dirty flags records changes of the nested binding and bit 1 records a full invalidation.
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
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;

public class DialogShowFeeCommonBindingImpl extends DialogShowFeeCommonBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized 15 to match the bindings array handed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // The include is found inside slot 0, the root, and its binding, built from the
    // activity_add_guardian_fee layout, is placed in slot 6.
    sIncludes.setIncludes(0
        , new String[]{"activity_add_guardian_fee"}
        , new int[]{6}
        , new int[]{R.layout.activity_add_guardian_fee});
    // Ids map to slots 1 to 14; 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_cancel, 1);
    sViewsWithIds.put(R.id.btn_confirm, 2);
    sViewsWithIds.put(R.id.iv_risk_confirm, 3);
    sViewsWithIds.put(R.id.layout_address, 4);
    sViewsWithIds.put(R.id.layout_contract, 5);
    // Slot 6 is skipped because the include table already fills it.
    sViewsWithIds.put(R.id.layout_risk_confirm, 7);
    sViewsWithIds.put(R.id.tv_address, 8);
    sViewsWithIds.put(R.id.tv_content, 9);
    sViewsWithIds.put(R.id.tv_contract_address, 10);
    sViewsWithIds.put(R.id.tv_fee_tip, 11);
    sViewsWithIds.put(R.id.tv_message, 12);
    sViewsWithIds.put(R.id.tv_title, 13);
    sViewsWithIds.put(R.id.tv_warning, 14);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogShowFeeCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: the root, thirteen id views and the nested binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public DialogShowFeeCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: the nested binding is tracked as local field 0, which onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ActivityAddGuardianFeeBinding) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
    );
    // Links layoutFee to this binding as its container, so a rebind it requests is carried out
    // through this binding.
    setContainedBinding(this.layoutFee);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is reserved for nested-binding changes, so a full invalidation sets bit 1, the value
      // 0x2.
      mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated too, so its views are refreshed on the same pass.
    layoutFee.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work is reported if either this binding's flags are set or the nested binding has
    // work of its own.
    if (layoutFee.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same owner, so any lifecycle-aware values it observes follow the
    // same lifecycle.
    layoutFee.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      synchronized (this) {
        // For local field 0 this ORs in 1L << 0, which is 0x1, leaving bit 1 as it was.
        mDirtyFlags |= 1L << localFieldId;
      }
      // Returning true signals the change was taken and a rebind is due.
      return true;
    }
    // A change of one named property rather than the whole object, or any other field id, is
    // ignored.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs after the outer flags are cleared, so the nested binding's views update in the same
    // pass.
    executeBindingsOn(layoutFee);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
