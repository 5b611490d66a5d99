/*
 * Exposes the smart-wallet creation flow under short names: get keeps one shared
 * WalletCreationFlow, b and c turn the inherited callback interfaces into short abstract methods,
 * and each one-letter method forwards to the WalletCreator step of the same purpose, handing its
 * callback on unchanged. State such as the create request and the 2FA data stays in the inherited
 * object.
 */
package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

/**
 * The smart-wallet creation flow under its short name. It is the same object
 * WalletCreator.getInstance hands out. b receives a step's outcome (b(data) on success, a(info)
 * on failure, info null for a transport error); c receives the create request's answer.
 */
public class WalletCreationFlow extends WalletCreator {

    public abstract static class b extends ResultCallback {
        public abstract void a(ResultInfo resultInfo);

        public abstract void b(WalletCreateData data);

        /**
         * The inherited success and failure calls are routed to b and a, so a subclass writes only
         * that pair.
         */
        @Override
        public void onSuccess2(WalletCreateData data) {
            b(data);
        }

        @Override
        public void onFailure(ResultInfo resultInfo) {
            a(resultInfo);
        }
    }

    /**
     * CreateFlowCallback's three methods map onto c, b and a; a has an empty default, so only c
     * and b must be written.
     */
    public abstract static class c implements CreateFlowCallback {
        public abstract void c(CreateWalletResponse response);

        public abstract BaseActivity b();

        /** The request failed; nothing to do unless the caller says so. */
        public void a() {
        }

        @Override
        public void onCreateResult(CreateWalletResponse response) {
            c(response);
        }

        @Override
        public BaseActivity getActivity() {
            return b();
        }

        @Override
        public void onFailed() {
            a();
        }
    }

    public WalletCreationFlow(Context context) {
        super(context);
    }

    public static WalletCreationFlow get(Context context) {
        // Check and replace happen under one lock. An instance that is already a
        // WalletCreationFlow is reused; any other object in the slot is replaced by a new one,
        // which starts without that object's state.
        synchronized (WalletCreator.class) {
            if (!(instance instanceof WalletCreationFlow)) {
                // The application context keeps the shared instance from holding on to an
                // Activity.
                instance = new WalletCreationFlow(context.getApplicationContext());
            }
            return (WalletCreationFlow) instance;
        }
    }

    public void L() {
        reset();
    }

    public void n(WalletCreateData data, b callback) {
        computeWalletAddress(data, callback);
    }

    public void m(WalletCreateData data, b callback) {
        requestGasSettings(data, callback);
    }

    public void r(WalletCreateData data, b callback) {
        fetchGasSettingsAsync(data, callback);
    }

    public void J(WalletCreateData data, b callback) {
        createWalletAsync(data, callback);
    }

    public void K(List<Hebao2FaVerifyOption> options, c callback) {
        sendCreateRequest(options, callback);
    }

    public void v(WalletCreateData data, String walletFactory, CreateWalletRequest.ExtraData extra, c callback) {
        prepareAndCreate(data, walletFactory, extra, callback);
    }

    /**
     * s and t read what the inherited flow has stored for this attempt.
     */
    public CreateWalletRequest s() {
        return getCreateRequest();
    }

    public Hebao2FaData t() {
        return getTwoFaData();
    }
}
