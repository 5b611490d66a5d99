/*
 * Holds the divider, close icon, title and content views of the referral-rule dialog binding, each
 * fixed in the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogReferralRuleBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * The implementing class passes slot 3 as dividerView, slot 2 as closeIcon, slot 4 as titleText
   * and slot 1 as contentText, in this parameter order.
   */
  public DialogReferralRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, AppCompatImageView closeIcon, TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.contentText = contentText;
  }
}
