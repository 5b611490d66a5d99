/*
 * Holds typed references to the six views of the pool list screen, among them the icon, title and
 * empty text, the refresh layout and its RecyclerView. The constructor stores each view it is
 * given in a final field once, after handing the component, root and local field count to
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityAmmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView poolList;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  /**
   * Shares the TextView type with titleText, so only constructor position decides which text view
   * lands here.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  public ActivityAmmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout contentLayout, RecyclerView poolList,
      SmartLrcRefreshLayout refreshLayout, TextView emptyText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.poolList = poolList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }
}
