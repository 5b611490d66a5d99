/*
 * Binds an eight-slot layout that has no variables and observes no fields. mapBindings fills slot
 * 0 with the root FrameLayout and slots 1 to 7 from the static id table. The constructor casts
 * each slot into the matching field, registers the binding on the root and marks it dirty. Later,
 * invalidateAll sets the dirty flag and executeBindings clears it without touching any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.banner.BannerView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public class ActReferralShareBindingImpl extends ActReferralShareBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1; any nonzero value means bindings
   * are pending.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final FrameLayout mboundView0;

  // view ids mapped to their index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299179, 1);
    sViewsWithIds.put(2131296890, 2);
    sViewsWithIds.put(2131296628, 3);
    sViewsWithIds.put(2131299391, 4);
    sViewsWithIds.put(2131296432, 5);
    sViewsWithIds.put(2131297068, 6);
    sViewsWithIds.put(2131299087, 7);
  }

  public ActReferralShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover the root plus the seven table entries, so the count and the table must
    // change together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActReferralShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows the table: slot 5 to bannerView, 3 to divider, 2 to ivClose, 6 to
    // rightIcon, 7 to btnSave, 1 to textView and 4 to contentLayout.
    super(bindingComponent, root, 0
            ,(BannerView) bindings[5]
            ,(View) bindings[3]
            ,(AppCompatImageView) bindings[2]
            ,(AppCompatImageView) bindings[6]
            ,(RadiusTextView) bindings[7]
            ,(TextView) bindings[1]
            ,(RelativeLayout) bindings[4]
    );
    // The root FrameLayout is kept here because the parent class has no field for it; its mapping
    // tag is cleared next.
    mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1 with a rebind requested.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing under the lock shared with invalidateAll and hasPendingBindings keeps those
      // checks consistent across threads.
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
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
