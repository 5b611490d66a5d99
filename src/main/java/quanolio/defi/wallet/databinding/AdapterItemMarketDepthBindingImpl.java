/*
 * Binds a list item layout with no variables. mapBindings places the root at slot 0 and six
 * id-tagged views at slots 1 to 6, which the constructor casts into the parent's fields. After
 * tagging the root, the constructor calls invalidateAll, which sets the 0x1 dirty bit and requests
 * a rebind. executeBindings later only clears that flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.MarketDepthVolBg;

public class AdapterItemMarketDepthBindingImpl extends AdapterItemMarketDepthBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow the order the parent constructor expects. Slots 1 and 2 are the depth
    // bars, and slots 3 to 6 are valueFour, valueOne, valueThree and valueTwo.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.depth_bar_left, 1);
    sViewsWithIds.put(R.id.depth_bar_right, 2);
    sViewsWithIds.put(R.id.value_four, 3);
    sViewsWithIds.put(R.id.value_one, 4);
    sViewsWithIds.put(R.id.value_three, 5);
    sViewsWithIds.put(R.id.value_two, 6);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public AdapterItemMarketDepthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: six mapped ids plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public AdapterItemMarketDepthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MarketDepthVolBg) bindings[1]
        , (MarketDepthVolBg) bindings[2]
        , (FontTextView) bindings[3]
        , (FontTextView) bindings[4]
        , (FontTextView) bindings[5]
        , (FontTextView) bindings[6]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Reports true for any id without storing anything; this class has no variable to set.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clears the flag under the same lock that hasPendingBindings reads it with.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
