/*
 * Holds final references to twenty-four views of an inflated layout, so code that drives the
 * screen reads them from fields instead of searching the tree. A subclass locates every view and
 * passes it to the constructor. The base class is set up first with the binding component, root
 * and local field count; only then are the views stored. Nothing here reads or changes the views,
 * so all display logic stays with the caller.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class ActivityMainNotificationBinding extends ViewDataBinding {
  @NonNull
  public final RadiusTextView actionButton;

  @NonNull
  public final RadiusRelativeLayout announcementLayout;

  @NonNull
  public final TextView announcementText;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TextView closePushNotice;

  /**
   * Typed as an image view despite its name, as are pointsLayout and systemNoticeLayout, so
   * ViewGroup calls such as addView do not compile on it.
   */
  @NonNull
  public final AppCompatImageView notificationLayout;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView openSettings;

  @NonNull
  public final AppCompatImageView pointsLayout;

  @NonNull
  public final LinearLayout pushNoticeLayout;

  @NonNull
  public final ImageView rewardLayout;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ProgressBar signInLoading;

  @NonNull
  public final AppCompatImageView systemNoticeLayout;

  @NonNull
  public final TextView systemNoticeText;

  @NonNull
  public final TextView unreadBadge;

  @NonNull
  public final TextView viewB612;

  @NonNull
  public final TextView viewB652;

  @NonNull
  public final RadiusTextView viewBe02;

  @NonNull
  public final RelativeLayout viewC322;

  @NonNull
  public final RelativeLayout viewC8d2;

  @NonNull
  public final RelativeLayout viewCa22;

  @NonNull
  public final RelativeLayout viewCbd2;

  /**
   * Parameter order differs from field order and many parameters share the TextView type, so a
   * swapped argument compiles silently and binds the wrong view.
   */
  public ActivityMainNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView back
      , ImageView rewardLayout
      , AppCompatImageView pointsLayout
      , AppCompatImageView notificationLayout
      , AppCompatImageView systemNoticeLayout
      , LinearLayout pushNoticeLayout
      , ProgressBar signInLoading
      , RadiusRelativeLayout announcementLayout
      , RelativeLayout rlTitle
      , TextView announcementText
      , TextView notificationText
      , TextView unreadBadge
      , RadiusTextView actionButton
      , TextView rewardText
      , TextView systemNoticeText
      , TextView closePushNotice
      , TextView openSettings
      , TextView viewB612
      , TextView viewB652
      , RadiusTextView viewBe02
      , RelativeLayout viewC322
      , RelativeLayout viewC8d2
      , RelativeLayout viewCa22
      , RelativeLayout viewCbd2
  ) {
    // Runs before any field here is assigned, as Java requires, so every view field is still null
    // while the base class sets itself up.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.rewardLayout = rewardLayout;
    this.pointsLayout = pointsLayout;
    this.notificationLayout = notificationLayout;
    this.systemNoticeLayout = systemNoticeLayout;
    this.pushNoticeLayout = pushNoticeLayout;
    this.signInLoading = signInLoading;
    this.announcementLayout = announcementLayout;
    this.rlTitle = rlTitle;
    this.announcementText = announcementText;
    this.notificationText = notificationText;
    this.unreadBadge = unreadBadge;
    this.actionButton = actionButton;
    this.rewardText = rewardText;
    this.systemNoticeText = systemNoticeText;
    this.closePushNotice = closePushNotice;
    this.openSettings = openSettings;
    this.viewB612 = viewB612;
    this.viewB652 = viewB652;
    this.viewBe02 = viewBe02;
    this.viewC322 = viewC322;
    this.viewC8d2 = viewC8d2;
    this.viewCa22 = viewCa22;
    this.viewCbd2 = viewCbd2;
  }
}
