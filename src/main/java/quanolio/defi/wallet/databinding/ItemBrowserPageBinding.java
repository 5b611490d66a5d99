/*
 * Holds typed references for a browser page item: an NftImageView, an icon, a CircleImageView
 * avatar, a name TextView and a RadiusRelativeLayout card. Each is assigned once by a generated
 * subclass. All fields are final and are set only in the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.NftImageView;
import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;

public abstract class ItemBrowserPageBinding extends ViewDataBinding {
  @NonNull
  public final NftImageView nftImage;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RadiusRelativeLayout cardLayout;

  /**
   * Each argument is stored unchanged in the field of the same name; because the fields are final,
   * a binding instance never points at different views later.
   */
  public ItemBrowserPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NftImageView nftImage, AppCompatImageView icon, CircleImageView avatar, TextView nameText,
      RadiusRelativeLayout cardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nftImage = nftImage;
    this.icon = icon;
    this.avatar = avatar;
    this.nameText = nameText;
    this.cardLayout = cardLayout;
  }
}
