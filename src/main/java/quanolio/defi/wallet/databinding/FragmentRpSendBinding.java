/*
 * Gathers final references to the views of one large form layout: text inputs, labels, images,
 * containers and a nested fee binding. Every reference is assigned once in the constructor and
 * then read directly by callers. The parameter list, not the field list, fixes the order in which
 * views must be supplied, and the two lists differ.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusImageView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class FragmentRpSendBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RelativeLayout confirmLayout2;

  @NonNull
  public final LinearLayout divider2;

  @NonNull
  public final FontEditView etAmount;

  /**
   * etCount and, below, etNftCount are declared TextView rather than EditText, so only TextView
   * methods are available through these fields.
   */
  @NonNull
  public final TextView etCount;

  @NonNull
  public final EditText etMemo;

  @NonNull
  public final TextView etNftCount;

  @NonNull
  public final RelativeLayout feeLayout2;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FontEditView ivBalanceTip;

  @NonNull
  public final RadiusImageView ivNft;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final CircleImageView ivToken;

  @NonNull
  public final LinearLayout layoutAmount;

  /**
   * layoutChooseToken and layoutChooseNft are TextView fields, not containers, so layout-group
   * methods cannot be called on them.
   */
  @NonNull
  public final TextView layoutChooseNft;

  @NonNull
  public final TextView layoutChooseToken;

  @NonNull
  public final LinearLayout layoutCount;

  /**
   * Typed as ViewFeeShowBinding, a binding for an included layout rather than a View, so its own
   * views are reached through this object.
   */
  @NonNull
  public final ViewFeeShowBinding layoutFee;

  @NonNull
  public final TextView layoutMemo;

  @NonNull
  public final LinearLayout layoutNftCount;

  @NonNull
  public final TextView layoutStepsExclusive;

  @NonNull
  public final TextView layoutStepsPublic;

  @NonNull
  public final RelativeLayout layoutWarning;

  @NonNull
  public final RelativeLayout maxLayout2;

  @NonNull
  public final FontTextView tvAmountLabel;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final FontEditView tvMax;

  @NonNull
  public final TextView tvMemoCount;

  @NonNull
  public final FontTextView tvNftCountTip;

  @NonNull
  public final TextView tvNftCountTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RadiusTextView tvTokenSymbol;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final LinearLayout viewCb72;

  @NonNull
  public final LinearLayout viewCb82;

  /**
   * In this list etMemo is the fourth argument but the seventh declared field, and btnSend is the
   * thirtieth of forty-one arguments but the second field. Passing views in field order would not
   * type-check, because the first parameter expects a FontEditView while the first field, btnBack,
   * is an AppCompatImageView.
   */
  public FragmentRpSendBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FontEditView etAmount
      , FontEditView ivBalanceTip
      , FontEditView tvMax
      , EditText etMemo
      , AppCompatImageView btnBack
      , ImageView ivRefresh
      , RadiusImageView ivNft
      , CircleImageView ivToken
      , LinearLayout layoutNftCount
      , TextView tvNftCountTitle
      , TextView tvAvailable
      , RelativeLayout layoutWarning
      , ViewFeeShowBinding layoutFee
      , TextView tvWarning
      , LinearLayout layoutAmount
      , LinearLayout layoutCount
      , RelativeLayout feeLayout2
      , RelativeLayout maxLayout2
      , RelativeLayout confirmLayout2
      , TextView tvStep
      , FontTextView tvAmountLabel
      , TextView layoutStepsPublic
      , TextView layoutStepsExclusive
      , TextView tvTitle
      , TextView layoutMemo
      , FontTextView tvNftCountTip
      , TextView tvMemoCount
      , RadiusTextView tvTokenSymbol
      , TextView tvTotal
      , TextView btnSend
      , TextView etCount
      , TextView etNftCount
      , TextView layoutChooseToken
      , TextView layoutChooseNft
      , TextView tvStartTime
      , TextView tvEndTime
      , LinearLayout divider2
      , TextView tvBalanceTitle
      , LinearLayout footerLayout
      , LinearLayout viewCb72
      , LinearLayout viewCb82
  ) {
    // _localFieldCount sizes the base class's table of observed fields; the number comes from the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the argument of the same name. Adding a view therefore means adding a
    // field, a parameter and an assignment here together.
    this.etAmount = etAmount;
    this.ivBalanceTip = ivBalanceTip;
    this.tvMax = tvMax;
    this.etMemo = etMemo;
    this.btnBack = btnBack;
    this.ivRefresh = ivRefresh;
    this.ivNft = ivNft;
    this.ivToken = ivToken;
    this.layoutNftCount = layoutNftCount;
    this.tvNftCountTitle = tvNftCountTitle;
    this.tvAvailable = tvAvailable;
    this.layoutWarning = layoutWarning;
    this.layoutFee = layoutFee;
    this.tvWarning = tvWarning;
    this.layoutAmount = layoutAmount;
    this.layoutCount = layoutCount;
    this.feeLayout2 = feeLayout2;
    this.maxLayout2 = maxLayout2;
    this.confirmLayout2 = confirmLayout2;
    this.tvStep = tvStep;
    this.tvAmountLabel = tvAmountLabel;
    this.layoutStepsPublic = layoutStepsPublic;
    this.layoutStepsExclusive = layoutStepsExclusive;
    this.tvTitle = tvTitle;
    this.layoutMemo = layoutMemo;
    this.tvNftCountTip = tvNftCountTip;
    this.tvMemoCount = tvMemoCount;
    this.tvTokenSymbol = tvTokenSymbol;
    this.tvTotal = tvTotal;
    this.btnSend = btnSend;
    this.etCount = etCount;
    this.etNftCount = etNftCount;
    this.layoutChooseToken = layoutChooseToken;
    this.layoutChooseNft = layoutChooseNft;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
    this.divider2 = divider2;
    this.tvBalanceTitle = tvBalanceTitle;
    this.footerLayout = footerLayout;
    this.viewCb72 = viewCb72;
    this.viewCb82 = viewCb82;
  }
}
