/*
 * Concrete binding in which mapBindings collects the root LinearLayout plus fourteen id-tagged
 * children into one array. The constructor casts slots 1 to 14 into the abstract base's fields and
 * keeps slot 0 as the root. After tagging the root it sets one dirty bit and requests a rebind;
 * executeBindings only clears that bit, so the binding never writes values into its views.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.R;

public class DialogDualReinvestModifyBindingImpl extends DialogDualReinvestModifyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers run 1 to 14 with no gaps or repeats. For example, R.id.tv_confirm goes to slot
    // 8, which the constructor casts to TextView and passes as tvConfirm.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_help, 1);
    sViewsWithIds.put(R.id.iv_token, 2);
    sViewsWithIds.put(R.id.ll_strike_list, 3);
    sViewsWithIds.put(R.id.loading_view, 4);
    sViewsWithIds.put(R.id.rv_strike, 5);
    sViewsWithIds.put(R.id.seek_bar_duration, 6);
    sViewsWithIds.put(R.id.tv_cancel, 7);
    sViewsWithIds.put(R.id.tv_confirm, 8);
    sViewsWithIds.put(R.id.tv_current_index, 9);
    sViewsWithIds.put(R.id.tv_duration, 10);
    sViewsWithIds.put(R.id.tv_expire_time, 11);
    sViewsWithIds.put(R.id.tv_max_duration, 12);
    sViewsWithIds.put(R.id.tv_min_duration, 13);
    sViewsWithIds.put(R.id.tv_strike_title, 14);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogDualReinvestModifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 15 covers slot 0 for the root and slots 1 to 14 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public DialogDualReinvestModifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields are registered, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (View) bindings[4]
        , (RecyclerView) bindings[5]
        , (SeekBar) bindings[6]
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
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x1 is used; hasPendingBindings reports true until executeBindings runs and
      // resets the flags to 0.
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
    // Returns true for any id without storing anything, as this class holds no variable fields.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
