/*
 * Keeps seven views of one layout as final public fields for direct use: the TextViews
 * addressLabel and hintText, an AppCompatImageView, a WebView, a LinearLayout, an EditText and a
 * QuanolioTitleView. The constructor initialises ViewDataBinding first and then stores the views
 * in the same order as they are declared.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogAuthorizationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final WebView confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The two TextViews, addressLabel first and hintText fifth, are matched to their fields only by
   * position.
   */
  public DialogAuthorizationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressLabel
      , AppCompatImageView backIcon
      , WebView confirmButton
      , LinearLayout contentLayout
      , TextView hintText
      , EditText inputField
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLabel = addressLabel;
    this.backIcon = backIcon;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.inputField = inputField;
    this.titleView = titleView;
  }
}
