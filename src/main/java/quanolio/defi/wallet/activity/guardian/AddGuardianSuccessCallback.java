package quanolio.defi.wallet.activity.guardian;

import com.walletconnect.gh3;
import com.walletconnect.sg3;

/**
 * Runs once the sg3.f step with token type 2 succeeds: it clears the busy state, selects the
 * guardian at confirmCallback.index, then calls gh3.S0().
 */
public class AddGuardianSuccessCallback extends sg3.d {

    public final AddGuardianConfirmCallback confirmCallback;

    public AddGuardianSuccessCallback(AddGuardianConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void a(int tokenType) {

    }

    @Override
    public void c(int tokenType) {
        AddGuardianActivity.setBusy(confirmCallback.activity, false);
        AddGuardianActivity.selectGuardian(confirmCallback.activity, confirmCallback.index);
        gh3.S0();
    }
}
