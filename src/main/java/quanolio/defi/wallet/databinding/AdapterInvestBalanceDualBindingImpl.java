/*
 * Binds a list item layout that has no variables. It maps twenty-one id-tagged views plus the root
 * into an array and casts them into the parent's fields, tracking only a dirty flag. The
 * two-argument constructor runs mapBindings, then the array constructor stores views, tags the
 * root and calls invalidateAll. That call sets bit 0x1 and requests a rebind. executeBindings only
 * clears the flag, so hasPendingBindings turns false after the first pass.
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

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.R;

public class AdapterInvestBalanceDualBindingImpl extends AdapterInvestBalanceDualBinding {

  /**
   * Null, so mapBindings looks for no included layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each R.id key to its slot in the bindings array; slot 0 is kept for the root, so ids
    // start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_avatar_one, 1);
    sViewsWithIds.put(R.id.image_avatar_two, 2);
    sViewsWithIds.put(R.id.iv_icon_primary, 3);
    sViewsWithIds.put(R.id.label_amount, 4);
    sViewsWithIds.put(R.id.layout_relative, 5);
    sViewsWithIds.put(R.id.layout_row_three, 6);
    sViewsWithIds.put(R.id.layout_section2, 7);
    sViewsWithIds.put(R.id.layout_section3, 8);
    sViewsWithIds.put(R.id.layout_section4, 9);
    sViewsWithIds.put(R.id.layout_section5, 10);
    sViewsWithIds.put(R.id.switch_toggle, 11);
    sViewsWithIds.put(R.id.value_amount, 12);
    sViewsWithIds.put(R.id.value_apy, 13);
    sViewsWithIds.put(R.id.value_fiat, 14);
    sViewsWithIds.put(R.id.value_quaternary, 15);
    sViewsWithIds.put(R.id.value_quinary, 16);
    sViewsWithIds.put(R.id.value_rate, 17);
    sViewsWithIds.put(R.id.value_secondary, 18);
    sViewsWithIds.put(R.id.value_subtitle, 19);
    sViewsWithIds.put(R.id.value_tertiary, 20);
    sViewsWithIds.put(R.id.value_title, 21);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public AdapterInvestBalanceDualBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots: 21 mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  public AdapterInvestBalanceDualBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, so nothing is observed. Each cast throws ClassCastException if the view
    // under that id has another type.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[10]
        , (SwitchButton) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag on the slot-0 view; setRootTag then stores this binding on root so it can be
    // found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Must come last, once every field is set. The mDirtyFlags initializer already ran when super
    // returned, so this replaces its all-ones value with 0x1.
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
    // Accepts any id and reports true without storing anything, since this class has no variable
    // fields.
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
      // Clearing the flag under the lock is the whole pass; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
