/*
 * Holds final references to twenty-two views of one layout: a title view, many text views, an
 * image view, a refresh layout and a recycler view. A subclass finds these views and passes them
 * in, and this class stores each one once so screen code can fill text, handle buttons and drive
 * the list directly. The text views whose names start with tv or btn are plain TextView fields, so
 * any button behaviour must be set up by the code that uses them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityRpDetailsBinding extends ViewDataBinding {
  /**
   * The title view comes first in both the field list and the constructor, ahead of the text
   * views.
   */
  @NonNull
  public final QuanolioTitleView actionbar;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnOpenIt;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnTargetsNumber;

  /**
   * ivImage is the only image view among the twenty-two fields.
   */
  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView luckyHelpContainer;

  @NonNull
  public final TextView nftPowered;

  @NonNull
  public final TextView openingHint;

  /**
   * The refresh layout and the rvClaims list are the only fields that are not text, title or image
   * views.
   */
  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final TextView rpMessage;

  @NonNull
  public final RecyclerView rvClaims;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView tvClaimedAmount;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvRpEndTime;

  @NonNull
  public final TextView tvRpTime;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalClaimAmount;

  @NonNull
  public final TextView tvTotalDollar;

  /**
   * The field keeps the spelling tvTotalReserveAmout, and any caller must use that exact name.
   */
  @NonNull
  public final TextView tvTotalReserveAmout;

  /**
   * The parameters follow the same order as the field declarations, from actionbar to
   * tvTotalReserveAmout. A subclass must pass all twenty-two views in exactly this order, because
   * the fields are final and are assigned only here.
   */
  public ActivityRpDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , QuanolioTitleView actionbar
      , TextView btnAction
      , TextView btnOpenIt
      , TextView btnShare
      , TextView btnTargetsNumber
      , AppCompatImageView ivImage
      , TextView luckyHelpContainer
      , TextView nftPowered
      , TextView openingHint
      , SmartLrcRefreshLayout refreshLayout
      , TextView rpMessage
      , RecyclerView rvClaims
      , TextView subject
      , TextView tvClaimedAmount
      , TextView tvComments
      , TextView tvMsgCount
      , TextView tvRpEndTime
      , TextView tvRpTime
      , TextView tvTotalAmount
      , TextView tvTotalClaimAmount
      , TextView tvTotalDollar
      , TextView tvTotalReserveAmout
  ) {
    // ViewDataBinding receives the component, the root and the count of observed fields before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.btnAction = btnAction;
    this.btnOpenIt = btnOpenIt;
    this.btnShare = btnShare;
    this.btnTargetsNumber = btnTargetsNumber;
    this.ivImage = ivImage;
    this.luckyHelpContainer = luckyHelpContainer;
    this.nftPowered = nftPowered;
    this.openingHint = openingHint;
    this.refreshLayout = refreshLayout;
    this.rpMessage = rpMessage;
    this.rvClaims = rvClaims;
    this.subject = subject;
    this.tvClaimedAmount = tvClaimedAmount;
    this.tvComments = tvComments;
    this.tvMsgCount = tvMsgCount;
    this.tvRpEndTime = tvRpEndTime;
    this.tvRpTime = tvRpTime;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalClaimAmount = tvTotalClaimAmount;
    this.tvTotalDollar = tvTotalDollar;
    this.tvTotalReserveAmout = tvTotalReserveAmout;
  }
}
