/*
 * Holds final references to six views of one screen layout, including two EditTexts and a
 * QuanolioTitleView, each stored once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentInputInvitationCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText layoutInput;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View viewKeyboardSpace;

  /**
   * FragmentInputInvitationCodeBindingImpl passes bindings slots 1 to 6 in exactly this order, so
   * adding, removing or reordering a parameter means changing those casts and the slot table
   * together.
   */
  public FragmentInputInvitationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnNext
      , EditText etInviteCode
      , EditText layoutInput
      , QuanolioTitleView titleBar
      , TextView tvSkip
      , View viewKeyboardSpace
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etInviteCode = etInviteCode;
    this.layoutInput = layoutInput;
    this.titleBar = titleBar;
    this.tvSkip = tvSkip;
    this.viewKeyboardSpace = viewKeyboardSpace;
  }
}
