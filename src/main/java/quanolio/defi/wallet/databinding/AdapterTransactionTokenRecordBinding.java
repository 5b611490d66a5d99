/*
 * Gives callers direct access to ten views of one layout through final public fields: three
 * RelativeLayouts, four TextViews, an AppCompatImageView and an ImageView named view3532. Each
 * reference is assigned exactly once, after the ViewDataBinding base has taken the binding
 * component, root and local field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterTransactionTokenRecordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView view3532;

  @NonNull
  public final RelativeLayout view69c2;

  /**
   * rootLayout and view69c2 come third and fourth, while overlayLayout comes last after the four
   * TextViews. Same-typed views are matched only by position, so a caller must follow this exact
   * order.
   */
  public AdapterTransactionTokenRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView shareImage
      , ImageView view3532
      , RelativeLayout rootLayout
      , RelativeLayout view69c2
      , TextView rateText
      , TextView timeText
      , TextView valueText
      , TextView tvTime
      , TextView secondaryText
      , RelativeLayout overlayLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareImage = shareImage;
    this.view3532 = view3532;
    this.rootLayout = rootLayout;
    this.view69c2 = view69c2;
    this.rateText = rateText;
    this.timeText = timeText;
    this.valueText = valueText;
    this.tvTime = tvTime;
    this.secondaryText = secondaryText;
    this.overlayLayout = overlayLayout;
  }
}
