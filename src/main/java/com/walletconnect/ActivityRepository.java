/*
 * Loads a paged activity feed for the current account in one of two modes chosen by mode. In mode
 * 0, loadPage combines four paged remote sources (user transactions, AMM records, orders and CEX
 * orders); each parser advances its own offset and exhausted flag, and mergeByTimestamp buffers
 * the batches and emits records newest first. In any other mode, loadTransactions asks for one
 * activities page keyed by lastTimestamp, and parseActivities retypes, filters and converts the
 * rows while moving that cursor. All paging state lives in public fields, so reset must run before
 * the feed restarts.
 */
package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetCexOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRecordsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.json.JSONObject;
import org.web3j.abi.datatypes.Type;
import org.web3j.utils.Numeric;

public class ActivityRepository {
    /**
     * The account is read once in the constructor; reset clears paging state but does not read the
     * account again.
     */
    public Context context;
    public Account account;

    // 两种加载模式的偏移量
    public long lastTimestamp = 0;          // RPC 模式

    /**
     * Each offset grows by the raw row count its parser receives, counted before filtering, so
     * rows that are dropped are never requested again.
     */
    public int userOffset = 0;         // 用户交易偏移
    public int ammOffset = 0;          // AMM 记录偏移
    public long orderOffset = 0;        // 订单偏移
    public int cexOffset = 0;          // CEX 订单偏移

    /**
     * endReached belongs to RPC mode and the four source flags to merge mode; allExhausted is set
     * only by loadMerged for an invalid account or by mergeByTimestamp once every buffer is empty.
     */
    public boolean endReached = false;     // RPC 模式
    public boolean userExhausted = false;  // 各数据源是否已加载完
    public boolean ammExhausted = false;
    public boolean ordersExhausted = false;
    public boolean cexExhausted = false;
    public boolean allExhausted = false;

    // 按数据源分别累积待合并的记录
    public List<MixRecord> userRecords;
    /**
     * Records fetched but not yet emitted stay here between pages, so a source whose batch was
     * only partly taken supplies its leftovers on the next merge.
     */
    public List<MixRecord> ammRecords;
    public List<MixRecord> orderRecords;
    public List<MixRecord> cexRecords;

    /**
     * Only the value 0 selects merge mode; every other value selects RPC mode.
     */
    public int mode = 0;

    /**
     * Only the value is stored; the cursors and buffers of both modes keep their current contents.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public ActivityRepository(Context context) {
        this.context = context;
        // The account may be invalid; loadMerged checks it with AccountStore.isValid before any
        // source request uses it.
        this.account = AccountStore.getAccount(context);
        userRecords = new ArrayList<>();
        ammRecords = new ArrayList<>();
        orderRecords = new ArrayList<>();
        cexRecords = new ArrayList<>();
    }

    // ================= 入口 =================

    public BaseObservable<List<MixRecord>> loadPage(int pageSize, String typeNames) {
        // pageSize and typeNames matter only in RPC mode; merge mode always requests and emits in
        // steps of 20.
        if (mode == 0) {
            return loadMerged();
        } else {
            return loadTransactions(pageSize, typeNames);
        }
    }

    public boolean isExhausted() {
        if (mode == 0) {
            return allExhausted;
        } else {
            return endReached;
        }
    }

    /**
     * Clearing the buffers as well as the offsets is required, otherwise records buffered for the
     * previous feed would be merged into the first page of the new one.
     */
    public void reset() {
        lastTimestamp = 0;
        userOffset = 0;
        ammOffset = 0;
        orderOffset = 0;
        cexOffset = 0;
        endReached = false;
        userExhausted = false;
        ammExhausted = false;
        ordersExhausted = false;
        cexExhausted = false;
        allExhausted = false;
        userRecords.clear();
        ammRecords.clear();
        orderRecords.clear();
        cexRecords.clear();
    }

    // ================= RPC 模式 =================

