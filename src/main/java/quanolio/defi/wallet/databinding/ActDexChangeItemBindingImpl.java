/*
 * Fills ActDexChangeItemBinding from an item layout whose root is a FrameLayout kept as
 * mboundView0, with contentLayout a separate child view. Five child ids map to slots 1 to 5 of a
 * six-slot array, which the constructor casts and passes up before tagging the root and marking
 * the binding dirty. After that only mDirtyFlags changes, under the object's lock.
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

import com.google.android.material.R;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActDexChangeItemBindingImpl extends ActDexChangeItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // contentLayout's id key is R.id.container from the Material library's R class; a view with
    // that id must exist in the inflated layout, or bindings[1] stays null.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(2131299527, 2);
    sViewsWithIds.put(2131299522, 3);
    sViewsWithIds.put(2131296890, 4);
    sViewsWithIds.put(2131296732, 5);
  }

  // views
  @NonNull
  public final FrameLayout mboundView0;

  public ActDexChangeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActDexChangeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1], keyed by R.id.container, becomes contentLayout, the first argument; bindings[2]
    // becomes bottomLayout, the last.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (FrameLayout) bindings[5]
        , (AppCompatImageView) bindings[4]
        , (QuanolioTitleView) bindings[3]
        , (RelativeLayout) bindings[2]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it inline, so
    // hasPendingBindings stays true until then.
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
