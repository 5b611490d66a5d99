/*
 * Holds four views of a dialog layout as final fields, each set once by the constructor: two
 * AppCompatImageViews, a LinearLayout and a TextView.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWalletConnectNetworkShowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout networkOptionalLayout;

  @NonNull
  public final TextView tvNetwork;

  /**
   * back and ivLogo share the AppCompatImageView type, so swapping those two arguments still
   * compiles but binds each field to the other view.
   */
  public DialogWalletConnectNetworkShowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView back
      , AppCompatImageView ivLogo
      , LinearLayout networkOptionalLayout
      , TextView tvNetwork
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.ivLogo = ivLogo;
    this.networkOptionalLayout = networkOptionalLayout;
    this.tvNetwork = tvNetwork;
  }
}
