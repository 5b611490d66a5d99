/*
 * Holds final references to six views of one layout and passes the binding component, root view
 * and observed-field count to ViewDataBinding; a subclass finds the views and hands them to the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityGoogleBackupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ButtonConfirm buttonConfirm;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Takes each view already found in the inflated layout. _localFieldCount tells ViewDataBinding
   * how many observable fields the binding tracks, and the subclass shown passes zero.
   */
  public ActivityGoogleBackupBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView appCompatImageView
      , ButtonConfirm buttonConfirm
      , TextView descriptionView
      , LinearLayout linearLayout
      , TextView textView
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.buttonConfirm = buttonConfirm;
    this.descriptionView = descriptionView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.titleView = titleView;
  }
}
