/*
 * Mirror of GuardianDisableCallback: c passes true to updateGuardianEnable for the listener's
 * guardian and position, ignoring its type argument; a does nothing.
 */
package quanolio.defi.wallet.fragment.guardian;

import com.walletconnect.SecurityCheck;

public class GuardianEnableCallback extends SecurityCheck.d {
    public final GuardianActionCallback listener;

    public GuardianEnableCallback(GuardianActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a(int type) {

    }

    @Override
    public void c(int type) {
        listener.fragment.updateGuardianEnable(true, listener.guardian, listener.position);
    }
}
