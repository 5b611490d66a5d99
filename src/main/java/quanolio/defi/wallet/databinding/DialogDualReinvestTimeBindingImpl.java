/*
 * Concrete binding that resolves the root LinearLayout and seven id-tagged children through
 * mapBindings, passes slots 1 to 7 to the abstract base and keeps slot 0 as the root. Its
 * dirty-flag cycle is minimal: the constructor sets one bit and requests a rebind, and
 * executeBindings just clears it.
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

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;

public class DialogDualReinvestTimeBindingImpl extends DialogDualReinvestTimeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each child id to its array slot; R.id.seek_bar, for example, lands in slot 5 and is
    // cast to SeekBar before reaching the base constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.confirm_button, 1);
    sViewsWithIds.put(R.id.font_text_view, 2);
    sViewsWithIds.put(R.id.icon_first, 3);
    sViewsWithIds.put(R.id.icon_second, 4);
    sViewsWithIds.put(R.id.seek_bar, 5);
    sViewsWithIds.put(R.id.text_first, 6);
    sViewsWithIds.put(R.id.text_second, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogDualReinvestTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 8 equals the root slot plus seven mapped ids, so any new id needs both a slot here
    // and a matching cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public DialogDualReinvestTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ButtonConfirm) bindings[1]
        , (FontTextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (SeekBar) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag links this binding to the root view after the root's old tag is cleared, so
    // lookups from the view return this object.
    setRootTag(root);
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
