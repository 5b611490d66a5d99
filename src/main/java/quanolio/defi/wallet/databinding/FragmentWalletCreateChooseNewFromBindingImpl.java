/*
 * Creates the concrete binding for that eight-view layout: sViewsWithIds gives each view id a slot
 * from 1 to 8, mapBindings fills a nine-slot array from the inflated tree, and the constructor
 * casts slots 1 to 8 into the parent's fields while keeping slot 0, the root LinearLayout, in
 * mboundView0. With no variables or expressions, the dirty flag only marks a pending rebind.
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

public class FragmentWalletCreateChooseNewFromBindingImpl extends FragmentWalletCreateChooseNewFromBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots here must line up with the casts in the three-argument constructor; R.id.fourth_image
    // maps to 4, so bindings[4] becomes fourthImage.
    sViewsWithIds.put(R.id.first_container, 1);
    sViewsWithIds.put(R.id.first_image, 2);
    sViewsWithIds.put(R.id.first_label, 3);
    sViewsWithIds.put(R.id.fourth_image, 4);
    sViewsWithIds.put(R.id.second_container, 5);
    sViewsWithIds.put(R.id.second_image, 6);
    sViewsWithIds.put(R.id.second_label, 7);
    sViewsWithIds.put(R.id.third_image, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletCreateChooseNewFromBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: eight mapped ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public FragmentWalletCreateChooseNewFromBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (TextView) bindings[7]
        , (AppCompatImageView) bindings[8]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after all fields are set so the scheduled rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the initial all-ones flags with the single stale bit.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reports true until executeBindings has cleared the flag.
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
      // Nothing is applied to views, so clearing the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
