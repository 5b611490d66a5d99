/*
 * Holds direct references to a layout's description label, image and title label, so screen code
 * reaches them without repeated lookups; a subclass finds the three views and passes them to the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class GuidepageLayer2CreateaccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleText;

  /**
   * Each view is stored once in a final field and is never reassigned afterwards.
   */
  public GuidepageLayer2CreateaccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView descriptionText
      , AppCompatImageView imageView
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.titleText = titleText;
  }
}
