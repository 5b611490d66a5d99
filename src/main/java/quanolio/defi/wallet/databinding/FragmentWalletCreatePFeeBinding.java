/*
 * Exposes six views of a fee layout as public final fields: countdown, description and header
 * texts, a fee container LinearLayout, a show-fee control typed as TextView, and a tip icon. The
 * constructor forwards the component, root and local field count to ViewDataBinding, then stores
 * each view unchanged in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletCreatePFeeBinding extends ViewDataBinding {
  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout feeContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView showFeeButton;

  @NonNull
  public final AppCompatImageView tipIcon;

  /**
   * The subclass passes bindings[1] to bindings[6] in this order, so feeContainer, the third
   * parameter, always receives slot 3.
   */
  public FragmentWalletCreatePFeeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView countdownText
      , TextView descriptionText
      , LinearLayout feeContainer
      , TextView headerText
      , TextView showFeeButton
      , AppCompatImageView tipIcon
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownText = countdownText;
    this.descriptionText = descriptionText;
    this.feeContainer = feeContainer;
    this.headerText = headerText;
    this.showFeeButton = showFeeButton;
    this.tipIcon = tipIcon;
  }
}
