package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;

/** The phone country codes under their short names; the list and its fetch live in CountryCodeManager. */
public class CountryCodeList {
    private static CountryCodeList instance;

    private final CountryCodeManager manager;

    public CountryCodeList(CountryCodeManager manager) {
        this.manager = manager;
    }

    public static synchronized CountryCodeList getInstance(Context context) {
        if (instance == null) {
            instance = new CountryCodeList(CountryCodeManager.getInstance(context.getApplicationContext()));
        }
        return instance;
    }

    /** The code of the SIM's country when it is listed and available, else "". */
    public String d() {
        return manager.getSimCountryCode();
    }

    /** The listed countries; null before the first fetch. */
    public List<GetCountryCodeResponse.CountryCodeInfo> e() {
        return manager.getCountryCodeInfos();
    }

    public boolean g() {
        return manager.hasCountryCodes();
    }

    /** Fetches one page of the list; with sync the call waits and callback gets 0 or 1. */
    public void j(boolean sync, int page, final BackendWalletRecord.a callback) {
        manager.fetchCountryCodesPage(sync, page, callback == null ? null : callback::a);
    }

    /** Fetches the list; with sync the call waits and callback gets 0 (answered) or 1 (failed). */
    public void k(boolean sync, final BackendWalletRecord.a callback) {
        manager.fetchCountryCodes(sync, callback == null ? null : callback::a);
    }
}
