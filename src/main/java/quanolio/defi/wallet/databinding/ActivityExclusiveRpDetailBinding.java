/*
 * Keeps the thirteen views of a detail screen as final fields filled once by the constructor: a
 * title, an action button, amount, count, label, memo, link and validity text views, two image
 * views and a linear layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityExclusiveRpDetailBinding extends ViewDataBinding {
  @NonNull
  public final RadiusTextView actionButton;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView giftCountView;

  @NonNull
  public final TextView giftLabel;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView memoView;

  @NonNull
  public final AppCompatImageView nftImageView;

  @NonNull
  public final TextView targetsLink;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final TextView totalCountView;

  @NonNull
  public final TextView validSinceView;

  @NonNull
  public final TextView validUntilView;

  /**
   * The parameter order matches the alphabetical field order. The two AppCompatImageView
   * arguments, imageView and nftImageView, and the eight TextView arguments each share a type, so
   * swapping them compiles without error.
   */
  public ActivityExclusiveRpDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RadiusTextView actionButton
      , TextView amountView
      , TextView giftCountView
      , TextView giftLabel
      , LinearLayout giftLayout
      , AppCompatImageView imageView
      , TextView memoView
      , AppCompatImageView nftImageView
      , TextView targetsLink
      , QuanolioTitleView titleView
      , TextView totalCountView
      , TextView validSinceView
      , TextView validUntilView
  ) {
    // super must run first; every field is final, so each assignment below is the only one that
    // field receives. _localFieldCount is passed through unchanged, and the subclass decides how
    // many observed fields exist.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.amountView = amountView;
    this.giftCountView = giftCountView;
    this.giftLabel = giftLabel;
    this.giftLayout = giftLayout;
    this.imageView = imageView;
    this.memoView = memoView;
    this.nftImageView = nftImageView;
    this.targetsLink = targetsLink;
    this.titleView = titleView;
    this.totalCountView = totalCountView;
    this.validSinceView = validSinceView;
    this.validUntilView = validUntilView;
  }
}
