/*
 * Builds the concrete binding for a layout whose root is a LinearLayout. The static id table maps
 * thirteen view ids to slots, and mapBindings fills a fourteen-slot array from the inflated tree.
 * The constructor then casts each slot into the parent's fields. With no variables and no observed
 * fields, the dirty flag only records whether a pass is pending. executeBindings writes nothing to
 * any view and just clears that flag.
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
import quanolio.defi.wallet.views.FontTextView;

public class HeadDexStopLimitDetailsBindingImpl extends HeadDexStopLimitDetailsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each slot number here must match the index cast in the three-argument constructor. For
    // example, close_icon goes to slot 2 and is read back as bindings[2] into an
    // AppCompatImageView. If a number does not match, the wrong view is stored or the cast throws
    // ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_layout, 1);
    sViewsWithIds.put(R.id.close_icon, 2);
    sViewsWithIds.put(R.id.eighth_value_text, 3);
    sViewsWithIds.put(R.id.eleventh_value_text, 4);
    sViewsWithIds.put(R.id.fifth_value_text, 5);
    sViewsWithIds.put(R.id.footer_text, 6);
    sViewsWithIds.put(R.id.fourth_value_text, 7);
    sViewsWithIds.put(R.id.ninth_value_text, 8);
    sViewsWithIds.put(R.id.second_value_text, 9);
    sViewsWithIds.put(R.id.seventh_label, 10);
    sViewsWithIds.put(R.id.sixth_value_text, 11);
    sViewsWithIds.put(R.id.third_value_text, 12);
    sViewsWithIds.put(R.id.total_amount_value_text, 13);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public HeadDexStopLimitDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the array size: slot 0 for the root plus slots 1 to 13 for the ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public HeadDexStopLimitDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (FontTextView) bindings[5]
        , (FontTextView) bindings[6]
        , (FontTextView) bindings[7]
        , (TextView) bindings[8]
        , (FontTextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (FontTextView) bindings[12]
        , (TextView) bindings[13]
    );
    // Slot 0 holds the root view itself, which is not listed in the id table.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's view tag once the bindings array has been built from the tree.
    this.mboundView0.setTag(null);
    // Registers this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locks on the binding so this write and the clear in executeBindings never interleave.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero flag counts as pending. After executeBindings has run, this returns false
      // until invalidateAll is called again.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is reported as set, and the value is not stored anywhere.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a field change never marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole pass, because no view here has a bound expression.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
