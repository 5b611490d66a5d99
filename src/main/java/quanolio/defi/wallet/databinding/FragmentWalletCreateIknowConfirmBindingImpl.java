/*
 * Binds the confirmation layout whose fourteen id-bearing views the superclass exposes. The static
 * table maps each view id to a slot from 1 to 14, mapBindings fills a 15-slot array from the
 * inflated root, and the three-argument constructor casts slots 1–14 into the superclass fields in
 * parameter order. Slot 0 is kept as the root LinearLayout. No data is bound, so mDirtyFlags,
 * guarded by this object's monitor, is the only state: set to 0x1 by invalidateAll, tested by
 * hasPendingBindings, cleared by executeBindings.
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
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class FragmentWalletCreateIknowConfirmBindingImpl extends FragmentWalletCreateIknowConfirmBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slot numbers follow the superclass constructor's parameter order. For example,
    // R.id.title_bar is slot 10 because titleBar is the tenth view parameter, and the constructor
    // casts bindings[10] to QuanolioTitleView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_next, 1);
    sViewsWithIds.put(R.id.iv_check1, 2);
    sViewsWithIds.put(R.id.iv_check2, 3);
    sViewsWithIds.put(R.id.iv_check3, 4);
    sViewsWithIds.put(R.id.iv_check4, 5);
    sViewsWithIds.put(R.id.ll_item1, 6);
    sViewsWithIds.put(R.id.ll_item2, 7);
    sViewsWithIds.put(R.id.ll_item3, 8);
    sViewsWithIds.put(R.id.ll_item4, 9);
    sViewsWithIds.put(R.id.title_bar, 10);
    sViewsWithIds.put(R.id.tv_layer2_paragraph2, 11);
    sViewsWithIds.put(R.id.tv_paragraph1, 12);
    sViewsWithIds.put(R.id.tv_paragraph2, 13);
    sViewsWithIds.put(R.id.tv_title, 14);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletCreateIknowConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots: the root at index 0 plus the fourteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public FragmentWalletCreateIknowConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is tracked, which matches onFieldChange
    // returning false for every call.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[9]
        , (QuanolioTitleView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view for later lookup; the rebind request follows only after
    // mboundView0 is assigned.
    setRootTag(root);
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
