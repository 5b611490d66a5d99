package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

/**
 * Base binding for six views: an input field, an image, a layout, two text views and a confirm
 * button. All are final.
 */
public abstract class FragmentHebao2faInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final ButtonConfirm buttonConfirm;

  @NonNull
  public final TextView textViewTwo;

  public FragmentHebao2faInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, AppCompatImageView imageView, LinearLayout linearLayout,
      TextView textViewOne, ButtonConfirm buttonConfirm, TextView textViewTwo) {
    // Each field is set only here from the passed views. The annotations forbid null.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textViewOne = textViewOne;
    this.buttonConfirm = buttonConfirm;
    this.textViewTwo = textViewTwo;
  }
}
