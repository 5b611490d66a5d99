/*
 * Builds the binding for the tabbed products screen. mapBindings fills a six-slot array from the
 * inflated root, with the root LinearLayout in slot 0 and five ids from the table in slots 1 to 5;
 * the second constructor casts each slot and passes it to the parent. With no variables to bind,
 * the dirty flag only marks a pending rebind that executeBindings clears.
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

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public class FragmentDualProductsBindingImpl extends FragmentDualProductsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // view ids mapped to their index in the bindings array
  static {
    // No layouts are included, so every view comes from the id table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 becomes imageAvatar and slot 5 becomes pager, as the constructor's casts show; table
    // slots and cast indexes must change together.
    sViewsWithIds.put(2131296859, 1);
    sViewsWithIds.put(2131298909, 2);
    sViewsWithIds.put(2131298131, 3);
    sViewsWithIds.put(2131297772, 4);
    sViewsWithIds.put(2131299606, 5);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;
  // dirty flag
  public long mDirtyFlags = -1L;

  public FragmentDualProductsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots are the root plus the five table ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentDualProductsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0, since nothing here is observed.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (SwipeRefreshLayout) bindings[4]
        , (SlidingTabFixLayout) bindings[3]
        , (TextView) bindings[2]
        , (ViewPager) bindings[5]
        );
    // The root always comes from slot 0.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value signals a pending rebind, so one bit suffices.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole rebind, since no expressions exist.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
