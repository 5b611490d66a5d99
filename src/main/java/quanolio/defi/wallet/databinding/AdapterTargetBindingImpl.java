/*
 * Fills AdapterTargetBinding from an inflated layout. Nine ids take slots 1 to 9, and the
 * RadiusRelativeLayout root in slot 0 is kept here. The nine other slots are passed to the
 * superclass in the order 2, 3, 9, 8, 7, 5, 6, 1, 4. Construction clears the root's tag, records
 * the binding on it and marks it dirty. The layout has no variables, so setVariable accepts
 * anything and executeBindings only clears the dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;

public class AdapterTargetBindingImpl extends AdapterTargetBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to a fixed slot, and every slot must match the index cast in the constructor.
    // Otherwise the cast throws or the field receives the wrong view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299446, 1);
    sViewsWithIds.put(2131296896, 2);
    sViewsWithIds.put(2131297018, 3);
    sViewsWithIds.put(2131299522, 4);
    sViewsWithIds.put(2131299179, 5);
    sViewsWithIds.put(2131299180, 6);
    sViewsWithIds.put(2131299165, 7);
    sViewsWithIds.put(2131299117, 8);
    sViewsWithIds.put(2131298862, 9);
  }

  @NonNull
  public final RadiusRelativeLayout rootLayout;

  // Dirty Flag
  public long dirtyFlags = -1;

  public AdapterTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 10 covers slot 0 plus the nine mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public AdapterTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (quanolio.defi.wallet.views.CircleImageView) bindings[2]
        , (quanolio.defi.wallet.views.clipview.RadiusImageView) bindings[3]
        , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        );
    this.rootLayout = (quanolio.defi.wallet.views.clipview.RadiusRelativeLayout) bindings[0];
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
    // True from construction or invalidateAll until executeBindings resets the flag to 0.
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
        this.dirtyFlags = 0;
    }
  }
}
