/*
 * Builds the binding for a layout with a LinearLayout root and ten id-mapped views, which it
 * passes to the abstract parent in slot order. There are no variables, observed fields or
 * includes, so one dirty bit tracks a pending rebind. The constructor's invalidateAll sets 0x1 and
 * requests a rebind, and executeBindings clears it.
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

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class FragmentRiskReminderBindingImpl extends FragmentRiskReminderBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids fill slots 1 to 10 in the order of the parent constructor's view parameters. Slot 0
    // is reserved for the root.
    sViewsWithIds.put(R.id.contact_notice_view, 1);
    sViewsWithIds.put(R.id.empty_view, 2);
    sViewsWithIds.put(R.id.guardian_alt_view, 3);
    sViewsWithIds.put(R.id.guardian_notice_action, 4);
    sViewsWithIds.put(R.id.guardian_notice_title, 5);
    sViewsWithIds.put(R.id.guardian_notice_view, 6);
    sViewsWithIds.put(R.id.main_page_notice_view, 7);
    sViewsWithIds.put(R.id.main_page_text, 8);
    sViewsWithIds.put(R.id.system_notice_view, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentRiskReminderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has eleven slots: the root plus ten mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public FragmentRiskReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[9]
        , (QuanolioTitleView) bindings[10]
    );
    // The cast fails unless the root is a LinearLayout. After it, the root's tag is cleared and
    // this binding is stored on the root.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single flag 0x1 means everything needs rebinding.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The flags are read under the lock that the writers also hold.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id, ignores the value, and returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this always returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // With no expressions, executing only resets the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
