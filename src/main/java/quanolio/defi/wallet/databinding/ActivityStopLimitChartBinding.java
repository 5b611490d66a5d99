/*
 * Holds final references to the parts of one chart layout: a line chart from a charting library, a
 * back image, a progress bar, an icon layout, several text and font text views, and tokenIcon,
 * which is a nested LayoutTokenIconLpBinding. A subclass passes all of these in, and this class
 * stores each one once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.views.FontTextView;

public abstract class ActivityStopLimitChartBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView baseSymbolText;

  @NonNull
  public final FontTextView eighthLabel;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final FontTextView ninthLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView quoteSymbolText;

  @NonNull
  public final FontTextView tenthLabel;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * tokenIcon is a whole binding, not a single view, so its own views are reached through it.
   */
  @NonNull
  public final LayoutTokenIconLpBinding tokenIcon;

  /**
   * The parameter order starts with lineChart and backButton and then continues in a sequence
   * unlike the field declaration order. A subclass must supply the thirteen arguments in exactly
   * this order.
   */
  public ActivityStopLimitChartBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LineChart lineChart
      , AppCompatImageView backButton
      , LayoutTokenIconLpBinding tokenIcon
      , ProgressBar progressBar
      , LinearLayout iconLayout
      , TextView baseSymbolText
      , TextView quoteSymbolText
      , TextView textTwo
      , FontTextView eighthLabel
      , FontTextView ninthLabel
      , FontTextView tenthLabel
      , TextView textThree
      , TextView emptyLabel
  ) {
    // ViewDataBinding receives the component, root and observed-field count before any field is
    // set. Each of the thirteen fields, including the nested tokenIcon binding, is then assigned
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChart = lineChart;
    this.backButton = backButton;
    this.tokenIcon = tokenIcon;
    this.progressBar = progressBar;
    this.iconLayout = iconLayout;
    this.baseSymbolText = baseSymbolText;
    this.quoteSymbolText = quoteSymbolText;
    this.textTwo = textTwo;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.textThree = textThree;
    // emptyLabel is the last argument in the signature, after textThree, even though it appears
    // near the top of the field list.
    this.emptyLabel = emptyLabel;
  }
}
