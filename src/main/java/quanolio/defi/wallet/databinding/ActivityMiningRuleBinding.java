/*
 * Holds a final reference to the single title view of an inflated layout, passed in by a subclass
 * once the base class is set up.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityMiningRuleBinding extends ViewDataBinding {
  @NonNull
  public final QuanolioTitleView titleView;

  public ActivityMiningRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
