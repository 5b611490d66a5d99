/*
 * Exposes a frame layout and a title view as final fields that a subclass sets once through the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

public abstract class ActivityWalletCreatePBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TitleView titleView;

  /**
   * The arguments are matched by position: the frame layout comes first, then the title view.
   */
  public ActivityWalletCreatePBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFrame, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.titleView = titleView;
  }
}
