/*
 * Concrete binding for this layout. The static table maps three view ids to slots 1 to 3, the
 * constructor casts those slots into the parent's fields and keeps slot 0 as the root, and a
 * one-bit dirty word records that a rebind is needed. No variables or observable fields are
 * tracked, so executeBindings only clears the flags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

import org.linusu.R;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view ids mapped to their binding indexes
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is keyed by an R.id constant from org.linusu.R, while the other two use raw ids. Both
    // are plain int keys to the SparseIntArray.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(2131299179, 2);
    sViewsWithIds.put(2131296732, 3);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivitySetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: slot 0 for the root plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ActivitySetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, so onFieldChange always returns false. Casts follow the parent's
    // parameter order, so frameContainer, the first argument, comes from slot 3.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (TitleView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
