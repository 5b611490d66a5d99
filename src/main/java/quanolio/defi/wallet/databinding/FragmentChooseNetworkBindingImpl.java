/*
 * Locates the views of one inflated layout, passes them to the abstract parent and keeps a single
 * dirty flag for the framework's rebind scheduling. Construction runs mapBindings, casts each
 * slot, tags the root with this binding and requests a first rebind. executeBindings then only
 * resets the flag, since nothing is bound to data.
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

import quanolio.defi.wallet.views.TitleView;

import org.linusu.R;

public class FragmentChooseNetworkBindingImpl extends FragmentChooseNetworkBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // R.id.title fills slot 1, which the constructor passes as titleView; the other keys fill
    // slots 2 to 5 in the same way.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(2131297499, 2);
    sViewsWithIds.put(2131299179, 3);
    sViewsWithIds.put(2131299136, 4);
    sViewsWithIds.put(2131297367, 5);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentChooseNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 for the root LinearLayout and 1 to 5 from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentChooseNetworkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go in superclass parameter order; for example, slot 5 becomes listContainer and slot 3
    // becomes nameText.
    super(bindingComponent, root, 0, (LinearLayout) bindings[5], (LinearLayout) bindings[2], (TitleView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
