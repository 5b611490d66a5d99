/*
 * Base binding holding final references to an EditText, an AppCompatImageView, a LinearLayout, two
 * TextViews and a ButtonConfirm, each assigned once from a subclass's constructor arguments in
 * parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentHebao2faInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView d;

  @NonNull
  public final ButtonConfirm f;

  @NonNull
  public final TextView e;

  /**
   * Two parameters share the TextView type, so the caller's argument order alone decides which
   * view lands in which field; nothing here checks it.
   */
  public FragmentHebao2faInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, AppCompatImageView b, LinearLayout linearLayout,
      TextView d, ButtonConfirm f, TextView e) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.b = b;
    this.linearLayout = linearLayout;
    this.d = d;
    this.f = f;
    this.e = e;
  }
}
