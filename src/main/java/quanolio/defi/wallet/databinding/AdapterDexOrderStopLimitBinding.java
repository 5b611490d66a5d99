/*
 * Keeps fourteen final, typed references to the views of one inflated layout, each assigned once
 * in the constructor from arguments the subclass casts out of the mapped bindings array. Besides
 * standard TextViews and an AppCompatImageView, it exposes the project's LrcProgressBar and five
 * FontTextView fields, so callers can use their own methods without casting. divider is held as a
 * plain View.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.LrcProgressBar;

public abstract class AdapterDexOrderStopLimitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final android.widget.LinearLayout progressContainer;

  /**
   * Typed as LrcProgressBar, so the subclass's cast of slot 5 fails if the layout holds another
   * type there.
   */
  @NonNull
  public final quanolio.defi.wallet.views.LrcProgressBar progressBar;

  @NonNull
  public final android.widget.RelativeLayout rowContainer;

  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView priceText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView amountText;

  @NonNull
  public final android.widget.TextView totalText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView feeText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView sideText;

  @NonNull
  public final quanolio.defi.wallet.views.FontTextView statusText;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.view.View divider;

  /**
   * Copies by position with no checks. Changing the parameter order needs the same change to the
   * cast list in the subclass.
   */
  public AdapterDexOrderStopLimitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, AppCompatImageView iconImage,
      LinearLayout progressContainer, LrcProgressBar progressBar, RelativeLayout rowContainer,
      TextView labelText, FontTextView priceText, FontTextView amountText, TextView totalText,
      FontTextView feeText, FontTextView sideText, FontTextView statusText, TextView dateText,
      View divider) {
    // The subclass passes 0 for _localFieldCount, so the base observes no local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.rowContainer = rowContainer;
    this.labelText = labelText;
    this.priceText = priceText;
    this.amountText = amountText;
    this.totalText = totalText;
    this.feeText = feeText;
    this.sideText = sideText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.divider = divider;
  }
}
