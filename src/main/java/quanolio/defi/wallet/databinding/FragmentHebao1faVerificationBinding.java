/*
 * Holds final references to eleven views of one screen layout, each handed in once through the
 * constructor and never reassigned, while ViewDataBinding keeps the root view and binding
 * component. Subclasses pass the views in constructor order, and the class itself adds no
 * behaviour.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentHebao1faVerificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ButtonConfirm buttonConfirm2;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView h;

  @NonNull
  public final EditText i;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText view19f2;

  @NonNull
  public final LinearLayout view41c2;

  /**
   * Parameters are matched by position, not name, and their order differs from the field order;
   * several are TextView or EditText, so swapping two of them still compiles but binds a field to
   * the wrong view.
   */
  public FragmentHebao1faVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText i
      , EditText view19f2
      , LinearLayout view41c2
      , ScrollView scrollView
      , TextView h
      , TextView a
      , TextView e
      , TextView f
      , ButtonConfirm buttonConfirm2
      , TextView b
      , View bottomDivider
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.i = i;
    this.view19f2 = view19f2;
    this.view41c2 = view41c2;
    this.scrollView = scrollView;
    this.h = h;
    this.a = a;
    this.e = e;
    this.f = f;
    this.buttonConfirm2 = buttonConfirm2;
    this.b = b;
    this.bottomDivider = bottomDivider;
  }
}
