/*
 * Declares the views of a data-bound layout: image views, relative and linear layouts, a
 * RecyclerView, a SmartLrcRefreshLayout, two TextViews and one nested LayoutEmptyBinding. The
 * subclass casts each entry of its mapped array and passes it in. This constructor only stores the
 * views, so every field is fixed once construction ends.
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

public abstract class FragmentDexSwapBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView helpImage;

  /**
   * This field holds a nested binding, not a view. The subclass registers it as contained and
   * drives its invalidation, pending checks and bind calls together with its own.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView refreshImage;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final AppCompatImageView settingImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the field order alphabetically. The subclass maps them from slots 1 to 13,
   * and slot 5 is the included binding, not a view.
   */
  public FragmentDexSwapBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView backImage
      , RelativeLayout bottomLayout
      , LinearLayout filterLayout
      , ImageView helpImage
      , LayoutEmptyBinding layoutEmpty
      , RelativeLayout leftLayout
      , RecyclerView recyclerView
      , AppCompatImageView refreshImage
      , SmartLrcRefreshLayout refreshLayout
      , RelativeLayout rightLayout
      , AppCompatImageView settingImage
      , TextView subtitleText
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.bottomLayout = bottomLayout;
    this.filterLayout = filterLayout;
    this.helpImage = helpImage;
    this.layoutEmpty = layoutEmpty;
    this.leftLayout = leftLayout;
    this.recyclerView = recyclerView;
    this.refreshImage = refreshImage;
    this.refreshLayout = refreshLayout;
    this.rightLayout = rightLayout;
    this.settingImage = settingImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
