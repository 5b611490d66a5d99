/*
 * Holds final references to two EditTexts, an AppCompatImageView, two LinearLayouts, four
 * TextViews and a ButtonConfirm, each assigned once from the constructor's arguments.
 * FragmentWalletBackupSetPwdBindingImpl casts slots of its array and supplies them in this
 * parameter order. The class does nothing beyond storing them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentWalletBackupSetPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * The ten view parameters come, in order, from slots 6, 8, 7, 1, 3, 2, 10, 9, 5 and 4. Neither
   * field order nor name order tracks layout order. Several parameters share a type, so a swapped
   * argument compiles and binds the wrong view.
   */
  public FragmentWalletBackupSetPwdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText firstEditText, EditText secondEditText,
      AppCompatImageView imageView, LinearLayout firstLinearLayout,
      LinearLayout secondLinearLayout, TextView firstTextView, ButtonConfirm confirmButton,
      TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
    // The implementation passes 0 here, so no field observers are created.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.imageView = imageView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.firstTextView = firstTextView;
    this.confirmButton = confirmButton;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }
}