    public BaseObservable<List<MixRecord>> loadTransactions(int pageSize, String typeNames) {
        // The offset sent is always 0; paging relies on end instead, which carries lastTimestamp
        // from the previous parse and is 0 on the first page after reset.
        HashMap<String, Object> options = new HashMap<>();
        options.put("wallet", AccountUtils.getWalletAddress(context));
        options.put("to", "");
        options.put("from", "");
        options.put("offset", 0);
        options.put("limit", pageSize);
        options.put("cost", false);
        options.put("subTypes", "0");
        options.put("start", "");
        options.put("tokenAddress", "");
        options.put("heBaoTxTypes", typeNames);
        options.put("end", lastTimestamp);

        // parseActivities is the step that updates endReached and lastTimestamp for this request.
        return ApiClient.getInstance(context).getService()
                .getActivities(AccountUtils.getApiUrl(context), options)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .r(this::parseActivities);
    }

    public final List<MixRecord> parseActivities(GetActivitiesResponse response) {
        // A null response or a non-zero result code ends paging and yields an empty page.
        if (response == null || response.resultInfo.code.intValue() != 0) {
            endReached = true;
            return Collections.emptyList();
        }
        // The raw row count is compared with the constant 20, not with pageSize: for example, 15
        // rows returned marks the end even when pageSize is 15.
        endReached = response.getData().size() < 20;

        List<MixRecord> data = new ArrayList<>();
        for (GetActivitiesResponse.GetActivitiesResponseData d : response.data) {
            // Outside layer-2 mode, contract-call rows are retyped before filtering: calldata
            // starting with the given selector becomes type 25, and otherwise a call to
            // AddressConstants.contractAddress typed 101 becomes 40.
            if (!AccountUtils.isLayer2Mode(context) && d.extra.isCallContract) {
                if (d.extra.rawTxData.data.startsWith("095ea7b3")) {
                    d.hebaoTxType = 25;
                } else if (d.to.equalsIgnoreCase(AddressConstants.contractAddress) &&
                        d.hebaoTxType == 101) {
                    d.hebaoTxType = 40;
                }
            }

            // isDisplayable runs after retyping, so the new type decides whether the row is shown;
            // a row whose conversion throws is logged and dropped without losing the rest of the
            // page.
            if (isDisplayable(d)) {
                try {
                    data.add(new MixRecord(fillPrecision(d, context)));
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }

        if (ListUtils.isNotEmpty(data)) {
            // The cursor moves to the last kept record, or to the last raw row when none was kept.
            lastTimestamp = data.get(data.size() - 1).timestamp;
        } else if (response.getData().size() > 0) {
            // Example: if 20 raw rows arrive and all are filtered out, the cursor still moves to
            // the last raw row's timestamp, so the next request does not return the same rows; if
            // this conversion throws, the cursor keeps its old value.
            try {
                lastTimestamp = new MixRecord(fillPrecision(
                        response.getData().get(response.getData().size() - 1), context)).timestamp;
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return data;
    }

    // ================= 并发合并模式 =================

    public BaseObservable<List<MixRecord>> loadMerged() {
        // 账户不可用时各数据源直接标记为已耗尽
        if (!AccountStore.isValid(account)) {
            // Setting every flag makes each load method return an empty list without reading the
            // account, and the merge then finds all buffers empty and returns an empty page.
            userExhausted = true;
            ammExhausted = true;
            ordersExhausted = true;
            cexExhausted = true;
            allExhausted = true;
        }

        // 同时请求四个数据源并按时间合并
        return BaseObservable.zipFirst(
                loadUserTransactions(),
                loadAmmRecords(),
                loadOrders(),
                loadCexOrders(),
                this::mergeByTimestamp
        );
    }

    // 用户交易类型构建
    public BaseObservable<List<MixRecord>> loadUserTransactions() {
        // An exhausted source makes no request, so its buffer can only drain from then on.
        if (userExhausted) {
            return BaseObservable.just(Collections.emptyList());
        }
        // Requests 20 rows starting at userOffset, restricted to the listed transaction types.
        return new AddressValidationApi()
                .getUserTransactions(account.apiKey, account.getAccountId().intValue(),
                        20, userOffset,
                        "change_password,transfer,deposit,delegated_force_withdraw,offchain_withdrawal," +
                                "send_lucky_token,withdraw_lucky_token,DUAL_INVESTMENT,L2_STAKING,UNIFIED_CLAIM")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .r(this::parseUserTransactions);
    }

    // AMM 类型构建
    public BaseObservable<List<MixRecord>> loadAmmRecords() {
        // An exhausted source makes no request, so its buffer can only drain from then on.
        if (ammExhausted) {
            return BaseObservable.just(Collections.emptyList());
        }
        // Requests 20 AMM records starting at ammOffset, restricted to the processed and
        // processing statuses.
        return new AddressValidationApi()
                .getAmmRecordsFiltered(account.apiKey, account.getAccountId().intValue(),
                        20, ammOffset,
                        "processed,processing")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .r(this::parseAmmRecords);
    }

    public BaseObservable<List<MixRecord>> loadOrders() {
        // An exhausted source makes no request, so its buffer can only drain from then on.
        if (ordersExhausted) {
            return BaseObservable.just(Collections.emptyList());
        }
        // Requests 20 orders starting at orderOffset, restricted to the listed order types.
        return new AddressValidationApi()
                .getOrders(
                        account.getApiKey(),    // apiKey
                        account.getAccountId(), // accountId
                        "",
                        new String[]{""},
                        null,
                        null,
                        20,
                        orderOffset,
                        "",
                        "LIMIT_ORDER,AMM,TAKER_ONLY,MAKER_ONLY",
                        "")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .r(this::parseOrders);
    }

    // CEX 订单构建
    public BaseObservable<List<MixRecord>> loadCexOrders() {
        // An exhausted source makes no request, so its buffer can only drain from then on.
        if (cexExhausted) {
            return BaseObservable.just(Collections.emptyList());
        }
        // Requests 20 processed CEX orders starting at cexOffset.
        return new AddressValidationApi()
                .getCexOrdersPaged(account.getApiKey(), account.getAccountId(),
                        "processed", 20, cexOffset)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .r(this::parseCexOrders);
    }

    /**
     * 按 timestamp 降序归并四路数据
     */
    public final List<MixRecord> mergeByTimestamp(
            List<MixRecord> userBatch,
            List<MixRecord> ammBatch,
            List<MixRecord> orderBatch,
            List<MixRecord> cexBatch) {
        // New batches are appended to the buffers, after any leftovers, before the take count is
        // computed.
        userRecords.addAll(userBatch);
        ammRecords.addAll(ammBatch);
        orderRecords.addAll(orderBatch);
        cexRecords.addAll(cexBatch);

        List<MixRecord> page = new ArrayList<>();
        // 最多取 20 条，且不超过未耗尽数据源中缓存最少的条数
        int toTake = 20;

        // Capping at the smallest buffer among sources not yet exhausted keeps every live source
        // non-empty during the loop, so each pick sees the real head of every source that may
        // still have newer rows. Example: user 20, AMM 5 (live), orders 3 (exhausted), CEX 12 →
        // toTake 5. An exhausted user source leaves the cap at 20.
        if (!userExhausted) {
            toTake = Math.min(20, userRecords.size());
        }
        if (!ammExhausted) {
            toTake = Math.min(toTake, ammRecords.size());
        }
        if (!ordersExhausted) {
            toTake = Math.min(toTake, orderRecords.size());
        }
        if (!cexExhausted) {
            toTake = Math.min(toTake, cexRecords.size());
        }

        // 按时间降序逐条加入页面
        for (int i = 0; i < toTake; i++) {
            MixRecord userFirst = ListUtils.getOrNull(userRecords, 0);
            MixRecord ammFirst = ListUtils.getOrNull(ammRecords, 0);
            MixRecord orderFirst = ListUtils.getOrNull(orderRecords, 0);
            MixRecord cexFirst = ListUtils.getOrNull(cexRecords, 0);

            long ts = 0;
            int pick = 0;
            if (userFirst != null) {
                ts = userFirst.timestamp;
                pick = 1;
            }
            if (ammFirst != null && ammFirst.timestamp > ts) {
                ts = ammFirst.timestamp;
                pick = 2;
            }
            if (orderFirst != null && orderFirst.timestamp > ts) {
                ts = orderFirst.timestamp;
                pick = 3;
            }
            if (cexFirst != null && cexFirst.timestamp > ts) {
                // ts is not updated because no comparison follows this one.
                pick = 4;
            }

            if (pick == 1) {
                page.add(userFirst);
                userRecords.remove(0);
            } else if (pick == 2) {
                page.add(ammFirst);
                ammRecords.remove(0);
            } else if (pick == 3) {
                page.add(orderFirst);
                orderRecords.remove(0);
            } else if (pick == 4) {
                page.add(cexFirst);
                cexRecords.remove(0);
            } else {
                // 缓存已全部取空：全部数据源都耗尽才标记 allExhausted
                allExhausted = userExhausted && ammExhausted && ordersExhausted && cexExhausted;
                // This branch is reached only when all four buffers are empty; if some source is
                // still live, the partial page is returned and allExhausted stays false.
                return page;
            }
        }

        return page;
    }

    // ================= 各类型解析器 =================

    public final List<MixRecord> parseUserTransactions(BaseResponseV3 resp) {
        // A null response, a non-zero code or missing data stops this source for the rest of the
        // feed.
        if (resp == null || resp.getResultInfo().code.intValue() != 0 || resp.getData() == null) {
            userExhausted = true;
            return Collections.emptyList();
        }
        // The offset counts raw rows before filtering, and fewer than 20 rows marks the source as
        // exhausted.
        userOffset += ((UserTransactionsResponse) resp.getData()).getTransactions().size();
        userExhausted = ((UserTransactionsResponse) resp.getData()).getTransactions().size() < 20;

        List<MixRecord> records = new ArrayList<>();
        for (UserTransactionsResponse.TransactionsBean item : ((UserTransactionsResponse) resp.getData()).getTransactions()) {
            // Skipped rows: password changes with an empty or "0" fee, and transfers whose
            // receiver matches the primary, secondary or backup address from AccountManager.
            if ((item.txType.equalsIgnoreCase("CHANGE_PWD") &&
                    (StringUtils2.isEmpty(item.feeAmount) || "0".equals(item.feeAmount)))
                    ||
                    (item.txType.equalsIgnoreCase("transfer") && item.receiverAddress != null &&
                            (item.receiverAddress.equalsIgnoreCase(AccountManager.getInstance(APP.getContext()).getPrimaryAddress())
                                    || item.receiverAddress.equalsIgnoreCase(AccountManager.getInstance(APP.getContext()).getSecondaryAddress())
                                    || item.receiverAddress.equalsIgnoreCase(AccountManager.getInstance(APP.getContext()).getBackupAddress())))) {
                continue;
            }
            try {
                // A row whose MixRecord construction throws is logged and left out.
                records.add(new MixRecord(item));
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return records;
    }

    public final List<MixRecord> parseAmmRecords(BaseResponseV3 resp) {
        // A null response, a non-zero code or missing data stops this source for the rest of the
        // feed.
        if (resp == null || resp.getResultInfo().code.intValue() != 0 || resp.getData() == null) {
            ammExhausted = true;
            return Collections.emptyList();
        }
        // The offset counts raw rows, and fewer than 20 rows marks the source as exhausted.
        ammOffset += ((AmmRecordsResponse) resp.getData()).getTransactions().size();
        ammExhausted = ((AmmRecordsResponse) resp.getData()).getTransactions().size() < 20;

        TokenManager tm = TokenManager.getInstance(context);
        List<MixRecord> records = new ArrayList<>();
        for (int i = 0; i < ((AmmRecordsResponse) resp.getData()).transactions.size(); i++) {
            AmmRecordsResponse.AmmRecordsResponseTransaction item =
                    ((AmmRecordsResponse) resp.getData()).transactions.get(i);
            // Each transfer gets its symbol and amounts formatted with the token's decimals; for
            // an unknown token only actualAmountShowdown is set, to "0".
            if (item.transfers != null && item.transfers.size() > 0) {
                for (int j = 0; j < item.transfers.size(); j++) {
                    AmmRecordsResponse.AmmRecordsResponseTransfers t = item.transfers.get(j);
                    Token token = tm.getTokenById(t.tokenId);
                    if (token == null) {
                        t.actualAmountShowdown = "0";
                    } else {
                        t.tokenSymbol = token.getSymbol();
                        t.actualAmountShowdown = tm.formatAmount(token.getDecimals(), t.actualAmount);
                        t.amountShown = tm.formatAmount(token.getDecimals(), t.amount);
                    }
                }
            }
            // The LP token is decorated the same way, but an unknown LP token gets an empty
            // actualAmountShowdown rather than "0".
            Token lpToken = tm.getTokenById(item.lpToken.tokenId);
            if (lpToken != null) {
                item.lpToken.tokenSymbol = lpToken.getSymbol();
                item.lpToken.actualAmountShowdown = tm.formatAmount(lpToken.getDecimals(), item.lpToken.actualAmount);
                item.lpToken.amountShown = tm.formatAmount(lpToken.getDecimals(), item.lpToken.amount);
            } else {
                item.lpToken.actualAmountShowdown = "";
            }
            try {
                records.add(new MixRecord(item));
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return records;
    }

    public final List<MixRecord> parseOrders(BaseResponseV3 resp) {
        // A failed result stops this source; on success the offset counts raw orders and fewer
        // than 20 marks it exhausted.
        if (!resp.getResultInfo().isSuccessful()) {
            ordersExhausted = true;
            return Collections.emptyList();
        }
        orderOffset += ((GetOrdersResponse) resp.getData()).getOrders().size();
        ordersExhausted = ((GetOrdersResponse) resp.getData()).getOrders().size() < 20;

        List<MixRecord> orders = new ArrayList<>();
        for (GetOrderDetailResponse order : ((GetOrdersResponse) resp.getData()).getOrders()) {
            try {
                // Only orders with a positive baseFilled are kept; the second MixRecord argument
                // is 0 here and 1 in parseCexOrders.
                if (order.volumes != null && StringUtils2.isPositive(order.volumes.baseFilled)) {
                    orders.add(new MixRecord(order.convert(), 0));
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return orders;
    }

    public final List<MixRecord> parseCexOrders(BaseResponseV3 resp) {
        // A failed result stops this source; on success the offset counts raw orders and fewer
        // than 20 marks it exhausted.
        if (!resp.getResultInfo().isSuccessful()) {
            cexExhausted = true;
            return Collections.emptyList();
        }
        cexOffset += ((GetCexOrdersResponse) resp.getData()).transactions.size();
        cexExhausted = ((GetCexOrdersResponse) resp.getData()).transactions.size() < 20;

        List<MixRecord> orders = new ArrayList<>();
        for (GetOrderDetailResponse order : ((GetCexOrdersResponse) resp.getData()).transactions) {
            try {
                // Only orders with a positive baseFilled are kept, and they are tagged with 1.
                if (order.volumes != null && StringUtils2.isPositive(order.volumes.baseFilled)) {
                    orders.add(new MixRecord(order.convert(), 1));
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return orders;
    }

    // ================= 工具方法 =================

    public static boolean isDisplayable(GetActivitiesResponse.GetActivitiesResponseData data) {
        // The checks run in order: status 5 hides a row even when feeType is "4"; feeType "4"
        // shows it whatever its type; otherwise types 29 and 0 are hidden, and type 13 is hidden
        // unless activated. Example: status 1, feeType "4", type 29 → shown.
        if (data.status == 5) return false;
        if ("4".equals(data.feeType)) return true;

        return !(data.hebaoTxType == 29
                || data.hebaoTxType == 0)
                && (ActivateStatusChecker.getInstance(APP.getContext()).isActivated()
                || data.hebaoTxType != 13);
    }

    /**
     * Maps a layer-2 user transaction onto an activities row so it can share the activities
     * display path.
     */
    public static GetActivitiesResponse.GetActivitiesResponseData convertTransaction(
            Context context, UserTransactionsResponse.TransactionsBean transaction) {
        GetActivitiesResponse.GetActivitiesResponseData item = new GetActivitiesResponse().new GetActivitiesResponseData();
        // value is "0" when the symbol or amount is empty; otherwise the amount is converted
        // through TokenManager for that symbol.
        if (StringUtils2.isEmpty(transaction.symbol) || StringUtils2.isEmpty(transaction.amount)) {
            item.value = "0";
        } else {
            TokenManager tokenManager = TokenManager.getInstance(context);
            item.value = tokenManager.convertAmount(transaction.symbol, transaction.amount);
        }
        // gasUsed receives the fee token symbol, while the formatted fee goes into gasSetting
        // further down.
        item.gasUsed = transaction.feeTokenSymbol;
        item.memo = transaction.memo;
        item.withdrawalType = "";

        item.isLayer2 = true;
        item.txHash = transaction.txHash;
        // These four types map to 1003, except UNIFIED_CLAIM, which becomes 1010; metaTxNonce is
        // "buy" when the receiver is the contract wallet address and "sell" otherwise, and txHash
        // is taken from hash.
        if (transaction.txType.equalsIgnoreCase("transfer")
                || transaction.txType.equalsIgnoreCase("L2_STAKING")
                || transaction.txType.equalsIgnoreCase("UNIFIED_CLAIM")
                || transaction.txType.equalsIgnoreCase("DUAL_INVESTMENT")) {
            item.hebaoTxType = 1003;
            if (transaction.txType.equalsIgnoreCase("UNIFIED_CLAIM")) {
                item.hebaoTxType = 1010;
            }
            if (transaction.receiverAddress != null &&
                    transaction.receiverAddress.equalsIgnoreCase(AccountUtils.getContractWalletAddress(context))) {
                item.metaTxNonce = "buy";
            } else {
                item.metaTxNonce = "sell";
            }
            item.txHash = transaction.hash;
        } else if (transaction.txType.equalsIgnoreCase("deposit")) {
            item.hebaoTxType = 1004;
        } else if (transaction.txType.equalsIgnoreCase("offchain_withdrawal")) {
            // A non-empty fastStatus marks a fast withdrawal that keeps txHash; other withdrawals
            // take hash. The recipient fills to, so the receiverAddress fallback below does not
            // replace it.
            item.hebaoTxType = 1005;
            if (StringUtils2.isNotEmpty(transaction.withdrawalInfo.fastStatus)) {
                item.withdrawalType = "FAST_WITHDRAWAL";
                item.txHash = transaction.txHash;
            } else {
                item.txHash = transaction.hash;
            }
            item.to = transaction.withdrawalInfo.recipient;
        }

        // gasSetting stays empty unless both the fee symbol and the fee amount are present; the
        // converted fee is then formatted with the precision BalanceChecker gives for that symbol.
        if (StringUtils2.isEmpty(transaction.feeTokenSymbol)
                || StringUtils2.isEmpty(transaction.feeAmount)) {
            item.gasSetting = "";
        } else {
            int feePrecision = BalanceChecker.getInstance(context).getPrecision(transaction.feeTokenSymbol);
            TokenManager tokenManager = TokenManager.getInstance(context);
            String gasFee = tokenManager.convertAmount(transaction.feeTokenSymbol, transaction.feeAmount);
            item.gasSetting = AddressFormatter.format(gasFee, feePrecision);
        }

        item.from = transaction.senderAddress;
        if (StringUtils2.isEmpty(item.to)) {
            item.to = transaction.receiverAddress;
        }
        item.createdAt = transaction.timestamp;
        item.confirmAt = item.createdAt;
        item.transferType = "EMPTY";
        // Reads storageInfo without a null check; its three ids are stored as strings.
        item.storageId = String.valueOf(transaction.storageInfo.storageId);
        item.tokenId = String.valueOf(transaction.storageInfo.tokenId);
        item.accountId = String.valueOf(transaction.storageInfo.accountId);
        // data holds the token symbol, which fillPrecision reads for types 1002, 1003 and 1005;
        // symbols starting with "LP-" have their txHash cleared.
        item.data = transaction.symbol;
        if (item.data != null && item.data.toUpperCase().startsWith("LP-")) {
            item.txHash = "";
        }
        // RECEIVED and PROCESSING map to 0, PROCESSED to 1 and FAILED to 2; any other status
        // leaves status at its default.
        if ("RECEIVED".equalsIgnoreCase(transaction.status) ||
                "PROCESSING".equalsIgnoreCase(transaction.status)) {
            item.status = 0;
        } else if ("PROCESSED".equalsIgnoreCase(transaction.status)) {
            item.status = 1;
        } else if ("FAILED".equalsIgnoreCase(transaction.status)) {
            item.status = 2;
        }
        return item;
    }

    /**
     * Sets precision from the token tied to each transaction type, found by symbol, by address,
     * from the businessData JSON, or by decoding calldata with MetaTxModuleManager. Any exception
     * inside sets 2, and every result is raised to at least 2 (for example, a token precision of 0
     * becomes 2).
     */
    public static GetActivitiesResponse.GetActivitiesResponseData fillPrecision(
            GetActivitiesResponse.GetActivitiesResponseData item, Context context) {
        try {
            AmountConverter.getInstance(context);
            TokenManager tokenManager = TokenManager.getInstance(context);
            switch (item.hebaoTxType) {
                case 30: {
                    Token one = tokenManager.getTokenBySymbol("LRC");
                    if (one == null) {
                        item.precision = 2;
                    } else {
                        item.precision = one.getPrecision();
                    }
                    break;
                }
                case 13:
                case 17: {
                    Token one = tokenManager.getTokenBySymbol("ETH");
                    if (one == null) {
                        item.precision = 2;
                    } else {
                        item.precision = one.getPrecision();
                    }
                    break;
                }
                case 18: {
                    String address = (String) new JSONObject(item.businessData).get("token");
                    Token one = TokenManager.getTokenByAddress(address);
                    if (one == null) {
                        item.precision = 2;
                    } else {
                        item.precision = one.getPrecision();
                    }
                    break;
                }
                case 1: {
                    MetaTxModuleManager manager = new MetaTxModuleManager(context);
                    // cleanHexPrefix removes "0x", and substring(8) drops the 4-byte function
                    // selector, leaving only the ABI-encoded arguments.
                    String transferData = Numeric.cleanHexPrefix(item.data).substring(8);
                    List<Type> argsAll = manager.decodeTransferToken(transferData);
                    String token = argsAll.get(1).toString();
                    Token one = TokenManager.getTokenByAddress(token);
                    if (one == null) {
                        item.precision = 2;
                    } else {
                        item.precision = one.getPrecision();
                    }
                    break;
                }
                case 1002:
                case 1003:
                case 1005: {
                    // item.data holds a token symbol for these types, as convertTransaction sets
                    // it.
                    Token one = tokenManager.getTokenBySymbol(item.data);
                    if (one == null) {
                        item.precision = 2;
                    } else {
                        item.precision = one.getPrecision();
                    }
                    break;
                }
                case 12: {
                    Token one = TokenManager.getTokenByAddress(item.tokenAddress);
                    if (one == null) {
                        item.precision = 2;
                    } else {
                        item.precision = one.getPrecision();
                    }
                    break;
                }
                case 14: {
                    String contractData;
                    // Version 2.0 wallets use a different call layout, so the inner contract data
                    // is read from argument index 2 instead of 3.
                    if (AccountUtils.isVersion20(APP.getContext())) {
                        MetaTxModuleManager manager = new MetaTxModuleManager(context);
                        String tmp = Numeric.cleanHexPrefix(item.data).substring(8);
                        List<Type> argsAll = manager.decodeDappCallContract20(tmp);
                        contractData = Numeric.toHexString((byte[]) argsAll.get(2).getValue());
                    } else {
                        MetaTxModuleManager manager = new MetaTxModuleManager(context);
                        String tmp = Numeric.cleanHexPrefix(item.data).substring(8);
                        List<Type> argsAll = manager.decodeDappCallContract(tmp);
                        contractData = Numeric.toHexString((byte[]) argsAll.get(3).getValue());
                    }

                    String token;
                    // substring(10) drops "0x" and the selector; the selector prefix chooses the
                    // deposit decoder and which argument holds the token address.
                    if (contractData.startsWith("0xb1a417f4")) {
                        MetaTxModuleManager manager = new MetaTxModuleManager(context);
                        String tmp = contractData.substring(10);
                        List<Type> argsAll = manager.decodeContract3d6Deposit(tmp);
                        token = argsAll.get(2).toString();
                    } else {
                        MetaTxModuleManager manager = new MetaTxModuleManager(context);
                        String tmp = contractData.substring(10);
                        List<Type> argsAll = manager.decodeContractDeposit(tmp);
                        token = argsAll.get(0).toString();
                    }
                    Token one = TokenManager.getTokenByAddress(token);
                    if (one == null) {
                        item.precision = 2;
                    } else {

                        item.precision = one.getPrecision();
                    }
                    break;
                }
                case 15: {
                    MetaTxModuleManager manager = new MetaTxModuleManager(context);
                    String tmp = Numeric.cleanHexPrefix(item.data).substring(8);
                    List<Type> argsAll = manager.decodeDappCallContract(tmp);
                    String contractData = Numeric.toHexString((byte[]) argsAll.get(3).getValue());
                    manager = new MetaTxModuleManager(context);
                    tmp = contractData.substring(10);
                    argsAll = manager.decodeContractWithdraw(tmp);
                    String token = argsAll.get(0).toString();
                    Token one = TokenManager.getTokenByAddress(token);
                    if (one == null) {
                        item.precision = 2;
                    } else {
                        item.precision = one.getPrecision();
                    }
                    break;
                }
                case 29: {
                    MetaTxModuleManager manager = new MetaTxModuleManager(context);
                    String tmp = Numeric.cleanHexPrefix(item.data).substring(8);
                    List<Type> argsAll = manager.decodeDappApproveThenCallContract(tmp);
                    manager = new MetaTxModuleManager(context);
                    // The token address comes from the outer decode's second argument, not from
                    // the inner decode on the next line.
                    tmp = Numeric.toHexString((byte[]) argsAll.get(5).getValue()).substring(10);
                    manager.decodeContractDeposit(tmp);
                    String token = argsAll.get(1).toString();
                    Token one = TokenManager.getTokenByAddress(token);
                    if (one == null) {
                        item.precision = 2;
                    } else {
                        item.precision = one.getPrecision();
                    }
                    break;
                }
                default:
                    item.precision = 2;
                    break;
            }
        } catch (Exception e) {
            if (item != null) item.precision = 2;
        }
        // The clamp runs after the try block, so it also covers precisions set in the normal path.
        if (item != null && item.precision < 2) item.precision = 2;
        return item;
    }
}
