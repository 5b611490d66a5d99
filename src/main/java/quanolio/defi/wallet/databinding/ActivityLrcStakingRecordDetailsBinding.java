/*
 * Exposes the staking record details screen's views as final fields. These are text views for
 * address, amount, fee, hash, remark and time, a styled type text, a title view, and the row
 * containers for hash, status and time. The rows are held as their container types separately from
 * the texts inside them, and the constructor copies everything in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityLrcStakingRecordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final RelativeLayout hashRow;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final TextView remarkText;

  /**
   * statusRow is a LinearLayout, while hashRow and timeRow are RelativeLayouts. The layout's row
   * types must match these casts.
   */
  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final RelativeLayout timeRow;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * typeText is a FontTextView, so the layout must declare that class for the cast to work.
   */
  @NonNull
  public final FontTextView typeText;

  public ActivityLrcStakingRecordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressText
      , TextView amountText
      , TextView feeText
      , RelativeLayout hashRow
      , TextView hashText
      , TextView remarkText
      , LinearLayout statusRow
      , RelativeLayout timeRow
      , TextView timeText
      , QuanolioTitleView titleView
      , FontTextView typeText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.hashRow = hashRow;
    this.hashText = hashText;
    this.remarkText = remarkText;
    this.statusRow = statusRow;
    this.timeRow = timeRow;
    this.timeText = timeText;
    this.titleView = titleView;
    this.typeText = typeText;
  }
}
