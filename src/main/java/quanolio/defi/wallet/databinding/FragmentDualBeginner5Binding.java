package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class FragmentDualBeginner5Binding extends ViewDataBinding {
  @NonNull
  public final TextView amountBase;

  @NonNull
  public final TextView amountStable;

  @NonNull
  public final TextView binderPrice;

  @NonNull
  public final ButtonConfirm btnBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final AppCompatImageView conditionIcon;

  @NonNull
  public final TextView conditionOption1;

  @NonNull
  public final TextView conditionOption2;

  @NonNull
  public final LinearLayout dualIndexLayout;

  @NonNull
  public final RadiusTextView dualIndexTitle;

  @NonNull
  public final TextView investAmount;

  @NonNull
  public final TextView layoutReinvest;

  @NonNull
  public final TextView reinvest;

  @NonNull
  public final TextView tvStepValues;

  @NonNull
  public final RelativeLayout viewC382;

  public FragmentDualBeginner5Binding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm btnBack
      , AppCompatImageView conditionIcon
      , TextView binderPrice
      , TextView conditionOption1
      , TextView conditionOption2
      , TextView btnSubmit
      , TextView investAmount
      , TextView reinvest
      , RadiusTextView dualIndexTitle
      , TextView layoutReinvest
      , TextView tvStepValues
      , TextView amountBase
      , TextView amountStable
      , RelativeLayout viewC382
      , LinearLayout dualIndexLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.conditionIcon = conditionIcon;
    this.binderPrice = binderPrice;
    this.conditionOption1 = conditionOption1;
    this.conditionOption2 = conditionOption2;
    this.btnSubmit = btnSubmit;
    this.investAmount = investAmount;
    this.reinvest = reinvest;
    this.dualIndexTitle = dualIndexTitle;
    this.layoutReinvest = layoutReinvest;
    this.tvStepValues = tvStepValues;
    this.amountBase = amountBase;
    this.amountStable = amountStable;
    this.viewC382 = viewC382;
    this.dualIndexLayout = dualIndexLayout;
  }
}
