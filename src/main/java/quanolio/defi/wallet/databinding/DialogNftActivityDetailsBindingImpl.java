/*
 * Builds the details-dialog binding from an inflated view tree through the Android data binding
 * library. The short constructor has mapBindings place each view named in sViewsWithIds into a
 * 49-slot array. The array constructor casts those slots into the superclass fields, marks the
 * root and requests a first pass. With no variables and no observed fields, a binding pass just
 * resets mDirtyFlags under the object lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogNftActivityDetailsBindingImpl extends DialogNftActivityDetailsBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // view ids and their slots in the bindings array
  static {
    // Fills slots 1 to 48 and leaves slot 0 for the root. For example, id 2131298386 maps to slot
    // 47, which the constructor casts to ButtonConfirm for confirmButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297561, 1);
    sViewsWithIds.put(2131299522, 2);
    sViewsWithIds.put(2131297097, 3);
    sViewsWithIds.put(2131299118, 4);
    sViewsWithIds.put(2131298889, 5);
    sViewsWithIds.put(2131297967, 6);
    sViewsWithIds.put(2131297018, 7);
    sViewsWithIds.put(2131298821, 8);
    sViewsWithIds.put(2131299279, 9);
    sViewsWithIds.put(2131298818, 10);
    sViewsWithIds.put(2131298817, 11);
    sViewsWithIds.put(2131299117, 12);
    sViewsWithIds.put(2131297480, 13);
    sViewsWithIds.put(2131297794, 14);
    sViewsWithIds.put(2131298266, 15);
    sViewsWithIds.put(2131298257, 16);
    sViewsWithIds.put(2131297797, 17);
    sViewsWithIds.put(2131298269, 18);
    sViewsWithIds.put(2131298267, 19);
    sViewsWithIds.put(2131297962, 20);
    sViewsWithIds.put(2131299292, 21);
    sViewsWithIds.put(2131298819, 22);
    sViewsWithIds.put(2131297914, 23);
    sViewsWithIds.put(2131298909, 24);
    sViewsWithIds.put(2131297835, 25);
    sViewsWithIds.put(2131298465, 26);
    sViewsWithIds.put(2131298464, 27);
    sViewsWithIds.put(2131297847, 28);
    sViewsWithIds.put(2131298517, 29);
    sViewsWithIds.put(2131299165, 30);
    sViewsWithIds.put(2131297386, 31);
    sViewsWithIds.put(2131299558, 32);
    sViewsWithIds.put(2131297862, 33);
    sViewsWithIds.put(2131298611, 34);
    sViewsWithIds.put(2131298596, 35);
    sViewsWithIds.put(2131297961, 36);
    sViewsWithIds.put(2131299277, 37);
    sViewsWithIds.put(2131297960, 38);
    sViewsWithIds.put(2131299275, 39);
    sViewsWithIds.put(2131297887, 40);
    sViewsWithIds.put(2131298760, 41);
    sViewsWithIds.put(2131297970, 42);
    sViewsWithIds.put(2131299303, 43);
    sViewsWithIds.put(2131299302, 44);
    sViewsWithIds.put(2131299301, 45);
    sViewsWithIds.put(2131297477, 46);
    sViewsWithIds.put(2131298386, 47);
    sViewsWithIds.put(2131299109, 48);
  }

  public DialogNftActivityDetailsBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 49 is the 48 table slots plus root slot 0; adding an id with a higher slot needs this size
    // raised, since mapBindings indexes the array by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
  }

  public DialogNftActivityDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts run in superclass parameter order, not slot order. Slot 0, the root, is the
    // thirteenth argument and becomes rowSeventh, so this class declares no extra root field.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[7],
        (androidx.appcompat.widget.AppCompatImageView) bindings[3],
        (android.widget.LinearLayout) bindings[31],
        (android.widget.LinearLayout) bindings[46],
        (android.widget.LinearLayout) bindings[13],
        (android.view.View) bindings[1],
        (android.widget.RelativeLayout) bindings[14],
        (android.widget.RelativeLayout) bindings[17],
        (android.widget.RelativeLayout) bindings[25],
        (android.widget.RelativeLayout) bindings[28],
        (android.widget.RelativeLayout) bindings[33],
        (android.widget.RelativeLayout) bindings[40],
        (android.widget.RelativeLayout) bindings[0],
        (android.widget.RelativeLayout) bindings[23],
        (android.widget.RelativeLayout) bindings[38],
        (android.widget.RelativeLayout) bindings[36],
        (android.widget.RelativeLayout) bindings[20],
        (android.widget.RelativeLayout) bindings[6],
        (android.widget.RelativeLayout) bindings[42],
        (android.widget.TextView) bindings[16],
        (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[15],
        (android.widget.TextView) bindings[19],
        (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[18],
        (quanolio.defi.wallet.view.ButtonConfirm) bindings[47],
        (android.widget.TextView) bindings[27],
        (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[26],
        (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[29],
        (android.widget.TextView) bindings[35],
        (android.widget.TextView) bindings[34],
        (android.widget.TextView) bindings[41],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[22],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[24],
        (quanolio.defi.wallet.view.ButtonConfirm) bindings[48],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[30],
        (android.widget.TextView) bindings[39],
        (android.widget.TextView) bindings[37],
        (android.widget.TextView) bindings[9],
        (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[21],
        (android.widget.TextView) bindings[45],
        (android.widget.TextView) bindings[44],
        (android.widget.TextView) bindings[43],
        (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[2],
        (android.view.View) bindings[32]);
    // rowSeventh is the root from slot 0, so this clears the root's mapping tag before setRootTag
    // records the binding on it.
    this.rowSeventh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting 1 makes hasPendingBindings report true until the queued pass runs executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The read happens under the same lock that invalidateAll and executeBindings use to write,
      // so it sees their latest value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Accepts any id and value without storing anything, and always reports success.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Zeroing the flags is the whole pass; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
