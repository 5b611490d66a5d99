/*
 * Binds a LinearLayout-rooted layout with nine id-tagged views to the typed fields of its abstract
 * parent. The id table fixes each view's slot in the array that mapBindings returns. The second
 * constructor reads slots 1 to 9 in the same order as the parent's parameters. State is a single
 * dirty flag guarded by the instance lock: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings tests it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;

public class FragmentRpExclusiveRecipientsBindingImpl extends FragmentRpExclusiveRecipientsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Changing a slot number here requires moving the matching cast below too. For example,
    // R.id.et_addresses is slot 3 and must remain an EditText.
    sViewsWithIds.put(R.id.btn_confirm, 1);
    sViewsWithIds.put(R.id.btn_select, 2);
    sViewsWithIds.put(R.id.et_addresses, 3);
    sViewsWithIds.put(R.id.iv_clear, 4);
    sViewsWithIds.put(R.id.iv_help, 5);
    sViewsWithIds.put(R.id.layout_input, 6);
    sViewsWithIds.put(R.id.tv_limit, 7);
    sViewsWithIds.put(R.id.tv_packet_title, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentRpExclusiveRecipientsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is root slot 0 plus nine id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FragmentRpExclusiveRecipientsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (EditText) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (EditText) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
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
    // Called after leaving the synchronized block, so the lock is not held while the rebind is
    // scheduled.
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
    // Returns true for every id while storing nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered there is never a field change to react to, so this reports
    // false.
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
