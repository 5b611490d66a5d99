/*
 * Binds the DEX market row. A static table assigns fourteen view ids to slots 1 to 14, and
 * mapBindings walks the layout into a fifteen-slot array. The second constructor casts each slot
 * to the type its superclass parameter expects, then keeps the root LinearLayout from slot 0.
 * Afterwards the dirty flag is the only state: invalidateAll sets it, and executeBindings clears
 * it without writing to any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontTextView;

public class ItemDexList2BindingImpl extends ItemDexList2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here must line up with the cast list in the constructor. For example,
    // R.id.change_text goes to slot 3, which is cast to FontTextView and passed as changeText. A
    // slot cast to a type its view does not have throws ClassCastException when the binding is
    // built.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.amount_text, 1);
    sViewsWithIds.put(R.id.base_symbol_text, 2);
    sViewsWithIds.put(R.id.change_text, 3);
    sViewsWithIds.put(R.id.first_icon, 4);
    sViewsWithIds.put(R.id.first_icon_image, 5);
    sViewsWithIds.put(R.id.legal_price_text, 6);
    sViewsWithIds.put(R.id.name_text, 7);
    sViewsWithIds.put(R.id.price_text, 8);
    sViewsWithIds.put(R.id.quote_symbol_text, 9);
    sViewsWithIds.put(R.id.second_icon, 10);
    sViewsWithIds.put(R.id.second_icon_image, 11);
    sViewsWithIds.put(R.id.tag_image, 12);
    sViewsWithIds.put(R.id.third_icon, 13);
    sViewsWithIds.put(R.id.volume_text, 14);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ItemDexList2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 15 gives room for slot 0 plus the fourteen mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ItemDexList2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (FontTextView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (FontTextView) bindings[8]
        , (TextView) bindings[9]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[13]
        , (TextView) bindings[14]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the plain tag that mapBindings used to find the root; setRootTag then attaches this
    // binding under a keyed tag.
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
