/*
 * Chooses which API host the app talks to on the current network and reports the outcome through a
 * DomainCallback. selectDomain handles Ethereum-family networks and networks without trading
 * support directly. Otherwise it sets the WebSocket URL and retries the remembered host if it is
 * still listed, or else calls checkFastDomains, which starts one DomainChecker thread per
 * configured host. The checkers share results, expectedCount, available and callback under this
 * object's lock: the first success adopts its host and reports success, and an error is reported
 * once every checker has failed. Stored hosts are keyed by the network type name, read by the
 * constructor and by init.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quanolio.defi.walletsdk.model.response.DexExchangeInfoResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class DomainManager {
    public Context context;
    /**
     * Lazily created by getInstance and discarded by reset.
     */
    public static DomainManager instance = null;
    /**
     * Set false by every failed or unsupported selection; isAvailable exposes it.
     */
    public boolean available = true;
    public DomainCallback callback;
    public String dexHost = "";
    public String chosenHost = "";
    /**
     * Number of hosts being probed; an error is reported when results reaches this size with no
     * success.
     */
    public int expectedCount;
    /**
     * One entry per finished checker: the host URL on success, an empty string on failure.
     */
    public List<String> results;
    /**
     * Network type name prefixed to the storage keys, so each network keeps its own hosts.
     */
    public String networkPrefix = "";

    /**
     * Double-checked creation that locks on HostSelector.class; the new instance keeps the
     * application context, not the one passed in.
     */
    public static DomainManager getInstance(Context bcontext) {
        if (instance == null) {
            synchronized (HostSelector.class) {
                if (instance == null)
                    instance = new DomainManager(bcontext.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * True when the active API URL equals, ignoring case, one normalized candidate host.
     * Ethereum-family networks compare only against the default API URL; others compare against
     * the comma-separated endpoint list. Example: endpoints "a.com,b.com" and an active URL equal
     * to the https-normalized b.com returns true.
     */
    public static boolean isCurrentDomain(Context context) {
        if (StringUtils2.isEmpty(QuanolioApiConfig.getApiUrl())) {
            return false;
        }

        String hosts = AccountManager.getApiEndPoint(context);
        String domain = "";
        if (AccountUtils.isEthereumFamilyNetwork(context)) {
            domain = QuanolioApiConfig.getDefaultApiUrl();
        } else {
            domain = hosts;
        }
        String current = QuanolioApiConfig.getApiUrl();
        List<String> allHosts = Arrays.asList(domain.split(","));
        for (int i = 0; i < allHosts.size(); i++) {
            String url = allHosts.get(i);
            // In the test environment, hosts containing elb.amazonaws.com are normalized as http;
            // all others as https.
            if (QuanolioApiConfig.isTestEnvironment() && url.contains("elb.amazonaws.com")) {
                url = QuanolioApiConfig.normalizeHttpUrl(url);
            } else {
                url = QuanolioApiConfig.normalizeHttpsUrl(url);
            }
            if (url.equalsIgnoreCase(current)) {
                return true;
            }
        }

        return false;
    }

    public DomainManager(Context context) {
        this.context = context;
        networkPrefix = AccountUtils.getNetworkTypeName(context);
        dexHost = (String) JsonStorage.getValue(context,
                networkPrefix + "dex_host", "");
        chosenHost = (String) JsonStorage.getValue(context,
                networkPrefix + "DEX_HOST_CHOOSE", "");
    }

    public void selectDomain(DomainCallback callback) {
        Log.i("domain", "request  --" + chosenHost);

        available = true;
        // Stored so the checker threads can report through it later.
        instance.callback = callback;

        if (AccountUtils.isEthereumFamilyNetwork(context)) {
            QuanolioApiConfig.setApiUrlOverride(QuanolioApiConfig.getDefaultApiUrl());
            if (null != callback) {
                callback.onSuccess();
            }
            return;
        }

        // Success is reported with available left false, so callers must also check isAvailable.
        if (!AccountManager.getInstance(context).isTradingSupported(context)) {
            QuanolioApiConfig.setApiUrlOverride("");
            available = false;
            if (null != callback) {
                callback.onSuccess();
            }
            return;
        }

        // Only the first entry of a comma-separated WebSocket list is used.
        String wsEndPoint = AccountManager.getWsEndPoint(context);
        if (wsEndPoint.contains(",")) {
            QuanolioApiConfig.setCustomWsUrl(wsEndPoint.split(",")[0]);
        } else {
            QuanolioApiConfig.setCustomWsUrl(wsEndPoint);
        }

        try {
            // Cleared before any checker starts so the completion count starts from zero.
            expectedCount = 0;
            results = new ArrayList<>();

            String list = AccountManager.getApiEndPoint(context);
            List<String> allList = Arrays.asList(list.split(","));
            // The remembered host is reused only if it still appears, ignoring case, in the
            // current endpoint list.
            boolean find = false;
            for (int j = 0; j < allList.size(); j++) {
                String host = allList.get(j);
                if (host.equalsIgnoreCase(chosenHost)) {
                    find = true;
                }
            }

            if (StringUtils2.isNotEmpty(chosenHost) && find) {
                BaseResponseV3<DexExchangeInfoResponse> body = null;
                long start = System.currentTimeMillis();
                try {
                    body = (BaseResponseV3) ApiFactory.getApi(QuanolioApiConfig.normalizeHttpsUrl(chosenHost))
                            .getExchangeInfo("")
                            .I(IoScheduler.io())
                            .K().c();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.i("domain", "can use time  --" + (System.currentTimeMillis() - start));

                if (null != body && body.getResultInfo().isSuccessful()) {
                    ContractAddressUtil.getInstance(context).setExchangeInfo(body.getData());
                    // A reply slower than 5000 ms clears the HostSelector host, but the slow host
                    // is still adopted. Example: 6200 ms elapsed calls setHost("") and then sets
                    // the override to chosenHost.
                    if (System.currentTimeMillis() - start > 5000) {
                        HostSelector.getInstance(context).setHost("");
                    }
                    QuanolioApiConfig.setApiUrlOverride(chosenHost);
                    if (null != callback) {
                        callback.onSuccess();
                    }
                } else {
                    // A failing remembered host reports an error without trying the other listed
                    // hosts.
                    available = false;
                    if (null != callback) {
                        callback.onError(null);
                    }
                }
            } else if (StringUtils2.isNotEmpty(list)) {
                checkFastDomains(list);
            } else {
                available = false;
                if (null != callback) {
                    callback.onError(null);
                }
            }
        } catch (Exception e) {
            available = false;
            if (null != callback) {
                callback.onError(null);
            }
        }
    }

    /**
     * Sets expectedCount before starting any thread and returns at once; the result arrives later
     * through callback on a checker thread. Example: "a,b,c" gives expectedCount 3 and three
     * threads.
     */
    public final void checkFastDomains(String result) {
        Log.i("domain", "checkFastDomain --" + result);

        List<String> list = Arrays.asList(result.split(","));
        expectedCount = list.size();
        for (int num = 0; num < list.size(); num++) {
            DomainChecker checker = new DomainChecker(list.get(num));
            checker.start();
        }
    }

    /**
     * Probes one host on its own thread and records the outcome in the outer object's results.
     */
    public class DomainChecker extends Thread {
        public String url;

        public DomainChecker(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            super.run();
            Log.i("domain", "request  --" + url);

            // Remains empty unless the exchange-info call returns a successful result.
            String correctUrl = "";
            BaseResponseV3<DexExchangeInfoResponse> body = null;
            try {
                body = (BaseResponseV3) ApiFactory.getApi(QuanolioApiConfig.normalizeHttpsUrl(url))
                        .getExchangeInfo("").I(IoScheduler.io())
                        .K().c();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != body && body.getResultInfo().isSuccessful()) {
                correctUrl = url;
            }

            Log.i("domain", "back --" + correctUrl);

            // Another checker already found a working host.
            boolean find = false;
            // Locking the outer object makes the scan, the add and the success or error decision
            // atomic across checkers.
            synchronized (DomainManager.this) {
                for (int i = 0; i < results.size(); i++) {
                    if (StringUtils2.isNotEmpty(results.get(i))) {
                        find = true;
                    }
                }
                if (find) {
                    return;
                }

                // First success: stores the exchange info, persists the host for this network and
                // points the API override at it.
                if (StringUtils2.isNotEmpty(correctUrl)) {
                    available = true;
                    ContractAddressUtil.getInstance(context).setExchangeInfo(body.getData());
                    results.add(correctUrl);
                    saveChosenHost(correctUrl);
                    QuanolioApiConfig.setApiUrlOverride(correctUrl);

                    if (null != callback) {
                        callback.onSuccess();
                    }
                    find = true;

                } else {
                    // A failure still fills a slot, so the count can reach expectedCount.
                    results.add(correctUrl);
                }

                // Example: three hosts that all fail; the third checker sees size 3 equal to
                // expectedCount and reports the error once.
                if (!find && results.size() == expectedCount) {
                    available = false;
                    if (null != callback) {
                        callback.onError(null);
                    }
                }
            }

            Log.i("domain", "backend --" + correctUrl + " -- " + find);
        }
    }

    /** Whether the current contract wallet has an ENS name stored. */
    public boolean hasEns() {
        return StringUtils2.isNotEmpty(AccountUtils.getContractWalletEns(context));
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Replaces the shared instance with a fresh one that reloads the stored hosts; the object this
     * is called on is not changed.
     */
    public void reset(Context context) {
        instance = null;
        DomainManager.getInstance(context);
    }

    public final void saveChosenHost(String chosenHost) {
        // A host found after the network changed is neither kept nor stored under the new
        // network's key.
        if (networkPrefix.equalsIgnoreCase(AccountUtils.getNetworkTypeName(context))) {
            this.chosenHost = chosenHost;
            JsonStorage.putValue(context,
                    networkPrefix + "DEX_HOST_CHOOSE", chosenHost);
        }
    }

    /** Rereads the stored hosts of the network that is current now. */
    public void init(Context context) {
        this.context = context;
        // Must be refreshed after a network switch, or saveChosenHost will ignore every new host.
        networkPrefix = AccountUtils.getNetworkTypeName(context);
        dexHost = (String) JsonStorage.getValue(context,
                networkPrefix + "dex_host", "");
        chosenHost = (String) JsonStorage.getValue(context,
                networkPrefix + "DEX_HOST_CHOOSE", "");
    }
}
