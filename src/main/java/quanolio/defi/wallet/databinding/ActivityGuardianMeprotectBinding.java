package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityGuardianMeprotectBinding extends ViewDataBinding {
  @NonNull
  public final QuanolioTitleView titleBar;

  public ActivityGuardianMeprotectBinding(Object _bindingComponent, View _root, int _localFieldCount
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
