/*
 * Binds a 38-slot view tree in which one child layout comes in as its own nested binding,
 * ViewFeeShowBinding, held in feeLayout. The constructor casts each slot to the parent's view
 * types, registers the nested binding as local field 0 and then calls invalidateAll. After that,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding's dirty flags first and then on feeLayout. Changes that feeLayout reports come back
 * through onFieldChange and set bit 0x1, which schedules a rebind.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWalletConnectSignmsgBindingImpl extends ActivityWalletConnectSignmsgBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The IncludedLayouts size, 38, matches the bindings array; setIncludes records that the view
    // in slot 1 contains the "view_fee_show" layout, whose binding goes into slot 2, and the int
    // gives that layout's resource id.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
    sIncludes.setIncludes(1, 
                new String[] {"view_fee_show"},
                new int[] {2},
                new int[] {2131493714});
    // Each put maps a view id that mapBindings finds in the tree to its slot; slots 0 to 2 are not
    // listed, because the root and the include entry already account for them.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131298176, 3);
    sViewsWithIds.put(2131296890, 4);
    sViewsWithIds.put(2131299179, 5);
    sViewsWithIds.put(2131297107, 6);
    sViewsWithIds.put(2131299180, 7);
    sViewsWithIds.put(2131299299, 8);
    sViewsWithIds.put(2131297474, 9);
    sViewsWithIds.put(2131299327, 10);
    sViewsWithIds.put(2131297013, 11);
    sViewsWithIds.put(2131298810, 12);
    sViewsWithIds.put(2131299098, 13);
    sViewsWithIds.put(2131297475, 14);
    sViewsWithIds.put(2131297466, 15);
    sViewsWithIds.put(2131299293, 16);
    sViewsWithIds.put(2131299279, 17);
    sViewsWithIds.put(2131297341, 18);
    sViewsWithIds.put(2131298627, 19);
    sViewsWithIds.put(2131297503, 20);
    sViewsWithIds.put(2131299207, 21);
    sViewsWithIds.put(2131297212, 22);
    sViewsWithIds.put(2131298291, 23);
    sViewsWithIds.put(2131297221, 24);
    sViewsWithIds.put(2131298311, 25);
    sViewsWithIds.put(2131298296, 26);
    sViewsWithIds.put(2131296926, 27);
    sViewsWithIds.put(2131297467, 28);
    sViewsWithIds.put(2131299079, 29);
    sViewsWithIds.put(2131298275, 30);
    sViewsWithIds.put(2131297868, 31);
    sViewsWithIds.put(2131296958, 32);
    sViewsWithIds.put(2131297236, 33);
    sViewsWithIds.put(2131297421, 34);
    sViewsWithIds.put(2131298888, 35);
    sViewsWithIds.put(2131298386, 36);
    sViewsWithIds.put(2131298452, 37);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityWalletConnectSignmsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 38 is the highest slot, 37, plus one, and it must match the size given to IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  public ActivityWalletConnectSignmsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves field 0 for feeLayout; the casts are positional, and
    // bindings[2] is the ninth view argument, which becomes feeLayout.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[33]
        , (quanolio.defi.wallet.databinding.ViewFeeShowBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[25]
        , (quanolio.defi.wallet.view.ButtonConfirm) bindings[36]
        , (quanolio.defi.wallet.view.ButtonConfirm) bindings[37]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        );
    // Registering feeLayout routes its changes to onFieldChange and ties its rebinds to this
    // binding.
    setContainedBinding(this.feeLayout);
    // Clearing the tags on feeShowLayout and the root removes the markers that mapBindings read
    // while filling the array.
    this.feeShowLayout.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Marks this binding for a full refresh, invalidates the nested binding so its own state is
    // pending too, and then schedules a single rebind.
    synchronized(this) {
        // Bit 0x2 marks a full refresh because bit 0x1 is already used for changes in feeLayout.
        // Giving both the same bit would merge the two signals.
        mDirtyFlags = 0x2L;
    }
    // Without this call only the outer flags would be set, and feeLayout would report no pending
    // work of its own.
    feeLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change inside feeLayout counts as pending here even when this binding's flags are
    // 0, so flushing this binding also flushes the nested one.
    if (feeLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner keeps feeLayout tied to the same lifecycle owner as this binding.
    feeLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is feeLayout, registered through setContainedBinding; any other id
            // returns false, and the change is ignored.
            return onFeeShowChanged((quanolio.defi.wallet.databinding.ViewFeeShowBinding) object, fieldId);
        default: 
            return false;
    }
  }
  /**
   * Only fieldId 0 sets bit 0x1 and returns true, which tells ViewDataBinding to schedule a
   * rebind; any other field id returns false and leaves the flags unchanged.
   */
  private boolean onFeeShowChanged(quanolio.defi.wallet.databinding.ViewFeeShowBinding FeeShow, int fieldId) {
    switch (fieldId) {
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
      mDirtyFlags = 0;
    }
    // The flags are cleared before the nested binding runs; executeBindingsOn makes feeLayout
    // apply its own pending work within this same pass.
    executeBindingsOn(feeLayout);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
