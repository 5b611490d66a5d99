/*
 * Keeps final references to a layout's image, subtitle label and title label. A concrete subclass
 * looks the views up and passes them into the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class GuidepageNowalletMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order matches the order the subclass passes its slots, from 1 to 3.
   */
  public GuidepageNowalletMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView imageView
      , TextView subtitleText
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
