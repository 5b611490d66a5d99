/*
 * Holds a FrameLayout and a QuanolioTitleView from one layout, both final and assigned once by the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityGuardianMeprotectBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout, so it can take child views; the binding itself adds none.
   */
  @NonNull
  public final FrameLayout roomMeProtect;

  @NonNull
  public final QuanolioTitleView titleBar;

  public ActivityGuardianMeprotectBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout roomMeProtect
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roomMeProtect = roomMeProtect;
    this.titleBar = titleBar;
  }
}
