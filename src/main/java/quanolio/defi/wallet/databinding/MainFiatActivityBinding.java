/*
 * Holds the two views of a fiat screen: a FrameLayout and a title view. It stores them in final
 * fields after ViewDataBinding is initialised.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class MainFiatActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainFiat;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The FrameLayout comes first and the title view second, the same order as the fields.
   */
  public MainFiatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout mainFiat
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainFiat = mainFiat;
    this.titleView = titleView;
  }
}
