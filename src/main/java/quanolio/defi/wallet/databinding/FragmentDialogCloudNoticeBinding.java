/*
 * Declares the five views of a data-bound layout: three TextViews and two AppCompatImageViews. The
 * constructor stores them as final fields, in parameter order, after passing the component, root
 * and local field count to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogCloudNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  public FragmentDialogCloudNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView actionText
      , AppCompatImageView closeImage
      , TextView contentText
      , AppCompatImageView iconImage
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.closeImage = closeImage;
    this.contentText = contentText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
}
