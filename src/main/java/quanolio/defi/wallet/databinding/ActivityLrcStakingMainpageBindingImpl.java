/*
 * Resolves the main page layout's root and twelve id-bearing views into a thirteen-slot array. It
 * casts each slot into the parent's fields and marks the binding dirty. There are no variables or
 * observed fields, so the rebind cycle of invalidateAll followed by executeBindings only sets and
 * clears one flag.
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

public class ActivityLrcStakingMainpageBindingImpl extends ActivityLrcStakingMainpageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Twelve ids take slots 1 to 12, and mapBindings gets 13 to leave slot 0 for the root. A new
    // id would need slot 13, a cast in the array constructor and a count of 14.
    sViewsWithIds.put(R.id.apr_text, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.help_button, 3);
    sViewsWithIds.put(R.id.info_button, 4);
    sViewsWithIds.put(R.id.loading_view, 5);
    sViewsWithIds.put(R.id.pending_reward_text, 6);
    sViewsWithIds.put(R.id.status_bar_view, 7);
    sViewsWithIds.put(R.id.total_minted_text, 8);
    sViewsWithIds.put(R.id.total_staked_text, 9);
    sViewsWithIds.put(R.id.withdraw_button, 10);
    sViewsWithIds.put(R.id.withdraw_time_text, 11);
    sViewsWithIds.put(R.id.your_stake_text, 12);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityLrcStakingMainpageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ActivityLrcStakingMainpageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5 and 7 are cast only to View, which matches the parent's untyped loadingView and
    // statusBarView.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
    );
    // The root must be a LinearLayout, or this cast throws.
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
      // Any nonzero value counts as pending, so both the all-ones starting value and the 0x1 set
      // by invalidateAll report pending.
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
