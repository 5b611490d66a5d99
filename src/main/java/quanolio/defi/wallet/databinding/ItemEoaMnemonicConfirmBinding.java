/*
 * Holds the three views of a mnemonic-confirm item: a result image, the option layout and a word
 * label. Each is a public final field set once by the constructor, and
 * ItemEoaMnemonicConfirmBindingImpl fills them from an inflated layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEoaMnemonicConfirmBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView resultImage;
    @NonNull
    public final android.widget.RelativeLayout optionLayout;
    @NonNull
    public final TextView wordText;
  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  public ItemEoaMnemonicConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView resultImage
        , android.widget.RelativeLayout optionLayout
        , TextView wordText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultImage = resultImage;
        this.optionLayout = optionLayout;
        this.wordText = wordText;
    }
}
