/*
 * Holds eleven views of a dialog layout as final, non-null fields, each assigned once by the
 * constructor. They are seven TextViews, two AppCompatImageViews, one LinearLayout and one
 * ProgressBar.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final AppCompatImageView c;

  @NonNull
  public final AppCompatImageView d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final ProgressBar f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  /**
   * The arguments are stored in the same a-to-k order in which they are declared. Seven of them
   * are TextViews and two are image views, so a swap within either group compiles and quietly
   * points a field at the wrong view.
   */
  public DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView a
      , TextView b
      , AppCompatImageView c
      , AppCompatImageView d
      , LinearLayout e
      , ProgressBar f
      , TextView g
      , TextView h
      , TextView i
      , TextView j
      , TextView k
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
  }
}
