/*
 * Binds a four-slot layout with no variables or observed fields. mapBindings collects the root and
 * three id-mapped views, and the constructor casts them into the tab, title and pager fields and
 * keeps the root LinearLayout itself. A single dirty flag, set by invalidateAll and cleared by
 * executeBindings, is the only state that changes later.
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

import com.flyco.tablayout.SlidingTabLayout;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActRedPacketNftClaimBindingImpl extends ActRedPacketNftClaimBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  /**
   * Holds the root view from slot 0, kept here because the parent class has no field for it.
   */
  @NonNull
  public final LinearLayout mboundView0;

  // view ids mapped to their index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299522, 1);
    sViewsWithIds.put(2131298131, 2);
    sViewsWithIds.put(2131299606, 3);
  }

  public ActRedPacketNftClaimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 plus the three table entries at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ActRedPacketNftClaimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes to tabLayout, slot 1 to titleView and slot 3 to viewPager, matching the static
    // table. With 0 observed fields, onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
            ,(SlidingTabLayout) bindings[2]
            ,(QuanolioTitleView) bindings[1]
            ,(ViewPager) bindings[3]
    );
    mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's mapping tag and registers this binding on the root view.
    mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 and requests a rebind, so a new binding reports pending work until
    // it is executed.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so executing only resets the flag under the lock
      // that hasPendingBindings also takes.
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
