/*
 * Maps a five-slot bindings array onto the parent's four view fields and keeps the root
 * RelativeLayout from slot 0 as mboundView0. There are no includes, variables or observed fields.
 * mDirtyFlags is the only state: invalidateAll sets it to 0x1, hasPendingBindings tests it and
 * executeBindings clears it, each under this instance's lock.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdapterDappSearchHistoryBindingImpl extends AdapterDappSearchHistoryBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // view id -> index in the bindings array
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 4 come from ids; slot 0 is the root, which gives the size 5 passed to
    // mapBindings.
    sViewsWithIds.put(2131296981, 1);
    sViewsWithIds.put(2131298801, 2);
    sViewsWithIds.put(2131299299, 3);
    sViewsWithIds.put(2131296889, 4);
  }
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public AdapterDappSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public AdapterDappSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // avatarImage is read from slot 4 although it is the first parameter, so the casts must
      // follow the table's slot numbers, not the field order.
      super(bindingComponent, root, 0
      , (quanolio.defi.wallet.views.CircleImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the plain tag that mapBindings may have read; setRootTag then records this binding on
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Accepts any id, stores nothing and returns true.
    boolean variableSet = true;
    
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no local field is observed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
