package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountManagementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountDetailsLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout migrateLayout;

  @NonNull
  public final LinearLayout titleBar;

  public ActivityAccountManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout accountDetailsLayout
      , LinearLayout deleteLayout
      , LinearLayout migrateLayout
      , LinearLayout titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailsLayout = accountDetailsLayout;
    this.deleteLayout = deleteLayout;
    this.migrateLayout = migrateLayout;
    this.titleBar = titleBar;
  }
}
