/*
 * Declares five final view fields and assigns them once from the constructor, which a subclass
 * calls with views it has already located in the inflated layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

public abstract class FragmentChooseNetworkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TitleView titleView;

  /**
   * Parameter order differs from field order, and two TextViews sit side by side, so callers must
   * pass views in exactly this position.
   */
  public FragmentChooseNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listContainer, LinearLayout topContainer, TitleView titleView,
      TextView subtitleText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.topContainer = topContainer;
    this.titleView = titleView;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
  }
}
