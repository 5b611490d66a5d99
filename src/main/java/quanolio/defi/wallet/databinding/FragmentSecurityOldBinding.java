/*
 * Declares typed references to the views of a layout and assigns each one once from a constructor
 * argument; no binding logic lives here. FragmentSecurityOldBindingImpl finds the views, casts
 * each of its 50 bindings slots to the matching parameter type and passes them in declaration
 * order. Many parameters share a type, so order alone decides which view ends up in which field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * Abstract, so ViewDataBinding's binding methods come from FragmentSecurityOldBindingImpl, which
 * also passes a local field count of 0.
 */
public abstract class FragmentSecurityOldBinding extends ViewDataBinding {
  /**
   * Filled from bindings[46]. The six RelativeLayout fields from here to gestureRow take slots 46,
   * 43, 49, 34, 41 and 45 in that order.
   */
  @NonNull
  public final RelativeLayout backupLayout;

  @NonNull
  public final RelativeLayout backupRow;

  @NonNull
  public final RelativeLayout changePasswordLayout;

  @NonNull
  public final RelativeLayout emailRow;

  @NonNull
  public final RelativeLayout fingerprintRow;

  @NonNull
  public final RelativeLayout gestureRow;

  @NonNull
  public final AppCompatImageView backupIcon;

  @NonNull
  public final AppCompatImageView fingerprintIcon;

  /**
   * gestureIcon, gestureArrow and resetArrow are plain ImageView, while the other icons and arrows
   * are AppCompatImageView. The subclass casts each slot to the declared type, so changing a
   * view's class in the layout means changing the field, the parameter and the cast together.
   */
  @NonNull
  public final ImageView gestureIcon;

  @NonNull
  public final AppCompatImageView passwordIcon;

  @NonNull
  public final AppCompatImageView pinIcon;

  @NonNull
  public final ImageView gestureArrow;

  @NonNull
  public final AppCompatImageView backupArrow;

  @NonNull
  public final AppCompatImageView fingerprintArrow;

  @NonNull
  public final ImageView resetArrow;

  @NonNull
  public final AppCompatImageView passwordArrow;

  /**
   * The only LinearLayout here, taken from slot 5.
   */
  @NonNull
  public final LinearLayout securityContainer;

  @NonNull
  public final RelativeLayout lockFingerprintLayout;

  @NonNull
  public final RelativeLayout lockGestureLayout;

  @NonNull
  public final RelativeLayout lockPinLayout;

  @NonNull
  public final RelativeLayout passwordRow;

  @NonNull
  public final RelativeLayout pinRow;

  /**
   * Slot 0, the layout's root; the subclass clears its tag through this field instead of keeping a
   * separate root field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout phoneRow;

  @NonNull
  public final RelativeLayout resetLayout;

  @NonNull
  public final RelativeLayout resetRow;

  @NonNull
  public final ScrollView scrollRoot;

  /**
   * Typed as plain View, so the cast of slot 40 accepts any view class.
   */
  @NonNull
  public final View dividerView;

  /**
   * The three SwitchButton fields come from slots 39, 33 and 31; the class comes from the
   * com.kyleduo.switchbutton library.
   */
  @NonNull
  public final SwitchButton fingerprintSwitch;

  @NonNull
  public final SwitchButton gestureSwitch;

  @NonNull
  public final SwitchButton pinSwitch;

  /**
   * The eighteen TextView fields from here to pinText are consecutive parameters of one type, so
   * swapping two of them in this constructor or in the subclass call still compiles but binds the
   * wrong views.
   */
  @NonNull
  public final TextView backupStatus;

  @NonNull
  public final TextView backupText;

  @NonNull
  public final TextView changePasswordStatus;

  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView fingerprintStatus;

  @NonNull
  public final TextView fingerprintText;

  @NonNull
  public final TextView gestureStatus;

  @NonNull
  public final TextView gestureText;

  @NonNull
  public final TextView resetStatus;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView twoFactorText;

  @NonNull
  public final TextView twoFactorValue;

  @NonNull
  public final TextView pinStatus;

