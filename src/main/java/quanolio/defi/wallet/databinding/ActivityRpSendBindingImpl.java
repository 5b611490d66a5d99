/*
 * Concrete binding for the layout above. A static table maps view ids and one included layout to
 * slots in a bindings array, and the constructor casts those slots into the parent's fields. A
 * dirty-flag word then drives rebinding. The only tracked dependency is the included fee binding,
 * handled as local field 0: when it reports field 0 changed, flag 0x1 is set. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also forward to that child, so
 * the outer and inner layouts refresh together. No variables are stored, so this binding sets no
 * view values itself.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusImageView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class ActivityRpSendBindingImpl extends ActivityRpSendBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are 39 slots, the same count passed to mapBindings. Slot 0 is the root RelativeLayout,
    // 1 is the container, 2 is the included fee binding, and 3 to 38 are the views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(39);
    // The include sits under slot 1, and its binding is stored at slot 2, the slot the constructor
    // casts to ViewFeeShowBinding.
    sIncludes.setIncludes(1, 
            new String[] {"view_fee_show"},
            new int[] {2},
            new int[] {2131493714});
    // view ids mapped to their binding indexes
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299522, 3);
    sViewsWithIds.put(2131297212, 4);
    sViewsWithIds.put(2131297213, 5);
    sViewsWithIds.put(2131299279, 6);
    sViewsWithIds.put(2131299386, 7);
    sViewsWithIds.put(2131298333, 8);
    sViewsWithIds.put(2131299387, 9);
    sViewsWithIds.put(2131296664, 10);
    sViewsWithIds.put(2131297486, 11);
    sViewsWithIds.put(2131297115, 12);
    sViewsWithIds.put(2131298401, 13);
    sViewsWithIds.put(2131296851, 14);
    sViewsWithIds.put(2131297403, 15);
    sViewsWithIds.put(2131297018, 16);
    sViewsWithIds.put(2131297457, 17);
    sViewsWithIds.put(2131299289, 18);
    sViewsWithIds.put(2131299290, 19);
    sViewsWithIds.put(2131297283, 20);
    sViewsWithIds.put(2131298476, 21);
    sViewsWithIds.put(2131296668, 22);
    sViewsWithIds.put(2131297517, 23);
    sViewsWithIds.put(2131296694, 24);
    sViewsWithIds.put(2131297550, 25);
    sViewsWithIds.put(2131296697, 26);
    sViewsWithIds.put(2131299348, 27);
    sViewsWithIds.put(2131297496, 28);
    sViewsWithIds.put(2131299165, 29);
    sViewsWithIds.put(2131297314, 30);
    sViewsWithIds.put(2131298565, 31);
    sViewsWithIds.put(2131296932, 32);
    sViewsWithIds.put(2131298591, 33);
    sViewsWithIds.put(2131299082, 34);
    sViewsWithIds.put(2131298780, 35);
    sViewsWithIds.put(2131299398, 36);
    sViewsWithIds.put(2131298452, 37);
    sViewsWithIds.put(2131298834, 38);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final RelativeLayout containerLayout;

  public ActivityRpSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  public ActivityRpSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 matches the single observed field, the fee binding. Casts follow the parent
    // constructor's parameter order, so slot numbers jump: the first argument, sendAmountInput,
    // comes from slot 10.
    super(bindingComponent, root, 1
        , (FontEditView) bindings[10]
        , (FontEditView) bindings[22]
        , (FontEditView) bindings[24]
        , (EditText) bindings[26]
        , (AppCompatImageView) bindings[14]
        , (ImageView) bindings[32]
        , (RadiusImageView) bindings[16]
        , (CircleImageView) bindings[12]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[20]
        , (RelativeLayout) bindings[30]
        , (ViewFeeShowBinding) bindings[2]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[11]
        , (RelativeLayout) bindings[28]
        , (RelativeLayout) bindings[23]
        , (RelativeLayout) bindings[25]
        , (TextView) bindings[8]
        , (FontTextView) bindings[13]
        , (TextView) bindings[37]
        , (TextView) bindings[21]
        , (TextView) bindings[31]
        , (TextView) bindings[33]
        , (FontTextView) bindings[35]
        , (TextView) bindings[38]
        , (TextView) bindings[34]
        , (TextView) bindings[29]
        , (TextView) bindings[6]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[27]
        , (RelativeLayout) bindings[7]
        , (View) bindings[9]
        , (LinearLayout) bindings[36]
        , (QuanolioTitleView) bindings[3]
        );
    // Links the included binding to this one as its child. feeShow is set by the super call above,
    // which is why this line must come after it.
    setContainedBinding(this.feeShow);
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root and the container have no entry in the id table. Their tags are cleared once they
    // are stored in slots 0 and 1.
    this.rootLayout.setTag(null);
    this.containerLayout = (RelativeLayout) bindings[1];
    this.containerLayout.setTag(null);
    // Stores this binding as the root view's tag, so the binding can later be found from the view.
    setRootTag(root);
    // Field initializers have already set mDirtyFlags to all ones. This call replaces that with
    // 0x2 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 from the child is replaced. executeBindings
        // clears all flags and runs the child whichever bit was set.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, and then requestRebind schedules executeBindings for this
    // binding.
    feeShow.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Own flags are checked first, under this binding's lock. The child is asked only when they
    // are zero, and that lock is no longer held.
    if (feeShow.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and stores nothing; no field here holds a bound variable.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding keeps the included layout on the same lifecycle owner as this one.
    feeShow.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field. Any other localFieldId returns false, meaning no
        // change was recorded.
        return onChangeFeeShow((ViewFeeShowBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFeeShow(ViewFeeShowBinding FeeShow, int fieldId) {
    // Only fieldId 0 sets flag 0x1: for example, flags of 0 become 0x1 and the method returns
    // true. Any other id leaves the flags as they are and returns false.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the child runs, so a change reported during the child's bindings
      // sets a fresh flag instead of being wiped out.
      mDirtyFlags = 0;
    }
    // No view of this layout gets a value here. The only work is running the included binding's
    // pending bindings.
    executeBindingsOn(feeShow);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): feeShow
      flag 1 (0x2L): null
    flag mapping end*/
}
