/*
 * Declares the views of a scrolling screen that combines a line chart, a progress bar and many
 * image, text and container views, 100 references in all. The constructor passes the component,
 * root and local field count to ViewDataBinding and then stores each view argument in a final
 * field. There is no binding logic here; a subclass must locate the views and call the constructor
 * with arguments in exactly the declared parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class ActDexTokenDetailBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout priceLayout;
  /**
   * infoLayout is typed ButtonConfirm, not a layout class, so code using it gets the ButtonConfirm
   * API.
   */
  @NonNull
  public final ButtonConfirm infoLayout;
  @NonNull
  public final LinearLayout chartLayout;
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final LinearLayout topLayout;
  @NonNull
  public final LinearLayout detailsLayout;
  @NonNull
  public final LinearLayout actionLayout;
  @NonNull
  public final LinearLayout tabLayoutQ;
  /**
   * loadingView is a LinearLayout and is a different view from the progressBar field further down.
   */
  @NonNull
  public final LinearLayout loadingView;
  /**
   * A LineChart from the MPAndroidChart library; this class only holds it and sets no data or
   * styling on it.
   */
  @NonNull
  public final LineChart lineChart;
  @NonNull
  public final AppCompatImageView backImage;
  @NonNull
  public final AppCompatImageView closeImage;
  @NonNull
  public final AppCompatImageView starImage;
  @NonNull
  public final AppCompatImageView badgeImage;
  @NonNull
  public final AppCompatImageView copyImage;
  @NonNull
  public final AppCompatImageView iconImage;
  /**
   * avatarImage, logoImage and logoBadge use the project's CircleImageView, unlike the
   * AppCompatImageView fields around them, so moving an argument between these two types fails to
   * compile, while a swap within one type does not.
   */
  @NonNull
  public final CircleImageView avatarImage;
  @NonNull
  public final CircleImageView logoImage;
  @NonNull
  public final CircleImageView logoBadge;
  @NonNull
  public final AppCompatImageView emptyView;
  @NonNull
  public final AppCompatImageView searchImage;
  @NonNull
  public final AppCompatImageView tokenImage;
  @NonNull
  public final AppCompatImageView imageView10;
  @NonNull
  public final AppCompatImageView imageView11;
  @NonNull
  public final AppCompatImageView imageView12;
  @NonNull
  public final LinearLayout spotMarketLayout;
  @NonNull
  public final LinearLayout tabLayoutM;
  @NonNull
  public final LinearLayout balanceLayout;
  @NonNull
  public final LinearLayout linearLayout12;
  @NonNull
  public final LinearLayout linearLayout13;
  @NonNull
  public final LinearLayout linearLayout14;
  @NonNull
  public final LinearLayout linearLayout15;
  /**
   * progressBar and scrollView are the only fields of their types, so misordering either of them
   * against other arguments is caught at compile time.
   */
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ScrollView scrollView;
  /**
   * The RadiusTextView, TextView and FontTextView fields that follow are interleaved rather than
   * grouped by type; two TextView parameters can trade places with no compile error.
   */
  @NonNull
  public final RadiusTextView githubText;
  @NonNull
  public final RadiusTextView addressText;
  @NonNull
  public final RadiusTextView symbolValue;
  @NonNull
  public final RadiusTextView emailLabel;
  @NonNull
  public final TextView closeText;
  @NonNull
  public final TextView timeValue;
  @NonNull
  public final FontTextView websiteText;
  @NonNull
  public final TextView highText;
  @NonNull
  public final TextView websiteLabel;
  @NonNull
  public final FontTextView totalLabel;
  @NonNull
  public final RadiusTextView nameValue;
  @NonNull
  public final TextView marketCapText;
  @NonNull
  public final FontTextView balanceText;
  @NonNull
  public final TextView holdersText;
  @NonNull
  public final FontTextView rateValue;
  @NonNull
  public final TextView twitterText;
  @NonNull
  public final TextView openPositionButton;
  @NonNull
  public final FontTextView githubLabel;
  @NonNull
  public final RadiusTextView valueText;
  @NonNull
  public final TextView lowText;
  @NonNull
  public final FontTextView periodValue;
  @NonNull
  public final RadiusTextView nameText;
  @NonNull
  public final TextView symbolText;
  /**
   * rangeHourButton, rangeWeekButton, rangeDayButton and rangeMonthButton are all TextViews
   * declared out of time order; refer to each by name, never by position.
   */
  @NonNull
  public final TextView rangeHourButton;
  @NonNull
  public final TextView rangeWeekButton;
  @NonNull
  public final FontTextView changeText;
  @NonNull
  public final FontTextView priceText;
  /**
   * tabLayoutL is a FontTextView and rowLayoutI down to rowLayoutE are plain TextViews; the
   * declared types, not the names, decide which methods are available.
   */
  @NonNull
  public final FontTextView tabLayoutL;
  @NonNull
  public final TextView rowLayoutI;
  @NonNull
  public final TextView rowLayoutH;
  @NonNull
  public final TextView rowLayoutG;
  @NonNull
  public final TextView tabLayoutS;
  @NonNull
  public final TextView footerLayoutW;
  @NonNull
  public final FontTextView footerLayoutV;
  @NonNull
  public final TextView tabHeaderR;
  @NonNull
  public final FontTextView tabHeaderN;
  @NonNull
  public final RadiusTextView tagButton;
  @NonNull
  public final FontTextView balanceButton;
  @NonNull
  public final FontTextView tabLayoutU;
  @NonNull
  public final TextView rangeDayButton;
  @NonNull
  public final TextView amountValue;
  @NonNull
  public final FontTextView tabLayoutO;
  /**
   * periodButton is a TextView while periodValue is a FontTextView, so the two period fields
   * accept different argument types.
   */
  @NonNull
  public final TextView periodButton;
  @NonNull
  public final TextView timeLabel;
  @NonNull
  public final TextView introText;
  @NonNull
  public final TextView twitterLabel;
  @NonNull
  public final TextView rangeMonthButton;
  @NonNull
  public final TextView rowLayoutF;
  /**
   * rateButton and rateValue are both FontTextView, so swapping them in the constructor compiles
   * and silently exchanges the two views.
   */
  @NonNull
  public final FontTextView rateButton;
  @NonNull
  public final TextView availableText;
  @NonNull
  public final TextView rowLayoutE;
  /**
   * From bottomLayout down the fields alternate between LinearLayout and RelativeLayout, so the
   * last parameters must be passed in exactly this type sequence.
   */
  @NonNull
  public final RelativeLayout bottomLayout;
  @NonNull
  public final LinearLayout linearLayout16;
  @NonNull
  public final LinearLayout linearLayout17;
  @NonNull
  public final RelativeLayout relativeLayout2;
  @NonNull
  public final LinearLayout linearLayout18;
  @NonNull
  public final RelativeLayout relativeLayout3;
  @NonNull
  public final LinearLayout linearLayout19;
  @NonNull
  public final RelativeLayout relativeLayout4;
  @NonNull
  public final LinearLayout linearLayout20;
  @NonNull
  public final LinearLayout linearLayout21;
  @NonNull
  public final LinearLayout linearLayout22;
  @NonNull
  public final RelativeLayout relativeLayout5;
  @NonNull
  public final RelativeLayout relativeLayout6;
  @NonNull
  public final LinearLayout linearLayout23;
  /**
   * circleImageView4 is the last parameter and the last assignment; adding a view means extending
   * the field list, the parameter list and the assignments together, and updating every
   * constructor call.
   */
  @NonNull
  public final CircleImageView circleImageView4;

  /**
   * Takes the component, root and local field count first, then the views in the same order as the
   * field declarations; since many views share a type, the compiler cannot catch a misplaced
   * argument.
   */
  public ActDexTokenDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout priceLayout
      , ButtonConfirm infoLayout
      , LinearLayout chartLayout
      , LinearLayout headerLayout
      , LinearLayout topLayout
      , LinearLayout detailsLayout
      , LinearLayout actionLayout
      , LinearLayout tabLayoutQ
      , LinearLayout loadingView
      , LineChart lineChart
      , AppCompatImageView backImage
      , AppCompatImageView closeImage
      , AppCompatImageView starImage
      , AppCompatImageView badgeImage
      , AppCompatImageView copyImage
      , AppCompatImageView iconImage
      , CircleImageView avatarImage
      , CircleImageView logoImage
      , CircleImageView logoBadge
      , AppCompatImageView emptyView
      , AppCompatImageView searchImage
      , AppCompatImageView tokenImage
      , AppCompatImageView imageView10
      , AppCompatImageView imageView11
      , AppCompatImageView imageView12
      , LinearLayout spotMarketLayout
      , LinearLayout tabLayoutM
      , LinearLayout balanceLayout
      , LinearLayout linearLayout12
      , LinearLayout linearLayout13
      , LinearLayout linearLayout14
      , LinearLayout linearLayout15
      , ProgressBar progressBar
      , ScrollView scrollView
      , RadiusTextView githubText
      , RadiusTextView addressText
      , RadiusTextView symbolValue
      , RadiusTextView emailLabel
      , TextView closeText
      , TextView timeValue
      , FontTextView websiteText
      , TextView highText
      , TextView websiteLabel
      , FontTextView totalLabel
      , RadiusTextView nameValue
      , TextView marketCapText
      , FontTextView balanceText
      , TextView holdersText
      , FontTextView rateValue
      , TextView twitterText
      , TextView openPositionButton
      , FontTextView githubLabel
      , RadiusTextView valueText
      , TextView lowText
      , FontTextView periodValue
      , RadiusTextView nameText
      , TextView symbolText
      , TextView rangeHourButton
      , TextView rangeWeekButton
      , FontTextView changeText
      , FontTextView priceText
      , FontTextView tabLayoutL
      , TextView rowLayoutI
      , TextView rowLayoutH
      , TextView rowLayoutG
      , TextView tabLayoutS
      , TextView footerLayoutW
      , FontTextView footerLayoutV
      , TextView tabHeaderR
      , FontTextView tabHeaderN
      , RadiusTextView tagButton
      , FontTextView balanceButton
      , FontTextView tabLayoutU
      , TextView rangeDayButton
      , TextView amountValue
      , FontTextView tabLayoutO
      , TextView periodButton
      , TextView timeLabel
      , TextView introText
      , TextView twitterLabel
      , TextView rangeMonthButton
      , TextView rowLayoutF
      , FontTextView rateButton
      , TextView availableText
      , TextView rowLayoutE
      , RelativeLayout bottomLayout
      , LinearLayout linearLayout16
      , LinearLayout linearLayout17
      , RelativeLayout relativeLayout2
      , LinearLayout linearLayout18
      , RelativeLayout relativeLayout3
      , LinearLayout linearLayout19
      , RelativeLayout relativeLayout4
      , LinearLayout linearLayout20
      , LinearLayout linearLayout21
      , LinearLayout linearLayout22
      , RelativeLayout relativeLayout5
      , RelativeLayout relativeLayout6
      , LinearLayout linearLayout23
      , CircleImageView circleImageView4
  ) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; a subclass that observes
    // nothing passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line stores the reference as given and nothing is checked for null, so the @NonNull
    // annotations hold only if the subclass supplies every view.
    this.priceLayout = priceLayout;
    this.infoLayout = infoLayout;
    this.chartLayout = chartLayout;
    this.headerLayout = headerLayout;
    this.topLayout = topLayout;
    this.detailsLayout = detailsLayout;
    this.actionLayout = actionLayout;
    this.tabLayoutQ = tabLayoutQ;
    this.loadingView = loadingView;
    this.lineChart = lineChart;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.starImage = starImage;
    this.badgeImage = badgeImage;
    this.copyImage = copyImage;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.logoBadge = logoBadge;
    this.emptyView = emptyView;
    this.searchImage = searchImage;
    this.tokenImage = tokenImage;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.spotMarketLayout = spotMarketLayout;
    this.tabLayoutM = tabLayoutM;
    this.balanceLayout = balanceLayout;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.githubText = githubText;
    this.addressText = addressText;
    this.symbolValue = symbolValue;
    this.emailLabel = emailLabel;
    this.closeText = closeText;
    this.timeValue = timeValue;
    this.websiteText = websiteText;
    this.highText = highText;
    this.websiteLabel = websiteLabel;
    this.totalLabel = totalLabel;
    this.nameValue = nameValue;
    this.marketCapText = marketCapText;
    this.balanceText = balanceText;
    this.holdersText = holdersText;
    this.rateValue = rateValue;
    this.twitterText = twitterText;
    this.openPositionButton = openPositionButton;
    this.githubLabel = githubLabel;
    this.valueText = valueText;
    this.lowText = lowText;
    this.periodValue = periodValue;
    this.nameText = nameText;
    this.symbolText = symbolText;
    this.rangeHourButton = rangeHourButton;
    this.rangeWeekButton = rangeWeekButton;
    this.changeText = changeText;
    this.priceText = priceText;
    this.tabLayoutL = tabLayoutL;
    this.rowLayoutI = rowLayoutI;
    this.rowLayoutH = rowLayoutH;
    this.rowLayoutG = rowLayoutG;
    this.tabLayoutS = tabLayoutS;
    this.footerLayoutW = footerLayoutW;
    this.footerLayoutV = footerLayoutV;
    this.tabHeaderR = tabHeaderR;
    this.tabHeaderN = tabHeaderN;
    this.tagButton = tagButton;
    this.balanceButton = balanceButton;
    this.tabLayoutU = tabLayoutU;
    this.rangeDayButton = rangeDayButton;
    this.amountValue = amountValue;
    this.tabLayoutO = tabLayoutO;
    this.periodButton = periodButton;
    this.timeLabel = timeLabel;
    this.introText = introText;
    this.twitterLabel = twitterLabel;
    this.rangeMonthButton = rangeMonthButton;
    this.rowLayoutF = rowLayoutF;
    this.rateButton = rateButton;
    this.availableText = availableText;
    this.rowLayoutE = rowLayoutE;
    this.bottomLayout = bottomLayout;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.relativeLayout2 = relativeLayout2;
    this.linearLayout18 = linearLayout18;
    this.relativeLayout3 = relativeLayout3;
    this.linearLayout19 = linearLayout19;
    this.relativeLayout4 = relativeLayout4;
    this.linearLayout20 = linearLayout20;
    this.linearLayout21 = linearLayout21;
    this.linearLayout22 = linearLayout22;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.linearLayout23 = linearLayout23;
    // All assignments run after super returns, so the ViewDataBinding constructor cannot read any
    // of these fields.
    this.circleImageView4 = circleImageView4;
  }
}
