/*
 * Builds the concrete binding for the twenty-two-view layout. The static table maps each view id
 * to slots 1 to 22, mapBindings fills a twenty-three-element array from the root with the root in
 * slot 0, and the array constructor casts every slot into the parent's fields in signature order.
 * The layout has no variables and no observed fields, so invalidateAll, requestRebind and
 * executeBindings only set and clear one dirty bit, and all view content is left to the code that
 * uses the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class ActivityRpDetailsBindingImpl extends ActivityRpDetailsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run in the same order as the parent constructor's parameters. Adding or
    // removing an id means renumbering the later slots and the casts together, or a view lands in
    // the wrong field or fails its cast.
    sViewsWithIds.put(R.id.actionbar, 1);
    sViewsWithIds.put(R.id.btn_action, 2);
    sViewsWithIds.put(R.id.btn_open_it, 3);
    sViewsWithIds.put(R.id.btn_share, 4);
    sViewsWithIds.put(R.id.btn_targets_number, 5);
    sViewsWithIds.put(R.id.iv_image, 6);
    sViewsWithIds.put(R.id.lucky_help_container, 7);
    sViewsWithIds.put(R.id.nft_powered, 8);
    sViewsWithIds.put(R.id.opening_hint, 9);
    sViewsWithIds.put(R.id.refresh_layout, 10);
    sViewsWithIds.put(R.id.rp_message, 11);
    sViewsWithIds.put(R.id.rv_claims, 12);
    sViewsWithIds.put(R.id.subject, 13);
    sViewsWithIds.put(R.id.tv_claimed_amount, 14);
    sViewsWithIds.put(R.id.tv_comments, 15);
    sViewsWithIds.put(R.id.tv_msg_count, 16);
    sViewsWithIds.put(R.id.tv_rp_end_time, 17);
    sViewsWithIds.put(R.id.tv_rp_time, 18);
    sViewsWithIds.put(R.id.tv_total_amount, 19);
    sViewsWithIds.put(R.id.tv_total_claim_amount, 20);
    sViewsWithIds.put(R.id.tv_total_dollar, 21);
    // The last id takes slot 22, which is why the lookup array below needs 23 entries.
    sViewsWithIds.put(R.id.tv_total_reserve_amout, 22);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityRpDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 23 is the twenty-two mapped views plus the root in slot 0. A smaller size leaves
    // no room for the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public ActivityRpDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot's view type. For example, bindings[10] must be a
    // SmartLrcRefreshLayout and bindings[12] must be a RecyclerView, or construction throws a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (QuanolioTitleView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (SmartLrcRefreshLayout) bindings[10]
        , (TextView) bindings[11]
        , (RecyclerView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
    );
    // The root is kept only in this class, as mboundView0, and must be a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones starting flags with 1 and schedules the first rebind, so
    // hasPendingBindings returns true until that pass runs.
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
      // The flags are read under the same lock used by invalidateAll and executeBindings, so the
      // result reflects the last completed set or clear.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true for every variableId and stores nothing, because no variable exists to receive
    // the value.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resetting to 0 is all the pass does. No view is written, because none depends on a
      // variable.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
