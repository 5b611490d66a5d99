/*
 * Declares typed references to the 24 mapped views of a layout and assigns each one from a
 * constructor argument, with no binding logic. FragmentSettingBindingImpl casts its bindings slots
 * 1 to 24 into these parameters in order, so the parameter order, the field types and the casts
 * must stay in step.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.SettingItem;

/**
 * Abstract, so the subclass supplies the ViewDataBinding methods and keeps the root ScrollView
 * itself.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView titleText;

  /**
   * Eleven fields are typed SettingItem, a class from this app's utils package; the subclass casts
   * slots 23, 21, 14, 22, 20, 15, 19, 18, 17, 16 and 13 to it, in field order.
   */
  @NonNull
  public final SettingItem languageItem;

  @NonNull
  public final SettingItem securityItem;

  @NonNull
  public final SettingItem notificationItem;

  /**
   * The four LinearLayout fields come from slots 11, 10, 2 and 8.
   */
  @NonNull
  public final LinearLayout accountSection;

  @NonNull
  public final LinearLayout pendingLayout;

  @NonNull
  public final LinearLayout generalSection;

  @NonNull
  public final SettingItem aboutItem;

  @NonNull
  public final SettingItem helpItem;

  @NonNull
  public final SettingItem feedbackItem;

  @NonNull
  public final SettingItem versionItem;

  @NonNull
  public final LinearLayout footerSection;

  @NonNull
  public final SettingItem logoutItem;

  @NonNull
  public final SettingItem exportItem;

  @NonNull
  public final SettingItem backupItem;

  @NonNull
  public final SettingItem importItem;

  /**
   * Slot 1, the first entry in the subclass's id table.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * The four TextView fields from here on share one type, so swapping two of them in the
   * constructor compiles but puts the text in the wrong view.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView versionText;

  /**
   * The root view is not among these parameters; the subclass keeps it as mboundView0.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ProgressBar loadingBar, TextView titleText, SettingItem languageItem,
      SettingItem securityItem, SettingItem notificationItem, LinearLayout accountSection,
      LinearLayout pendingLayout, LinearLayout generalSection, SettingItem aboutItem,
      SettingItem helpItem, SettingItem feedbackItem, SettingItem versionItem,
      LinearLayout footerSection, SettingItem logoutItem, SettingItem exportItem,
      SettingItem backupItem, SettingItem importItem, RelativeLayout headerLayout,
      RelativeLayout footerLayout, TextView nameText, TextView emailText, TextView balanceText,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.languageItem = languageItem;
    this.securityItem = securityItem;
    this.notificationItem = notificationItem;
    this.accountSection = accountSection;
    this.pendingLayout = pendingLayout;
    this.generalSection = generalSection;
    this.aboutItem = aboutItem;
    this.helpItem = helpItem;
    this.feedbackItem = feedbackItem;
    this.versionItem = versionItem;
    this.footerSection = footerSection;
    this.logoutItem = logoutItem;
    this.exportItem = exportItem;
    this.backupItem = backupItem;
    this.importItem = importItem;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.emailText = emailText;
    this.balanceText = balanceText;
    this.versionText = versionText;
  }
}
