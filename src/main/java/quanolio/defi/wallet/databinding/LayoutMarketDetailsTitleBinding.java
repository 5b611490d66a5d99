/*
 * Holds the views of a market-detail title bar as final fields, each set once from a constructor
 * argument after ViewDataBinding is initialised. A second group of fields names a subset of the
 * same view objects, so the back button, for example, is reachable as both ivBack and closeButton.
 * The class evaluates no expressions and reads no data. It is a typed holder whose constructor
 * arguments must arrive in a fixed positional order.
 */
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
  public final FontTextView tvChangeRate;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final FontTextView tvFiatPrice;

  @NonNull
  public final FontTextView tvLow;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView imageView12;

  @NonNull
  public final FontTextView tvHigh;

  /**
   * Despite its prefix this is a TextView, and miningButton below shares that type.
   */
  @NonNull
  public final TextView ivMining;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * view3e22 has no second name, nor do tvHigh, tvLow, tvVolume, rateLayout, rightLayout and
   * rootLayout.
   */
  @NonNull
  public final LinearLayout view3e22;

  @NonNull
  public final AppCompatImageView view7892;

  @NonNull
  public final FontTextView tvVolume;

  /*
   * The same views under the names DexMarketDetailEasyActivity reads (its compact title bar):
   * pair and price, change, fiat price, the back, market-list, favourite, mining and share buttons,
   * the detail button and the chart icon.
   */
  @NonNull public final FontTextView pairText, closePriceText, changeText, convertedPriceText;
  /**
   * These aliases are final and assigned only in the constructor, so each always refers to the
   * same object as its source field.
   */
  @NonNull public final AppCompatImageView closeButton, marketListButton, favoriteIcon, shareButton, detailButton, chartIcon;
  @NonNull public final TextView miningButton;

  /**
   * The parameter order differs from the field order, starting ivFavorite, ivBack, ivShare,
   * ivSwitch. Several parameters share a type, so swapping two of them compiles and silently binds
   * the wrong views.
   */
  public LayoutMarketDetailsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivFavorite
      , AppCompatImageView ivBack
      , AppCompatImageView ivShare
      , AppCompatImageView ivSwitch
      , AppCompatImageView imageView12
      , LinearLayout view3e22
      , RelativeLayout rateLayout
      , RelativeLayout rightLayout
      , ConstraintLayout rootLayout
      , FontTextView tvPrice
      , AppCompatImageView view7892
      , FontTextView tvChangeRate
      , FontTextView tvTitle
      , FontTextView tvHigh
      , FontTextView tvLow
      , FontTextView tvFiatPrice
      , TextView ivMining
      , FontTextView tvVolume
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavorite = ivFavorite;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivSwitch = ivSwitch;
    this.imageView12 = imageView12;
    this.view3e22 = view3e22;
    this.rateLayout = rateLayout;
    this.rightLayout = rightLayout;
    this.rootLayout = rootLayout;
    this.tvPrice = tvPrice;
    this.view7892 = view7892;
    this.tvChangeRate = tvChangeRate;
    this.tvTitle = tvTitle;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvFiatPrice = tvFiatPrice;
    this.ivMining = ivMining;
    this.tvVolume = tvVolume;
    // Only references are copied, so pairText and tvTitle are one object, and text or listeners
    // set through either name show on the same view. A new alias must also be set here, or the
    // final field fails to compile.
    this.pairText = tvTitle;
    this.closePriceText = tvPrice;
    this.changeText = tvChangeRate;
    this.convertedPriceText = tvFiatPrice;
    this.closeButton = ivBack;
    this.marketListButton = ivSwitch;
    this.favoriteIcon = ivFavorite;
    this.shareButton = ivShare;
    this.detailButton = imageView12;
    this.chartIcon = view7892;
    this.miningButton = ivMining;
  }
}