  @NonNull
  public final TextView pinText;

  /**
   * Slot 1, the first entry in the subclass's id table.
   */
  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Parameters after _localFieldCount must stay in the order the subclass passes its casts. The
   * superclass receives only the component, the root and the field count.
   */
  public FragmentSecurityOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backupLayout, RelativeLayout backupRow, RelativeLayout changePasswordLayout,
      RelativeLayout emailRow, RelativeLayout fingerprintRow, RelativeLayout gestureRow,
      AppCompatImageView backupIcon, AppCompatImageView fingerprintIcon, ImageView gestureIcon,
      AppCompatImageView passwordIcon, AppCompatImageView pinIcon, ImageView gestureArrow,
      AppCompatImageView backupArrow, AppCompatImageView fingerprintArrow, ImageView resetArrow,
      AppCompatImageView passwordArrow, LinearLayout securityContainer,
      RelativeLayout lockFingerprintLayout, RelativeLayout lockGestureLayout,
      RelativeLayout lockPinLayout, RelativeLayout passwordRow, RelativeLayout pinRow,
      RelativeLayout rootLayout, RelativeLayout phoneRow, RelativeLayout resetLayout,
      RelativeLayout resetRow, ScrollView scrollRoot, View dividerView,
      SwitchButton fingerprintSwitch, SwitchButton gestureSwitch, SwitchButton pinSwitch,
      TextView backupStatus, TextView backupText, TextView changePasswordStatus,
      TextView changePasswordText, TextView emailText, TextView emailValue,
      TextView fingerprintStatus, TextView fingerprintText, TextView gestureStatus,
      TextView gestureText, TextView resetStatus, TextView resetText, TextView phoneText,
      TextView phoneValue, TextView twoFactorText, TextView twoFactorValue, TextView pinStatus,
      TextView pinText, QuanolioTitleView titleView) {
    // _bindingComponent is typed Object here, and the subclass passes its DataBindingComponent
    // through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.backupLayout = backupLayout;
    this.backupRow = backupRow;
    this.changePasswordLayout = changePasswordLayout;
    this.emailRow = emailRow;
    this.fingerprintRow = fingerprintRow;
    this.gestureRow = gestureRow;
    this.backupIcon = backupIcon;
    this.fingerprintIcon = fingerprintIcon;
    this.gestureIcon = gestureIcon;
    this.passwordIcon = passwordIcon;
    this.pinIcon = pinIcon;
    this.gestureArrow = gestureArrow;
    this.backupArrow = backupArrow;
    this.fingerprintArrow = fingerprintArrow;
    this.resetArrow = resetArrow;
    this.passwordArrow = passwordArrow;
    this.securityContainer = securityContainer;
    this.lockFingerprintLayout = lockFingerprintLayout;
    this.lockGestureLayout = lockGestureLayout;
    this.lockPinLayout = lockPinLayout;
    this.passwordRow = passwordRow;
    this.pinRow = pinRow;
    this.rootLayout = rootLayout;
    this.phoneRow = phoneRow;
    this.resetLayout = resetLayout;
    this.resetRow = resetRow;
    this.scrollRoot = scrollRoot;
    this.dividerView = dividerView;
    this.fingerprintSwitch = fingerprintSwitch;
    this.gestureSwitch = gestureSwitch;
    this.pinSwitch = pinSwitch;
    this.backupStatus = backupStatus;
    this.backupText = backupText;
    this.changePasswordStatus = changePasswordStatus;
    this.changePasswordText = changePasswordText;
    this.emailText = emailText;
    this.emailValue = emailValue;
    this.fingerprintStatus = fingerprintStatus;
    this.fingerprintText = fingerprintText;
    this.gestureStatus = gestureStatus;
    this.gestureText = gestureText;
    this.resetStatus = resetStatus;
    this.resetText = resetText;
    this.phoneText = phoneText;
    this.phoneValue = phoneValue;
    this.twoFactorText = twoFactorText;
    this.twoFactorValue = twoFactorValue;
    this.pinStatus = pinStatus;
    this.pinText = pinText;
    this.titleView = titleView;
  }
}
