/*
 * Base type holding references to the eleven views of a layout: a FontEditView input, a SeekBar, a
 * close icon, a ButtonConfirm, a QuanolioTitleView and six TextViews.
 * DialogSelectFeeSlipageBindingImpl locates every view and passes it to the constructor, which
 * stores each one.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogSelectFeeSlipageBinding extends ViewDataBinding {
  @NonNull
  public final FontEditView amountInput;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView minText;

  @NonNull
  public final SeekBar slippageSeekBar;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final TextView unitText;

  /**
   * The parameter order matches slots 1 to 11 of the Impl's bindings array. Six parameters are
   * TextViews, so a reordering among them would still compile but attach text to the wrong view.
   */
  public DialogSelectFeeSlipageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FontEditView amountInput
      , AppCompatImageView closeIcon
      , ButtonConfirm confirmButton
      , TextView helpText
      , TextView hintText
      , TextView labelText
      , TextView maxText
      , TextView minText
      , SeekBar slippageSeekBar
      , QuanolioTitleView titleView
      , TextView unitText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.helpText = helpText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.maxText = maxText;
    this.minText = minText;
    this.slippageSeekBar = slippageSeekBar;
    this.titleView = titleView;
    this.unitText = unitText;
  }
}
