/*
 * Holds eleven views of one layout as final fields: five TextViews, two AppCompatImageViews, a
 * plain View, a LinearLayout, a RelativeLayout and a view of a type from the views.module package.
 * A subclass constructor supplies them once, and they are never reassigned.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentWalletCreateConfirmBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final AppCompatImageView imageButton;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * A nested container, not the root; the subclass keeps the root LinearLayout separately.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The view arguments follow the base arguments in alphabetical order of field name; the five
   * TextViews and two AppCompatImageViews share types, so a swap among them compiles but binds the
   * wrong view.
   */
  public FragmentWalletCreateConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View divider
      , TextView firstLabel
      , AppCompatImageView imageButton
      , AppCompatImageView imageView
      , LinearLayout linearLayout
      , TextView primaryText
      , RelativeLayout relativeLayout
      , TextView secondLabel
      , TextView secondaryText
      , TextView thirdLabel
      , QuanolioTitleView titleView
  ) {
    // Base setup comes first; _localFieldCount is the number of observable objects tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.firstLabel = firstLabel;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.primaryText = primaryText;
    this.relativeLayout = relativeLayout;
    this.secondLabel = secondLabel;
    this.secondaryText = secondaryText;
    this.thirdLabel = thirdLabel;
    this.titleView = titleView;
  }
}
