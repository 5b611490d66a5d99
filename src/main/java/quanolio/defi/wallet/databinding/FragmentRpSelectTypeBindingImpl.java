/*
 * Creates the concrete binding for a LinearLayout root with six id-tagged children. The static
 * sViewsWithIds decides which mapBindings slot each child occupies. The constructor casts slots 1
 * to 6 into the parent's fields, including the SegmentTabLayout and the ViewPager. No binding
 * variables or observed fields exist, so the only moving part is mDirtyFlags, which invalidateAll
 * raises and executeBindings drops to 0.
 */
package quanolio.defi.wallet.databinding;

import com.flyco.tablayout.SegmentTabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public class FragmentRpSelectTypeBindingImpl extends FragmentRpSelectTypeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_next, 1);
    // R.id.tab_layout takes slot 2, which the constructor casts to SegmentTabLayout, so the view
    // with that id must be of that type.
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.tv_exclusive_tip, 3);
    sViewsWithIds.put(R.id.tv_tip, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentRpSelectTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots cover the root at index 0 and the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentRpSelectTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (SegmentTabLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ViewPager) bindings[6]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is reset so that setRootTag can attach this binding to it.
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
      // Any non-zero value counts as pending, whether it is the initial all-ones or the 0x1 from
      // invalidateAll.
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
