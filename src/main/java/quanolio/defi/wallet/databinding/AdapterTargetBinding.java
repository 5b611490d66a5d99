/*
 * Holds nine views of one layout as final public fields: a CircleImageView, a RadiusImageView, a
 * RadiusTextView, four TextViews and two FrameLayouts, among them viewB6c2 and viewC762. The
 * constructor passes its first three arguments to ViewDataBinding and assigns the rest one to one.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.clipview.RadiusImageView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class AdapterTargetBinding extends ViewDataBinding {
  @NonNull
  public final RadiusTextView actionButton;

  @NonNull
  public final CircleImageView circleAvatar;

  @NonNull
  public final RadiusImageView radiusImage;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FrameLayout titleView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView viewB6c2;

  @NonNull
  public final FrameLayout viewC762;

  /**
   * Argument order groups the views by type rather than following the field list. The four
   * TextViews and the two FrameLayouts are interchangeable to the compiler, so their positions
   * alone decide which field each lands in.
   */
  public AdapterTargetBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CircleImageView circleAvatar
      , RadiusImageView radiusImage
      , RadiusTextView actionButton
      , TextView timeText
      , TextView tvTime
      , TextView secondaryText
      , TextView viewB6c2
      , FrameLayout viewC762
      , FrameLayout titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleAvatar = circleAvatar;
    this.radiusImage = radiusImage;
    this.actionButton = actionButton;
    this.timeText = timeText;
    this.tvTime = tvTime;
    this.secondaryText = secondaryText;
    this.viewB6c2 = viewB6c2;
    this.viewC762 = viewC762;
    this.titleView = titleView;
  }
}
