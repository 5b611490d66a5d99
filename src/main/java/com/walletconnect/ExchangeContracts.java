package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.response.DexExchangeInfoResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The layer-2 exchange's addresses and fees under their short names. It is the same object
 * ContractAddressUtil.getInstance hands out.
 */
public class ExchangeContracts extends ContractAddressUtil {

    public ExchangeContracts(Context context) {
        super(context);
    }

    public static ExchangeContracts get(Context context) {
        synchronized (ContractAddressUtil.class) {
            if (!(instance instanceof ExchangeContracts)) {
                ExchangeContracts created = new ExchangeContracts(context.getApplicationContext());
                created.info = instance == null ? null : instance.info;
                created.init(context.getApplicationContext());
                instance = created;
            }
            return (ExchangeContracts) instance;
        }
    }

    /** The exchange contract (transfers to it are deposits and exchange calls). */
    public String j() {
        return getExchangeAddress();
    }

    /** The deposit contract, which token allowances for deposits are given to. */
    public String g() {
        return getVaultAddress();
    }

    /** Whether the exchange is known, so layer-2 actions can go ahead. */
    public boolean n() {
        return isReady();
    }

    /** Why layer-2 actions can't go ahead yet. */
    public String h() {
        return getNotReadyMessage();
    }

    /** The on-chain fee of a type ("deposit", "create"...) in wei. */
    public String l(String type) {
        return getFee(type);
    }

    /**
     * Whether the exchange is known; when it isn't and fetch is set, its info is asked of the
     * backend first (a blocking call: callers run it on a worker thread).
     */
    public boolean v(boolean fetch) {
        if (!isReady() && fetch) {
            fetch();
        }
        return isReady();
    }

    /** Asks the backend for the exchange info (a blocking call) and keeps a successful answer. */
    void fetch() {
        try {
            BaseResponseV3<DexExchangeInfoResponse> body = ApiFactory.getApi(QuanolioApiConfig.getApiUrl())
                    .getExchangeInfo("").K().c();
            if (body != null && body.getResultInfo().isSuccessful()) {
                setExchangeInfo(body.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the exchange info afresh for the next wallet on a worker thread; the kept answer
     * serves until the new one comes (forgotten first, a DEX signature made meanwhile, e.g. a fee
     * claim's, was signed for no exchange).
     */
    public void m() {
        new Thread(this::fetch).start();
    }

    /** Asks the backend for the exchange info on a worker thread, so it is fresh for the next screens. */
    public void x() {
        new Thread(() -> v(true)).start();
    }

    /**
     * Whether the exchange takes transfers of the token at tokenAddress: the exchange lists a
     * transfer fee for it, by its address or by its symbol.
     */
    public boolean o(String tokenAddress) {
        if (info == null || info.transferFees == null || tokenAddress == null) {
            return false;
        }
        quanolio.defi.walletsdk.model.response.relay.Token token = SharedTokenManager.getShared(context).v(tokenAddress);
        for (DexExchangeInfoResponse.DexExchangeTokenFee fee : info.transferFees) {
            if (fee.token != null && (fee.token.equalsIgnoreCase(tokenAddress)
                    || token != null && fee.token.equalsIgnoreCase(token.getSymbol()))) {
                return true;
            }
        }
        return false;
    }
}
