/*
 * Keeps an in-memory cache of an account's NFTs in two forms: balance NFTs grouped into
 * collections, indexed by nftData and by an "id,contractAddress" key, and L1 wallet NFTs in a flat
 * list. loadCache runs first. On the first run it wipes the stored balance NFTs and collections
 * once; on later runs it restores the lists from the Room database. In both cases it then starts
 * both network refreshes. loadNftBalance pages collections and then balances from the last stored
 * timestamps, applies changes to working copies, writes them in one database transaction and only
 * then swaps them into memory. Wallet NFTs are paged using each page's last id as the next offset.
 * Outcomes are announced through EventBus rather than returned.
 */
package com.walletconnect;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.RoomDefaultData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusIntType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.nft.NftCollection;
import quanolio.defi.walletsdk.model.nft.NftCollectionResponse;
import quanolio.defi.walletsdk.model.response.BalanceWalletNftResponse;
import quanolio.defi.walletsdk.model.response.BanlanceNftResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.room.LrcDataBase;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Held as a singleton through getInstance, and reset replaces it. Background callbacks run on
 * SchedulerProvider's scheduler, while loadNftBalance's worker reads the current lists on the IO
 * thread and assigns the replacements at its end.
 */
public class NftCache {

    public Context context;
    /**
     * Page length for both the collection/balance sync and the wallet NFT paging; a page shorter
     * than this ends the loop.
     */
    public int pageSize = 50;
    /**
     * Set by the first completed or failed balance load; onBalanceLoaded uses it to report that
     * first result as a change.
     */
    public boolean loaded;
    /**
     * Becomes true once loadCache's one-time clear or database restore has finished, after which
     * loadCache skips the database and only refreshes from the network.
     */
    public boolean cacheCleared = false;
    /**
     * Guards loadNftBalance against overlapping runs; refreshNftBalance returns early while it is
     * set.
     */
    public boolean loading = false;
    public List<BalanceNft> balanceNfts;
    public List<BalanceWalletNft> walletNfts;
    public List<NftCollection> collections;
    /**
     * Keyed by getNftKey, i.e. the nftData string.
     */
    public Map<String, BalanceNft> balanceNftMap;
    /**
     * Keyed by buildCollectionKey. Starts as an ArrayMap but is replaced by a HashMap after each
     * successful sync.
     */
    public Map<String, NftCollection> collectionMap;
    /**
     * Written only by refreshNftBalance; drives both its 1-second throttle and refreshIfStale's
     * 60-second check.
     */
    public long lastRefreshTime = 0;
    /**
     * Despite its name, this throttles refreshWalletNfts, the network fetch of wallet NFTs.
     */
    public long lastDbLoadTime = 0;
    /**
     * Throttles saveWalletNftsToDb to one write per 60 seconds.
     */
    public long lastWalletSaveTime = 0;
    public Subscription2 balanceLoadSubscription;
    public Subscription2 walletNftSubscription;

    /**
     * Lists start empty, so lookups before any load return null rather than failing.
     */
    public NftCache(Context context) {
        this.context = context;
        balanceNfts = new ArrayList<>();
        walletNfts = new ArrayList<>();
        collections = new ArrayList<>();
        balanceNftMap = new HashMap<>();
        collectionMap = new ArrayMap<>();
    }

    /**
     * Converts a "0x"/"0X"-prefixed hex token id to decimal, e.g. "0x1f" gives "31". Input without
     * the prefix, empty input, and input that fails to parse are all returned unchanged.
     */
    public static String toDecimalString(String nftTokenIdHex) {
        try {
            if (StringUtils2.isNotEmpty(nftTokenIdHex)) {
                if (nftTokenIdHex.toUpperCase().startsWith("0X")) {
                    return (new BigInteger(nftTokenIdHex.substring(2), 16)).toString();
                } else {
                    return nftTokenIdHex;
                }
            }
        } catch (Exception e) {
        }
        return nftTokenIdHex;
    }

    /**
     * Inverse of toDecimalString without the prefix: "255" gives "ff" in lowercase. Empty or
     * non-numeric input is returned unchanged.
     */
    public static String toHexString(String decimalString) {
        try {
            if (StringUtils2.isNotEmpty(decimalString)) {
                BigInteger bInt = new BigInteger(decimalString);
                String hexString = bInt.toString(16);
                return hexString;
            }
        } catch (Exception e) {
        }
        return decimalString;
    }

    public static NftCache instance;

    /**
     * Double-checked creation locked on BalanceDataManager's class object. The context from the
     * first call is kept; later calls' contexts are ignored until reset.
     */
    public static NftCache getInstance(Context context) {
        if (instance == null) {
            synchronized (BalanceDataManager.class) {
                if (instance == null) {
                    instance = new NftCache(context);
                }
            }
        }
        return instance;
    }


