/*
 * Binds a layout that has no variables. The static id table tells mapBindings which slot each view
 * lands in, and the constructor casts those slots into the base fields. The dirtyFlags field
 * tracks whether a rebind is pending: invalidateAll marks the binding dirty and asks for a rebind,
 * and executeBindings only clears the flag, so no view is ever updated from data. Every read and
 * write of dirtyFlags happens under the instance lock, because invalidation and the scheduled
 * rebind can run at different times.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeadRedPacketMainBindingImpl extends HeadRedPacketMainBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // view id -> index in the bindings array
  static {
    // Slot 0 is kept for the root and the two ids take slots 1 and 2, which is why mapBindings is
    // sized 3; changing the table means changing that size and the casts together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297086, 1);
    sViewsWithIds.put(2131299090, 2);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true from construction until
   * the first executeBindings resets it to 0.
   */
  public long dirtyFlags = -1;

  public HeadRedPacketMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public HeadRedPacketMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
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
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
