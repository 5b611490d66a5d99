/*
 * Concrete binding for a root LinearLayout with twelve views found by id and one include of
 * layout_empty. mapBindings fills a fourteen-slot array, the constructor casts it into the base
 * fields and links the include as a contained binding. From then on each invalidate, pending
 * check, lifecycle change and bind is passed on to layoutEmpty as well. mDirtyFlags uses bit 0 for
 * the include's changes and bit 1 for a full rebind.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class FragmentDexSwapBindingImpl extends FragmentDexSwapBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Fourteen slots: slot 0 is the root and slots 1 to 13 are its children. setIncludes places
    // the layout_empty include under slot 0 at slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0
        , new String[]{"layout_empty"}
        , new int[]{5}
        , new int[]{R.layout.layout_empty});
    // Slot 5 is missing from the id table because the include fills it. Ids cover slots 1 to 4 and
    // 6 to 13, so each slot gets exactly one source.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_image, 1);
    sViewsWithIds.put(R.id.bottom_layout, 2);
    sViewsWithIds.put(R.id.filter_layout, 3);
    sViewsWithIds.put(R.id.help_image, 4);
    sViewsWithIds.put(R.id.left_layout, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
    sViewsWithIds.put(R.id.refresh_image, 8);
    sViewsWithIds.put(R.id.refresh_layout, 9);
    sViewsWithIds.put(R.id.right_layout, 10);
    sViewsWithIds.put(R.id.setting_image, 11);
    sViewsWithIds.put(R.id.subtitle_text, 12);
    sViewsWithIds.put(R.id.title_text, 13);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentDexSwapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public FragmentDexSwapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 because the only observed field is the included binding in slot
    // 5.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[1]
        , (RelativeLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[4]
        , (LayoutEmptyBinding) bindings[5]
        , (RelativeLayout) bindings[6]
        , (RecyclerView) bindings[7]
        , (AppCompatImageView) bindings[8]
        , (SmartLrcRefreshLayout) bindings[9]
        , (RelativeLayout) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
    );
    setContainedBinding(this.layoutEmpty);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 (0x2) is the invalidate-all bit, one above local-field bit 0.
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
    // A pending change inside the include also counts as pending here. It is checked after this
    // monitor is released.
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
      synchronized (this) {
        // Only local field 0 passes the range test. It ORs in 1L << 0 = 0x1, so a mask still
        // holding 0x2 becomes 0x3.
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // The mask is cleared before the include runs its own bind, so changes that arrive during
      // that call are kept.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutEmpty);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
