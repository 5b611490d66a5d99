/*
 * Holds the five views of its layout as final fields, each assigned once by the constructor after
 * ViewDataBinding is set up with the component, root and local field count. The parameter order
 * differs from the field order, so subclasses must pass itemLayout, amountText, iconImage,
 * valueText and walletText in that sequence.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;

public abstract class AdapterVaultMytokenBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView amountText;

  @NonNull
  public final CircleImageView iconImage;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final FontTextView walletText;

  public AdapterVaultMytokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLayout, FontTextView amountText, CircleImageView iconImage, FontTextView valueText,
      FontTextView walletText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.walletText = walletText;
  }
}
