/*
 * Process-wide cache of supported tokens, kept as an ordered list plus two indexes, one by address
 * and one by numeric id. Two sources fill it wholesale. One is a REST fetch started by
 * fetchSupportTokens, whose outcome arrives in onSupportTokensResponse or onSupportTokensError.
 * The other is websocket pushes handled by onTokensWebsocket. Each successful fill clears all
 * three collections, refills them from the new list, records the time and posts a SUPPORT_TOKENS
 * event on the default EventBus. The favorite and vault lookups resolve stored addresses or ids
 * against the indexes, and getSecondsUntilRefresh paces new fetches on a 70-second interval.
 */
package com.walletconnect;

import android.content.Context;
import android.util.ArrayMap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.websocket.request.dex.CmcTokensTopic;
import quanolio.defi.walletsdk.websocket.response.ServerResponse2;

import org.greenrobot.eventbus.EventBus;

public class SupportTokenCache {

    /**
     * Created lazily by getInstance with double-checked locking; the first caller's context is
     * kept and later contexts are ignored.
     */
    public static volatile SupportTokenCache instance;
    public List<SupportTokensResponse.SupportToken> tokens;
    /**
     * Keyed by tokenAddress, or by the decimal string of tokenId when the address is empty. A
     * repeated key keeps the token that comes last in the list.
     */
    public Map<String, SupportTokensResponse.SupportToken> tokensByAddress;
    public SparseArray<SupportTokensResponse.SupportToken> tokensById;
    public Context context;
    public boolean refreshing;
    public final int refreshIntervalSeconds = 70;
    /**
     * Wall-clock millis of the last successful fill from either source. It stays zero until then,
     * which makes getSecondsUntilRefresh return 0.
     */
    public long lastCheckForTokenListUpdateTime;
    /**
     * Timestamp of the first token of the last accepted list; a websocket push must be newer than
     * this to be applied.
     */
    public long tokenListUpdateTime;
    public static SupportTokenCache getInstance(Context context) {
        if (instance == null) {
            synchronized (SupportTokenCache.class) {
                if (instance == null) {
                    instance = new SupportTokenCache(context);
                }
            }
        }

        return instance;
    }

    public void onTokensWebsocket(ServerResponse2<CmcTokensTopic, List<SupportTokensResponse.SupportToken>> response) {
        Logger.e("testtokenws-convertWebsocket");
        if(response == null){
            return;
        }
        // Drops pushes for a currency other than the one currently chosen, comparing without case.
        if(!response.topic.currency.equalsIgnoreCase(CurrencyFormatter.getCurrency(context).getText())){
            return;
        }
        // A null or empty push is ignored rather than wiping the cache. A push is applied only if
        // its first token's timestamp is newer: with 1000 stored, a push of 1000 is skipped and a
        // push of 1001 is applied.
        if(response.data != null && response.data.size() != 0 && response.data.get(0).timestamp > tokenListUpdateTime){
            Logger.e("testtokenws-convertWebsocketData");
            lastCheckForTokenListUpdateTime = System.currentTimeMillis();
            // All three collections are cleared before refilling, so tokens missing from the new
            // list vanish from every lookup.
            tokens.clear();
            tokensByAddress.clear();
            tokensById.clear();

            tokens.addAll(response.data);
            if(tokens.size() > 0)
                tokenListUpdateTime = tokens.get(0).timestamp;

            for (SupportTokensResponse.SupportToken token : tokens) {
                if (StringUtils2.isEmpty(token.tokenAddress)) {
                    // A token with an empty address can still be found by address lookups under
                    // its id string; for example, id 42 is stored under "42".
                    tokensByAddress.put(String.valueOf(token.tokenId), token);
                } else {
                    tokensByAddress.put(token.tokenAddress, token);
                }
                tokensById.put(token.tokenId, token);
            }
            EventBus.getDefault().post(new EventBusBase(EventBusType.SUPPORT_TOKENS));
        }
    }
    public List<SupportTokensResponse.SupportToken> getFavoriteTokens() {
        List<SupportTokensResponse.SupportToken> list = new ArrayList<>();
        List<String> addresses = FavoriteManager.getInstance(context).getFavoriteAddresses();
        // Results keep the order of the stored favorites. Addresses not in the cache are skipped,
        // and each lookup is an exact, case-sensitive key match.
        for (String address: addresses) {
            SupportTokensResponse.SupportToken token = getTokenByAddress(address);
            if (token != null) {
                list.add(token);
            }
        }
        return list;
    }

    public List<SupportTokensResponse.SupportToken> getFavoriteTokensById() {
        List<SupportTokensResponse.SupportToken> list = new ArrayList<>();
        List<Integer> ids = FavoriteManager.getInstance(context).getFavoriteIds();
        for (Integer id: ids) {
            SupportTokensResponse.SupportToken token = getTokenById(id);
            if (token != null) {
                list.add(token);
            }
        }
        return list;
    }

    public SupportTokensResponse.SupportToken getTokenByAddress(String address) {
        return tokensByAddress.get(address);
    }

