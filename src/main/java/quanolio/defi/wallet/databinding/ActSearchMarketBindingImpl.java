/*
 * Binds an eight-slot layout with no variables or observed fields. The static table maps seven
 * view ids to slots 1 to 7; one key comes from the Material components R class and the rest are
 * literal ids. mapBindings fills slot 0 with the root FrameLayout. The constructor casts each slot
 * into its field, registers the binding on the root and marks it dirty, and executeBindings only
 * clears that mark.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActSearchMarketBindingImpl extends ActSearchMarketBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final FrameLayout mboundView0;

  // view ids mapped to their index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Unlike the literal keys below, this key is read from the Material components R class.
    // Whichever view carries that id lands in slot 1 and becomes searchBar.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(2131299522, 2);
    sViewsWithIds.put(2131299504, 3);
    sViewsWithIds.put(2131297070, 4);
    sViewsWithIds.put(2131296690, 5);
    sViewsWithIds.put(2131297071, 6);
    sViewsWithIds.put(2131297759, 7);
  }

  public ActSearchMarketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 plus seven table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActSearchMarketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 goes to searchBar, 5 to searchInput, 4 to clearButton, 6 to searchIcon, 7 to
    // recyclerView, 3 to emptyContainer and 2 to titleView. A cast that does not match the
    // inflated view fails here.
    super(bindingComponent, root, 0
            ,(RelativeLayout) bindings[1]
            ,(EditText) bindings[5]
            ,(AppCompatImageView) bindings[4]
            ,(ImageView) bindings[6]
            ,(RecyclerView) bindings[7]
            ,(LinearLayout) bindings[3]
            ,(QuanolioTitleView) bindings[2]
    );
    // Takes the root FrameLayout from slot 0 and keeps it in this class because the parent has no
    // field for it.
    mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resetting the flag is the whole job, since no expressions are bound.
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
