/*
 * Concrete binding for a layout with a LineChart, a progress bar and several text views, plus an
 * included token-icon layout held as a nested LayoutTokenIconLpBinding. Slot 0 is the root
 * FrameLayout, slot 1 the chart container, slot 2 the included binding, and slots 3 to 14 the
 * views in the id table. The included binding is the only observed field, and its field-0 changes
 * set flag 0x1. Invalidate, pending-check, lifecycle and execute calls are each forwarded to it,
 * so both layouts refresh together.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.views.FontTextView;

public class ActivityStopLimitChartBindingImpl extends ActivityStopLimitChartBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // 15 slots, the same count handed to mapBindings: root, container and include, then twelve
    // ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // The include sits inside slot 1, and its binding lands in slot 2, which the constructor casts
    // to LayoutTokenIconLpBinding.
    sIncludes.setIncludes(1, 
            new String[] {"layout_token_icon_lp"},
            new int[] {2},
            new int[] {2131493567});
    // view ids mapped to their binding indexes
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297883, 3);
    sViewsWithIds.put(2131298407, 4);
    sViewsWithIds.put(2131298408, 5);
    sViewsWithIds.put(2131296890, 6);
    sViewsWithIds.put(2131298406, 7);
    sViewsWithIds.put(2131298403, 8);
    sViewsWithIds.put(2131298404, 9);
    sViewsWithIds.put(2131298409, 10);
    sViewsWithIds.put(2131298405, 11);
    sViewsWithIds.put(2131297746, 12);
    sViewsWithIds.put(2131298828, 13);
    sViewsWithIds.put(2131296555, 14);
  }
  // views
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final LinearLayout chartContainer;

  public ActivityStopLimitChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public ActivityStopLimitChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the count of observed fields, matching the single case in onFieldChange.
    super(bindingComponent, root, 1
        , (LineChart) bindings[14]
        , (AppCompatImageView) bindings[6]
        , (LayoutTokenIconLpBinding) bindings[2]
        , (ProgressBar) bindings[12]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (FontTextView) bindings[7]
        , (FontTextView) bindings[4]
        , (FontTextView) bindings[5]
        , (TextView) bindings[10]
        , (TextView) bindings[13]
        );
    // tokenIcon is set by the super call above, so it can only be linked as a child binding after
    // that call.
    setContainedBinding(this.tokenIcon);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.chartContainer = (LinearLayout) bindings[1];
    this.chartContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment replaces a pending 0x1; executeBindings clears every bit and runs the
        // child either way.
        mDirtyFlags = 0x2L;
    }
    tokenIcon.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The child is asked only after this binding's own flags are found to be zero, outside this
    // binding's lock.
    if (tokenIcon.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    tokenIcon.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTokenIcon((LayoutTokenIconLpBinding) object, fieldId);
    }
    return false;
  }
  /**
   * For example, fieldId 0 turns flags of 0x0 into 0x1 and returns true. Any other fieldId returns
   * false and leaves the flags untouched.
   */
  public final boolean onChangeTokenIcon(LayoutTokenIconLpBinding TokenIcon, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The only work done here: the included token-icon binding runs its pending bindings, and no
    // view of this layout gets a value.
    executeBindingsOn(tokenIcon);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tokenIcon
      flag 1 (0x2L): null
    flag mapping end*/
}
