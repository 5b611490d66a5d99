/*
 * Holds typed references to the views of an amount-entry screen: the amount input, a tab layout,
 * two linear layouts, three text views including the next button, and a title bar. Nothing here
 * reads or checks the typed amount; the class only keeps the eight views handed to its
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.LrcTabLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityCompoundEnterAmountBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final LinearLayout rightColumn2;

  @NonNull
  public final EditText sendAmountInput;

  @NonNull
  public final TextView titleText3;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final LinearLayout view44e2;

  @NonNull
  public final LrcTabLayout view5332;

  /**
   * Three TextView and two LinearLayout parameters are told apart only by position, so swapping
   * same-typed arguments compiles yet mixes up fields such as nextButton and amountText.
   */
  public ActivityCompoundEnterAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText sendAmountInput
      , LinearLayout view44e2
      , LrcTabLayout view5332
      , LinearLayout rightColumn2
      , TextView titleText3
      , TextView nextButton
      , TextView amountText
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendAmountInput = sendAmountInput;
    this.view44e2 = view44e2;
    this.view5332 = view5332;
    this.rightColumn2 = rightColumn2;
    this.titleText3 = titleText3;
    this.nextButton = nextButton;
    this.amountText = amountText;
    this.titleView = titleView;
  }
}
