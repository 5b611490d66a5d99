/*
 * Binds a seventeen-slot layout that embeds a nested fee-display binding and keeps that child in
 * step with this parent. The constructor takes the child from slot 2 and registers it as a
 * contained binding. After that, each parent operation is passed on: invalidateAll also
 * invalidates the child, executeBindings runs the child's bindings, hasPendingBindings reports the
 * child's pending work, and a lifecycle owner set here is also set on the child. Change events
 * from the child arrive through onFieldChange and set bit 0 of dirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.widget.ImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.views.clipview.RadiusImageView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActRedPacketClaimBindingImpl extends ActRedPacketClaimBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // bit 0: included fee layout changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  @NonNull
  public final FrameLayout rootFrame;

  static {
    // 17 slots: the root at 0, the include parent at 1, the included binding at 2 and the
    // id-mapped views at 3 to 16. The mapBindings call below must use the same count.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // the fee layout is included into the view at index 1 and bound at index 2
    sIncludes.setIncludes(1,
                    new String[] {"view_fee_show"},
                    new int[] {2},
                    new int[] {2131493714});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299522, 3);
    sViewsWithIds.put(2131299448, 4);
    sViewsWithIds.put(2131299525, 5);
    sViewsWithIds.put(2131298291, 6);
    sViewsWithIds.put(2131298780, 7);
    sViewsWithIds.put(2131299466, 8);
    sViewsWithIds.put(2131297018, 9);
    sViewsWithIds.put(2131298801, 10);
    sViewsWithIds.put(2131298675, 11);
    sViewsWithIds.put(2131298674, 12);
    sViewsWithIds.put(2131298303, 13);
    sViewsWithIds.put(2131298299, 14);
    sViewsWithIds.put(2131298599, 15);
    sViewsWithIds.put(2131298452, 16);
  }

  public ActRedPacketClaimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public ActRedPacketClaimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field id 0 for the included fee binding, and that is the
    // only id onFieldChange accepts.
    super(bindingComponent, root, 1
            ,(RadiusImageView) bindings[9]
            ,(ViewFeeShowBinding) bindings[2]
            ,(TextView) bindings[6]
            ,(TextView) bindings[14]
            ,(TextView) bindings[13]
            ,(TextView) bindings[16]
            ,(TextView) bindings[15]
            ,(TextView) bindings[12]
            ,(ImageView) bindings[11]
            ,(TextView) bindings[7]
            ,(TextView) bindings[10]
            ,(LinearLayout) bindings[1]
            ,(FrameLayout) bindings[4]
            ,(RelativeLayout) bindings[8]
            ,(QuanolioTitleView) bindings[3]
            ,(RelativeLayout) bindings[5]
    );
    // Links feeLayout as a child of this binding, so it is rebound along with it.
    setContainedBinding(feeLayout);
    // The root frame comes from slot 0 and is kept in this class rather than in the parent class.
    rootFrame = (FrameLayout) bindings[0];
    rootFrame.setTag(null);
    // Clears the tags on rootFrame and feeContainer that mapBindings used to find them, then
    // setRootTag records this binding on the root.
    feeContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets bit 0 only for field id 0 and returns true so the caller schedules a rebind; any other
   * field id returns false and leaves the flags alone. The |= keeps a pending full-rebind bit, so
   * flags of 2 become 3.
   */
  public final boolean onChangeFeeShow(ViewFeeShowBinding dataBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    // Resets its own flags first, then runs the child's pending bindings right away, so both
    // layouts are current when this returns.
    ViewDataBinding.executeBindingsOn(feeLayout);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 1 alone, for a full rebind. This overwrites any pending bit 0, which the full
      // rebind covers anyway.
      dirtyFlags = 2L;
    }
    // Invalidating the child too keeps it from holding stale values when the parent is rebuilt.
    // The child must already be set, and the constructor assigns it before calling invalidateAll.
    feeLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the child counts as pending for the parent, so a check on the parent still
    // finds work when only the child is dirty.
    if (feeLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the fee binding, is observed; any other id is ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeFeeShow((ViewFeeShowBinding) object, fieldId);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on, so the included binding and its parent use one lifecycle owner.
    feeLayout.setLifecycleOwner(lifecycleOwner);
  }
}
