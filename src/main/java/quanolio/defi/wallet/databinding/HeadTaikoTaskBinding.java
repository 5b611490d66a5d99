/*
 * Holds typed references to an AppCompat image view and a text view, set once by the generated
 * subclass that maps the inflated layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class HeadTaikoTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Arguments are stored unchanged, in the order icon then text, into final fields.
   */
  public HeadTaikoTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }
}
