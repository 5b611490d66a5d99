/*
 * Holds final references to fourteen views of a transfer layout: text views, frame containers, a
 * linear layout, an image button and three QuanolioTitleView fields. The constructor stores each
 * argument in the field of the same name without checking it. The subclass that calls it decides
 * which actual views arrive, including whether several fields receive the same view object.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityTransferBinding extends ViewDataBinding {
  /**
   * Its capital first letter places this field first in the argument order, ahead of the lowercase
   * names.
   */
  @NonNull
  public final TextView TvMaxGuardians;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fyContainer;

  @NonNull
  public final QuanolioTitleView headerView2;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final TextView layoutTitle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Parameter order matches field order. Neighbouring parameters share the types TextView,
   * FrameLayout and QuanolioTitleView, so a transposed pair still compiles.
   */
  public ActivityTransferBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView TvMaxGuardians
      , FrameLayout content
      , TextView firstTextView
      , FrameLayout fragmentContainer
      , FrameLayout fyContainer
      , QuanolioTitleView headerView2
      , AppCompatImageView helpButton
      , FrameLayout layoutFrame
      , TextView layoutTitle
      , LinearLayout linearLayout
      , TextView secondTextView
      , QuanolioTitleView titleBar
      , TextView titleText
      , QuanolioTitleView titleView
  ) {
    // The count sizes ViewDataBinding's table of field observers; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.TvMaxGuardians = TvMaxGuardians;
    this.content = content;
    this.firstTextView = firstTextView;
    this.fragmentContainer = fragmentContainer;
    this.fyContainer = fyContainer;
    this.headerView2 = headerView2;
    this.helpButton = helpButton;
    this.layoutFrame = layoutFrame;
    this.layoutTitle = layoutTitle;
    this.linearLayout = linearLayout;
    this.secondTextView = secondTextView;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.titleView = titleView;
  }
}
