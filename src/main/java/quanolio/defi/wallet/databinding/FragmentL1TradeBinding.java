/*
 * Holds final references to nine views of one screen layout: five LinearLayouts, three plain Views
 * and a QuanolioTitleView, each stored once by the constructor with no further logic.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentL1TradeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout moonPayOffItem;

  @NonNull
  public final LinearLayout moonPayOnHeader;

  @NonNull
  public final LinearLayout moonPayOnItem;

  @NonNull
  public final View moonPayOnLine;

  @NonNull
  public final LinearLayout offRampHeader;

  @NonNull
  public final View offRampLine;

  @NonNull
  public final LinearLayout rampOffItem;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * Parameter order equals field order, and FragmentL1TradeBindingImpl fills them from slots 1 to
   * 9; moonPayOnLine, offRampLine and statusBarView are typed only as View, so any view class can
   * occupy them.
   */
  public FragmentL1TradeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout moonPayOffItem
      , LinearLayout moonPayOnHeader
      , LinearLayout moonPayOnItem
      , View moonPayOnLine
      , LinearLayout offRampHeader
      , View offRampLine
      , LinearLayout rampOffItem
      , View statusBarView
      , QuanolioTitleView titleBar
  ) {
    // The super call registers the root and binding component before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.moonPayOffItem = moonPayOffItem;
    this.moonPayOnHeader = moonPayOnHeader;
    this.moonPayOnItem = moonPayOnItem;
    this.moonPayOnLine = moonPayOnLine;
    this.offRampHeader = offRampHeader;
    this.offRampLine = offRampLine;
    this.rampOffItem = rampOffItem;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
  }
}
