/*
 * Fills ActDexChangeItem2Binding from an inflated item layout whose root RelativeLayout is itself
 * contentLayout, so there is no separate root field. Four child views are located by id into a
 * five-slot array, cast and passed up, after which the binding tags the root and marks itself
 * dirty. The only later work is clearing mDirtyFlags under the object's lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActDexChangeItem2BindingImpl extends ActDexChangeItem2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The id 2131299522 maps to slot 2 here and is cast to QuanolioTitleView, the same id that
    // supplies the title view in ActDappBindingImpl.
    sViewsWithIds.put(2131299527, 1);
    sViewsWithIds.put(2131299522, 2);
    sViewsWithIds.put(2131296890, 3);
    sViewsWithIds.put(2131296732, 4);
  }

  public ActDexChangeItem2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActDexChangeItem2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (FrameLayout) bindings[4]
        , (AppCompatImageView) bindings[3]
        , (QuanolioTitleView) bindings[2]
        , (RelativeLayout) bindings[1]
    );
    // Slot 0 is the root, so this clears the root's layout tag before setRootTag stores this
    // binding on it.
    this.contentLayout.setTag(null);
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
    // Nothing is stored; every variableId is reported as set.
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
