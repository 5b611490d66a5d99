/*
 * Builds the concrete binding for that nineteen-view layout. A static table pairs each view id
 * with a slot from 1 to 19, mapBindings walks the inflated tree into a twenty-slot array with the
 * root LinearLayout in slot 0, and the constructor casts each slot to the type the parent class
 * expects. No variables or expressions are bound, so the dirty flag only records that a rebind is
 * pending, and executeBindings just clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.R;

public class FragmentWalletCreateChooseLayerBindingImpl extends FragmentWalletCreateChooseLayerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Null because this layout embeds no other binding layout, so mapBindings has no nested
    // binding to create.
    sIncludes = null;
    // Each slot number must match the cast at the same index in the three-argument constructor;
    // for example R.id.view_pager maps to 18, so bindings[18] is cast to ViewPager and stored in
    // viewPager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.continue_button, 1);
    sViewsWithIds.put(R.id.dex_gas_fee, 2);
    sViewsWithIds.put(R.id.fee_not_enough_view, 3);
    sViewsWithIds.put(R.id.first_tab_check, 4);
    sViewsWithIds.put(R.id.first_tab_description, 5);
    sViewsWithIds.put(R.id.first_tab_layout, 6);
    sViewsWithIds.put(R.id.first_tab_title, 7);
    sViewsWithIds.put(R.id.help_anchor, 8);
    sViewsWithIds.put(R.id.help_button, 9);
    sViewsWithIds.put(R.id.indicator_first, 10);
    sViewsWithIds.put(R.id.indicator_second, 11);
    sViewsWithIds.put(R.id.layer_tip, 12);
    sViewsWithIds.put(R.id.page_indicator, 13);
    sViewsWithIds.put(R.id.referral_code_input, 14);
    sViewsWithIds.put(R.id.second_tab_check, 15);
    sViewsWithIds.put(R.id.second_tab_layout, 16);
    sViewsWithIds.put(R.id.second_tab_space, 17);
    sViewsWithIds.put(R.id.view_pager, 18);
    sViewsWithIds.put(R.id.wallet_gas_fee, 19);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletCreateChooseLayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 20 is the nineteen id-mapped slots plus slot 0 for the root, so it must stay one
    // more than the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public FragmentWalletCreateChooseLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing observable is tracked; a cast throws
    // ClassCastException if the layout holds a view of a different type at that id.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (View) bindings[13]
        , (EditText) bindings[14]
        , (AppCompatImageView) bindings[15]
        , (LinearLayout) bindings[16]
        , (View) bindings[17]
        , (ViewPager) bindings[18]
        , (TextView) bindings[19]
    );
    // Slot 0 is dereferenced right away by setTag, so the root must have been mapped.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last so the first rebind is scheduled only after every field has been assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the one bit this binding uses, meaning everything is stale; it replaces the
      // all-ones value the field starts with.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings, and again after each
      // invalidateAll.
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
      // Only resets the flags; no view is touched because the layout declares no binding
      // expressions.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
