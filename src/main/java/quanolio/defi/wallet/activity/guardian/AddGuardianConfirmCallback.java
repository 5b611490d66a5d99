package quanolio.defi.wallet.activity.guardian;

import com.walletconnect.FeeDialogs;
import com.walletconnect.SecurityCheck;

/**
 * a clears the busy state. b runs SecurityCheck.show with token type 2, and its success handler reads activity
 * and index back from this object.
 */
public class AddGuardianConfirmCallback extends FeeDialogs.j {

    public final AddGuardianActivity activity;
    public final int index;

    public AddGuardianConfirmCallback(AddGuardianActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void a(int actionId) {
        AddGuardianActivity.setBusy(activity, false);
    }

    @Override
    public void b(int actionId) {
        final int TOKEN_TYPE = 2;
        SecurityCheck.show(activity.getActivityRef(), TOKEN_TYPE, new AddGuardianSuccessCallback(this));
    }
}
