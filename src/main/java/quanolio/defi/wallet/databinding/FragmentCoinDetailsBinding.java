/*
 * Declares fourteen final view fields and assigns each once in the constructor, which a subclass
 * calls with views it has already located, passing them in by position.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;

public abstract class FragmentCoinDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView addressText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final FontTextView balanceText;

  @NonNull
  public final TextView balanceValueText;

  @NonNull
  public final FontTextView changeText;

  @NonNull
  public final TextView changeValueText;

  @NonNull
  public final FontTextView contractText;

  @NonNull
  public final TextView decimalsText;

  @NonNull
  public final FontTextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceValueText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final FontTextView marketText;

  @NonNull
  public final TextView marketValueText;

  /**
   * Many neighbouring parameters share a type, such as priceText and priceValueText (both
   * TextView) or contractText and addressText (both FontTextView). A reordered call therefore
   * still compiles and silently puts views in the wrong fields.
   */
  public FragmentCoinDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, FontTextView nameText, TextView symbolText,
      FontTextView balanceText, TextView balanceValueText, TextView priceText,
      TextView priceValueText, FontTextView changeText, TextView changeValueText,
      FontTextView contractText, FontTextView addressText, TextView decimalsText,
      FontTextView marketText, TextView marketValueText) {
    // The subclass passes 0 for the local field count, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments run in parameter order, and each field is final, so it is set here and never
    // replaced.
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.symbolText = symbolText;
    this.balanceText = balanceText;
    this.balanceValueText = balanceValueText;
    this.priceText = priceText;
    this.priceValueText = priceValueText;
    this.changeText = changeText;
    this.changeValueText = changeValueText;
    this.contractText = contractText;
    this.addressText = addressText;
    this.decimalsText = decimalsText;
    this.marketText = marketText;
    this.marketValueText = marketValueText;
  }
}
