/*
 * Keeps five views of one row: the ivIcon image, a plain statusView and the amount, time and title
 * TextViews. The subclass finds them in the inflated layout and passes them in, along with the
 * binding component, root view and observed-field count that go to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterOperationRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public AdapterOperationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivIcon
      , View statusView
      , TextView tvAmount
      , TextView tvTime
      , TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.statusView = statusView;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}
