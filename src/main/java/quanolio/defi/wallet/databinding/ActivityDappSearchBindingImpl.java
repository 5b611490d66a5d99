/*
 * Builds the dapp search binding, which nests the search-bar layout as an included binding. The
 * library fills a nine-slot array, with slot 6 holding the included binding and the rest holding
 * the root and id-tagged views. The included binding is registered as local field 0, so its
 * changes set dirty bit 0, while invalidateAll uses bit 1 for this binding itself. Invalidation,
 * pending checks, the lifecycle owner and binding passes are all forwarded to the search bar.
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
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;

public class ActivityDappSearchBindingImpl extends ActivityDappSearchBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include belongs to the view at slot 0, the root, and lands in slot 6, which is why
    // sViewsWithIds skips 6.
    sIncludes.setIncludes(0
        , new String[]{"activity_dex_market_search"}
        , new int[]{6}
        , new int[]{R.layout.activity_dex_market_search});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.open_url_layout, 3);
    sViewsWithIds.put(R.id.open_url_text, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.search_for_text, 7);
    sViewsWithIds.put(R.id.search_result_layout, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityDappSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ActivityDappSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves the observed slot that the included search bar uses.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (View) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[5]
        , (ActivityDexMarketSearchBinding) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[8]
    );
    // Links the search bar to this binding so it is rebound as part of this binding's passes.
    setContainedBinding(this.searchBar);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 sets bit 1, this binding's own flag; bit 0 is kept for changes reported by the search
      // bar, where onFieldChange computes 1L << 0 = 0x1.
      mDirtyFlags = 0x2L;
    }
    searchBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included search bar counts as pending for this binding too.
    if (searchBar.hasPendingBindings()) {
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
    searchBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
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
    executeBindingsOn(searchBar);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
