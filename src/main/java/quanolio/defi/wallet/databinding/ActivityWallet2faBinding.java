/*
 * Exposes nineteen views of one layout as final, non-null fields: a content container, four icons,
 * ten label texts, three step texts and a title view. A subclass supplies them in constructor
 * order, and no field changes after construction. No variables are declared, so any text or image
 * on these views is set directly by code that holds the binding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWallet2faBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView firstIcon;

  /**
   * Typed as a plain ImageView while the other three icons are AppCompatImageView, so
   * AppCompat-specific methods need a cast on this field.
   */
  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText10;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView labelText6;

  @NonNull
  public final TextView labelText7;

  @NonNull
  public final TextView labelText8;

  @NonNull
  public final TextView labelText9;

  @NonNull
  public final AppCompatImageView seventhIcon;

  /**
   * The three stepLayout fields are TextViews despite their names, so they hold text and have no
   * child views.
   */
  @NonNull
  public final TextView stepLayoutOne;

  @NonNull
  public final TextView stepLayoutThree;

  @NonNull
  public final TextView stepLayoutTwo;

  @NonNull
  public final AppCompatImageView tenthIcon;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Parameters follow sorted name order, with labelText10 between labelText1 and labelText2;
   * passing labels in numeric order would shift nine of them by one field without any compile
   * error, since all are TextViews.
   */
  public ActivityWallet2faBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout contentLayout
      , AppCompatImageView firstIcon
      , ImageView fourthIcon
      , TextView labelText1
      , TextView labelText10
      , TextView labelText2
      , TextView labelText3
      , TextView labelText4
      , TextView labelText5
      , TextView labelText6
      , TextView labelText7
      , TextView labelText8
      , TextView labelText9
      , AppCompatImageView seventhIcon
      , TextView stepLayoutOne
      , TextView stepLayoutThree
      , TextView stepLayoutTwo
      , AppCompatImageView tenthIcon
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.firstIcon = firstIcon;
    this.fourthIcon = fourthIcon;
    this.labelText1 = labelText1;
    this.labelText10 = labelText10;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.labelText9 = labelText9;
    this.seventhIcon = seventhIcon;
    this.stepLayoutOne = stepLayoutOne;
    this.stepLayoutThree = stepLayoutThree;
    this.stepLayoutTwo = stepLayoutTwo;
    this.tenthIcon = tenthIcon;
    this.titleView = titleView;
  }
}
