/*
 * Subclass of SecurityCheck.d that RequestCallback.b creates. Its a(int) does nothing, and c(int)
 * ignores its argument and resumes the RequestCallback's activity: through resumeAfterSelection
 * when the flag is true, and through resumeWithInput with an empty string otherwise.
 */
package quanolio.defi.wallet.activity.defi.uniswap;

import com.walletconnect.SecurityCheck;

public class ResultCallback extends SecurityCheck.d {

    public final RequestCallback requestCallback;

    public ResultCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void a(int selectedGasPriceIndex) {

    }

    @Override
    public void c(int selectedGasUsage) {
        if (requestCallback.flag) {
            UniSwapActivity.resumeAfterSelection(requestCallback.activity);
        } else {
            UniSwapActivity.resumeWithInput(requestCallback.activity, "");
        }
    }
}
