/*
 * Abstract binding base exposing three views of a layout as public final fields: an
 * AppCompatImageView, a TextView and a ProgressBar.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFeeLoadingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Each argument is kept unchanged in the field of the same name; the parameter order fixes which
   * mapped view lands where.
   */
  public ViewFeeLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView loadingIcon
      , TextView messageText
      , ProgressBar progressBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIcon = loadingIcon;
    this.messageText = messageText;
    this.progressBar = progressBar;
  }
}
