/*
 * Concrete binding for a layout with a SwitchButton, several text views and a QuanolioTitleView.
 * Nine view ids map to slots 1 to 9, slot 0 is the root LinearLayout, and the constructor casts
 * the slots into the parent's fields in the parent's parameter order. With no variables and no
 * observable fields, the dirty flags only record whether a rebind was requested, and
 * executeBindings just clears them.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivitySmartContractBindingImpl extends ActivitySmartContractBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view ids mapped to their binding indexes
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299522, 1);
    sViewsWithIds.put(2131296812, 2);
    sViewsWithIds.put(2131298700, 3);
    sViewsWithIds.put(2131298697, 4);
    sViewsWithIds.put(2131298698, 5);
    sViewsWithIds.put(2131298699, 6);
    sViewsWithIds.put(2131298119, 7);
    sViewsWithIds.put(2131298113, 8);
    sViewsWithIds.put(2131296811, 9);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivitySmartContractBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root at 0 and the nine ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ActivitySmartContractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here follows ActivitySmartContractBinding's constructor, not the slot numbers, so
    // slot 9 is passed first. A type mismatch in this list throws ClassCastException, while a
    // same-type mix-up silently puts the wrong view in a field.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[9]
        , (RelativeLayout) bindings[2]
        , (View) bindings[8]
        , (SwitchButton) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (QuanolioTitleView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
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
    // Only the flags change; no view value is set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
