/*
 * Keeps four views of one row: the badgeIcon image, the nftImage NftImageView and the subtitle and
 * title TextViews. A subclass looks them up in the inflated layout and passes them, with the
 * binding component, root view and observed-field count, into this constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.NftImageView;

public abstract class AdapterMainPageNftBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final NftImageView nftImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public AdapterMainPageNftBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView badgeIcon
      , NftImageView nftImage
      , TextView subtitleText
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeIcon = badgeIcon;
    this.nftImage = nftImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
