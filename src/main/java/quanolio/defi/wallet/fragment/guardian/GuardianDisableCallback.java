/*
 * After SecurityCheck, c asks the fragment to set the guardian at the listener's position to
 * disabled; its type argument is ignored and a does nothing.
 */
package quanolio.defi.wallet.fragment.guardian;

import com.walletconnect.SecurityCheck;

public class GuardianDisableCallback extends SecurityCheck.d {
    public final GuardianActionCallback listener;

    public GuardianDisableCallback(GuardianActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a(int type) {

    }

    @Override
    public void c(int type) {
        listener.fragment.updateGuardianEnable(false, listener.guardian, listener.position);

    }
}
