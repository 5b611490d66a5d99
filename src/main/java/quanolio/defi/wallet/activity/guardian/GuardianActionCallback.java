/*
 * Holds a guardian, its list position and a status taken from GuardiansActivity. Either of two
 * callback entries opens a SecurityCheck prompt: one hands this object to NotifyCallback and the
 * other to ReloadCallback. Those callbacks later read the fields back to act on the activity.
 */
package quanolio.defi.wallet.activity.guardian;

import com.walletconnect.FeeDialogs;
import com.walletconnect.SecurityCheck;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;

public class GuardianActionCallback extends FeeDialogs.j {
    public final GuardiansActivity activity;
    public final Guardian guardian;
    public final int position;
    public final int status;

    public GuardianActionCallback(GuardiansActivity activity, Guardian guardian, int position, int status) {
        this.activity = activity;
        this.guardian = guardian;
        this.position = position;
        this.status = status;
    }

    @Override
    public void a(int action) {
        SecurityCheck.show(activity.getActivityRef(), 5,
                new NotifyCallback(this));
    }

    @Override
    public void b(int action) {
        // The status field is not used on this path, because ReloadCallback asks the activity for
        // its pending status instead.
        SecurityCheck.show(activity.getActivityRef(), 2,
                new ReloadCallback(this));
    }
}
