/*
 * Holds a plain View and a StickHeaderListView from one layout, both set once through the
 * constructor by the subclass that finds them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.StickHeaderListView;

public abstract class ActivityGuardianDetailActivityListBinding extends ViewDataBinding {
  /**
   * Typed as View, so any view class in that slot is accepted without a narrower cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final StickHeaderListView list;

  public ActivityGuardianDetailActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View emptyView
      , StickHeaderListView list
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.list = list;
  }
}
