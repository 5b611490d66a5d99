package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityTransferBinding extends ViewDataBinding {
  @NonNull
  public final TextView TvMaxGuardians;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final QuanolioTitleView headerView2;

  @NonNull
  public final AppCompatImageView helpButton;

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

  public ActivityTransferBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView TvMaxGuardians
      , TextView firstTextView
      , QuanolioTitleView headerView2
      , AppCompatImageView helpButton
      , TextView layoutTitle
      , LinearLayout linearLayout
      , TextView secondTextView
      , QuanolioTitleView titleBar
      , TextView titleText
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TvMaxGuardians = TvMaxGuardians;
    this.firstTextView = firstTextView;
    this.headerView2 = headerView2;
    this.helpButton = helpButton;
    this.layoutTitle = layoutTitle;
    this.linearLayout = linearLayout;
    this.secondTextView = secondTextView;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.titleView = titleView;
  }
}
