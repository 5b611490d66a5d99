/*
 * Turns an inflated test layout into ActivityTestBinding. mapBindings fills a 21-slot array, with
 * the root in slot 0 and twenty ids placed by sViewsWithIds. The second constructor casts slots 1
 * to 20, in order, into the base fields. No variables or observable fields exist, so
 * invalidateAll, hasPendingBindings and executeBindings only manage mDirtyFlags.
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

public class ActivityTestBindingImpl extends ActivityTestBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 20 follow the base constructor's argument order. For example, btn_close is at 3,
    // matching the AppCompatImageView cast of bindings[3], and btn_sign_in is at 20, the last
    // argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_approve_session, 1);
    sViewsWithIds.put(R.id.btn_check_sessions, 2);
    sViewsWithIds.put(R.id.btn_close, 3);
    sViewsWithIds.put(R.id.btn_create_file, 4);
    sViewsWithIds.put(R.id.btn_create_file_in_folder, 5);
    sViewsWithIds.put(R.id.btn_create_folder, 6);
    sViewsWithIds.put(R.id.btn_disconnect, 7);
    sViewsWithIds.put(R.id.btn_get_pairs, 8);
    sViewsWithIds.put(R.id.btn_init_sign, 9);
    sViewsWithIds.put(R.id.btn_ping, 10);
    sViewsWithIds.put(R.id.btn_placeholder1, 11);
    sViewsWithIds.put(R.id.btn_placeholder2, 12);
    sViewsWithIds.put(R.id.btn_placeholder3, 13);
    sViewsWithIds.put(R.id.btn_placeholder4, 14);
    sViewsWithIds.put(R.id.btn_query_files, 15);
    sViewsWithIds.put(R.id.btn_query_folders, 16);
    sViewsWithIds.put(R.id.btn_read_file, 17);
    sViewsWithIds.put(R.id.btn_restore_account, 18);
    sViewsWithIds.put(R.id.btn_save_file, 19);
    sViewsWithIds.put(R.id.btn_sign_in, 20);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots hold the root plus twenty ids. An id absent from the tree leaves a null slot that
    // passes its cast.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose class differs from its cast, such as a non-TextView at btn_ping, throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
    );
    // The root must be a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // This links the binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // This sets mDirtyFlags to 0x1 and requests a rebind that will only reset the flag.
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
    // The result is true for every variable id, and the value is not kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No view is written; clearing the flag is the whole bind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
