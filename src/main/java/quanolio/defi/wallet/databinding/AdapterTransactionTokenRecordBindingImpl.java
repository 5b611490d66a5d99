/*
 * Fills AdapterTransactionTokenRecordBinding from an inflated layout. Nine ids map to slots 1 to
 * 9, and all ten slots, including the root at 0, go to the superclass, which holds every view. The
 * constructor then works on the inherited rootLayout field, stores the binding on the root view
 * and marks everything dirty. There are no variables or observed fields, so each rebind only
 * clears the flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterTransactionTokenRecordBindingImpl extends AdapterTransactionTokenRecordBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297948, 1);
    sViewsWithIds.put(2131297107, 2);
    sViewsWithIds.put(2131299146, 3);
    sViewsWithIds.put(2131299527, 4);
    sViewsWithIds.put(2131299179, 5);
    sViewsWithIds.put(2131297097, 6);
    sViewsWithIds.put(2131298784, 7);
    sViewsWithIds.put(2131299117, 8);
    sViewsWithIds.put(2131299165, 9);
  }

  // Dirty Flag
  public long dirtyFlags = -1;

  public AdapterTransactionTokenRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 10 is nine id slots plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public AdapterTransactionTokenRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // bindings[0], the root, is the third argument. The rest follow in the order 6, 2, 1, 7, 8, 3,
    // 9, 5, 4, so any change to the id table must be matched here.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        );
    // Clears the tag on the inherited rootLayout field before setRootTag attaches this binding to
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and keeps nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
