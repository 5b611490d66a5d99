package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityHebao2faBinding extends ViewDataBinding {
  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final QuanolioTitleView titleView;

  public ActivityHebao2faBinding(Object _bindingComponent, View _root, int _localFieldCount
      , QuanolioTitleView titleBar
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.titleView = titleView;
  }
}
