/*
 * Concrete binding for this layout. Nine view ids map to slots 1 to 9, slot 0 holds the root
 * RelativeLayout, and the constructor casts the slots into the parent's fields before scheduling
 * the first rebind. Nothing is observed and no variables are kept. The dirty word therefore only
 * marks that a rebind was requested: hasPendingBindings reports it, and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.PasswordView;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view ids mapped to their binding indexes
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296996, 1);
    sViewsWithIds.put(2131296997, 2);
    sViewsWithIds.put(2131297917, 3);
    sViewsWithIds.put(2131297753, 4);
    sViewsWithIds.put(2131298950, 5);
    sViewsWithIds.put(2131298782, 6);
    sViewsWithIds.put(2131298452, 7);
    sViewsWithIds.put(2131296954, 8);
    sViewsWithIds.put(2131297561, 9);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root at 0 plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // imageFirst takes slot 8, while imageSecond and imageThird take slots 1 and 2. The order
    // comes from the parent constructor's parameters, not from the id table.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[8]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (ProgressBar) bindings[9]
        , (PasswordView) bindings[4]
        , (LinearLayout) bindings[3]
        , (ButtonConfirm) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root has no entry in the id table; its tag is cleared once it is stored in slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit, and hasPendingBindings reads it as a pending rebind until
        // executeBindings sets the flags back to 0.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
