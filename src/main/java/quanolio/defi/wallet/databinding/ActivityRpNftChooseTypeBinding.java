/*
 * Holds final references to seven views of one layout: two image views, three expandable label
 * views, a title view and a font text view. A subclass finds these views and passes them in, and
 * each one is stored once so screen code can use it directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.ExpandableLabelView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityRpNftChooseTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ExpandableLabelView labelOne;

  @NonNull
  public final ExpandableLabelView labelThree;

  @NonNull
  public final ExpandableLabelView labelTwo;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final FontTextView valueTwo;

  /**
   * The parameter order puts labelThree before labelTwo. Callers must follow this signature rather
   * than the numbering in the names.
   */
  public ActivityRpNftChooseTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView backIcon
      , ExpandableLabelView labelOne
      , ExpandableLabelView labelThree
      , ExpandableLabelView labelTwo
      , AppCompatImageView shareIcon
      , QuanolioTitleView titleView
      , FontTextView valueTwo
  ) {
    // The ViewDataBinding setup runs first, and then the seven final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.shareIcon = shareIcon;
    this.titleView = titleView;
    this.valueTwo = valueTwo;
  }
}
