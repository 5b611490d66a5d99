/*
 * Holds typed references to a frame container, a TitleView and a text view of one layout; the
 * constructor stores them once from the subclass's arguments, and they are never reassigned.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView titleText;

  public ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, TitleView titleBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }
}
