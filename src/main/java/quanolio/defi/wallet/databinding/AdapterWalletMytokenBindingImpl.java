/*
 * Binds a layout that embeds a token-item layout through an include and keeps the child binding in
 * step with this one. mapBindings fills a 6-slot array: slot 0 is the root, slot 1 the container
 * holding the include, slot 2 the child binding, and slots 3 to 5 the id-mapped views.
 * Invalidation, pending checks, the lifecycle owner and execution are passed down to tokenItem. A
 * single dirty-flag word records a full rebind (0x2) or a change reported by the child (0x1).
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.R;

public class AdapterWalletMytokenBindingImpl extends AdapterWalletMytokenBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The array has six slots. The include entry says that the view in slot 1 contains one
    // included layout, whose binding goes to slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, new String[] {"layout_token_item"},
        new int[] {2}, new int[] {R.layout.layout_token_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.itemContainer, 4);
    sViewsWithIds.put(R.id.icon, 5);
  }
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final RelativeLayout tokenItemContainer;

  public AdapterWalletMytokenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public AdapterWalletMytokenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 1 because the child binding is observed as field 0, which
    // onFieldChange routes to onTokenItemChange.
    super(bindingComponent, root, 1
        , (LayoutTokenItemBinding) bindings[2]
        , (AppCompatImageView) bindings[5]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[3]
    );
    // Links tokenItem to this binding as its container, so the child's rebind requests go through
    // this binding.
    setContainedBinding(this.tokenItem);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tokenItemContainer = (RelativeLayout) bindings[1];
    this.tokenItemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so after construction both this binding and tokenItem report
    // pending work.
    tokenItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked after this binding's own flags. Even with mDirtyFlags at 0, the result
    // is true while tokenItem still has unbound changes.
    if (tokenItem.hasPendingBindings()) {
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
    // Forwards the owner so the child binding works under the same lifecycle as its parent.
    tokenItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Field 0 is the only tracked field. Any other id returns false and marks nothing dirty.
        return onTokenItemChange((LayoutTokenItemBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onTokenItemChange(LayoutTokenItemBinding TokenItem, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          // Only fieldId 0 sets a bit; other ids return false. For example, flags at 0 plus a
          // change with fieldId 0 from the child gives 0x1, and hasPendingBindings becomes true.
          mDirtyFlags |= 0x1L;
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
    // Flags are cleared first and then the child's pending bindings run, so one pass settles both
    // bindings.
    executeBindingsOn(tokenItem);
  }
  // bit 0x1: included token item changed; bit 0x2: full rebind requested
  public long mDirtyFlags = 0xffffffffffffffffL;
}
