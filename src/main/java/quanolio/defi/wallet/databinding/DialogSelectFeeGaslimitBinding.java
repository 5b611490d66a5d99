/*
 * Base type holding references to eight views of a layout: a SeekBar, a QuanolioTitleView and six
 * TextViews. DialogSelectFeeGaslimitBindingImpl finds each view and passes it to the constructor,
 * which stores it in a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogSelectFeeGaslimitBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvGasLimit;

  @NonNull
  public final TextView tvInsufficient;

  @NonNull
  public final TextView tvMaxGasLimit;

  @NonNull
  public final TextView tvMinGasLimit;

  /**
   * Six of the parameters are TextViews, so only their order ties each to its view. That order
   * matches slots 1 and 4 to 8 of the Impl's bindings array.
   */
  public DialogSelectFeeGaslimitBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnConfirm
      , SeekBar seekBar
      , QuanolioTitleView titleBar
      , TextView tvFee
      , TextView tvGasLimit
      , TextView tvInsufficient
      , TextView tvMaxGasLimit
      , TextView tvMinGasLimit
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
    this.tvFee = tvFee;
    this.tvGasLimit = tvGasLimit;
    this.tvInsufficient = tvInsufficient;
    this.tvMaxGasLimit = tvMaxGasLimit;
    this.tvMinGasLimit = tvMinGasLimit;
  }
}
