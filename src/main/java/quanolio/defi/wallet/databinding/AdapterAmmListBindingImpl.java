/*
 * Connects the abstract parent binding to the views of an inflated root. The static tables
 * describe where each view sits, and the two-argument constructor lets mapBindings walk the tree
 * and fill a 33-slot array. The three-argument constructor then hands those slots, cast by index,
 * to the superclass. Slot 2 holds the nested LayoutTokenIconLpBinding, and this class forwards
 * invalidation, pending checks, the lifecycle owner and execution to it. mDirtyFlags is the shared
 * state: bit 0 marks a change reported by the nested binding and bit 1 a full invalidation, and
 * every read and write of it locks on this instance.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdapterAmmListBindingImpl extends AdapterAmmListBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Capacity 33 matches the array size passed to mapBindings. Slot 1 is the view holding an
    // include whose binding lands in slot 2; the arguments give the layout name, the target index
    // and the layout id, one entry each.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
    sIncludes.setIncludes(1, 
            new String[] {"layout_token_icon_lp"},
            new int[] {2},
            new int[] {2131493567});
    // view id -> index in the bindings array
    sViewsWithIds = new android.util.SparseIntArray();
    // Indexes 3 through 32 go to views found by id. Slot 0 is the root, slot 1 is found by tag and
    // slot 2 is the include, so none of those three appear in this table.
    sViewsWithIds.put(2131297951, 3);
    sViewsWithIds.put(2131299179, 4);
    sViewsWithIds.put(2131297070, 5);
    sViewsWithIds.put(2131297910, 6);
    sViewsWithIds.put(2131297203, 7);
    sViewsWithIds.put(2131298771, 8);
    sViewsWithIds.put(2131298769, 9);
    sViewsWithIds.put(2131299148, 10);
    sViewsWithIds.put(2131299146, 11);
    sViewsWithIds.put(2131296841, 12);
    sViewsWithIds.put(2131296842, 13);
    sViewsWithIds.put(2131298295, 14);
    sViewsWithIds.put(2131298508, 15);
    sViewsWithIds.put(2131297178, 16);
    sViewsWithIds.put(2131297294, 17);
    sViewsWithIds.put(2131298744, 18);
    sViewsWithIds.put(2131298743, 19);
    sViewsWithIds.put(2131299127, 20);
    sViewsWithIds.put(2131299126, 21);
    sViewsWithIds.put(2131298368, 22);
    sViewsWithIds.put(2131298367, 23);
    sViewsWithIds.put(2131297431, 24);
    sViewsWithIds.put(2131298936, 25);
    sViewsWithIds.put(2131297330, 26);
    sViewsWithIds.put(2131299029, 27);
    sViewsWithIds.put(2131299027, 28);
    sViewsWithIds.put(2131297390, 29);
    sViewsWithIds.put(2131298792, 30);
    sViewsWithIds.put(2131298877, 31);
    sViewsWithIds.put(2131298681, 32);
  }
  /**
   * The root LinearLayout from slot 0; the parent has no field for it, so it is kept here.
   */
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  /**
   * mapBindings walks root once using the two static tables and returns the Object array that the
   * next constructor reads by index. The size 33 must equal the highest index plus one.
   */
  public AdapterAmmListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }
  public AdapterAmmListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The count 1 covers tokenIconLayout, observed as local field 0 (see onFieldChange). Each
      // cast throws ClassCastException if a slot holds a different type, and the slot order must
      // mirror the parent constructor's parameter order; for example, leftColumn comes from slot
      // 1.
      super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (quanolio.defi.wallet.databinding.LayoutTokenIconLpBinding) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
      , (android.widget.RelativeLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[17]
      , (android.widget.LinearLayout) bindings[26]
      , (android.widget.LinearLayout) bindings[29]
      , (android.widget.LinearLayout) bindings[24]
      , (quanolio.defi.wallet.views.clipview.RadiusRelativeLayout) bindings[6]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.TextView) bindings[14]
      , (quanolio.defi.wallet.views.FontTextView) bindings[23]
      , (android.widget.TextView) bindings[22]
      , (quanolio.defi.wallet.views.FontTextView) bindings[15]
      , (quanolio.defi.wallet.view.ButtonConfirm) bindings[32]
      , (quanolio.defi.wallet.views.FontTextView) bindings[19]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[30]
      , (quanolio.defi.wallet.view.ButtonConfirm) bindings[31]
      , (quanolio.defi.wallet.views.FontTextView) bindings[25]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[27]
      , (quanolio.defi.wallet.views.FontTextView) bindings[21]
      , (android.widget.TextView) bindings[20]
      , (quanolio.defi.wallet.views.FontTextView) bindings[11]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.TextView) bindings[4]
      );
    // Registers the included binding so its changes come back through onFieldChange and it runs
    // along with this binding.
    setContainedBinding(this.tokenIconLayout);
    // Clears the plain tag that mapBindings used to find this view, as is done for the root next.
    // setRootTag then records this binding on the root.
    this.leftColumn.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first rebind, so a new binding always starts with
    // pending work.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Plain assignment, not OR: any bit-0 mark is replaced by bit 1 before the nested
            // binding is also invalidated.
            mDirtyFlags = 0x2L;
    }
    tokenIconLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          // Any set bit counts, including the all-ones initial value. If none is set, the nested
          // binding is asked, so the result is true if either side has work.
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    if (tokenIconLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables: the id is ignored, nothing is stored and true is returned
    // for every id.
    boolean variableSet = true;
    
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes the same LifecycleOwner as this binding.
    tokenIconLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 (tokenIconLayout, registered by setContainedBinding) is handled. Any
    // other id returns false, meaning no rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onChangeTokenIconLayout((quanolio.defi.wallet.databinding.LayoutTokenIconLpBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTokenIconLayout(quanolio.defi.wallet.databinding.LayoutTokenIconLpBinding TokenIconLayout, int fieldId) {
    switch (fieldId) {
      // Field id 0 marks the nested binding as changed: bit 0 is ORed in under the lock, and true
      // asks for a rebind. For example, flags of 0x2 become 0x3. Other field ids return false.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clears all flags before any work, then executes the nested binding. No view of this
        // binding is set, so the bits are cleared without being read.
        mDirtyFlags = 0;
    }
    executeBindingsOn(tokenIconLayout);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tokenIconLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
