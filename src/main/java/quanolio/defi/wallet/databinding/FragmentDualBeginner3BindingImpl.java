/*
 * Concrete binding for a root LinearLayout with seven views found by id and no includes. The
 * constructor takes the eight-slot array from mapBindings, casts slots 1 to 7 into the base
 * fields, keeps slot 0 as mboundView0 and attaches itself to the root. There are no variables or
 * observed fields, so dirty tracking comes down to a single bit that invalidateAll sets and
 * executeBindings clears.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public class FragmentDualBeginner3BindingImpl extends FragmentDualBeginner3Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 7 follow the base constructor's parameter order. Changing a number here would
    // make the matching cast fail or hand a view to the wrong field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_text, 1);
    sViewsWithIds.put(R.id.avatar_image, 2);
    sViewsWithIds.put(R.id.name_text, 3);
    sViewsWithIds.put(R.id.refresh_layout, 4);
    sViewsWithIds.put(R.id.tab_layout, 5);
    sViewsWithIds.put(R.id.tag_text, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentDualBeginner3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FragmentDualBeginner3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts need each slot to hold the expected class, for example slot 4 a
    // SwipeRefreshLayout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (CircleImageView) bindings[2]
        , (TextView) bindings[3]
        , (SwipeRefreshLayout) bindings[4]
        , (SlidingTabFixLayout) bindings[5]
        , (TextView) bindings[6]
        , (ViewPager) bindings[7]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This call runs after the field initializer has set every bit. It leaves only 0x1 set and
    // requests the first bind.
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
    // Only the mask is reset, since no value reaches any view in this bind.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
