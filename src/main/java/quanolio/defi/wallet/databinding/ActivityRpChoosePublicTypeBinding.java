/*
 * Holds final references to seven views of one layout: three text views, two image views, a title
 * view and a container linear layout. A subclass finds these views and passes them in, and this
 * class stores each one once so screen code can reach it directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityRpChoosePublicTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardOne;

  @NonNull
  public final TextView cardThree;

  @NonNull
  public final TextView cardTwo;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final LinearLayout typeContainer;

  /**
   * The parameter order differs from the order suggested by the field names. cardThree comes
   * before cardTwo, and imageFour comes before imageThree, so callers must follow this signature
   * rather than the numbering in the names.
   */
  public ActivityRpChoosePublicTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView cardOne
      , TextView cardThree
      , TextView cardTwo
      , AppCompatImageView imageFour
      , AppCompatImageView imageThree
      , QuanolioTitleView titleView
      , LinearLayout typeContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOne = cardOne;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
    this.imageFour = imageFour;
    this.imageThree = imageThree;
    this.titleView = titleView;
    this.typeContainer = typeContainer;
  }
}
