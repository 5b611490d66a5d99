/*
 * Holds final references to the nine views of a profile-style layout: a circular avatar image,
 * three RowItem rows, four TextViews and a top LinearLayout. They are assigned once in the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.RowItem;
import quanolio.defi.wallet.views.CircleImageView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  /**
   * RowItem is the app's own row view type, so callers use its methods directly without a cast.
   */
  @NonNull
  public final RowItem settingFive;

  @NonNull
  public final TextView settingFour;

  @NonNull
  public final RowItem settingOne;

  @NonNull
  public final TextView settingSeven;

  @NonNull
  public final RowItem settingSix;

  @NonNull
  public final TextView settingThree;

  @NonNull
  public final TextView settingTwo;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * The parameters follow the field declaration order, which is alphabetical by name. The RowItem
   * and TextView parameters share types, so swapping settingFive and settingOne, for example,
   * compiles but binds the wrong row.
   */
  public FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CircleImageView avatarImage
      , RowItem settingFive
      , TextView settingFour
      , RowItem settingOne
      , TextView settingSeven
      , RowItem settingSix
      , TextView settingThree
      , TextView settingTwo
      , LinearLayout topLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.settingFive = settingFive;
    this.settingFour = settingFour;
    this.settingOne = settingOne;
    this.settingSeven = settingSeven;
    this.settingSix = settingSix;
    this.settingThree = settingThree;
    this.settingTwo = settingTwo;
    this.topLayout = topLayout;
  }
}
