/*
 * Abstract binding that stores final references to four views of a layout: three LinearLayouts and
 * a QuanolioTitleView. It receives them from a subclass constructor, and callers read them
 * directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityAccountManagementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountDetailsLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout migrateLayout;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * The three LinearLayout parameters share a type. Their order is guarded only by the subclass
   * passing slots 1, 2 and 3 in this same order.
   */
  public ActivityAccountManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout accountDetailsLayout
      , LinearLayout deleteLayout
      , LinearLayout migrateLayout
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailsLayout = accountDetailsLayout;
    this.deleteLayout = deleteLayout;
    this.migrateLayout = migrateLayout;
    this.titleBar = titleBar;
  }
}