    /**
     * Picks an image URL by the position of the keys in the serialized imageSize object: size 240
     * takes the first key, 332 the second and 999 the third. Any other size, or a position that
     * does not exist, falls through to the last key. For example, with two keys and size 999 the
     * second key's value is used.
     */
    public static String getImageUrl(NftMetaData metaData, int size) {
        if (metaData == null || StringUtils2.isEmpty(metaData.imageSize)) {
            return "";
        }
        try {
            // imageSize is serialized with Gson and re-parsed as a JSON object, so that its keys
            // can be walked in their serialized order.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(metaData.imageSize));
            Iterator<String> keys = jsonObject.keys();
            int i = 0;
            String value99 = "";
            String lastKey = "";
            while (keys.hasNext()) {
                String key = keys.next();
                if (i == 0 && size == 240) {
                    value99 = jsonObject.getString(key);
                } else if (i == 1 && size == 332) {
                    value99 = jsonObject.getString(key);
                } else if (i == 2 && size == 999) {
                    value99 = jsonObject.getString(key);
                }
                lastKey = key;
                i++;
            }
            // fall back to the last listed size
            if (StringUtils2.isEmpty(value99)) {
                // If the object had no keys, lastKey is still "" and getString throws
                // JSONException, which ends in the "" return below.
                value99 = jsonObject.getString(lastKey);
            }
            return value99 + "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the live list. After a successful loadNftBalance this field points at a new list, so
     * a reference taken earlier no longer tracks the cache.
     */
    public List<BalanceNft> getBalanceNftList() {
        return balanceNfts;
    }

    /**
     * Linear scan with a case-insensitive match on nftData, returning the first hit. null for an
     * empty cache or no match.
     */
    public BalanceNft findBalanceNft(String nftData) {
        if (balanceNfts == null || balanceNfts.size() == 0) {
            return null;
        }
        for (int i = 0; i < balanceNfts.size(); i++) {
            if (balanceNfts.get(i).getNftData().equalsIgnoreCase(nftData)) {
                return balanceNfts.get(i);
            }
        }
        return null;
    }

    public BalanceNft getBalanceNftByKey(String key) {
        return balanceNftMap.get(key);
    }

    public List<NftCollection> getCollectionList() {
        return collections;
    }

    public NftCollection getCollectionByKey(String key) {
        return collectionMap.get(key);
    }

    /**
     * L1 lookups go to the wallet NFT list by token address and id. Every other layer value goes
     * to the balance NFT list by nftData.
     */
    public NftMetaData getNftMetadata(String nftTokenId, String token, String nftData, String layer) {
        if (TransferData.Layer_L1.equalsIgnoreCase(layer)) {
            return getWalletNftMetadata(nftTokenId, token);
        } else {
            return getBalanceNftMetadata(nftData);
        }
    }

    public NftMetaData getWalletNftMetadata(String nftTokenId, String token) {
        BalanceWalletNft walletNft = findWalletNft(nftTokenId, token);
        if (walletNft != null) {
            return walletNft.metadata;
        }
        return null;
    }

    public NftMetaData getBalanceNftMetadata(String nftData) {
        BalanceNft nft = findBalanceNft(nftData);
        if (nft != null) {
            return nft.metadata;
        }
        return null;
    }

    public List<BalanceWalletNft> getWalletNftList() {
        return walletNfts;
    }

    /**
     * Both token address and token id must match, ignoring case; the first such entry wins.
     */
    public BalanceWalletNft findWalletNft(String nftTokenId, String token) {
        if (walletNfts == null || walletNfts.size() == 0) {
            return null;
        }
        for (int i = 0; i < walletNfts.size(); i++) {
            if (walletNfts.get(i).getTokenAddress().equalsIgnoreCase(token)
                    && walletNfts.get(i).getTokenId().equalsIgnoreCase(nftTokenId)) {
                return walletNfts.get(i);
            }
        }
        return null;
    }


    /**
     * Rebuilds the cache from database rows, reusing the existing list and map objects through
     * clear and addAll, so references held by callers see the new contents.
     */
    public void updateCache(List<BalanceNft> balances, List<NftCollection> colls) {
        balanceNfts.clear();
        balanceNftMap.clear();
        collections.clear();
        collectionMap.clear();
        balanceNfts.addAll(balances);
        collections.addAll(colls);
        // Collections must be indexed before the NFT loop, because each NFT finds its parent
        // through collectionMap.
        for (NftCollection collection : collections) {
            collectionMap.put(getCollectionKey(collection), collection);
        }
        for (BalanceNft nft : balanceNfts) {
            balanceNftMap.put(getNftKey(nft), nft);
            // An NFT with no collection contract address is indexed in balanceNftMap but is not
            // attached to any collection.
            if (StringUtils2.isNotEmpty(nft.collectionContractAddress)) {
                // The key joins id and address with a comma; for example, id 7 and address "0xabc"
                // give "7,0xabc".
                String strCollectionKey = buildCollectionKey(nft.collectionId, nft.collectionContractAddress);
                NftCollection collection = collectionMap.get(strCollectionKey);
                if (collection != null) {
                    nft.collectionInfo = collection;
                    if (collection.nfts == null) {
                        collection.nfts = new ArrayList<>();
                    }
                    // Links both ways: the NFT gets collectionInfo and the collection's nfts list
                    // gets the NFT, which is how the UI groups NFTs by collection.
                    collection.nfts.add(nft);
                } else {
                    Logger.e("testNftCache===数据库中没这个collection，有问题！");
                }
            }
        }
    }

    /**
     * Three paths. If the startup work is already done, it only refreshes. If the persisted
     * CLEAR_NFT_CACHE flag is still 0, it deletes the stored balance NFTs and collections once.
     * Otherwise it restores the cache from Room before refreshing.
     */
    public void loadCache() {
        if (!cacheCleared) {
            int clear = (int) SharedPrefsManager.getValue(context, "CLEAR_NFT_CACHE", 0);
            if (clear == 0) {
                ApiCall.create(new ApiCall.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber2<? super Void> subscriber) {
                        // Runs on the IO scheduler. Only the balance NFT and collection tables are
                        // cleared here; the stored wallet NFTs are left alone.
                        LrcDataBase.getInstance(getContext()).tokenDao().deleteAll();
                        LrcDataBase.getInstance(getContext()).keyValueCacheDao().deleteAll();
                        subscriber.onNext(null);
                    }
                }).subscribeOn(IoScheduler.io())
                        .observeOn(SchedulerProvider.getScheduler())
                        .subscribe(result -> onCacheCleared(result), error -> onCacheClearError(error));
            } else {
                Logger.e("testNftCache===getDb");
                ApiCall.create(new ApiCall.OnSubscribe<RoomDefaultData>() {
                    @Override
                    public void call(Subscriber2<? super RoomDefaultData> subscriber) {
                        String networkName = WalletManager.getNetworkTypeName(getContext()).toString();
                        String walletAddress = WalletManager.getContractWalletAddress(getContext());
                        Account account = AccountUtils.getAccount(getContext());
                        RoomDefaultData roomDefaultData = new RoomDefaultData();
                        // Balance NFTs and collections are stored per account id and network, so
                        // without an account they restore as empty lists. Wallet NFTs are stored
                        // per contract wallet address instead.
                        if (account != null && account.accountId != null) {
                            roomDefaultData.balanceNfts = LrcDataBase.getInstance(getContext()).tokenDao().query(account.accountId, networkName);
                            roomDefaultData.nftCollections = LrcDataBase.getInstance(getContext()).keyValueCacheDao().query(account.accountId, networkName);
                        } else {
                            roomDefaultData.balanceNfts = Collections.emptyList();
                            roomDefaultData.nftCollections = Collections.emptyList();
                        }
                        roomDefaultData.balanceWalletNfts = LrcDataBase.getInstance(getContext()).balanceWalletDao().query(walletAddress, networkName);
                        subscriber.onNext(roomDefaultData);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(IoScheduler.io())
                        .observeOn(SchedulerProvider.getScheduler())
                        .subscribe(data -> onDbDataLoaded(data), error -> onDbLoadError(error));
            }
        } else {
            refreshWalletNfts(null);
            refreshNftBalance(null);
        }
    }

    /**
     * Success and failure of the clear are handled alike: the flag is persisted as 1 so the wipe
     * never repeats, and both refreshes start.
     */
    public void onCacheCleared(Void result) {
        cacheCleared = true;
        SharedPrefsManager.putValue(getContext(), "CLEAR_NFT_CACHE", 1);
        refreshWalletNfts(null);
        refreshNftBalance(null);
    }

    public void onCacheClearError(Throwable error) {
        cacheCleared = true;
        SharedPrefsManager.putValue(getContext(), "CLEAR_NFT_CACHE", 1);
        refreshWalletNfts(null);
        refreshNftBalance(null);
    }


    /**
     * Restores in-memory state from the database first, so the UI has data to show before the
     * network refreshes that follow complete.
     */
    public void onDbDataLoaded(RoomDefaultData data) {
        updateCache(data.balanceNfts, data.nftCollections);
        saveWalletNfts(data.balanceWalletNfts);
        cacheCleared = true;
        refreshWalletNfts(null);
        refreshNftBalance(null);
    }


    /**
     * A failed database read still marks startup as done and falls back to a full network refresh.
     */
    public void onDbLoadError(Throwable error) {
        cacheCleared = true;
        refreshWalletNfts(null);
        refreshNftBalance(null);
    }

    /**
     * Skips work within 60 seconds of the last started balance refresh; otherwise it goes through
     * loadCache, which refreshes both lists.
     */
    public void refreshIfStale() {
        if (System.currentTimeMillis() - lastRefreshTime < 60_000) {
            return;
        }
        loadCache();
    }

    /**
     * The callback is invoked only when the refresh is skipped: while loading, with no account id,
     * or within 1 second of the last start. A load that actually starts reports through EventBus
     * instead.
     */
    public void refreshNftBalance(CompletionCallback callback) {
        Logger.e("testNftCache===refreshNftBalance");
        if (loading) {
            if (callback != null) {
                callback.onCompleted();
            }
            return;
        }
        Account account = AccountUtils.getAccount(context);
        if (account == null || account.getAccountId() == null) {
            if (callback != null) {
                callback.onCompleted();
            }
            return;
        }
        if (System.currentTimeMillis() - lastRefreshTime < 1000) {
            if (callback != null) {
                callback.onCompleted();
            }
            return;
        }
        // The timestamp is taken before the load starts, so a failed load still blocks retries for
        // a second.
        lastRefreshTime = System.currentTimeMillis();
        loadNftBalance(account);
    }


    /**
     * The worker body runs on the IO scheduler using blocking API calls. It emits exactly one
     * result code from 0 to 2, consumed by onBalanceLoaded.
     */
    public void loadNftBalance(final Account account) {
        Logger.e("testNftCache===loadNftBalance");
        loading = true;
        balanceLoadSubscription = ApiCall.create(new ApiCall.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber2<? super Integer> subscriber) {
                //查询collection
                List<NftCollection> currentCollectionList = getCollections();
                long startUpdatedAt = 0;
                if (currentCollectionList != null && getCollections().size() != 0) {
                    // Collections are sorted newest first at commit time, so the first cached
                    // collection's updatedAt is the starting point for the incremental collection
                    // query. An empty cache queries from 0.
                    startUpdatedAt = getCollections().get(0).times.updatedAt;
                }
                long startNftBalanceTime = (long) SharedPrefsManager.getValue(getContext(), "quanolio:NFT_CACHED_TIME", 0L);
                if (getBalanceNfts() == null || getBalanceNfts().size() == 0) {
                    // With no cached balances, the stored time is ignored so that the whole
                    // balance set is fetched; the last request argument flags this full fetch.
                    startNftBalanceTime = 0;
                }
                String network = WalletManager.getNetworkTypeName(getContext()).toString();

                List<NftCollection> allCollectionSaveList = new ArrayList<>();
                List<NftCollection> newCollections = new ArrayList<>();
                List<NftCollection> delCollections = new ArrayList<>();
                // Working copies of the collection list and map. The live fields stay untouched
                // until the database commit succeeds.
                Map<String, NftCollection> _collectionMap = new HashMap<>();
                allCollectionSaveList.addAll(getCollections());
                _collectionMap.putAll(getCollectionMap());
                // Cached collections get their own NFT list copies, which replace the live lists
                // only after the commit.
                Map<NftCollection, List<BalanceNft>> nftCopies = new IdentityHashMap<>();
                for (NftCollection collection : getCollections()) {
                    nftCopies.put(collection, collection.nfts == null ? null : new ArrayList<>(collection.nfts));
                }

                boolean isCollectionSyncSuccess = true;
                int pageIndex = 0;
                boolean moveNextCollection = false;
                // Pages through collections. pageIndex grows by each page's count, so with
                // pageSize 50 and pages of 50, 50 and 12 the requests start at 0, 50 and 100.
                while (!moveNextCollection) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    BaseResponseV3<NftCollectionResponse> BaseResponseV3 = new DexApiClient().getNftCollections(StringUtils2.isNotEmpty(account.apiKey) ? account.apiKey : AppConfigManager.getInstance(getContext()).getPublicApiKey(getContext()), account.accountId, getPageSize(), pageIndex, startUpdatedAt).toBlocking().first();
                    if (BaseResponseV3 == null || !BaseResponseV3.getResultInfo().isSuccessful() || BaseResponseV3.getData() == null || BaseResponseV3.getData().collections == null) {
                        // A failed or empty response emits 0, clears loading and sets
                        // isCollectionSyncSuccess to false, which skips the asset loop and the
                        // commit.
                        subscriber.onNext(0);
                        subscriber.onCompleted();
                        setLoading(false);
                        isCollectionSyncSuccess = false;
                        moveNextCollection = true;
                    } else {
                        if (BaseResponseV3.getData().collections.size() < getPageSize()) {
                            moveNextCollection = true;
                        } else {
                            pageIndex += BaseResponseV3.getData().collections.size();
                        }
                        for (NftCollectionResponse.CollectionsData temp : BaseResponseV3.getData().collections) {
                            temp.collection.accountId = account.accountId;
                            temp.collection.network = network;
                            String collectionKey = getCollectionKey(temp.collection);
                            NftCollection oldCollection = _collectionMap.get(collectionKey);
                            if (oldCollection != null) {
                                // An updated collection replaces its cached object but inherits
                                // the cached object's working NFT list. The old object is dropped
                                // from the save list so only the new one is kept.
                                temp.collection.nfts = workingNfts(nftCopies, oldCollection);
                                allCollectionSaveList.remove(oldCollection);
                            } else {
                                temp.collection.nfts = new ArrayList<>();
                            }
                            // Every returned collection, new or updated, is queued for insertion,
                            // which relies on insertAll writing over existing rows.
                            newCollections.add(temp.collection);
                            allCollectionSaveList.add(temp.collection);
                            _collectionMap.put(collectionKey, temp.collection);
                        }
                    }
                }

                //查询asset
                Map<String, BalanceNft> allBalanceSaveMap = new HashMap<>();
                List<BalanceNft> allBalanceNfts = new ArrayList<>();
                List<BalanceNft> newbalanceNfts = new ArrayList<>();
                List<BalanceNft> delBalanceNfts = new ArrayList<>();
                allBalanceNfts.addAll(getBalanceNfts());
                allBalanceSaveMap.putAll(getBalanceNftMap());

                boolean isAssetsyncSuccess = true;
                long timeUpdatedAt = startNftBalanceTime;
                int offset = 0;
                boolean moveNextAsset = false;
                // Pages through balance NFTs with an offset in the same way. Each request passes
                // the starting time rather than the running maximum.
                while (!moveNextAsset && isCollectionSyncSuccess) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    BaseResponseV3<BanlanceNftResponse> BaseResponseV3 = new DexApiClient().getBanlanceNfts(StringUtils2.isNotEmpty(account.apiKey) ? account.apiKey : AppConfigManager.getInstance(getContext()).getPublicApiKey(getContext()),
                            account.getAccountId(), String.valueOf(offset), String.valueOf(getPageSize()), "true", startNftBalanceTime, startNftBalanceTime == 0).toBlocking().first();
                    if (BaseResponseV3 == null || !BaseResponseV3.getResultInfo().isSuccessful() || BaseResponseV3.getData() == null || BaseResponseV3.getData().nftList == null) {
                        isAssetsyncSuccess = false;
                        moveNextAsset = true;
                    } else {
                        if (BaseResponseV3.getData().nftList.size() < getPageSize()) {
                            moveNextAsset = true;
                        } else {
                            offset += BaseResponseV3.getData().nftList.size();
                        }
                        for (BalanceNft nftBalance : BaseResponseV3.getData().nftList) {
                            // Tracks the newest updatedAt seen, starting from the stored time. The
                            // commit saves it as the next run's starting time.
                            if (nftBalance.updatedAt > timeUpdatedAt) {
                                timeUpdatedAt = nftBalance.updatedAt;
                            }
                            nftBalance.accountId = account.accountId;
                            nftBalance.network = network;
                            if (nftBalance.collectionInfo == null) {
                                // An NFT without collection info is given one from
                                // NftCollection.emptyCollection, so every NFT resolves to a
                                // collection key.
                                nftBalance.collectionInfo = NftCollection.emptyCollection(nftBalance);
                            }
                            nftBalance.collectionId = nftBalance.collectionInfo.id;
                            nftBalance.collectionContractAddress = nftBalance.collectionInfo.contractAddress;
                            String strCollectionKey = buildCollectionKey(nftBalance.collectionId, nftBalance.collectionContractAddress);
                            NftCollection addToCollection = _collectionMap.get(strCollectionKey);

                            // A positive total means the NFT is held and is added or updated. Any
                            // other total means it left the account and is deleted if cached.
                            if (StringUtils2.isPositive(nftBalance.total)) {
                                String nftKey = getNftKey(nftBalance);
                                BalanceNft oldBalanceNft = allBalanceSaveMap.get(nftKey);
                                if (oldBalanceNft != null) {
                                    // The updated NFT replaces the cached object, so the old one
                                    // is removed from the working list before the new one is
                                    // appended below.
                                    allBalanceNfts.remove(oldBalanceNft);
                                    String oldCollectionKey = getCollectionKey(oldBalanceNft.collectionInfo);
                                    if (strCollectionKey.equalsIgnoreCase(oldCollectionKey)) {
                                        NftCollection oldCollection = addToCollection;
                                        List<BalanceNft> oldNfts = workingNfts(nftCopies, oldCollection);
                                        for (BalanceNft nft : oldNfts) {
                                            if (getNftKey(nft).equalsIgnoreCase(nftKey)) {
                                                // Removing and then breaking at once ends the
                                                // iteration, so the for-each loop never advances
                                                // over the modified list.
                                                oldNfts.remove(nft);
                                                break;
                                            }
                                        }
                                        oldNfts.add(nftBalance);
                                    } else {
                                        NftCollection oldCollection = _collectionMap.get(oldCollectionKey);
                                        List<BalanceNft> oldNfts = oldCollection == null ? null : workingNfts(nftCopies, oldCollection);
                                        if (oldNfts != null && oldNfts.size() > 0) {
                                            for (BalanceNft nft : oldNfts) {
                                                if (getNftKey(nft).equalsIgnoreCase(nftKey)) {
                                                    oldNfts.remove(nft);
                                                    break;
                                                }
                                            }
                                        }
                                        if (addToCollection == null) {
                                            addToCollection = nftBalance.collectionInfo;
                                            addToCollection.accountId = account.accountId;
                                            addToCollection.network = network;
                                            addToCollection.nfts = new ArrayList<>();
                                            newCollections.add(addToCollection);
                                            allCollectionSaveList.add(addToCollection);
                                        }
                                        workingNfts(nftCopies, addToCollection).add(nftBalance);
                                        _collectionMap.put(strCollectionKey, addToCollection);
                                    }
                                } else {
                                    // A first-seen NFT joins its collection. When the collection
                                    // is unknown, it is built from the NFT's collectionInfo,
                                    // stamped with account and network, and queued for insertion.
                                    if (addToCollection == null) {
                                        addToCollection = nftBalance.collectionInfo;
                                        addToCollection.accountId = account.accountId;
                                        addToCollection.network = network;
                                        addToCollection.nfts = new ArrayList<>();
                                        newCollections.add(addToCollection);
                                        allCollectionSaveList.add(addToCollection);
                                    }
                                    workingNfts(nftCopies, addToCollection).add(nftBalance);
                                    _collectionMap.put(strCollectionKey, addToCollection);
                                }
                                // Every held NFT from the response is queued for insertion,
                                // whether it is new or changed.
                                newbalanceNfts.add(nftBalance);
                                allBalanceNfts.add(nftBalance);
                                allBalanceSaveMap.put(nftKey, nftBalance);
                            } else {
                                String nftKey = getNftKey(nftBalance);
                                BalanceNft oldBalanceNft = allBalanceSaveMap.get(nftKey);
                                // A zero balance for an NFT that was never cached needs no action
                                // and is ignored.
                                if (oldBalanceNft != null) {
                                    allBalanceNfts.remove(oldBalanceNft);
                                    allBalanceSaveMap.remove(nftKey);
                                    // The response object is queued for deletion rather than the
                                    // cached one; they share the nftData key.
                                    delBalanceNfts.add(nftBalance);
                                    NftCollection oldCollection = addToCollection;
                                    List<BalanceNft> oldNfts = oldCollection == null ? null : workingNfts(nftCopies, oldCollection);
                                    if (oldNfts != null && oldNfts.size() > 0) {
                                        for (BalanceNft nft : oldNfts) {
                                            if (getNftKey(nft).equalsIgnoreCase(nftKey)) {
                                                oldNfts.remove(nft);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Nothing is written unless both phases finished. A failure in either phase leaves
                // memory and database as they were.
                if (isAssetsyncSuccess && isCollectionSyncSuccess) {
                    // Collections left with no NFTs are pruned from the database and from the
                    // maps. For example, a collection whose only NFT came back with total 0 is
                    // deleted here.
                    for (Iterator<NftCollection> it = allCollectionSaveList.iterator(); it.hasNext(); ) {
                        NftCollection value = it.next();
                        List<BalanceNft> nftSaveList = workingNfts(nftCopies, value);
                        if (nftSaveList == null || nftSaveList.size() == 0) {
                            delCollections.add(value);
                            it.remove();
                            _collectionMap.remove(getCollectionKey(value));
                        }
                    }

                    // Last cancellation check before any database write, so a cancelled run leaves
                    // no partial changes.
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    LrcDataBase lrcDataBase = LrcDataBase.getInstance(getContext());
                    lrcDataBase.beginTransaction();
                    try {
                        lrcDataBase.keyValueCacheDao().insertAll(newCollections);
                        lrcDataBase.keyValueCacheDao().delete(delCollections);
                        lrcDataBase.tokenDao().insertAll(newbalanceNfts);
                        lrcDataBase.tokenDao().delete(delBalanceNfts);

                        lrcDataBase.setTransactionSuccessful();
                        // The stored starting time advances only inside the transaction, after all
                        // writes have succeeded.
                        SharedPrefsManager.putValue(getContext(), "quanolio:NFT_CACHED_TIME", timeUpdatedAt);
                        // Newest-first order is required by the next run, which reads
                        // startUpdatedAt from the first collection.
                        Collections.sort(allCollectionSaveList, (o1, o2) -> {
                            return Long.compare(o2.times.updatedAt, o1.times.updatedAt);
                        });
                        Collections.sort(allBalanceNfts, (o1, o2) -> {
                            return Long.compare(o2.updatedAt, o1.updatedAt);
                        });
                        //到这里说明数据库保存成功，改内存对象
                        for (Map.Entry<NftCollection, List<BalanceNft>> entry : nftCopies.entrySet()) {
                            entry.getKey().nfts = entry.getValue();
                        }
                        // The fields are pointed at new objects instead of being filled in place,
                        // so readers on other threads see either the old state or the new one.
                        setCollections(allCollectionSaveList);
                        setCollectionMap(_collectionMap);
                        setBalanceNfts(allBalanceNfts);
                        setBalanceNftMap(allBalanceSaveMap);
                        // 0 = failed, 1 = nothing changed, 2 = changed
                        if (newCollections.isEmpty() && delCollections.isEmpty() && newbalanceNfts.isEmpty() && delBalanceNfts.isEmpty()) {
                            subscriber.onNext(1);
                        } else {
                            subscriber.onNext(2);
                        }
                    } catch (Exception e) {
                        // Any exception inside the transaction reports 0. endTransaction without a
                        // successful mark rolls the writes back.
                        subscriber.onNext(0);
                    } finally {
                        lrcDataBase.endTransaction();
                    }
                } else {
                    subscriber.onNext(0);
                }
                subscriber.onCompleted();
                setLoading(false);
            }
        }).subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(callback -> onBalanceLoaded(callback), error -> onBalanceLoadError(error));
    }

    /**
     * Marks loading as false and posts the result code. The very first completion is reported as
     * changed even when nothing changed, so listeners treat the first load as new data.
     */
    public void onBalanceLoaded(Integer callback) {
        loading = false;

        // the first completed load is always reported as changed
        if (!loaded) {
            if (callback == 1) {
                callback = 2;
            }
            loaded = true;
        }
        EventBus.getDefault().post(new EventBusIntType(EventBusType.NftBalanceUpdate, callback));
    }


    /**
     * Errors post code 0 and still count as the first load, so a later success that changed
     * nothing is reported as 1.
     */
    public void onBalanceLoadError(Throwable error) {
        Logger.e("testNftCache===err=" + error.toString());
        loading = false;
        loaded = true;
        EventBus.getDefault().post(new EventBusIntType(EventBusType.NftBalanceUpdate, 0));
    }


    public boolean isLoaded() {
        return loaded;
    }


    /**
     * A call within 1 second of the last one is dropped without invoking the callback. Otherwise
     * any page chain still running is cancelled, so two chains never merge into walletNfts at the
     * same time.
     */
    public void refreshWalletNfts(CompletionCallback callback) {
        if (System.currentTimeMillis() - lastDbLoadTime < 1000) {
            return;
        }
        lastDbLoadTime = System.currentTimeMillis();

        if (walletNftSubscription != null && !walletNftSubscription.isUnsubscribed()) {
            walletNftSubscription.unsubscribe();
            walletNftSubscription = null;
        }
        fetchWalletNfts(0, callback);
    }

    /**
     * Stores the subscription so that refreshWalletNfts and reset can cancel the chain. The
     * arguments are passed to the API as shown.
     */
    public void fetchWalletNfts(int offset, CompletionCallback callBack) {
        walletNftSubscription = ApiClient.getInstance(context).getApi().service.getWalletNftBalances(
                WalletManager.getContractWalletApiKey(context),
                WalletManager.getContractWalletAddress(context),
                "1,2",
                String.valueOf(offset),
                String.valueOf(pageSize),
                "true")
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> handleWalletNftPage(offset, callBack, response), error -> handleBalanceError(callBack, offset, error));
    }

    /**
     * Errors reach the callback only for the first page; a failure on a later page leaves the
     * pages already merged in place and reports nothing.
     */
    public void handleWalletNftPage(int offset, CompletionCallback callBack, BaseResponseV3<BalanceWalletNftResponse> response) {
        if (response == null || !response.getResultInfo().isSuccessful()
                || response.getData() == null
                || response.getData().nftList == null) {
            if (callBack != null && offset == 0) {
                callBack.onError(null);
            }
        } else {
            mergeWalletNftPage(response.getData(), offset);
            if (response.getData().nftList.size() >= pageSize) {
                // A full page means more may follow. The next request starts at the last item's
                // id, which is keyset paging rather than counting.
                fetchWalletNfts(response.getData().nftList.get(response.getData().nftList.size() - 1).id, callBack);
            } else {
                // On the last page the list is complete. It is saved (throttled),
                // NftWalletBalanceUpdate is posted and the callback gets success.
                saveWalletNftsToDb();
                EventBus.getDefault().post(new EventBusBase(EventBusType.NftWalletBalanceUpdate));
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        }
    }

    public static void handleBalanceError(CompletionCallback callBack, int offset, Throwable error) {
        if (callBack != null && offset == 0) {
            callBack.onError(null);
        }
        Log.i("banlance", "wallet balance error");
    }

    /**
     * Page 0 clears the list first, so a new chain rebuilds walletNfts from scratch while later
     * pages append.
     */
    public void mergeWalletNftPage(BalanceWalletNftResponse data, int offset) {
        if (offset == 0) {
            walletNfts.clear();
        }
        for (int index = 0; index < data.nftList.size(); index++) {
            BalanceWalletNft nftBalance = data.nftList.get(index);
            // Entries with an empty or "0" token value are dropped. Paging still follows the raw
            // page size, so filtered entries do not end the chain early.
            if (StringUtils2.isNotEmpty(nftBalance.tokenValue) && !nftBalance.tokenValue.equalsIgnoreCase("0")) {
                // A missing or "0" wallet address is filled with the current contract wallet
                // address.
                if ("0".equalsIgnoreCase(nftBalance.walletAddress) || StringUtils2.isEmpty(nftBalance.walletAddress)) {
                    nftBalance.setWalletAddress(WalletManager.getContractWalletAddress(context));
                }
                nftBalance.setNetwork(WalletManager.getNetworkTypeName(context).toString());
                walletNfts.add(nftBalance);
            }
        }
    }

    /**
     * Restores wallet NFTs from database rows. An empty or null input leaves the current list
     * untouched and posts nothing.
     */
    public void saveWalletNfts(List<BalanceWalletNft> walletNftList) {
        if (null == walletNftList || walletNftList.size() == 0) {
            return;
        }
        walletNfts.clear();
        Gson gson = new Gson();
        for (int index = 0; index < walletNftList.size(); index++) {
            BalanceWalletNft nftBalance = walletNftList.get(index);
            if (StringUtils2.isNotEmpty(nftBalance.tokenValue) && !nftBalance.tokenValue.equalsIgnoreCase("0")) {
                try {
                    if ("0".equalsIgnoreCase(nftBalance.walletAddress) || StringUtils2.isEmpty(nftBalance.walletAddress)) {
                        nftBalance.setWalletAddress(WalletManager.getContractWalletAddress(context));
                    }
                    nftBalance.setNetwork(WalletManager.getNetworkTypeName(context).toString());
                    // The metadata JSON stored by saveWalletNftsToDb is parsed back. A parse
                    // failure is swallowed, so the entry is still kept, just without metadata.
                    nftBalance.metadata = gson.fromJson(nftBalance.metadataJson, NftMetaData.class);
                    Log.i("nftBalance", "merge wallet metaData");
                } catch (Exception e) {
                }
                walletNfts.add(nftBalance);
            }
        }
        EventBus.getDefault().post(new EventBusBase(EventBusType.NftWalletBalanceUpdate));
    }


    private Context getContext() {
        return context;
    }


    private List<NftCollection> getCollections() {
        return collections;
    }

    private void setCollections(List<NftCollection> list) {
        collections = list;
    }

    private void setCollectionMap(Map<String, NftCollection> map) {
        collectionMap = map;
    }

    private void setLoading(boolean state) {
        loading = state;
    }

    private List<BalanceNft> getBalanceNfts() {
        return balanceNfts;
    }

    private void setBalanceNfts(List<BalanceNft> list) {
        balanceNfts = list;
    }

    private Map<String, NftCollection> getCollectionMap() {
        return collectionMap;
    }

    private void setBalanceNftMap(Map<String, BalanceNft> map) {
        balanceNftMap = map;
    }


    private Map<String, BalanceNft> getBalanceNftMap() {
        return balanceNftMap;
    }


    private List<BalanceWalletNft> getWalletNfts() {
        return walletNfts;
    }

    private int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the working copy for a collection that was cached when the sync began, or the
     * collection's own list for one created during this sync.
     */
    private static List<BalanceNft> workingNfts(Map<NftCollection, List<BalanceNft>> copies, NftCollection collection) {
        return copies.containsKey(collection) ? copies.get(collection) : collection.nfts;
    }

    /**
     * Used for both collectionMap and the NFT-to-collection links. The id is written in decimal,
     * followed by a comma and the address as given.
     */
    public static String buildCollectionKey(int collectionId, String collectionContractAddress) {
        return collectionId + "," + collectionContractAddress;
    }

    public static String getCollectionKey(NftCollection collectionInfo) {
        return buildCollectionKey(collectionInfo.id, collectionInfo.contractAddress);
    }

    /**
     * Cancels both background jobs and replaces the singleton with a fresh, empty instance.
     * Callers holding the old instance keep its data.
     */
    public void reset(Context applicationContext) {
        if (balanceLoadSubscription != null && !balanceLoadSubscription.isUnsubscribed()) {
            balanceLoadSubscription.unsubscribe();
        }
        if (walletNftSubscription != null && !walletNftSubscription.isUnsubscribed()) {
            walletNftSubscription.unsubscribe();
        }
        instance = null;
        getInstance(applicationContext);
    }


    /**
     * At most one full rewrite per 60 seconds; an empty list is never written, so it cannot wipe
     * the table.
     */
    public void saveWalletNftsToDb() {
        if (walletNfts == null || walletNfts.size() == 0) {
            return;
        }
        if (System.currentTimeMillis() - lastWalletSaveTime < 60_000) {
            return;
        }
        lastWalletSaveTime = System.currentTimeMillis();
        // The background write works on a copy of the list, so a later clear of walletNfts by a
        // new page chain does not change what gets saved.
        final List<BalanceWalletNft> walletNftSnapshot = new ArrayList<>(getWalletNfts());
        ApiCall.create(new ApiCall.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber2<? super Void> subscriber) {
                // The table is replaced as a whole: every row is deleted, then the snapshot is
                // inserted.
                LrcDataBase.getInstance(getContext()).balanceWalletDao().deleteAll();
                Gson gson = new Gson();
                for (int i = 0; i < walletNftSnapshot.size(); i++) {
                    // The metadata is serialized into metadataJson for storage, which
                    // saveWalletNfts parses back. These are the same objects held in walletNfts.
                    if ((walletNftSnapshot.get(i)).metadata != null) {
                        (walletNftSnapshot.get(i)).setMetadataJson(gson.toJson((walletNftSnapshot.get(i)).metadata));
                    }
                }
                LrcDataBase.getInstance(getContext()).balanceWalletDao().insertAll(walletNftSnapshot);
                subscriber.onNext(null);
            }
        }).subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(result -> onWalletNftSaved(result), error -> onWalletNftSaveError(error));
    }

    public static void onWalletNftSaved(Void result) {
        Log.i("roomutils", "success save nft wallet 数据库数据 ");
    }


    public static void onWalletNftSaveError(Throwable error) {
        Log.i("roomutils", "error   wallet   数据库数据 " + error.getMessage());
    }

    /**
     * Changes only the in-memory entry. It is persisted with the next saveWalletNftsToDb that gets
     * past the throttle.
     */
    public void setWalletNftMetadata(String nftTokenId, String token, NftMetaData metaData) {
        BalanceWalletNft balanceWalletNft = findWalletNft(nftTokenId, token);
        if (balanceWalletNft != null) {
            balanceWalletNft.metadata = metaData;
        }
    }

    /**
     * The metadata is set on the cached object inside the IO task, and the same row is then
     * updated in the database.
     */
    public void updateNftMetadata(String nftData, NftMetaData metaData) {
        BalanceNft balanceNft = findBalanceNft(nftData);
        if (balanceNft != null) {
            ApiCall.create(new ApiCall.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber2<? super Boolean> subscriber) {
                    LrcDataBase lrcDataBase = LrcDataBase.getInstance(getContext());
                    balanceNft.metadata = metaData;
                    lrcDataBase.tokenDao().update(balanceNft);
                }
            }).subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(result -> onMetadataSaved(result), error -> onMetadataSaveError(error));
        }
    }

    public static void onMetadataSaved(Boolean result) {
    }


    public static void onMetadataSaveError(Throwable error) {
    }

    /**
     * nftData is the identity of a balance NFT, used for balanceNftMap, the working lists and
     * findBalanceNft.
     */
    public static String getNftKey(BalanceNft nft) {
        return nft.nftData;
    }
}
