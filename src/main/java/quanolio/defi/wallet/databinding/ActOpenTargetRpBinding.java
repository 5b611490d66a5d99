/*
 * Holds fixed references to five views of one layout: an AppCompatImageView, two TextViews, a
 * RadiusTextView and the root RelativeLayout. The concrete subclass finds these views and passes
 * them in through the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class ActOpenTargetRpBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadiusTextView actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Passes the component, root view and observed-field count to ViewDataBinding first, then stores
   * each view in a final field, so the references never change for the life of the binding.
   */
  public ActOpenTargetRpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView titleText, RadiusTextView actionButton,
      TextView subtitleText, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
  }
}
