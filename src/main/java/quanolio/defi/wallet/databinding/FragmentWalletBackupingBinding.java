/*
 * Keeps final references to an AppCompatImageView, a ProgressBar, a TitleView, a ButtonConfirm and
 * two TextViews, set once by the constructor in parameter order.
 * FragmentWalletBackupingBindingImpl supplies them from slots 3, 2, 1, 6, 5 and 4 of its array, in
 * that order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TitleView;

public abstract class FragmentWalletBackupingBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  public FragmentWalletBackupingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, ProgressBar progressBar,
      TitleView titleView, ButtonConfirm confirmButton, TextView firstTextView,
      TextView secondTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }
}
