/*
 * Holds three TextViewLineBreakOk views named first, second and third, each set once by the
 * constructor from arguments chosen by a subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TextViewLineBreakOk;

public abstract class ViewTransferToShowBinding extends ViewDataBinding {
    @NonNull
    public final TextViewLineBreakOk textFirst;
    @NonNull
    public final TextViewLineBreakOk textSecond;
    @NonNull
    public final TextViewLineBreakOk textThird;
    /**
     * The local field count and component go to ViewDataBinding unchanged.
     */
    public ViewTransferToShowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewLineBreakOk textFirst, TextViewLineBreakOk textSecond, TextViewLineBreakOk textThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

}
