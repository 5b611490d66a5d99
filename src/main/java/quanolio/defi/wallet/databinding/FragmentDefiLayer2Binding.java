/*
 * Holds the dapp and red-packet LinearLayouts and the QuanolioTitleView of one layout as final
 * fields. The constructor stores them once, after ViewDataBinding receives the component, root and
 * local field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentDefiLayer2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dappLayout;

  @NonNull
  public final LinearLayout redPacketLayout;

  @NonNull
  public final QuanolioTitleView titleBar;

  public FragmentDefiLayer2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout dappLayout
      , LinearLayout redPacketLayout
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dappLayout = dappLayout;
    this.redPacketLayout = redPacketLayout;
    this.titleBar = titleBar;
  }
}
