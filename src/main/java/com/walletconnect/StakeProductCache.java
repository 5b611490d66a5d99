package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.defi.StakeProductInfoResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import org.greenrobot.eventbus.EventBus;

/**
 * The staking products (LRC staking on layer 2): loaded from the backend, looked up by symbol,
 * and the switches in a product's status bits.
 */
public class StakeProductCache {

    /** The symbol of the staked token. */
    public static String d = "LRC";

    private static StakeProductCache instance;

    private List<StakeProduct> products = new ArrayList<>();

    public static synchronized StakeProductCache getInstance(Context context) {
        if (instance == null) {
            instance = new StakeProductCache();
        }
        return instance;
    }

    /** Reloads the products; the list is replaced when the answer succeeds. */
    public void m() {
        new AddressValidationApi().getStakeProducts()
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onProducts, error -> {
                });
    }

    void onProducts(BaseResponseV3<StakeProductInfoResponse> response) {
        if (ActivityStatusUtils.isResponseSuccess(response) && response.getData() != null && response.getData().markets != null) {
            products = new ArrayList<>(response.getData().markets);
            // the earn overview recomputes its yields on this event
            EventBus.getDefault().post(new EventBusBase(EventBusType.STAKE_PRODUCT_REFRESH));
        }
    }

    /** The product of a token symbol (case ignored), or null. */
    public StakeProduct e(String symbol) {
        for (StakeProduct product : products) {
            if (product.symbol != null && product.symbol.equalsIgnoreCase(symbol)) {
                return product;
            }
        }
        return null;
    }

    static boolean bit(int status, int index) {
        return ((status >> index) & 1) == 1;
    }

    /** Bit 0: the product is open. */
    public static boolean isOpen(int status) {
        return bit(status, 0);
    }

    /** Bit 1: staking is allowed. */
    public static boolean isStakeAllowed(int status) {
        return bit(status, 1);
    }

    /** Bit 2: redeeming is allowed. */
    public static boolean isRedeemAllowed(int status) {
        return bit(status, 2);
    }

    /** Bit 3: claiming rewards is allowed. */
    public static boolean isClaimAllowed(int status) {
        return bit(status, 3);
    }

    /** The reward period (seconds) in whole days; "--" when the product has none. */
    public static String rewardPeriodDays(StakeProduct product) {
        try {
            return String.valueOf(Long.parseLong(product.rewardPeriod.trim()) / 86400L);
        } catch (RuntimeException e) {
            return "--";
        }
    }
}
