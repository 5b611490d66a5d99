/*
 * Stores an AppCompatImageView and four TextViews of one layout as final public fields, set by the
 * constructor right after ViewDataBinding is built.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterVaultOperationsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four TextViews share a type, so only their position here, tvTime before tvTitle, tvStatus
   * and tvAmount, decides which field each fills.
   */
  public AdapterVaultOperationsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivStatus
      , TextView tvTime
      , TextView tvTitle
      , TextView tvStatus
      , TextView tvAmount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvStatus = tvStatus;
    this.tvAmount = tvAmount;
  }
}
