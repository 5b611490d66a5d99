/*
 * Holds direct, typed references to the views of one inflated layout, so calling code can read and
 * set them without looking each one up by id. Every field is final and is set once in the
 * constructor, which receives each view already found and cast. The subclass supplies them by
 * index from the array that the data binding library's mapBindings fills. tokenIconLayout is not a
 * view but the nested binding of an included layout, so its views are reached through that
 * binding. The base ViewDataBinding keeps the root view, the binding component and the number of
 * observed local fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;

/**
 * Abstract, so instances come only through a subclass such as AdapterAmmListBindingImpl, which
 * maps the views and implements the rebind lifecycle.
 */
public abstract class AdapterAmmListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconPrimary;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconSecondary;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tipView;

  /**
   * A binding, not a View: the included layout's own views are fields of this object. The subclass
   * registers it as a contained binding so that it is executed and invalidated together with this
   * one.
   */
  @NonNull
  public final LayoutTokenIconLpBinding tokenIconLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconFavorite;

  @NonNull
  public final android.widget.RelativeLayout rowContainer;

  @NonNull
  public final android.widget.LinearLayout leftColumn;

  @NonNull
  public final android.widget.LinearLayout rightColumn;

  @NonNull
  public final android.widget.LinearLayout footerRow;

  @NonNull
  public final android.widget.LinearLayout detailRow;

  @NonNull
  public final android.widget.LinearLayout buttonRow;

  @NonNull
  public final quanolio.defi.wallet.views.clipview.RadiusRelativeLayout cardContainer;

  @NonNull
  public final android.widget.RelativeLayout headerContainer;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView amountText;

  @NonNull
  public final android.widget.TextView feeText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView valueText;

  @NonNull
  public final quanolio.defi.wallet.view.ButtonConfirm confirmButton;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView rateText;

  @NonNull
  public final android.widget.TextView apyText;

  @NonNull
  public final android.widget.TextView tvlText;

  @NonNull
  public final android.widget.TextView volumeText;

  @NonNull
  public final android.widget.TextView liquidityText;

  @NonNull
  public final quanolio.defi.wallet.view.ButtonConfirm removeButton;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView balanceText;

  @NonNull
  public final android.widget.TextView ratioText;

  @NonNull
  public final android.widget.TextView shareText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView priceText;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView statusText;

  @NonNull
  public final android.widget.LinearLayout summaryRow;

  /**
   * Passed last; the subclass fills it from bindings slot 4.
   */
  @NonNull
  public final android.widget.TextView label;

  /**
   * Arguments are taken by position and copied into the same-named fields with no checks. The
   * subclass passes views by index from the mapped bindings array, so reordering these parameters
   * without the matching change there assigns the wrong views or fails a cast.
   */
  public AdapterAmmListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconPrimary, AppCompatImageView iconSecondary, AppCompatImageView tipView,
      LayoutTokenIconLpBinding tokenIconLayout, AppCompatImageView iconFavorite,
      RelativeLayout rowContainer, LinearLayout leftColumn, LinearLayout rightColumn,
      LinearLayout footerRow, LinearLayout detailRow, LinearLayout buttonRow,
      RadiusRelativeLayout cardContainer, RelativeLayout headerContainer, TextView titleText,
      FontTextView amountText, TextView feeText, FontTextView valueText,
      ButtonConfirm confirmButton, FontTextView rateText, TextView apyText, TextView tvlText,
      TextView volumeText, TextView liquidityText, ButtonConfirm removeButton,
      FontTextView balanceText, TextView ratioText, TextView shareText, FontTextView priceText,
      TextView timeText, FontTextView statusText, LinearLayout summaryRow, TextView label) {
    // _localFieldCount tells the base how many observable local fields to track; the subclass
    // passes 1, for tokenIconLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.tipView = tipView;
    this.tokenIconLayout = tokenIconLayout;
    this.iconFavorite = iconFavorite;
    this.rowContainer = rowContainer;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.footerRow = footerRow;
    this.detailRow = detailRow;
    this.buttonRow = buttonRow;
    this.cardContainer = cardContainer;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.valueText = valueText;
    this.confirmButton = confirmButton;
    this.rateText = rateText;
    this.apyText = apyText;
    this.tvlText = tvlText;
    this.volumeText = volumeText;
    this.liquidityText = liquidityText;
    this.removeButton = removeButton;
    this.balanceText = balanceText;
    this.ratioText = ratioText;
    this.shareText = shareText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.summaryRow = summaryRow;
    this.label = label;
  }
}
