/*
 * Builds the concrete binding for the seven-view layout. The id table maps each view to slots 1 to
 * 7, mapBindings fills an eight-element array from the root with the root in slot 0, and the array
 * constructor casts each slot into the parent's fields. Without variables or observed fields, the
 * rebind cycle only toggles one dirty bit.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.ExpandableLabelView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityRpNftChooseTypeBindingImpl extends ActivityRpNftChooseTypeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slots follow the parent's parameter order. label_three takes slot 3 and label_two takes
    // slot 4, matching labelThree before labelTwo.
    sViewsWithIds.put(R.id.back_icon, 1);
    sViewsWithIds.put(R.id.label_one, 2);
    sViewsWithIds.put(R.id.label_three, 3);
    sViewsWithIds.put(R.id.label_two, 4);
    sViewsWithIds.put(R.id.share_icon, 5);
    sViewsWithIds.put(R.id.title_view, 6);
    sViewsWithIds.put(R.id.value_two, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityRpNftChooseTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 8 is the seven mapped views plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityRpNftChooseTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 to 4 must hold ExpandableLabelView instances and slot 7 a FontTextView, or the casts
    // throw.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (ExpandableLabelView) bindings[2]
        , (ExpandableLabelView) bindings[3]
        , (ExpandableLabelView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (QuanolioTitleView) bindings[6]
        , (FontTextView) bindings[7]
    );
    // The root in slot 0 must be a LinearLayout for this cast to succeed.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 1 in place of the all-ones start and requests the first pass.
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
    // Accepts any variableId and ignores the value, because the layout declares no variables.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flags finishes the pass without writing to any view.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
