/*
 * Holds final references to eight views of an inflated layout: three linear layouts, two image
 * views, two text views and a title view. A subclass finds them and passes them in. Once the base
 * class has the binding component, root and local field count, each view is stored unchanged.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityMigrateAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView activateButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final TextView migrateText;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * Parameters follow field order. Arguments of the same type, such as the three LinearLayouts,
   * can be swapped without a compile error.
   */
  public ActivityMigrateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView activateButton
      , AppCompatImageView backButton
      , LinearLayout contentLayout
      , LinearLayout coverLayout
      , TextView migrateText
      , AppCompatImageView qrCodeImage
      , LinearLayout qrCodeLayout
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.coverLayout = coverLayout;
    this.migrateText = migrateText;
    this.qrCodeImage = qrCodeImage;
    this.qrCodeLayout = qrCodeLayout;
    this.titleBar = titleBar;
  }
}
