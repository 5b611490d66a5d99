/*
 * Maps a large header layout into a superclass constructor that takes thirty-six typed views.
 * mapBindings fills thirty-seven slots: slot 0 becomes the root LinearLayout, and slots 1 to 36
 * come from the id table. The constructor hands each slot to the superclass in a fixed argument
 * order that does not follow slot order, so the casts and that order must stay in step with the
 * layout. Beyond the mapping, the class only tracks dirtyFlags, which invalidateAll sets to 1,
 * executeBindings clears and hasPendingBindings reads, each under the instance lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderVaultDashboardBindingImpl extends HeaderVaultDashboardBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // view id -> index in the bindings array
  static {
    // Each id gets its own slot from 1 to 36; adding a view means a new entry here, a larger size
    // in mapBindings and a new cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297955, 1);
    sViewsWithIds.put(2131299256, 2);
    sViewsWithIds.put(2131299231, 3);
    sViewsWithIds.put(2131296850, 4);
    sViewsWithIds.put(2131297294, 5);
    sViewsWithIds.put(2131297384, 6);
    sViewsWithIds.put(2131297385, 7);
    sViewsWithIds.put(2131297002, 8);
    sViewsWithIds.put(2131298750, 9);
    sViewsWithIds.put(2131297516, 10);
    sViewsWithIds.put(2131299237, 11);
    sViewsWithIds.put(2131297518, 12);
    sViewsWithIds.put(2131297519, 13);
    sViewsWithIds.put(2131299239, 14);
    sViewsWithIds.put(2131299240, 15);
    sViewsWithIds.put(2131297520, 16);
    sViewsWithIds.put(2131299245, 17);
    sViewsWithIds.put(2131297430, 18);
    sViewsWithIds.put(2131297522, 19);
    sViewsWithIds.put(2131298932, 20);
    sViewsWithIds.put(2131298933, 21);
    sViewsWithIds.put(2131297412, 22);
    sViewsWithIds.put(2131298864, 23);
    sViewsWithIds.put(2131297375, 24);
    sViewsWithIds.put(2131297815, 25);
    sViewsWithIds.put(2131297378, 26);
    sViewsWithIds.put(2131297383, 27);
    sViewsWithIds.put(2131297523, 28);
    sViewsWithIds.put(2131297263, 29);
    sViewsWithIds.put(2131297513, 30);
    sViewsWithIds.put(2131298539, 31);
    sViewsWithIds.put(2131296920, 32);
    sViewsWithIds.put(2131297461, 33);
    sViewsWithIds.put(2131296690, 34);
    sViewsWithIds.put(2131296892, 35);
    sViewsWithIds.put(2131297072, 36);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public HeaderVaultDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 37 is one root slot plus the 36 table entries.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }

  public HeaderVaultDashboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order is set by the superclass constructor, not by slot number. The first
    // argument is slot 34 cast to EditText, the second is slot 4 cast to AppCompatImageView, and
    // the last is slot 2 cast to TextView. A cast that disagrees with the inflated view's type
    // throws ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (EditText) bindings[34]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[35]
        , (AppCompatImageView) bindings[32]
        , (AppCompatImageView) bindings[8]
        , (AppCompatImageView) bindings[36]
        , (LinearLayout) bindings[29]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[24]
        , (TextView) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[22]
        , (TextView) bindings[18]
        , (TextView) bindings[33]
        , (RelativeLayout) bindings[30]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[16]
        , (RelativeLayout) bindings[19]
        , (LinearLayout) bindings[28]
        , (LinearLayout) bindings[25]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[31]
        , (TextView) bindings[9]
        , (TextView) bindings[23]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[3]
        , (TextView) bindings[11]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[17]
        , (TextView) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requested last, after the root tag is in place, so the first rebind runs on a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is reported as taken and nothing is stored, so no value set here reaches a
    // view.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
