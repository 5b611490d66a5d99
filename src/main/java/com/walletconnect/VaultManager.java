/*
 * Holds one shared, process-wide cache of vault tokens, markets, account data, balances and
 * available NFTs. Each fetch method calls DexApiClient on the IO scheduler. The matching
 * on-response method then runs on the SchedulerProvider scheduler: it fills the lists, works out
 * display values, saves the account and the chosen market to shared preferences, and posts
 * EventBus refresh events. Asset and balance display values need the token list to turn vault
 * token ids into symbols. When a token response arrives, onTokensResponse reruns updateAssetValues
 * and updateBalances if an earlier run could not resolve them. A Timer can refetch the account
 * every ten seconds.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.VaultGetAvailableNftResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.lightcone.defi.MarketVault;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

public class VaultManager {
    /**
     * Set lazily by getInstance. reset clears it and builds a replacement.
     */
    public static VaultManager instance = null;

    /**
     * updateAssetValues adds a zero-value row for each of these symbols that the account holds no
     * asset for. Arrays.asList gives a fixed-size list, so callers copy it before removing items.
     */
    public static final List<String> DEFAULT_SYMBOLS = Arrays.asList("ETH", "LRC", "USDT");

    /**
     * The constructor starts these lists empty. The on-response methods then clear and refill the
     * same list objects in place, with the exception of cmcTokenIds.
     */
    public List<TokenVault> tokens = null;
    public List<MarketVault> markets = null;
    public AccountVault accountVault = null;
    public List<BalanceDex> balances = null;
    public List<Integer> cmcTokenIds = null;

    /**
     * Holds the last successful NFT response. A failed or non-zero response leaves the previous
     * value in place.
     */
    public VaultGetAvailableNftResponse availableNft = null;

    /**
     * Becomes true once an asset resolves to a token. It goes back to false when updateAssetValues
     * meets an asset whose vault token id is not yet in tokens.
     */
    public boolean assetsReady = false;
    /**
     * Set to true once any balance resolves to a token. No code shown sets it back to false.
     */
    public boolean balancesReady = false;

    /**
     * Time of the last token request that was sent, used by fetchTokens to allow at most one
     * request per 60 seconds.
     */
    public long lastRefreshTime = 0;

    public Timer refreshTimer = null;

    public Context context = null;

    /**
     * The first caller's context is kept. Later calls return the same instance and ignore their
     * context. The second null check inside the lock stops two threads that both saw null from
     * building two instances.
     */
    public static VaultManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DefiMarketCache.class) {
                if (instance == null) {
                    instance = new VaultManager(context);
                }
            }
        }
        return instance;
    }

    public VaultManager(Context context) {
        this.context = context;
        tokens = new ArrayList<>();
        markets = new ArrayList<>();
        balances = new ArrayList<>();
        cmcTokenIds = new ArrayList<>();

        // Restores the last saved account JSON, so asset screens have data before the first
        // network response arrives.
        String jsonAccountStr = (String) SharedPrefsManager.getValue(context, "quanolio:VAULT_ACCOUNT", "");
        if (StringUtils2.isNotEmpty(jsonAccountStr)) {
            accountVault = new Gson().fromJson(jsonAccountStr, AccountVault.class);
        }
    }

    public static boolean hasFlag1(int flag) {
        return (flag & 0x01) != 0;
    }

    public static boolean hasFlag2(int flag) {
        // Needs bit 0x01 as well as bit 0x02. For example, 0x02 gives false and 0x03 gives true.
        // hasFlag8 follows the same rule with 0x08, while hasFlag4 and hasFlag16 test their single
        // bit.
        return hasFlag1(flag) && (flag & 0x02) != 0;
    }

    public static boolean hasFlag4(int flag) {
        return (flag & 0x04) != 0;
    }

    public static boolean hasFlag8(int flag) {
        return hasFlag1(flag) && (flag & 0x08) != 0;
    }

    public static boolean hasFlag16(int flag) {
        return (flag & 0x10) != 0;
    }

    public List<TokenVault> getTokens() {
        return tokens;
    }

    /**
     * Returns the first token whose tokenSymbol matches, ignoring case. symbol must not be null,
     * because equalsIgnoreCase is called on it.
     */
    public TokenVault findTokenBySymbol(String symbol) {
        if (tokens == null) {
            return null;
        }
        for (int i = 0; i < tokens.size(); i++) {
            if (symbol.equalsIgnoreCase(tokens.get(i).tokenSymbol)) {
                return tokens.get(i);
            }
        }
        return null;
    }

    public TokenVault findTokenById(long id) {
        if (tokens == null) {
            return null;
        }
        for (int i = 0; i < tokens.size(); i++) {
            if (id == tokens.get(i).tokenId) {
                return tokens.get(i);
            }
        }
        return null;
    }

    /**
     * Matches on vaultTokenId, which differs from tokenId. Vault assets and balances carry this
     * id, so updateAssetValues and updateBalances look tokens up here.
     */
    public TokenVault findTokenByVaultId(long vaultTokenId) {
        if (tokens == null) {
            return null;
        }
        for (int i = 0; i < tokens.size(); i++) {
            if (vaultTokenId == tokens.get(i).vaultTokenId) {
                return tokens.get(i);
            }
        }
        return null;
    }

    public List<Integer> getCmcTokenIds() {
        return cmcTokenIds;
    }

    /**
     * Keeps only non-null, enabled markets. If the current selection is found again by its id, the
     * selection is pointed at the new object and saved. Otherwise the old selection object is
     * kept. The argument list must not be null.
     */
    public void setMarkets(List<MarketVault> markets) {
        this.markets.clear();
        for (MarketVault item : markets) {
            if (item != null && item.enabled) {
                this.markets.add(item);
            }
        }
        if (selectedMarket != null) {
            MarketVault market = findMarket(selectedMarket.market);
            if (market != null) {
                selectedMarket = market;
                SharedPrefsManager.putValue(context, "quanolio:VAULT_CHOOSE_MARKET", market.market);
            }
        }
    }

    public List<MarketVault> getMarkets() {
        return markets;
    }

    /**
     * Returns null when there are no markets. An empty symbol collects every base and quote.
     * Otherwise it collects the counterparts of markets that include symbol, leaving out symbol
     * itself. Duplicates are removed on the raw names, then "VAULT" is stripped. For example, with
     * symbol "VAULTLRC" and a market whose base is VAULTLRC and quote is VAULTUSDT, the result is
     * "USDT".
     */
    public List<String> getMarketsPairedWith(String symbol) {
        if (markets == null || markets.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (int i = 0; i < markets.size(); i++) {
            MarketVault market = markets.get(i);
            if (StringUtils2.isEmpty(symbol) || symbol.equalsIgnoreCase(market.marketBase()) || symbol.equalsIgnoreCase(market.marketQuote())) {
                if (set.add(market.marketBase()) && !market.marketBase().equalsIgnoreCase(symbol)) {
                    list.add(market.marketBase().replace("VAULT", ""));
                }
                if (set.add(market.marketQuote()) && !market.marketQuote().equalsIgnoreCase(symbol)) {
                    list.add(market.marketQuote().replace("VAULT", ""));
                }
            }
        }
        return list;
    }

    public MarketVault getSelectedMarket() {
        return selectedMarket;
    }

    /**
     * Set by onMarketsResponse, setMarkets and setSelectedMarket, and null until one of them runs.
     */
    public MarketVault selectedMarket = null;

    public MarketVault findMarket(String marketId) {
        if (StringUtils2.isEmpty(marketId)) {
            return null;
        }
        // Adds the "VAULT-" prefix when it is missing, so "VAULTLRC-VAULTUSDT" becomes
        // "VAULT-VAULTLRC-VAULTUSDT" and is then matched ignoring case.
        if (!marketId.startsWith("VAULT-")) {
            marketId = "VAULT-" + marketId;
        }
        for (MarketVault relayMarket : markets) {
            if (relayMarket.market.equalsIgnoreCase(marketId)) {
                return relayMarket;
            }
        }
        return null;
    }

    public void setSelectedMarket(MarketVault selectedMarket) {
        this.selectedMarket = selectedMarket;
        // Saves the chosen market id so onMarketsResponse can pick it again later. The argument
        // must not be null.
        SharedPrefsManager.putValue(context, "quanolio:VAULT_CHOOSE_MARKET", selectedMarket.market);
    }

    /**
     * Returns the first market, in list order, that has the token as base or quote.
     */
    public MarketVault findMarketByToken(String tokenSymbol) {
        if (markets != null && markets.size() > 0) {
            for (MarketVault marketRelay : markets) {
                if (marketRelay.marketBase().equalsIgnoreCase(tokenSymbol)
                        || marketRelay.marketQuote().equalsIgnoreCase(tokenSymbol)) {
                    return marketRelay;
                }
            }
        }
        return null;
    }

    /**
     * Runs only when the account has both assets and collateral info, and only if no timer is
     * running. The first fetch happens after 10 s, then every 10 s on the Timer's background
     * thread.
     */
    public void startRefreshTimer() {
        if (accountVault == null || accountVault.userAssets == null || accountVault.collateralInfo == null) return;
        if (refreshTimer != null) return;
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checks the account again on each tick, because a response or reset can change it
                // between runs.
                if (accountOf(VaultManager.this) == null || accountOf(VaultManager.this).userAssets == null || accountOf(VaultManager.this).collateralInfo == null) return;
                fetchAccount();
            }
        }, 10000, 10000);
    }

    public static AccountVault accountOf(VaultManager manager) {
        return manager.accountVault;
    }

    /**
     * Clears the field after cancelling, so startRefreshTimer can create a new timer later.
     */
    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public AccountVault getAccountVault() {
        return accountVault;
    }

    /**
     * tokenId here is compared with each asset's tokenId, which holds a vault token id.
     */
    public AccountVault.VaultAsset findAssetByTokenId(int tokenId) {
        if (accountVault == null || accountVault.userAssets == null) return null;
        for (int i = 0; i < accountVault.userAssets.size(); i++) {
            if (accountVault.userAssets.get(i).tokenId == tokenId) {
                return accountVault.userAssets.get(i);
            }
        }
        return null;
    }

    public List<BalanceDex> getBalances() {
        return balances;
    }

    public BalanceDex findBalanceBySymbol(String symbol) {
        if (balances == null) {
            return null;
        }
        for (int i = 0; i < balances.size(); i++) {
            // Matches either the stored symbol or "VAULT" plus that symbol, ignoring case. For
            // example, "VAULTETH" finds a balance whose symbol is ETH. Symbols are only present
            // once updateBalances has set them.
            if (symbol.equalsIgnoreCase(balances.get(i).getSymbol()) || symbol.equalsIgnoreCase("VAULT" + balances.get(i).getSymbol())) {
                return balances.get(i);
            }
        }
        return null;
    }

    public BalanceDex findBalanceByTokenId(long tokenId) {
        if (balances == null) {
            return null;
        }
        for (int i = 0; i < balances.size(); i++) {
            // Balances without a tokenId are skipped. Only the int part of the boxed id is
            // compared.
            if (balances.get(i).tokenId != null && balances.get(i).tokenId.intValue() == tokenId) {
                return balances.get(i);
            }
        }
        return null;
    }

    public VaultGetAvailableNftResponse getNftResponse() {
        return availableNft;
    }

    /**
     * Stops polling and replaces the shared instance with a fresh one built from context, which
     * reloads the saved account. This object keeps its own data, but getInstance no longer returns
     * it.
     */
    public void reset(Context context) {
        stopRefreshTimer();
        instance = null;
        getInstance(context);
    }

    /**
     * Sorts assets with a non-zero legal value first, largest first, where equal legal values
     * compare as 0. Next come assets with a non-zero value, then the rest by symbol ascending. For
     * example, legal 50 against 20 gives 20 − 50 < 0, which returns -1, so the 50 asset comes
     * first.
     */
    public static int compareAssets(AccountVault.VaultAsset o1, AccountVault.VaultAsset o2) {
        if (o2.legal != 0 && o1.legal != 0) {
            double result = o2.legal - o1.legal;
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }
        }
        if (o2.legal == 0 && o1.legal != 0) {
            return -1;
        }
        if (o1.legal == 0 && o2.legal != 0) {
            return 1;
        }
        if (o2.value == 0 && o1.value != 0) {
            return -1;
        }
        if (o1.value == 0 && o2.value != 0) {
            return 1;
        }
        if (o2.symbol.compareTo(o1.symbol) > 0) {
            return -1;
        }
        return 1;
    }

    /**
     * Formats the six USDT totals, then for each asset sets its symbol, token amount, display
     * amount and legal value. The first asset that does not resolve makes the method return at
     * once, so later assets are not processed and the sort and placeholder steps are skipped. The
     * method is also run again after tokens arrive.
     */
    public final void updateAssetValues() {
        if (accountVault == null || accountVault.userAssets == null) {
            return;
        }
        accountVault.totalBalanceOfUsdtShown =
                CurrencyConverter.getInstance(context).formatLegalValue("USDT", accountVault.totalBalanceOfUsdt);
        accountVault.totalDebtOfUsdtShown =
                CurrencyConverter.getInstance(context).formatLegalValue("USDT", accountVault.totalDebtOfUsdt);
        accountVault.totalInterestOfUsdtShown =
                CurrencyConverter.getInstance(context).formatLegalValue("USDT", accountVault.totalInterestOfUsdt);
        accountVault.totalBorrowedOfUsdtShown =
                CurrencyConverter.getInstance(context).formatLegalValue("USDT", accountVault.totalBorrowedOfUsdt);
        accountVault.totalEquityOfUsdtShown =
                CurrencyConverter.getInstance(context).formatLegalValue("USDT", accountVault.totalEquityOfUsdt);
        accountVault.totalCollateralOfUsdtShown =
                CurrencyConverter.getInstance(context).formatLegalValue("USDT", accountVault.totalCollateralOfUsdt);

        // A fresh copy on each call, because Arrays.asList does not support remove.
        List<String> colls = new ArrayList<>(DEFAULT_SYMBOLS);

        for (AccountVault.VaultAsset asset : accountVault.userAssets) {
            String balance = asset.total;
            // asset.tokenId holds a vault token id. Until tokens contain it, values are left
            // for onTokensResponse, which calls this method after filling tokens.
            TokenVault tokenVault = findTokenByVaultId(asset.tokenId);
            if (tokenVault == null) {
                assetsReady = false;
                return;
            }
            asset.symbol = tokenVault.tokenSymbol;
            assetsReady = true;
            colls.remove(asset.symbol);

            String valueStr = TokenManager.
                    getInstance(context).
                    weiToPlainStringByDecimals(tokenVault.decimals, balance);
            asset.value = DecimalUtils.parseDoubleOrZero(valueStr);
            asset.valueShown = DecimalUtils.
                    formatDownFixed(String.valueOf(valueStr), tokenVault.precision);

            // Reset first so a legal value from an earlier run cannot remain when the lookup now
            // gives 0.
            asset.legal = 0;
            double legalValue = CurrencyConverter.
                    getInstance(context).
                    getLegalValue(tokenVault.address, asset.value);
            if (legalValue != 0) {
                asset.legal = legalValue;
            }
            asset.legalShown = CurrencyFormatter.
                    withCurrencySymbol(context, DecimalUtils.formatTwoDecimals(asset.legal));
        }

        // Sorting comes before the placeholders, so the zero rows follow the real assets in
        // DEFAULT_SYMBOLS order.
        Collections.sort(accountVault.userAssets, (o1, o2) -> compareAssets(o1, o2));

        // A default symbol is skipped if it has no token yet. On a later call these rows resolve
        // like real assets and remove their symbol from colls, so they are not added twice.
        for (String symbol : colls) {
            TokenVault tokenVault = findTokenBySymbol(symbol);
            if (tokenVault == null) continue;
            AccountVault.VaultAsset asset = new AccountVault.VaultAsset();
            asset.tokenId = tokenVault.vaultTokenId;

            asset.total = "0";
            asset.borrowed = "0";
            asset.netAsset = "0";
            asset.interest = "0";

            asset.symbol = tokenVault.tokenSymbol;
            asset.value = 0;
            asset.valueShown = "0";
            asset.legal = 0;
            asset.legalShown = CurrencyFormatter.getCurrencySymbol(context) + "0.00";

            accountVault.userAssets.add(asset);
        }
    }

    /**
     * Fills display fields for each balance whose tokenId resolves through findTokenByVaultId, and
     * skips the others. The amounts are parsed as BigInteger, so they must be decimal integer
     * strings, or NumberFormatException is thrown.
     */
    public void updateBalances() {
        if (null == balances) return;

        for (int i = 0; i < balances.size(); i++) {
            BalanceDex balance = balances.get(i);
            TokenVault tokenVault = balance.tokenId == null ? null : findTokenByVaultId(balance.tokenId);
            if (tokenVault == null) continue;

            balancesReady = true;
            String totalStr;
            String lockedStr;
            // Pending withdrawals and deposits are added to both amounts
            if (balance.pendingBalance != null) {
                // For example, balance 100, pending withdraw 20 and deposit 5 give a total of 125.
                // A frozen amount of 10 gives a locked amount of 35.
                totalStr = new BigInteger(balance.balance).add(new BigInteger(balance.pendingBalance.withdraw)).add(new BigInteger(balance.pendingBalance.deposit)).toString();
                lockedStr = new BigInteger(balance.frozenAmount).add(new BigInteger(balance.pendingBalance.withdraw)).add(new BigInteger(balance.pendingBalance.deposit)).toString();
            } else {
                totalStr = balance.balance;
                lockedStr = balance.frozenAmount;
            }
            String valueStr = TokenManager.
                    getInstance(context).
                    weiToPlainStringByDecimals(tokenVault.decimals, totalStr);
            String lockedAmountStr = TokenManager.
                    getInstance(context).
                    weiToPlainStringByDecimals(tokenVault.decimals, lockedStr);
            balance.setSymbol(tokenVault.tokenSymbol);
            balance.setValue(DecimalUtils.parseDoubleOrZero(valueStr));
            balance.setValueShown(DecimalUtils.
                    formatDownFixed(String.valueOf(valueStr), tokenVault.precision));
            balance.setFrozenAmountShown(DecimalUtils.parseDoubleOrZero(lockedAmountStr));
            balance.setLegal(0);
            balance.setPrecision(tokenVault.precision);
            // The address is stored in lower case, while the legal lookup below uses it as given.
            balance.setTokenAddress(tokenVault.address.toLowerCase());

            double legalValue = CurrencyConverter.
                    getInstance(context).
                    getLegalValue(tokenVault.address, balance.getValue());
            if (legalValue != 0) {
                balance.setLegal(legalValue);
            } else {
                balance.getValue();
            }
            balance.setLegalShown(CurrencyFormatter.
                    withCurrencySymbol(context, DecimalUtils.formatTwoDecimals(balance.getLegal())));
        }
    }

    /**
     * Needs result code 0 and data present. The new account is saved to shared preferences after
     * updateAssetValues, so the saved JSON includes the formatted fields. A failed response
     * changes nothing and posts no event.
     */
    public final void onAccountResponse(BaseResponseV3 response) {
        if (response.getResultInfo().code.intValue() == 0 && response.getData() != null) {
            accountVault = (AccountVault) response.getData();
            updateAssetValues();

            SharedPrefsManager.putValue(context, "quanolio:VAULT_ACCOUNT", new Gson().toJson(accountVault));

            EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_ACCOUNT_REFRESH));
        }

    }

    public static void logAccountSyncError(Throwable throwable) {
        Log.e("vault", "error");
    }

    /**
     * Skipped when the DEX is not ready or there is no account id. This is also what the refresh
     * timer calls.
     */
    public void fetchAccount() {
        if (WalletManager.isNotDexReady(context)) return;

        Account account = AccountUtils.getAccount(context);
        if (account == null || account.getAccountId() == null) {
            return;
        }

        new DexApiClient().
                getAccountVault(account.getApiKey(), account.getAccountId().intValue()).
                subscribeOn(IoScheduler.io()).
                observeOn(SchedulerProvider.getScheduler()).
                subscribe(
                        response -> this.onAccountResponse(response),
                        throwable -> logAccountSyncError(throwable));
    }

    /**
     * Calls onSuccess even when the result code is non-zero, and then availableNft keeps its
     * previous value.
     */
    public final void onNftResponse(CompletionCallback callback, BaseResponseV3 response) {
        if (response.getResultInfo().code.intValue() == 0 && response.getData() != null) {
            availableNft = (VaultGetAvailableNftResponse) response.getData();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void logNftError(CompletionCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(null);
        }
        Log.e("vault", "error");
    }

    /**
     * When the DEX is not ready it returns without calling the callback. A missing account reports
     * onError(null).
     */
    public void fetchNft(CompletionCallback callback) {
        if (WalletManager.isNotDexReady(context)) return;

        Account account = AccountUtils.getAccount(context);
        if (account == null || account.getAccountId() == null) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }

        new DexApiClient().
                getVaultAvailableNfts(account.getApiKey(), account.getAccountId().intValue()).
                subscribeOn(IoScheduler.io()).
                observeOn(SchedulerProvider.getScheduler()).
                subscribe(
                        response -> onNftResponse(callback, response),
                        throwable -> logNftError(callback, throwable));
    }

    /**
     * Replaces the list contents in place, so a list obtained earlier from getBalances shows the
     * new data. The callback's onSuccess and the refresh event happen whatever the result code is.
     */
    public final void onBalancesResponse(CompletionCallback callback, BaseResponseV3 response) {
        if (response.getResultInfo().code.intValue() == 0 && response.getData() != null) {
            balances.clear();
            balances.addAll((Collection) response.getData());
            updateBalances();
        }

        if (callback != null) {
            callback.onSuccess();
        }
        EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_BALANCE_REFRESH));
    }

    public static void logBalanceError(CompletionCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(null);
        }
        Log.e("vault", "error");
    }

    public void fetchBalances(CompletionCallback callback) {
        if (WalletManager.isNotDexReady(context)) return;

        Account account = AccountUtils.getAccount(context);
        if (account == null || account.getAccountId() == null) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }

        new DexApiClient().
                getDexBalances(account.getApiKey(), account.getAccountId().intValue(), "").
                subscribeOn(IoScheduler.io()).
                observeOn(SchedulerProvider.getScheduler()).
                subscribe(
                        response -> this.onBalancesResponse(callback, response),
                        throwable -> logBalanceError(callback, throwable));
    }

    /**
     * Treats a missing result info as success. Data must be a non-null list. Each enabled market
     * is added. The first one becomes the selection if none exists, and one whose id matches the
     * saved id overrides it. For example, with enabled markets A and B and B saved, B ends
     * selected. With no match, an earlier selection or A stays.
     */
    public final void onMarketsResponse(BaseResponseV3 response) {
        if (response.getResultInfo() == null || response.getResultInfo().isSuccessful()) {
            markets.clear();
            for (int i = 0; i < ((List) response.getData()).size(); i++) {
                if (((MarketVault) ((List) response.getData()).get(i)).enabled) {
                    markets.add((MarketVault) ((List) response.getData()).get(i));

                    // The default id is used when no market has been saved yet. This method does
                    // not save the selection.
                    String savedMarket = (String) SharedPrefsManager.getValue(context, "quanolio:VAULT_CHOOSE_MARKET", "VAULT-VAULTLRC-VAULTUSDT");
                    if (selectedMarket == null) {
                        selectedMarket = (MarketVault) ((List) response.getData()).get(i);
                    }
                    if (((MarketVault) ((List) response.getData()).get(i)).market.equalsIgnoreCase(savedMarket)) {
                        selectedMarket = (MarketVault) ((List) response.getData()).get(i);
                    }
                }
            }
            EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_MARKET_REFRESH));
        }

    }

    public static void logMarketsError(Throwable throwable) {
        Log.e("vault", "error");
    }

    /**
     * Needs only a ready DEX, not an account.
     */
    public void fetchMarkets() {
        if (WalletManager.isNotDexReady(context)) return;
        new DexApiClient().
                getMarketVaults().
                subscribeOn(IoScheduler.io()).
                observeOn(SchedulerProvider.getScheduler()).
                subscribe(
                        response -> this.onMarketsResponse(response),
                        throwable -> logMarketsError(throwable));
    }

    /**
     * Rebuilds tokens from enabled entries that are non-null and have a symbol. An empty
     * tokenSymbol is set to symbol without its first two characters, and precision 0 becomes 6.
     * Asset and balance values are worked out again only if they have not yet resolved.
     */
    public final void onTokensResponse(BaseResponseV3 response) {
        if (response.getResultInfo().code.intValue() == 0 && response.getData() != null) {
            tokens.clear();
            for (int i = 0; i < ((List) response.getData()).size(); i++) {
                TokenVault token = (TokenVault) ((List) response.getData()).get(i);
                if (token == null || StringUtils2.isEmpty(token.symbol) || !token.enabled) {
                    continue;
                }
                if (StringUtils2.isEmpty(token.tokenSymbol)) {
                    token.tokenSymbol = token.symbol.substring(2);
                }
                if (token.enabled) {
                    if (token.precision == 0) {
                        token.precision = 6;
                    }
                    tokens.add(token);
                }
            }
            if (!assetsReady) {
                updateAssetValues();
            }
            if (!balancesReady) {
                updateBalances();
            }
            buildCmcTokenIds();
            EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_TOKEN_REFRESH));
        }

    }

    /**
     * Builds the id list only once, when it is empty and tokens exist. Later token refreshes leave
     * it unchanged. The order follows tokens, and duplicates are kept.
     */
    public final void buildCmcTokenIds() {
        if (cmcTokenIds.size() <= 0 && tokens.size() != 0) {
            for (int i = 0; i < tokens.size(); i++) {
                cmcTokenIds.add(tokens.get(i).cmcTokenId);
            }
        }
    }

    public static void logTokensError(Throwable throwable) {
        Log.e("vault", "error");
    }

    public void fetchTokens() {
        if (WalletManager.isNotDexReady(context)) return;
        Account account = AccountUtils.getAccount(context);
        if (account == null || account.getAccountId() == null) {
            return;
        }
        // The timestamp is taken before the request, so a failed request also starts the 60 s
        // wait. For example, calls at 0 s and 30 s send one request, and a call at 61 s sends
        // another.
        if (System.currentTimeMillis() - lastRefreshTime < 60000) {
            return;
        }

        lastRefreshTime = System.currentTimeMillis();

        new DexApiClient().
                getTokenVaults(account.getApiKey()).
                subscribeOn(IoScheduler.io()).
                observeOn(SchedulerProvider.getScheduler()).
                subscribe(
                        response -> this.onTokensResponse(response),
                        throwable -> logTokensError(throwable));
    }
}
