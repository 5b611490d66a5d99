/*
 * Holds final references to ten views of a layout, five TextView and five ExpandableLabelView
 * objects. A subclass constructor passes them once, and they stay fixed for the life of the
 * binding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.ExpandableLabelView;

public abstract class FragmentRpChooseTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final ExpandableLabelView g;

  @NonNull
  public final ExpandableLabelView h;

  @NonNull
  public final ExpandableLabelView i;

  @NonNull
  public final ExpandableLabelView j;

  @NonNull
  public final ExpandableLabelView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView n;

  public FragmentRpChooseTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView a
      , TextView c
      , TextView d
      , ExpandableLabelView g
      , ExpandableLabelView h
      , ExpandableLabelView i
      , ExpandableLabelView j
      , ExpandableLabelView k
      , TextView l
      , TextView n
  ) {
    // After base-class setup, each field takes the parameter of the same name. The order of the
    // subclass's arguments therefore decides which view each field holds, and swapping two of the
    // same type would compile but bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.c = c;
    this.d = d;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.n = n;
  }
}
