/*
 * Gives direct access to the investment screen's views: back and claim controls, two reward texts,
 * a list with its refresh container, and an included empty-state layout. The empty state is held
 * as its own LayoutEmptyBinding rather than as a view, so its inner views are reached through that
 * binding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityLrcStakingInvestmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final TextView claimableRewardsText;

  /**
   * emptyView comes from an included layout. The subclass keeps it in step by forwarding
   * invalidation, pending checks, lifecycle and execution to it.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final TextView totalRewardsText;

  public ActivityLrcStakingInvestmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView backButton
      , TextView claimButton
      , TextView claimableRewardsText
      , LayoutEmptyBinding emptyView
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
      , TextView totalRewardsText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.claimButton = claimButton;
    this.claimableRewardsText = claimableRewardsText;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.totalRewardsText = totalRewardsText;
  }
}
