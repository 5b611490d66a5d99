/*
 * Holds final references to the seven TextViews of one fragment layout, assigned once by the
 * constructor and fixed for the life of the binding; a concrete subclass supplies the views.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLrcStakingRedeemSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView layoutRemainEarn;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRemainAmount;

  @NonNull
  public final TextView tvRemainEarn;

  @NonNull
  public final TextView tvTime;

  /**
   * btnComplete is a plain TextView, not a button class, so clicks are set on it as on any view.
   * All seven parameters share a type, so swapping two of them compiles but binds the wrong view.
   */
  public FragmentLrcStakingRedeemSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnComplete
      , TextView layoutRemainEarn
      , TextView tvProduct
      , TextView tvRedeem
      , TextView tvRemainAmount
      , TextView tvRemainEarn
      , TextView tvTime
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.layoutRemainEarn = layoutRemainEarn;
    this.tvProduct = tvProduct;
    this.tvRedeem = tvRedeem;
    this.tvRemainAmount = tvRemainAmount;
    this.tvRemainEarn = tvRemainEarn;
    this.tvTime = tvTime;
  }
}
