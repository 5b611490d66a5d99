/*
 * Finds the twenty views of FragmentWalletVerifyBinding under a LinearLayout root and passes them
 * to the superclass in one constructor call. sViewsWithIds numbers the ids 1 to 20 in alphabetical
 * order of their names, and mapBindings fills a twenty-one-slot array from one walk of the tree.
 * The second constructor then casts each slot to its field type. The binding has no variables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear mDirtyFlags under
 * the object's lock.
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

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.EditCodeText;

public class FragmentWalletVerifyBindingImpl extends FragmentWalletVerifyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.account_input, 1);
    sViewsWithIds.put(R.id.account_step_layout, 2);
    sViewsWithIds.put(R.id.back_button, 3);
    // code_input's slot 4 must hold an EditCodeText, since the constructor casts that slot to that
    // type.
    sViewsWithIds.put(R.id.code_input, 4);
    sViewsWithIds.put(R.id.code_sent_hint, 5);
    sViewsWithIds.put(R.id.code_step_layout, 6);
    sViewsWithIds.put(R.id.country_code_arrow, 7);
    sViewsWithIds.put(R.id.country_code_text, 8);
    sViewsWithIds.put(R.id.help_icon, 9);
    sViewsWithIds.put(R.id.help_text, 10);
    sViewsWithIds.put(R.id.invite_code_input, 11);
    sViewsWithIds.put(R.id.invite_code_layout, 12);
    sViewsWithIds.put(R.id.protocol_text, 13);
    sViewsWithIds.put(R.id.resend_button, 14);
    sViewsWithIds.put(R.id.send_code_button, 15);
    sViewsWithIds.put(R.id.terms_layout, 16);
    sViewsWithIds.put(R.id.terms_text, 17);
    sViewsWithIds.put(R.id.title_layout, 18);
    sViewsWithIds.put(R.id.title_text, 19);
    sViewsWithIds.put(R.id.toggle_account_type_text, 20);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentWalletVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty-one slots give slot 0 to the root and one slot each to ids 1 to 20; with 20 slots the
    // array's last index would be 19, one short of toggle_account_type_text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public FragmentWalletVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (LinearLayout) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (EditCodeText) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (AppCompatImageView) bindings[7]
        , (TextView) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (TextView) bindings[10]
        , (EditText) bindings[11]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[17]
        , (RelativeLayout) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after the fields and the root tag are in place, so the scheduled pass finds a
    // complete binding.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No view takes a value from a variable, so resetting the flag ends the pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
