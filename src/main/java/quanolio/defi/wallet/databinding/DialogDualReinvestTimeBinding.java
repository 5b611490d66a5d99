/*
 * Abstract binding for a dialog layout with seven child views, including a ButtonConfirm and a
 * FontTextView from the app's own view packages. The constructor assigns each view once to a final
 * field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;

public abstract class DialogDualReinvestTimeBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final FontTextView fontTextView;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  /**
   * seekBar is the only SeekBar here; nothing in these classes reads or sets its progress.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Parameter order is alphabetical by field name and must match the casts of bindings[1] to
   * bindings[7] in the subclass constructor.
   */
  public DialogDualReinvestTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , FontTextView fontTextView
      , AppCompatImageView iconFirst
      , AppCompatImageView iconSecond
      , SeekBar seekBar
      , TextView textFirst
      , TextView textSecond
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.fontTextView = fontTextView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.seekBar = seekBar;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }
}
