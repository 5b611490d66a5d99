/*
 * Holds final references to the third-step layout's list and title view; the constructor forwards
 * binding state to ViewDataBinding, then stores both views as passed.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityDualInvestmentStep3Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final QuanolioTitleView title;

  /**
   * The list comes before the title in the argument order.
   */
  public ActivityDualInvestmentStep3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, QuanolioTitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.title = title;
  }
}
