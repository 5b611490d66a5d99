/*
 * Binds a list item layout with no variables but one included layout, whose binding lives in
 * tokenIconLayout and is kept in step with this one. mapBindings fills thirteen slots: the root at
 * 0, eleven id-tagged TextViews at 1 to 11 and the include at 12. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to that child.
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

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;

public class AdapterInvestDefiBindingImpl extends AdapterInvestDefiBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Thirteen slots. setIncludes records that the view at slot 0 contains the item_token_single
    // layout, whose binding goes to slot 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0
        , new String[]{"item_token_single"}
        , new int[]{12}
        , new int[]{R.layout.item_token_single});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_text, 1);
    sViewsWithIds.put(R.id.amount_text, 2);
    sViewsWithIds.put(R.id.apy_tip_text, 3);
    sViewsWithIds.put(R.id.apy_value_text, 4);
    sViewsWithIds.put(R.id.eth_value_text, 5);
    sViewsWithIds.put(R.id.fiat_value_text, 6);
    sViewsWithIds.put(R.id.invested_amount_text, 7);
    sViewsWithIds.put(R.id.marquee_text, 8);
    sViewsWithIds.put(R.id.pair_text, 9);
    sViewsWithIds.put(R.id.subtitle_text, 10);
    sViewsWithIds.put(R.id.symbol_text, 11);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public AdapterInvestDefiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public AdapterInvestDefiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves local field 0 for the included binding.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (ItemTokenSingleBinding) bindings[12]
    );
    // Registers the child so a rebind it requests is routed through this binding.
    setContainedBinding(this.tokenIconLayout);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the invalidate-all bit; bit 0x1 belongs to local field 0.
      mDirtyFlags = 0x2L;
    }
    // Invalidates the child too, so a full rebind covers the included layout.
    tokenIconLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // zero.
    if (tokenIconLayout.hasPendingBindings()) {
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
    // Forwarded so the included binding uses the same lifecycle owner.
    tokenIconLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      synchronized (this) {
        // Example: localFieldId 0 sets 1L << 0 = 0x1. Any other id, or a fieldId other than
        // BR._all, returns false and leaves the flags as they were.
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
    // Runs the child's pending bindings after clearing this binding's own flags.
    executeBindingsOn(tokenIconLayout);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
