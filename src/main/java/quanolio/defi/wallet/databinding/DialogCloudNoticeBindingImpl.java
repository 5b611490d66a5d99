/*
 * Fills a nine-slot view array from the dialog layout and passes slots 1 to 8 to the abstract
 * base, keeping slot 0 as the root LinearLayout. The id table decides which view lands in which
 * slot. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags, always under the
 * object's lock. No variables or observable fields exist, so a rebind only clears the flag.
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
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogCloudNoticeBindingImpl extends DialogCloudNoticeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each child id to its slot; for example, R.id.pager maps to 6, so bindings[6] is cast to
    // ViewPager and stored in pager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_layout, 1);
    sViewsWithIds.put(R.id.divider1, 2);
    sViewsWithIds.put(R.id.divider2, 3);
    sViewsWithIds.put(R.id.divider3, 4);
    sViewsWithIds.put(R.id.first_button, 5);
    sViewsWithIds.put(R.id.pager, 6);
    sViewsWithIds.put(R.id.second_button, 7);
    sViewsWithIds.put(R.id.title_view, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogCloudNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 is one more than the highest slot in the table, 8, plus room for the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public DialogCloudNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must agree with the view class in the layout, or the constructor throws before the
    // root is registered.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (ViewPager) bindings[6]
        , (TextView) bindings[7]
        , (QuanolioTitleView) bindings[8]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
