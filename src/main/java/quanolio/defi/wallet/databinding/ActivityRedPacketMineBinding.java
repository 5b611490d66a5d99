/*
 * Keeps final references to five views of one layout: an AppCompatImageView, two TextViews, a
 * LinearLayout and a ViewPager, each set once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.widget.TextView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityRedPacketMineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final LinearLayout typeHeader;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass supplies these from bindings[1] to bindings[5]. firstTab and secondTab share a
   * type, so swapping them would compile yet exchange the two fields.
   */
  public ActivityRedPacketMineBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView backButton
      , TextView firstTab
      , TextView secondTab
      , LinearLayout typeHeader
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.typeHeader = typeHeader;
    this.viewPager = viewPager;
  }
}
