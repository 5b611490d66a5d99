/*
 * Binds a layout whose root includes layout_empty: mapBindings fills six slots, with the included
 * binding in slot 1 and id-mapped views in slots 2 to 5. The included binding is the one observed
 * local field, and invalidation, pending checks, lifecycle owner and execution are all forwarded
 * to it. mDirtyFlags uses bit 0 for a child change and bit 1 for a full rebind.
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
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityExclusiveTargetsBindingImpl extends ActivityExclusiveTargetsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The 6 matches the bindings array size; setIncludes names the root, slot 0, as the holder of
    // one include whose binding fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0
        , new String[]{"layout_empty"}
        , new int[]{1}
        , new int[]{R.layout.layout_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linear_layout, 2);
    sViewsWithIds.put(R.id.radius_text_view, 3);
    sViewsWithIds.put(R.id.text_view, 4);
    sViewsWithIds.put(R.id.title_view, 5);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityExclusiveTargetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActivityExclusiveTargetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field, the included binding, so its changes reach onFieldChange.
    super(bindingComponent, root, 1
        , (LayoutEmptyBinding) bindings[1]
        , (LinearLayout) bindings[2]
        , (RadiusTextView) bindings[3]
        , (TextView) bindings[4]
        , (QuanolioTitleView) bindings[5]
    );
    // Makes this the containing binding of layoutEmpty, so a rebind that the child requests goes
    // through this parent.
    setContainedBinding(this.layoutEmpty);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2L is the bit above the single local-field bit and stands for a full rebind; the child
      // is invalidated too.
      mDirtyFlags = 0x2L;
    }
    layoutEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutEmpty.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutEmpty.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      // Only localFieldId 0 gets here: it sets bit 1L<<0 = 0x1 and returns true. An id of 1 or
      // more, or a fieldId other than BR._all, returns false and leaves the flags alone.
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings in the same pass, after this binding's own flags are
    // cleared.
    executeBindingsOn(layoutEmpty);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
