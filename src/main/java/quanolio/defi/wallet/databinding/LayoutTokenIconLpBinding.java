package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

/**
 * Holds a container and four round icon views. All of them are non-null and are set once.
 */
public abstract class LayoutTokenIconLpBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleImageView secondIcon;

  @NonNull
  public final CircleImageView thirdIcon;

  @NonNull
  public final CircleImageView fourthIcon;

  public LayoutTokenIconLpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView icon, RelativeLayout container, CircleImageView secondIcon,
      CircleImageView thirdIcon, CircleImageView fourthIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
  }
}
