/*
 * Holds final references to twenty views of one screen layout: three EditTexts, nine
 * LinearLayouts, four TextViews, one AppCompatImageView, one ScrollView, one ButtonConfirm and one
 * plain View. Each reference is fixed by the constructor and read directly by whatever code drives
 * the screen; the class defines no methods of its own.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentHebao2faVerificationBinding extends ViewDataBinding {
  @NonNull
  public final View a;

  @NonNull
  public final EditText b;

  @NonNull
  public final ButtonConfirm buttonConfirm2;

  @NonNull
  public final EditText c;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final AppCompatImageView f;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final EditText s;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout view4452;

  @NonNull
  public final LinearLayout w;

  /**
   * The first three parameters, s, b and c, are the EditTexts; the rest interleave LinearLayouts
   * and TextViews, so a caller has to match this list, not the field declarations, or views land
   * in the wrong fields without a compile error.
   */
  public FragmentHebao2faVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText s
      , EditText b
      , EditText c
      , AppCompatImageView f
      , LinearLayout w
      , LinearLayout j
      , LinearLayout d
      , LinearLayout l
      , LinearLayout view4452
      , ScrollView scrollView
      , TextView q
      , TextView p
      , LinearLayout h
      , TextView n
      , LinearLayout g
      , TextView m
      , LinearLayout e
      , ButtonConfirm buttonConfirm2
      , LinearLayout i
      , View a
  ) {
    // Runs before any field is assigned, as Java requires for a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.s = s;
    this.b = b;
    this.c = c;
    this.f = f;
    this.w = w;
    this.j = j;
    this.d = d;
    this.l = l;
    this.view4452 = view4452;
    this.scrollView = scrollView;
    this.q = q;
    this.p = p;
    this.h = h;
    this.n = n;
    this.g = g;
    this.m = m;
    this.e = e;
    this.buttonConfirm2 = buttonConfirm2;
    this.i = i;
    this.a = a;
  }
}
