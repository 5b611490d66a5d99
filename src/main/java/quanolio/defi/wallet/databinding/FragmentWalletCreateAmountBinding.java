/*
 * Holds 15 public final references named by single letters, each set once by the constructor after
 * the binding component, root and local field count go to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.EditCodeText;
import quanolio.defi.wallet.views.FragmentTItleView;

public abstract class FragmentWalletCreateAmountBinding extends ViewDataBinding {
  @NonNull
  public final EditCodeText a;

  @NonNull
  public final EditText b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final FragmentTItleView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  /**
   * Parameters follow the same letter order as the fields, and each field is set from the
   * parameter with its letter. Twelve of the fifteen parameters share one type, so swapping two of
   * those compiles without error and binds the wrong view.
   */
  public FragmentWalletCreateAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditCodeText a
      , EditText b
      , TextView c
      , TextView f
      , TextView h
      , TextView i
      , FragmentTItleView j
      , TextView k
      , TextView l
      , TextView m
      , TextView o
      , TextView p
      , TextView q
      , TextView s
      , TextView t
  ) {
    // Letters d, e, g, n and r have no field, so the sequence has gaps. A new entry must keep its
    // parameter, its assignment and the subclass's slot in the same position.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.f = f;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.o = o;
    this.p = p;
    this.q = q;
    this.s = s;
    this.t = t;
  }
}
