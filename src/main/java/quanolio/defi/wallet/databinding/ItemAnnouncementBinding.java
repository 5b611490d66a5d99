/*
 * Holds a title TextView, a content TextView and a divider View for one list item, all assigned
 * once by the generated subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  /**
   * titleText and contentText share a type, so passing them in swapped order still compiles.
   */
  public ItemAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView contentText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
    this.divider = divider;
  }
}
