/*
 * Finds the views of one screen plus one included layout, hands them to the abstract parent and
 * links the included binding as a child. After construction two dirty bits matter: invalidateAll
 * sets bit 1, and a change reported by the child sets bit 0. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the child, and this binding writes no
 * view values of its own.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.utils.SettingItem;

import org.linusu.R;

public class FragmentDappBindingImpl extends FragmentDappBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // The root view in slot 0 includes layout_empty, whose binding is stored in slot 1; this is
    // why slot 1 has no entry in sViewsWithIds.
    sIncludes.setIncludes(0, 
    new String[] {"layout_empty"},
    new int[] {1},
    new int[] {2131493550});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296856, 2);
    sViewsWithIds.put(2131296984, 3);
    sViewsWithIds.put(2131299179, 4);
    sViewsWithIds.put(2131297069, 5);
    sViewsWithIds.put(2131297070, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(2131297416, 8);
    sViewsWithIds.put(2131297444, 9);
    sViewsWithIds.put(2131298020, 10);
    sViewsWithIds.put(2131297442, 11);
    sViewsWithIds.put(2131297443, 12);
    sViewsWithIds.put(2131297414, 13);
    sViewsWithIds.put(2131297767, 14);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentDappBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public FragmentDappBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 covers the included binding, which is watched as local field 0;
    // slot 1 is cast to a binding type, not a view.
    super(bindingComponent, root, 1, (ImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (LayoutEmptyBinding) bindings[1], (LinearLayout) bindings[13], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (LinearLayout) bindings[12], (SettingItem) bindings[9], (RecyclerView) bindings[14], (NestedScrollView) bindings[7], (HorizontalScrollView) bindings[10], (TextView) bindings[4]);
    // Runs after super has assigned emptyLayout and registers it as a child, so its rebinds are
    // driven through this binding.
    this.setContainedBinding(this.emptyLayout);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks a full invalidation and is kept apart from bit 0, which onChangeEmptyLayout
        // sets; the child is then invalidated too.
        mDirtyFlags = 0x2L;
    }
    emptyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A clean parent still reports pending while the child has work.
    if (emptyLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the included layout observes with it.
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Only local field 0, the included layout, is watched; any other id returns false.
        case 0 :
            return onChangeEmptyLayout((LayoutEmptyBinding) object, fieldId);
    }
    return false;
  }

  // fieldId 0 marks a change of the whole included layout
  private boolean onChangeEmptyLayout(LayoutEmptyBinding EmptyLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the included layout's pending bindings after this binding's own flags are reset.
    executeBindingsOn(emptyLayout);
  }
}
