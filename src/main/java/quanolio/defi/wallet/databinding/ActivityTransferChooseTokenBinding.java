/*
 * Holds final references to the seven views of a tab layout: two TextView tabs, two plain View
 * indicators, the LinearLayout that contains them, a title bar and a ViewPager. The constructor
 * stores each argument in its same-named field, in alphabetical order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import android.widget.TextView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityTransferChooseTokenBinding extends ViewDataBinding {
  @NonNull
  public final View nftIndicator;

  @NonNull
  public final TextView nftTab;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final View tokenIndicator;

  @NonNull
  public final TextView tokenTab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * nftIndicator and tokenIndicator share the type View, and nftTab and tokenTab share TextView,
   * so swapping either pair in a call compiles and binds the wrong view.
   */
  public ActivityTransferChooseTokenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View nftIndicator
      , TextView nftTab
      , LinearLayout tabContainer
      , QuanolioTitleView titleBar
      , View tokenIndicator
      , TextView tokenTab
      , ViewPager viewPager
  ) {
    // The subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.nftIndicator = nftIndicator;
    this.nftTab = nftTab;
    this.tabContainer = tabContainer;
    this.titleBar = titleBar;
    this.tokenIndicator = tokenIndicator;
    this.tokenTab = tokenTab;
    this.viewPager = viewPager;
  }
}
