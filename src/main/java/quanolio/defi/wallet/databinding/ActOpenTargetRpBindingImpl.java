/*
 * Builds the binding for a layout with no variables or observed fields. A static table maps view
 * ids to slots, the library's mapBindings walks the inflated tree into a five-slot array, and the
 * constructor casts each slot to the view type its field expects. After that the only state is a
 * dirty flag, which invalidateAll sets and executeBindings clears; no values are written to any
 * view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusTextView;

public class ActOpenTargetRpBindingImpl extends ActOpenTargetRpBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 (all bits set) before the constructor runs; the constructor's invalidateAll call
   * then replaces it with 1.
   */
  public long dirtyFlags = -1L;

  // view ids mapped to their index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299179, 1);
    sViewsWithIds.put(2131298801, 2);
    sViewsWithIds.put(2131298862, 3);
    sViewsWithIds.put(2131296890, 4);
  }

  public ActOpenTargetRpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 covers the root at slot 0 plus the four id-mapped views at slots 1 to 4, so adding an
    // entry to the table also means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActOpenTargetRpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, so onFieldChange never has a field to
    // handle. Slot order must match the table: slot 1 becomes subtitleText, slot 2 titleText, slot
    // 3 actionButton and slot 4 icon.
    super(bindingComponent, root, 0
            ,(AppCompatImageView) bindings[4]
            ,(TextView) bindings[2]
            ,(RadiusTextView) bindings[3]
            ,(TextView) bindings[1]
            ,(RelativeLayout) bindings[0]
    );
    // Clears the tag mapBindings used to find this view, then setRootTag records this binding on
    // the root view so it can later be looked up from that view.
    rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so a new binding reports pending bindings
    // until its first executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There is nothing to push to views. Clearing the flag under the same lock that
      // invalidateAll uses is what makes hasPendingBindings return false afterwards.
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
