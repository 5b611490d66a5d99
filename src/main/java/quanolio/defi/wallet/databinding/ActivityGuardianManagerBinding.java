/*
 * Holds eight final views of one layout, each set once by the constructor: four LinearLayout rows,
 * three TextViews and a QuanolioTitleView.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityGuardianManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout approvePendingItem;

  @NonNull
  public final LinearLayout approveRecordItem;

  @NonNull
  public final LinearLayout guardiansItem;

  /**
   * Each of the three badge fields is a TextView found by its own id, not a child looked up
   * through an item LinearLayout.
   */
  @NonNull
  public final TextView pendingApproveBadge;

  @NonNull
  public final TextView pendingGuardianBadge;

  @NonNull
  public final TextView pendingProtectBadge;

  @NonNull
  public final LinearLayout protectItem;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * The four LinearLayout and three TextView parameters must follow the subclass's casts in order.
   * Swapped arguments of the same type compile but bind the wrong view.
   */
  public ActivityGuardianManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout approvePendingItem
      , LinearLayout approveRecordItem
      , LinearLayout guardiansItem
      , TextView pendingApproveBadge
      , TextView pendingGuardianBadge
      , TextView pendingProtectBadge
      , LinearLayout protectItem
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approvePendingItem = approvePendingItem;
    this.approveRecordItem = approveRecordItem;
    this.guardiansItem = guardiansItem;
    this.pendingApproveBadge = pendingApproveBadge;
    this.pendingGuardianBadge = pendingGuardianBadge;
    this.pendingProtectBadge = pendingProtectBadge;
    this.protectItem = protectItem;
    this.titleBar = titleBar;
  }
}
