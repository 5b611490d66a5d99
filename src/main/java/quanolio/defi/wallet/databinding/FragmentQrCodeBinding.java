/*
 * Holds final, typed references to six views of one layout: three text views, two image views and
 * a custom title view. A subclass constructor supplies every reference once, so each field points
 * at the same view for the life of the binding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView ensText;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final QuanolioTitleView titleBar;

  public FragmentQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressText
      , TextView ensText
      , AppCompatImageView qrImage
      , AppCompatImageView shareButton
      , TextView tipText
      , QuanolioTitleView titleBar
  ) {
    // The base class receives the component, root and observed-field count before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.ensText = ensText;
    this.qrImage = qrImage;
    this.shareButton = shareButton;
    this.tipText = tipText;
    this.titleBar = titleBar;
  }
}
