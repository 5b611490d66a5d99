/*
 * Holds two typed view references, a text view and a title bar. The constructor stores them once,
 * in that argument order, and a subclass supplies them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityTextShowBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final QuanolioTitleView titleBar;

  public ActivityTextShowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView contentText
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.titleBar = titleBar;
  }
}
