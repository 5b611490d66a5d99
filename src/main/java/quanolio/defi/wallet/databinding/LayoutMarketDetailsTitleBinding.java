package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class LayoutMarketDetailsTitleBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView changeText;

  @NonNull
  public final AppCompatImageView chartIcon;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final FontTextView closePriceText;

  @NonNull
  public final FontTextView convertedPriceText;

  @NonNull
  public final FontTextView detailButton;

  @NonNull
  public final AppCompatImageView favoriteIcon;

  @NonNull
  public final AppCompatImageView imageView12;

  @NonNull
  public final FontTextView marketListButton;

  @NonNull
  public final TextView miningButton;

  @NonNull
  public final FontTextView pairText;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final LinearLayout view3e22;

  @NonNull
  public final AppCompatImageView view7892;

  @NonNull
  public final FontTextView viewBf12;

  public LayoutMarketDetailsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView favoriteIcon
      , AppCompatImageView closeButton
      , AppCompatImageView shareButton
      , AppCompatImageView chartIcon
      , AppCompatImageView imageView12
      , LinearLayout view3e22
      , RelativeLayout rateLayout
      , RelativeLayout rightLayout
      , ConstraintLayout rootLayout
      , FontTextView closePriceText
      , AppCompatImageView view7892
      , FontTextView changeText
      , FontTextView pairText
      , FontTextView marketListButton
      , FontTextView detailButton
      , FontTextView convertedPriceText
      , TextView miningButton
      , FontTextView viewBf12
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteIcon = favoriteIcon;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.chartIcon = chartIcon;
    this.imageView12 = imageView12;
    this.view3e22 = view3e22;
    this.rateLayout = rateLayout;
    this.rightLayout = rightLayout;
    this.rootLayout = rootLayout;
    this.closePriceText = closePriceText;
    this.view7892 = view7892;
    this.changeText = changeText;
    this.pairText = pairText;
    this.marketListButton = marketListButton;
    this.detailButton = detailButton;
    this.convertedPriceText = convertedPriceText;
    this.miningButton = miningButton;
    this.viewBf12 = viewBf12;
  }
}
