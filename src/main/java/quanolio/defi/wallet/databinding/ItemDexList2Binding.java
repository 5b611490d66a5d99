/*
 * Abstract binding for a DEX market row holding fourteen child views: six TextView, two
 * FontTextView and six AppCompatImageView fields. The constructor hands the standard arguments to
 * ViewDataBinding and copies each view into its final field. Fields are declared alphabetically
 * and the parameters follow the same order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class ItemDexList2Binding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView baseSymbolText;

  /**
   * changeText and priceText are the only FontTextView fields, a custom view type from the app's
   * views package.
   */
  @NonNull
  public final FontTextView changeText;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView firstIconImage;

  @NonNull
  public final TextView legalPriceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final TextView quoteSymbolText;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView secondIconImage;

  @NonNull
  public final AppCompatImageView tagImage;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final TextView volumeText;

  /**
   * A subclass passing views positionally must keep this exact sequence; several neighbouring
   * parameters share a type, so a swap would still compile.
   */
  public ItemDexList2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView amountText
      , TextView baseSymbolText
      , FontTextView changeText
      , AppCompatImageView firstIcon
      , AppCompatImageView firstIconImage
      , TextView legalPriceText
      , TextView nameText
      , FontTextView priceText
      , TextView quoteSymbolText
      , AppCompatImageView secondIcon
      , AppCompatImageView secondIconImage
      , AppCompatImageView tagImage
      , AppCompatImageView thirdIcon
      , TextView volumeText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.baseSymbolText = baseSymbolText;
    this.changeText = changeText;
    this.firstIcon = firstIcon;
    this.firstIconImage = firstIconImage;
    this.legalPriceText = legalPriceText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.quoteSymbolText = quoteSymbolText;
    this.secondIcon = secondIcon;
    this.secondIconImage = secondIconImage;
    this.tagImage = tagImage;
    this.thirdIcon = thirdIcon;
    this.volumeText = volumeText;
  }
}
