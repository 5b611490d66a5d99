/*
 * When SendTransactionCallback.a posts it to the UI thread, runs that callback's steps: a warning
 * toast from a string resource, invokeReject with the request's transaction id, and button state
 * 0. It then calls c() on i.e and on i.f, and hides i.A between those two calls.
 */
package quanolio.defi.wallet.activity.walletconnect;

import static android.view.View.GONE;

import com.walletconnect.AppToast;
import com.walletconnect.AppResources;

public class PostSignRunnable implements Runnable {
    private final SendTransactionCallback callback;

    public PostSignRunnable(SendTransactionCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        AppToast.showWarning(AppResources.getString(2131887089));
        WalletConnectSignMsg.invokeReject(callback.msg, callback.transaction.getId());
        WalletConnectSignMsg.invokeSetButtonState(callback.msg, 0);
        WalletConnectSignMsg.getBinding(callback.msg).i.e.c();
        WalletConnectSignMsg.getBinding(callback.msg).i.A.setVisibility(GONE);
        WalletConnectSignMsg.getBinding(callback.msg).i.f.c();
    }
}
