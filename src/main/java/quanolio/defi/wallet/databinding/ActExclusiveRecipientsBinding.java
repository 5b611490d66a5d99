package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;
import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

    /**
     * Exposes the eight views of the recipients layout as final non-null fields. The local field
     * count goes to ViewDataBinding unchanged.
     */
    public abstract class ActExclusiveRecipientsBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm buttonConfirm;
  @NonNull
  public final EditText editText;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final RadiusTextView actionTextView;
  @NonNull
  public final TextView labelView;
  @NonNull
  public final TextView valueView;
  @NonNull
  public final RadiusRelativeLayout radiusLayout;
  @NonNull
  public final QuanolioTitleView titleView;

  public ActExclusiveRecipientsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonConfirm buttonConfirm, EditText editText,
      AppCompatImageView imageView, RadiusTextView actionTextView, TextView labelView,
      TextView valueView, RadiusRelativeLayout radiusLayout, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.editText = editText;
    this.imageView = imageView;
    this.actionTextView = actionTextView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.radiusLayout = radiusLayout;
    this.titleView = titleView;
  }
}
