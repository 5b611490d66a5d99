/*
 * Holds final references to eight views of one screen layout: an EditText, a ButtonConfirm and six
 * TextViews such as countdownText and resendButton. The constructor stores each once and nothing
 * else in the class touches them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentHebao2faVerificationNewoptionBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView viewAf92;

  @NonNull
  public final TextView viewB082;

  /**
   * Six parameters are TextViews, so only argument position decides which of titleView,
   * countdownText, resendButton, viewAf92, viewB082 and secondaryText each view becomes.
   */
  public FragmentHebao2faVerificationNewoptionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText editText
      , TextView titleView
      , TextView countdownText
      , TextView resendButton
      , TextView viewAf92
      , TextView viewB082
      , ButtonConfirm confirmButton
      , TextView secondaryText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.titleView = titleView;
    this.countdownText = countdownText;
    this.resendButton = resendButton;
    this.viewAf92 = viewAf92;
    this.viewB082 = viewB082;
    this.confirmButton = confirmButton;
    this.secondaryText = secondaryText;
  }
}
