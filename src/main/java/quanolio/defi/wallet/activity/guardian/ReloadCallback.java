/*
 * When the SecurityCheck prompt reaches c, reloads the stored guardian through
 * GuardiansActivity.reloadGuardian. It uses the activity's current pending status, not the status
 * captured earlier; a does nothing.
 */
package quanolio.defi.wallet.activity.guardian;

import com.walletconnect.SecurityCheck;

public class ReloadCallback extends SecurityCheck.d {
    public final GuardianActionCallback outer;

    public ReloadCallback(GuardianActionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void a(int action) {
    }

    @Override
    public void c(int action) {
        GuardiansActivity.reloadGuardian(outer.activity, outer.guardian, outer.position, GuardiansActivity.getPendingStatus(outer.activity));
    }

}
