/*
 * Fills LayoutEmptyBinding from an inflated tree. The id table assigns sixteen ids to indices 1 to
 * 16, and mapBindings collects those views, plus a LinearLayout at index 0, into a seventeen-slot
 * array. The second constructor casts each slot into the parent's fields in order. A dirty-flag
 * word guarded by the instance lock is the only changing state.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;

public class LayoutEmptyBindingImpl extends LayoutEmptyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.a, 1);
    sViewsWithIds.put(R.id.empty, 2);
    sViewsWithIds.put(R.id.empty_container, 3);
    sViewsWithIds.put(R.id.empty_hint, 4);
    sViewsWithIds.put(R.id.empty_icon, 5);
    sViewsWithIds.put(R.id.empty_image, 6);
    sViewsWithIds.put(R.id.empty_layout, 7);
    sViewsWithIds.put(R.id.empty_message, 8);
    sViewsWithIds.put(R.id.empty_root, 9);
    sViewsWithIds.put(R.id.empty_text, 10);
    sViewsWithIds.put(R.id.empty_view, 11);
    sViewsWithIds.put(R.id.ll_empty, 12);
    sViewsWithIds.put(R.id.tip, 13);
    sViewsWithIds.put(R.id.tv_alert, 14);
    sViewsWithIds.put(R.id.tv_empty, 15);
    // Index 16 is the largest, so mapBindings below is given 17 slots; a new id needs both a new
    // entry here and a larger count.
    sViewsWithIds.put(R.id.tv_empty_message, 16);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public LayoutEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public LayoutEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts run in index order and must match the parent's parameter types. Slot 11 is cast
    // only to View, and the other slots to TextView, LinearLayout, AppCompatImageView or
    // ImageView.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (View) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after setRootTag, so the first scheduled pass runs with every field and tag set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind defers the work; hasPendingBindings stays true until executeBindings clears
    // the flag.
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
    // Returns false because the local field count passed to super is 0, so no field is watched.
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
