/*
 * Holds final references to the profile screen's content FrameLayout and title view. The
 * constructor passes them in once, after the base ViewDataBinding receives the component, the root
 * and the observed-field count; the class keeps no other state.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final QuanolioTitleView titleView;

  public ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.titleView = titleView;
  }
}
