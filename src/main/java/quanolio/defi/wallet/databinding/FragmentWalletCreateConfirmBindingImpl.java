/*
 * Builds the concrete binding for that eleven-view layout. Each view id gets a slot from 1 to 11
 * in sViewsWithIds, mapBindings fills a twelve-slot array whose slot 0 is the root LinearLayout,
 * and the constructor casts slots 1 to 11 into the parent's fields. No variables or expressions
 * are bound, so the dirty flag only records that a rebind is due, and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class FragmentWalletCreateConfirmBindingImpl extends FragmentWalletCreateConfirmBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot must match the cast at that index; R.id.linear_layout maps to 5, so bindings[5] is
    // cast to LinearLayout and becomes linearLayout, separate from the root in slot 0.
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.first_label, 2);
    sViewsWithIds.put(R.id.image_button, 3);
    sViewsWithIds.put(R.id.image_view, 4);
    sViewsWithIds.put(R.id.linear_layout, 5);
    sViewsWithIds.put(R.id.primary_text, 6);
    sViewsWithIds.put(R.id.relative_layout, 7);
    sViewsWithIds.put(R.id.second_label, 8);
    sViewsWithIds.put(R.id.secondary_text, 9);
    sViewsWithIds.put(R.id.third_label, 10);
    sViewsWithIds.put(R.id.title_view, 11);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletCreateConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: eleven ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public FragmentWalletCreateConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields; a view of a different type at any mapped id fails the cast with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (QuanolioTitleView) bindings[11]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root slot is dereferenced here, so the root must have been mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Placed last so the scheduled rebind sees every field assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single stale bit overwrites the all-ones starting value.
      mDirtyFlags = 0x1L;
    }
    // Defers executeBindings instead of running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // True until the first executeBindings clears the flag.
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
    // No observables are registered, so field changes never dirty this binding.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
