/*
 * Connects the thirty-one named views of the transactions dialog to the fields of
 * DialogTransactionsBinding. The public constructor asks mapBindings for a 32-slot array, using
 * the id-to-slot table in the static block. The second constructor casts slots 1 to 31 into the
 * superclass fields, keeps slot 0 as the root, and then marks everything dirty. The layout
 * declares no variables or observable fields, so each rebind only resets the dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class DialogTransactionsBindingImpl extends DialogTransactionsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must equal the bindings[] indices in the constructor. For example,
    // R.id.price_text maps to slot 18, and bindings[18] is cast to FontTextView to become
    // priceText. Shifting one entry without the matching cast breaks construction or binds the
    // wrong view.
    sViewsWithIds.put(R.id.action_layout, 1);
    sViewsWithIds.put(R.id.buy_text, 2);
    sViewsWithIds.put(R.id.cancel_button, 3);
    sViewsWithIds.put(R.id.cancel_text, 4);
    sViewsWithIds.put(R.id.date_text, 5);
    sViewsWithIds.put(R.id.detail_layout, 6);
    sViewsWithIds.put(R.id.extra_label, 7);
    sViewsWithIds.put(R.id.extra_layout, 8);
    sViewsWithIds.put(R.id.extra_note, 9);
    sViewsWithIds.put(R.id.extra_value, 10);
    sViewsWithIds.put(R.id.fee_label, 11);
    sViewsWithIds.put(R.id.fee_layout, 12);
    sViewsWithIds.put(R.id.fee_text, 13);
    sViewsWithIds.put(R.id.hash_text, 14);
    sViewsWithIds.put(R.id.icon_image, 15);
    sViewsWithIds.put(R.id.loading_view, 16);
    sViewsWithIds.put(R.id.price_layout, 17);
    sViewsWithIds.put(R.id.price_text, 18);
    sViewsWithIds.put(R.id.sell_text, 19);
    sViewsWithIds.put(R.id.speed_up_button, 20);
    sViewsWithIds.put(R.id.status_text, 21);
    sViewsWithIds.put(R.id.title_bar, 22);
    sViewsWithIds.put(R.id.title_text, 23);
    sViewsWithIds.put(R.id.top_text, 24);
    sViewsWithIds.put(R.id.trade_layout, 25);
    sViewsWithIds.put(R.id.transfer_label, 26);
    sViewsWithIds.put(R.id.transfer_layout, 27);
    sViewsWithIds.put(R.id.transfer_value, 28);
    sViewsWithIds.put(R.id.tx_id_layout, 29);
    sViewsWithIds.put(R.id.tx_id_text, 30);
    sViewsWithIds.put(R.id.user_op_hash_layout, 31);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 32 is slot 0 for the root plus the 31 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  public DialogTransactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields are passed, followed by slots 1 to 31 in exactly the superclass's
    // parameter order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (RelativeLayout) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (AppCompatImageView) bindings[15]
        , (View) bindings[16]
        , (LinearLayout) bindings[17]
        , (FontTextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (QuanolioTitleView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (LinearLayout) bindings[25]
        , (TextView) bindings[26]
        , (LinearLayout) bindings[27]
        , (TextView) bindings[28]
        , (LinearLayout) bindings[29]
        , (TextView) bindings[30]
        , (LinearLayout) bindings[31]
    );
    // Slot 0 is the root LinearLayout. Clearing its tag after mapping and calling setRootTag
    // leaves this binding attached to the root view.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Running after the field initializer has set every bit, this call replaces the dirty value
    // with a single bit and schedules the first rebind.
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
    // The method reports true whenever any dirty bit remains set. It only becomes false after
    // executeBindings has run.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist in this layout, so every id is accepted and the value is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields, no field change ever calls for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to apply, so executing the bindings only resets the dirty flag. The
    // lock matches the one taken in invalidateAll and hasPendingBindings.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
