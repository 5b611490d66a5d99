/*
 * Binds the token row. Ten view ids map to slots 1 to 10, and mapBindings walks the layout into an
 * eleven-slot array. The second constructor casts each slot to the type of the matching superclass
 * parameter, then keeps the root LinearLayout from slot 0. Once built, only the dirty flag
 * changes: invalidateAll raises it and schedules a pass, and executeBindings clears it without
 * updating any view.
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
import quanolio.defi.wallet.views.CircleImageView;

public class ItemTokenSingleBindingImpl extends ItemTokenSingleBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.amount_text, 1);
    sViewsWithIds.put(R.id.extra_icon_one, 2);
    sViewsWithIds.put(R.id.extra_icon_two, 3);
    sViewsWithIds.put(R.id.first_token_icon, 4);
    sViewsWithIds.put(R.id.second_token_icon, 5);
    sViewsWithIds.put(R.id.single_token_icon, 6);
    sViewsWithIds.put(R.id.subtitle_text, 7);
    // title_text is slot 8, so bindings[8] is passed as titleText; the next slot, token_icon, is
    // cast to ImageView rather than AppCompatImageView.
    sViewsWithIds.put(R.id.title_text, 8);
    sViewsWithIds.put(R.id.token_icon, 9);
    sViewsWithIds.put(R.id.value_text, 10);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ItemTokenSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 11 covers slot 0 for the root plus the ten mapped slots; it has to grow with any
    // new entry in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ItemTokenSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (CircleImageView) bindings[4]
        , (CircleImageView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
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
    // Every variable id is reported as set and nothing is stored, because this binding declares no
    // variables to receive it.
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
