/*
 * Declares the message text, progress bar and title view handles of a layout, assigned once from
 * constructor arguments.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogAccountDeletingBinding extends ViewDataBinding {
  /**
   * DialogAccountDeletingBindingImpl fills this from slot 2, the progress bar from slot 3 and the
   * title view from slot 1.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QuanolioTitleView titleView;

  public DialogAccountDeletingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView messageText, ProgressBar progressBar,
      QuanolioTitleView titleView) {
    // The local field count goes to ViewDataBinding; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }
}
