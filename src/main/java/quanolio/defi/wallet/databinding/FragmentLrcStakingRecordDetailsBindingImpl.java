/*
 * Turns an inflated layout root into a FragmentLrcStakingRecordDetailsBinding: eleven view ids are
 * given slots 1 to 11, mapBindings returns a twelve-entry array with the root LinearLayout in slot
 * 0, and the array constructor casts each slot and hands it to the parent. No variables or
 * observed fields are declared, so only mDirtyFlags changes across the binding's life.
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
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;

public class FragmentLrcStakingRecordDetailsBindingImpl extends FragmentLrcStakingRecordDetailsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run alphabetically by id name and match the parent's parameter order; R.id.type_text
    // takes slot 10 because the tenth argument is the FontTextView.
    sViewsWithIds.put(R.id.amount_text, 1);
    sViewsWithIds.put(R.id.confirm_button, 2);
    sViewsWithIds.put(R.id.date_text, 3);
    sViewsWithIds.put(R.id.fee_text, 4);
    sViewsWithIds.put(R.id.hash_text, 5);
    sViewsWithIds.put(R.id.label_text, 6);
    sViewsWithIds.put(R.id.note_text, 7);
    sViewsWithIds.put(R.id.status_text, 8);
    sViewsWithIds.put(R.id.time_text, 9);
    sViewsWithIds.put(R.id.type_text, 10);
    sViewsWithIds.put(R.id.value_text, 11);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentLrcStakingRecordDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 = eleven mapped ids + slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public FragmentLrcStakingRecordDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ButtonConfirm) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (FontTextView) bindings[10]
        , (TextView) bindings[11]
    );
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The instance initializer has left mDirtyFlags at all ones; this call sets it to 1 and
    // schedules a rebind.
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
      // Any nonzero flag means a rebind is pending; no child bindings exist to check.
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
