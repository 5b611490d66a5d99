/*
 * Holds final references to fifteen views of one screen layout: a MainLrcRefreshLayout, thirteen
 * TextViews and a TitleView. The constructor stores each once; reading or filling them is left to
 * callers.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;
import quanolio.defi.wallet.views.smartRefresh.MainLrcRefreshLayout;

public abstract class FragmentInvestBalanceBinding extends ViewDataBinding {
  @NonNull
  public final MainLrcRefreshLayout c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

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

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TitleView q;

  /**
   * Parameters follow the field order c through q, and FragmentInvestBalanceBindingImpl supplies
   * them from slots 1 to 15; since d to p are all TextViews, only position keeps each view in its
   * own field.
   */
  public FragmentInvestBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MainLrcRefreshLayout c
      , TextView d
      , TextView e
      , TextView f
      , TextView g
      , TextView h
      , TextView i
      , TextView j
      , TextView k
      , TextView l
      , TextView m
      , TextView n
      , TextView o
      , TextView p
      , TitleView q
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
  }
}
