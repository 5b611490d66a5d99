/*
 * Holds typed references to the exclusive-recipients screen's views: a confirm button, an address
 * EditText, a clear image button, two text views, a RadiusTextView, a RadiusRelativeLayout and a
 * title view. Its subclass builds these references from the inflated layout and passes them in
 * through the constructor.
 */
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

    public abstract class ActExclusiveRecipientsBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm nextButton;
  /**
   * Plain EditText, so text entered here is read directly from the view, not through a bound
   * variable.
   */
  @NonNull
  public final EditText addressInput;
  @NonNull
  public final AppCompatImageView clearButton;
  /**
   * A RadiusTextView, not a plain TextView, despite its place among the text fields.
   */
  @NonNull
  public final RadiusTextView titleText;
  @NonNull
  public final TextView maxCountText;
  @NonNull
  public final TextView inputModeIndicator;
  /**
   * A RadiusRelativeLayout, so click handling is attached to a layout container rather than a
   * button widget.
   */
  @NonNull
  public final RadiusRelativeLayout selectButton;
  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Arguments are matched by position, so callers must pass views in exactly this order. Each
   * reference is stored as given, after the superclass receives the component, root and field
   * count.
   */
  public ActExclusiveRecipientsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonConfirm nextButton, EditText addressInput,
      AppCompatImageView clearButton, RadiusTextView titleText, TextView maxCountText,
      TextView inputModeIndicator, RadiusRelativeLayout selectButton, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.addressInput = addressInput;
    this.clearButton = clearButton;
    this.titleText = titleText;
    this.maxCountText = maxCountText;
    this.inputModeIndicator = inputModeIndicator;
    this.selectButton = selectButton;
    this.titleView = titleView;
  }
}
