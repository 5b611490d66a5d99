/*
 * Keeps final references to two MarketDepthVolBg views and four FontTextViews of one list item
 * layout. A subclass passes them in. The constructor forwards its first three arguments to
 * ViewDataBinding and stores each view once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.MarketDepthVolBg;

public abstract class AdapterItemMarketDepthBinding extends ViewDataBinding {
  @NonNull
  public final MarketDepthVolBg depthBarLeft;

  @NonNull
  public final MarketDepthVolBg depthBarRight;

  @NonNull
  public final FontTextView valueFour;

  @NonNull
  public final FontTextView valueOne;

  @NonNull
  public final FontTextView valueThree;

  @NonNull
  public final FontTextView valueTwo;

  /**
   * The four FontTextView parameters share a type, so passing them out of order compiles but
   * stores the wrong view in each field.
   */
  public AdapterItemMarketDepthBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MarketDepthVolBg depthBarLeft
      , MarketDepthVolBg depthBarRight
      , FontTextView valueFour
      , FontTextView valueOne
      , FontTextView valueThree
      , FontTextView valueTwo
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depthBarLeft = depthBarLeft;
    this.depthBarRight = depthBarRight;
    this.valueFour = valueFour;
    this.valueOne = valueOne;
    this.valueThree = valueThree;
    this.valueTwo = valueTwo;
  }
}
