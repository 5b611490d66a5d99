/*
 * Holds eight views of one layout as final fields: two LinearLayout containers, four
 * AppCompatImageViews and two TextViews, filled once by a subclass constructor and never
 * reassigned.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletCreateChooseNewFromBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final AppCompatImageView thirdImage;

  /**
   * The views arrive after the three base arguments in alphabetical order of field name; because
   * they are positional, swapping two of the four AppCompatImageView parameters would compile yet
   * bind the wrong images.
   */
  public FragmentWalletCreateChooseNewFromBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout firstContainer
      , AppCompatImageView firstImage
      , TextView firstLabel
      , AppCompatImageView fourthImage
      , LinearLayout secondContainer
      , AppCompatImageView secondImage
      , TextView secondLabel
      , AppCompatImageView thirdImage
  ) {
    // Must run before the assignments; _localFieldCount is the number of observable objects the
    // base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstContainer = firstContainer;
    this.firstImage = firstImage;
    this.firstLabel = firstLabel;
    this.fourthImage = fourthImage;
    this.secondContainer = secondContainer;
    this.secondImage = secondImage;
    this.secondLabel = secondLabel;
    this.thirdImage = thirdImage;
  }
}
