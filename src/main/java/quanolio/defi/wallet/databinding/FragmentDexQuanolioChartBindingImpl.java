/*
 * Resolves the chart layout's seven ids into an eight-slot array through one mapBindings pass. It
 * then casts slots 1 to 7, in the listed order, into the search and tab fields, and slot 0 into
 * the root LinearLayout. Tagging the root and calling invalidateAll come after the casts, so the
 * first rebind request sees a fully built object. No variables or observable fields exist;
 * mDirtyFlags is the only mutable state.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public class FragmentDexQuanolioChartBindingImpl extends FragmentDexQuanolioChartBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the bindings array; ids not listed here are not collected.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clear_button, 1);
    sViewsWithIds.put(R.id.search_input, 2);
    sViewsWithIds.put(R.id.search_layout, 3);
    sViewsWithIds.put(R.id.tab_container, 4);
    sViewsWithIds.put(R.id.tab_layout, 5);
    sViewsWithIds.put(R.id.top_layout, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentDexQuanolioChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is seven ids plus the root; for example, search_input maps to 2 and is read back as
    // bindings[2], an EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FragmentDexQuanolioChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (EditText) bindings[2]
        , (RelativeLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (SlidingTabFixLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (ViewPager) bindings[7]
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
    // No observable is registered, so there is never a field change to react to.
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
