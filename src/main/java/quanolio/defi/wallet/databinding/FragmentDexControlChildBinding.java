/*
 * Holds a divider view, a QuoteTabLayout and a ViewPager of one layout as final fields. The
 * constructor sets them in that order after initializing ViewDataBinding with the component, root
 * and field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.other.QuoteTabLayout;

public abstract class FragmentDexControlChildBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final QuoteTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentDexControlChildBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View dividerView
      , QuoteTabLayout tabLayout
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
