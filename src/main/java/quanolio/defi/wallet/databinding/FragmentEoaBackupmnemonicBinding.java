/*
 * Holds final references to a GridView and a ButtonConfirm from one layout;
 * FragmentEoaBackupmnemonicBindingImpl fills them from mapBindings slots 1 and 2 after
 * ViewDataBinding's constructor has run.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentEoaBackupmnemonicBinding extends ViewDataBinding {
    @NonNull
    public final GridView gridView;
    @NonNull
    public final ButtonConfirm confirmButton;
    public FragmentEoaBackupmnemonicBinding(Object _bindingComponent, View _root
        , int _localFieldCount, GridView gridView, ButtonConfirm confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.confirmButton = confirmButton;
    }
}
