/*
 * Holds four TextViews of one inflated layout as final fields, set once by the constructor. The
 * generated subclass passes the views already cast, and the binding component, root and local
 * field count go to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCountdownBinding extends ViewDataBinding {
  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView minutesText;

  public LayoutCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView daysText
      , TextView hoursText
      , TextView labelText
      , TextView minutesText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daysText = daysText;
    this.hoursText = hoursText;
    this.labelText = labelText;
    this.minutesText = minutesText;
  }
}
