/*
 * Keeps the title bar and four linear layouts of a dual investment screen as final fields that a
 * subclass fills once through the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityDualInvestmentMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buyDipLayout;

  @NonNull
  public final LinearLayout coveredGainLayout;

  @NonNull
  public final LinearLayout dualInvestLayout;

  @NonNull
  public final LinearLayout ethWbtcLayout;

  @NonNull
  public final QuanolioTitleView title;

  /**
   * The layouts come in the order ethWbtcLayout, coveredGainLayout, buyDipLayout,
   * dualInvestLayout, then title, which differs from the field order; a swapped LinearLayout
   * argument still compiles but stores the wrong view.
   */
  public ActivityDualInvestmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout ethWbtcLayout
      , LinearLayout coveredGainLayout
      , LinearLayout buyDipLayout
      , LinearLayout dualInvestLayout
      , QuanolioTitleView title
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ethWbtcLayout = ethWbtcLayout;
    this.coveredGainLayout = coveredGainLayout;
    this.buyDipLayout = buyDipLayout;
    this.dualInvestLayout = dualInvestLayout;
    this.title = title;
  }
}
