/*
 * Keeps final references to the views of one layout: a title bar, a reward header, and a
 * RecyclerView inside a SmartLrcRefreshLayout. A concrete subclass finds each view and passes it
 * to the constructor. The constructor forwards the first three arguments to ViewDataBinding and
 * stores each view once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityWithdrawMiningBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final TextView headerInfo;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * A plain View, so only generic View calls such as listeners or visibility apply.
   */
  @NonNull
  public final View helpView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout interceptLayout;

  /**
   * Typed as a plain View despite its name, so no Button-specific calls are available.
   */
  @NonNull
  public final View receiveButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final LinearLayout view47d2;

  @NonNull
  public final RelativeLayout view6192;

  @NonNull
  public final TextView withdrawButton;

  /**
   * Argument order here differs from field order. Several parameters share a type: five TextViews
   * in a row and three Views at the end. A swapped argument therefore still compiles and stores
   * the wrong view.
   */
  public ActivityWithdrawMiningBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView iconImage
      , AppCompatImageView backButton
      , TextView withdrawButton
      , RelativeLayout titleBar
      , LinearLayout rewardLayout
      , LinearLayout headerLayout
      , LinearLayout view47d2
      , RelativeLayout interceptLayout
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
      , RelativeLayout view6192
      , TextView amountText
      , TextView ruleButton
      , TextView claimButton
      , TextView actionText
      , TextView headerInfo
      , View helpView
      , View titleDivider
      , View receiveButton
  ) {
    // Java requires the superclass call before any field is stored; the binding component, root
    // and local field count pass through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.backButton = backButton;
    this.withdrawButton = withdrawButton;
    this.titleBar = titleBar;
    this.rewardLayout = rewardLayout;
    this.headerLayout = headerLayout;
    this.view47d2 = view47d2;
    this.interceptLayout = interceptLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.view6192 = view6192;
    this.amountText = amountText;
    this.ruleButton = ruleButton;
    this.claimButton = claimButton;
    this.actionText = actionText;
    this.headerInfo = headerInfo;
    this.helpView = helpView;
    this.titleDivider = titleDivider;
    this.receiveButton = receiveButton;
  }
}
