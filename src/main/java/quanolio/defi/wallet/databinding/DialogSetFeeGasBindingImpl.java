/*
 * Connects a fee and gas dialog layout to typed view references. The first constructor has the
 * data binding library scan the root view into an 18-slot array, placing each view whose id is in
 * the static table at its listed index. The second constructor casts slots 1 to 17 to their view
 * types for the superclass and keeps slot 0 as the root LinearLayout. No variable or observed
 * field is handled, so the dirty-flag cycle is small: invalidateAll sets bit 0 and requests a
 * rebind, hasPendingBindings checks for any set bit, and executeBindings only clears the flags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TextViewLineBreakOk;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogSetFeeGasBindingImpl extends DialogSetFeeGasBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is left out because it always
    // holds the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.caption, 1);
    sViewsWithIds.put(R.id.confirm_button, 2);
    sViewsWithIds.put(R.id.first_panel, 3);
    sViewsWithIds.put(R.id.first_row, 4);
    sViewsWithIds.put(R.id.fourth_row, 5);
    sViewsWithIds.put(R.id.gas_seek_bar, 6);
    sViewsWithIds.put(R.id.hint, 7);
    sViewsWithIds.put(R.id.icon_end, 8);
    sViewsWithIds.put(R.id.icon_start, 9);
    sViewsWithIds.put(R.id.label_first, 10);
    sViewsWithIds.put(R.id.label_second, 11);
    sViewsWithIds.put(R.id.second_panel, 12);
    sViewsWithIds.put(R.id.summary, 13);
    sViewsWithIds.put(R.id.third_row, 14);
    sViewsWithIds.put(R.id.title_view, 15);
    sViewsWithIds.put(R.id.value_first, 16);
    sViewsWithIds.put(R.id.value_second, 17);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogSetFeeGasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 18 is one root slot plus the 17 ids in the table, so the highest index used, 17,
    // still fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public DialogSetFeeGasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing here is observed; slots are passed in index order
    // 1 to 17, and a cast throws ClassCastException if the layout supplies a different view type.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ButtonConfirm) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (SeekBar) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[13]
        , (LinearLayout) bindings[14]
        , (QuanolioTitleView) bindings[15]
        , (TextViewLineBreakOk) bindings[16]
        , (TextViewLineBreakOk) bindings[17]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the plain tag of the slot 0 view once mapping is done; setRootTag then attaches this
    // binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces rather than merges the flags, so the all-ones start value becomes just bit 0.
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
      // Clearing the flags is the whole rebind, since no view here takes a bound value.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
