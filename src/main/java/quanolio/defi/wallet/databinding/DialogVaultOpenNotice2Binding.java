/*
 * Base binding for a notice dialog with a divider, an icon, a message text and two rounded text
 * views. It keeps typed non-null references that callers use instead of finding each view by id.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class DialogVaultOpenNotice2Binding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RadiusTextView ivCancel;

  @NonNull
  public final RadiusTextView ivConfirm;

  @NonNull
  public final TextView messageText;

  public DialogVaultOpenNotice2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerView, AppCompatImageView iconView,
      RadiusTextView ivCancel, RadiusTextView ivConfirm, TextView messageText) {
    // The component, root and observed field count go to the base class, and each view arrives
    // already located by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.messageText = messageText;
  }
}
