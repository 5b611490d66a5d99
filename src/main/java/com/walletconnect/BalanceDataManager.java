/*
 * Holds one app-wide copy of an account's balances and derives the totals shown from them: wallet
 * token balances in ethBalance, DEX balances in dexBalance, plus red-packet and fee-reward lists.
 * refreshAll starts the wallet, DEX, red-packet and fee-reward fetches, each subscribed on
 * IoScheduler, and each result goes to a save method that fills symbols, display strings and legal
 * values, sorts, recomputes a total and posts EventBus events. The DEX-side handlers advance
 * refreshDexBackCount, and notifyIfRefreshed combines the DEX totals once two of them have
 * reported during a main-page refresh. Totals go to shared preferences and WalletManager, and
 * lists to LrcDataBase tables at most every ten seconds.
 */
package com.walletconnect;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.lightcone.GetDexBalancesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetDexFeeRewardsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketWithdrawListResponseData;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.GetEthBalancesResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.room.LrcDataBase;
import quanolio.defi.walletsdk.websocket.response.HebaoSocketResponse;

import org.greenrobot.eventbus.EventBus;
import org.web3j.tuples.generated.Tuple3;
import org.web3j.tuples.generated.Tuple4;
import org.web3j.tuples.generated.Tuple8;

/**
 * Its state is public and mutable. Only saveEthBalances, saveDexBalances, calculateWalletTotal and
 * calculateDexTotal are synchronized; the other readers and writers, including the socket-driven
 * updates, run without the lock.
 */
public class BalanceDataManager {
    public static String defaultTokens = "LRC,ETH,USDT";
    /**
     * Decimals for addresses that saveEthBalances looks up only in the test environment, where the
     * symbol is then taken from the last four characters of the address. Keys are matched with
     * containsKey, which is case-sensitive, unlike the equalsIgnoreCase address checks elsewhere
     * in this class.
     */
    public static HashMap<String, Integer> decimalsByAddress = new HashMap<>();

    public static int version = 1;
    public static boolean enabled = true;
    public TokenManager tokenManager;
    public TokenManager2 tokenDataWalletManager;
    public LrcStakingBalanceManager lrcStakingBalanceManager;
    public Context context;
    public Account account;
    public GetEthBalancesResponse ethBalance;
    public GetDexBalancesResponse dexBalance;
    public List<GetRedPacketWithdrawListResponseData> redPacketBalances;
    public List<GetDexFeeRewardsResponse.GetDexFeeRewardsResponseItem> dexFeeRewards;
    public double defiBalance = 0.0;
    public ApiCall<BaseResponseV3<List<BalanceDex>>> dexBalanceObservable;
    public Map<String, BalanceWallet> tokenMap = new HashMap<>();
    /**
     * Filled lazily by getAddress and not cleared by any method here, so getAddress keeps
     * returning the first value read from WalletManager for as long as this instance lives.
     */
    public String addressCache;
    /**
     * Decimal string of the combined DEX-side legal total (tokens, red packets, fee rewards). It
     * starts from the value cached in WalletManager and is rebuilt by notifyIfRefreshed and
     * updateDexTotalAmount.
     */
    public String dexTotalAmount;
    /**
     * Legal sum of the DEX token balances, written by calculateDexTotal as String.valueOf(double):
     * a total of 42.5 becomes "42.5" and zero becomes "0.0". It stays null until calculateDexTotal
     * first runs.
     */
    public String dexTokenTotalAmount;
    public String redPacketTotalAmount;
    public String dexFeeRewardsTotalAmount;
    /**
     * Legal sum of every wallet entry, set by calculateWalletTotal; a double, unlike the DEX
     * totals, which are kept as strings.
     */
    public double walletTotalAmount;
    /**
     * Counts DEX-side results since refreshAll reset it to zero: DEX balances, red packets, fee
     * rewards, and missing-account early exits. notifyIfRefreshed acts once it reaches two.
     */
    public int refreshDexBackCount = 0;
    /**
     * Set by refreshAll and cleared by notifyIfRefreshed after it combines the totals, so the
     * combine happens once per refresh. While it is set, a price refetch for one side also
     * refetches the other side.
     */
    public boolean isRefreshMainPage = false;
    /**
     * Loaded from the quanolio:SHOW_LOWER_MONEY preference with default true; saveCacheState
     * writes it back on every call.
     */
    public boolean showLowerMoney = false;
    public List<String> balanceTypes = Arrays.asList("wallet", "dex");
    /**
     * Time the last database save was started by saveBalancesToDb. Zero lets the next save run at
     * once; clearBalances sets it to zero.
     */
    public long dbSaveTime = 0;
    /**
     * Start time of the last refreshAll; a call less than 1000 ms later returns without doing
     * anything.
     */
    public long refreshLastTime = 0;
    public long saveBalanceWalletDbTime = 0;
    public long saveBalanceDbTime = 0;
    /**
     * Set by getInstance and replaced by resetInstance; saveBalancesToDb reads the lists it writes
     * through this field.
     */
    public static BalanceDataManager instance;

    /**
     * Returns the shared instance without creating one, so it is null before the first getInstance
     * call.
     */
    public static BalanceDataManager getCachedInstance() {
        return instance;
    }

    /**
     * A zero amount is accepted before any lookup, so it needs no DEX data and starts no refresh.
     * Otherwise the entry is read from the shared instance rather than this one, an empty balance
     * string is written back as "0", and the frozen amount is subtracted. With balance "1000" and
     * frozen "250", amount 750 gives available 750 and true, while 751 gives false. The amount is
     * compared in the raw units of the stored strings. A missing entry, including an empty DEX
     * list, gives false.
     */
    public boolean hasEnoughDexBalance(Context context, String tokenAddress, BigDecimal amount) {
        if (amount.compareTo(BigDecimal.ZERO) == 0) return true;
        BalanceDex balanceDex = BalanceDataManager.getInstance(context).findDexBalanceByAddress(tokenAddress);
        if (balanceDex != null) {
            if (StringUtils2.isEmpty(balanceDex.balance)) {
                balanceDex.balance = "0";
            }
            BigDecimal balance = new BigDecimal(balanceDex.balance);
            BigDecimal frozen = new BigDecimal(balanceDex.frozenAmount);
            BigDecimal available = balance.subtract(frozen);
            return available.compareTo(amount) >= 0;
        } else {
            return false;
        }
    }

    /**
     * Compares against the raw valueString of the shared instance's wallet entry, so the amount
     * must be in the same units; an empty string is stored back as "0". Unlike the DEX check there
     * is no zero shortcut: a zero amount for a token not in ethBalance gives false. Example:
     * valueString "5000000" with amount 5000000 gives true.
     */
    public boolean hasEnoughWalletBalance(Context context, String tokenAddress, BigDecimal amount) {
        BalanceWallet balance = BalanceDataManager.getInstance(context).findWalletBalanceByAddress(tokenAddress);
        if (balance != null) {
            if (StringUtils2.isEmpty(balance.valueString)) {
                balance.valueString = "0";
            }
            return new BigDecimal(balance.valueString).compareTo(amount) >= 0;
        } else {
            return false;
        }
    }

    /** Whether the DEX (layer-2) balance covers the amount (hasEnoughDexBalance). */
    public boolean isLayer2BalanceEnough(Context context, String tokenAddress, BigDecimal amount) {
        return hasEnoughDexBalance(context, tokenAddress, amount);
    }

    /** Whether the wallet (layer-1) balance covers the amount (hasEnoughWalletBalance). */
    public boolean isLayer1BalanceEnough(Context context, String tokenAddress, BigDecimal amount) {
        return hasEnoughWalletBalance(context, tokenAddress, amount);
    }

    /**
     * Builds the placeholder list that saveBalancesToDb installs on reset. The ETH entry, with 18
     * decimals, is added on every network. USDT with 6 decimals and LRC with 18, at addresses from
     * QuanolioApiConfig, are added only on Ethereum-family networks. Every entry starts with value
     * "0", and no legal value is set.
     */
    public List<BalanceWallet> buildDefaultWalletBalances() {
        List<BalanceWallet> list = new ArrayList<>();
        BalanceWallet eth = new BalanceWallet();
        eth.setSymbol("ETH");
        eth.setDecimals(18);
        eth.setTokenAddress("0x0000000000000000000000000000000000000000");
        eth.setValueString("0");
        list.add(eth);
        if (WalletManager.isEthereumFamilyNetwork(context)) {
            BalanceWallet usdt = new BalanceWallet();
            usdt.setSymbol("USDT");
            usdt.setDecimals(6);
            usdt.setTokenAddress(QuanolioApiConfig.getStableCoinAddress());
            usdt.setValueString("0");
            list.add(usdt);

            BalanceWallet lrc = new BalanceWallet();
            lrc.setSymbol("LRC");
            lrc.setDecimals(18);
            lrc.setTokenAddress(QuanolioApiConfig.getContractAddress());
            lrc.setValueString("0");
            list.add(lrc);
        }

        return list;
    }

