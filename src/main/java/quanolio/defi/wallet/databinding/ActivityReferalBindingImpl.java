/*
 * Builds the binding for the thirteen-view layout. One mapBindings walk fills fourteen slots.
 * Slots 1 to 13 are cast and handed to the parent, and slot 0 becomes the root LinearLayout. With
 * no variables and no observed fields, the remaining methods keep only a dirty flag, set by
 * invalidateAll and cleared by executeBindings. A binding pass changes no view.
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
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityReferalBindingImpl extends ActivityReferalBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow the parent's parameter order, and title_bar at 6 is the one slot cast to
    // QuanolioTitleView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_claim_referral_rewards, 1);
    sViewsWithIds.put(R.id.btn_claim_trade_rewards, 2);
    sViewsWithIds.put(R.id.btn_share, 3);
    sViewsWithIds.put(R.id.layout_my_referrals, 4);
    sViewsWithIds.put(R.id.layout_referee_refunds, 5);
    sViewsWithIds.put(R.id.title_bar, 6);
    sViewsWithIds.put(R.id.tv_claimable_referral_rewards, 7);
    sViewsWithIds.put(R.id.tv_claimable_trade_rewards, 8);
    sViewsWithIds.put(R.id.tv_referral_code, 9);
    sViewsWithIds.put(R.id.tv_referral_count, 10);
    sViewsWithIds.put(R.id.tv_total_referral_rewards, 11);
    sViewsWithIds.put(R.id.tv_total_trade_rewards, 12);
    sViewsWithIds.put(R.id.tv_trade_count, 13);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityReferalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots hold the thirteen mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public ActivityReferalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (QuanolioTitleView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned, replacing the all-ones initial flag with 0x1 and
    // requesting a pass.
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
      // Any non-zero value counts as pending, so both the initial all-ones state and 0x1 report
      // true.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is accepted and ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero observed fields means no change notice ever leads to a rebind.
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
