/*
 * Fills AdapterWalletCreateAddressBinding from an inflated layout. Four ids take slots 1 to 4, and
 * the root RelativeLayout at slot 0 is kept here. Slots 2, 1, 4 and 3 become iconImage,
 * addressText, labelText and hintText. Construction clears the root's tag, records the binding on
 * the root and marks it dirty. No variables exist, so executeBindings only clears the flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterWalletCreateAddressBindingImpl extends AdapterWalletCreateAddressBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131298258, 1);
    sViewsWithIds.put(2131296873, 2);
    sViewsWithIds.put(2131298873, 3);
    sViewsWithIds.put(2131298780, 4);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  // Dirty Flag
  public long dirtyFlags = -1;

  public AdapterWalletCreateAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 is four mapped slots plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public AdapterWalletCreateAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (quanolio.defi.wallet.views.FontTextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock orders this write against hasPendingBindings and executeBindings. requestRebind
        // then schedules the pass that clears the flag.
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
        // Clears the flag; no view is written.
        this.dirtyFlags = 0;
    }
  }
}