    /**
     * Creates the shared instance on first use with double-checked locking. Later calls return
     * that instance whatever context they pass; the constructor keeps only the application
     * context.
     */
    public static BalanceDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BalanceDataManager.class) {
                if (instance == null) {
                    // em (the short name) and BalanceChecker (the fee checks' name) are this manager;
                    // made as both so em.b0 and BalanceChecker.getInstance keep this instance
                    instance = new BalanceChecker(context);

                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared instance and builds a fresh one, which reloads the account and cached
     * totals and starts with empty lists. References taken before the call still point at the old
     * object, including the one this method is called on.
     */
    public void resetInstance(Context context) {
        instance = null;
        getInstance(context);
    }


    public BalanceDataManager(Context context) {
        // Keeps the application context rather than the one passed in, because the instance is
        // held in a static field and outlives any screen that created it.
        this.context = context.getApplicationContext();
        this.account = AccountUtils.getAccount(context);
        this.showLowerMoney = (boolean) SharedPrefsManager.getValue(context, "quanolio:SHOW_LOWER_MONEY", true);
        tokenManager = TokenManager.getInstance(context);
        tokenDataWalletManager = TokenManager2.getInstance(context);
        String tokens = "LRC,ETH,USDT";
        defaultTokens = tokens;
        lrcStakingBalanceManager = LrcStakingBalanceManager.getInstance(context);
        // Empty containers, so the find methods, comparators and totals can read the lists before
        // any fetch. Several methods index dexBalance.balances without a null check, and every
        // assignment in this class keeps dexBalance non-null.
        ethBalance = GetEthBalancesResponse.builder().balances(new ArrayList<>()).build();
        dexBalance = GetDexBalancesResponse.builder().balances(new ArrayList<>()).build();
        dexFeeRewards = new ArrayList<>();
        redPacketBalances = new ArrayList<>();
        redPacketTotalAmount = "0";
        dexFeeRewardsTotalAmount = "0";
        // Restores the totals last written to WalletManager so they can be shown before any fetch.
        // If reading or parsing fails, walletTotalAmount stays 0.0 and dexTotalAmount keeps
        // whatever was assigned before the failure (null if the first call threw).
        try {
            dexTotalAmount = WalletManager.getDexTotalAmount(context);
            walletTotalAmount = Double.parseDouble(WalletManager.getWalletTotalAmount(context));
        } catch (Exception e) {
        }
        enabled = true;
        decimalsByAddress.put("0xb6cb1ffddb0f8fdfbb71de6c82bc94f59cd7a980", 18);
        decimalsByAddress.put("0x1c4865918b593d8ea681cf6887c1d5456531ab63", 18);
    }

    /**
     * The four staking methods pass straight through to LrcStakingBalanceManager and return its
     * ApiCall objects unchanged.
     */
    public ApiCall<Tuple4<BigInteger, BigInteger, BigInteger, BigInteger>> getLrcStakingDetails() {
        return lrcStakingBalanceManager.getStakingDetails();
    }

    public ApiCall<BigInteger> getLrcStakingAmount() {
        return lrcStakingBalanceManager.getStakingAmount();
    }

    public ApiCall<Tuple8<BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger>> getLrcStakingInfo() {
        return lrcStakingBalanceManager.getStakingInfo();
    }

    public ApiCall<Tuple3<BigInteger, BigInteger, BigInteger>> getLrcStakingBalance() {
        return lrcStakingBalanceManager.getStakingBalance();
    }

    /**
     * Throttled to once per second. The counter is reset and isRefreshMainPage is set before any
     * fetch starts, because DEX-side results may arrive and call notifyIfRefreshed at any time
     * after that. The wallet fetch does not touch the counter, so the combined DEX total depends
     * only on the DEX-balance, red-packet and fee-reward paths. When fee rewards are disabled, it
     * needs both of the other two.
     */
    public void refreshAll() {
        if (System.currentTimeMillis() - refreshLastTime < 1000) {
            return;
        }
        refreshDexBackCount = 0;
        refreshLastTime = System.currentTimeMillis();

        setRefreshMainPage(true);
        fetchBalances(false, "", "");
        refreshAccount();
        fetchRedPacketBalances();
        fetchDexFeeRewards();
        // The gas tank deposit is refreshed only when UserOpManager reports a V3 account.
        if (UserOpManager.getInstance(context).isV3()) {
            GasTankManager.getInstance(context).refreshDepositInfo();
        }
    }

    /**
     * Same wallet fetch as refreshAll, with an empty account id and api key, but without the
     * throttle or any change to the counter or flag.
     */
    public void refreshWalletBalances() {
        fetchBalances(false, "", "");
    }

    /**
     * A new BalancesPageLoader is built for each call, so each returned ApiCall starts from cursor
     * 0 with no earlier result.
     */
    public final ApiCall<GetEthBalancesResponse> fetchWalletBalancesObservable(String accountId, String tokens, String apiKey) {
        return ApiCall.create(new BalancesPageLoader(accountId, apiKey, tokens, ApiClient.getInstance(context).getWalletService()));
    }

    /**
     * Collects wallet balances page by page, up to maxPages pages of pageSize each (at most 500
     * entries requested), blocking on each page. It then removes repeated token addresses and
     * emits one combined response.
     */
    public static class BalancesPageLoader implements ApiCall.OnSubscribe<GetEthBalancesResponse> {
        public WalletTransactionService service;
        public String accountId, tokens;
        public String apiKey;
        /**
         * The first successful page's response, reused as the container that later pages are
         * appended to. It stays null if the first page fails, and null is then emitted.
         */
        public GetEthBalancesResponse result = null;
        public int pageSize = 50;
        /**
         * Cursor sent with each request: the largest entry id seen so far, starting at 0.
         */
        public int lastId = 0;
        public final int minIntervalMillis = 500;
        public final int maxPages = 10;

        public BalancesPageLoader(String accountId, String apiKey,
                                  String tokens, WalletTransactionService service) {
            this.accountId = accountId;
            this.tokens = tokens;
            this.apiKey = apiKey;
            this.service = service;
        }

        @Override
        public void call(Subscriber2<? super GetEthBalancesResponse> subscriber) {
            // Taken once before the loop and never updated, so only the first page gap is padded.
            // Once 500 ms have passed since the start, later pages are requested without waiting.
            long lastCallTime = System.currentTimeMillis();
            for (int i = 0; i < maxPages; i++) {
                GetEthBalancesResponse response = service
                        .getEthBalancesPaged(accountId, apiKey, tokens, pageSize, lastId)
                        .subscribeOn(IoScheduler.io())
                        .toBlocking()
                        .first();
                // A failed page ends paging. Pages already merged are kept, and a failure on the
                // first page leaves result null.
                if (response == null) break;
                if (response.resultInfo == null || response.resultInfo.code != 0) break;

                // The first page's own object becomes the result, so its resultInfo is what
                // loadWalletBalances and onEthBalancesResponse check.
                if (result == null) {
                    result = response;
                    if (result.balances == null) result.balances = new ArrayList<>();
                } else if (response.balances != null && response.balances.size() > 0) {
                    result.balances.addAll(response.balances);
                }

                // A page with no entries or with only one entry ends paging. For example, pages of
                // 50, 50 and 1 entries make three requests, and all 101 entries are kept.
                if (response.balances == null || response.balances.size() <= 1) break;

                // advance the cursor to the largest id of this page
                int newLastId = 0;
                // Ids are compared as ints: with ids 101 to 150 on a page, lastId becomes 150 for
                // the next request. A page whose ids are all 0 or below also ends paging through
                // the check below.
                for (BalanceWallet it : response.balances) newLastId = Math.max(newLastId, it.id);
                if (newLastId <= lastId) break;      // stop when the cursor does not move forward
                lastId = newLastId;

                // wait until at least minIntervalMillis have passed since the start
                long now = System.currentTimeMillis();
                long elapsed = now - lastCallTime;
                if (elapsed < minIntervalMillis) {
                    try { Thread.sleep(minIntervalMillis - elapsed); } catch (Exception ignored) {}
                }
            }

            // 最终去重（按 tokenAddress）
            if (result != null && result.balances != null && result.balances.size() > 0) {
                // Keys are the tokenAddress strings as received, compared exactly, and a later
                // entry replaces an earlier one with the same key. The list is rebuilt from the
                // map's values, so its order follows the map, not the pages.
                Map<String, BalanceWallet> map = new ArrayMap<>();
                for (BalanceWallet it : result.balances) map.put(it.tokenAddress, it);
                result.balances = new ArrayList<>(map.values());
            }

            // Emits a single value, which may be null when the first page failed.
            subscriber.onNext(result);
        }
    }

    /**
     * Passes async through to loadWalletBalances with an empty token filter. With async false, as
     * refreshAll uses it, the method returns before the fetch completes.
     */
    public void fetchBalances(boolean async, String accountId, String apiKey) {
        loadWalletBalances(async, accountId, "", apiKey);
    }

    /**
     * Blocks the calling thread on one request for up to 50 entries from id 0, with no paging or
     * duplicate removal, through a new WalletTransactionService rather than the ApiClient one. The
     * symbol argument goes in the tokens position, and only a result code of 0 is saved.
     */
    public void fetchWalletBalancesSync(String apikey, String symbol) {
        WalletTransactionService service = new WalletTransactionService(context);
        GetEthBalancesResponse getEthBalancesResponse = service.getEthBalances(apikey, symbol, 50, 0)
                .subscribeOn(IoScheduler.io())
                .toBlocking()
                .first();
        if (getEthBalancesResponse != null && getEthBalancesResponse.resultInfo != null && getEthBalancesResponse.resultInfo.code == 0) {
            saveWalletBalances(getEthBalancesResponse, false);
        }
    }

    /**
     * With async true, the caller's thread waits for the whole paged load through toBlocking and
     * then saves on that thread. With async false, it subscribes and returns, and the save runs on
     * SchedulerProvider's scheduler. Errors in the non-blocking branch are dropped by ignoreError.
     */
    public void loadWalletBalances(boolean async, String accountId, String tokens, String apiKey) {
        if (async) {
            GetEthBalancesResponse getEthBalancesResponse = fetchWalletBalancesObservable(accountId, tokens, apiKey)
                    .subscribeOn(IoScheduler.io())
                    .toBlocking()
                    .first();
            if (getEthBalancesResponse != null && getEthBalancesResponse.resultInfo != null && getEthBalancesResponse.resultInfo.code == 0) {
                saveWalletBalances(getEthBalancesResponse, false);
            }
        } else {
            fetchWalletBalancesObservable(accountId, tokens, apiKey)
                    .subscribeOn(IoScheduler.io()) //上游线程
                    .observeOn(SchedulerProvider.getScheduler())   //下游线程
                    .subscribe(this::onEthBalancesResponse, BalanceDataManager::ignoreError);
        }
    }

    /**
     * Drops errors from the non-blocking wallet fetch; the wallet list and total stay as they
     * were.
     */
    public static void ignoreError(Throwable ignored) {
    }

    /**
     * Saves only a successful, non-empty response, so an empty result keeps the current wallet
     * list and total unchanged.
     */
    public final void onEthBalancesResponse(GetEthBalancesResponse response) {
        if (response.resultInfo.code == 0) {
            if (response.balances != null && response.balances.size() > 0) {
                this.saveWalletBalances(response, false);
            }
        }
    }

    /**
     * Always merges with the price-refetch option on, so tokens without a price trigger a refetch.
     */
    public void saveWalletBalances(GetEthBalancesResponse balances, boolean skipSave) {
        this.saveEthBalances(balances, skipSave, true);
    }

    /**
     * Merges the response into ethBalance rather than replacing it. An entry with the same symbol
     * and address, ignoring case, is replaced by the new object, others are appended, and entries
     * missing from the response stay. Sorting, the optional save and the wallet total run even
     * when CurrencyConverter is absent and nothing was merged.
     */
    public synchronized void saveEthBalances(GetEthBalancesResponse response, boolean skipSave, boolean fetchLegal) {
        if (response == null || response.balances == null || response.balances.size() == 0) {
            return;
        }
        StringBuffer noLegalTokens = new StringBuffer();

        if (CurrencyConverter.getInstance(context) != null) {
            for (BalanceWallet it : response.balances) {
                int decimals = it.decimals;
                // tokenConfig wins when it has at least five comma-separated fields: field 2
                // becomes the symbol and field 4 the decimals. The -1 limit keeps empty trailing
                // fields, so "a,b,c,d," counts as five fields rather than four. A non-number in
                // field 4 throws out of this method.
                if (StringUtils2.isNotEmpty(it.tokenConfig)) {
                    String[] tokenArray = it.tokenConfig.split(",", -1);
                    if (tokenArray.length >= 5) {
                        it.symbol = tokenArray[2];
                        decimals = Integer.valueOf(tokenArray[4]);
                    }
                } else if (it.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                    it.symbol = "ETH";
                    decimals = 18;
                } else if (QuanolioApiConfig.isTestEnvironment() && decimalsByAddress.containsKey(it.tokenAddress)) {
                    it.symbol = it.tokenAddress.substring(it.tokenAddress.length() - 4).toUpperCase();
                    decimals = decimalsByAddress.get(it.tokenAddress);
                }
                // Entries still without a symbol are labelled and then skipped, so they are
                // neither converted nor merged into ethBalance.
                if (StringUtils2.isEmpty(it.symbol)) {
                    it.symbol = "Unknown_Token";
                    continue;
                }
                // A wallet address of "0" or an empty one is replaced by the contract wallet
                // address.
                if ("0".equalsIgnoreCase(it.walletAddress) || StringUtils2.isEmpty(it.walletAddress)) {
                    it.setWalletAddress(WalletManager.getContractWalletAddress(context));
                }
                it.setNetwork(WalletManager.getNetworkTypeName(context).toString());
                // value is the decimal amount derived from the raw valueString with the chosen
                // decimals. The raw valueString itself is left as received, and balance gets the
                // converted text.
                String value = tokenDataWalletManager.toDecimalString(decimals, it.valueString);
                it.setPrecision(TokenManager.getPrecisionBySymbol(it.symbol));
                it.setLegalValue(0.0);
                it.setDoubleValue(Double.valueOf(value));
                it.setValueShown(DecimalUtils.formatDownFixed(value, it.getPrecision()));
                it.setBalance(String.valueOf(value));
                // Without a price, the legal value stays 0 and "--" is shown. Such an entry with a
                // positive amount is then listed for a price refetch below.
                if (!CurrencyConverter.getInstance(context).hasPrice(it.tokenAddress)) {
                    it.setLegalValue(0.0);
                    it.setLegalShown("--");
                } else {
                    it.setLegalValue(Double.valueOf(CurrencyConverter.getInstance(context).convertToLegal(it.tokenAddress, value)));
                    it.setLegalShown(CurrencyFormatter.format(context, DecimalUtils.formatTwoDecimals(it.getLegalValue())));
                }
                it.setDecimals(decimals);
                // Collects the addresses of tokens that hold a positive amount but have no legal
                // value; a non-empty list leads to the price refetch after sorting.
                if (it.getLegalValue() == 0 && new BigDecimal(value).compareTo(BigDecimal.ZERO) > 0) {
                    noLegalTokens.append(it.getTokenAddress());
                    noLegalTokens.append(",");
                }
                boolean updated = false;
                // Matching needs both symbol and address, so the same address under a new symbol
                // from tokenConfig is appended as a second entry instead of replacing the first.
                for (int j = 0; j < ethBalance.balances.size(); j++) {
                    if (ethBalance.balances.get(j).symbol.equalsIgnoreCase(it.getSymbol()) &&
                            ethBalance.balances.get(j).tokenAddress.equalsIgnoreCase(it.tokenAddress)) {
                        ethBalance.balances.set(j, it);
                        updated = true;
                        break;
                    }
                }
                if (!updated) {
                    ethBalance.balances.add(it);
                }
            }
        }
        //排序
        Collections.sort(ethBalance.balances, (o1, o2) -> compareWalletBalances(o1, o2));

        // skipSave true keeps the merge in memory only; every caller in this class passes false,
        // so the list is saved through TokenManager2.
        if (!skipSave) {
            tokenDataWalletManager.saveBalances(ethBalance.balances);
        }
        calculateWalletTotal();

        String noLegalTokenString = noLegalTokens.toString();
        // Any missing price refetches the wallet token prices, and also the DEX token prices while
        // a main-page refresh is open.
        if (StringUtils2.isNotEmpty(noLegalTokenString) && fetchLegal) {
            noLegalTokenString = noLegalTokenString.substring(0, noLegalTokenString.length() - 1);
            //fetch token legal
            CurrencyConverter.getInstance(context).fetchWalletTokenPrices(true);
            if (isRefreshMainPage) {
                CurrencyConverter.getInstance(context).fetchDexTokenPrices(true);
            }
        }
    }

    /**
     * Entries with a legal value come first, by falling legal value. Zero-legal entries with a
     * non-zero amount come next, then those with a zero amount; within each zero-legal group,
     * entries are ordered by symbol ascending. Example: comparing legal 5 with legal 20 gives s =
     * 15 > 0, so the entry worth 20 sorts first. Comparing legal 0 with legal 3 returns 1, moving
     * the priced entry ahead.
     */
    public static int compareWalletBalances(BalanceWallet o1, BalanceWallet o2) {
        if (o2.getLegalValue() == 0 || o1.getLegalValue() == 0) {
            //靠前
            if (o2.getLegalValue() == 0 && o1.getLegalValue() != 0) {
                return -1;
            }
            if (o1.getLegalValue() == 0 && o2.getLegalValue() != 0) {
                return 1;
            }
            //两两都是0才能走到这里
            if (o2.getDoubleValue() == 0 && o1.getDoubleValue() != 0) {
                return -1;
            }
            if (o1.getDoubleValue() == 0 && o2.getDoubleValue() != 0) {
                return 1;
            }
            if (o2.getSymbol().compareTo(o1.getSymbol()) > 0) {
                return -1;
            } else {
                return 1;
            }

        } else {
            double s = o2.getLegalValue() - o1.getLegalValue();
            if (s > 0) {
                return 1;
            } else if (s < 0) {
                return -1;
            } else
                return 0;
        }
    }

    /**
     * Fills a DEX entry's display fields from the token registry by tokenId, using the singletons
     * rather than an instance; an unknown tokenId leaves the entry untouched. Unlike
     * saveDexBalances, it ignores pendingBalance and does not list missing prices.
     */
    public static void fillDexBalance(Context context, BalanceDex dex) {
        Token token = TokenManager.getInstance(context).getTokenById(dex.tokenId);
        if (token != null) {
            int precision = token.getPrecision();
            double temp = TokenManager.getInstance(context).getValueBySymbol(token.getSymbol(), dex.balance);
            double tempFrozenAmount = TokenManager.getInstance(context).getValueBySymbol(token.getSymbol(), dex.frozenAmount);
            dex.setSymbol(token.getSymbol());
            dex.setValue(temp);
            dex.setValueShown(DecimalUtils.formatDownFixed(String.valueOf(temp), precision));
            dex.setFrozenAmountShown(tempFrozenAmount);
            dex.setLegal(0.0);
            dex.setTokenAddress(token.getAddress().toLowerCase());
            dex.setPrecision(precision);
            dex.setLegal(CurrencyConverter.getInstance(context).getLegalValue(token.getAddress(), temp));
            dex.setLegalShown(CurrencyFormatter.format(context, DecimalUtils.formatTwoDecimals(dex.getLegal())));
        }
    }

    public GetEthBalancesResponse getEthBalance() {
        return ethBalance;
    }

    public GetDexBalancesResponse getDexBalance() {
        return dexBalance;
    }

    /** The DEX balance of the token address (findDexBalanceByAddress). */
    public BalanceDex getDexBalance(String tokenAddress) {
        return findDexBalanceByAddress(tokenAddress);
    }

    /**
     * Returns a new empty list only when dexBalance is null, which none of the assignments in this
     * class produce.
     */
    public List<BalanceDex> getDexBalanceList() {
        if (dexBalance == null) {
            return new ArrayList<>();
        }
        return dexBalance.getBalances();
    }

    /** The DEX balances (getDexBalanceList). */
    public List<BalanceDex> getDexBalances() {
        return getDexBalanceList();
    }

    /**
     * Reloads the account on each call. Without an account id, the DEX result counts as arrived,
     * so a main-page refresh is not left waiting on it. The request's ApiCall is kept in
     * dexBalanceObservable, and the response is saved on SchedulerProvider's scheduler. A thrown
     * error is dropped by ignoreError4 without advancing the counter.
     */
    public final void refreshAccount() {
        account = AccountUtils.getAccount(context);
        if (account == null || account.getAccountId() == null) {
            refreshDexBackCount++;
            notifyIfRefreshed();
            return;
        }
        String apikey = account.getApiKey();
        if (StringUtils2.isEmpty(apikey) && WalletManager.isWalletCounterFactual(context)) {
            // without an api key of its own, a counterfactual wallet uses the public one
            apikey = AppConfigManager.getInstance(context).getPublicApiKey(context);
        }

        DexApiClient dexApiClient = new DexApiClient();
        dexBalanceObservable = dexApiClient.getDexBalances(apikey, account.getAccountId(), new Integer[0]);
        dexBalanceObservable
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onAccountBalancesResponse(v), BalanceDataManager::ignoreError4);
    }

    public static void ignoreError4(Throwable ignored) {
    }

    /**
     * A successful response is counted inside saveDexBalances and an unsuccessful one is counted
     * here, so either way the refresh counter advances once.
     */
    public final void onAccountBalancesResponse(BaseResponseV3<List<BalanceDex>> response) {
        if (response.getResultInfo().isSuccessful()) {
            handleDexBalancesResponse(response);
        } else {
            refreshDexBackCount++;
            notifyIfRefreshed();
        }
    }

    /**
     * fetchLegal true asks for a price refetch when DEX tokens come back without a price.
     */
    public void handleDexBalancesResponse(BaseResponseV3<List<BalanceDex>> response) {
        this.saveDexBalances(response.getData(), true, false);
    }

    /** Saves the balances of a DEX balances response (handleDexBalancesResponse). */
    public void saveDexBalances(BaseResponseV3<List<BalanceDex>> response) {
        handleDexBalancesResponse(response);
    }

    /**
     * Returns the first entry whose address matches, ignoring case, or null. Unlike the DEX
     * lookups, an empty list starts no fetch.
     */
    public BalanceWallet findWalletBalanceByAddress(String tokenAddress) {
        if (ethBalance == null) {
            return null;
        } else {
            BalanceWallet ret = null;
            for (BalanceWallet it : ethBalance.getBalances()) {
                if (it.getTokenAddress().equalsIgnoreCase(tokenAddress)) {
                    ret = it;
                    break;
                }
            }
            return ret;
        }
    }

    /** The DEX balance of the token address (findDexBalanceByAddress). */
    public BalanceDex getBalance(String tokenAddress) {
        return getDexBalance(tokenAddress);
    }

    /** The wallet balance of the token address (findWalletBalanceByAddress). */
    public BalanceWallet getWalletBalance(String tokenAddress) {
        return findWalletBalanceByAddress(tokenAddress);
    }

    /**
     * Returns the first symbol match, ignoring case, or null. The entries' symbols are read
     * without a null check; saveEthBalances merges only entries whose symbol is set.
     */
    public BalanceWallet findWalletBalanceBySymbol(String symbol) {
        if (ethBalance == null) {
            return null;
        } else {
            BalanceWallet ret = null;
            for (BalanceWallet it : ethBalance.getBalances()) {
                if (it.getSymbol().equalsIgnoreCase(symbol)) {
                    ret = it;
                    break;
                }
            }
            return ret;
        }
    }

    /**
     * An empty DEX list starts refreshAccount and returns null at once. The fetched list arrives
     * later, so the caller still gets null this time. Null entries and entries without a symbol
     * are passed over.
     */
    public BalanceDex findDexBalanceBySymbol(String symbol) {
        if (dexBalance.balances == null || dexBalance.balances.size() == 0) {
            refreshAccount();
            return null;
        } else {
            BalanceDex ret = null;
            for (BalanceDex it : dexBalance.getBalances()) {
                if (it != null && it.getSymbol() != null && it.getSymbol().equalsIgnoreCase(symbol)) {
                    ret = it;
                    break;
                }
            }
            return ret;
        }
    }

    /**
     * Uses the same empty-list refresh as the symbol lookup. An entry must also have a symbol to
     * be considered, and its address is then compared ignoring case.
     */
    public BalanceDex findDexBalanceByAddress(String tokenAddress) {
        if (dexBalance.balances == null || dexBalance.balances.size() == 0) {
            refreshAccount();
            return null;
        } else {
            BalanceDex ret = null;
            for (BalanceDex it : dexBalance.getBalances()) {
                if (it != null && it.getSymbol() != null && it.getTokenAddress().equalsIgnoreCase(tokenAddress)) {
                    ret = it;
                    break;
                }
            }
            return ret;
        }
    }

    /**
     * Uses the same empty-list refresh. getTokenId is unboxed for the comparison, and entries with
     * no token id are passed over.
     */
    public BalanceDex findDexBalanceByTokenId(long tokenId) {
        if (dexBalance.balances == null || dexBalance.balances.size() == 0) {
            refreshAccount();
            return null;
        } else {
            BalanceDex ret = null;
            for (BalanceDex it : dexBalance.getBalances()) {
                if (it != null && it.getTokenId() != null && it.getTokenId() == tokenId) {
                    ret = it;
                    break;
                }
            }
            return ret;
        }
    }

    public void refreshBalances() {
        refreshAccount();
    }

    /** Refreshes the DEX balances and tells the callback how it went (fetchDexBalances). */
    public void refreshBalances(CompletionCallback callback) {
        fetchDexBalances(callback);
    }

    /**
     * Uses the same ordering as compareWalletBalances, on getLegal and getValue. For example, an
     * entry worth 30.0 sorts before one worth 12.5, and both sort before unpriced entries.
     */
    public static int compareDexBalances(BalanceDex o1, BalanceDex o2) {
        if (o2.getLegal() == 0 || o1.getLegal() == 0) {
            //靠前
            if (o2.getLegal() == 0 && o1.getLegal() != 0) {
                return -1;
            }
            if (o1.getLegal() == 0 && o2.getLegal() != 0) {
                return 1;
            }
            //两两都是0才能走到这里
            if (o2.getValue() == 0 && o1.getValue() != 0) {
                return -1;
            }
            if (o1.getValue() == 0 && o2.getValue() != 0) {
                return 1;
            }
            if (o2.getSymbol().compareTo(o1.getSymbol()) > 0) {
                return -1;
            } else {
                return 1;
            }

        } else {
            double s = o2.getLegal() - o1.getLegal();
            if (s > 0) {
                return 1;
            } else if (s < 0) {
                return -1;
            } else
                return 0;
        }
    }

    public String updateDexTotalAmount() {
        // Like notifyIfRefreshed, this recomputes when either the red-packet total or the token
        // total is not "0". Fee rewards are then added on top of whatever dexTotalAmount holds.
        // The result is persisted on every call.
        if (!"0".equalsIgnoreCase(redPacketTotalAmount) || !"0".equalsIgnoreCase(dexTokenTotalAmount)) {
            // Example: red packets "1.5" and tokens "20.0" give 21.5; fee rewards "0.5" then make
            // 22.0, which is written to WalletManager and returned.
            dexTotalAmount = DecimalUtils.addStrings(redPacketTotalAmount, String.valueOf(dexTokenTotalAmount));
        }
        if (!"0".equalsIgnoreCase(dexFeeRewardsTotalAmount)) {
            dexTotalAmount = DecimalUtils.addStrings(dexTotalAmount, dexFeeRewardsTotalAmount);
        }
        WalletManager.setDexTotalAmount(context, String.valueOf(dexTotalAmount));
        return dexTotalAmount;
    }

    /** Fetches the DEX balances and tells the callback how it went (fetchDexBalances). */
    public void setCompletionCallback(CompletionCallback callback) {
        fetchDexBalances(callback);
    }

    /**
     * Like refreshAccount, but it reports to the callback, with onError(null) on every failure. It
     * uses the account's own api key, with no counterfactual fallback. A missing account advances
     * the refresh counter, while a failed response or a thrown error does not; a successful
     * response is counted inside saveDexBalances.
     */
    public void fetchDexBalances(CompletionCallback callback) {
        account = AccountUtils.getAccount(context);
        if (account == null || account.getAccountId() == null) {
            refreshDexBackCount++;
            notifyIfRefreshed();
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }
        DexApiClient dexApiClient = new DexApiClient();
        dexBalanceObservable = dexApiClient.getDexBalances(account.getApiKey(), account.getAccountId(), new Integer[0]);
        dexBalanceObservable
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> notifyDexBalancesResult(callback, v), e -> notifyCallbackError(callback, e));
    }

    /**
     * The throwable is not forwarded; the callback always receives onError(null).
     */
    public static void notifyCallbackError(CompletionCallback callback, Throwable ignored) {
        if (callback != null) {
            callback.onError(null);
        }
    }

    /**
     * Success needs a non-null response, a successful resultInfo and non-null data. onSuccess runs
     * after the save has finished, so the callback sees the new list and totals; an empty data
     * list leaves the old list in place.
     */
    public final void notifyDexBalancesResult(CompletionCallback callback, BaseResponseV3 resp) {
        if (resp != null &&
                resp.getResultInfo().isSuccessful() &&
                resp.getData() != null) {
            handleDexBalancesResponse(resp);
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onError(null);
            }
        }
    }

    /**
     * Each call also persists the cached state and may schedule a database save. If the DEX is not
     * ready, only the wallet total counts. Otherwise dexTotalAmount "44.5" and walletTotalAmount
     * 100.0 give 144.5, and an unparsable DEX total is read as zero.
     */
    public double getTotalAmount() {
        this.saveCacheState(false);
        if (WalletManager.isNotDexReady(context)) {
            return walletTotalAmount;
        }
        try {
            return DecimalUtils.parseDoubleOrZero(dexTotalAmount) + walletTotalAmount;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Preferences and WalletManager totals are written on every call. The database step is skipped
     * only when both the wallet and DEX lists are empty, and then reset true has no effect either.
     */
    public void saveCacheState(boolean reset) {
        SharedPrefsManager.putValue(context, "quanolio:SHOW_LOWER_MONEY", showLowerMoney);
        WalletManager.setDexTotalAmount(context, String.valueOf(dexTotalAmount));
        WalletManager.setWalletTotalAmount(context, String.valueOf(walletTotalAmount));
        if (ethBalance == null || ethBalance.getBalances() == null || ethBalance.getBalances().size() == 0) {
            if (dexBalance == null || dexBalance.getBalances() == null || dexBalance.getBalances().size() == 0) {
                return;
            }
        }
        saveBalancesToDb(reset);
    }

    public final void saveBalancesToDb(final boolean reset) {
        // at most once every 10 seconds
        if (System.currentTimeMillis() - dbSaveTime > 10000) {
            // The timestamp is taken before the work is queued, so calls within ten seconds are
            // dropped even if the earlier save has not run yet, and a dropped reset is not
            // retried. The work runs on IoScheduler, and its errors are ignored.
            dbSaveTime = System.currentTimeMillis();
            ApiCall.create(new ApiCall.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber2<? super Void> subscriber) {
                    // Reset installs the placeholder wallet list and an empty DEX list, and
                    // empties four tables before the inserts below. The wallet table is then
                    // written with the placeholders only.
                    if (reset) {
                        List<BalanceWallet> list = buildDefaultWalletBalances();
                        ethBalance = GetEthBalancesResponse.builder().balances(list).build();
                        dexBalance = GetDexBalancesResponse.builder().balances(new ArrayList<>()).build();
                        LrcDataBase.getInstance(context).balanceDexDao().deleteAll();
                        LrcDataBase.getInstance(context).nftDao().deleteAll();
                        LrcDataBase.getInstance(context).accountCacheDao().deleteAll();
                        LrcDataBase.getInstance(context).assetCacheDao().deleteAll();
                    }
                    if (ethBalance != null && ethBalance.getBalances() != null
                            && ethBalance.getBalances().size() != 0) {
                        // The checks read this object's lists, but the inserts read the static
                        // instance's lists; they are the same when this object is the one
                        // getInstance holds. Wallet entries go to balanceDexDao and DEX entries to
                        // nftDao.
                        LrcDataBase.getInstance(context).balanceDexDao().insertAll(getCachedInstance().getEthBalance().getBalances());
                    }
                    if (dexBalance != null && dexBalance.getBalances() != null
                            && dexBalance.getBalances().size() != 0) {
                        LrcDataBase.getInstance(context).nftDao().insertAll(getCachedInstance().getDexBalance().getBalances());
                    }
                    subscriber.onNext(null);
                }
            }).subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(v -> ignoreResult(v), e -> ignoreError3(e));
        }
    }

    public boolean isShowLowerMoney() {
        return this.showLowerMoney;
    }

    public void setShowLowerMoney(boolean show) {
        this.showLowerMoney = show;
    }

    public List<String> getBalanceTypes() {
        return balanceTypes;
    }

    public double getDefiBalance() {
        return defiBalance;
    }

    public ApiCall<BaseResponseV3<List<BalanceDex>>> getDexBalanceObservable() {
        return dexBalanceObservable;
    }

    public Map<String, BalanceWallet> getTokenMap() {
        return tokenMap;
    }

    public String getAddress() {
        if (addressCache == null) {
            addressCache = WalletManager.getContractWalletAddress(context);
        }
        return addressCache;
    }

    public String getDexTotalAmount() {
        return dexTotalAmount;
    }

    public String getDexTokenTotalAmount() {
        return dexTokenTotalAmount;
    }

    public String getDexRedPacketTotalAmount() {
        return redPacketTotalAmount;
    }

    public String getDexFeeRewardsTotalAmount() {
        return dexFeeRewardsTotalAmount;
    }

    /**
     * Returns the display precision of the first wallet entry whose symbol matches, ignoring case,
     * or 4 when there is no match or no wallet data.
     */
    public int getPrecision(String symbol) {
        if (ethBalance == null) {
            return 4;
        }
        for (int i = 0; i < ethBalance.balances.size(); i++) {
            if (ethBalance.balances.get(i).getSymbol().equalsIgnoreCase(symbol)) {
                return ethBalance.balances.get(i).getPrecision();
            }
        }
        return 4;
    }

    /**
     * Missing accounts are handled as in refreshAccount. The response goes to
     * onWalletBalancesResponse, and a thrown error is dropped by ignoreError2 without advancing
     * the counter.
     */
    public void fetchRedPacketBalances() {
        account = AccountUtils.getAccount(context);
        if (account == null || account.getAccountId() == null) {
            refreshDexBackCount++;
            notifyIfRefreshed();
            return;
        }
        DexApiClient dexApiClient = new DexApiClient();
        dexApiClient.getRedPacketWithdrawList(account.apiKey, account.accountId, false, 0L, 0)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onWalletBalancesResponse(v), BalanceDataManager::ignoreError2);
    }

    public static void ignoreError2(Throwable ignored) {
    }

    /**
     * A null or unsuccessful response counts as arrived without touching the stored red packets or
     * their total.
     */
    public final void onWalletBalancesResponse(BaseResponseV3<List<GetRedPacketWithdrawListResponseData>> response) {
        if (response == null || !ResponseUtils.isSuccessful(response.getResultInfo())) {
            refreshDexBackCount++;
            notifyIfRefreshed();
            return;
        }
        saveRedPacketBalances(response.getData());
    }

    /**
     * Returns without counting when the feature is off, so a main-page refresh then relies on the
     * other two DEX-side results. Errors go to logDexError, which does not advance the counter.
     */
    public void fetchDexFeeRewards() {
        if (!DexFeatureManager.getInstance(context).isFeeRewardsEnabled(context)) {
            return;
        }
        account = AccountUtils.getAccount(context);
        if (account == null || account.getAccountId() == null) {
            refreshDexBackCount++;
            notifyIfRefreshed();
            return;
        }
        new DexApiClient().getDexFeeRewards(account.accountId)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onDexFeeRewardsResponse(v), BalanceDataManager::logDexError);
    }

    /**
     * Rebuilds the red-packet list and total from scratch on each response. An item is kept only
     * if total minus locked is non-zero and its token is known. Its legal value is the price times
     * the amount converted with the token's decimals, e.g. price "2" and amount 3.5 give "7",
     * which is added to redPacketTotalAmount. The counter always advances and the refresh event is
     * always posted, even for an empty list.
     */
    public final void saveRedPacketBalances(List<GetRedPacketWithdrawListResponseData> list) {
        redPacketBalances.clear();
        redPacketTotalAmount = "0";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // This is the raw total minus locked, and the BigInteger check below needs it to
                // be an integer string.
                String available = DecimalUtils.subtractFormatted(list.get(i).total, list.get(i).locked);
                if (list.get(i) == null || StringUtils2.isEmpty(available) || new BigInteger(available).compareTo(new BigInteger("0")) == 0) {
                    continue;
                }
                Token token = TokenManager.getInstance(context).getTokenById(list.get(i).tokenId);
                if (token == null) {
                    continue;
                }
                redPacketBalances.add(list.get(i));
                String realValue = TokenManager.getInstance(context).weiToPlainStringByDecimals(token.getDecimals(), DecimalUtils.subtractFormatted(list.get(i).total, list.get(i).locked));
                list.get(i).legal = DecimalUtils.multiplyStrings(CurrencyConverter.getInstance(context).getPriceBySymbol(token.getSymbol()), realValue);
                redPacketTotalAmount = DecimalUtils.addStrings(redPacketTotalAmount, DecimalUtils.multiplyStrings(CurrencyConverter.getInstance(context).getPriceBySymbol(token.getSymbol()), realValue));
            }
            // Sort redboxes by legal value in descending order
            Collections.sort(redPacketBalances, new Comparator<GetRedPacketWithdrawListResponseData>() {
                @Override
                public int compare(GetRedPacketWithdrawListResponseData o1, GetRedPacketWithdrawListResponseData o2) {
                    // Items that StringUtils2 treats as empty sort after the others. Two non-empty
                    // items compare by legal as BigDecimal, which the loop above sets to a number
                    // string for every kept item.
                    if (StringUtils2.isNotEmpty(o1) && StringUtils2.isNotEmpty(o2)) {
                        int c = new BigDecimal(o1.legal).compareTo(new BigDecimal(o2.legal));
                        if (c > 0) {
                            return -1;
                        } else if (c < 0) {
                            return 1;
                        } else {
                            return 0;
                        }

                    } else if (StringUtils2.isNotEmpty(o1) && StringUtils2.isEmpty(o2)) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }
        refreshDexBackCount++;
        notifyIfRefreshed();
        //发送消息
        EventBusBase eventBusBase = new EventBusBase(EventBusType.DEXBalanceRedPacketRefresh);
        EventBus.getDefault().post(eventBusBase);

    }

    /**
     * Rebuilds the fee-reward list and total from scratch. Items with an unknown token or no
     * claimableInfo are still listed but left unenriched, and they add nothing to the total. For
     * the other items, each claimable entry gets amount, display and legal fields, and the item's
     * sum is formatted into valueAllShown.
     */
    public final void saveDexFeeRewards(List<GetDexFeeRewardsResponse.GetDexFeeRewardsResponseItem> list) {
        this.dexFeeRewards.clear();
        dexFeeRewardsTotalAmount = "0";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Token token = tokenManager.getTokenById(list.get(i).tokenId);
                if (token == null || list.get(i).claimableInfo == null) {
                    this.dexFeeRewards.add(list.get(i));
                    continue;
                }
                list.get(i).symbol = token.getSymbol();
                list.get(i).address = token.getAddress().toLowerCase();
                list.get(i).precision = token.getPrecision();
                int precision = token.getPrecision();
                for (int j = 0; j < list.get(i).claimableInfo.size(); j++) {
                    double temp = tokenManager.getValueBySymbol(token.getSymbol(), list.get(i).claimableInfo.get(j).amount);
                    list.get(i).claimableInfo.get(j).value = String.valueOf(temp);
                    list.get(i).claimableInfo.get(j).valueShown = DecimalUtils.formatDownFixed(String.valueOf(temp), precision);
                    list.get(i).claimableInfo.get(j).legal = 0.0;
                    list.get(i).claimableInfo.get(j).legal = CurrencyConverter.getInstance(context).getLegalValueBySymbol(token.getSymbol(), temp);
                    list.get(i).claimableInfo.get(j).legalShown = CurrencyFormatter.format(context, DecimalUtils.formatTwoDecimals(list.get(i).claimableInfo.get(j).legal));
                }
                list.get(i).valueAllShown = DecimalUtils.formatDownFixed(TokenManager.formatWeiBySymbol(token.getSymbol(), list.get(i).sum), precision);
                // The total is priced from the shown amount with its commas removed, not from the
                // raw sum. The two-decimal result is both displayed and added to
                // dexFeeRewardsTotalAmount.
                String tempTotal = DecimalUtils.formatStringTwo(CurrencyConverter.getInstance(context).convertToLegalBySymbol(token.getSymbol(), DecimalUtils.removeCommas(list.get(i).valueAllShown)));
                list.get(i).legalAllShown = CurrencyFormatter.format(context, tempTotal);
                dexFeeRewardsTotalAmount = DecimalUtils.addStrings(dexFeeRewardsTotalAmount, tempTotal);
                this.dexFeeRewards.add(list.get(i));
            }
        }
        // Counted and announced whatever the list held, as on the red-packet path.
        refreshDexBackCount++;
        notifyIfRefreshed();
        //发送消息
        EventBusBase eventBusBase = new EventBusBase(EventBusType.DEXBalanceFeeRewardsRefresh);
        EventBus.getDefault().post(eventBusBase);
    }

    public List<GetDexFeeRewardsResponse.GetDexFeeRewardsResponseItem> getDexFeeRewards() {
        return dexFeeRewards;
    }

    public List<GetRedPacketWithdrawListResponseData> getRedPacketBalances() {
        return redPacketBalances;
    }

    /**
     * With these flags no entry is filtered out: every wallet entry is returned, in stored order.
     */
    public List<BalanceWallet> getAvailableWalletBalances() {
        return filterWalletBalances(false, true);
    }

    /**
     * enableKey keeps only symbols that appear in tokensData as "|SYMBOL," and consumes each
     * match, so a repeated symbol is kept once. enableValue false keeps only entries whose legal
     * value or amount is above 0.01. Example: tokensData "|ETH" becomes "|ETH,". An ETH entry
     * matches and the string becomes empty, so the loop returns at the next entry without checking
     * it.
     */
    public List<BalanceWallet> filterWalletBalances(boolean enableKey, boolean enableValue) {
        if (ethBalance == null) {
            return new ArrayList<>();
        }
        List<BalanceWallet> list = new ArrayList<>();
        String tokensData = tokenDataWalletManager.getTokensData() + ",";
        List<BalanceWallet> balances = this.ethBalance.getBalances();
        for (int i = 0; i < balances.size(); i++) {
            if (enableKey) {
                if (StringUtils2.isEmpty(tokensData)) {
                    return list;
                }
                if (tokensData.contains("|" + balances.get(i).getSymbol().toUpperCase())) {
                    tokensData = tokensData.replace("|" + balances.get(i).getSymbol().toUpperCase() + ",", "");
                } else {
                    continue;
                }
            }
            if (enableValue) {
                list.add(balances.get(i));
            } else {
                // Either test is enough: legal 0.005 with amount 0.02 is kept, while legal 0.005
                // with amount 0.01 is dropped.
                if (balances.get(i).getLegalValue() > 0.01 || balances.get(i).getDoubleValue() > 0.01) {
                    list.add(balances.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Drops database-save errors; dbSaveTime stays set, so the next attempt still waits out the
     * ten seconds.
     */
    public static void ignoreError3(Throwable ignored) {
    }

    /**
     * Sums the legal value of every wallet entry, since the filter keeps all of them, so unpriced
     * entries add 0. It posts WalletBalanceUpdate even when the total did not change.
     */
    public synchronized void calculateWalletTotal() {
        double amount = 0;
        for (BalanceWallet balanceWallet : filterWalletBalances(false, true)) {
            amount += balanceWallet.getLegalValue();
        }
        walletTotalAmount = amount;
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletBalanceUpdate));
    }

    public double getWalletTotalAmount() {
        return walletTotalAmount;
    }

    /** The L2 total in the legal currency, as text: its tokens, red packets and fee rewards (the home's L2 card). */
    public String getWalletBalanceString() {
        // Also writes the total to WalletManager, as updateDexTotalAmount does on every call.
        return updateDexTotalAmount();
    }

    /**
     * Returns the wallet total plus the gas-tank legal value, without the DEX totals: 100.0 and
     * 12.5 give 112.5. Only the wallet part is persisted.
     */
    public double getTotalWithDefi() {
        WalletManager.setWalletTotalAmount(context, String.valueOf(walletTotalAmount));
        return walletTotalAmount + GasTankManager.getInstance(context).getTotalLegalValue();
    }

    public static void ignoreResult(Void unused) {
    }

    /**
     * Saves without checking resultInfo, reading the items from the data directly.
     */
    public final void onDexFeeRewardsResponse(BaseResponseV3<GetDexFeeRewardsResponse> response) {
        this.saveDexFeeRewards(response.getData().items);
        Log.i("QuanolioWallet", "getDexBalancesResponse response ok");
    }

    /**
     * Writes a log line and nothing else: the fee-reward state, the counter and the events stay as
     * they were.
     */
    public static void logDexError(Throwable ignored) {
        Log.i("QuanolioWallet", "getDexBalancesResponse response ok");
    }


    /**
     * Applies one pushed DEX balance to the stored entry with the same token symbol. An unknown
     * token id or a missing entry ends the call, and an empty list also starts refreshAccount
     * through the lookup. Only the converted value, display and legal fields change. The entry's
     * balance and frozenAmount strings, which hasEnoughDexBalance reads, keep their earlier
     * values, and pendingBalance is not added as it is in saveDexBalances.
     */
    public void updateDexBalance(BalanceDex balanceDex) {
        int tokenId = balanceDex.tokenId;
        Token token = tokenManager.getTokenById(tokenId);
        if (token != null) {
            int precision = token.getPrecision();
            double temp = tokenManager.getValueBySymbol(token.getSymbol(), balanceDex.balance);
            double tempFrozenAmount = tokenManager.getValueBySymbol(token.getSymbol(), balanceDex.frozenAmount);
            // This local shadows the dexBalance field. It is the stored entry itself, so the
            // setters below change the list in place.
            BalanceDex dexBalance = findDexBalanceBySymbol(token.getSymbol());
            if (dexBalance == null) {
                return;
            }

            dexBalance.setSymbol(token.getSymbol());
            dexBalance.setValue(temp);
            dexBalance.setValueShown(DecimalUtils.formatDownFixed(String.valueOf(temp), precision));
            dexBalance.setFrozenAmountShown(tempFrozenAmount);
            dexBalance.setLegal(0.0);
            dexBalance.setTokenAddress(token.getAddress().toLowerCase());
            dexBalance.setPrecision(precision);
            dexBalance.setLegal(CurrencyConverter.getInstance(context).getLegalValue(token.getAddress(), temp));
            dexBalance.setLegalShown(CurrencyFormatter.format(context, DecimalUtils.formatTwoDecimals(dexBalance.getLegal())));
            // Recomputes the token total and posts the DEX refresh events; dexTotalAmount itself
            // is not rebuilt here.
            calculateDexTotal();

        }
    }

    /**
     * Applies one pushed wallet balance, found through the token's symbol. valueString takes the
     * raw pushed balance, and the decimal value is that balance divided by the token's unit, e.g.
     * "1500000" over a unit of 1000000 gives 1.5. The balance text set by saveEthBalances is not
     * updated. The legal value and shown text follow the same priced or "--" rule as
     * saveEthBalances.
     */
    public void updateWalletBalance(HebaoSocketResponse.ActionData data) {
        TokenWallet tokenWallet = tokenDataWalletManager.getTokenWallet(data.token);
        if (tokenWallet == null) {
            return;
        }
        BalanceWallet balanceWallet = findWalletBalanceBySymbol(tokenWallet.getSymbol());
        if (balanceWallet == null) {
            return;
        }
        int index = ethBalance.balances.indexOf(balanceWallet);
        BigDecimal unit = tokenDataWalletManager.getTokenWalletBySymbol(tokenWallet.getSymbol()).getDecimal();
        double value = new BigDecimal(data.balance).divide(unit).doubleValue();
        balanceWallet.setValueString(data.balance);
        balanceWallet.setDoubleValue(value);
        balanceWallet.setValueShown(DecimalUtils.formatDownFixed(String.valueOf(value), TokenManager.getPrecisionBySymbol(tokenWallet.symbol)));
        if (!CurrencyConverter.getInstance(context).hasPrice(balanceWallet.tokenAddress)) {
            balanceWallet.setLegalValue(0.0);
            balanceWallet.setLegalShown("--");
        } else {
            balanceWallet.setLegalValue(CurrencyConverter.getInstance(context).getLegalValue(tokenWallet.getAddress(), value));
            balanceWallet.setLegalShown(CurrencyFormatter.format(context, DecimalUtils.formatTwoDecimals(balanceWallet.getLegalValue())));
        }
        // Writes the same object back at its own index, since the entry was already changed in
        // place.
        ethBalance.balances.set(index, balanceWallet);
        calculateWalletTotal();
    }

    /**
     * Sums the legal values of the DEX entries and stores the sum as String.valueOf(double). Both
     * events are posted even when nothing changed, and dexTotalAmount is left for
     * notifyIfRefreshed or updateDexTotalAmount to rebuild.
     */
    public final synchronized void calculateDexTotal() {
        double legal = 0;
        for (BalanceDex item : dexBalance.getBalances()) {
            legal += item.getLegal();
        }
        dexTokenTotalAmount = String.valueOf(legal);

        EventBusBase eventBusBase = new EventBusBase(EventBusType.DEXBalanceDataRefresh);
        EventBus.getDefault().post(eventBusBase);
        EventBus.getDefault().post(new EventBusBase(EventBusType.TotalBalanceDexUpdate));

    }

    /**
     * Returns an empty string when there is no converter. Otherwise the amount is priced by
     * symbol, cut to two decimals, and then formatted.
     */
    public String getFormattedLegal(Context context, String symbol, String amount) {
        if (CurrencyConverter.getInstance(context) == null) {
            return "";
        }
        return CurrencyFormatter.format(context, DecimalUtils.formatStringTwo(CurrencyConverter.getInstance(context).convertToLegalBySymbol(symbol, amount)));
    }

    /** Whether any wallet or DEX balance is worth more than the legal amount (hasBalanceAbove). */
    public boolean isBalanceAbove(double legal) {
        return hasBalanceAbove(legal);
    }

    /**
     * The test is strictly greater: with legal 1.0, an entry worth exactly 1.0 does not count.
     * Wallet entries are checked first, then DEX entries.
     */
    public boolean hasBalanceAbove(double legal) {
        boolean effect = false;
        if (ethBalance != null) {
            List<BalanceWallet> list = ethBalance.getBalances();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLegalValue() > legal) {
                    effect = true;
                    break;
                }
            }
        }
        if (dexBalance != null) {
            for (int i = 0; i < dexBalance.balances.size(); i++) {
                if (dexBalance.balances.get(i).getLegal() > legal) {
                    effect = true;
                    break;
                }
            }
        }
        return effect;
    }

    public Account getAccount() {
        return account;
    }

    public LrcStakingBalanceManager getLrcStakingManager() {
        return lrcStakingBalanceManager;
    }

    public Context getContext() {
        return context;
    }

    public int getRefreshDexBackCount() {
        return refreshDexBackCount;
    }

    public boolean isRefreshMainPage() {
        return isRefreshMainPage;
    }

    public void setRefreshMainPage(boolean refreshMainPage) {
        isRefreshMainPage = refreshMainPage;
    }

    public long getDbSaveTime() {
        return dbSaveTime;
    }

    public long getRefreshLastTime() {
        return refreshLastTime;
    }

    public long getSaveBalanceWalletDbTime() {
        return saveBalanceWalletDbTime;
    }

    public long getSaveBalanceDbTime() {
        return saveBalanceDbTime;
    }

    public TokenManager getTokenManager() {
        return tokenManager;
    }

    public TokenManager2 getTokenDataWalletManager() {
        return tokenDataWalletManager;
    }

    /**
     * Zeroes every wallet entry in place, so the token rows stay listed with zero values. The DEX
     * entries are zeroed too, but resetDexBalances then replaces the DEX list with an empty one,
     * so only holders of the old objects see those zeros. Totals drop to zero without an event,
     * and dbSaveTime 0 lets the next saveBalancesToDb run at once.
     */
    public void clearBalances() {
        if (ethBalance != null) {
            if (ethBalance.balances != null && ethBalance.balances.size() != 0) {
                for (int i = 0; i < ethBalance.balances.size(); i++) {
                    ethBalance.balances.get(i).setBalance("0");
                    ethBalance.balances.get(i).setLegalValue(0.0);
                    ethBalance.balances.get(i).setDoubleValue(0.0);
                    ethBalance.balances.get(i).setValueString("0");
                    ethBalance.balances.get(i).setValueShown("0");
                    ethBalance.balances.get(i).setLegalShown("0");
                }
            }
        }
        if (dexBalance != null) {
            if (dexBalance.balances != null && dexBalance.balances.size() != 0) {
                for (int i = 0; i < dexBalance.balances.size(); i++) {
                    dexBalance.balances.get(i).setBalance("0");
                    dexBalance.balances.get(i).setLegal(0.0);
                    dexBalance.balances.get(i).setValue(0.0);
                    dexBalance.balances.get(i).setValueShown("0");
                    dexBalance.balances.get(i).setLegalShown("0");
                }
            }
        }
        resetDexBalances();
        dbSaveTime = 0;
    }

    /**
     * Besides the DEX list and total, this sets walletTotalAmount to 0. The red-packet and
     * fee-reward lists and their totals are kept.
     */
    public void resetDexBalances() {
        dexBalance = GetDexBalancesResponse.builder().balances(new ArrayList<>()).build();
        dexTotalAmount = "0";
        walletTotalAmount = 0;
    }

    /**
     * Replaces the DEX list with the given list, enriched and sorted in place, so the caller's
     * list object becomes the stored one. An empty or null list counts as arrived and leaves the
     * old list. Entries for unknown tokens are kept as received if they have a symbol and removed
     * otherwise; one with a non-zero balance makes the token list reload at the end.
     */
    public synchronized void saveDexBalances(List<BalanceDex> list, boolean fetchLegal, boolean forceSave) {
        if (list == null || list.size() == 0) {
            refreshDexBackCount++;
            notifyIfRefreshed();
            return;
        }

        StringBuffer noLegalTokens = new StringBuffer();
        boolean unknownTokens = false;
        Iterator<BalanceDex> iterator = list.iterator();
        while (iterator.hasNext()) {
            BalanceDex dex = iterator.next();
            Token token = tokenManager.getTokenById(dex.tokenId);

            if (token == null) {
                if (StringUtils2.isNotEmpty(dex.balance) && !dex.balance.equalsIgnoreCase("0")) {
                    unknownTokens = true;
                }
                if (StringUtils2.isEmpty(dex.getSymbol())) {
                    iterator.remove();
                }
                continue;
            }
            int precision = token.getPrecision();
            String balanceAmount = dex.getBalance();
            String frozenAmount = dex.getFrozenAmount();
            // Pending amounts are added to both balance and frozen: balance 1000, frozen 100,
            // withdraw 50 and deposit 20 give 1070 and 170. All parts must be integer strings for
            // BigInteger.
            if (dex.pendingBalance != null) {
                balanceAmount = new BigInteger(balanceAmount).add(new BigInteger(dex.pendingBalance.withdraw)).add(new BigInteger(dex.pendingBalance.deposit)).toString();
                frozenAmount = new BigInteger(frozenAmount).add(new BigInteger(dex.pendingBalance.withdraw)).add(new BigInteger(dex.pendingBalance.deposit)).toString();
            }
            dex.setNetwork(WalletManager.getNetworkTypeName(context).toString());
            double temp = tokenManager.getValueBySymbol(token.getSymbol(), balanceAmount);
            double tempFrozenAmount = tokenManager.getValueBySymbol(token.getSymbol(), frozenAmount);
            // The account is read again here, and its id is stamped on each entry.
            dex.setAccountId(AccountUtils.getAccount(context).accountId);
            dex.setSymbol(token.getSymbol());
            dex.setValue(temp);
            dex.setValueShown(DecimalUtils.formatDownFixed(String.valueOf(temp), token.getPrecision()));
            dex.setFrozenAmountShown(tempFrozenAmount);
            dex.setLegal(0.0);
            dex.setTokenAddress(token.getAddress().toLowerCase());
            dex.setPrecision(precision);
            // A zero legal value for a non-zero amount is treated as a missing price, and the
            // token is listed for a refetch.
            double lgl = CurrencyConverter.getInstance(context).getLegalValue(token.getAddress(), temp);
            if (lgl != 0) {
                dex.setLegal(lgl);
            } else if (temp != 0) {
                noLegalTokens.append(token.getAddress().toLowerCase());
                noLegalTokens.append(",");
            }
            dex.setLegalShown(CurrencyFormatter.format(context, DecimalUtils.formatTwoDecimals(dex.getLegal())));
        }
        Collections.sort(list, (o1, o2) -> compareDexBalances(o1, o2));
        // The list is installed and totalled before counting, so notifyIfRefreshed sees the new
        // dexTokenTotalAmount.
        dexBalance.balances = list;
        calculateDexTotal();
        refreshDexBackCount++;
        notifyIfRefreshed();

        String noLegalTokenString = noLegalTokens.toString();
        // Missing DEX prices refetch the DEX token prices, and also the wallet prices during a
        // main-page refresh.
        if (StringUtils2.isNotEmpty(noLegalTokenString) && fetchLegal) {
            noLegalTokenString = noLegalTokenString.substring(0, noLegalTokenString.length() - 1);
            //fetch token legal
            CurrencyConverter.getInstance(context).fetchDexTokenPrices(true);
            if (isRefreshMainPage) {
                CurrencyConverter.getInstance(context).fetchWalletTokenPrices(true);
            }
        }

        // loadTokens runs after the save, so entries skipped as unknown tokens are enriched only
        // on a later save.
        if (unknownTokens) {
            TokenManager.getInstance(context).loadTokens();
        }
    }

    /**
     * Acts once per main-page refresh, at the second counted DEX-side result. Results counted
     * after that leave dexTotalAmount as it is until the next refreshAll or a call to
     * updateDexTotalAmount. Example: red packets "12.5", tokens "30.0" and fee rewards "2" give
     * 42.5 and then 44.5, after which TotalBalanceDexUpdate and TotalBalanceUpdate are posted.
     */
    public final void notifyIfRefreshed() {
        if (!isRefreshMainPage) {
            return;
        }
        if (refreshDexBackCount < 2) {
            return;
        }
        //总资产
        isRefreshMainPage = false;
        // The totals are combined when either differs from the string "0". Otherwise
        // dexTotalAmount keeps its earlier value. String.valueOf of a double gives "0.0" for zero,
        // never "0". So once calculateDexTotal has run, dexTokenTotalAmount always passes this
        // test.
        if (!"0".equalsIgnoreCase(redPacketTotalAmount) || !"0".equalsIgnoreCase(dexTokenTotalAmount)) {
            dexTotalAmount = DecimalUtils.addStrings(redPacketTotalAmount, String.valueOf(dexTokenTotalAmount));
        }
        if (!"0".equalsIgnoreCase(dexFeeRewardsTotalAmount)) {
            dexTotalAmount = DecimalUtils.addStrings(dexTotalAmount, dexFeeRewardsTotalAmount);
        }
        Log.i("QuanolioWallet", "dexTotalAmount show " + dexTotalAmount + "   --token = " + dexTokenTotalAmount);
        EventBus.getDefault().post(new EventBusBase(EventBusType.TotalBalanceDexUpdate));
        EventBus.getDefault().post(new EventBusBase(EventBusType.TotalBalanceUpdate));
    }

    @Override
    public String toString() {
        // Calls getAddress, which fills addressCache from WalletManager on first use.
        return "BalanceDataManager(tokenManager=" + this.getTokenManager() + ", tokenDataWalletManager=" + this.getTokenDataWalletManager() + ", lrcStakingBalanceManager=" + this.getLrcStakingManager() + ", context=" + this.getContext() + ", account=" + this.getAccount() + ", ethBalance=" + this.getEthBalance() + ", dexBalance=" + this.getDexBalance() + ", redPacketBalance=" + this.getRedPacketBalances() + ", dexFeeRewardBalance=" + this.getDexFeeRewards() + ", defiBalance=" + this.getDefiBalance() + ", dexBalanceObservable=" + this.getDexBalanceObservable() + ", tokenMap=" + this.getTokenMap() + ", address=" + this.getAddress() + ", dexTotalAmount=" + this.getDexTotalAmount() + ", dexTokenTotalAmount=" + this.getDexTokenTotalAmount() + ", dexRedpacketTotalAmount=" + this.getDexRedPacketTotalAmount() + ", dexFeeRewardsTotalAmount=" + this.getDexFeeRewardsTotalAmount() + ", walletTotalAmount=" + this.getWalletTotalAmount() + ", refreshDexBackCount=" + this.getRefreshDexBackCount() + ", isRefreshMainPage=" + this.isRefreshMainPage() + ", showLowerMoney=" + this.isShowLowerMoney() + ", balanceTypes=" + this.getBalanceTypes() + ", dbSaveTime=" + this.getDbSaveTime() + ", refreshLastTime=" + this.getRefreshLastTime() + ", saveBalanceWalletDbTime=" + this.getSaveBalanceWalletDbTime() + ", saveBalanceDbTime=" + this.getSaveBalanceDbTime() + ")";
    }

    /**
     * equals calls this method on the other object, so a subclass that overrides it can refuse
     * equality with plain instances.
     */
    public boolean canEqual(final Object other) {
        return other instanceof BalanceDataManager;
    }

    @Override
    public boolean equals(final Object o) {
        // Compares the current mutable state field by field, so the result changes as balances and
        // timestamps change. getAddress may fill addressCache on both objects.
        if (o == this) return true;
        if (!(o instanceof BalanceDataManager)) return false;
        final BalanceDataManager other = (BalanceDataManager) o;
        if (!other.canEqual((Object) this)) return false;
        if (Double.compare(this.getDefiBalance(), other.getDefiBalance()) != 0) return false;
        if (Double.compare(this.getWalletTotalAmount(), other.getWalletTotalAmount()) != 0) return false;
        if (this.getRefreshDexBackCount() != other.getRefreshDexBackCount()) return false;
        if (this.isRefreshMainPage() != other.isRefreshMainPage()) return false;
        if (this.isShowLowerMoney() != other.isShowLowerMoney()) return false;
        if (this.getDbSaveTime() != other.getDbSaveTime()) return false;
        if (this.getRefreshLastTime() != other.getRefreshLastTime()) return false;
        if (this.getSaveBalanceWalletDbTime() != other.getSaveBalanceWalletDbTime()) return false;
        if (this.getSaveBalanceDbTime() != other.getSaveBalanceDbTime()) return false;
        final Object this$tokenManager = this.getTokenManager();
        final Object other$tokenManager = other.getTokenManager();
        if (this$tokenManager == null ? other$tokenManager != null : !this$tokenManager.equals(other$tokenManager))
            return false;
        final Object this$tokenDataWalletManager = this.getTokenDataWalletManager();
        final Object other$tokenDataWalletManager = other.getTokenDataWalletManager();
        if (this$tokenDataWalletManager == null ? other$tokenDataWalletManager != null : !this$tokenDataWalletManager.equals(other$tokenDataWalletManager))
            return false;
        final Object this$lrcStakingBalanceManager = this.getLrcStakingManager();
        final Object other$lrcStakingBalanceManager = other.getLrcStakingManager();
        if (this$lrcStakingBalanceManager == null ? other$lrcStakingBalanceManager != null : !this$lrcStakingBalanceManager.equals(other$lrcStakingBalanceManager))
            return false;
        final Object this$context = this.getContext();
        final Object other$context = other.getContext();
        if (this$context == null ? other$context != null : !this$context.equals(other$context))
            return false;
        final Object this$account = this.getAccount();
        final Object other$account = other.getAccount();
        if (this$account == null ? other$account != null : !this$account.equals(other$account))
            return false;
        final Object this$ethBalance = this.getEthBalance();
        final Object other$ethBalance = other.getEthBalance();
        if (this$ethBalance == null ? other$ethBalance != null : !this$ethBalance.equals(other$ethBalance))
            return false;
        final Object this$dexBalance = this.getDexBalance();
        final Object other$dexBalance = other.getDexBalance();
        if (this$dexBalance == null ? other$dexBalance != null : !this$dexBalance.equals(other$dexBalance))
            return false;
        final Object this$redPacketBalances = this.getRedPacketBalances();
        final Object other$redPacketBalances = other.getRedPacketBalances();
        if (this$redPacketBalances == null ? other$redPacketBalances != null : !this$redPacketBalances.equals(other$redPacketBalances))
            return false;
        final Object this$dexFeeRewards = this.getDexFeeRewards();
        final Object other$dexFeeRewards = other.getDexFeeRewards();
        if (this$dexFeeRewards == null ? other$dexFeeRewards != null : !this$dexFeeRewards.equals(other$dexFeeRewards))
            return false;
        final Object this$dexBalanceObservable = this.getDexBalanceObservable();
        final Object other$dexBalanceObservable = other.getDexBalanceObservable();
        if (this$dexBalanceObservable == null ? other$dexBalanceObservable != null : !this$dexBalanceObservable.equals(other$dexBalanceObservable))
            return false;
        final Object this$tokenMap = this.getTokenMap();
        final Object other$tokenMap = other.getTokenMap();
        if (this$tokenMap == null ? other$tokenMap != null : !this$tokenMap.equals(other$tokenMap))
            return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address))
            return false;
        final Object this$dexTotalAmount = this.getDexTotalAmount();
        final Object other$dexTotalAmount = other.getDexTotalAmount();
        if (this$dexTotalAmount == null ? other$dexTotalAmount != null : !this$dexTotalAmount.equals(other$dexTotalAmount))
            return false;
        final Object this$dexTokenTotalAmount = this.getDexTokenTotalAmount();
        final Object other$dexTokenTotalAmount = other.getDexTokenTotalAmount();
        if (this$dexTokenTotalAmount == null ? other$dexTokenTotalAmount != null : !this$dexTokenTotalAmount.equals(other$dexTokenTotalAmount))
            return false;
        final Object this$redPacketTotalAmount = this.getDexRedPacketTotalAmount();
        final Object other$redPacketTotalAmount = other.getDexRedPacketTotalAmount();
        if (this$redPacketTotalAmount == null ? other$redPacketTotalAmount != null : !this$redPacketTotalAmount.equals(other$redPacketTotalAmount))
            return false;
        final Object this$dexFeeRewardsTotalAmount = this.getDexFeeRewardsTotalAmount();
        final Object other$dexFeeRewardsTotalAmount = other.getDexFeeRewardsTotalAmount();
        if (this$dexFeeRewardsTotalAmount == null ? other$dexFeeRewardsTotalAmount != null : !this$dexFeeRewardsTotalAmount.equals(other$dexFeeRewardsTotalAmount))
            return false;
        final Object this$balanceTypes = this.getBalanceTypes();
        final Object other$balanceTypes = other.getBalanceTypes();
        if (this$balanceTypes == null ? other$balanceTypes != null : !this$balanceTypes.equals(other$balanceTypes))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with multiplier 59: true adds 79, false adds 97 and
        // null adds 43, and longs fold their high and low halves with XOR. The value changes
        // whenever balances or timestamps change, so a hashed set or map holding this object would
        // stop finding it after such a change.
        final int PRIME = 59;
        int result = 1;
        final long $defiBalance = Double.doubleToLongBits(this.getDefiBalance());
        result = result * PRIME + (int) ($defiBalance >>> 32 ^ $defiBalance);
        final long $walletTotalAmount = Double.doubleToLongBits(this.getWalletTotalAmount());
        result = result * PRIME + (int) ($walletTotalAmount >>> 32 ^ $walletTotalAmount);
        result = result * PRIME + this.getRefreshDexBackCount();
        result = result * PRIME + (this.isRefreshMainPage() ? 79 : 97);
        result = result * PRIME + (this.isShowLowerMoney() ? 79 : 97);
        final long $dbSaveTime = this.getDbSaveTime();
        result = result * PRIME + (int) ($dbSaveTime >>> 32 ^ $dbSaveTime);
        final long $refreshLastTime = this.getRefreshLastTime();
        result = result * PRIME + (int) ($refreshLastTime >>> 32 ^ $refreshLastTime);
        final long $saveBalanceWalletDbTime = this.getSaveBalanceWalletDbTime();
        result = result * PRIME + (int) ($saveBalanceWalletDbTime >>> 32 ^ $saveBalanceWalletDbTime);
        final long $saveBalanceDbTime = this.getSaveBalanceDbTime();
        result = result * PRIME + (int) ($saveBalanceDbTime >>> 32 ^ $saveBalanceDbTime);
        final Object $tokenManager = this.getTokenManager();
        result = result * PRIME + ($tokenManager == null ? 43 : $tokenManager.hashCode());
        final Object $tokenDataWalletManager = this.getTokenDataWalletManager();
        result = result * PRIME + ($tokenDataWalletManager == null ? 43 : $tokenDataWalletManager.hashCode());
        final Object $lrcStakingBalanceManager = this.getLrcStakingManager();
        result = result * PRIME + ($lrcStakingBalanceManager == null ? 43 : $lrcStakingBalanceManager.hashCode());
        final Object $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        final Object $account = this.getAccount();
        result = result * PRIME + ($account == null ? 43 : $account.hashCode());
        final Object $ethBalance = this.getEthBalance();
        result = result * PRIME + ($ethBalance == null ? 43 : $ethBalance.hashCode());
        final Object $dexBalance = this.getDexBalance();
        result = result * PRIME + ($dexBalance == null ? 43 : $dexBalance.hashCode());
        final Object $redPacketBalances = this.getRedPacketBalances();
        result = result * PRIME + ($redPacketBalances == null ? 43 : $redPacketBalances.hashCode());
        final Object $dexFeeRewards = this.getDexFeeRewards();
        result = result * PRIME + ($dexFeeRewards == null ? 43 : $dexFeeRewards.hashCode());
        final Object $dexBalanceObservable = this.getDexBalanceObservable();
        result = result * PRIME + ($dexBalanceObservable == null ? 43 : $dexBalanceObservable.hashCode());
        final Object $tokenMap = this.getTokenMap();
        result = result * PRIME + ($tokenMap == null ? 43 : $tokenMap.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $dexTotalAmount = this.getDexTotalAmount();
        result = result * PRIME + ($dexTotalAmount == null ? 43 : $dexTotalAmount.hashCode());
        final Object $dexTokenTotalAmount = this.getDexTokenTotalAmount();
        result = result * PRIME + ($dexTokenTotalAmount == null ? 43 : $dexTokenTotalAmount.hashCode());
        final Object $redPacketTotalAmount = this.getDexRedPacketTotalAmount();
        result = result * PRIME + ($redPacketTotalAmount == null ? 43 : $redPacketTotalAmount.hashCode());
        final Object $dexFeeRewardsTotalAmount = this.getDexFeeRewardsTotalAmount();
        result = result * PRIME + ($dexFeeRewardsTotalAmount == null ? 43 : $dexFeeRewardsTotalAmount.hashCode());
        final Object $balanceTypes = this.getBalanceTypes();
        result = result * PRIME + ($balanceTypes == null ? 43 : $balanceTypes.hashCode());
        return result;
    }
}
