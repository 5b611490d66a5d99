/*
 * Holds final, non-null references to eight views of a screen: a title view, two SettingItem rows
 * with their LinearLayout, a SeekBar and three text views. A subclass supplies them in constructor
 * order, which starts with the SeekBar and differs from the field order. Argument position, not
 * field position, decides which view each field receives.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityAutoReinvestBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView descriptionText;

  /**
   * Shares its SettingItem type with secondSetting, and the constructor takes the two at different
   * positions. Swapping those arguments would compile but exchange the two rows.
   */
  @NonNull
  public final SettingItem reinvestSetting;

  @NonNull
  public final SettingItem secondSetting;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The subclass passes its cast views in exactly this order, so any change here needs the same
   * change in its super call.
   */
  public ActivityAutoReinvestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar seekBar, TextView valueText, TextView titleText,
      FontTextView descriptionText, SettingItem reinvestSetting, LinearLayout settingsLayout,
      SettingItem secondSetting, QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.reinvestSetting = reinvestSetting;
    this.secondSetting = secondSetting;
    this.settingsLayout = settingsLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.titleView = titleView;
    this.seekBar = seekBar;
  }
}
