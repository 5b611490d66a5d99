/*
 * Exposes three views of a screen through final, non-null fields: a root RelativeLayout, a title
 * view and a FrameLayout container. A subclass supplies them through the single constructor, and
 * its call must follow this parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityAmmPoolBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Here rootLayout is the view that the subclass takes from slot 0, the root's own slot, so it is
   * the same layout that is passed as _root.
   */
  public ActivityAmmPoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, RelativeLayout rootLayout, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }
}
