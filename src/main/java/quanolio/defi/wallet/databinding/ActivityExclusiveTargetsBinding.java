/*
 * Holds a title, a linear layout, a text view, a RadiusTextView and an included LayoutEmptyBinding
 * as final fields set once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityExclusiveTargetsBinding extends ViewDataBinding {
  /**
   * A child binding, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadiusTextView radiusTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The parameters follow the field declaration order, so each argument maps to the field in the
   * same position.
   */
  public ActivityExclusiveTargetsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutEmptyBinding layoutEmpty
      , LinearLayout linearLayout
      , RadiusTextView radiusTextView
      , TextView textView
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.linearLayout = linearLayout;
    this.radiusTextView = radiusTextView;
    this.textView = textView;
    this.titleView = titleView;
  }
}
