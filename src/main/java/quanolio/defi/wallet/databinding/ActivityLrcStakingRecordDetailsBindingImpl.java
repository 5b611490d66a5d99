/*
 * Builds the record details binding: mapBindings fills a twelve-slot array from the inflated tree
 * using the id-to-slot table. The array constructor casts slots 1 to 11 into the parent's fields
 * and slot 0 into the root. After setup the binding is dirty once, and executeBindings clears the
 * flag without touching any view.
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

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityLrcStakingRecordDetailsBindingImpl extends ActivityLrcStakingRecordDetailsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids are numbered in the same order as the parent's constructor parameters; for example,
    // hash_row is slot 4 and becomes the RelativeLayout hashRow.
    sViewsWithIds.put(R.id.address_text, 1);
    sViewsWithIds.put(R.id.amount_text, 2);
    sViewsWithIds.put(R.id.fee_text, 3);
    sViewsWithIds.put(R.id.hash_row, 4);
    sViewsWithIds.put(R.id.hash_text, 5);
    sViewsWithIds.put(R.id.remark_text, 6);
    sViewsWithIds.put(R.id.status_row, 7);
    sViewsWithIds.put(R.id.time_row, 8);
    sViewsWithIds.put(R.id.time_text, 9);
    sViewsWithIds.put(R.id.title_view, 10);
    sViewsWithIds.put(R.id.type_text, 11);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityLrcStakingRecordDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is eleven ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public ActivityLrcStakingRecordDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[9]
        , (QuanolioTitleView) bindings[10]
        , (FontTextView) bindings[11]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so requestRebind runs only after every field is assigned.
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
    // Returns true for any id and stores nothing.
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
      // After this, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
