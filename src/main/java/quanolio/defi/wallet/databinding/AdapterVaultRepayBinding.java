package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

/**
 * Holds the five views of a repay row. Fields are filled by constructor position.
 */
public abstract class AdapterVaultRepayBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final CircleImageView iconImage;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tokenText;

  /**
   * The subclass passes slots 2, 4, 5, 3, 1. So iconImage is slot 2, tokenText slot 4, amountText
   * slot 5, statusText slot 3 and itemLayout slot 1.
   */
  public AdapterVaultRepayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView iconImage, TextView tokenText, TextView amountText, TextView statusText,
      RelativeLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.tokenText = tokenText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.itemLayout = itemLayout;
  }
}
