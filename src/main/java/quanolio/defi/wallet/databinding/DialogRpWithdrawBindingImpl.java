/*
 * Binds an inflated tree to DialogRpWithdrawBinding and keeps the nested fee binding in step with
 * it. mapBindings fills seven slots, one of them with the included ActivityAddGuardianFeeBinding.
 * Invalidation, pending checks, lifecycle owner and executeBindings each forward to feeLayout.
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
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogRpWithdrawBindingImpl extends DialogRpWithdrawBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // IncludedLayouts(7) matches the seven bindings slots, and setIncludes(0, ...) places the
    // activity_add_guardian_fee include inside the root in slot 4, which is why sViewsWithIds
    // skips 4; the root, the ids in slots 1, 2, 3, 5 and 6, and the include make 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0
        , new String[]{"activity_add_guardian_fee"}
        , new int[]{4}
        , new int[]{R.layout.activity_add_guardian_fee});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.amount_legal_text, 1);
    sViewsWithIds.put(R.id.amount_text, 2);
    sViewsWithIds.put(R.id.confirm_button, 3);
    sViewsWithIds.put(R.id.fee_tip_text, 5);
    sViewsWithIds.put(R.id.title_bar, 6);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogRpWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public DialogRpWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ButtonConfirm) bindings[3]
        , (ActivityAddGuardianFeeBinding) bindings[4]
        , (TextView) bindings[5]
        , (QuanolioTitleView) bindings[6]
    );
    // Makes this binding the container of feeLayout, so rebinds requested by the child are
    // scheduled through this binding.
    setContainedBinding(this.feeLayout);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the full-invalidation bit, and bit 0 is left for changes that feeLayout reports
      // through onFieldChange. The child is invalidated too, so one pass refreshes both.
      mDirtyFlags = 0x2L;
    }
    feeLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The parent's flags alone miss work queued only in the child, so its pending state is checked
    // as well.
    if (feeLayout.hasPendingBindings()) {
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
    feeLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending work after the parent clears its own flags, so one parent pass also
    // settles feeLayout.
    executeBindingsOn(feeLayout);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
