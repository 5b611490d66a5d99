/*
 * Gives an invite screen typed access to eleven views of its layout, including a code layout with
 * six numbered text views, a plain View for the status bar area and the title view. A subclass
 * finds and casts each view; the constructor takes them in declaration order and keeps them as
 * final fields that never change.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityInvitePeopleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView codeText1;

  @NonNull
  public final TextView codeText2;

  @NonNull
  public final TextView codeText3;

  @NonNull
  public final TextView codeText4;

  @NonNull
  public final TextView codeText5;

  @NonNull
  public final TextView codeText6;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView inviteButton;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Eleven views follow the three ViewDataBinding arguments; codeText1 to codeText6 must stay in
   * sequence to match slots 2 to 7.
   */
  public ActivityInvitePeopleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout codeLayout
      , TextView codeText1
      , TextView codeText2
      , TextView codeText3
      , TextView codeText4
      , TextView codeText5
      , TextView codeText6
      , TextView contentText
      , TextView inviteButton
      , View statusBarView
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeLayout = codeLayout;
    this.codeText1 = codeText1;
    this.codeText2 = codeText2;
    this.codeText3 = codeText3;
    this.codeText4 = codeText4;
    this.codeText5 = codeText5;
    this.codeText6 = codeText6;
    this.contentText = contentText;
    this.inviteButton = inviteButton;
    this.statusBarView = statusBarView;
    this.titleView = titleView;
  }
}
