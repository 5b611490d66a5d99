/*
 * Connects a detail layout of thirteen identified views to its binding class. The static id table
 * assigns slots 1 to 13, mapBindings fills a 14-slot array from the inflated root, and the
 * constructor casts each slot to the matching superclass field before marking the binding dirty.
 * There are no variables or observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit.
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
import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityExclusiveRpDetailBindingImpl extends ActivityExclusiveRpDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow the superclass constructor order; for example, R.id.title_view goes to
    // slot 10, which is cast to QuanolioTitleView as the tenth view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_button, 1);
    sViewsWithIds.put(R.id.amount_view, 2);
    sViewsWithIds.put(R.id.gift_count_view, 3);
    sViewsWithIds.put(R.id.gift_label, 4);
    sViewsWithIds.put(R.id.gift_layout, 5);
    sViewsWithIds.put(R.id.image_view, 6);
    sViewsWithIds.put(R.id.memo_view, 7);
    sViewsWithIds.put(R.id.nft_image_view, 8);
    sViewsWithIds.put(R.id.targets_link, 9);
    sViewsWithIds.put(R.id.title_view, 10);
    sViewsWithIds.put(R.id.total_count_view, 11);
    sViewsWithIds.put(R.id.valid_since_view, 12);
    sViewsWithIds.put(R.id.valid_until_view, 13);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityExclusiveRpDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the 13 mapped views plus root slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public ActivityExclusiveRpDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RadiusTextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (TextView) bindings[7]
        , (AppCompatImageView) bindings[8]
        , (TextView) bindings[9]
        , (QuanolioTitleView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
    );
    // Slot 0 has no entry in the id table; it holds the root LinearLayout, which only this class
    // keeps.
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
    // Returns true from construction until executeBindings runs, since invalidateAll leaves 0x1L
    // set.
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
    // Because this clear and invalidateAll's write take the same lock, an invalidateAll from
    // another thread either happens before and is wiped, or happens after and leaves the flag set.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
