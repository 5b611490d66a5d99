package quanolio.defi.wallet.activity.guardian;

import com.walletconnect.SecurityCheck;
import com.walletconnect.ActivityStatusUtils;

/**
 * Runs once the SecurityCheck.show step with token type 2 succeeds: it clears the busy state, selects the
 * guardian at confirmCallback.index, then calls ActivityStatusUtils.resetGasState().
 */
public class AddGuardianSuccessCallback extends SecurityCheck.d {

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
        ActivityStatusUtils.resetGasState();
    }
}
