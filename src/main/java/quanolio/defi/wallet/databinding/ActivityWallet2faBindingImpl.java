/*
 * Turns an inflated view tree into an ActivityWallet2faBinding. The static table gives each of
 * nineteen view ids a slot from 1 to 19, mapBindings walks the tree once and fills a twenty-slot
 * array, and the constructor casts each slot to the type the base class expects. Slot 0 is the
 * root LinearLayout, kept in mboundView0. With no variables, the dirty flag only marks whether one
 * pending rebind has run, and executeBindings never writes to a view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityWallet2faBindingImpl extends ActivityWallet2faBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the sorted id names, and the label ids sort as text: label_text10 sits at slot
    // 5, between label_text1 at 4 and label_text2 at 6, which matches the base constructor's
    // parameter order.
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.first_icon, 2);
    sViewsWithIds.put(R.id.fourth_icon, 3);
    sViewsWithIds.put(R.id.label_text1, 4);
    sViewsWithIds.put(R.id.label_text10, 5);
    sViewsWithIds.put(R.id.label_text2, 6);
    sViewsWithIds.put(R.id.label_text3, 7);
    sViewsWithIds.put(R.id.label_text4, 8);
    sViewsWithIds.put(R.id.label_text5, 9);
    sViewsWithIds.put(R.id.label_text6, 10);
    sViewsWithIds.put(R.id.label_text7, 11);
    sViewsWithIds.put(R.id.label_text8, 12);
    sViewsWithIds.put(R.id.label_text9, 13);
    sViewsWithIds.put(R.id.seventh_icon, 14);
    sViewsWithIds.put(R.id.step_layout_one, 15);
    sViewsWithIds.put(R.id.step_layout_three, 16);
    sViewsWithIds.put(R.id.step_layout_two, 17);
    sViewsWithIds.put(R.id.tenth_icon, 18);
    sViewsWithIds.put(R.id.title_view, 19);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityWallet2faBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is one slot per table entry plus slot 0 for the root; if an entry is added above without
    // raising this count, its slot index falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public ActivityWallet2faBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class declared in the layout or construction fails with a
    // ClassCastException; slot 3 is cast to ImageView while slots 2, 14 and 18 are cast to
    // AppCompatImageView.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (AppCompatImageView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (AppCompatImageView) bindings[18]
        , (QuanolioTitleView) bindings[19]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with bit 0 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A long write is not atomic in Java, so the flag is set under the same lock that
      // hasPendingBindings and executeBindings take.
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
