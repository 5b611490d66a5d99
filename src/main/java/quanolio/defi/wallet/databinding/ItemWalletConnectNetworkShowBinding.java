/*
 * Gives typed access to three AppCompatImageViews and one TextView from a single inflated layout.
 * The fields are final and only the constructor fills them; the generated subclass calls it with
 * views cast from its mapped array, and the constructor forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWalletConnectNetworkShowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivNetworkIcon;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView tvNetworkName;

  public ItemWalletConnectNetworkShowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivLogo
      , AppCompatImageView ivNetworkIcon
      , AppCompatImageView ivSelected
      , TextView tvNetworkName
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.ivNetworkIcon = ivNetworkIcon;
    this.ivSelected = ivSelected;
    this.tvNetworkName = tvNetworkName;
  }
}
