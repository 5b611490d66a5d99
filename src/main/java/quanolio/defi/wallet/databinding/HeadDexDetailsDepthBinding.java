/*
 * Keeps final references to a depth header's two colour views with labels, a chart view typed as a
 * plain View, and a header button that is a TextView. A subclass supplies them in constructor
 * order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeadDexDetailsDepthBinding extends ViewDataBinding {
  @NonNull
  public final View buyColorView;

  @NonNull
  public final TextView buyLabel;

  @NonNull
  public final View depthChartView;

  @NonNull
  public final TextView headerButton;

  @NonNull
  public final View sellColorView;

  @NonNull
  public final TextView sellLabel;

  /**
   * Three parameters are plain View, so the subclass's slot order 1 to 6 is the only thing that
   * keeps each field tied to the right widget.
   */
  public HeadDexDetailsDepthBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View buyColorView
      , TextView buyLabel
      , View depthChartView
      , TextView headerButton
      , View sellColorView
      , TextView sellLabel
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyColorView = buyColorView;
    this.buyLabel = buyLabel;
    this.depthChartView = depthChartView;
    this.headerButton = headerButton;
    this.sellColorView = sellColorView;
    this.sellLabel = sellLabel;
  }
}
