package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TitleView;

/**
 * This holds nine views, each final and set once in the constructor.
 */
public abstract class FragmentWalletBeforeVerificationBinding extends ViewDataBinding {

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Parameters are positional. The two LinearLayout and four TextView parameters share types, so a
   * reordered call still compiles but binds the wrong views.
   */
  public FragmentWalletBeforeVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, LinearLayout firstLinearLayout,
      LinearLayout secondLinearLayout, TitleView titleView, TextView firstTextView,
      TextView secondTextView, ButtonConfirm confirmButton, TextView thirdTextView,
      TextView fourthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.titleView = titleView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.confirmButton = confirmButton;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }
}
