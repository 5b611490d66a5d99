package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

/**
 * Final references to the id-bearing views of the AmmIn layout, fixed at construction.
 */
public abstract class ActivityAmmInBinding extends ViewDataBinding {
  /**
   * amountInput and quoteInput share a type. Only their position in the constructor tells them
   * apart.
   */
  @NonNull
  public final FontEditView amountInput;

  @NonNull
  public final FontEditView quoteInput;

  @NonNull
  public final AppCompatImageView token1Icon;

  @NonNull
  public final AppCompatImageView token2Icon;

  @NonNull
  public final AppCompatImageView switchIcon;

  @NonNull
  public final CircleImageView token1Avatar;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final CircleImageView token2Avatar;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout token1Layout;

  @NonNull
  public final RelativeLayout token2Layout;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final RelativeLayout feeLayout;

  @NonNull
  public final RelativeLayout slippageLayout;

  @NonNull
  public final RelativeLayout balanceLayout;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final FontTextView rateValue;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView slippageLabel;

  @NonNull
  public final FontTextView slippageValue;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView token1Balance;

  @NonNull
  public final TextView token2Balance;

  @NonNull
  public final TextView minReceiveText;

  @NonNull
  public final TextView priceImpactText;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * 29 views arrive by position. Many parameters share a type: six RelativeLayouts, ten TextViews
   * and four AppCompatImageViews. A reordering here or in the subclass compiles and runs, but puts
   * the wrong view in a field.
   */
  public ActivityAmmInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontEditView amountInput, FontEditView quoteInput, AppCompatImageView token1Icon,
      AppCompatImageView token2Icon, AppCompatImageView switchIcon, CircleImageView token1Avatar,
      AppCompatImageView backIcon, CircleImageView token2Avatar, LinearLayout actionLayout,
      ButtonConfirm confirmButton, SmartLrcRefreshLayout refreshLayout, RelativeLayout token1Layout,
      RelativeLayout token2Layout, RelativeLayout rateLayout, RelativeLayout feeLayout,
      RelativeLayout slippageLayout, RelativeLayout balanceLayout, TextView rateLabel,
      FontTextView rateValue, TextView feeLabel, TextView slippageLabel, FontTextView slippageValue,
      TextView balanceLabel, TextView balanceText, TextView token1Balance, TextView token2Balance,
      TextView minReceiveText, TextView priceImpactText, QuanolioTitleView titleView) {
    // The superclass is set up before the fields. The observed-field count passed here is 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.quoteInput = quoteInput;
    this.token1Icon = token1Icon;
    this.token2Icon = token2Icon;
    this.switchIcon = switchIcon;
    this.token1Avatar = token1Avatar;
    this.backIcon = backIcon;
    this.token2Avatar = token2Avatar;
    this.actionLayout = actionLayout;
    this.confirmButton = confirmButton;
    this.refreshLayout = refreshLayout;
    this.token1Layout = token1Layout;
    this.token2Layout = token2Layout;
    this.rateLayout = rateLayout;
    this.feeLayout = feeLayout;
    this.slippageLayout = slippageLayout;
    this.balanceLayout = balanceLayout;
    this.rateLabel = rateLabel;
    this.rateValue = rateValue;
    this.feeLabel = feeLabel;
    this.slippageLabel = slippageLabel;
    this.slippageValue = slippageValue;
    this.balanceLabel = balanceLabel;
    this.balanceText = balanceText;
    this.token1Balance = token1Balance;
    this.token2Balance = token2Balance;
    this.minReceiveText = minReceiveText;
    this.priceImpactText = priceImpactText;
    this.titleView = titleView;
  }
}
