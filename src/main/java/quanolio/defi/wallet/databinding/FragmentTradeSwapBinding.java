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

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.SwapLoadingView;
import quanolio.defi.wallet.views.TImerCountdown;
import quanolio.defi.wallet.views.TextViewLineBreakOk;
import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentTradeSwapBinding extends ViewDataBinding {

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final FontEditView firstAmountInput;

  @NonNull
  public final FontEditView secondAmountInput;

  @NonNull
  public final AppCompatImageView firstTokenArrow;

  @NonNull
  public final AppCompatImageView swapArrow;

  @NonNull
  public final AppCompatImageView firstTokenIconButton;

  /**
   * firstTokenAvatar is a CircleImageView but secondTokenAvatar is a plain ImageView. The casts in
   * the subclass follow this difference, so the two cannot be swapped by type alone.
   */
  @NonNull
  public final CircleImageView firstTokenAvatar;

  @NonNull
  public final ImageView secondTokenAvatar;

  @NonNull
  public final AppCompatImageView secondTokenArrow;

  @NonNull
  public final CircleImageView secondTokenIconView;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final AppCompatImageView chartIcon;

  @NonNull
  public final AppCompatImageView priceIcon;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final SwapLoadingView swapLoadingView;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * This holds the binding of an included layout, not a view. The subclass forwards invalidation,
   * pending checks and the lifecycle owner to it, and watches it as local field 0.
   */
  @NonNull
  public final LayoutTokenIconLpBinding tokenIconLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TImerCountdown countdownTimer;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout firstTokenLayout;

  @NonNull
  public final LinearLayout secondTokenLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final LinearLayout routeLayout;

  @NonNull
  public final RelativeLayout orderContainer;

  @NonNull
  public final RelativeLayout outputContainer;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstTokenLabel;

  @NonNull
  public final TextView secondTokenLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Some labels are FontTextView and others plain TextView. A slot cast to the wrong one of these
   * fails at construction, not at compile time.
   */
  @NonNull
  public final FontTextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final FontTextView eighthLabel;

  @NonNull
  public final FontTextView ninthLabel;

  @NonNull
  public final FontTextView tenthLabel;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FontTextView rateText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView minReceiveText;

  /**
   * Declared as TextViewLineBreakOk, so the view at its slot must be that class and not a plain
   * TextView.
   */
  @NonNull
  public final TextViewLineBreakOk descriptionText;

  @NonNull
  public final TextView slippageText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView minText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final RadiusLinearLayout cardLayout;

  /**
   * The subclass casts bindings[i] for each parameter in this exact order. If two parameters of
   * different types are reordered, construction throws ClassCastException. If two of the same type
   * are swapped, views silently land in the wrong fields.
   */
  public FragmentTradeSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LineChart lineChart,
                                     FontEditView firstAmountInput, FontEditView secondAmountInput,
                                     AppCompatImageView firstTokenArrow, AppCompatImageView swapArrow,
                                     AppCompatImageView firstTokenIconButton,
                                     CircleImageView firstTokenAvatar, ImageView secondTokenAvatar,
                                     AppCompatImageView secondTokenArrow,
                                     CircleImageView secondTokenIconView,
                                     AppCompatImageView refreshIcon,
                                     AppCompatImageView settingsIcon,
                                     AppCompatImageView helpIcon,
                                     AppCompatImageView chartIcon,
                                     AppCompatImageView priceIcon,
                                     AppCompatImageView infoIcon,
                                     AppCompatImageView closeIcon,
                                     SwapLoadingView swapLoadingView,
                                     AppCompatImageView backIcon,
                                     LayoutTokenIconLpBinding tokenIconLayout, RelativeLayout rootLayout,
                                     LinearLayout topLayout, TImerCountdown countdownTimer, LinearLayout infoLayout,
                                     LinearLayout detailLayout, LinearLayout inputLayout, LinearLayout headerLayout,
                                     LinearLayout firstTokenLayout, LinearLayout secondTokenLayout, LinearLayout summaryLayout, ProgressBar progressBar,
                                     SmartLrcRefreshLayout refreshLayout,
                                     RelativeLayout inputContainer, LinearLayout routeLayout, RelativeLayout orderContainer,
                                     RelativeLayout outputContainer, LinearLayout historyLayout, LinearLayout balanceLayout,
                                     LinearLayout rateLayout, RelativeLayout contentLayout, TextView firstTokenLabel,
                                     TextView secondTokenLabel, TextView thirdLabel, FontTextView fourthLabel,
                                     TextView fifthLabel, TextView sixthLabel, TextView seventhLabel,
                                     FontTextView eighthLabel, FontTextView ninthLabel, FontTextView tenthLabel,
                                     TextView balanceText, TextView priceText, FontTextView rateText, TextView feeText, TextView minReceiveText,
                                     TextViewLineBreakOk descriptionText,
                                     TextView slippageText, TextView maxText, TextView minText, TextView volumeText,
                                     TextView highText, TextView lowText, TextView changeText,
                                     LinearLayout warningLayout, TextView warningText, ProgressBar loadingBar, TextView hintText,
                                     TextView statusText, TextView titleText, TextView subtitleText, TextView captionText,
                                     RadiusLinearLayout cardLayout) {
    // _localFieldCount tells the base class how many observables to track. The subclass passes 1,
    // for the included token icon binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here, or the class does not compile.
    this.lineChart = lineChart;
    this.firstAmountInput = firstAmountInput;
    this.secondAmountInput = secondAmountInput;
    this.firstTokenArrow = firstTokenArrow;
    this.swapArrow = swapArrow;
    this.firstTokenIconButton = firstTokenIconButton;
    this.firstTokenAvatar = firstTokenAvatar;
    this.secondTokenAvatar = secondTokenAvatar;
    this.secondTokenArrow = secondTokenArrow;
    this.secondTokenIconView = secondTokenIconView;
    this.refreshIcon = refreshIcon;
    this.settingsIcon = settingsIcon;
    this.helpIcon = helpIcon;
    this.chartIcon = chartIcon;
    this.priceIcon = priceIcon;
    this.infoIcon = infoIcon;
    this.closeIcon = closeIcon;
    this.swapLoadingView = swapLoadingView;
    this.backIcon = backIcon;
    this.tokenIconLayout = tokenIconLayout;
    this.rootLayout = rootLayout;
    this.topLayout = topLayout;
    this.countdownTimer = countdownTimer;
    this.infoLayout = infoLayout;
    this.detailLayout = detailLayout;
    this.inputLayout = inputLayout;
    this.headerLayout = headerLayout;
    this.firstTokenLayout = firstTokenLayout;
    this.secondTokenLayout = secondTokenLayout;
    this.summaryLayout = summaryLayout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.inputContainer = inputContainer;
    this.routeLayout = routeLayout;
    this.orderContainer = orderContainer;
    this.outputContainer = outputContainer;
    this.historyLayout = historyLayout;
    this.balanceLayout = balanceLayout;
    this.rateLayout = rateLayout;
    this.contentLayout = contentLayout;
    this.firstTokenLabel = firstTokenLabel;
    this.secondTokenLabel = secondTokenLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.balanceText = balanceText;
    this.priceText = priceText;
    this.rateText = rateText;
    this.feeText = feeText;
    this.minReceiveText = minReceiveText;
    this.descriptionText = descriptionText;
    this.slippageText = slippageText;
    this.maxText = maxText;
    this.minText = minText;
    this.volumeText = volumeText;
    this.highText = highText;
    this.lowText = lowText;
    this.changeText = changeText;
    this.warningLayout = warningLayout;
    this.warningText = warningText;
    this.loadingBar = loadingBar;
    this.hintText = hintText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.cardLayout = cardLayout;
  }

}
