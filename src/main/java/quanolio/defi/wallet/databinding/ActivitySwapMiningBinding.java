/*
 * Holds final references to sixteen views of one layout: a recycler view inside a refresh layout,
 * an empty-state linear layout, a progress bar, a relative layout named back, a
 * TextViewLineBreakOk named t2, and many text views. A subclass finds these views and passes them
 * in, and this class stores each one once for screen code to use directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.TextViewLineBreakOk;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivitySwapMiningBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityLink;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView estimatedReward;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView myRank;

  @NonNull
  public final TextView myVolume;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final TextView rewardSymbol;

  /**
   * t2 is the only field of type TextViewLineBreakOk, and it keeps its short name as it stands.
   */
  @NonNull
  public final TextViewLineBreakOk t2;

  /**
   * viewC202 is a plain TextView field that keeps its name as it stands.
   */
  @NonNull
  public final TextView viewC202;

  @NonNull
  public final TextView volumeSymbol;

  /**
   * The parameter order differs from the field declaration order. It begins with close, emptyView,
   * progressBar, recyclerView and refreshLayout, and ends with viewC202. A subclass must pass all
   * sixteen views in this exact order, because swapping two views of the same type compiles but
   * stores each in the wrong field.
   */
  public ActivitySwapMiningBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView close
      , LinearLayout emptyView
      , ProgressBar progressBar
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
      , RelativeLayout back
      , TextView myVolume
      , TextView myRank
      , TextView volumeSymbol
      , TextView rewardSymbol
      , TextViewLineBreakOk t2
      , TextView estimatedReward
      , TextView marketName
      , TextView daysLeft
      , TextView activityLink
      , TextView viewC202
  ) {
    // ViewDataBinding is set up first. The sixteen assignments that follow mirror the parameter
    // order, and each final field is set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.back = back;
    this.myVolume = myVolume;
    this.myRank = myRank;
    this.volumeSymbol = volumeSymbol;
    this.rewardSymbol = rewardSymbol;
    this.t2 = t2;
    this.estimatedReward = estimatedReward;
    this.marketName = marketName;
    this.daysLeft = daysLeft;
    this.activityLink = activityLink;
    this.viewC202 = viewC202;
  }
}
