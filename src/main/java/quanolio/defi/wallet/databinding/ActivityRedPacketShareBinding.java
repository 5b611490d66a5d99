/*
 * Keeps final references to fifteen views of one layout: nine TextViews, three
 * AppCompatImageViews, a NftImageView, a LinearLayout and a FontTextView. Each is set once from
 * the views the subclass resolves, so screen code can fill texts and images directly. The
 * annotations promise non-null values. That holds only while every mapped id is present in the
 * layout, because a missing id leaves its slot empty.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.NftImageView;

public abstract class ActivityRedPacketShareBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView claimTip;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final TextView nftAmountText;

  @NonNull
  public final NftImageView nftImage;

  @NonNull
  public final LinearLayout nftLayout;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView senderText;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final TextView shareContent;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tokenAmountText;

  @NonNull
  public final FontTextView typeText;

  /**
   * Parameters follow bindings[1] to bindings[15]. With nine TextView and three AppCompatImageView
   * parameters, a reordered pair would compile silently and bind the wrong view.
   */
  public ActivityRedPacketShareBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView backButton
      , TextView claimTip
      , TextView hashText
      , TextView memoText
      , TextView nftAmountText
      , NftImageView nftImage
      , LinearLayout nftLayout
      , AppCompatImageView qrCodeImage
      , TextView saveButton
      , TextView senderText
      , AppCompatImageView shareButton
      , TextView shareContent
      , TextView statusText
      , TextView tokenAmountText
      , FontTextView typeText
  ) {
    // ViewDataBinding receives the observed-field count, and the subclass sends 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.claimTip = claimTip;
    this.hashText = hashText;
    this.memoText = memoText;
    this.nftAmountText = nftAmountText;
    this.nftImage = nftImage;
    this.nftLayout = nftLayout;
    this.qrCodeImage = qrCodeImage;
    this.saveButton = saveButton;
    this.senderText = senderText;
    this.shareButton = shareButton;
    this.shareContent = shareContent;
    this.statusText = statusText;
    this.tokenAmountText = tokenAmountText;
    this.typeText = typeText;
  }
}
