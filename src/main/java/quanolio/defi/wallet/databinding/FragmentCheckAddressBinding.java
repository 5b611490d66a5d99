/*
 * Holds direct references to a confirm button and a linear layout of one inflated layout. The
 * constructor sets them once, so callers use the fields instead of looking views up by id.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentCheckAddressBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm buttonConfirm;

  @NonNull
  public final LinearLayout linearLayout;

  public FragmentCheckAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm buttonConfirm
      , LinearLayout linearLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.linearLayout = linearLayout;
  }
}
