/*
 * Turns a four-slot view array into the base fields, with slot 0, the root, becoming the
 * RelativeLayout panel rather than a separate root field. The dirty flag follows a fixed cycle:
 * invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings checks it, each
 * under the instance lock.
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

public class HeadWalletManagerBindingImpl extends HeadWalletManagerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // view id -> index in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297544, 1);
    sViewsWithIds.put(2131297153, 2);
    sViewsWithIds.put(2131299331, 3);
  }

  public long dirtyFlags = -1;

  public HeadWalletManagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public HeadWalletManagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Here slot 2 becomes icon, slot 1 container, slot 0 panel and slot 3 title.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[3]
    );
    // Because panel is the root, its plain tag is cleared here before setRootTag ties this binding
    // to the root.
    this.panel.setTag(null);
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
    // No fields are observed (the local field count passed to super is 0), so every change
    // notification is ignored by returning false.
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
