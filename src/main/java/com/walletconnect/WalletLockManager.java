/*
 * Builds and sends a wallet lock or unlock request through the API client, keeping the request
 * between calls so a later call can resend it with a security id or two-factor verify options.
 * requestLock builds the request on its first call and on later calls only refreshes the security
 * id; both paths then go through sendLockRequest. Its response goes to handleLockResponse, which
 * reports success, reports failure, or, when two-factor verification is required, fills twoFaData
 * and opens the verification screen. reset clears the stored request and two-factor data so the
 * next requestLock starts fresh.
 */
package com.walletconnect;

import android.content.Context;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2FaActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.request.guardian.OfficialLockUnlockRequest;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

public class WalletLockManager {
    /**
     * Persists across requestLock calls until reset; while null, the next requestLock builds a new
     * request.
     */
    public OfficialLockUnlockRequest lockRequest;
    public Hebao2FaData twoFaData;
    public Context context;
    public static WalletLockManager instance;

    public WalletLockManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance whatever
     * context they pass.
     */
    public static WalletLockManager getInstance(Context context){
        if (instance == null) {
            synchronized (WalletLockManager.class) {
                if (instance == null) {
                    instance = new WalletLockManager(context);
                }
            }
        }
        return instance;
    }

    public interface LockCallback{
        void onSuccess(SendMetaTxResponse response);
        void onFailure();
        BaseActivity getActivity();
    }

    public OfficialLockUnlockRequest getLockRequest() {
        return lockRequest;
    }

    public void requestLock(WalletCreateData walletCreateInfo, boolean lock, LockCallback callback) {
        if (lockRequest == null) {
            // The request id joins the wallet address with the current time in milliseconds, so
            // address 0xab at time 1000 gives 0xab1000.
            lockRequest = OfficialLockUnlockRequest.builder()
                    .ens(AccountUtils.getContractWalletEns(context))
                    .wallet(walletCreateInfo.getAddress())
                    .lock(lock)
                    .requestId(walletCreateInfo.getAddress() + BigInteger.valueOf(new Date().getTime()).toString())
                    .securityId("")
                    .build();
            if (walletCreateInfo.getNetworkType() != null)
                lockRequest.network = walletCreateInfo.getNetworkType().toString();
            // Contact details are attached only when the wallet is not using two-factor; a
            // non-empty phone takes precedence, otherwise the email is used.
            if(!walletCreateInfo.is2Fa){
                if (StringUtils2.isNotEmpty(walletCreateInfo.getPhone())) {
                    lockRequest.phoneNumber = walletCreateInfo.getPhone();
                    lockRequest.countryCode = walletCreateInfo.getCountryCode();
                } else {
                    lockRequest.email = walletCreateInfo.getEmail();
                }
            }

            // A chosen two-factor method is sent as the single pre-check option.
            if (walletCreateInfo.twoFactorChoose != null) {
                lockRequest.twoFactorRequest = new Hebao2FaRequestInfo();
                lockRequest.twoFactorRequest.preCheckOptions = new ArrayList<>();
                lockRequest.twoFactorRequest.preCheckOptions.add(walletCreateInfo.twoFactorChoose);
            }
        } else {
            // On a repeat call every other field stays as first built; only the security id is
            // refreshed, and only when a security result exists.
            if (walletCreateInfo.securityResult != null)
                lockRequest.securityId = walletCreateInfo.securityResult.securityId;
        }
        // No verify options are passed here, so sendLockRequest replaces any earlier ones with an
        // empty list.
        sendLockRequest(null, callback);
    }

    /**
     * Shows a generic system error toast and signals failure; the throwable itself is not
     * inspected.
     */
    public static void onRequestError(LockCallback callback, Throwable error) {
        ToastUtils.show(ResourceUtils.getString(R.string.system_error));
        if (callback != null)
            callback.onFailure();
    }

    public final void handleLockResponse(LockCallback callback, SendMetaTxResponse response) {
        if (WalletTransactionManager.isTwoFactorRequired(response)) {
            // Two-factor verification is needed: prepare its data and open the verification screen
            twoFaData = new Hebao2FaData(APP.getInstance());
            twoFaData.actionType = Hebao2FaData.VerifyOfficialLock;

            twoFaData.clientRequestId = lockRequest.requestId;
            twoFaData.wallet = lockRequest.wallet;
            twoFaData.network = lockRequest.network;
            SecurityManager.getInstance(APP.getInstance()).applyFactorInfo(response.data.twoFactorInfo, twoFaData, null);
            // Fewer available verify options than the required count is treated as failure, and a
            // password reset notice is shown when an activity is available.
            if (twoFaData.verifyOptions != null && twoFaData.verifyOptions.size() < twoFaData.requireCount) {
                if (callback != null)
                    callback.onFailure();
                if (callback != null && callback.getActivity() != null) {
                    SecurityManager.showPwdResetNotice(callback.getActivity());
                }
                return;
            } else if (callback != null) {
                BaseActivity activity = callback.getActivity();
                if (activity != null) {
                    activity.getRouter().putExtra("data", twoFaData);
                    activity.getRouter().startActivityForResult(Hebao2FaActivity.class, 10);
                    return;
                }
            }
        }
        if (callback != null)
            callback.onSuccess(response);
    }

    public void sendLockRequest(List<Hebao2FaVerifyOption> verifyOptions, LockCallback callback) {
        // Does nothing until requestLock has built a request.
        if (lockRequest == null)
            return;
        // Ensures the two-factor block exists so verify options can be attached; a null argument
        // clears any earlier options.
        if (lockRequest.twoFactorRequest == null) {
            lockRequest.twoFactorRequest = new Hebao2FaRequestInfo();
            lockRequest.twoFactorRequest.preCheckOptions = new ArrayList<>();
        }
        if (verifyOptions != null)
            lockRequest.twoFactorRequest.verifyOptions = verifyOptions;
        else
            lockRequest.twoFactorRequest.verifyOptions = new ArrayList<>();

        // The call is chained with IoScheduler.io() and the scheduler from SchedulerProvider; the
        // response goes to handleLockResponse and any error to onRequestError.
        ApiClient.getInstance(context)
                .getApi()
                .officialLockUnlock(lockRequest)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> handleLockResponse(callback, response),
                        ex -> onRequestError(callback, ex));
    }

    /**
     * Call once a lock flow ends so the next requestLock builds a new request instead of reusing
     * the old one.
     */
    public void reset() {
        lockRequest = null;
        twoFaData = null;
    }
}
