/*
 * Holds and tags the views of one screen: the constructor collects the root LinearLayout and five
 * id-mapped child views, passes the children to ActDappBinding, stores this binding on the root
 * and marks it dirty. No variables or observed fields are wired, so mDirtyFlags, read and written
 * under the object's lock, is the only state, and executeBindings just clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActDappBindingImpl extends ActDappBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each child view id to a slot in the bindings array; slot 0 is the root, which
    // mapBindings finds by its tag rather than by id. The id 2131299522 lands in bindings[1] and
    // becomes the QuanolioTitleView argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299522, 1);
    sViewsWithIds.put(2131299504, 2);
    sViewsWithIds.put(2131297097, 3);
    sViewsWithIds.put(2131298131, 4);
    sViewsWithIds.put(2131299606, 5);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActDappBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array length: the root plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActDappBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (SlidingTabLayout) bindings[4]
        , (RadiusRelativeLayout) bindings[2]
        , (QuanolioTitleView) bindings[1]
        , (ViewPager) bindings[5]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the all-ones start value becomes 0x1 and the first
    // executeBindings is scheduled.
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
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
