/*
 * Abstract binding holding final typed references to five views of a layout: three TextViews, a
 * LinearLayout and a QuanolioTitleView. A subclass finds the views and passes them to the
 * constructor, after which callers read the fields directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityAccountDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView googleAuthText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout securityLayout;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * Parameter order must match the order in which the subclass passes its cast slots 1 to 5.
   * Swapping two of the TextView parameters would compile and silently swap the fields.
   */
  public ActivityAccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView emailText
      , TextView googleAuthText
      , TextView phoneText
      , LinearLayout securityLayout
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailText = emailText;
    this.googleAuthText = googleAuthText;
    this.phoneText = phoneText;
    this.securityLayout = securityLayout;
    this.titleBar = titleBar;
  }
}
