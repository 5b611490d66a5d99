/*
 * Builds ActivityTransferChooseTokenBinding from an inflated layout. mapBindings puts the root in
 * slot 0 and the seven ids in slots 1 to 7, and the second constructor casts those slots in order
 * into the base fields. No variable drives the views, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import android.widget.TextView;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityTransferChooseTokenBindingImpl extends ActivityTransferChooseTokenBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow the base argument order. For example, nft_indicator at 1 becomes
    // nftIndicator, and view_pager at 7 becomes viewPager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nft_indicator, 1);
    sViewsWithIds.put(R.id.nft_tab, 2);
    sViewsWithIds.put(R.id.tab_container, 3);
    sViewsWithIds.put(R.id.title_bar, 4);
    sViewsWithIds.put(R.id.token_indicator, 5);
    sViewsWithIds.put(R.id.token_tab, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityTransferChooseTokenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots hold the root plus seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityTransferChooseTokenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indicators are cast only to View, so any view class placed at those ids is accepted. The
    // ViewPager cast throws if the view at view_pager is of another class.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (QuanolioTitleView) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (ViewPager) bindings[7]
    );
    // The root must be a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This marks one pending rebind with mDirtyFlags set to 0x1.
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
    // Every id is reported as set, and the value is discarded.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no tracked fields, the result is always false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only the flag is reset; the tabs, indicators and pager are left as inflated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
