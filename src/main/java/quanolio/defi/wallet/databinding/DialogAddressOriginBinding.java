/*
 * Abstract holder for an address-origin dialog whose list is built from six nested
 * ItemAddressOriginBinding instances plus the surrounding container, icon and text views. The
 * constructor stores each view or nested binding in a final field. The subclass decides which
 * included item lands in which field and links the nested bindings, so invalidating or rebinding
 * the dialog also reaches the items.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class DialogAddressOriginBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * These six fields are bindings of an included item layout, not views; each keeps its own views
   * and dirty state, and the subclass forwards lifecycle, invalidation and rebind calls to them.
   */
  @NonNull
  public final ItemAddressOriginBinding itemFirst;

  @NonNull
  public final ItemAddressOriginBinding itemSecond;

  @NonNull
  public final ItemAddressOriginBinding itemThird;

  @NonNull
  public final ItemAddressOriginBinding itemFourth;

  @NonNull
  public final ItemAddressOriginBinding itemFifth;

  @NonNull
  public final ItemAddressOriginBinding itemSixth;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * All item parameters share one type, so argument order alone decides which included item each
   * field refers to.
   */
  public DialogAddressOriginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, AppCompatImageView iconImage, LinearLayout leftLayout,
      LinearLayout rightLayout, ItemAddressOriginBinding itemFirst,
      ItemAddressOriginBinding itemSecond, ItemAddressOriginBinding itemThird,
      ItemAddressOriginBinding itemFourth, ItemAddressOriginBinding itemFifth,
      ItemAddressOriginBinding itemSixth, FontTextView titleText, TextView subtitleText,
      TextView valueText, LinearLayout contentLayout, RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.itemFifth = itemFifth;
    this.itemSixth = itemSixth;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }
}
