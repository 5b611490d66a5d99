/*
 * Builds the binding for the fourteen-view layout. mapBindings walks the root once, the results
 * are cast and passed to the parent, and the root LinearLayout is kept here. The layout declares
 * no variables or observed fields, so the lifecycle methods reduce to setting, reading and
 * clearing mDirtyFlags under the object's lock.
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

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityReceivesBindingImpl extends ActivityReceivesBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to a fixed slot. Slot 0 is reserved for the root, so slots run 1 to 14,
    // matching the parent constructor's parameters.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_bar, 1);
    sViewsWithIds.put(R.id.confirm, 2);
    sViewsWithIds.put(R.id.content_layout, 3);
    sViewsWithIds.put(R.id.l2_layer, 4);
    sViewsWithIds.put(R.id.lehg_layer, 5);
    sViewsWithIds.put(R.id.m_qr_image, 6);
    sViewsWithIds.put(R.id.receives_text_address, 7);
    sViewsWithIds.put(R.id.receives_text_note, 8);
    sViewsWithIds.put(R.id.receives_text_tip, 9);
    sViewsWithIds.put(R.id.request_label, 10);
    sViewsWithIds.put(R.id.share, 11);
    sViewsWithIds.put(R.id.token_l1_layer, 12);
    sViewsWithIds.put(R.id.token_l2_layer, 13);
    sViewsWithIds.put(R.id.warning_label, 14);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityReceivesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 15 slots are the fourteen mapped ids plus the root, so this count must change whenever a
    // view joins the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivityReceivesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields are passed, so onFieldChange never has anything to watch.
    super(bindingComponent, root, 0
        , (QuanolioTitleView) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so it can later be retrieved from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One set bit is enough for hasPendingBindings to report work until executeBindings runs.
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
    // No variables exist, so any id is accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so a pass only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
