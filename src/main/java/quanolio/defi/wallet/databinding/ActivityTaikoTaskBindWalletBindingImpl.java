/*
 * Builds ActivityTaikoTaskBindWalletBinding from an inflated layout. mapBindings walks the tree
 * into a 17-slot array, using sViewsWithIds to place each id. The second constructor casts slots 1
 * to 16 into the typed fields and keeps slot 0 as the root. No data expressions exist, so binding
 * work amounts to raising and clearing mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityTaikoTaskBindWalletBindingImpl extends ActivityTaikoTaskBindWalletBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids are numbered in the base constructor's argument order. For example,
    // address_error_text at slot 1 becomes addressErrorText, and title_bar at 16 becomes titleBar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_error_text, 1);
    sViewsWithIds.put(R.id.address_input, 2);
    sViewsWithIds.put(R.id.bind_hint_text, 3);
    sViewsWithIds.put(R.id.bound_address_text, 4);
    sViewsWithIds.put(R.id.clear_button, 5);
    sViewsWithIds.put(R.id.confirm_button, 6);
    sViewsWithIds.put(R.id.ens_address_text, 7);
    sViewsWithIds.put(R.id.ens_container, 8);
    sViewsWithIds.put(R.id.ens_error_text, 9);
    sViewsWithIds.put(R.id.ens_name_text, 10);
    sViewsWithIds.put(R.id.ens_progress, 11);
    sViewsWithIds.put(R.id.input_container, 12);
    sViewsWithIds.put(R.id.input_layout, 13);
    sViewsWithIds.put(R.id.scroll_view, 14);
    sViewsWithIds.put(R.id.short_name_hint, 15);
    sViewsWithIds.put(R.id.title_bar, 16);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityTaikoTaskBindWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots hold the root plus sixteen ids. A view missing from the inflated tree leaves its
    // slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public ActivityTaikoTaskBindWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast targets the declared field type. If the view at confirm_button is not a
    // ButtonConfirm, the cast of bindings[6] throws during construction.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (EditText) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (ButtonConfirm) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ProgressBar) bindings[11]
        , (RelativeLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (ScrollView) bindings[14]
        , (TextView) bindings[15]
        , (QuanolioTitleView) bindings[16]
    );
    // Slot 0 is the root, which must be a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // This stores the binding on the root, so the binding can later be looked up from that view.
    setRootTag(root);
    // A rebind is scheduled right away, though executeBindings will only clear the flag.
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
    // Any variable id returns true, and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // The method ends here without touching any view.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
