/*
 * Abstract binding for the swap trade screen, holding one public final field per view the layout
 * exposes plus the nested binding of an included token-icon layout. The subclass builds a bindings
 * array with mapBindings and passes its entries to this constructor in a fixed positional order.
 * Each field is set exactly once, at construction, and being final never changes afterwards.
 * Beyond holding these references for the code that uses the binding, no state or behaviour lives
 * here.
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

  /**
   * A chart from the MPAndroidChart library, filled from bindings[72] by the implementation.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * Editable amount field taken from bindings[12]; its counterpart secondAmountInput comes from
   * bindings[20].
   */
  @NonNull
  public final FontEditView firstAmountInput;

  @NonNull
  public final FontEditView secondAmountInput;

  /**
   * quoteHintIcon, secondaryHintIcon and tertiaryHintIcon come from bindings 9, 16 and 24; the
   * like-named labels come from 57, 23 and 71.
   */
  @NonNull
  public final AppCompatImageView quoteHintIcon;

  @NonNull
  public final AppCompatImageView secondaryHintIcon;

  @NonNull
  public final AppCompatImageView tertiaryHintIcon;

  /**
   * Declared as CircleImageView while secondTokenAvatar is a plain ImageView, so the two fields
   * cannot trade views without also changing the casts in the implementation.
   */
  @NonNull
  public final CircleImageView firstTokenAvatar;

  @NonNull
  public final ImageView secondTokenAvatar;

  /**
   * Filled from bindings[38].
   */
  @NonNull
  public final AppCompatImageView reverseIcon;

  /**
   * Comes from bindings[22], a different slot from secondTokenAvatar at bindings[25], so the
   * layout holds two separate image views whose names both refer to a second token.
   */
  @NonNull
  public final CircleImageView secondTokenIconView;

  /**
   * refreshIcon through closeIcon are seven AppCompatImageViews from bindings 58, 47, 29, 54, 52,
   * 64 and 60, in parameter order.
   */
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

  /**
   * Custom loading view from bindings[8].
   */
  @NonNull
  public final SwapLoadingView swapLoadingView;

  /**
   * Filled from bindings[73], the highest slot and the last entry in the implementation's id
   * table.
   */
  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Not a View but the nested binding of the included layout_token_icon_lp. The implementation
   * registers it as a contained binding and forwards invalidation, pending checks, lifecycle owner
   * and execution to it.
   */
  @NonNull
  public final LayoutTokenIconLpBinding tokenIconLayout;

  /**
   * Filled from bindings[17], not from the root at bindings[0], so despite its name this is a view
   * inside the layout rather than the binding's root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout noticeContainer;

  /**
   * Countdown view of type TImerCountdown, taken from bindings[45].
   */
  @NonNull
  public final TImerCountdown countdownTimer;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final LinearLayout depositLayout;

  @NonNull
  public final LinearLayout miningLayout;

  @NonNull
  public final LinearLayout pillLayout;

  @NonNull
  public final LinearLayout firstInputLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final LinearLayout baseTokenLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Custom refresh container from bindings[3], the first entry of the implementation's id table.
   */
  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RelativeLayout orderContainer;

  @NonNull
  public final RelativeLayout outputContainer;

  @NonNull
  public final LinearLayout secondInputLayout;

  @NonNull
  public final LinearLayout quoteTokenLayout;

  @NonNull
  public final LinearLayout coinDetailLayout;

  /**
   * Taken from bindings[4], the slot right after refreshLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView baseSymbolText;

  @NonNull
  public final TextView firstBalanceText;

  @NonNull
  public final TextView quoteSymbolText;

  @NonNull
  public final FontTextView marketQuoteText;

  @NonNull
  public final TextView takerRateText;

  /**
   * Typed as a plain TextView taken from bindings[67]; the binding attaches no listener to it.
   */
  @NonNull
  public final TextView swapButton;

  @NonNull
  public final TextView inputBackground;

  /**
   * maxButton, fourHourButton and feeInfoButton are FontTextViews from bindings 65, 62 and 63,
   * while recordsButton and oneDayButton are plain TextViews.
   */
  @NonNull
  public final FontTextView maxButton;

  @NonNull
  public final FontTextView fourHourButton;

  @NonNull
  public final FontTextView feeInfoButton;

  @NonNull
  public final TextView recordsButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FontTextView secondaryHintLabel;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView helpLabel;

  /**
   * Uses the custom TextViewLineBreakOk type from bindings[35]; the cast in the implementation
   * must keep this exact type.
   */
  @NonNull
  public final TextViewLineBreakOk descriptionText;

  @NonNull
  public final TextView slippageText;

  @NonNull
  public final TextView oneDayButton;

  @NonNull
  public final TextView minText;

  @NonNull
  public final TextView quoteHintLabel;

  @NonNull
  public final TextView tertiaryHintLabel;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final TextView changeText;

  /**
   * warningLayout comes from bindings[6] and warningText from bindings[44].
   */
  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final TextView warningText;

  /**
   * Second ProgressBar, from bindings[43]; the progressBar field above uses bindings[70], so the
   * two must not be confused when reordering.
   */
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

  /**
   * Last constructor argument, filled from bindings[39].
   */
  @NonNull
  public final RadiusLinearLayout cardLayout;

  public FragmentTradeSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LineChart lineChart,
                                     FontEditView firstAmountInput, FontEditView secondAmountInput,
                                     AppCompatImageView quoteHintIcon, AppCompatImageView secondaryHintIcon,
                                     AppCompatImageView tertiaryHintIcon,
                                     CircleImageView firstTokenAvatar, ImageView secondTokenAvatar,
                                     AppCompatImageView reverseIcon,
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
                                     LinearLayout noticeContainer, TImerCountdown countdownTimer, LinearLayout expandLayout,
                                     LinearLayout depositLayout, LinearLayout miningLayout, LinearLayout pillLayout,
                                     LinearLayout firstInputLayout, LinearLayout tipLayout, LinearLayout baseTokenLayout, ProgressBar progressBar,
                                     SmartLrcRefreshLayout refreshLayout,
                                     RelativeLayout inputContainer, LinearLayout progressLayout, RelativeLayout orderContainer,
                                     RelativeLayout outputContainer, LinearLayout secondInputLayout, LinearLayout quoteTokenLayout,
                                     LinearLayout coinDetailLayout, RelativeLayout contentLayout, TextView baseSymbolText,
                                     TextView firstBalanceText, TextView quoteSymbolText, FontTextView marketQuoteText,
                                     TextView takerRateText, TextView swapButton, TextView inputBackground,
                                     FontTextView maxButton, FontTextView fourHourButton, FontTextView feeInfoButton,
                                     TextView recordsButton, TextView priceText, FontTextView secondaryHintLabel, TextView feeText, TextView helpLabel,
                                     TextViewLineBreakOk descriptionText,
                                     TextView slippageText, TextView oneDayButton, TextView minText, TextView quoteHintLabel,
                                     TextView tertiaryHintLabel, TextView lowText, TextView changeText,
                                     LinearLayout warningLayout, TextView warningText, ProgressBar loadingBar, TextView hintText,
                                     TextView statusText, TextView titleText, TextView subtitleText, TextView captionText,
                                     RadiusLinearLayout cardLayout) {
    // The implementation passes 1 here, for its single observed local field, the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChart = lineChart;
    this.firstAmountInput = firstAmountInput;
    this.secondAmountInput = secondAmountInput;
    this.quoteHintIcon = quoteHintIcon;
    this.secondaryHintIcon = secondaryHintIcon;
    this.tertiaryHintIcon = tertiaryHintIcon;
    this.firstTokenAvatar = firstTokenAvatar;
    this.secondTokenAvatar = secondTokenAvatar;
    this.reverseIcon = reverseIcon;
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
    this.noticeContainer = noticeContainer;
    this.countdownTimer = countdownTimer;
    this.expandLayout = expandLayout;
    this.depositLayout = depositLayout;
    this.miningLayout = miningLayout;
    this.pillLayout = pillLayout;
    this.firstInputLayout = firstInputLayout;
    this.tipLayout = tipLayout;
    this.baseTokenLayout = baseTokenLayout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.inputContainer = inputContainer;
    this.progressLayout = progressLayout;
    this.orderContainer = orderContainer;
    this.outputContainer = outputContainer;
    this.secondInputLayout = secondInputLayout;
    this.quoteTokenLayout = quoteTokenLayout;
    this.coinDetailLayout = coinDetailLayout;
    this.contentLayout = contentLayout;
    this.baseSymbolText = baseSymbolText;
    this.firstBalanceText = firstBalanceText;
    this.quoteSymbolText = quoteSymbolText;
    this.marketQuoteText = marketQuoteText;
    this.takerRateText = takerRateText;
    this.swapButton = swapButton;
    this.inputBackground = inputBackground;
    this.maxButton = maxButton;
    this.fourHourButton = fourHourButton;
    this.feeInfoButton = feeInfoButton;
    this.recordsButton = recordsButton;
    this.priceText = priceText;
    this.secondaryHintLabel = secondaryHintLabel;
    this.feeText = feeText;
    this.helpLabel = helpLabel;
    this.descriptionText = descriptionText;
    this.slippageText = slippageText;
    this.oneDayButton = oneDayButton;
    this.minText = minText;
    this.quoteHintLabel = quoteHintLabel;
    this.tertiaryHintLabel = tertiaryHintLabel;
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
