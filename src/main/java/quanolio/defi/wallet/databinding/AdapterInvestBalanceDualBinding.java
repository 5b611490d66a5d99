/*
 * Keeps final references to twenty-one views of one list item layout: three AppCompatImageViews,
 * four LinearLayouts, one SwitchButton and thirteen TextViews. AdapterInvestBalanceDualBindingImpl
 * fills them from slots 1 to 21 of its mapped view array. The constructor forwards its first three
 * arguments to ViewDataBinding and stores each view once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class AdapterInvestBalanceDualBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageAvatarOne;

  @NonNull
  public final AppCompatImageView imageAvatarTwo;

  @NonNull
  public final AppCompatImageView ivIconPrimary;

  @NonNull
  public final TextView labelAmount;

  /**
   * A TextView despite its layout-style name, so it takes text, not child views.
   */
  @NonNull
  public final TextView layoutRelative;

  /**
   * Also a TextView, not a container.
   */
  @NonNull
  public final TextView layoutRowThree;

  @NonNull
  public final LinearLayout layoutSection2;

  @NonNull
  public final LinearLayout layoutSection3;

  @NonNull
  public final LinearLayout layoutSection4;

  @NonNull
  public final LinearLayout layoutSection5;

  /**
   * The only toggle view held by this binding.
   */
  @NonNull
  public final SwitchButton switchToggle;

  @NonNull
  public final TextView valueAmount;

  @NonNull
  public final TextView valueApy;

  @NonNull
  public final TextView valueFiat;

  @NonNull
  public final TextView valueQuaternary;

  @NonNull
  public final TextView valueQuinary;

  @NonNull
  public final TextView valueRate;

  @NonNull
  public final TextView valueSecondary;

  @NonNull
  public final TextView valueSubtitle;

  @NonNull
  public final TextView valueTertiary;

  @NonNull
  public final TextView valueTitle;

  /**
   * Parameter order matches field declaration order, and the Impl constructor passes bindings[1]
   * through bindings[21] in that same order. Reordering either side shifts views. That fails with
   * a ClassCastException only where neighbouring types differ; otherwise it binds the wrong view
   * silently.
   */
  public AdapterInvestBalanceDualBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView imageAvatarOne
      , AppCompatImageView imageAvatarTwo
      , AppCompatImageView ivIconPrimary
      , TextView labelAmount
      , TextView layoutRelative
      , TextView layoutRowThree
      , LinearLayout layoutSection2
      , LinearLayout layoutSection3
      , LinearLayout layoutSection4
      , LinearLayout layoutSection5
      , SwitchButton switchToggle
      , TextView valueAmount
      , TextView valueApy
      , TextView valueFiat
      , TextView valueQuaternary
      , TextView valueQuinary
      , TextView valueRate
      , TextView valueSecondary
      , TextView valueSubtitle
      , TextView valueTertiary
      , TextView valueTitle
  ) {
    // Superclass first, as Java requires, before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatarOne = imageAvatarOne;
    this.imageAvatarTwo = imageAvatarTwo;
    this.ivIconPrimary = ivIconPrimary;
    this.labelAmount = labelAmount;
    this.layoutRelative = layoutRelative;
    this.layoutRowThree = layoutRowThree;
    this.layoutSection2 = layoutSection2;
    this.layoutSection3 = layoutSection3;
    this.layoutSection4 = layoutSection4;
    this.layoutSection5 = layoutSection5;
    this.switchToggle = switchToggle;
    this.valueAmount = valueAmount;
    this.valueApy = valueApy;
    this.valueFiat = valueFiat;
    this.valueQuaternary = valueQuaternary;
    this.valueQuinary = valueQuinary;
    this.valueRate = valueRate;
    this.valueSecondary = valueSecondary;
    this.valueSubtitle = valueSubtitle;
    this.valueTertiary = valueTertiary;
    this.valueTitle = valueTitle;
  }
}
