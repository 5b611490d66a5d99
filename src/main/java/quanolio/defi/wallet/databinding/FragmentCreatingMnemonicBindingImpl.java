/*
 * Locates four views of one inflated layout plus the root RelativeLayout, passes the four views to
 * the abstract parent and keeps a dirty flag that the framework reads when scheduling rebinds.
 * With no variables bound, executeBindings only resets the flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

import org.linusu.R;

public class FragmentCreatingMnemonicBindingImpl extends FragmentCreatingMnemonicBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // R.id.title fills slot 1, which is passed as titleView; the three numeric keys fill slots 2
    // to 4.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(2131297746, 2);
    sViewsWithIds.put(2131299179, 3);
    sViewsWithIds.put(2131298784, 4);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentCreatingMnemonicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root at 0 and four mapped views at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FragmentCreatingMnemonicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 becomes descriptionText and slot 3 becomes loadingText, the reverse of slot order.
    super(bindingComponent, root, 0, (ProgressBar) bindings[2], (TitleView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0 alone, overwriting any earlier value; any nonzero flags make
        // hasPendingBindings report true until executeBindings clears them.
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
}
