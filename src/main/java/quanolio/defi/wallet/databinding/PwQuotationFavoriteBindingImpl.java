/*
 * Binds the quotation-favourite popup layout, whose root LinearLayout holds eighteen id-mapped
 * views and no expressions. mapBindings fills nineteen slots with the root at 0, and the
 * constructor casts slots 1 to 18 to TextView or LinearLayout and passes them positionally to the
 * base class. It then untags the root, registers this binding and sets one dirty bit, which
 * executeBindings clears without changing any view.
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

import quanolio.defi.wallet.R;

public class PwQuotationFavoriteBindingImpl extends PwQuotationFavoriteBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots are numbered in the order of the base constructor's parameters, so slot n becomes
    // parameter n after the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_favorite_button, 1);
    // Slots 2 and 15 are the two LinearLayouts; the constructor casts every other slot to
    // TextView, so these numbers and casts must change together.
    sViewsWithIds.put(R.id.background_layout, 2);
    sViewsWithIds.put(R.id.btn_add_favorite, 3);
    sViewsWithIds.put(R.id.btn_cancel, 4);
    sViewsWithIds.put(R.id.btn_delegate, 5);
    sViewsWithIds.put(R.id.btn_delete, 6);
    sViewsWithIds.put(R.id.btn_edit, 7);
    sViewsWithIds.put(R.id.btn_pin, 8);
    sViewsWithIds.put(R.id.btn_remove_favorite, 9);
    sViewsWithIds.put(R.id.check_button, 10);
    sViewsWithIds.put(R.id.delete_button, 11);
    sViewsWithIds.put(R.id.dismiss_button, 12);
    sViewsWithIds.put(R.id.edit_button, 13);
    sViewsWithIds.put(R.id.edit_favorite_button, 14);
    sViewsWithIds.put(R.id.favorite_layout, 15);
    sViewsWithIds.put(R.id.remove_favorite_button, 16);
    sViewsWithIds.put(R.id.reset_sort_button, 17);
    sViewsWithIds.put(R.id.to_top_button, 18);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public PwQuotationFavoriteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots: the root plus eighteen mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public PwQuotationFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 0 means no observable is tracked and onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag drops the mapping marker so the tag is free for other use.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit covers the layout, and requestRebind asks for executeBindings to run on a
      // later pass.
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
