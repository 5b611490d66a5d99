/*
 * Keeps final references to the staking main page's views: rate, reward, total and stake texts,
 * close and help icons, info and withdraw controls, and two untyped View fields for the loading
 * and status bar areas. The subclass passes them in parameter order, and the constructor copies
 * each one without checks.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLrcStakingMainpageBinding extends ViewDataBinding {
  @NonNull
  public final TextView aprText;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView helpButton;

  /**
   * infoButton and withdrawButton are typed TextView, so only TextView methods are available on
   * them without a cast.
   */
  @NonNull
  public final TextView infoButton;

  /**
   * loadingView and statusBarView are plain View, so the layout may use any widget class for them.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView pendingRewardText;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView totalMintedText;

  @NonNull
  public final TextView totalStakedText;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView withdrawTimeText;

  @NonNull
  public final TextView yourStakeText;

  public ActivityLrcStakingMainpageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView aprText
      , AppCompatImageView closeButton
      , AppCompatImageView helpButton
      , TextView infoButton
      , View loadingView
      , TextView pendingRewardText
      , View statusBarView
      , TextView totalMintedText
      , TextView totalStakedText
      , TextView withdrawButton
      , TextView withdrawTimeText
      , TextView yourStakeText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aprText = aprText;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.infoButton = infoButton;
    this.loadingView = loadingView;
    this.pendingRewardText = pendingRewardText;
    this.statusBarView = statusBarView;
    this.totalMintedText = totalMintedText;
    this.totalStakedText = totalStakedText;
    this.withdrawButton = withdrawButton;
    this.withdrawTimeText = withdrawTimeText;
    this.yourStakeText = yourStakeText;
  }
}
