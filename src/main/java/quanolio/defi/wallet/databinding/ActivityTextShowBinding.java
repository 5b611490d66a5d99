package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

public abstract class ActivityTextShowBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TitleView titleBar;

  public ActivityTextShowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView contentText
      , TitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.titleBar = titleBar;
  }
}
