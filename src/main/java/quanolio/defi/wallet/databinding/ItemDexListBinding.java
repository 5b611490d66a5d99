/*
 * Abstract binding for a DEX list row with eleven child views: four image views, a container
 * LinearLayout and six FontTextView fields. The constructor forwards the standard arguments to
 * ViewDataBinding and then copies each view into its final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class ItemDexListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FontTextView fifthText;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final FontTextView firstText;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final FontTextView fourthText;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final FontTextView secondText;

  @NonNull
  public final FontTextView sixthText;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final FontTextView thirdText;

  /**
   * The parameter order differs from the declaration order: four icons, then the container, then
   * the texts from fifth and sixth down to first. A subclass must follow this list rather than the
   * fields, and because the six texts share a type, a misplaced argument would compile silently.
   */
  public ItemDexListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView firstIcon
      , AppCompatImageView secondIcon
      , AppCompatImageView thirdIcon
      , AppCompatImageView fourthIcon
      , LinearLayout container
      , FontTextView fifthText
      , FontTextView sixthText
      , FontTextView fourthText
      , FontTextView thirdText
      , FontTextView secondText
      , FontTextView firstText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.container = container;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.fourthText = fourthText;
    this.thirdText = thirdText;
    this.secondText = secondText;
    this.firstText = firstText;
  }
}
