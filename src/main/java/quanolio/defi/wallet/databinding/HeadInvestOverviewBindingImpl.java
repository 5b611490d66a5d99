/*
 * Binds a layout with a root LinearLayout and seven id-mapped views. The id table gives each id a
 * slot from 1 to 7, and mapBindings fills an eight-slot array from the view tree. The constructor
 * casts each slot in order into the parent's fields. Nothing is data-bound, so the dirty flag only
 * marks a pending pass, and that pass clears the flag without touching any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.R;

public class HeadInvestOverviewBindingImpl extends HeadInvestOverviewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots must line up with the casts below. For example, list_view is slot 5 and is read as
    // bindings[5] into a RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clear_icon, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.empty_layout, 3);
    sViewsWithIds.put(R.id.filter_icon, 4);
    sViewsWithIds.put(R.id.list_view, 5);
    sViewsWithIds.put(R.id.search_input, 6);
    sViewsWithIds.put(R.id.sort_icon, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public HeadInvestOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root at 0 and the seven ids at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public HeadInvestOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (RecyclerView) bindings[5]
        , (EditText) bindings[6]
        , (AppCompatImageView) bindings[7]
    );
    // The root is kept in slot 0 and stored separately, since the parent has no field for it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root view so it can be retrieved from that view later.
    setRootTag(root);
    // Sets the flag to 0x1 and requests the first pass.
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
    // Any id returns true, and the value is not kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never asks for a rebind.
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
