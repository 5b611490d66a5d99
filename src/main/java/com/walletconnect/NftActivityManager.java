/*
 * Builds one page of up to 20 NFT activity records from two sources fetched in parallel: NFT
 * transactions from DexApiClient and wallet activities from the wallet API. refresh clears the
 * state and starts both loads. Each load ends in exactly one call to mergeAndNotify, whether by an
 * early return, a response handler or an error handler, except when the wallet is not ready and
 * not counterfactual. mergeAndNotify counts these calls in pendingRequests. Only on the second
 * does it merge both lists newest first into activities, move endTime back for the next page,
 * notify the listener and post an update event. Layer and time filters are set through the setters
 * before refresh.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserNftTransactionsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NftActivityManager {

    /**
     * Filtered NFT transactions from the latest response, capped at 20 by handleNftResponse.
     */
    public List<GetUserNftTransactionsResponse.UserNftTransaction> nftTransactions = new ArrayList<>();
    /**
     * Merged output. mergeAndNotify appends to it and refresh clears it.
     */
    public List<GetActivitiesResponse.GetActivitiesResponseData> activities =  new ArrayList<>();
    public Subscription2 activitySubscription;
    public Subscription2 transactionSubscription;
    public Account account;
    public Context context;
    /**
     * Receives the page result. mergeAndNotify sets it to null after notifying, so the listener is
     * told at most once per refresh.
     */
    public BoolResultCallback listener;
    /**
     * Upper time bound sent to both APIs. 0 means the first page. After a merge it holds the
     * createdAt of the oldest merged item, so the next load continues from there.
     */
    public long endTime = 0;
    /**
     * Number of load paths finished since refresh. The merge runs only when this reaches exactly
     * 2.
     */
    public int pendingRequests = 0;
    /**
     * Wallet activities from the latest activities response.
     */
    public List<GetActivitiesResponse.GetActivitiesResponseData> cachedActivities;
    public String address = "";
    public String fromLayer = "";
    public String toLayer = "";
    public long startTime = 0;
    public String statusFilter = "";
    public String typeFilter = "";

    public NftActivityManager(Context context) {
        this.context = context;
        this.nftTransactions = new ArrayList<>();
        this.activities = new ArrayList<>();
        cachedActivities = new ArrayList<>();
        // The account is read here and read again before each request, so a later account change
        // is picked up.
        account = AccountStore.getAccount(context);
    }

    public static NftActivityManager instance = null;

    /**
     * Only the context from the first call is kept. Later calls return the same instance and
     * ignore their argument.
     */
    public static NftActivityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NftActivityManager.class){
                if (instance == null) {
                    instance = new NftActivityManager(context);
                }
            }
        }
        return instance;
    }

    public static void logError(Throwable throwable) {
        Log.i("", "");
    }

    /**
     * Cancels any in-flight requests before clearing the counters and lists, so a late response
     * from an earlier refresh cannot add to the new page.
     */
    public void refresh(boolean isLoadMore, BoolResultCallback listener) {
        Log.i("activitydata","endtime nft "+endTime);
        this.listener = listener;
        pendingRequests = 0;
        cachedActivities.clear();
        nftTransactions.clear();
        activities.clear();
        if(activitySubscription != null){
            activitySubscription.unsubscribe();
            activitySubscription = null;
        }
        if(transactionSubscription != null){
            transactionSubscription.unsubscribe();
            transactionSubscription = null;
        }
        // Both loads are started together, and their handlers meet in mergeAndNotify.
        loadTransactions("0", listener);
        loadNftActivities(listener);
    }

     /**
      * Requests a page of the account's NFT transactions. With no valid account, it still counts
      * as finished so the merge can reach 2.
      */
     public void loadNftActivities(DomainCallback listener) {
        account = AccountStore.getAccount(context);
        if (!AccountStore.isValid(account)) {
            mergeAndNotify(null);
            return;
        }

        // On the first page, any leftover NFT records are dropped before the request.
        if(endTime == 0){
            nftTransactions.clear();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("accountId",account.getAccountId());
        if(startTime != 0){
            params.put("start",startTime);
        }
        params.put("end",endTime);
        params.put("limit","20");
        params.put("offset","0");
        params.put("nftData","");
        params.put("txStatus","");
        params.put("hash","");
        params.put("types", "");
        params.put("metadata", "true");

        // Maps the layer filter to transaction types. L1→L2 gives "deposit". L1→anything else
        // makes no request. L2→L1 gives the two withdrawal types. L2→other gives "transfer". Any
        // other fromLayer keeps types "", meaning no type filter.
        if (fromLayer.equalsIgnoreCase("L1")){
            // top up
            if(toLayer.equalsIgnoreCase("L2")){
                params.put("types", "deposit");
            } else {
                // blank
                mergeAndNotify(null);
                // No request is made, but the path is still counted as finished.
                return;
            }
        } else if (fromLayer.equalsIgnoreCase("L2")){
            if(toLayer.equalsIgnoreCase("L1")){
                params.put("types", "force_withdrawal,offchain_withdrawal");
            } else {
                params.put("types", "transfer");
            }
        }

        account = AccountStore.getAccount(context);

        // The work runs on the IO scheduler and results arrive on the main thread. The
        // subscription is stored so refresh and mergeAndNotify can cancel it.
        activitySubscription = new DexApiClient().getUserNftTransactions(account.apiKey, (HashMap<String, Object>) params)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> handleNftResponse(listener,  response),
                        throwable -> {
                            NftActivityManager.logError(throwable);
                            handleError(listener, throwable);
                        });
    }

    /**
     * Builds the comma-separated type codes for the activities request. Examples: from L1 with an
     * empty toLayer gives "304,302,300". L1→L2 gives "304". L1→L1 gives "302,300". An empty
     * fromLayer with toLayer L2 gives "304". From L2, the branches append nothing, so the result
     * is "".
     */
    public final String buildHeBaoTxTypes() {
        if(!StringUtils2.isNotEmpty(fromLayer) && !StringUtils2.isNotEmpty(toLayer)){
            return "";   // both empty, return all types
        }

        StringBuffer typesStr = new StringBuffer();
        // Unlike the later checks, this comparison is case-sensitive, so "l1" falls through to the
        // branches that look only at toLayer.
        if("L1".equals(fromLayer)) {
            // l1 -> l2
            if ("L2".equals(toLayer) || StringUtils2.isEmpty(toLayer)) {
                typesStr.append(304);
                if(StringUtils2.isEmpty(toLayer))
                    typesStr.append(",");
            }

            // l1 -> l1
            if("L1".equalsIgnoreCase(toLayer)  || StringUtils2.isEmpty(toLayer)) {
                typesStr.append(302);
                typesStr.append(",");
                typesStr.append(300);
            }
        } else if("L2".equalsIgnoreCase(fromLayer)){

            // l2 -> l1
            if("L1".equals(toLayer)){
            }

            // l2 -> l2
            if("L2".equalsIgnoreCase(toLayer)){

            }

        } else if("L1".equalsIgnoreCase(toLayer)){

            // null -> l1
            typesStr.append(302);
            typesStr.append(",");
            typesStr.append(300);
        } else if("L2".equalsIgnoreCase(toLayer)){

            // null -> l2
            typesStr.append(304);
        }
        return typesStr.toString().trim();
    }

     public List<GetActivitiesResponse.GetActivitiesResponseData> getActivities() {
        return activities;
    }

    /**
     * Requests a page of wallet activities filtered by NFT types. The statusFilter argument is
     * sent as subTypes. It shadows the field of the same name.
     */
    public void loadTransactions(String statusFilter, DomainCallback listener) {
        // If the wallet is not ready and not counterfactual, the stored listener gets
        // onResult(true) directly, and this path does not count toward the two-request merge. If
        // it is counterfactual, it counts as finished with no data.
        if (!AccountUtils.isDexWalletReady(context)) {
            if (!AccountUtils.isWalletCounterFactual(context)) {
                if (this.listener != null) this.listener.onResult(true);
            } else {
                mergeAndNotify(null);
            }
            return;
        }
        // On the first page, stale wallet activities are dropped.
        if(endTime == 0){
            cachedActivities.clear();
        }
        Map<String, Object> options = new HashMap<>();
        options.put("wallet", AccountUtils.getContractWalletAddress(context));
        options.put("to", address);
        options.put("from", address);

        options.put("offset", 0);
        options.put("limit", 20);
        options.put("cost", false);
        options.put("subTypes", statusFilter);
        options.put("end", endTime);
        if(startTime != 0){
            options.put("start", startTime);
        }
        options.put("tokenAddress", "");
        String heBaoTxTypes = buildHeBaoTxTypes();

        // For L2→L2 and L2→L1, no activities request is made. The path still counts as finished.
        if(("L2".equalsIgnoreCase(toLayer) && "L2".equalsIgnoreCase(fromLayer)) ||
                ("L1".equalsIgnoreCase(toLayer) && "L2".equalsIgnoreCase(fromLayer))){
            mergeAndNotify(null);
            return;
        }
        options.put("heBaoTxTypes", heBaoTxTypes);
        options.put("nftTypes","1,2");

        transactionSubscription = ApiClient.getInstance(context).getServiceFactory().getWalletApi().getActivities(
                AccountUtils.getContractWalletApiKey(context),
                options)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> handleActivitiesResponse(listener, response),
                        throwable -> handleError(listener, throwable));
    }

    /**
     * Keeps TRANSFER and WITHDRAW records, and keeps DEPOSIT records only when the sender is not
     * the user's own contract wallet. Other types are dropped. An unsuccessful result adds nothing
     * but still counts toward the merge.
     */
    public final void handleNftResponse(DomainCallback callback, BaseResponseV3 baseResponse) {
        if (baseResponse.getResultInfo().isSuccessful()) {
            for (int i = 0; i < ((GetUserNftTransactionsResponse)baseResponse.getData()).transactions.size(); i++) {
                // for transactions
                 if (((GetUserNftTransactionsResponse)baseResponse.getData()).transactions.get(i).nftTxType.equalsIgnoreCase("TRANSFER") ||
                         ((GetUserNftTransactionsResponse)baseResponse.getData()).transactions.get(i).nftTxType.equalsIgnoreCase("WITHDRAW")) {
                     // Caps the list at 20, the most a single merged page can use.
                     if (nftTransactions.size() < 20) {
                         nftTransactions.add(((GetUserNftTransactionsResponse)baseResponse.getData()).transactions.get(i));
                     }
                } else {
                     if (((GetUserNftTransactionsResponse)baseResponse.getData()).transactions.get(i).nftTxType.equalsIgnoreCase("DEPOSIT")){
                        if (!((GetUserNftTransactionsResponse)baseResponse.getData()).transactions.get(i).senderAddress.equalsIgnoreCase(AccountUtils.getContractWalletAddress(context))) {
                            if (nftTransactions.size() < 20) {
                                nftTransactions.add(((GetUserNftTransactionsResponse) baseResponse.getData()).transactions.get(i));
                            }
                        }

                    }
                }
            }
        }

        // The callback's onSuccess runs before the merge, so it fires even if this response was
        // not the second to arrive.
        if (callback != null) {
            callback.onSuccess();
        }
        mergeAndNotify(null);
    }

    /**
     * On result code 0, normalizes each record and adds the batch to cachedActivities. On null
     * input or any other code, it adds nothing but still counts toward the merge.
     */
    public final void handleActivitiesResponse(DomainCallback callback, GetActivitiesResponse activitiesResponse) {
        if(activitiesResponse != null){
            if(activitiesResponse.resultInfo.code == 0){
                for(GetActivitiesResponse.GetActivitiesResponseData responseData : activitiesResponse.data){
                    if(responseData.extra != null){
                        responseData.metadata = responseData.extra.metadata;
                    }
                    // Records with no positive createdAt take their timestamps from the JSON
                    // string in times.
                    if(responseData.createdAt <= 0){
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseData.times);
                            // The cast unboxes the value returned by JSONObject.get, so it
                            // succeeds only when the value is a Long. An Integer or a missing key
                            // throws, and the catch substitutes the current time.
                            responseData.createdAt = (long)jsonObject.get("createdAt");
                        }catch (Exception e){
                            responseData.createdAt = System.currentTimeMillis();
                        }

                        try {
                            // If times could not be parsed, jsonObject is null, so updateAt and
                            // confirmAt keep their existing values.
                            if(jsonObject != null)
                                responseData.updateAt = (long)jsonObject.get("updatedAt");
                        }catch (Exception e){
                            responseData.updateAt = System.currentTimeMillis();
                        }

                        try {
                            if(jsonObject != null)
                                responseData.confirmAt = (long)jsonObject.get("confirmAt");
                        }catch (Exception e){
                            responseData.confirmAt = System.currentTimeMillis();
                        }
                    }
                }
                cachedActivities.addAll(activitiesResponse.data);
            }
        }
        mergeAndNotify(null);
        if(callback != null){
            callback.onSuccess();
        }
    }

    /**
     * The extra onError is skipped when listener is the stored listener, because mergeAndNotify
     * already reports the error to the stored listener. This stops it from receiving onError
     * twice.
     */
    public final void handleError(DomainCallback listener, Throwable e) {
        if (listener != null && listener != this.listener){
            listener.onError(e);
        }
        mergeAndNotify(e);
    }

    // Runs once both requests have finished; merges the two lists newest first into one page of 20
    public final void mergeAndNotify(Throwable throwable) {
        // Counted before anything else, so an error still counts as a finished request.
        this.pendingRequests  = this.pendingRequests +1;
        // On an error, both requests are cancelled and the stored listener gets onError. The
        // method then continues, so the merge can still run once both paths have reported.
        if (throwable != null && listener != null) {
            if (activitySubscription != null) {
                if (!activitySubscription.isUnsubscribed()) {
                    activitySubscription.unsubscribe();
                    activitySubscription = null;
                }
            }
            if (transactionSubscription != null) {
                if (!transactionSubscription.isUnsubscribed()) {
                    transactionSubscription.unsubscribe();
                    transactionSubscription = null;
                }
            }
            listener.onError(throwable);
        }
        // Only the second call reaches the merge. If a path never reports, for example because a
        // request is still in flight, no merge happens.
        if (this.pendingRequests != 2) return;
        activitySubscription = null;
        transactionSubscription = null;
        // With nothing to show, the listener gets onResult(true) and is cleared. The empty merge
        // that follows then notifies no one.
        if(this.cachedActivities.size() == 0 && this.nftTransactions.size() == 0){
            if(listener != null){
                listener.onResult(true);
                listener = null;
            }
        }
        int idx1 = 0;
        int idx2 = 0;
        // Two-pointer merge, newest first, for at most 20 slots. For example, NFT timestamps [300,
        // 100] and activity createdAt [200] give 300, 200, 100. Once one list runs out, the rest
        // comes from the other.
        for(int i=0;i<20;i++){
            if(idx1 < nftTransactions.size() && idx2 < cachedActivities.size()){
                // The NFT timestamp string is parsed with BigDecimal. An equal time goes to the
                // wallet activity first, because only a strictly greater NFT time wins.
                if((new BigDecimal(nftTransactions.get(idx1).timestamp)).compareTo(new BigDecimal(cachedActivities.get(idx2).createdAt)) > 0){
                    activities.add(toActivityData(context,nftTransactions.get(idx1)));
                    idx1 = idx1 + 1;
                }else{
                    activities.add(cachedActivities.get(idx2));
                    idx2 = idx2 + 1;
                }
            }else{
                if(idx1 < nftTransactions.size()){
                    activities.add(toActivityData(context,nftTransactions.get(idx1)));
                    idx1 = idx1 + 1;
                }else{
                    if(idx2 < cachedActivities.size()){
                        activities.add(cachedActivities.get(idx2));
                        idx2 = idx2 + 1;
                    }
                }
            }
        }

            if(activities.size() > 0){
                // The oldest merged item's time becomes the cursor for the next page.
                endTime = activities.get(activities.size() - 1).createdAt;
            }

        if (listener != null) {
            // Passes true when the two lists together held fewer than 20 items, meaning no further
            // page. For example, 15 NFT records plus 10 activities give false, even though only 20
            // were merged.
            listener.onResult((nftTransactions.size() + cachedActivities.size()) >= 20 ? false : true);
        }
        listener = null;
        // Posted after every completed merge, including empty ones.
        EventBus.getDefault().post(new EventBusBase(EventBusType.OperationNFTRecordUpdate));
    }

    /**
     * Converts an NFT transaction into the activity record shape so both sources can share one
     * list. hebaoTxType is set to 1008 for TRANSFER, 1006 for DEPOSIT and 1007 for the withdrawal
     * types. For other types it is left unset.
     */
    public static GetActivitiesResponse.GetActivitiesResponseData toActivityData(Context context, GetUserNftTransactionsResponse.UserNftTransaction userTransaction) {
        GetActivitiesResponse.GetActivitiesResponseData responseData = new GetActivitiesResponse().new GetActivitiesResponseData();
        if(!StringUtils2.isEmpty(userTransaction.getAmount())){
            responseData.value = userTransaction.amount;
        } else {
            responseData.value = "0";
        }

        responseData.gasUsed = userTransaction.feeTokenSymbol;
        responseData.memo = userTransaction.memo;
        responseData.withdrawalType = "";
        responseData.isLayer2 = true;

        if (userTransaction.nftTxType.equalsIgnoreCase("TRANSFER")) {
            responseData.hebaoTxType = 1008;
            // buy or sell
            if (userTransaction.receiverAddress != null && userTransaction.receiverAddress.equalsIgnoreCase(AccountUtils.getContractWalletAddress(context))) {
                responseData.metaTxNonce = "buy";
            } else {
                responseData.metaTxNonce = "sell";
            }
            responseData.to = userTransaction.receiverAddress;
        } else if (userTransaction.nftTxType.equalsIgnoreCase("DEPOSIT")) {
            responseData.hebaoTxType = 1006;
            responseData.to = AccountUtils.getContractWalletAddress(context);
        } else if (userTransaction.nftTxType.equalsIgnoreCase("ONCHAIN_WITHDRAWAL") || userTransaction.nftTxType.equalsIgnoreCase("OFFCHAIN_WITHDRAWAL")
                || userTransaction.nftTxType.equalsIgnoreCase("FAST_WITHDRAWAL") || userTransaction.nftTxType.equalsIgnoreCase("WITHDRAW")) {
            responseData.hebaoTxType = 1007;
            responseData.withdrawalType = userTransaction.nftTxType;
            responseData.to = userTransaction.withdrawalInfo.recipient;
        }


        // gasSetting gets the fee amount formatted by token symbol and truncated to that token's
        // precision. gasUsed, set above, holds the fee token symbol.
        if (!StringUtils2.isEmpty(userTransaction.feeTokenSymbol) && !StringUtils2.isEmpty(userTransaction.feeAmount)) {
            int precision = BalanceChecker.getInstance(context).getPrecision(userTransaction.feeTokenSymbol);
            responseData.gasSetting = AddressFormatter.truncateTo(TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(userTransaction.feeTokenSymbol, userTransaction.feeAmount),precision);
        } else {
            responseData.gasSetting = "";
        }

        responseData.from = userTransaction.senderAddress;
        // An unparseable timestamp falls back to the current time, which places the record at the
        // top of the merge.
        if (AddressFormatter.parseLongOrNull(userTransaction.timestamp) == null) {
            responseData.createdAt = System.currentTimeMillis();
            responseData.confirmAt = System.currentTimeMillis();
        } else {
            responseData.createdAt = AddressFormatter.parseLongOrNull(userTransaction.timestamp);
            responseData.confirmAt = AddressFormatter.parseLongOrNull(userTransaction.timestamp);
        }

        responseData.txHash = userTransaction.txHash;
        responseData.transferType = userTransaction.nftTxType;
        responseData.data = userTransaction.nftData;
        responseData.nftData = responseData.data;
        responseData.metadata = userTransaction.metadata;
        
        // Derives the decimal tokenId from nftId in the metadata, when one is present.
        if(responseData.metadata != null && StringUtils2.isNotEmpty(responseData.metadata.nftId)){
            responseData.metadata.tokenId = NftCache.toDecimalString(responseData.metadata.nftId);
        }
        
        if(userTransaction.storageInfo != null){
            responseData.storageId = String.valueOf(userTransaction.storageInfo.storageId);
            responseData.tokenId = String.valueOf(userTransaction.storageInfo.tokenId);
        } else {
            responseData.storageId = "";
        }

        // Maps RECEIVED and PROCESSING to 0, PROCESSED to 1 and FAILED to 2. Any other status
        // leaves status at its default.
        if("RECEIVED".equalsIgnoreCase(userTransaction.getStatus()) || "PROCESSING".equalsIgnoreCase(userTransaction.getStatus()) ){
            responseData.status = 0;
        } else if("PROCESSED".equalsIgnoreCase(userTransaction.getStatus())){
            responseData.status = 1;
        } else if("FAILED".equalsIgnoreCase(userTransaction.getStatus())){
            responseData.status = 2;
        }
        return responseData;
    }

     /**
      * Clears the filters and sets endTime back to 0, so the next refresh starts from the first
      * page.
      */
     public void reset() {
         this.address = "";
         this.fromLayer = "";
         this.toLayer = "";
         this.startTime = 0;
         this.endTime = 0;
    }

    /**
     * Drops the shared instance and builds a fresh one with this context. The object this is
     * called on remains usable by anyone still holding it.
     */
    public void resetInstance(Context context) {
        this.instance = null;
        getInstance(context);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFromLayer(String fromLayer) {
        this.fromLayer = fromLayer;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setToLayer(String toLayer) {
        this.toLayer = toLayer;
    }
}
