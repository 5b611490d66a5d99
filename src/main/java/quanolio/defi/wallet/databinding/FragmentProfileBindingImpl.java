/*
 * Concrete binding for the nine-view profile layout. mapBindings uses the id table to put each
 * view in slots 1 to 9 of a 10-slot array, and slot 0 holds the root LinearLayout. The constructor
 * casts the slots in order and hands them to the superclass. Nothing is bound to data, so
 * executeBindings only clears the pending flag.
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
import quanolio.defi.wallet.utils.RowItem;
import quanolio.defi.wallet.views.CircleImageView;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the superclass parameter order. The setting ids are alphabetical by name
    // (five, four, one, seven, six, three, two), not in numeric order.
    sViewsWithIds.put(R.id.avatar_image, 1);
    sViewsWithIds.put(R.id.setting_five, 2);
    sViewsWithIds.put(R.id.setting_four, 3);
    sViewsWithIds.put(R.id.setting_one, 4);
    sViewsWithIds.put(R.id.setting_seven, 5);
    sViewsWithIds.put(R.id.setting_six, 6);
    sViewsWithIds.put(R.id.setting_three, 7);
    sViewsWithIds.put(R.id.setting_two, 8);
    sViewsWithIds.put(R.id.top_layout, 9);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the root slot plus nine id slots, the highest index being 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2, 4 and 6 must be RowItem views in the layout, and the other slots the types shown.
    // Otherwise the cast throws ClassCastException during construction.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (RowItem) bindings[2]
        , (TextView) bindings[3]
        , (RowItem) bindings[4]
        , (TextView) bindings[5]
        , (RowItem) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[9]
    );
    // The root LinearLayout is separate from topLayout in slot 9, so the binding holds two
    // LinearLayout references.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets a single pending bit over the all-ones value left by the field initializer and
    // schedules a rebind.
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
    // The layout declares no variables, so true is returned for every id and the value is not
    // kept.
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
      // Clearing the flags finishes the rebind. Avatar and row contents come only from code that
      // uses the fields.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
