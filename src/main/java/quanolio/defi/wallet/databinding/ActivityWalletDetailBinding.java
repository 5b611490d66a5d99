/*
 * Holds typed references to the views of one screen: linear and relative layouts, a line chart
 * from the MPAndroidChart library, icons, a progress bar, a StickHeaderListView inside a
 * SmartLrcRefreshLayout, an image, plain and FontTextView text fields, and two plain Views. A
 * subclass passes every view to the single constructor, which stores each one in a final field;
 * nothing is reassigned afterwards. Observation and rebinding come from ViewDataBinding, which
 * receives the binding component, root and local field count first.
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

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.StickHeaderListView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

/**
 * Callers reach each view directly through these fields instead of looking it up in the tree.
 */
public abstract class ActivityWalletDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final LinearLayout receiveLayout;

  @NonNull
  public final LinearLayout transferLayout;

  /**
   * The chart is held as the library's LineChart type, so callers can use its chart methods
   * without a cast.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final AppCompatImageView sendIcon;

  @NonNull
  public final AppCompatImageView receiveIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout tokenLayout;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The list and the refresh layout are custom types, and the fields keep those types so their own
   * methods are reachable directly.
   */
  @NonNull
  public final StickHeaderListView stickHeaderList;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView titleText;

  /**
   * Several value fields use FontTextView rather than TextView; code that assigns to them must
   * pass that type, because the constructor parameters are declared the same way.
   */
  @NonNull
  public final FontTextView totalValue;

  @NonNull
  public final FontTextView changeValue;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FontTextView sentValue;

  @NonNull
  public final FontTextView receivedValue;

  @NonNull
  public final FontTextView feeValue;

  @NonNull
  public final FontTextView balanceValue;

  @NonNull
  public final FontTextView fiatValue;

  @NonNull
  public final TextView noteText;

  /**
   * The two dividers are held as plain View, so only the methods View itself offers are available
   * on them.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageView backIcon;

  public ActivityWalletDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout balanceLayout, LinearLayout sendLayout,
      LinearLayout receiveLayout, LinearLayout transferLayout, LineChart lineChart,
      AppCompatImageView sendIcon, AppCompatImageView receiveIcon, AppCompatImageView moreIcon,
      LinearLayout filterLayout, LinearLayout tokenLayout, LinearLayout orderLayout,
      LinearLayout emptyLayout, LinearLayout loadingLayout, LinearLayout footerLayout,
      ProgressBar progressBar, StickHeaderListView stickHeaderList,
      SmartLrcRefreshLayout refreshLayout, LinearLayout contentLayout, RelativeLayout titleLayout,
      RelativeLayout bottomLayout, ImageView emptyImage, TextView titleText, FontTextView totalValue,
      FontTextView changeValue, TextView dateText, TextView priceText, TextView amountText,
      TextView timeText, FontTextView sentValue, FontTextView receivedValue, FontTextView feeValue,
      FontTextView balanceValue, FontTextView fiatValue, TextView noteText, View topDivider,
      View bottomDivider, AppCompatImageView backIcon) {
    // The superclass must be set up first, since Java requires the super call before the fields
    // are assigned; _localFieldCount sizes the table that ViewDataBinding uses for observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceLayout = balanceLayout;
    this.sendLayout = sendLayout;
    this.receiveLayout = receiveLayout;
    this.transferLayout = transferLayout;
    this.lineChart = lineChart;
    this.sendIcon = sendIcon;
    this.receiveIcon = receiveIcon;
    this.moreIcon = moreIcon;
    this.filterLayout = filterLayout;
    this.tokenLayout = tokenLayout;
    this.orderLayout = orderLayout;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.stickHeaderList = stickHeaderList;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.bottomLayout = bottomLayout;
    this.emptyImage = emptyImage;
    this.titleText = titleText;
    this.totalValue = totalValue;
    this.changeValue = changeValue;
    this.dateText = dateText;
    this.priceText = priceText;
    this.amountText = amountText;
    this.timeText = timeText;
    this.sentValue = sentValue;
    this.receivedValue = receivedValue;
    this.feeValue = feeValue;
    this.balanceValue = balanceValue;
    this.fiatValue = fiatValue;
    this.noteText = noteText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.backIcon = backIcon;
  }
}
