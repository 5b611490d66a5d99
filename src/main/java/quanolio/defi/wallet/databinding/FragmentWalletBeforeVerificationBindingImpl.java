/*
 * Maps an inflated view tree onto the parent class's fields and tracks a single dirty flag; there
 * are no variables or observed fields to apply. The two-argument constructor walks the root once
 * through mapBindings, guided by sViewsWithIds. It then passes the resulting array to the
 * three-argument constructor, which casts each slot in turn. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock: invalidation sets the flag and
 * schedules a rebind, and execution clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TitleView;

public class FragmentWalletBeforeVerificationBindingImpl extends FragmentWalletBeforeVerificationBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
    // start at 1, and the highest slot, 9, gives the array size of 10 passed to mapBindings below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.input_edit, 1);
    sViewsWithIds.put(R.id.select_option_layout, 2);
    sViewsWithIds.put(R.id.top_layout, 3);
    sViewsWithIds.put(R.id.title_bar, 4);
    sViewsWithIds.put(R.id.option_text, 5);
    sViewsWithIds.put(R.id.hint_text, 6);
    sViewsWithIds.put(R.id.confirm_button, 7);
    sViewsWithIds.put(R.id.third_text_view, 8);
    sViewsWithIds.put(R.id.fourth_text_view, 9);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletBeforeVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FragmentWalletBeforeVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (TitleView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ButtonConfirm) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
    );
    // Slot 0 holds the root view; this cast throws ClassCastException if the layout's root is not
    // a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