    public SupportTokensResponse.SupportToken getTokenById(int id) {
        return tokensById.get(id);
    }

    public List<SupportTokensResponse.SupportToken> getTokens() {
        // Returns the live list, which each fill clears and refills in place.
        return tokens;
    }

    public List<SupportTokensResponse.SupportToken> getTokensForIds() {
        List<SupportTokensResponse.SupportToken> list = new ArrayList<>();
        List<Integer> ids =  VaultManager.getInstance(context).getCmcTokenIds();
        for (Integer id: ids) {
            SupportTokensResponse.SupportToken token = getTokenById(id);
            if (token != null) {
                list.add(token);
            }
        }
        return list;
    }

    public void initDefaultFavorites() {
        List<String> favorites = FavoriteManager.getInstance(context).getFavoriteAddresses();
        // Seeds favorites once, only when the list is empty and the stored flag is still 0.
        // Setting the flag to 1 afterwards keeps the defaults from coming back after the user
        // clears all favorites.
        if ((favorites==null || favorites.size()==0)
                && ((Integer) JsonStorage.get(context, "DEX_MARKET_INIT_FAV", 0)) == 0) {
            FavoriteManager.getInstance(context).addFavorite("0x0000000000000000000000000000000000000000");
            FavoriteManager.getInstance(context).addFavorite("0x2260fac5e5542a773aa44fbcfedf7c193bc2c599");
            FavoriteManager.getInstance(context).addFavorite("0xbbbbca6a901c926f240b89eacb641d8aec7aeafd");
            FavoriteManager.getInstance(context).addFavorite("0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48");

            JsonStorage.put(context, "DEX_MARKET_INIT_FAV", 1);
        }
    }

    public SupportTokenCache(Context context) {
        this.context = context;
        tokens = new ArrayList<>();
        tokensByAddress = new ArrayMap<>();
        tokensById = new SparseArray<>();
    }

    public final void onSupportTokensResponse(CompletionCallback callback, BaseResponseV3 baseResponseV3) {
        // Cleared before the checks, so a new fetch can start whatever this response holds.
        refreshing = false;
        // A response is used only if its result info is successful and its data list is non-null.
        // Anything else leaves the cache as it was and reports onError with no throwable.
        if (baseResponseV3!= null && baseResponseV3.getResultInfo() !=  null && baseResponseV3.getResultInfo().isSuccessful()
                && baseResponseV3.getData() != null && ((SupportTokensResponse)baseResponseV3.getData()).data != null) {
            lastCheckForTokenListUpdateTime = System.currentTimeMillis();
            tokens.clear();
            tokensByAddress.clear();
            tokensById.clear();

            // Unlike the websocket path, a REST result replaces the cache without comparing
            // timestamps.
            tokens.addAll(((SupportTokensResponse)baseResponseV3.getData()).data);
            if(tokens.size() > 0)
                tokenListUpdateTime = tokens.get(0).timestamp;

            for (SupportTokensResponse.SupportToken token : tokens) {
                if (StringUtils2.isEmpty(token.tokenAddress)) {
                    tokensByAddress.put(String.valueOf(token.tokenId), token);
                } else {
                    tokensByAddress.put(token.tokenAddress, token);
                }
                tokensById.put(token.tokenId, token);
            }

            if (callback != null) {
                callback.onSuccess();
            }
            EventBus.getDefault().post(new EventBusBase(EventBusType.SUPPORT_TOKENS));
        } else {
            if (callback != null) {
                callback.onError(null);
            }
        }
    }

    public final void onSupportTokensError(CompletionCallback callback, Throwable error) {
        refreshing = false;
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * While refreshing is set it reports onError(null) at once, so a waiting caller is not left
     * pending. Otherwise it requests the list for the current currency, and both result handlers
     * clear the flag.
     */
    public void fetchSupportTokens(CompletionCallback callback) {
    	if (refreshing) {
    		if (callback != null) {
    			callback.onError(null);
    		}
    		return;
    	}
    	refreshing = true;

        ApiClient.getInstance(context).getService()
                .getSupportTokens(CurrencyFormatter.getCurrency(context).getText())
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> {
                            onSupportTokensResponse(callback, response);
                        }, error -> {
                            onSupportTokensError(callback, error);
                        }
                );
    }

    public void onAttach(Context context) {
    }

    /**
     * Get secondsUntilRefresh
     * @return seconds left until the token list should be refreshed, 0 if a refresh is due
     */
    public int getSecondsUntilRefresh() {
        long currentTime = System.currentTimeMillis();
        // Integer division drops the partial second: 69,999 ms gives 69 seconds and a return of 1,
        // while 70,000 ms returns 0.
        long deltaTime = currentTime - lastCheckForTokenListUpdateTime;
        long seconds = deltaTime / 1000;
        Logger.e("MarketControlFragment-shouleRefresh===" + seconds);
        if (seconds >= this.refreshIntervalSeconds) {
            return 0;
        } else {
            return (int) (this.refreshIntervalSeconds - seconds);
        }
    }
}
