/*
 * Base binding holding final references to two image views, two RelativeLayouts and one
 * LinearLayout, each set once from a subclass's constructor arguments; the component, root and
 * local field count go straight to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFiatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewOne;

  @NonNull
  public final AppCompatImageView imageViewTwo;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  public FragmentFiatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewOne, AppCompatImageView imageViewTwo,
      RelativeLayout layoutOne, RelativeLayout layoutTwo, LinearLayout layoutThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
  }
}
