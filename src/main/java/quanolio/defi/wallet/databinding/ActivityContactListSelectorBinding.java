/*
 * Holds final references to six views of one layout, set once by a subclass constructor: a
 * ButtonConfirm, an EditText, a RecyclerView, a TextView, a RadiusLinearLayout and a title view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityContactListSelectorBinding extends ViewDataBinding {
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final RecyclerView contactList;
    @NonNull
    public final TextView emptyLabel;
    @NonNull
    public final RadiusLinearLayout cardLayout;
    @NonNull
    public final QuanolioTitleView titleView;
    /**
     * ActivityContactListSelectorBindingImpl fills these from slots 6, 3, 4, 5, 2 and 1, in
     * parameter order, so each argument position must stay paired with its cast there.
     */
    public ActivityContactListSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ButtonConfirm confirmButton
            , EditText inputField
            , RecyclerView contactList
            , TextView emptyLabel
            , RadiusLinearLayout cardLayout
            , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.inputField = inputField;
        this.contactList = contactList;
        this.emptyLabel = emptyLabel;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
    }
}
