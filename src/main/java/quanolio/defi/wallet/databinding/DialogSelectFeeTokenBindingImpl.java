/*
 * Connects an inflated tree to DialogSelectFeeTokenBinding. mapBindings reads the 21 entries of
 * sViewsWithIds and returns a 22-slot array. The array constructor casts slots 1 to 21 in order
 * into the base constructor and keeps slot 0 as the root LinearLayout. invalidateAll and
 * requestRebind start the first pass, which only resets mDirtyFlags because there are no variables
 * or observed fields.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogSelectFeeTokenBindingImpl extends DialogSelectFeeTokenBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the alphabetical order of the ids; for example, first_divider gets 4 and
    // is cast to View, while text_one gets 15 and is cast to TextView.
    sViewsWithIds.put(R.id.confirm_button, 1);
    sViewsWithIds.put(R.id.fee_text, 2);
    sViewsWithIds.put(R.id.fifth_row, 3);
    sViewsWithIds.put(R.id.first_divider, 4);
    sViewsWithIds.put(R.id.first_row, 5);
    sViewsWithIds.put(R.id.first_text, 6);
    sViewsWithIds.put(R.id.fourth_row, 7);
    sViewsWithIds.put(R.id.icon_view, 8);
    sViewsWithIds.put(R.id.second_divider, 9);
    sViewsWithIds.put(R.id.second_row, 10);
    sViewsWithIds.put(R.id.second_text, 11);
    sViewsWithIds.put(R.id.seventh_row, 12);
    sViewsWithIds.put(R.id.sixth_row, 13);
    sViewsWithIds.put(R.id.text_five, 14);
    sViewsWithIds.put(R.id.text_one, 15);
    sViewsWithIds.put(R.id.text_seven, 16);
    sViewsWithIds.put(R.id.text_six, 17);
    sViewsWithIds.put(R.id.text_three, 18);
    sViewsWithIds.put(R.id.third_row, 19);
    sViewsWithIds.put(R.id.title_view, 20);
    sViewsWithIds.put(R.id.token_badge, 21);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogSelectFeeTokenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size is 22: the 21 id slots plus slot 0 for the root. The array must cover the highest
    // slot number, 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  public DialogSelectFeeTokenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ButtonConfirm) bindings[1]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[3]
        , (View) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (AppCompatImageView) bindings[8]
        , (View) bindings[9]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[11]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (LinearLayout) bindings[19]
        , (QuanolioTitleView) bindings[20]
        , (TextView) bindings[21]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the plain tag mapBindings used on the root; setRootTag then attaches this binding so
    // it can be found from the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This lock pairs with the one in executeBindings, so a reset there cannot interleave with
      // this write.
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
    // Any id, even one this layout never declares, gets true back, and nothing is stored.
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
