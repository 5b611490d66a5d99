/*
 * Subclass of FeeDialogs.j holding a UniSwapActivity and a flag. Its a(int) does nothing, while
 * b(int) passes the activity's reference, 30 and a ResultCallback wrapping this object to
 * SecurityCheck.show.
 */
package quanolio.defi.wallet.activity.defi.uniswap;

import com.walletconnect.FeeDialogs;
import com.walletconnect.SecurityCheck;

public class RequestCallback extends FeeDialogs.j {

    public final UniSwapActivity activity;
    /**
     * ResultCallback.c reads this later to choose which UniSwapActivity resume method runs.
     */
    public final boolean flag;

    public RequestCallback(UniSwapActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void a(int selectedGasPriceIndex) {

    }

    @Override
    public void b(int selectedGasPriceIndex) {
        SecurityCheck.show(activity.getActivityRef(), 30, new ResultCallback(this));
    }
}
