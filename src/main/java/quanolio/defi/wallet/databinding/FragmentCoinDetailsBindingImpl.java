/*
 * Finds the fourteen views of a scrolling layout in one pass, hands them to the abstract parent
 * and keeps a dirty flag for the framework's rebind scheduling. The root NestedScrollView stays
 * here as mboundView0, while the other views live in parent fields. No variables or observed
 * fields exist, so executeBindings writes nothing and only clears the flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;

public class FragmentCoinDetailsBindingImpl extends FragmentCoinDetailsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each key is a view id read by mapBindings, and each value is the slot that view lands in;
    // slots run from 1 to 14 without gaps.
    sViewsWithIds.put(2131296938, 1);
    sViewsWithIds.put(2131299146, 2);
    sViewsWithIds.put(2131299175, 3);
    sViewsWithIds.put(2131299165, 4);
    sViewsWithIds.put(2131298304, 5);
    sViewsWithIds.put(2131298291, 6);
    sViewsWithIds.put(2131298927, 7);
    sViewsWithIds.put(2131298909, 8);
    sViewsWithIds.put(2131298272, 9);
    sViewsWithIds.put(2131298257, 10);
    sViewsWithIds.put(2131299345, 11);
    sViewsWithIds.put(2131299344, 12);
    sViewsWithIds.put(2131298686, 13);
    sViewsWithIds.put(2131298685, 14);
  }

  @NonNull
  public final NestedScrollView mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentCoinDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fifteen slots: the root at 0 and the fourteen mapped views at 1 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public FragmentCoinDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the parent's parameters: slot 10 becomes nameText, slot 9
    // becomes symbolText and slot 2 becomes contractText, so the id map order and the field order
    // differ.
    super(bindingComponent, root, 0, (CircleImageView) bindings[1], (FontTextView) bindings[10], (TextView) bindings[9], (FontTextView) bindings[6], (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[13], (FontTextView) bindings[8], (TextView) bindings[7], (FontTextView) bindings[2], (FontTextView) bindings[4], (TextView) bindings[3], (FontTextView) bindings[12], (TextView) bindings[11]);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind after all fields are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
