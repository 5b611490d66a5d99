/*
 * Holds the views of a manage-wallet list item as public final fields: a circular avatar, nine
 * AppCompatImageView icons, header and footer LinearLayouts, three RelativeLayout rows and eight
 * TextView labels. The constructor stores each argument once and does nothing else.
 * ItemManageWalletBindingImpl decides which inflated view lands in which field through the order
 * of its arguments.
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

public abstract class ItemManageWalletBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final AppCompatImageView iconFirst;
    @NonNull
    public final AppCompatImageView iconSecond;
    @NonNull
    public final AppCompatImageView iconThird;
    @NonNull
    public final AppCompatImageView iconFourth;
    @NonNull
    public final AppCompatImageView iconFifth;
    @NonNull
    public final AppCompatImageView iconSixth;
    @NonNull
    public final AppCompatImageView iconSeventh;
    @NonNull
    public final AppCompatImageView iconEighth;
    @NonNull
    public final AppCompatImageView iconNinth;
    @NonNull
    public final LinearLayout layoutHeader;
    /**
     * The Impl fills this from the view registered under the Material library's R.id.parent id.
     */
    @NonNull
    public final RelativeLayout rowFirst;
    @NonNull
    public final RelativeLayout rowSecond;
    @NonNull
    public final RelativeLayout rowThird;
    @NonNull
    public final LinearLayout layoutFooter;
    /**
     * A TextView like the labels below; the Impl fills it from slot 14.
     */
    @NonNull
    public final TextView currentTag;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final TextView labelThird;
    @NonNull
    public final TextView labelFourth;
    @NonNull
    public final TextView labelFifth;
    @NonNull
    public final TextView labelSixth;
    @NonNull
    public final TextView labelSeventh;
    @NonNull
    public final TextView labelEighth;
  /**
   * Long runs of parameters share a type (nine images, eight text views), so a swapped argument
   * still compiles and shows the wrong view. The order must match the casts in the Impl.
   */
  public ItemManageWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage
        , AppCompatImageView iconFirst
        , AppCompatImageView iconSecond
        , AppCompatImageView iconThird
        , AppCompatImageView iconFourth
        , AppCompatImageView iconFifth
        , AppCompatImageView iconSixth
        , AppCompatImageView iconSeventh
        , AppCompatImageView iconEighth
        , AppCompatImageView iconNinth
        , LinearLayout layoutHeader
        , RelativeLayout rowFirst
        , RelativeLayout rowSecond
        , RelativeLayout rowThird
        , LinearLayout layoutFooter
        , TextView currentTag
        , TextView labelSecond
        , TextView labelThird
        , TextView labelFourth
        , TextView labelFifth
        , TextView labelSixth
        , TextView labelSeventh
        , TextView labelEighth
    ) {
        // ViewDataBinding is set up first, and the fields are assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.iconNinth = iconNinth;
        this.layoutHeader = layoutHeader;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.layoutFooter = layoutFooter;
        this.currentTag = currentTag;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
        this.labelEighth = labelEighth;
    }
}
