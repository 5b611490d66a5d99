/*
 * Keeps an AppCompatImageView, a LinearLayout and four TextViews of one layout as final public
 * fields, stored once by the constructor after ViewDataBinding is initialised.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterSwapMiningBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatImageView rankImage;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView volume;

  /**
   * Parameters come image first, then the LinearLayout, then the four TextViews; two TextViews
   * swapped here would compile and silently land in each other's fields.
   */
  public AdapterSwapMiningBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView rankImage
      , LinearLayout itemLayout
      , TextView rankText
      , TextView address
      , TextView volume
      , TextView reward
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankImage = rankImage;
    this.itemLayout = itemLayout;
    this.rankText = rankText;
    this.address = address;
    this.volume = volume;
    this.reward = reward;
  }
}
