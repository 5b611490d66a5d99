/*
 * Abstract binding base for a red package dialog that holds seventeen view references, set once
 * from a subclass constructor. They include image views, relative and linear layouts, a progress
 * bar, plain and font text views and a divider. Each parameter is copied directly into its final
 * field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusImageView;

public abstract class DialogRedPackageBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmText2;

  @NonNull
  public final LinearLayout countdownTimer;

  /**
   * Declared as plain View, so any view type at this position is accepted without a cast failure.
   */
  @NonNull
  public final View dividerSix;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadiusImageView radiusImage;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final RelativeLayout view1332;

  @NonNull
  public final TextView view5a82;

  @NonNull
  public final LinearLayout view6752;

  @NonNull
  public final RelativeLayout view6d02;

  @NonNull
  public final FontTextView view8b22;

  @NonNull
  public final FontTextView view8b32;

  @NonNull
  public final FontTextView view8b42;

  @NonNull
  public final TextView viewB102;

  /**
   * Parameter order differs from the field declarations. Six TextView and three FontTextView
   * parameters share types, so an argument swap among them compiles without complaint.
   */
  public DialogRedPackageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout view1332
      , AppCompatImageView iconView
      , RadiusImageView radiusImage
      , LinearLayout countdownTimer
      , TextView view5a82
      , ProgressBar progressBar
      , LinearLayout view6752
      , RelativeLayout view6d02
      , TextView confirmText2
      , FontTextView view8b22
      , FontTextView view8b32
      , FontTextView view8b42
      , TextView rateText
      , TextView valueView
      , TextView viewB102
      , TextView secondaryText
      , View dividerSix
  ) {
    // The superclass receives the root and field count before any of the seventeen references is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.view1332 = view1332;
    this.iconView = iconView;
    this.radiusImage = radiusImage;
    this.countdownTimer = countdownTimer;
    this.view5a82 = view5a82;
    this.progressBar = progressBar;
    this.view6752 = view6752;
    this.view6d02 = view6d02;
    this.confirmText2 = confirmText2;
    this.view8b22 = view8b22;
    this.view8b32 = view8b32;
    this.view8b42 = view8b42;
    this.rateText = rateText;
    this.valueView = valueView;
    this.viewB102 = viewB102;
    this.secondaryText = secondaryText;
    this.dividerSix = dividerSix;
  }
}
