/*
 * Exposes twelve views of one layout as final public fields: four AppCompatImageViews, a
 * CircleImageView, two LinearLayouts, a RelativeLayout and four TextViews. The constructor first
 * hands the binding component, root and local field count to ViewDataBinding. It then assigns each
 * view in the order of its parameters, and callers read or update the views through these fields
 * directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

public abstract class AdapterWalletCreateChooseWalletBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final AppCompatImageView authenticatorCheckImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView emailCheckImage;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout iconBottomContainer;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final AppCompatImageView phoneCheckImage;

  @NonNull
  public final TextView phoneText;

  /**
   * Parameters are grouped by view type: checkIcon and the three check images first, then the
   * avatar, the containers and finally the four texts. Views of one type are told apart only by
   * position, so passing phoneCheckImage and emailCheckImage swapped would compile and put each in
   * the other's field.
   */
  public AdapterWalletCreateChooseWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView checkIcon
      , AppCompatImageView phoneCheckImage
      , AppCompatImageView emailCheckImage
      , AppCompatImageView authenticatorCheckImage
      , CircleImageView avatarImage
      , LinearLayout cardLayout
      , LinearLayout iconBottomContainer
      , RelativeLayout iconContainer
      , TextView addressText
      , TextView nicknameText
      , TextView phoneText
      , TextView emailText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.phoneCheckImage = phoneCheckImage;
    this.emailCheckImage = emailCheckImage;
    this.authenticatorCheckImage = authenticatorCheckImage;
    this.avatarImage = avatarImage;
    this.cardLayout = cardLayout;
    this.iconBottomContainer = iconBottomContainer;
    this.iconContainer = iconContainer;
    this.addressText = addressText;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.emailText = emailText;
  }
}
