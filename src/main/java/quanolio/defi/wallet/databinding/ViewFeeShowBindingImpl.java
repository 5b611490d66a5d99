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
import quanolio.defi.wallet.views.FontTextView;

public class ViewFeeShowBindingImpl extends ViewFeeShowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrow_icon, 1);
    sViewsWithIds.put(R.id.content_view, 2);
    sViewsWithIds.put(R.id.edit_button, 3);
    sViewsWithIds.put(R.id.fee_amount_text, 4);
    sViewsWithIds.put(R.id.fee_background_layout, 5);
    sViewsWithIds.put(R.id.fee_container, 6);
    sViewsWithIds.put(R.id.fee_content_layout, 7);
    sViewsWithIds.put(R.id.fee_currency, 8);
    sViewsWithIds.put(R.id.fee_currency_text, 9);
    sViewsWithIds.put(R.id.fee_icon, 10);
    sViewsWithIds.put(R.id.fee_select_layout, 11);
    sViewsWithIds.put(R.id.fee_text, 12);
    sViewsWithIds.put(R.id.fee_title, 13);
    sViewsWithIds.put(R.id.fee_type_text, 14);
    sViewsWithIds.put(R.id.fee_value, 15);
    sViewsWithIds.put(R.id.fee_value_text, 16);
    sViewsWithIds.put(R.id.gas_limit_text, 17);
    sViewsWithIds.put(R.id.hint_view, 18);
    sViewsWithIds.put(R.id.insufficient_hint, 19);
    sViewsWithIds.put(R.id.loading_view, 20);
    sViewsWithIds.put(R.id.need_pay_view, 21);
    sViewsWithIds.put(R.id.progress_view, 22);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ViewFeeShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public ViewFeeShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (View) bindings[2]
        , (EditText) bindings[3]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (AppCompatImageView) bindings[10]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (FontTextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (View) bindings[18]
        , (TextView) bindings[19]
        , (View) bindings[20]
        , (View) bindings[21]
        , (View) bindings[22]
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
