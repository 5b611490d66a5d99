/*
 * Holds final references to the sixteen views of a layout that has an editable address input, a
 * clear image, a confirm button, a progress bar, two containers, a scroll view and several text
 * views. Callers reach these views as typed fields rather than by looking them up. The constructor
 * takes the views in alphabetical field order and stores each one unchanged. Because the class is
 * abstract, only a subclass can fill it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityTaikoTaskBindWalletBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressErrorText;

  /**
   * This is the only EditText among the fields; the other texts here are TextViews.
   */
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView bindHintText;

  @NonNull
  public final TextView boundAddressText;

  /**
   * Typed as AppCompatImageView, so any click behaviour comes from a listener that callers attach.
   */
  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView ensAddressText;

  @NonNull
  public final LinearLayout ensContainer;

  @NonNull
  public final TextView ensErrorText;

  @NonNull
  public final TextView ensNameText;

  @NonNull
  public final ProgressBar ensProgress;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView shortNameHint;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * Seven parameters share the type TextView and two share LinearLayout. Swapping two of them in a
   * call therefore compiles but binds the wrong view, so callers must follow this order exactly.
   */
  public ActivityTaikoTaskBindWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressErrorText
      , EditText addressInput
      , TextView bindHintText
      , TextView boundAddressText
      , AppCompatImageView clearButton
      , ButtonConfirm confirmButton
      , TextView ensAddressText
      , LinearLayout ensContainer
      , TextView ensErrorText
      , TextView ensNameText
      , ProgressBar ensProgress
      , RelativeLayout inputContainer
      , LinearLayout inputLayout
      , ScrollView scrollView
      , TextView shortNameHint
      , QuanolioTitleView titleBar
  ) {
    // The count sizes ViewDataBinding's table of field observers;
    // ActivityTaikoTaskBindWalletBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressErrorText = addressErrorText;
    this.addressInput = addressInput;
    this.bindHintText = bindHintText;
    this.boundAddressText = boundAddressText;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.ensAddressText = ensAddressText;
    this.ensContainer = ensContainer;
    this.ensErrorText = ensErrorText;
    this.ensNameText = ensNameText;
    this.ensProgress = ensProgress;
    this.inputContainer = inputContainer;
    this.inputLayout = inputLayout;
    this.scrollView = scrollView;
    this.shortNameHint = shortNameHint;
    this.titleBar = titleBar;
  }
}
