/*
 * Holds final references to three views of the liquidity mining screen: a linear container, a list
 * and a title view. The subclass finds these views in the inflated layout and passes them to the
 * constructor, which stores each one once. Callers can then use the fields directly instead of
 * looking the views up.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityLiquidityMiningBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuanolioTitleView title;

  public ActivityLiquidityMiningBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout contentLayout
      , RecyclerView recyclerView
      , QuanolioTitleView title
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.title = title;
  }
}
