/*
 * Holds final references to an EditText, two LinearLayouts, a TitleView, four TextViews and a
 * ButtonConfirm, each assigned once from the constructor's arguments in parameter order. The class
 * stores these views and has no other behaviour.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TitleView;

public abstract class FragmentWalletBeforeVerificationBinding extends ViewDataBinding {

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final LinearLayout selectOptionLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Four parameters are TextViews and two are LinearLayouts. A caller that swaps arguments of the
   * same type compiles fine but fills the wrong fields, so the order must match the layout's slots
   * exactly.
   */
  public FragmentWalletBeforeVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText inputEdit, LinearLayout selectOptionLayout,
      LinearLayout topLayout, TitleView titleBar, TextView optionText,
      TextView hintText, ButtonConfirm confirmButton, TextView thirdTextView,
      TextView fourthTextView) {
    // The parent must be built first. After that, the nine stores happen in the same order as the
    // parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.selectOptionLayout = selectOptionLayout;
    this.topLayout = topLayout;
    this.titleBar = titleBar;
    this.optionText = optionText;
    this.hintText = hintText;
    this.confirmButton = confirmButton;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }
}
