/*
 * Holds sixteen final view references for one fragment layout, assigned once in the constructor.
 * They cover LinearLayouts, TextViews, an AppCompatImageView, plain Views, a ViewPager and a
 * ButtonConfirm. Callers reach them as fields, and the set cannot change after construction.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentMainPageNowalletBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final TextView b;

  @NonNull
  public final AppCompatImageView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final View i;

  @NonNull
  public final View j;

  @NonNull
  public final View k;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final ViewPager p;

  @NonNull
  public final LinearLayout view6152;

  @NonNull
  public final LinearLayout view6162;

  @NonNull
  public final ButtonConfirm view9742;

  /**
   * The parameter order (f, l, a, view6152, view6162, m, view9742, n, o, g, b, h, k, i, j, p)
   * differs from the field order. Several parameters share a type: six TextViews, four
   * LinearLayouts and three Views. A caller must follow this sequence exactly, because swapping
   * two of the same type compiles but binds the wrong widget.
   */
  public FragmentMainPageNowalletBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView f
      , LinearLayout l
      , LinearLayout a
      , LinearLayout view6152
      , LinearLayout view6162
      , TextView m
      , ButtonConfirm view9742
      , TextView n
      , TextView o
      , TextView g
      , TextView b
      , TextView h
      , View k
      , View i
      , View j
      , ViewPager p
  ) {
    // The base constructor runs before any field is set, as Java requires, and receives the
    // component, root and local field count unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.f = f;
    this.l = l;
    this.a = a;
    this.view6152 = view6152;
    this.view6162 = view6162;
    this.m = m;
    this.view9742 = view9742;
    this.n = n;
    this.o = o;
    this.g = g;
    this.b = b;
    this.h = h;
    this.k = k;
    this.i = i;
    this.j = j;
    this.p = p;
  }
}
