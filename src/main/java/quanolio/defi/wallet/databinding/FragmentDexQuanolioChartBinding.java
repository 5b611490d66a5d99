/*
 * Exposes seven views of one layout as final fields: a clear button, an EditText search input, a
 * RelativeLayout search layout, a LinearLayout tab container, a SlidingTabFixLayout, a top
 * LinearLayout and a ViewPager.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.other.SlidingTabFixLayout;

public abstract class FragmentDexQuanolioChartBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final SlidingTabFixLayout tabLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * tabContainer and topLayout are both LinearLayouts, in positions four and six; swapping them
   * still compiles, so the order must be checked against the caller.
   */
  public FragmentDexQuanolioChartBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView clearButton
      , EditText searchInput
      , RelativeLayout searchLayout
      , LinearLayout tabContainer
      , SlidingTabFixLayout tabLayout
      , LinearLayout topLayout
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }
}
