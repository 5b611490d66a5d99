/*
 * Gives screen code typed access to two frame containers and two title views of its layout; the
 * fields are final and set once through the constructor, which a subclass calls after finding each
 * view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityHebao2faBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Parameter order must match the order in which the subclass passes its cast slots, 1 through 4.
   */
  public ActivityHebao2faBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout contentContainer
      , FrameLayout fragmentContainer
      , QuanolioTitleView titleBar
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
    this.titleView = titleView;
  }
}
