package com.walletconnect;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The services the backend lets this user use and show (api/v3/spi/getAccountServices, asked with
 * the wallet, phone and email): register, order, joinAmm, dAppTrade, legal (fiat) and defiInvest,
 * each with enable, show and the reason to tell when it is not enabled. A service the answer does
 * not restrict is enabled and shown. FunctionCheckUpdated is posted when an answer came.
 */
public class AccountServices {

    private static AccountServices instance;

    private final Context context;
    private Map<String, String> params = new LinkedHashMap<>();
    private Map<String, LinkedTreeMap> services;

    AccountServices(Context context) {
        this.context = context;
    }

    public static synchronized AccountServices getInstance(Context context) {
        if (instance == null) {
            instance = new AccountServices(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Asks the backend which services the user may use; phone is "countryCode,number". With wait
     * the answer is awaited on the calling thread (not the main one), else it comes later.
     */
    public void r(boolean wait, String phone, String email, String wallet) {
        Map<String, Object> query = new LinkedHashMap<>();
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("wallet", wallet == null ? "" : wallet);
        asked.put("phone", phone == null ? "" : phone);
        asked.put("email", email == null ? "" : email);
        query.putAll(asked);
        params = asked;
        ApiCall<BaseResponseV3<Map<String, LinkedTreeMap>>> call =
                ApiClient.getInstance(context).getApi().getApi().getAccountServices(query);
        if (wait) {
            try {
                received(call.toBlocking().first());
            } catch (RuntimeException ignored) {
            }
        } else {
            call.subscribeOn(IoScheduler.io()).subscribe(this::received, e -> { });
        }
    }

    private void received(BaseResponseV3<Map<String, LinkedTreeMap>> response) {
        if (response == null || response.getResultInfo() == null || !response.getResultInfo().isSuccessful()
                || response.getData() == null) {
            return;
        }
        services = response.getData();
        EventBus.getDefault().post(new EventBusBase(EventBusType.FunctionCheckUpdated));
    }

    /** The last answer, service to its enable, show and reason (null before any). */
    public Map<String, LinkedTreeMap> j() {
        return services;
    }

    /** The wallet, phone and email of the last question. */
    public String h() {
        return params.toString();
    }

    /** The reason the service is not enabled ("" when none). */
    public String i(String service) {
        Object reason = entry(service, "reason");
        return reason == null ? "" : reason.toString();
    }

    private Object entry(String service, String key) {
        LinkedTreeMap entry = services == null ? null : services.get(service);
        return entry == null ? null : entry.get(key);
    }

    private boolean enabled(String service) {
        Object enable = entry(service, "enable");
        return enable == null || Boolean.parseBoolean(enable.toString());
    }

    private boolean shown(String service) {
        Object show = entry(service, "show");
        if (show != null) return Boolean.parseBoolean(show.toString());
        Object hide = entry(service, "hide");
        return hide == null || !Boolean.parseBoolean(hide.toString());
    }

    /** Creating a wallet. */
    public boolean d() {
        return enabled("register");
    }

    /** Placing orders. */
    public boolean m() {
        return enabled("order");
    }

    /** The trading tabs and entries. */
    public boolean l() {
        return shown("order");
    }

    /** Joining AMM pools. */
    public boolean c() {
        return enabled("joinAmm");
    }

    /** The AMM entries. */
    public boolean k() {
        return shown("joinAmm");
    }

    /** The dapp lists. */
    public boolean e() {
        return shown("dAppTrade");
    }

    /** The fiat entries. */
    public boolean g() {
        return shown("legal");
    }

    /** Investing in defi products. */
    public boolean n() {
        return enabled("defiInvest");
    }
}
