/*
 * Holds final references to a divider view and two containers, a RelativeLayout and a
 * LinearLayout, assigned once in the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOneTradeBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  /**
   * The parameters match the field order and differ in type, so a misordered call fails to compile
   * instead of binding the wrong view.
   */
  public FragmentOneTradeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View dividerView
      , RelativeLayout layoutFirst
      , LinearLayout layoutSecond
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
  }
}
