/*
 * Holds final references to 39 views, stored as a ViewDataBinding subclass whose only behaviour is
 * keeping what its constructor receives. FragmentVaultTradeBindingImpl finds these views in an
 * inflated tree, casts each one and passes them in the exact parameter order declared here. That
 * parameter order is the contract between the two classes. Callers reach the views through the
 * public fields once the binding is built, and nothing in this class reads, changes or checks
 * them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.SwapLoadingView;

public abstract class FragmentVaultTradeBinding extends ViewDataBinding {
  /**
   * fontEditFirst and fontEditSecond are filled from slots 8 and 16 of the implementation's
   * bindings array. Adjacent fields do not come from adjacent slots, so field order tells nothing
   * about slot order.
   */
  @NonNull
  public final FontEditView fontEditFirst;

  @NonNull
  public final FontEditView fontEditSecond;

  /**
   * imageFirst, imageSecond and imageThird are filled from slots 4, 12 and 20.
   */
  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final CircleImageView circleImageFirst;

  /**
   * Unlike the AppCompatImageView fields, this one is declared as a plain ImageView, and it is
   * filled from slot 21.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final CircleImageView circleImageSecond;

  @NonNull
  public final AppCompatImageView imageFifth;

  @NonNull
  public final AppCompatImageView imageSixth;

  @NonNull
  public final AppCompatImageView imageSeventh;

  /**
   * Filled from slot 3 of the implementation's array.
   */
  @NonNull
  public final SwapLoadingView swapLoadingView;

  @NonNull
  public final AppCompatImageView imageEighth;

  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final LinearLayout linearLayoutThird;

  @NonNull
  public final LinearLayout linearLayoutFourth;

  @NonNull
  public final LinearLayout linearLayoutFifth;

  @NonNull
  public final RelativeLayout layoutSecond;

  @NonNull
  public final LinearLayout linearLayoutSixth;

  /**
   * layoutFourth is filled from slot 1, the first entry in the implementation's id map.
   */
  @NonNull
  public final RelativeLayout layoutThird;

  @NonNull
  public final RelativeLayout layoutFourth;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final FontTextView fontTextViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final FontTextView fontTextViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final TextView textViewFifth;

  @NonNull
  public final TextView textViewSixth;

  @NonNull
  public final TextView textViewSeventh;

  /**
   * Filled from slot 29.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewEighth;

  @NonNull
  public final TextView textViewNinth;

  @NonNull
  public final TextView textViewTenth;

  @NonNull
  public final TextView textViewEleventh;

  /**
   * This is the last field, but it is filled from slot 6, so declaration order is not the order of
   * the layout.
   */
  @NonNull
  public final RelativeLayout layoutFifth;

  public FragmentVaultTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontEditView fontEditFirst, FontEditView fontEditSecond, AppCompatImageView imageFirst,
      AppCompatImageView imageSecond, AppCompatImageView imageThird,
      CircleImageView circleImageFirst, ImageView imageView, AppCompatImageView imageFourth,
      CircleImageView circleImageSecond, AppCompatImageView imageFifth,
      AppCompatImageView imageSixth, AppCompatImageView imageSeventh,
      SwapLoadingView swapLoadingView, AppCompatImageView imageEighth, RelativeLayout layoutFirst,
      LinearLayout linearLayoutFirst, LinearLayout linearLayoutSecond,
      LinearLayout linearLayoutThird, LinearLayout linearLayoutFourth,
      LinearLayout linearLayoutFifth, RelativeLayout layoutSecond,
      LinearLayout linearLayoutSixth, RelativeLayout layoutThird,
      RelativeLayout layoutFourth, TextView textViewFirst,
      FontTextView fontTextViewFirst, TextView textViewSecond,
      FontTextView fontTextViewSecond, TextView textViewThird, TextView textViewFourth,
      TextView textViewFifth, TextView textViewSixth, TextView textViewSeventh,
      ProgressBar progressBar, TextView textViewEighth, TextView textViewNinth,
      TextView textViewTenth, TextView textViewEleventh, RelativeLayout layoutFifth) {
    // _localFieldCount sizes the parent's table of observed fields. The implementation passes 0,
    // so no field observers exist.
    super(_bindingComponent, _root, _localFieldCount);
    this.fontEditFirst = fontEditFirst;
    this.fontEditSecond = fontEditSecond;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.circleImageFirst = circleImageFirst;
    this.imageView = imageView;
    this.imageFourth = imageFourth;
    this.circleImageSecond = circleImageSecond;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.swapLoadingView = swapLoadingView;
    this.imageEighth = imageEighth;
    this.layoutFirst = layoutFirst;
    this.linearLayoutFirst = linearLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.linearLayoutThird = linearLayoutThird;
    this.linearLayoutFourth = linearLayoutFourth;
    this.linearLayoutFifth = linearLayoutFifth;
    this.layoutSecond = layoutSecond;
    this.linearLayoutSixth = linearLayoutSixth;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.textViewFirst = textViewFirst;
    this.fontTextViewFirst = fontTextViewFirst;
    this.textViewSecond = textViewSecond;
    this.fontTextViewSecond = fontTextViewSecond;
    this.textViewThird = textViewThird;
    this.textViewFourth = textViewFourth;
    this.textViewFifth = textViewFifth;
    this.textViewSixth = textViewSixth;
    this.textViewSeventh = textViewSeventh;
    this.progressBar = progressBar;
    this.textViewEighth = textViewEighth;
    this.textViewNinth = textViewNinth;
    this.textViewTenth = textViewTenth;
    this.textViewEleventh = textViewEleventh;
    this.layoutFifth = layoutFifth;
  }
}
