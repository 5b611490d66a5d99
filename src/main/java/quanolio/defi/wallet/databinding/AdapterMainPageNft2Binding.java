/*
 * Keeps three views of one row: nameText, the nftImage NftImageView and the priceText
 * FontTextView. The subclass finds them in the inflated tree and passes them here along with the
 * binding component, root and observed-field count, which go up to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.NftImageView;

public abstract class AdapterMainPageNft2Binding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final NftImageView nftImage;

  @NonNull
  public final FontTextView priceText;

  public AdapterMainPageNft2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView nameText
      , NftImageView nftImage
      , FontTextView priceText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.nftImage = nftImage;
    this.priceText = priceText;
  }
}
