/*
 * Builds the add-liquidity binding from an inflated root view. mapBindings walks the tree and
 * fills a 30-slot array from the id table, with the root at slot 0 and 29 views in slots 1 to 29;
 * the second constructor then casts each slot into the matching parent field. No variables or
 * observable fields are bound, so setVariable ignores its input, onFieldChange reports no change
 * and executeBindings only clears the dirty flags that invalidateAll sets at the end of
 * construction.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAmmInBindingImpl extends ActivityAmmInBinding {
  /**
   * Null means this layout has no included layouts for mapBindings to resolve.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 29 are filled here and slot 0 is kept for the root; each cast index in the
    // constructor depends on these numbers, so a changed or missing entry leaves a field null or
    // miscast.
    sViewsWithIds.put(2131299522, 1);
    sViewsWithIds.put(2131297772, 2);
    sViewsWithIds.put(2131297244, 3);
    sViewsWithIds.put(2131298333, 4);
    sViewsWithIds.put(2131297819, 5);
    sViewsWithIds.put(2131296666, 6);
    sViewsWithIds.put(2131296851, 7);
    sViewsWithIds.put(2131298290, 8);
    sViewsWithIds.put(2131296868, 9);
    sViewsWithIds.put(2131298289, 10);
    sViewsWithIds.put(2131296843, 11);
    sViewsWithIds.put(2131298334, 12);
    sViewsWithIds.put(2131297857, 13);
    sViewsWithIds.put(2131296673, 14);
    sViewsWithIds.put(2131296852, 15);
    sViewsWithIds.put(2131298285, 16);
    sViewsWithIds.put(2131296938, 17);
    sViewsWithIds.put(2131298284, 18);
    sViewsWithIds.put(2131297802, 19);
    sViewsWithIds.put(2131298288, 20);
    sViewsWithIds.put(2131296937, 21);
    sViewsWithIds.put(2131297447, 22);
    sViewsWithIds.put(2131297908, 23);
    sViewsWithIds.put(2131298878, 24);
    sViewsWithIds.put(2131297859, 25);
    sViewsWithIds.put(2131299103, 26);
    sViewsWithIds.put(2131297800, 27);
    sViewsWithIds.put(2131298326, 28);
    sViewsWithIds.put(2131298323, 29);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  public ActivityAmmInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 30 is the 29 mapped slots plus slot 0 for the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  public ActivityAmmInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable fields are tracked. Slot 6 becomes baseAmountEdit,
    // slot 14 becomes quoteAmountEdit and slot 22 is cast to ButtonConfirm for baseInputLayout; a
    // slot holding a view of another type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (quanolio.defi.wallet.views.FontEditView) bindings[6]
        , (quanolio.defi.wallet.views.FontEditView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (quanolio.defi.wallet.views.CircleImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        , (quanolio.defi.wallet.views.CircleImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[3]
        , (quanolio.defi.wallet.view.ButtonConfirm) bindings[22]
        , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.TextView) bindings[18]
        , (quanolio.defi.wallet.views.FontTextView) bindings[16]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[10]
        , (quanolio.defi.wallet.views.FontTextView) bindings[8]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[26]
        , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag attaches this binding to the root so it can be found
    // again from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first pass only after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The lock keeps this write from interleaving with executeBindings; requestRebind runs
      // outside the lock.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag counts as pending, so the 0x1 set by invalidateAll is enough.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole pass; no view is changed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
