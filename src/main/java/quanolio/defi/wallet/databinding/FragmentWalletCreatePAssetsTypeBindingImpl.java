/*
 * Binds a LinearLayout root that includes item_main_transfer_menu four times. The includes table
 * tells mapBindings to put the four child bindings in slots 1–4 of a five-slot array, and the
 * constructor hands them to the superclass and links each to this binding. mDirtyFlags uses bits
 * 0–3 for changes reported by the children through onFieldChange and bit 4 for a full
 * invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * carry their work on to all four children, always in menuItem1-to-menuItem4 order.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;

public class FragmentWalletCreatePAssetsTypeBindingImpl extends FragmentWalletCreatePAssetsTypeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The size 5 counts the root slot plus four includes. setIncludes at index 0 places the
    // includes directly under the root and lists, for each, its layout name, slot index and layout
    // resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0
        , new String[]{"item_main_transfer_menu", "item_main_transfer_menu", "item_main_transfer_menu", "item_main_transfer_menu"}
        , new int[]{1, 2, 3, 4}
        , new int[]{R.layout.item_main_transfer_menu, R.layout.item_main_transfer_menu, R.layout.item_main_transfer_menu, R.layout.item_main_transfer_menu});
    // No child view has an id of its own, so only the includes need slots.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletCreatePAssetsTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FragmentWalletCreatePAssetsTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, one per included binding; their ids 0–3 are the bit positions that
    // onFieldChange sets.
    super(bindingComponent, root, 4
        , (ItemMainTransferMenuBinding) bindings[1]
        , (ItemMainTransferMenuBinding) bindings[2]
        , (ItemMainTransferMenuBinding) bindings[3]
        , (ItemMainTransferMenuBinding) bindings[4]
    );
    // setContainedBinding links each child to this binding so that a rebind the child requests is
    // driven from here rather than on its own.
    setContainedBinding(this.menuItem1);
    setContainedBinding(this.menuItem2);
    setContainedBinding(this.menuItem3);
    setContainedBinding(this.menuItem4);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 sits above bits 0–3 used for the children, so a full invalidation never masks a
      // child's flag; each child is then invalidated on its own, outside the lock.
      mDirtyFlags = 0x10L;
    }
    menuItem1.invalidateAll();
    menuItem2.invalidateAll();
    menuItem3.invalidateAll();
    menuItem4.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flags are checked first, then each child in order; the first child with
    // pending work ends the check.
    if (menuItem1.hasPendingBindings()) {
      return true;
    }
    if (menuItem2.hasPendingBindings()) {
      return true;
    }
    if (menuItem3.hasPendingBindings()) {
      return true;
    }
    if (menuItem4.hasPendingBindings()) {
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
    // The superclass is set first, then each child gets the same owner, so all five bindings share
    // it, null included.
    super.setLifecycleOwner(lifecycleOwner);
    menuItem1.setLifecycleOwner(lifecycleOwner);
    menuItem2.setLifecycleOwner(lifecycleOwner);
    menuItem3.setLifecycleOwner(lifecycleOwner);
    menuItem4.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
      synchronized (this) {
        // For localFieldId 2 this ORs in 1L << 2 = 0x4 and leaves any other set bits in place. Ids
        // outside 0–3, or a fieldId other than BR._all, fall through to false.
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
    // The flags are reset before the children run, then executeBindingsOn runs each child's
    // pending bindings through this binding in menuItem1-to-menuItem4 order.
    executeBindingsOn(menuItem1);
    executeBindingsOn(menuItem2);
    executeBindingsOn(menuItem3);
    executeBindingsOn(menuItem4);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
