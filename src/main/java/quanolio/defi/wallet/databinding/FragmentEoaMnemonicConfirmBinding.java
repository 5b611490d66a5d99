/*
 * Holds four child bindings of one item type, a TextView and a divider View from one layout, each
 * set once in the constructor after ViewDataBinding is set up.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEoaMnemonicConfirmBinding extends ViewDataBinding {
    /**
     * item1 to item4 are child bindings, not views; the Impl fills them from slots 2 to 5 and
     * attaches each one to this binding.
     */
    @NonNull
    public final ItemEoaMnemonicConfirmBinding item1;
    @NonNull
    public final ItemEoaMnemonicConfirmBinding item2;
    @NonNull
    public final ItemEoaMnemonicConfirmBinding item3;
    @NonNull
    public final ItemEoaMnemonicConfirmBinding item4;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View divider;
    public FragmentEoaMnemonicConfirmBinding(Object _bindingComponent, View _root
        , int _localFieldCount, ItemEoaMnemonicConfirmBinding item1
        , ItemEoaMnemonicConfirmBinding item2, ItemEoaMnemonicConfirmBinding item3
        , ItemEoaMnemonicConfirmBinding item4, TextView textView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.textView = textView;
        this.divider = divider;
    }
}
