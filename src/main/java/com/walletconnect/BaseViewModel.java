package com.walletconnect;

import android.content.Context;

import org.web3j.crypto.Credentials;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * One order being built on the DEX: its pair (base and quote symbols), the account that signs it
 * (read when the model is made; null while no wallet is set up), the wallet's credentials once
 * unlocked, and submit, which sends the signed order.
 */
public abstract class BaseViewModel {

    public Context context;
    public Account account;
    public Credentials credentials;
    public String baseToken = "";
    public String quoteToken = "";

    public BaseViewModel(Context context) {
        this.context = context;
        this.account = AccountUtils.getAccount(context);
    }

    /** The signed order's request, or null when nothing was built or no account is set. */
    public abstract ApiCall<BaseResponseV3<SubmitOrderResponse>> submit();
}
