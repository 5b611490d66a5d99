/*
 * Binds the token-import layout, whose root contains eight id-mapped views and one included
 * layout. mapBindings collects ten objects, with the root at 0, the views at 1 to 8 and the
 * included binding at 9, and hands them to the base constructor. Every lifecycle step is forwarded
 * to the included binding: invalidation, the pending-work check, the lifecycle owner and
 * execution. Dirty state lives in mDirtyFlags, with bit 0x1 set by a change to the included
 * binding and bit 0x2 set by invalidateAll. Both bits are cleared together when bindings execute.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class LayoutUniImportTokenBindingImpl extends LayoutUniImportTokenBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The table is sized for the ten binding slots that mapBindings fills.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The include sits directly under view index 0, the root, and its binding is stored at slot 9
    // under the layout name given here.
    sIncludes.setIncludes(0
        , new String[]{"activity_eoa_backuptips"}
        , new int[]{9}
        , new int[]{R.layout.activity_eoa_backuptips});
    sViewsWithIds = new SparseIntArray();
    // Each id is mapped to a fixed slot, and the constructor casts that slot to the matching view
    // type. Moving an id to another number without changing the casts would throw a
    // ClassCastException.
    sViewsWithIds.put(R.id.address_layout, 1);
    sViewsWithIds.put(R.id.amount_text, 2);
    sViewsWithIds.put(R.id.back_icon, 3);
    sViewsWithIds.put(R.id.confirm_button, 4);
    sViewsWithIds.put(R.id.description_text, 5);
    sViewsWithIds.put(R.id.name_text, 6);
    sViewsWithIds.put(R.id.symbol_layout, 7);
    sViewsWithIds.put(R.id.title_view, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public LayoutUniImportTokenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover the root, eight id-mapped views and one included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public LayoutUniImportTokenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 because the included binding counts as local field 0, which
    // onFieldChange watches.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (ButtonConfirm) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (QuanolioTitleView) bindings[8]
        , (ActivityEoaBackuptipsBinding) bindings[9]
    );
    // Registering the included binding under this one means its rebind requests go through this
    // binding. It has to run after the base constructor has stored tokenIconBinding.
    setContainedBinding(this.tokenIconBinding);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The value 0x2 sets a bit separate from bit 0x1, which onFieldChange uses for the included
      // binding.
      mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so the whole view tree rebinds, not just this
    // level.
    tokenIconBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The check counts pending work in the included binding, so it returns true even when this
    // binding's own flags are zero.
    if (tokenIconBinding.hasPendingBindings()) {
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
    // The included binding gets the same owner, or its lifecycle-aware data would not follow this
    // screen.
    tokenIconBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      synchronized (this) {
        // For localFieldId 0, the only value the range check admits, this ORs in 1L << 0 = 0x1 and
        // returns true. Any other id, or a fieldId other than BR._all, returns false and leaves
        // the flags unchanged.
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
    // Own flags are cleared first, then the included binding runs its pending bindings in this
    // same pass.
    executeBindingsOn(tokenIconBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
