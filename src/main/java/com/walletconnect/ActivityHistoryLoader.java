/*
 * Loads a wallet's history one page at a time in one of two modes and turns each kept server item
 * into a MixRecord. In mode 0 it requests user NFT transactions and NFT trades together, buffers
 * both and interleaves them newest first. Any other mode pages through a single activity feed
 * using a timestamp cursor. Paging cursors, exhaustion flags and leftover buffers are public
 * fields shared by the load, parse and merge methods, so callers call loadRecords and hasMore
 * repeatedly and call reset before starting again from the newest items.
 */
package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserNftTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.nft.NftTradesResponse;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHistoryLoader {
    public Context context;
    public Account account;
    /**
     * Page size for the trade request and for the end-of-data test on both mixed sources; a source
     * that returns fewer than 20 items is treated as exhausted.
     */
    public final int pageSize = 20;
    /**
     * 0 selects the mixed transactions-and-trades history; any other value selects the activity
     * feed.
     */
    public int loadMode = 0;

    // paging state
    public long lastTimestamp = 0;
    /**
     * These offsets count every item received, including items that are later dropped or fail
     * conversion, so the next request continues right after them.
     */
    public int transactionOffset = 0;
    public int tradeOffset = 0;
    public boolean activitiesExhausted = false;

    // state for mixed history (transactions + trades)
    public boolean transactionsExhausted = false;
    public boolean tradesExhausted = false;
    /**
     * Set only by mergeRecords, when a merge step finds both buffers empty and both sources
     * exhausted; hasMore returns its negation in mode 0.
     */
    public boolean mixExhausted = false;
    /**
     * Records fetched but not yet emitted. mergeRecords keeps the remainder here for the next
     * page, and only reset clears them.
     */
    public List<MixRecord> transactionRecords;
    public List<MixRecord> tradeRecords;


    public ActivityHistoryLoader(Context c) {
        context = c;
        // The account is read once here and no method in this class reassigns it.
        account = AccountUtils.getAccount(context);
        transactionRecords = new ArrayList();
        tradeRecords = new ArrayList();
    }

    public void setLoadMode(int mode) {
        loadMode = mode;
    }

    /**
     * In mixed mode the limit is ignored and both sources page by pageSize.
     */
    public ApiCall<List<MixRecord>> loadRecords(int limit) {
        if (loadMode == 0) {
            return loadMixedRecords();
        } else {
            return loadActivities(limit);
        }
    }

    // == activity history ==
    public ApiCall<List<MixRecord>> loadActivities(int limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("wallet", WalletManager.getContractWalletAddress(context));
        params.put("to", "");
        params.put("from", "");
        // The offset stays 0. This mode pages by moving the end timestamp back rather than by
        // offset.
        params.put("offset", 0);
        params.put("limit", limit);
        params.put("cost", false);
        params.put("subTypes", "0");
        params.put("start", "");
        params.put("tokenAddress", "");
        params.put("heBaoTxTypes", "");
        // lastTimestamp is 0 for the first page. Afterwards it holds the timestamp of the last
        // record kept by parseActivities, so each request asks for items up to that point.
        params.put("end", lastTimestamp);
        params.put("nftTypes", "1,2");
        return ApiClient.getInstance(context).getClient().getActivityApi().getActivities(WalletManager.getContractWalletApiKey(context), params)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .map(r -> parseActivities(limit, r));
    }

    // == mixed history ==
    public ApiCall<List<MixRecord>> loadMixedRecords() {
        // With no valid account, both sources are marked exhausted. Each loader then returns an
        // empty list without a request, and the first merge step finds both buffers empty, sets
        // mixExhausted and returns an empty page.
        if (!AccountUtils.isValidAccount(account)) {
            transactionsExhausted = true;
            tradesExhausted = true;
            mixExhausted = true;
        }
        // zip waits for one list from each source; mergeRecords then appends both to the buffers
        // and builds the page.
        return ApiCall.zip(loadTransactions(), loadTrades(), (transactions, trades) -> {
                    return mergeRecords(transactions, trades);
                }
        );
    }

    public ApiCall<List<MixRecord>> loadTrades() {
        // An exhausted source answers with an empty list and makes no network call, so
        // mergeRecords adds nothing new from it.
        if (tradesExhausted) {
            return ApiCall.just(Collections.EMPTY_LIST);
        } else {
            DexApiClient client = new DexApiClient();
            var trades = client.getNftTrades(account.apiKey, account.getAccountId(), pageSize, tradeOffset);
            return trades
                    .subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.getScheduler())
                    .map(this::parseTrades);
        }

    }

    public ApiCall<List<MixRecord>> loadTransactions() {
        if (transactionsExhausted) {
            return ApiCall.just(Collections.EMPTY_LIST);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("accountId", this.account.getAccountId());
            params.put("limit", 20);
            params.put("offset", this.transactionOffset);
            params.put("nftData", "");
            params.put("txStatus", "");
            params.put("hash", "");
            // The server filters on this type list; parseTransactions then keeps only the types it
            // can convert.
            params.put("types", "mint,deposit,transfer,onchain_withdrawal,offchain_withdrawal,SEND_LUCKY_TOKEN,WITHDRAW_LUCKY_TOKEN,SEND_BACK_LUCKY_TOKEN");
            params.put("metadata", "true");
            DexApiClient client = new DexApiClient();
            var trades = client.getUserNftTransactions(this.account.apiKey, params);
            return trades.subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.getScheduler())
                    .map(this::parseTransactions);
        }
    }

    /**
     * Tells whether another loadRecords call may still return records, using the flag for the
     * current mode.
     */
    public boolean hasMore() {
        if (loadMode == 0) {
            return !this.mixExhausted;
        } else {
            return !this.activitiesExhausted;
        }

    }

    public final List<MixRecord> parseActivities(int limit, GetActivitiesResponse r) {
        // A null response or a non-zero result code ends paging in this mode and yields an empty
        // page.
        if (r == null || r.resultInfo.code.intValue() != 0) {
            activitiesExhausted = true;
            return Collections.emptyList();
        }
        // A short page, for example 7 items for a limit of 20, means there are no older items. The
        // count uses the raw response size, before filtering.
        activitiesExhausted = r.getData().size() < limit;
        List<MixRecord> datas = new ArrayList<>();
        for (GetActivitiesResponse.GetActivitiesResponseData data : r.data) {

            if (null != data.extra) {
                data.metadata = data.extra.metadata;
            }
            // When createdAt is missing, the times field is parsed as JSON holding createdAt,
            // updatedAt and confirmAt. Any failure, including a value that is not a Long, falls
            // back to the current time. updatedAt and confirmAt are set only when the JSON itself
            // parsed.
            if (data.createdAt <= 0L) {
                JSONObject object = null;
                try {
                    object = new JSONObject(data.times);
                    data.createdAt = (Long) object.get("createdAt");
                } catch (Exception e) {
                    data.createdAt = System.currentTimeMillis();
                }
                if (null != object) {
                    try {
                        data.updateAt = (Long) object.get("updatedAt");
                    } catch (Exception e) {
                        data.updateAt = System.currentTimeMillis();
                    }
                }
                if (null != object) {
                    try {
                        data.confirmAt = (Long) object.get("confirmAt");
                    } catch (Exception e) {
                        data.confirmAt = System.currentTimeMillis();
                    }
                }
            }

            // An activity whose status is not 0 and that carries a metaTxHash removes the locally
            // tracked user operation with that hash.
            if (data.extra != null && StringUtils.isNotEmpty(data.extra.metaTxHash) && data.status != 0) {
                UserOpManager.getInstance(context).removeByHash(data.extra.metaTxHash);
            }
            // For items sent as user operations, the sender becomes from and the call data fills
            // an empty data field. The to field is read from businessData by following
            // dataExtract, then value, then to, whenever each is present.
            if (data.extra != null && data.extra.userOperationDatas != null) {
                UserOperation userOperations = data.extra.userOperationDatas.userOpData;
                if (userOperations != null && StringUtils.isNotEmpty(userOperations.sender)) {
                    if (StringUtils.isNotEmpty(data.extra.userOperationDatas.userOpData.callData) && StringUtils.isEmpty(data.data)) {
                        data.data = data.extra.userOperationDatas.userOpData.callData;
                    }
                    data.from = data.extra.userOperationDatas.userOpData.sender;
                    if (StringUtils2.isNotEmpty(data.businessData)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.businessData);
                            if (jsonObject.has("dataExtract")) {
                                String dataExtract = jsonObject.getString("dataExtract");
                                JSONObject dataObject = new JSONObject(dataExtract);
                                if (dataObject.has("value")) {
                                    String value = dataObject.getString("value");
                                    jsonObject = new JSONObject(value);
                                    if (jsonObject.has("to")) {
                                        data.to = jsonObject.getString("to");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed businessData JSON is rethrown unchecked. It therefore
                            // escapes the map step and fails the whole page rather than skipping
                            // one record.
                            throw new RuntimeException(e);
                        }

                    }
                }
            }

            // Items that the adapter's shouldShow rejects are left out. A record whose
            // construction throws is logged and skipped.
            if (ActivityListAdapter.shouldShow(data)) {
                try {
                    datas.add(new MixRecord(data));
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        // The cursor moves only when at least one record was kept.
        if (ListUtils.isNotEmpty(datas)) {
            lastTimestamp = datas.get(datas.size() - 1).timestamp;
        }
        return datas;
    }


    // merges both buffers into one page, newest timestamp first
    public final List<MixRecord> mergeRecords(List<MixRecord> transactions, List<MixRecord> trades) {
        transactionRecords.addAll(transactions);
        tradeRecords.addAll(trades);

        List<MixRecord> mixRecords = new ArrayList<>();

        // Each source that is not exhausted caps the page at its buffered count. For example, 20
        // buffered transactions and 5 buffered trades from an open trade source give a page of at
        // most 5, and the rest wait for the next call. Exhausted sources add no cap, so final
        // pages can reach pageSize.
        int mergeCount = pageSize;

        if (!transactionsExhausted) {
            mergeCount = Math.min(mergeCount, transactionRecords.size());
        }

        if (!tradesExhausted) {
            mergeCount = Math.min(mergeCount, tradeRecords.size());
        }

        // Each step compares the heads of both buffers and moves the newer record into the page.
        // On equal timestamps the transaction is taken, because a trade must be strictly newer to
        // win.
        for (int index = 0; index < mergeCount; ++index) {

            MixRecord transactionRecord = ListUtils.getOrNull(transactionRecords, 0);
            MixRecord TradeRecord = ListUtils.getOrNull(tradeRecords, 0);

            int source = 0;
            long minValue = 0;

            if (transactionRecord != null) {
                minValue = transactionRecord.timestamp;
                source = 1;
            }

            if (TradeRecord != null && TradeRecord.timestamp > minValue) {
                minValue = TradeRecord.timestamp;
                source = 2;
            }

            switch (source) {
                case 1:
                    mixRecords.add(transactionRecord);
                    transactionRecords.remove(0);
                    break;
                case 2:
                    mixRecords.add(TradeRecord);
                    tradeRecords.remove(0);
                    break;
                // Reached only when both buffers are empty. The history counts as finished only if
                // both sources are also exhausted.
                default:
                    mixExhausted = transactionsExhausted && tradesExhausted;
                    return mixRecords;
            }
        }

        return mixRecords;
    }

    public final List<MixRecord> parseTrades(BaseResponseV3 r) {
        List<MixRecord> mixRecords = new ArrayList<>();
        if (r == null || r.getResultInfo().code.intValue() != 0 || r.getData() == null) {
            tradesExhausted = true;
            return Collections.EMPTY_LIST;
        } else {
            // For example, receiving 13 trades moves tradeOffset by 13 and, being fewer than
            // pageSize 20, marks trades exhausted.
            tradeOffset += ((NftTradesResponse) r.getData()).getTrades().size();
            tradesExhausted = ((NftTradesResponse) r.getData()).getTrades().size() < pageSize;
            for (int index = 0; index < ((NftTradesResponse) r.getData()).getTrades().size(); ++index) {
                var trade = ((NftTradesResponse) r.getData()).getTrades()
                        .get(index);
                try {
                    mixRecords.add(new MixRecord(trade));
                } catch (Exception e) {
                    Logger.error(e);
                }
            }


        }
        return mixRecords;
    }

    public final List<MixRecord> parseTransactions(BaseResponseV3 r) {
        // An unsuccessful result marks transactions exhausted and returns an empty list.
        if (!r.getResultInfo().isSuccessful()) {
            transactionsExhausted = true;
            return Collections.EMPTY_LIST;
        } else {
            // Offset and exhaustion use the full received count, so transactions of skipped types
            // still advance paging.
            transactionOffset += ((GetUserNftTransactionsResponse) r.getData()).getTransactions().size();
            transactionsExhausted = ((GetUserNftTransactionsResponse) r.getData()).getTransactions().size() < pageSize;
            List<MixRecord> mixRecords = new ArrayList<>();

            for (int index = 0; index < ((GetUserNftTransactionsResponse) r.getData()).transactions.size(); ++index) {

                GetUserNftTransactionsResponse.UserNftTransaction trans = ((GetUserNftTransactionsResponse) r.getData()).transactions
                        .get(index);

                // Transfer, withdraw, deposit and lucky-token types are first converted to
                // activity data. MINT is wrapped directly, and any other type is dropped from the
                // page.
                if (trans.nftTxType.equalsIgnoreCase("TRANSFER") || trans.nftTxType.equalsIgnoreCase("WITHDRAW") || trans.nftTxType.equalsIgnoreCase("DEPOSIT") || trans.nftTxType.equalsIgnoreCase("WITHDRAW_LUCKY_TOKEN") || trans.nftTxType.equalsIgnoreCase("SEND_LUCKY_TOKEN") || trans.nftTxType.equalsIgnoreCase("SEND_BACK_LUCKY_TOKEN")) {
                    try {
                        GetActivitiesResponse.GetActivitiesResponseData data = toActivityData(context, trans);
                        mixRecords.add(new MixRecord(data));
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                } else if (trans.nftTxType.equalsIgnoreCase("MINT")) {
                    try {
                        mixRecords.add(new MixRecord(trans));
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }

            }
            return mixRecords;
        }

    }

    /**
     * Builds an activity entry from a user NFT transaction, so that transactions and activities
     * both become MixRecords through the same constructor.
     */
    public static GetActivitiesResponse.GetActivitiesResponseData toActivityData(Context context, GetUserNftTransactionsResponse.UserNftTransaction tnx) {
        GetActivitiesResponse response = new GetActivitiesResponse();
        GetActivitiesResponse.GetActivitiesResponseData data = response.new GetActivitiesResponseData();
        if (!StringUtils2.isEmpty(tnx.getAmount())) {
            data.value = tnx.amount;
        } else {
            data.value = "0";
        }
        data.gasUsed = tnx.feeTokenSymbol;
        data.memo = tnx.memo;
        data.withdrawalType = "";
        data.isLayer2 = true;
        // Transfer and the three lucky-token types get code 1008. Of the rest, DEPOSIT gets 1006
        // with this wallet as recipient, and the withdrawal types get 1007 with the withdrawal
        // recipient. Any other type leaves the code unset.
        if (!tnx.nftTxType.equalsIgnoreCase("TRANSFER") && !tnx.nftTxType.equalsIgnoreCase("WITHDRAW_LUCKY_TOKEN") && !tnx.nftTxType.equalsIgnoreCase("SEND_LUCKY_TOKEN") && !tnx.nftTxType.equalsIgnoreCase("SEND_BACK_LUCKY_TOKEN")) {
            if (tnx.nftTxType.equalsIgnoreCase("DEPOSIT")) {
                data.hebaoTxType = 1006;
                data.to = WalletManager.getContractWalletAddress(context);
            } else if (tnx.nftTxType.equalsIgnoreCase("ONCHAIN_WITHDRAWAL") || tnx.nftTxType.equalsIgnoreCase("OFFCHAIN_WITHDRAWAL") || tnx.nftTxType.equalsIgnoreCase("FAST_WITHDRAWAL") || tnx.nftTxType.equalsIgnoreCase("WITHDRAW")) {
                data.hebaoTxType = 1007;
                data.withdrawalType = tnx.nftTxType;
                data.to = tnx.withdrawalInfo.recipient;
            }
        } else {
            data.hebaoTxType = 1008;
            // metaTxNonce becomes "buy" when the receiver equals this wallet's contract address,
            // ignoring case, and "sell" otherwise, including when the receiver is null.
            if (tnx.receiverAddress != null && tnx.receiverAddress.equalsIgnoreCase(WalletManager.getContractWalletAddress(context))) {
                data.metaTxNonce = "buy";
            } else {
                data.metaTxNonce = "sell";
            }
            data.to = tnx.receiverAddress;
        }

        // The fee is converted from its smallest unit by token symbol and then formatted to the
        // token's precision. A missing symbol or amount gives an empty string.
        if (!StringUtils2.isEmpty(tnx.feeTokenSymbol) && !StringUtils2.isEmpty(tnx.feeAmount)) {
            int precision = BalanceDataManager.getInstance(context).getPrecision(tnx.feeTokenSymbol);
            data.gasSetting = DecimalUtils.formatUpTo(TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(tnx.feeTokenSymbol, tnx.feeAmount), precision);
        } else {
            data.gasSetting = "";
        }

        data.from = tnx.senderAddress;
        // An unparseable timestamp falls back to the current time for createdAt. confirmAt is set
        // only from a parsed timestamp.
        if (DecimalUtils.parseLongOrNull(tnx.timestamp) == null) {
            data.createdAt = System.currentTimeMillis();
            data.createdAt = System.currentTimeMillis();
        } else {
            data.createdAt = DecimalUtils.parseLongOrNull(tnx.timestamp);
            data.confirmAt = DecimalUtils.parseLongOrNull(tnx.timestamp);
        }

        data.txHash = tnx.txHash;
        data.transferType = tnx.nftTxType;
        data.data = tnx.nftData;
        data.metadata = tnx.metadata;
        data.nftData = tnx.nftData;
        // The metadata's NFT id is converted to a decimal string and stored as its tokenId.
        if (data.metadata != null && StringUtils2.isNotEmpty(data.metadata.nftId)) {
            data.metadata.tokenId = NftCache.toDecimalString(data.metadata.nftId);
        }

        if (tnx.storageInfo != null) {
            data.accountId = String.valueOf(tnx.storageInfo.accountId);
            data.storageId = String.valueOf(tnx.storageInfo.storageId);
            data.tokenId = String.valueOf(tnx.storageInfo.tokenId);
        } else {
            data.storageId = "";
        }

        // RECEIVED and PROCESSING map to status 0, PROCESSED to 1 and FAILED to 2. Any other
        // status leaves the field unchanged.
        if (!"RECEIVED".equalsIgnoreCase(tnx.getStatus()) && !"PROCESSING".equalsIgnoreCase(tnx.getStatus())) {
            if ("PROCESSED".equalsIgnoreCase(tnx.getStatus())) {
                data.status = 1;
            } else if ("FAILED".equalsIgnoreCase(tnx.getStatus())) {
                data.status = 2;
            }
        } else {
            data.status = 0;
        }

        return data;
    }


    /**
     * Returns every cursor, flag and buffer to its starting state, so the next loadRecords begins
     * at the newest items in either mode. loadMode is kept.
     */
    public void reset() {
        lastTimestamp = 0;
        transactionOffset = 0;
        tradeOffset = 0;
        activitiesExhausted = false;
        transactionsExhausted = false;
        tradesExhausted = false;
        mixExhausted = false;
        transactionRecords.clear();
        tradeRecords.clear();
    }
}
