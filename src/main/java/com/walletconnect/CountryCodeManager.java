/*
 * Keeps a list of country code entries fetched from a remote API and maps a country abbreviation,
 * such as the SIM's ISO code, to that entry's countryCode value. The list is replaced only when a
 * response has result code 0, so a failed or rejected fetch leaves the previous list in place.
 * Lookups return an empty string rather than null when the list is empty, the country is unknown,
 * or the matching entry is marked unavailable.
 */
package com.walletconnect;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Iterator;
import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class CountryCodeManager {
    public Context context;

    /**
     * Created on the first getInstance call; the context passed on later calls is ignored.
     */
    public static CountryCodeManager instance;

    public List<GetCountryCodeResponse.CountryCodeInfo> countryCodeInfos;

    public static CountryCodeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CountryCodeManager.class) {
                if (instance == null) {
                    instance = new CountryCodeManager(context);
                }
            }
        }
        return instance;
    }

    public CountryCodeManager(Context context) {
        this.context = context;
    }

    /**
     * Matching ignores case, so "US" and "us" find the same entry. The first matching entry
     * decides: if it is unavailable the search stops with "" even if a later entry matches. A null
     * nationCode makes compareToIgnoreCase throw once the list is non-empty.
     */
    public String getCountryCode(String nationCode) {
        if (countryCodeInfos == null || countryCodeInfos.size() == 0) return "";
        for (GetCountryCodeResponse.CountryCodeInfo countryCodeInfo : countryCodeInfos) {
            if (countryCodeInfo.countryNameAbbreviation.compareToIgnoreCase(nationCode) == 0) {
                if (countryCodeInfo.available) {
                    return countryCodeInfo.countryCode;
                }
                return "";
            }
        }
        return "";
    }

    /**
     * Any failure, such as a missing telephony service or a null ISO string reaching the lookup,
     * is swallowed and yields "".
     */
    public String getSimCountryCode() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String countryIso = telephonyManager.getSimCountryIso();
            return getCountryCode(countryIso);

        } catch (Exception e) {

        }
        return "";
    }

    public List<GetCountryCodeResponse.CountryCodeInfo> getCountryCodeInfos() {
        return countryCodeInfos;
    }

    public boolean hasCountryCodes() {
        return countryCodeInfos != null && countryCodeInfos.size() > 0;
    }

    /**
     * A null response, missing result info or nonzero code keeps the old list. A successful
     * response whose list is null sets the field to null, after which lookups return "".
     */
    public final void applyResponse(GetCountryCodeResponse response) {
        if (response != null && response.resultInfo != null && response.resultInfo.code == 0) {
            this.countryCodeInfos = response.countryCodeInfos;
        }
    }

    /**
     * In sync mode the calling thread blocks until the first response arrives. The callback then
     * gets 0 when no exception occurred, even if applyResponse ignored a nonzero result code, or 1
     * on any exception. In async mode the callback is never called and errors go to onError.
     */
    public void fetchCountryCodesPage(boolean sync, int page, AccountManager.ApiCallback callback) {
        if (sync) {
            try {
                GetCountryCodeResponse response = ApiClient.getInstance(context).getApi().service.getCountryCodes(page)
                        .subscribeOn(IoScheduler.get())
                        .toBlocking()
                        .first();
                applyResponse(response);
                if (callback != null) {
                    callback.onResult(0);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onResult(1);
                }
            }
        } else {
            ApiClient.getInstance(context).getApi().service.getCountryCodes(page)
                    .subscribeOn(IoScheduler.get())
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(this::applyResponse, CountryCodeManager::onError);
        }
    }

    /**
     * Always requests page 0.
     */
    public void fetchCountryCodes(boolean sync, AccountManager.ApiCallback callback) {
        fetchCountryCodesPage(sync, 0, callback);
    }

    // Errors of the background request are ignored.
    public static void onError(Throwable throwable) {
    }
}
