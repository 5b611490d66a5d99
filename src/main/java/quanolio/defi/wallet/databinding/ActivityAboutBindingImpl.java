/*
 * Concrete binding that finds the layout's views, hands them to the abstract parent and tracks
 * whether a rebind is pending. The short constructor has mapBindings walk the root's view tree
 * into a 15-slot array, using sViewsWithIds to place each view with an id at its index and putting
 * the root LinearLayout at slot 0. The long constructor casts each slot to the parent's field
 * type. With no variables and no observed fields, binding only touches mDirtyFlags: invalidateAll
 * sets one bit and requests a rebind, and executeBindings resets the flags to 0.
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

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  /**
   * Null, so mapBindings gets no table of included layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the bindings array. Slots 1 to 14 line up with the parent
   * constructor's parameters, and slot 0 is left for the root view.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contracts_layout, 1);
    sViewsWithIds.put(R.id.debug_trigger, 2);
    sViewsWithIds.put(R.id.developer_mode_layout, 3);
    sViewsWithIds.put(R.id.dex_update_layout, 4);
    sViewsWithIds.put(R.id.new_version_badge, 5);
    sViewsWithIds.put(R.id.placeholder_item, 6);
    sViewsWithIds.put(R.id.title_bar, 7);
    sViewsWithIds.put(R.id.update_layout, 8);
    sViewsWithIds.put(R.id.update_text, 9);
    sViewsWithIds.put(R.id.user_agreement_layout, 10);
    sViewsWithIds.put(R.id.version_text, 11);
    sViewsWithIds.put(R.id.wallet_design_layout, 12);
    sViewsWithIds.put(R.id.wallet_fees_layout, 13);
    sViewsWithIds.put(R.id.website_text, 14);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the array size: the root at slot 0 plus the fourteen views with ids. It must exceed
    // the largest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (QuanolioTitleView) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[14]
    );
    // Slot 0 holds the root LinearLayout, and setTag(null) then clears the tag that mapBindings
    // used to recognise it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks the binding dirty and schedules a pass. It comes last so that every field is already
    // set.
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
