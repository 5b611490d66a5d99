/*
 * Holds final references to the thirty-two views of the dual record details layout: header and
 * card containers, a large amount text, four label and value pairs, status, time, price, fee,
 * total, rate, note, detail and footer texts, two avatars with their side layouts, back and share
 * icons and the title. A subclass locates each view and passes it to the constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding before storing
 * them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityDualRecordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * labelTop is a plain TextView while amountText below is a FontTextView, as are the value
   * fields; the labels stay plain TextViews.
   */
  @NonNull
  public final TextView labelTop;

  @NonNull
  public final FontTextView amountText;

  /**
   * The four labels and four values are declared in matching order, labelOne with valueOne through
   * labelFour with valueFour.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final FontTextView valueOne;

  @NonNull
  public final FontTextView valueTwo;

  @NonNull
  public final FontTextView valueThree;

  @NonNull
  public final FontTextView valueFour;

  /**
   * statusText, timeText and noteText are plain TextViews; the other text fields from priceText to
   * footerText, apart from noteText, are FontTextView.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final FontTextView feeText;

  @NonNull
  public final FontTextView totalText;

  @NonNull
  public final FontTextView rateText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final FontTextView detailText;

  @NonNull
  public final FontTextView footerText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * cardLayout is the only RadiusLinearLayout in the binding.
   */
  @NonNull
  public final RadiusLinearLayout cardLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final QuanolioTitleView title;

  /**
   * The avatars are CircleImageView, the same type used for the avatar in the older dual
   * investment binding.
   */
  @NonNull
  public final CircleImageView leftAvatar;

  @NonNull
  public final CircleImageView rightAvatar;

  /**
   * Thirty-two view parameters follow the three binding arguments; a new view has to be inserted
   * at the same position here, in the field list and in every subclass call, or views of matching
   * type land in the wrong fields without any compile error.
   */
  public ActivityDualRecordDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backIcon, AppCompatImageView shareIcon,
      LinearLayout topLayout, LinearLayout contentLayout, RelativeLayout headerLayout,
      TextView labelTop, FontTextView amountText, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, FontTextView valueOne, FontTextView valueTwo,
      FontTextView valueThree, FontTextView valueFour, TextView statusText, TextView timeText,
      FontTextView priceText, FontTextView feeText, FontTextView totalText, FontTextView rateText,
      TextView noteText, FontTextView detailText, FontTextView footerText,
      LinearLayout bottomLayout, RelativeLayout footerLayout, RadiusLinearLayout cardLayout,
      RelativeLayout leftLayout, RelativeLayout rightLayout, QuanolioTitleView title,
      CircleImageView leftAvatar, CircleImageView rightAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.labelTop = labelTop;
    this.amountText = amountText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.statusText = statusText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.rateText = rateText;
    this.noteText = noteText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.cardLayout = cardLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.title = title;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
  }
}
