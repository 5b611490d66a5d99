/*
 * Concrete binding for a layout whose root LinearLayout contains the 36 views of the base class,
 * each found by id. The static table gives every id a slot from 1 to 36 in alphabetical order,
 * mapBindings fills a 37-slot array, and the constructor casts slots 1 to 36 in that same order
 * into the base-class parameters while keeping slot 0 as the root. There are no variables or
 * observed fields, so invalidateAll sets one dirty bit and requests a pass whose executeBindings
 * only clears it.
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

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.SwapLoadingView;

public class FragmentCexSwapBindingImpl extends FragmentCexSwapBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each slot number is also an index into the constructor's bindings array: R.id.price_text
    // maps to 20, slot 20 is cast to FontTextView, and it arrives as the base parameter priceText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.balance_text, 1);
    sViewsWithIds.put(R.id.buy_input, 2);
    sViewsWithIds.put(R.id.buy_input_layout, 3);
    sViewsWithIds.put(R.id.buy_token_icon, 4);
    sViewsWithIds.put(R.id.buy_token_selector, 5);
    sViewsWithIds.put(R.id.buy_token_text, 6);
    sViewsWithIds.put(R.id.content_layout, 7);
    sViewsWithIds.put(R.id.fee_label, 8);
    sViewsWithIds.put(R.id.fee_tip_icon, 9);
    sViewsWithIds.put(R.id.fee_value_text, 10);
    sViewsWithIds.put(R.id.info_button, 11);
    sViewsWithIds.put(R.id.max_amount_text, 12);
    sViewsWithIds.put(R.id.max_button, 13);
    sViewsWithIds.put(R.id.max_label, 14);
    sViewsWithIds.put(R.id.max_tip_icon, 15);
    sViewsWithIds.put(R.id.min_label, 16);
    sViewsWithIds.put(R.id.min_tip_icon, 17);
    sViewsWithIds.put(R.id.price_label, 18);
    sViewsWithIds.put(R.id.price_switch_icon, 19);
    sViewsWithIds.put(R.id.price_text, 20);
    sViewsWithIds.put(R.id.price_tip_icon, 21);
    sViewsWithIds.put(R.id.receive_value_text, 22);
    sViewsWithIds.put(R.id.records_button, 23);
    // refresh_view at 24 and swap_loading_view at 33 are the two SwapLoadingView slots; exchanging
    // these numbers would pass both casts and silently swap the fields.
    sViewsWithIds.put(R.id.refresh_view, 24);
    sViewsWithIds.put(R.id.sell_input, 25);
    sViewsWithIds.put(R.id.sell_input_layout, 26);
    sViewsWithIds.put(R.id.sell_token_icon, 27);
    sViewsWithIds.put(R.id.sell_token_selector, 28);
    sViewsWithIds.put(R.id.sell_token_text, 29);
    sViewsWithIds.put(R.id.slippage_text, 30);
    sViewsWithIds.put(R.id.swap_button, 31);
    sViewsWithIds.put(R.id.swap_button_text, 32);
    sViewsWithIds.put(R.id.swap_loading_view, 33);
    sViewsWithIds.put(R.id.swap_type_layout, 34);
    sViewsWithIds.put(R.id.swap_type_text, 35);
    sViewsWithIds.put(R.id.switch_button, 36);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentCexSwapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 37 slots: index 0 for the root plus ids 1 to 36; adding an id needs a new slot above, a
    // larger count here, and a matching cast and base-class parameter in the same position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }

  public FragmentCexSwapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing observable is registered, so onFieldChange never has a field to
    // report.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (EditText) bindings[2]
        , (LinearLayout) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (AppCompatImageView) bindings[15]
        , (TextView) bindings[16]
        , (AppCompatImageView) bindings[17]
        , (TextView) bindings[18]
        , (AppCompatImageView) bindings[19]
        , (FontTextView) bindings[20]
        , (AppCompatImageView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (SwapLoadingView) bindings[24]
        , (EditText) bindings[25]
        , (LinearLayout) bindings[26]
        , (AppCompatImageView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (LinearLayout) bindings[31]
        , (TextView) bindings[32]
        , (SwapLoadingView) bindings[33]
        , (LinearLayout) bindings[34]
        , (TextView) bindings[35]
        , (SwitchButton) bindings[36]
    );
    // Slot 0 is the root itself; it is kept here rather than passed to the base class, which
    // receives only slots 1 to 36.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding as the root's tag once the root's layout tag has been cleared.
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
    // Claims success for any variable id while keeping nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flags under the lock that invalidateAll also takes; no view changes in this
    // pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
