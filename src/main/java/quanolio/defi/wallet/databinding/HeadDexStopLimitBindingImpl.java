/*
 * Builds the order-entry header binding by mapping 23 identified child views of a root linear
 * layout into slots and casting each slot into its parent field. After construction the dirty flag
 * is at bit 0 and a pass is scheduled. That pass only resets the flag because no values are bound,
 * and nothing but invalidateAll sets the flag again.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public class HeadDexStopLimitBindingImpl extends HeadDexStopLimitBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 23 in this order, and the casts in the array constructor rely on the
    // same numbering.
    sViewsWithIds.put(R.id.all_orders_button, 1);
    sViewsWithIds.put(R.id.amount_input, 2);
    sViewsWithIds.put(R.id.amount_label, 3);
    sViewsWithIds.put(R.id.arrow_icon, 4);
    sViewsWithIds.put(R.id.balance_text, 5);
    sViewsWithIds.put(R.id.buy_indicator, 6);
    sViewsWithIds.put(R.id.buy_tab, 7);
    sViewsWithIds.put(R.id.header_layout, 8);
    sViewsWithIds.put(R.id.help_icon, 9);
    sViewsWithIds.put(R.id.last_price_text, 10);
    sViewsWithIds.put(R.id.limit_help_icon, 11);
    sViewsWithIds.put(R.id.limit_price_input, 12);
    sViewsWithIds.put(R.id.percent100_button, 13);
    sViewsWithIds.put(R.id.percent25_button, 14);
    sViewsWithIds.put(R.id.percent50_button, 15);
    sViewsWithIds.put(R.id.percent75_button, 16);
    sViewsWithIds.put(R.id.sell_indicator, 17);
    sViewsWithIds.put(R.id.sell_tab, 18);
    sViewsWithIds.put(R.id.stop_price_input, 19);
    sViewsWithIds.put(R.id.submit_button, 20);
    sViewsWithIds.put(R.id.title_text, 21);
    sViewsWithIds.put(R.id.total_input, 22);
    sViewsWithIds.put(R.id.total_label, 23);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public HeadDexStopLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty-four slots: the root plus 23 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  public HeadDexStopLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type declared in the layout. For example, slot 19 from
    // R.id.stop_price_input must be an EditText and slot 20 a RadiusTextView, or
    // ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (FontEditView) bindings[2]
        , (TextView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (FontTextView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (EditText) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (View) bindings[17]
        , (TextView) bindings[18]
        , (EditText) bindings[19]
        , (RadiusTextView) bindings[20]
        , (TextView) bindings[21]
        , (EditText) bindings[22]
        , (TextView) bindings[23]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag now that the root is held in slot 0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the initial dirty bit and requests the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the all-ones initial value with bit 0, the only flag this binding uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero flag counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id but stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Without watched fields, this method never marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resetting the flag is the whole pass, since no view receives a bound value.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
