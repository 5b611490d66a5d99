package com.walletconnect;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import quanolio.defi.walletsdk.model.Account;

/**
 * The next order id (the exchange's storage id for orders) of each token the DEX account sells.
 * An id is fetched once from the exchange and then advanced locally by each submitted order; a
 * rejected order, or any other request that used the account's storage, drops the cached ids so
 * the next order fetches fresh ones.
 */
public class OrderStore {
    private static OrderStore instance;

    private Context context;
    private final Map<Long, Long> nextOrderIds = new HashMap<>();

    private OrderStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OrderStore getInstance(Context context) {
        if (instance == null) {
            instance = new OrderStore(context);
        }
        return instance;
    }

    /**
     * Reports true, with the token's next order id (the storage id an order must use), at once when
     * that id is known. Otherwise it is fetched for the current account first, and the answer is
     * false without an account or when the fetch fails.
     */
    public void checkOrder(final long tokenId, final SwapSubmitCallback callback) {
        synchronized (nextOrderIds) {
            if (nextOrderIds.containsKey(tokenId)) {
                callback.onChecked(nextOrderIds.get(tokenId), true);
                return;
            }
        }
        Account account = AccountStore.getAccount(context);
        if (!AccountStore.isValid(account)) {
            callback.onChecked(tokenId, false);
            return;
        }
        new DexApiClient().getStorageId(account.apiKey, account.accountId.intValue(), tokenId)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    boolean known = response != null && GuardianHelper.isResultSuccess(response.getResultInfo())
                            && response.getData() != null;
                    if (known) {
                        synchronized (nextOrderIds) {
                            nextOrderIds.put(tokenId, response.getData().orderId);
                        }
                    }
                    callback.onChecked(known ? response.getData().orderId : tokenId, known);
                }, error -> callback.onChecked(tokenId, false));
    }

    // Order ids of one token step by 2 (the odd ids go to transfers and withdrawals).
    public void onOrderSubmitted(long tokenId) {
        synchronized (nextOrderIds) {
            Long next = nextOrderIds.get(tokenId);
            if (next != null) {
                nextOrderIds.put(tokenId, next + 2);
            }
        }
    }

    public void onOrderRejected(long tokenId) {
        synchronized (nextOrderIds) {
            nextOrderIds.remove(tokenId);
        }
    }

    // The cached next order ids by token id.
    public Map<Long, Long> getCurrency() {
        synchronized (nextOrderIds) {
            return Collections.unmodifiableMap(new HashMap<>(nextOrderIds));
        }
    }

    // A transfer was stored under the account: the cached ids may be taken, so they are dropped.
    public void save() {
        clear();
    }

    public void clear() {
        synchronized (nextOrderIds) {
            nextOrderIds.clear();
        }
    }

    public void reset(Context context) {
        this.context = context.getApplicationContext();
        clear();
    }
}
