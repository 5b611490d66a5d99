/*
 * Binds a thirteen-slot layout with no variables or observed fields. The static table maps twelve
 * view ids to slots 1 to 12, and mapBindings fills slot 0 with the root LinearLayout. The
 * constructor casts each slot into the parent class's fields: one AppCompatImageView, seven
 * TextViews, three RadiusRelativeLayouts and a QuanolioTitleView. A dirty flag set by
 * invalidateAll and cleared by executeBindings is the only state that changes later.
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

import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActRiskReminderBindingImpl extends ActRiskReminderBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Holds -1 until the constructor's invalidateAll call sets it to 1.
   */
  public long dirtyFlags = -1L;

  /**
   * Holds the root view from slot 0, kept here because the parent class has no field for it.
   */
  @NonNull
  public final LinearLayout mboundView0;

  // view ids mapped to their index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299522, 1);
    sViewsWithIds.put(2131299371, 2);
    sViewsWithIds.put(2131299035, 3);
    sViewsWithIds.put(2131299182, 4);
    sViewsWithIds.put(2131299434, 5);
    sViewsWithIds.put(2131299037, 6);
    sViewsWithIds.put(2131296891, 7);
    sViewsWithIds.put(2131299187, 8);
    sViewsWithIds.put(2131298462, 9);
    sViewsWithIds.put(2131299433, 10);
    sViewsWithIds.put(2131299036, 11);
    sViewsWithIds.put(2131299186, 12);
  }

  public ActRiskReminderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root plus twelve table entries. A new id in the table needs this count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ActRiskReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in its slot, or construction fails with a
    // ClassCastException. Slots 2, 10 and 5 are the three RadiusRelativeLayouts and slot 1 is the
    // title view.
    super(bindingComponent, root, 0
            ,(AppCompatImageView) bindings[7]
            ,(TextView) bindings[9]
            ,(TextView) bindings[3]
            ,(TextView) bindings[11]
            ,(TextView) bindings[6]
            ,(TextView) bindings[4]
            ,(TextView) bindings[12]
            ,(TextView) bindings[8]
            ,(RadiusRelativeLayout) bindings[2]
            ,(RadiusRelativeLayout) bindings[10]
            ,(RadiusRelativeLayout) bindings[5]
            ,(QuanolioTitleView) bindings[1]
    );
    // Its mapping tag is cleared before setRootTag registers this binding on the root.
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1 with a rebind requested.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so executing only resets the flag;
      // hasPendingBindings then returns false until the next invalidateAll.
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the flag to 1 under the lock, then requests the rebind outside it.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending, including the initial -1 and the 1 set by
      // invalidateAll.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
