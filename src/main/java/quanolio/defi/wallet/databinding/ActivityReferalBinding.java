/*
 * Keeps final references to thirteen views of one layout: twelve TextViews and one
 * QuanolioTitleView. Each is set once in the constructor from views the subclass resolves. Screen
 * code can reach them directly without further lookups.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityReferalBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClaimReferralRewards;

  @NonNull
  public final TextView btnClaimTradeRewards;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView layoutMyReferrals;

  @NonNull
  public final TextView layoutRefereeRefunds;

  /**
   * The one field that is not a TextView. It sits sixth in the constructor and at slot 6 in the
   * subclass map.
   */
  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvClaimableReferralRewards;

  @NonNull
  public final TextView tvClaimableTradeRewards;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvReferralCount;

  @NonNull
  public final TextView tvTotalReferralRewards;

  @NonNull
  public final TextView tvTotalTradeRewards;

  @NonNull
  public final TextView tvTradeCount;

  /**
   * The order must match bindings[1] to bindings[13] in the subclass. Twelve parameters share the
   * TextView type, so swapping two would compile and bind a field to the wrong view.
   */
  public ActivityReferalBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnClaimReferralRewards
      , TextView btnClaimTradeRewards
      , TextView btnShare
      , TextView layoutMyReferrals
      , TextView layoutRefereeRefunds
      , QuanolioTitleView titleBar
      , TextView tvClaimableReferralRewards
      , TextView tvClaimableTradeRewards
      , TextView tvReferralCode
      , TextView tvReferralCount
      , TextView tvTotalReferralRewards
      , TextView tvTotalTradeRewards
      , TextView tvTradeCount
  ) {
    // ViewDataBinding takes the observed-field count, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClaimReferralRewards = btnClaimReferralRewards;
    this.btnClaimTradeRewards = btnClaimTradeRewards;
    this.btnShare = btnShare;
    this.layoutMyReferrals = layoutMyReferrals;
    this.layoutRefereeRefunds = layoutRefereeRefunds;
    this.titleBar = titleBar;
    this.tvClaimableReferralRewards = tvClaimableReferralRewards;
    this.tvClaimableTradeRewards = tvClaimableTradeRewards;
    this.tvReferralCode = tvReferralCode;
    this.tvReferralCount = tvReferralCount;
    this.tvTotalReferralRewards = tvTotalReferralRewards;
    this.tvTotalTradeRewards = tvTotalTradeRewards;
    this.tvTradeCount = tvTradeCount;
  }
}
