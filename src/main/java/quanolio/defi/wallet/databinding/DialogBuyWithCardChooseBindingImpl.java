/*
 * Resolves the seven views of DialogBuyWithCardChooseBinding from a LinearLayout root: mapBindings
 * places each id in its numbered slot, and the array constructor casts slots 1 to 7 in the
 * parent's parameter order. The root in slot 0 gets its tag cleared and this binding attached,
 * then invalidateAll requests the first rebind. No variables or observed fields exist, so
 * onFieldChange returns false and executeBindings only clears flags.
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
import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;

public class DialogBuyWithCardChooseBindingImpl extends DialogBuyWithCardChooseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers track the parent's parameter order, so changing one means changing the matching
    // cast below.
    sViewsWithIds.put(R.id.action_layout, 1);
    sViewsWithIds.put(R.id.back_icon, 2);
    sViewsWithIds.put(R.id.button_layout, 3);
    sViewsWithIds.put(R.id.card_layout, 4);
    sViewsWithIds.put(R.id.close_icon, 5);
    sViewsWithIds.put(R.id.footer_layout, 6);
    sViewsWithIds.put(R.id.list_layout, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogBuyWithCardChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 and the seven ids at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public DialogBuyWithCardChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[3]
        , (RadiusLinearLayout) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough, because hasPendingBindings only tests for nonzero.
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
      // Clearing the flags is the whole rebind; hasPendingBindings reports false until
      // invalidateAll sets them again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
