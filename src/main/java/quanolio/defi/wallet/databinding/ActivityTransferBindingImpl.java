/*
 * Fills ActivityTransferBinding from an inflated layout through a 15-slot array. sViewsWithIds
 * places ten ids at slot numbers between 1 and 13, and the constructor reads slots 1 to 5, 7, 8,
 * 10, 12 and 13. Some of those slots are handed to more than one field. No data is bound, so the
 * dirty-flag methods only schedule, report and clear a rebind that writes nothing.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityTransferBindingImpl extends ActivityTransferBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slots here are not consecutive: help_button sits at 7, layoutFrame at 8, linear_layout
    // at 10, title_bar at 12 and title_text at 13. The constructor's bindings indexes use these
    // same numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_max_guardians, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.first_text_view, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
    sViewsWithIds.put(R.id.fy_container, 5);
    sViewsWithIds.put(R.id.help_button, 7);
    sViewsWithIds.put(R.id.layoutFrame, 8);
    sViewsWithIds.put(R.id.linear_layout, 10);
    sViewsWithIds.put(R.id.title_bar, 12);
    sViewsWithIds.put(R.id.title_text, 13);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots span indexes 0 to 14; any index that no id maps to stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  // The four screens of this layout each set up their own title bar and title line; the layout holds one of each
  // (title_bar, title_text), handed out under every name, so a screen shows one bar.
  public ActivityTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 12 goes to headerView2, titleBar and titleView, and slot 13 goes to layoutTitle,
    // secondTextView and titleText. Each trio therefore refers to one object, and a change made
    // through any one of them is seen through the other two.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[3]
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[5]
        , (QuanolioTitleView) bindings[12]
        , (AppCompatImageView) bindings[7]
        , (FrameLayout) bindings[8]
        , (TextView) bindings[13]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[13]
        , (QuanolioTitleView) bindings[12]
        , (TextView) bindings[13]
        , (QuanolioTitleView) bindings[12]
    );
    // The root must be a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // mDirtyFlags becomes 0x1 and a rebind is requested.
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
    // Any id returns true, and nothing is stored.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field exists, so nothing here requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only the flag is reset; none of the fourteen fields is touched.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
