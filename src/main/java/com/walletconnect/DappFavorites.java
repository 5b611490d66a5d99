package com.walletconnect;

import android.content.Context;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import quanolio.defi.walletsdk.model.DappFav;
import quanolio.defi.walletsdk.room.LrcDataBase;

/**
 * The dapp favourites of the current wallet on the current network, kept in the DappFav table.
 * Reads are observables the callers run on io and observe on the main thread; adds and removals
 * run on a background thread (Room refuses the main thread).
 */
public class DappFavorites {
    public static final ExecutorService writer = Executors.newSingleThreadExecutor();

    public static String wallet(Context context) {
        return CurrentWalletState.getCurrentWalletAddress(context);
    }

    public static String network(Context context) {
        return AccountUtils.getNetworkTypeName(context).toUpperCase(Locale.ENGLISH);
    }

    /** The favourites of the given browser type, oldest first. */
    public static BaseObservable<List<DappFav>> getFavorites(Context context, int type) {
        Context app = context.getApplicationContext();
        return BaseObservable.create(subscriber -> {
            List<DappFav> favorites = LrcDataBase.getInstance(app).dappFavDao().getFavorites(network(app), wallet(app), type);
            subscriber.onNext(favorites);
            subscriber.onCompleted();
        });
    }

    /** Whether the url is a favourite of this wallet, network, browser type and dapp type. */
    public static BaseObservable<Boolean> isFavorite(Context context, int type, String url, int dappType) {
        Context app = context.getApplicationContext();
        return BaseObservable.create(subscriber -> {
            int count = LrcDataBase.getInstance(app).dappFavDao().countFavorites(network(app), wallet(app), url, type, dappType);
            subscriber.onNext(count > 0);
            subscriber.onCompleted();
        });
    }

    /** Adds the favourite (an equal one is replaced). */
    public static void add(Context context, DappFav fav) {
        Context app = context.getApplicationContext();
        writer.execute(() -> LrcDataBase.getInstance(app).dappFavDao().insert(fav));
    }

    /** Removes the favourite. */
    public static void remove(Context context, DappFav fav) {
        Context app = context.getApplicationContext();
        writer.execute(() -> LrcDataBase.getInstance(app).dappFavDao().delete(fav));
    }
}
