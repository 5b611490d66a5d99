/*
 * Abstract binding base that exposes eight views of a dialog layout as public final fields, filled
 * once by the constructor and never reassigned. The lay prefix does not mean a layout type: only
 * layContent is a ViewGroup, while layLoading is a ProgressBar and layWarning a TextView.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWalletSupportNetworkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEthereumSelected;

  @NonNull
  public final ViewGroup layContent;

  @NonNull
  public final ProgressBar layLoading;

  @NonNull
  public final TextView layWarning;

  @NonNull
  public final TextView tvEthereum;

  @NonNull
  public final TextView tvNetworks;

  @NonNull
  public final TextView tvProviders;

  /**
   * Arguments follow the field order; four are TextViews and two are AppCompatImageViews, so
   * swapping two of the same type still compiles and puts the wrong view in a field.
   */
  public DialogWalletSupportNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivClose
      , AppCompatImageView ivEthereumSelected
      , ViewGroup layContent
      , ProgressBar layLoading
      , TextView layWarning
      , TextView tvEthereum
      , TextView tvNetworks
      , TextView tvProviders
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivEthereumSelected = ivEthereumSelected;
    this.layContent = layContent;
    this.layLoading = layLoading;
    this.layWarning = layWarning;
    this.tvEthereum = tvEthereum;
    this.tvNetworks = tvNetworks;
    this.tvProviders = tvProviders;
  }
}
