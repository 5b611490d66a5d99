/*
 * Abstract binding that holds final references to fourteen views of its layout, each field
 * assigned once in the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

public abstract class ViewSelectFeeTokenBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View disabledMask;

  @NonNull
  public final AppCompatImageView ivTokenIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  /** The row itself (the root): callers tag it and add getRoot() to their list, then read the tag from the list's child. */
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView tokenSymbol;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvFeeInfo;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatImageView tokenIcon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivSelected;

  /**
   * Parameters follow a different order from the field declarations, and several share a type
   * (five TextViews, three AppCompatImageViews, two plain Views, two LinearLayouts). A subclass
   * must therefore pass them in this parameter order; a swap between views of the same type
   * compiles but binds the wrong view.
   */
  public ViewSelectFeeTokenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivTokenIcon
      , TextView tvSymbol
      , TextView tvFeeInfo
      , CircleImageView avatarImage
      , RelativeLayout rootLayout
      , LinearLayout rowLayout
      , TextView balanceText
      , TextView tokenSymbol
      , View disabledMask
      , View topDivider
      , TextView amountText
      , AppCompatImageView tokenIcon
      , LinearLayout itemLayout
      , AppCompatImageView ivSelected
  ) {
    // The base state is set up before any field is assigned; the local field count comes from the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTokenIcon = ivTokenIcon;
    this.tvSymbol = tvSymbol;
    this.tvFeeInfo = tvFeeInfo;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.rowLayout = rootLayout;
    this.balanceText = balanceText;
    this.tokenSymbol = tokenSymbol;
    this.disabledMask = disabledMask;
    this.topDivider = topDivider;
    this.amountText = amountText;
    this.tokenIcon = tokenIcon;
    this.itemLayout = itemLayout;
    this.ivSelected = ivSelected;
  }
}
