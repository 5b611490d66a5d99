package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAddressOriginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final TextView rightLayout;

  @NonNull
  public final TextView leftLayout;

  /**
   * Arguments go iconImage, backgroundView, rightLayout, leftLayout. The two TextViews share a type, so
   * swapping them compiles but puts each field on the other view.
   */
  public ItemAddressOriginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, RelativeLayout backgroundView, TextView rightLayout, TextView leftLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.backgroundView = backgroundView;
    this.rightLayout = rightLayout;
    this.leftLayout = leftLayout;
  }
}
