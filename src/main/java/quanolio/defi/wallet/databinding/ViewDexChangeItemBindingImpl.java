/*
 * Maps a layout with a root LinearLayout and ten id'd children into the base class's fields. A
 * static table gives each child id a slot from 1 to 10, mapBindings fills an eleven-slot array
 * from the inflated tree, and the array constructor casts each slot to its field type. The binding
 * declares no variables, so after construction marks it dirty and requests a rebind,
 * executeBindings just resets the flags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.R;

public class ViewDexChangeItemBindingImpl extends ViewDexChangeItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow this table: input_field, for instance, is slot 7 and is cast to EditText
    // as the seventh view argument.
    sViewsWithIds.put(R.id.bottom_divider, 1);
    sViewsWithIds.put(R.id.divider_view, 2);
    sViewsWithIds.put(R.id.first_list, 3);
    sViewsWithIds.put(R.id.first_panel, 4);
    sViewsWithIds.put(R.id.first_row, 5);
    sViewsWithIds.put(R.id.icon_image, 6);
    sViewsWithIds.put(R.id.input_field, 7);
    sViewsWithIds.put(R.id.second_list, 8);
    sViewsWithIds.put(R.id.second_panel, 9);
    sViewsWithIds.put(R.id.second_row, 10);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ViewDexChangeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven is root slot 0 plus the ten ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ViewDexChangeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4, 5, 9 and 10 are all LinearLayouts, so a misordered slot among them compiles and
    // casts fine but wires the wrong field.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (RecyclerView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (EditText) bindings[7]
        , (RecyclerView) bindings[8]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[10]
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
