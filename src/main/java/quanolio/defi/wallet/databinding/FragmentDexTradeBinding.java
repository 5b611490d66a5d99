/*
 * Declares the four views of a data-bound layout: a FrameLayout, a plain View and two TextViews.
 * The constructor stores them as final fields after passing the component, root and local field
 * count to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDexTradeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public FragmentDexTradeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout container
      , View divider
      , TextView firstText
      , TextView secondText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
