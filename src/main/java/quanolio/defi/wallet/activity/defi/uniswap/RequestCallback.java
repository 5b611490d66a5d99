package quanolio.defi.wallet.activity.defi.uniswap;

import com.walletconnect.kg3;
import com.walletconnect.sg3;

/**
 * Keeps the activity and flag for ResultCallback, which reads both later to decide how the
 * activity resumes.
 */
public class RequestCallback extends kg3.j {

    public final UniSwapActivity activity;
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
        sg3.f(activity.getActivityRef(), 30, new ResultCallback(this));
    }
}
