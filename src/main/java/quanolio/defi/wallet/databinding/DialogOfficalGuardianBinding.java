/*
 * Holds the views of a dialog built from text views, two SettingItem rows and a QuanolioTitleView.
 * A subclass maps the layout and passes each view to the constructor, which stores it in the
 * public final field of the same name for callers to use directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogOfficalGuardianBinding extends ViewDataBinding {
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final SettingItem settingFirst;

  @NonNull
  public final SettingItem settingSecond;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Parameters are positional; the four TextViews are interchangeable by type, so the subclass's
   * cast order alone decides which view each text field gets.
   */
  public DialogOfficalGuardianBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textFirst, SettingItem settingFirst, SettingItem settingSecond,
      TextView textSecond, TextView textThird, TextView textFourth,
      QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.settingFirst = settingFirst;
    this.settingSecond = settingSecond;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.titleView = titleView;
  }
}
