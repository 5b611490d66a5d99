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
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final ProgressBar f;

  @NonNull
  public final AppCompatImageView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final AppCompatImageView k;

  @NonNull
  public final LinearLayout view4602;

  public DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView a
      , TextView e
      , AppCompatImageView g
      , AppCompatImageView k
      , LinearLayout view4602
      , ProgressBar f
      , TextView h
      , TextView j
      , TextView i
      , TextView d
      , TextView b
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.e = e;
    this.g = g;
    this.k = k;
    this.view4602 = view4602;
    this.f = f;
    this.h = h;
    this.j = j;
    this.i = i;
    this.d = d;
    this.b = b;
  }
}
