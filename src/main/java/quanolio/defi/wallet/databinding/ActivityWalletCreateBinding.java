/*
 * Holds typed references to five views: a size-change frame layout, a relative layout, two text
 * views and a plain View. A subclass passes each view to the constructor once, and the fields
 * never change afterwards.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.fragment.BaseSizeChangeFrameLayout;

public abstract class ActivityWalletCreateBinding extends ViewDataBinding {
  @NonNull
  public final BaseSizeChangeFrameLayout sizeChangeLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View dividerView;

  /**
   * The arguments are positional; the subclass shown passes the root itself as container, so
   * container and the root view are the same object.
   */
  public ActivityWalletCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseSizeChangeFrameLayout sizeChangeLayout, RelativeLayout container,
      TextView titleText, TextView descriptionText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sizeChangeLayout = sizeChangeLayout;
    this.container = container;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.dividerView = dividerView;
  }
}
