/*
 * Exposes ten views of one layout as final public fields: a LinearLayout container and
 * FontTextView, TextView and RadiusTextView children, which callers fill with values directly. The
 * constructor hands the binding component, root view and local field count to ViewDataBinding,
 * then stores each view once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class AdapterStopLimitRecordBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView actionView;

  @NonNull
  public final FontTextView amountView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FontTextView feeView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final RadiusTextView dateView;

  @NonNull
  public final TextView sideView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final FontTextView timeView;

  @NonNull
  public final FontTextView titleView;

  /**
   * Views are taken in this parameter order, not the field declaration order. A subclass passing
   * them by position must start with the LinearLayout container and end with sideView, or a view
   * of a matching type lands in the wrong field.
   */
  public AdapterStopLimitRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout rootLayout
      , FontTextView timeView
      , FontTextView feeView
      , FontTextView amountView
      , TextView statusView
      , TextView priceView
      , FontTextView titleView
      , RadiusTextView dateView
      , FontTextView actionView
      , TextView sideView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.timeView = timeView;
    this.feeView = feeView;
    this.amountView = amountView;
    this.statusView = statusView;
    this.priceView = priceView;
    this.titleView = titleView;
    this.dateView = dateView;
    this.actionView = actionView;
    this.sideView = sideView;
  }
}
