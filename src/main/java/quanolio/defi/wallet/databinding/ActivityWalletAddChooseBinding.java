/*
 * Keeps five LinearLayout option rows and a QuanolioTitleView of one layout as final fields, each
 * assigned once from the constructor. The option parameters are sorted by name (fifth, first,
 * fourth, second, third), not by ordinal, so a subclass must pass views in that order; all five
 * share a type, so a swap still compiles.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWalletAddChooseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fifthOption;

  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final LinearLayout fourthOption;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final LinearLayout thirdOption;

  @NonNull
  public final QuanolioTitleView titleView;

  public ActivityWalletAddChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout fifthOption
      , LinearLayout firstOption
      , LinearLayout fourthOption
      , LinearLayout secondOption
      , LinearLayout thirdOption
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthOption = fifthOption;
    this.firstOption = firstOption;
    this.fourthOption = fourthOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.titleView = titleView;
  }
}
