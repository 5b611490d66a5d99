/*
 * Connects an inflated password layout to ViewPasswordBinding. The static table maps each view id
 * to a slot, mapBindings fills a thirteen-slot array, and the second constructor casts each slot
 * to its view type. The binding has no variables or observed fields, so a rebind only clears the
 * dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;

public class ViewPasswordBindingImpl extends ViewPasswordBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers 1 to 12 must stay unique and below the 13 passed to mapBindings; slot 0 is kept
    // for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_easy_pwd, 1);
    sViewsWithIds.put(R.id.et_pwd, 2);
    sViewsWithIds.put(R.id.focus_area, 3);
    sViewsWithIds.put(R.id.iv_pwd_eye, 4);
    sViewsWithIds.put(R.id.ll_easy_pwd, 5);
    sViewsWithIds.put(R.id.ll_pwd, 6);
    sViewsWithIds.put(R.id.pwd1, 7);
    sViewsWithIds.put(R.id.pwd2, 8);
    sViewsWithIds.put(R.id.pwd3, 9);
    sViewsWithIds.put(R.id.pwd4, 10);
    sViewsWithIds.put(R.id.pwd5, 11);
    sViewsWithIds.put(R.id.pwd6, 12);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ViewPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ViewPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type that the layout has for that id; a mismatch throws
    // ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (EditText) bindings[2]
        , (LinearLayout) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The dirty flag set by its initializer is replaced with 1 and a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until executeBindings runs.
      if (mDirtyFlags != 0) {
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There is nothing to write into the views, so clearing the flag completes the rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
