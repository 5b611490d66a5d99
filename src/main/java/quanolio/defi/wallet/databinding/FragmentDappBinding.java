/*
 * Declares fourteen final fields and assigns them once in the constructor. emptyLayout holds a
 * binding object for an included layout rather than a view, so its views are reached through it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.utils.SettingItem;

public abstract class FragmentDappBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addIcon;

  /**
   * Holds a nested binding, not a view; the subclass forwards invalidation, pending checks and the
   * lifecycle owner to it.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout fourthSection;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final AppCompatImageView scanIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final SettingItem settingItem;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final LinearLayout thirdSection;

  @NonNull
  public final TextView titleText;

  /**
   * Three AppCompatImageView parameters and four LinearLayout parameters sit next to each other,
   * so a reordered call still compiles but puts views in the wrong fields.
   */
  public FragmentDappBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, AppCompatImageView searchIcon, AppCompatImageView addIcon,
      AppCompatImageView scanIcon, LayoutEmptyBinding emptyLayout, LinearLayout firstSection,
      LinearLayout secondSection, LinearLayout thirdSection, LinearLayout fourthSection,
      SettingItem settingItem, RecyclerView appList, NestedScrollView scrollView,
      HorizontalScrollView tabScrollView, TextView titleText) {
    // The subclass passes 1 here for its single observed field, the included emptyLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.searchIcon = searchIcon;
    this.addIcon = addIcon;
    this.scanIcon = scanIcon;
    this.emptyLayout = emptyLayout;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.settingItem = settingItem;
    this.appList = appList;
    this.scrollView = scrollView;
    this.tabScrollView = tabScrollView;
    this.titleText = titleText;
  }
}
