/*
 * Abstract binding storing final references to two LinearLayouts and a QuanolioTitleView of a
 * layout, each set once by the constructor from a subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityActiviteQuanolioAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Arguments are positional: the subclass passes slots 1, 2 and 3 in this order, so firstLayout
   * and secondLayout would swap silently if reordered.
   */
  public ActivityActiviteQuanolioAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout firstLayout
      , LinearLayout secondLayout
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleView = titleView;
  }
}
