/*
 * Looks up fourteen id-bearing views of the layout, stores them in slots 1 to 14 of one array with
 * the root in slot 0, and passes them to the parent in slot order. A dirty-flag word records
 * pending work: invalidateAll sets bit 0 and schedules a rebind, and hasPendingBindings reports
 * any nonzero value. executeBindings clears the word without touching any view, because the
 * binding holds no variables.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.R;

public class ActivityGuardianDetailBindingImpl extends ActivityGuardianDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here are the indexes the constructor casts from. address_text goes to slot 1,
    // so bindings[1] becomes addressText, and so on up to view_pager in slot 14.
    sViewsWithIds.put(R.id.address_text, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.contact_button, 3);
    sViewsWithIds.put(R.id.edit_button, 4);
    sViewsWithIds.put(R.id.ens_layout, 5);
    sViewsWithIds.put(R.id.ens_text, 6);
    sViewsWithIds.put(R.id.ens_warning, 7);
    sViewsWithIds.put(R.id.name_tag_layout, 8);
    sViewsWithIds.put(R.id.name_text, 9);
    sViewsWithIds.put(R.id.qr_button, 10);
    sViewsWithIds.put(R.id.record_button, 11);
    sViewsWithIds.put(R.id.status_label, 12);
    sViewsWithIds.put(R.id.transfer_button, 13);
    sViewsWithIds.put(R.id.view_pager, 14);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityGuardianDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the root slot plus fourteen ids. Adding an id means raising this count and adding a
    // matching constructor argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivityGuardianDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[3]
        , (EditText) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (ViewPager) bindings[14]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the plain tag that mapBindings read from the root; setRootTag then attaches this
    // binding to the root view.
    this.mboundView0.setTag(null);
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
    // No observable field is tracked, so a change report never triggers a rebind.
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
