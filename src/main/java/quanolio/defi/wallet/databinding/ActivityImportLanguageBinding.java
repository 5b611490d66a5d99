/*
 * Keeps typed references to the confirm button, text field and title view of one screen, set once
 * by the constructor from views a subclass has already found.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityImportLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm buttonConfirm;

  @NonNull
  public final EditText editText;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Only assigns; the tracked-field count goes to ViewDataBinding untouched.
   */
  public ActivityImportLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm buttonConfirm
      , EditText editText
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.editText = editText;
    this.titleView = titleView;
  }
}
