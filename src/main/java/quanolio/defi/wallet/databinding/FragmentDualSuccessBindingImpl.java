/*
 * Builds the binding for the result screen. mapBindings fills a four-slot array whose slot 0 is
 * the root ScrollView and whose slots 1 to 3 come from the id table; the second constructor casts
 * them and passes them to the parent. The dirty flag only marks a pending rebind, which
 * executeBindings clears.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentDualSuccessBindingImpl extends FragmentDualSuccessBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // view ids mapped to their index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 becomes textMessage, slot 2 textTitle and slot 3 buttonConfirm, following the
    // constructor's casts.
    sViewsWithIds.put(2131299179, 1);
    sViewsWithIds.put(2131299141, 2);
    sViewsWithIds.put(2131296491, 3);
  }
  // views
  @NonNull
  public final ScrollView scrollRoot;
  // dirty flag
  public long mDirtyFlags = -1L;

  public FragmentDualSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots are the root plus the three table ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FragmentDualSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ButtonConfirm) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Slot 0 is the root, here a ScrollView rather than a LinearLayout.
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit suffices, since any non-zero value means a rebind is pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions to apply, rebinding only resets the flag so hasPendingBindings returns
    // false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
