/*
 * Holds the title text, content text and title view of this dialog binding, each set once in the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogRpPrivateBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The implementing class passes slot 2 as titleText, slot 3 as contentText and slot 1 as
   * titleView, matching this order.
   */
  public DialogRpPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView contentText, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
    this.titleView = titleView;
  }
}
