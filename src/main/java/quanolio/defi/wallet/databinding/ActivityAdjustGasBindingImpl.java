/*
 * Builds the gas adjustment binding from an inflated root view. mapBindings walks the view tree
 * and fills a 23-slot array using the id-to-slot table in the static block, and the second
 * constructor casts each slot into the matching parent field. No variables or observable fields
 * are bound: setVariable stores nothing, onFieldChange reports no change and executeBindings only
 * clears the dirty flags. A binding pass is therefore only a bookkeeping step, scheduled by
 * invalidateAll at the end of construction.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.linusu.R;

public class ActivityAdjustGasBindingImpl extends ActivityAdjustGasBinding {
  /**
   * Null tells mapBindings that this layout has no included layouts to resolve.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run from 1 to 22 and slot 0 is left for the root, so every index cast in the
    // constructor must match an entry here or a field receives null or the wrong view.
    sViewsWithIds.put(2131299522, 1);
    sViewsWithIds.put(2131299179, 2);
    sViewsWithIds.put(2131298638, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(2131299304, 5);
    sViewsWithIds.put(2131298726, 6);
    sViewsWithIds.put(2131297367, 7);
    sViewsWithIds.put(2131297843, 8);
    sViewsWithIds.put(2131296912, 9);
    sViewsWithIds.put(2131298506, 10);
    sViewsWithIds.put(2131296850, 11);
    sViewsWithIds.put(2131297871, 12);
    sViewsWithIds.put(2131296675, 13);
    sViewsWithIds.put(2131298634, 14);
    sViewsWithIds.put(2131298641, 15);
    sViewsWithIds.put(2131297869, 16);
    sViewsWithIds.put(2131296674, 17);
    sViewsWithIds.put(2131298635, 18);
    sViewsWithIds.put(2131299551, 19);
    sViewsWithIds.put(2131298830, 20);
    sViewsWithIds.put(2131298452, 21);
    sViewsWithIds.put(2131299544, 22);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  public ActivityAdjustGasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 23 is the 22 mapped slots plus slot 0 for the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  public ActivityAdjustGasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which matches onFieldChange
    // always returning false; for example, slot 17 becomes gasLimitInput and slot 13 becomes
    // gasPriceInput.
    super(bindingComponent, root, 0
        , (quanolio.defi.wallet.views.FontEditView) bindings[17]
        , (quanolio.defi.wallet.views.FontEditView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.ScrollView) bindings[4]
        , (quanolio.defi.wallet.view.ButtonConfirm) bindings[21]
        , (android.widget.TextView) bindings[10]
        , (quanolio.defi.wallet.views.FontTextView) bindings[14]
        , (quanolio.defi.wallet.views.FontTextView) bindings[18]
        , (android.widget.TextView) bindings[3]
        , (quanolio.defi.wallet.views.FontTextView) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[19]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag attaches this binding to the root so the binding can
    // be found again from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first binding pass as the final step of
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The lock guards the flag against a concurrent executeBindings; requestRebind is called
      // outside the lock.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and reports success without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No views are updated here; clearing the flags is the whole pass, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
