/*
 * Holds final references to four views of one layout: a content linear layout, a referrals list, a
 * refresh layout and a title view. A subclass finds these views and passes them in through the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityReferralMyReferralsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView referralsList;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The parameter order must match the order in which a subclass supplies the views. Each view is
   * assigned once, after ViewDataBinding receives the component, root and field count.
   */
  public ActivityReferralMyReferralsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout contentLayout
      , RecyclerView referralsList
      , SmartLrcRefreshLayout refreshLayout
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.referralsList = referralsList;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }
}
