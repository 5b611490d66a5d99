/*
 * Fills AdapterVaultMytokenBinding from an inflated layout. Five ids take slots 1 to 5, and the
 * root RelativeLayout at slot 0 is kept here. Slots 1, 5, 2, 4 and 3 become itemLayout,
 * amountText, iconImage, valueText and walletText. Construction clears the root's tag, records the
 * binding on the root and requests a first rebind. With no variables, executeBindings only clears
 * the dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterVaultMytokenBindingImpl extends AdapterVaultMytokenBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299438, 1);
    sViewsWithIds.put(2131299611, 2);
    sViewsWithIds.put(2131299619, 3);
    sViewsWithIds.put(2131299616, 4);
    sViewsWithIds.put(2131299609, 5);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  // Dirty Flag
  public long dirtyFlags = -1;

  public AdapterVaultMytokenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 6 covers the root and the five mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public AdapterVaultMytokenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (quanolio.defi.wallet.views.FontTextView) bindings[5]
        , (quanolio.defi.wallet.views.CircleImageView) bindings[2]
        , (quanolio.defi.wallet.views.FontTextView) bindings[4]
        , (quanolio.defi.wallet.views.FontTextView) bindings[3]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets the single dirty bit under the lock before requestRebind schedules executeBindings.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so every field change returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
