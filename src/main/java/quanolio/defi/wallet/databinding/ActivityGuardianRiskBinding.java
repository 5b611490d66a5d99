/*
 * Holds three final views of one layout, each set once by the constructor: an image view, a
 * TextView and a QuanolioTitleView.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityGuardianRiskBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView guardiansButton;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * Argument order follows the subclass's slots 1 to 3. The subclass passes zero as
   * _localFieldCount because no observable field is tracked.
   */
  public ActivityGuardianRiskBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView closeButton
      , TextView guardiansButton
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.guardiansButton = guardiansButton;
    this.titleBar = titleBar;
  }
}
