/*
 * Stores 16 public final view references, each set once by the constructor after ViewDataBinding
 * receives the binding component, root and local field count. Several field names do not match
 * their types, so the declared type is the reliable guide to what each field holds.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.PasswordView;

public abstract class FragmentWaleltCreateSetPasswordBinding extends ViewDataBinding {
  /**
   * Holds the layout's ButtonConfirm, not a text view.
   */
  @NonNull
  public final ButtonConfirm addressText;

  /**
   * Holds a PasswordView, not a container of buttons.
   */
  @NonNull
  public final PasswordView buttonContainer;

  @NonNull
  public final TextView hintText3;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed only as View, so it has no setText without a cast.
   */
  @NonNull
  public final View labelText8;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final LinearLayout view49c2;

  @NonNull
  public final LinearLayout view6062;

  @NonNull
  public final TextView viewA852;

  @NonNull
  public final TextView viewA872;

  @NonNull
  public final TextView viewA892;

  @NonNull
  public final View viewCeb2;

  @NonNull
  public final View viewCec2;

  @NonNull
  public final View viewCed2;

  /**
   * The parameter order differs from the fields' alphabetical order. The seven TextView
   * parameters, and the four plain View parameters, can each be swapped among themselves without a
   * compile error, silently binding the wrong views.
   */
  public FragmentWaleltCreateSetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView iconImage
      , LinearLayout view49c2
      , LinearLayout view6062
      , PasswordView buttonContainer
      , ButtonConfirm addressText
      , TextView rateText
      , TextView viewA852
      , TextView viewA872
      , TextView hintText3
      , TextView viewA892
      , TextView primaryText
      , TextView secondaryText
      , View viewCeb2
      , View viewCec2
      , View viewCed2
      , View labelText8
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.view49c2 = view49c2;
    this.view6062 = view6062;
    this.buttonContainer = buttonContainer;
    this.addressText = addressText;
    this.rateText = rateText;
    this.viewA852 = viewA852;
    this.viewA872 = viewA872;
    this.hintText3 = hintText3;
    this.viewA892 = viewA892;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.viewCeb2 = viewCeb2;
    this.viewCec2 = viewCec2;
    this.viewCed2 = viewCed2;
    this.labelText8 = labelText8;
  }
}
