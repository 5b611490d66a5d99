/*
 * Holds a typed reference to each view of the rewards list screen: the header, content and footer
 * containers, the refreshable RecyclerView, four FontTextView texts and the title view. The
 * constructor stores each view it is given in a final field once, after ViewDataBinding has
 * received the component, root and local field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityAllRewardsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * One of three LinearLayout fields, along with headerLayout and contentLayout, that only
   * constructor position tells apart.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  /**
   * The four FontTextView fields share a type, so swapping their constructor arguments compiles
   * but shows each text in the wrong view.
   */
  @NonNull
  public final FontTextView totalAmountText;

  @NonNull
  public final FontTextView rewardTokenText;

  @NonNull
  public final FontTextView dateText;

  @NonNull
  public final FontTextView statusText;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Parameter order must match the casts in the subclass constructor exactly.
   */
  public ActivityAllRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout contentLayout,
      RecyclerView rewardsList, SmartLrcRefreshLayout refreshLayout, FontTextView totalAmountText,
      FontTextView rewardTokenText, FontTextView dateText, FontTextView statusText,
      QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.rewardsList = rewardsList;
    this.refreshLayout = refreshLayout;
    this.totalAmountText = totalAmountText;
    this.rewardTokenText = rewardTokenText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.titleView = titleView;
  }
}
