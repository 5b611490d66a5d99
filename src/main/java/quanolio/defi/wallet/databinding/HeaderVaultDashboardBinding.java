/*
 * Holds final references to thirty-six views of one layout, including a search row, eighteen
 * TextView values, labels and buttons, five image icons, and a set of LinearLayout and
 * RelativeLayout containers. Because the class is abstract, instances come only from a subclass
 * that passes every view into the constructor, which stores each one once. No variables or
 * observed fields are declared, so all content changes go through these fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderVaultDashboardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout4;

  @NonNull
  public final TextView cancelSearchButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final TextView closeOutButton;

  @NonNull
  public final TextView debtDetailsButton;

  @NonNull
  public final AppCompatImageView detailsArrow;

  @NonNull
  public final AppCompatImageView detailsDivider;

  @NonNull
  public final LinearLayout detailsPanel;

  @NonNull
  public final LinearLayout detailsToggle;

  @NonNull
  public final AppCompatImageView hideSmallIcon;

  @NonNull
  public final LinearLayout hideSmallLayout;

  @NonNull
  public final TextView incomeHint;

  @NonNull
  public final TextView loanButton;

  @NonNull
  public final TextView marginCallButton;

  @NonNull
  public final TextView marginLevelHint;

  @NonNull
  public final AppCompatImageView marginLevelIcon;

  @NonNull
  public final TextView marginLevelText;

  @NonNull
  public final TextView marginRatioHint;

  @NonNull
  public final TextView openDateText;

  @NonNull
  public final TextView profitRatioText;

  @NonNull
  public final TextView profitText;

  /**
   * Go by the declared type: this field holds a LinearLayout.
   */
  @NonNull
  public final LinearLayout relativeLayoutO;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView totalBalanceText;

  @NonNull
  public final TextView totalCollateralText;

  @NonNull
  public final TextView totalDebtText;

  @NonNull
  public final TextView totalEquityText;

  @NonNull
  public final TextView tradeButton;

  /**
   * The five view4 LinearLayout fields are passed in two runs: four come right after searchLayout,
   * and view4f32 comes after titleLayout.
   */
  @NonNull
  public final LinearLayout view4ec2;

  @NonNull
  public final LinearLayout view4ee2;

  @NonNull
  public final LinearLayout view4ef2;

  @NonNull
  public final LinearLayout view4f02;

  @NonNull
  public final LinearLayout view4f32;

  /**
   * Parameter order differs from the alphabetical order of the field declarations, so callers must
   * follow this list, not the fields. There are eighteen TextView, nine LinearLayout, five
   * AppCompatImageView and three RelativeLayout parameters, so a shifted argument of the same type
   * compiles and silently lands in the wrong field.
   */
  public HeaderVaultDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText searchInput
      , AppCompatImageView hideSmallIcon
      , AppCompatImageView detailsArrow
      , AppCompatImageView marginLevelIcon
      , AppCompatImageView clearButton
      , AppCompatImageView detailsDivider
      , LinearLayout hideSmallLayout
      , LinearLayout detailsPanel
      , LinearLayout detailsToggle
      , TextView totalCollateralText
      , TextView totalDebtText
      , TextView totalEquityText
      , TextView profitText
      , TextView profitRatioText
      , TextView marginLevelText
      , TextView openDateText
      , RelativeLayout searchLayout
      , LinearLayout view4ec2
      , LinearLayout view4ee2
      , LinearLayout view4ef2
      , LinearLayout view4f02
      , RelativeLayout titleLayout
      , LinearLayout view4f32
      , LinearLayout relativeLayoutO
      , RelativeLayout bottomLayout4
      , TextView incomeHint
      , TextView marginRatioHint
      , TextView marginLevelHint
      , TextView loanButton
      , TextView debtDetailsButton
      , TextView marginCallButton
      , TextView tradeButton
      , TextView closeOutButton
      , TextView searchButton
      , TextView cancelSearchButton
      , TextView totalBalanceText
  ) {
    // _localFieldCount sizes the base class's table of observed fields. Nothing in this class
    // registers one.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set only here, so a view cannot be replaced after construction.
    this.searchInput = searchInput;
    this.hideSmallIcon = hideSmallIcon;
    this.detailsArrow = detailsArrow;
    this.marginLevelIcon = marginLevelIcon;
    this.clearButton = clearButton;
    this.detailsDivider = detailsDivider;
    this.hideSmallLayout = hideSmallLayout;
    this.detailsPanel = detailsPanel;
    this.detailsToggle = detailsToggle;
    this.totalCollateralText = totalCollateralText;
    this.totalDebtText = totalDebtText;
    this.totalEquityText = totalEquityText;
    this.profitText = profitText;
    this.profitRatioText = profitRatioText;
    this.marginLevelText = marginLevelText;
    this.openDateText = openDateText;
    this.searchLayout = searchLayout;
    this.view4ec2 = view4ec2;
    this.view4ee2 = view4ee2;
    this.view4ef2 = view4ef2;
    this.view4f02 = view4f02;
    this.titleLayout = titleLayout;
    this.view4f32 = view4f32;
    this.relativeLayoutO = relativeLayoutO;
    this.bottomLayout4 = bottomLayout4;
    this.incomeHint = incomeHint;
    this.marginRatioHint = marginRatioHint;
    this.marginLevelHint = marginLevelHint;
    this.loanButton = loanButton;
    this.debtDetailsButton = debtDetailsButton;
    this.marginCallButton = marginCallButton;
    this.tradeButton = tradeButton;
    this.closeOutButton = closeOutButton;
    this.searchButton = searchButton;
    this.cancelSearchButton = cancelSearchButton;
    this.totalBalanceText = totalBalanceText;
  }
}
