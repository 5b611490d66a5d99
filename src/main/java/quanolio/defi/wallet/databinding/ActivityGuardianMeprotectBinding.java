package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

public abstract class ActivityGuardianMeprotectBinding extends ViewDataBinding {
  @NonNull
  public final TitleView titleBar;

  public ActivityGuardianMeprotectBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
