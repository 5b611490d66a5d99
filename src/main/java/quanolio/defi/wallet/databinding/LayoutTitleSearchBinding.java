/*
 * Exposes the five views of a title layout with a search field as final fields, set once by the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * The views are stored in parameter order, so callers must pass them in exactly this order; the
   * container comes fourth, not first.
   */
  public LayoutTitleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, AppCompatImageView backButton, ImageView searchIcon,
      RelativeLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.container = container;
    this.titleText = titleText;
  }
}
