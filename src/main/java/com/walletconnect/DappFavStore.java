package com.walletconnect;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import quanolio.defi.walletsdk.model.DappFav;
import quanolio.defi.walletsdk.room.LrcDataBase;

/**
 * The DApp favourites of the current wallet on its current network, as the browser saves them
 * (wallet address, network upper-cased), read from LrcDataBase when subscribed.
 */
public class DappFavStore {
    public static BaseObservable<List<DappFav>> getFavorites(final Context context, final int type) {
        return BaseObservable.create(new BaseObservable.a<List<DappFav>>() {
            @Override
            public void call(RxSubscriber<? super List<DappFav>> subscriber) {
                String wallet = CurrentWalletState.getCurrentWalletAddress(context);
                String network = AccountUtils.getNetworkTypeName(context).toUpperCase(Locale.ENGLISH);
                subscriber.onNext(LrcDataBase.getInstance(context).dappFavDao().getFavorites(wallet, network, type));
                subscriber.onCompleted();
            }
        });
    }
}
