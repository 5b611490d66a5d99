/*
 * When the SecurityCheck prompt reaches c, forwards the stored guardian, position and status
 * unchanged to GuardiansActivity.notifyGuardian; a does nothing.
 */
package quanolio.defi.wallet.activity.guardian;

import com.walletconnect.SecurityCheck;

public class NotifyCallback extends SecurityCheck.d {
    public final GuardianActionCallback guardianActionCallback;

    public NotifyCallback(GuardianActionCallback guardianActionCallback) {
        this.guardianActionCallback = guardianActionCallback;
    }

    @Override
    public void a(int action) {
    }

    @Override
    public void c(int action) {
        guardianActionCallback.activity.notifyGuardian(guardianActionCallback.guardian, guardianActionCallback.position,
                guardianActionCallback.status);
    }
}
