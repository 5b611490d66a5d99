/*
 * Exposes, as final fields set once by the constructor, the views of a token row and the binding
 * of its included icon layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

/**
 * Holds a token row. The icon is a nested binding, so its views are reached through
 * iconLayout.
 */
public abstract class LayoutTokenItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  /**
   * Kept as its own binding rather than as plain views, so it has its own dirty flags and
   * rebinding.
   */
  @NonNull
  public final LayoutTokenIconLpBinding iconLayout;

  @NonNull
  public final TextView tokenItemSecondaryAmount;

  @NonNull
  public final FontTextView tokenItemSubtitle;

  @NonNull
  public final FontTextView tokenItemTitle;

  @NonNull
  public final TextView tokenItemAmount;

  @NonNull
  public final FontTextView changeText;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Each argument is stored in the field of the same name. Several share a type (three
   * FontTextView, two TextView), so swapping two of them compiles but puts the wrong view in a
   * field.
   */
  public LayoutTokenItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LayoutTokenIconLpBinding iconLayout, TextView tokenItemSecondaryAmount,
      FontTextView tokenItemSubtitle, FontTextView tokenItemTitle, TextView tokenItemAmount,
      FontTextView changeText, ImageView selectedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconLayout = iconLayout;
    this.tokenItemSecondaryAmount = tokenItemSecondaryAmount;
    this.tokenItemSubtitle = tokenItemSubtitle;
    this.tokenItemTitle = tokenItemTitle;
    this.tokenItemAmount = tokenItemAmount;
    this.changeText = changeText;
    this.selectedIcon = selectedIcon;
  }
}
