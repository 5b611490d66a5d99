/*
 * Builds a paged wallet activity history by merging two server sources: contract-wallet activities
 * from ApiClient and layer-2 account bills from DexApiClient. It also converts locally built user
 * operations into the same activity record type. reload clears the lists, cancels any in-flight
 * subscriptions and starts both loads. Each load ends in finishLoad, which counts completions;
 * after the second, it merges the lists newest-first into at most 20 entries, moves endTime to the
 * oldest merged entry and reports to the stored listener. The filter fields must be set before
 * reload. refreshActivities separately fills refreshedActivities for getLatestId and
 * getPendingCount.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.utils.Numeric;

/**
 * Shared history state lives in one lazily created instance, so filters set through the setters
 * apply to every later load until reset clears them.
 */
public class ActivityHistoryManager {

  /**
   * Merged output page; reload clears it and finishLoad appends up to 20 converted entries to it.
   */
  public List<GetActivitiesResponse.GetActivitiesResponseData> activities;
  public Context context;
  /**
   * Held so reload and a failing finishLoad can cancel the activities request before it delivers
   * into lists that have since been cleared.
   */
  public Subscription2 activitiesSubscription;
  public Subscription2 billsSubscription;
  /**
   * Set by reload and cleared by finishLoad once the merged result has been reported, so a later
   * finishLoad with no new reload has nobody to tell.
   */
  public BoolResultCallback listener;
  /**
   * Paging cursor sent as "end" by both loaders. 0 means start from the newest entry and makes
   * each loader clear its raw list first; finishLoad sets it to the createdAt of the last merged
   * entry so the next load continues from there.
   */
  public long endTime = 0;

  /**
   * Reset to 0 by reload; each loader adds one through finishLoad, and the merge runs only when it
   * equals exactly 2.
   */
  public int completedLoads = 0;
  /**
   * Raw server activities for the current page, kept apart from bills until finishLoad merges
   * them.
   */
  public List<GetActivitiesResponse.GetActivitiesResponseData> serverActivities;
  public List<GetUserBillsResponse.Transaction> bills;

  /**
   * Filled only by refreshActivities, which does not use the filter fields or the paging cursor,
   * so it always holds the latest unfiltered records.
   */
  public List<GetActivitiesResponse.GetActivitiesResponseData> refreshedActivities;
  public Account account;

  /**
   * Sent as both "to" and "from" in the activities request and as "transferAddress" in the bills
   * request, so one address matches either direction.
   */
  public String transferAddress = "";
  public String layerFrom = "";
  public String layerTo = "";
  public long startTime = 0;
  public String side = "";
  public String income = "";
  public String tokenFilter = "";
  public String billSubTypes = "2,3";

  public void setLayerFrom(String layerFrom) {
    this.layerFrom = layerFrom;
  }

  public void setIncome(String income) {
    this.income = income;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setTransferAddress(String transferAddress) {
    this.transferAddress = transferAddress;
  }

  public static ActivityHistoryManager instance;

  /**
   * The context argument is used only when the instance is first created; later calls return the
   * existing instance and ignore it.
   */
  public static ActivityHistoryManager getInstance(Context context) {
    if (instance == null) {
      synchronized (ActivityHistoryManager.class) {
        if (instance == null) {
          instance = new ActivityHistoryManager(context);
        }
      }
    }
    return instance;
  }

  public void setLayerTo(String layerTo) {
    this.layerTo = layerTo;
  }

  /**
   * The order matters: state is cleared and both old subscriptions cancelled before the new loads
   * start, so late results from a previous reload cannot land in the fresh lists. The listener is
   * also passed as each loader's CompletionCallback, so besides finishLoad's final result it
   * receives onSuccess or onError from each load. showInitLoad is not read here.
   */
  public void reload(boolean showInitLoad, final BoolResultCallback listener) {
    Log.i("activitydata", "endtime "+endTime);
    this.listener = listener;
    this.completedLoads = 0;
    activities.clear();
    this.bills.clear();
    this.serverActivities.clear();
    if (this.billsSubscription != null) {
      this.billsSubscription.unsubscribe();
      this.billsSubscription = null;
    }
    if (this.activitiesSubscription != null) {
      this.activitiesSubscription.unsubscribe();
      this.activitiesSubscription = null;
    }
    this.loadTransactions("0", listener);
    this.loadBills(listener);
  }

  /**
   * Turns the layer filters into the comma-separated "heBaoTxTypes" list for the activities
   * request; an empty result means no type filter. For example, layerFrom "L1" with layerTo empty
   * gives "14,29," followed by "12,1,18", which is "14,29,12,1,18"; "L1" to "L2" gives "14,29";
   * empty to "L1" gives "12,1,18,15".
   */
  public final String getHeBaoTxTypes() {

    // With both layer filters empty, no type list is sent and every type is returned.
    if (StringUtils2.isNotEmpty(this.layerFrom) || StringUtils2.isNotEmpty(this.layerTo)) {
    } else {
      return "";
    }

    StringBuffer sb = new StringBuffer();

    // This comparison is case-sensitive while the L2 checks are not, so a layerFrom of "l1" is
    // handled by the final branch as if no source layer were set.
    if ("L1".equals(this.layerFrom)) {

      if ("L2".equals(this.layerTo) || StringUtils2.isEmpty(this.layerTo)) {
        sb.append(14);
        sb.append(",");
        sb.append(29);
        // The separator is added only when the L1 group below will also be appended, which happens
        // just when layerTo is empty.
        if (StringUtils2.isEmpty(this.layerTo)) {
          sb.append(",");
        }
      }

      if ("L1".equalsIgnoreCase(this.layerTo) || StringUtils2.isEmpty(this.layerTo)) {
        sb.append(12);
        sb.append(",");
        sb.append(1);
        sb.append(",");
        sb.append(18);
      }

    } else if ("L2".equalsIgnoreCase(this.layerFrom)) {

      if ("L1".equals(this.layerTo)) {
        sb.append(15);
      } else if ("L2".equalsIgnoreCase(this.layerTo)) {

      } else {
        sb.append(15);
      }

    } else {

      if ("L1".equalsIgnoreCase(this.layerTo)) {

        sb.append(12);
        sb.append(",");
        sb.append(1);
        sb.append(",");
        sb.append(18);
        sb.append(",");
        sb.append(15);

      } else if ("L2".equalsIgnoreCase(this.layerTo)) {
        sb.append(29);
        sb.append(",");
        sb.append(14);
      }
    }

    return sb.toString().trim();
  }


  public List<GetActivitiesResponse.GetActivitiesResponseData> getActivities() {
    return activities;
  }

  /**
   * Fetches one page of up to 20 contract-wallet activities ending at endTime and stores them in
   * serverActivities. Every path except the non-counterfactual early return ends in exactly one
   * finishLoad call, which is what lets the merge run after both sources report.
   */
  public void loadTransactions(String subTypes, final CompletionCallback callback) {

    // When the wallet is not ready, a counterfactual wallet still counts as one finished load with
    // no data. Any other wallet reports "no more data" directly to the listener without counting a
    // load, so the merge in finishLoad is not reached from here.
    if (!WalletManager.isDexWalletReady(context)) {
      if (WalletManager.isWalletCounterFactual(context)) {
        this.finishLoad(null);
      } else {
        if (listener != null) {
          listener.onResult(true);
        }
      }
      return;
    }

    // A zero cursor means a fresh first page, so older pages must not stay in the list.
    if (endTime == 0) {
      serverActivities.clear();
    }

    Map<String, Object> offsetLimit = new HashMap<>();
    offsetLimit.put("wallet", WalletManager.getContractWalletAddress(context));
    offsetLimit.put("to", this.transferAddress);
    offsetLimit.put("from", transferAddress);
    // Offset stays 0 on every call; paging moves by the "end" time cursor rather than by offset.
    offsetLimit.put("offset", 0);
    offsetLimit.put("limit", 20);
    offsetLimit.put("cost", false);
    offsetLimit.put("subTypes", subTypes);
    offsetLimit.put("end", endTime);

    if (this.startTime != 0) {
      offsetLimit.put("start", this.startTime);
    }

    offsetLimit.put("tokenAddress", "");

    String heBaoTxTypes_value = getHeBaoTxTypes();
    // The L2-to-L2 pair is served only by bills, so this source counts as finished without a
    // request.
    if ("L2".equalsIgnoreCase(this.layerTo)
        && "L2".equalsIgnoreCase(this.layerFrom)
    ) {
      this.finishLoad(null);
      return;
    }

    offsetLimit.put("heBaoTxTypes", heBaoTxTypes_value);

    this.activitiesSubscription = ApiClient.getInstance(context).getApi().getActivities(WalletManager.getContractWalletApiKey(context), offsetLimit)
        .subscribeOn(IoScheduler.io())
        .observeOn(SchedulerProvider.getScheduler())
        .subscribe((response) -> {
          // A non-zero result code is treated like an empty page: nothing is added, but the load
          // still counts as finished.
          if (response != null && response.resultInfo.code == 0) {
            for (GetActivitiesResponse.GetActivitiesResponseData getActivitiesResponseData : response.data) {

              // Records without a createdAt get their times from the "times" JSON string. If that
              // string fails to parse, createdAt becomes the current time and updateAt and
              // confirmAt stay unset. Any field that is missing or not a Long also falls back to
              // the current time.
              if (getActivitiesResponseData.createdAt <= 0) {
                JSONObject times = null;

                try {
                  times = new JSONObject(getActivitiesResponseData.times);
                  getActivitiesResponseData.createdAt = (Long) times.get("createdAt");
                } catch (Exception e) {
                  getActivitiesResponseData.createdAt = System.currentTimeMillis();
                }

                if (times != null) {
                  try {
                    getActivitiesResponseData.updateAt = (Long) times.get("updatedAt");
                  } catch (Exception e) {
                    getActivitiesResponseData.updateAt = System.currentTimeMillis();
                  }
                }

                if (times != null) {
                  try {
                    getActivitiesResponseData.confirmAt = (Long) times.get("confirmAt");
                  } catch (Exception e) {
                    getActivitiesResponseData.confirmAt = System.currentTimeMillis();
                  }
                }
              }
              // When resolveSmartWallet returns false, contract-call records are relabeled. Call
              // data with the given prefix becomes type 25, and a type 101 call to the registry
              // address becomes type 40.
              if (!WalletManager.resolveSmartWallet(context)) {
                if (getActivitiesResponseData.extra.isCallContract) {
                  if (getActivitiesResponseData.extra.rawTxData.data.startsWith("095ea7b3")) {
                    getActivitiesResponseData.hebaoTxType = 25;
                  } else {
                    if (getActivitiesResponseData.to.equalsIgnoreCase(AddressConstants.registryAddress)
                        && getActivitiesResponseData.hebaoTxType == 101) {
                      getActivitiesResponseData.hebaoTxType = 40;
                    }
                  }
                }
              }
            }

            serverActivities.addAll(response.data);

          }
          // finishLoad runs before callback.onSuccess, so the merged result reaches the listener
          // before the per-load success notice.
          this.finishLoad(null);
          if (callback != null) {
            callback.onSuccess();
          }
        }, (e) -> {

          // On error, the callback hears about the failure first; finishLoad then cancels the
          // other request and reports onError to the listener.
          if (callback != null) {
            callback.onError(e);
          }

          this.finishLoad(e);
        });
  }

  /**
   * Returns the id of the first refreshed record in server order, or 0 when refreshActivities has
   * not filled the list or found nothing.
   */
  public long getLatestId() {
    if (refreshedActivities == null || refreshedActivities.size() == 0) {
      return 0;
    }

    return refreshedActivities.get(0).id;
  }

  // Counts pending (0) and processing (3) activities, plus locally pending user operations when enabled.
  public int getPendingCount() {
    // An empty refreshed list returns 0 before the local user-operation records are added, so
    // pending local records count only when at least one server record exists.
    if (refreshedActivities == null || refreshedActivities.size() == 0) {
      return 0;
    }

    int count = 0;
    for (int i = 0; i < refreshedActivities.size(); i++) {
      if (refreshedActivities.get(i).status == 0 || refreshedActivities.get(i).status == 3) {
        count++;
      }
    }
    return WalletManager.isUserOpWallet(context) ? count + UserOpManager.getInstance(context).getPendingRecords().size() : count;
  }

  /**
   * Fetches the newest 50 records with no filters, independent of the paging fields, and rebuilds
   * refreshedActivities from them. Observers learn of the change through the OperationRecordUpdate
   * event, which is posted after any response, including a non-zero result code. Request errors go
   * to ignoreError and post nothing.
   */
  public void refreshActivities() {
    Log.e("loadActivities", "refresh");

    Log.e("userop", "loadActivities refresh ");

    Map<String, Object> offsetLimit = new HashMap<>();
    offsetLimit.put("wallet", WalletManager.getContractWalletAddress(context));
    offsetLimit.put("to", "");
    offsetLimit.put("from", "");
    offsetLimit.put("offset", 0);
    offsetLimit.put("limit", 50);
    offsetLimit.put("cost", false);
    offsetLimit.put("subTypes", "0");
    offsetLimit.put("start", "");
    offsetLimit.put("tokenAddress", "");
    offsetLimit.put("heBaoTxTypes", "");
    offsetLimit.put("end", 0);
    offsetLimit.put("nftTypes", "0,1,2");

    ApiClient.getInstance(context).getApi().service.getActivityRecords(WalletManager.getContractWalletApiKey(context), offsetLimit)
        .subscribeOn(IoScheduler.io())
        .observeOn(SchedulerProvider.getScheduler())
        .subscribe((response) -> {
          if (response != null && response.resultInfo.code == 0) {
            // The list is cleared only on a successful response, so a failed result code keeps the
            // previous records.
            refreshedActivities.clear();

            for (int i = 0; i < response.data.size(); i++) {


              if (shouldShow(response.data.get(i))) {
                // In V3 mode, records get the same createdAt, updateAt and confirmAt fallback from
                // the "times" JSON as in loadTransactions, and are then checked against local
                // user-operation records.
                if (UserOpManager.getInstance(context).isV3()) {
                  GetActivitiesResponse.GetActivitiesResponseData getActivitiesResponseData = response.data.get(i);

                  if (getActivitiesResponseData.createdAt <= 0) {
                    JSONObject times = null;
                    try {
                      times = new JSONObject(getActivitiesResponseData.times);
                      getActivitiesResponseData.createdAt = (Long) times.get("createdAt");
                    } catch (Exception e) {
                      getActivitiesResponseData.createdAt = System.currentTimeMillis();
                    }

                    if (times != null) {
                      try {
                        getActivitiesResponseData.updateAt = (Long) times.get("updatedAt");
                      } catch (Exception e) {
                        getActivitiesResponseData.updateAt = System.currentTimeMillis();
                      }

                    }

                    if (times != null) {
                      try {
                        getActivitiesResponseData.confirmAt = (Long) times.get("confirmAt");
                      } catch (Exception e) {
                        getActivitiesResponseData.confirmAt = System.currentTimeMillis();
                      }

                    }
                  }

                  try {
                    // Records that UserOpManager can apply are synced into its local records and
                    // left out of refreshedActivities. This avoids showing one operation twice.
                    if (UserOpManager.getInstance(context).canApplyActivity(getActivitiesResponseData)) {
                      Log.e("userop", "pending  mergeActivitesRecordTolocal ");
                      UserOpManager.getInstance(context).syncActivity(getActivitiesResponseData);
                      continue;
                    }
                    refreshedActivities.add(response.data.get(i));

                    // Once the server reports a non-zero status for a meta transaction sent by
                    // this wallet, the matching local record is removed by metaTxHash, txHash and
                    // nonce.
                    if (getActivitiesResponseData.extra != null &&
                        StringUtils.isNotEmpty(getActivitiesResponseData.extra.metaTxHash) &&
                        getActivitiesResponseData.status != 0) {
                      if (getActivitiesResponseData.extra.userOperationDatas.userOpData.sender.equalsIgnoreCase(WalletManager.getContractWalletAddress(context))) {
                        UserOpManager.getInstance(context).removeRecord(getActivitiesResponseData.extra.metaTxHash, getActivitiesResponseData.txHash,
                            getActivitiesResponseData.extra.userOperationDatas.userOpData.nonce);
                      }
                    }
                  } catch (Exception e) {
                  }

                } else {
                  refreshedActivities.add(response.data.get(i));
                }
              }

            }

          }
          EventBus.getDefault().post(new EventBusBase(EventBusType.OperationRecordUpdate));
        }, (e) -> ignoreError(e));
  }

  /**
   * Fetches up to 20 layer-2 bills ending at endTime for the current account and stores the kept
   * ones in bills. Like loadTransactions, it finishes through finishLoad so the two sources can be
   * merged.
   */
  public void loadBills(final CompletionCallback callback) {

    // The account is read again on every load rather than from the constructor, so an account
    // change takes effect on the next reload.
    this.account = AccountUtils.getAccount(context);
    // With no valid account, this source counts as finished with no bills, and the merge uses
    // server activities alone.
    if (!AccountUtils.isValid(account)) {
      this.finishLoad(null);
      return;
    }

    if (endTime == 0) {
      this.bills.clear();
    }

    HashMap<String, Object> reqBody = new HashMap<>();
    reqBody.put("accountId", account.getAccountId());

    reqBody.put("tokenId", "");
    reqBody.put("transferAddress", this.transferAddress);
    if (this.startTime != 0) {
      reqBody.put("start", this.startTime);
    }
    reqBody.put("end", endTime);
    reqBody.put("limit", 20);
    reqBody.put("side", side);
    reqBody.put("income", income);
    reqBody.put("offset", 0);
    // Default bill types apply when layerFrom is neither L1 nor L2, whatever layerTo is.
    reqBody.put("billType", "0,2,3,4,6");


    // From L1, only the L2 destination has bills ("0"); any other destination skips the request
    // and counts as finished. From L2, an L1 destination uses "4,6" and any other destination uses
    // "2,3".
    if (layerFrom.equalsIgnoreCase("L1")) {
      if (layerTo.equalsIgnoreCase("L2")) {
        reqBody.put("billType", "0");
      } else {
        finishLoad(null);
        return;
      }

    } else if (layerFrom.equalsIgnoreCase("L2")) {
      if (layerTo.equalsIgnoreCase("L1")) {
        reqBody.put("billType", "4,6");
      } else {
        reqBody.put("billType", "2,3");
      }
    }


    this.billsSubscription = new DexApiClient().getUserBillsByMap(account.getApiKey(), reqBody)
        .subscribeOn(IoScheduler.io())
        .observeOn(SchedulerProvider.getScheduler())
        .subscribeWith(new Subscriber2<BaseResponseV3<GetUserBillsResponse>>() {
          @Override
          public void onCompleted() {
          }

          // On failure, the callback is told first, then this subscriber cancels itself, then
          // finishLoad counts the load with the error.
          @Override
          public void onError(Throwable e) {
            if (callback != null) {
              callback.onError(e);
            }
            this.unsubscribe();
            notifyLoadFinished(ActivityHistoryManager.this, e);
          }

          @Override
          public void onNext(BaseResponseV3<GetUserBillsResponse> response) {
            // Only order, transfer, off-chain withdrawal and fast withdrawal bills are kept, along
            // with deposits whose from and to are both set and differ. Other types, including
            // on-chain and plain withdrawals, are dropped here even though billToActivity can
            // convert them.
            if (response.getResultInfo().isSuccessful()) {

              for (int i = 0; i < response.getData().transactions.size(); i++) {
                if (response.getData().transactions.get(i).billType.equalsIgnoreCase("ORDER") ||
                    response.getData().transactions.get(i).billType.equalsIgnoreCase("TRANSFER") ||
                    response.getData().transactions.get(i).billType.equalsIgnoreCase("OFFCHAIN_WITHDRAWAL") ||
                    response.getData().transactions.get(i).billType.equalsIgnoreCase("FAST_WITHDRAWAL")) {

                  // Caps the page at 20 bills to match the merge size in finishLoad.
                  if (bills.size() < 20) {
                    bills.add(response.getData().transactions.get(i));
                  }

                } else if (response.getData().transactions.get(i).billType.equalsIgnoreCase("DEPOSIT") &&
                    StringUtils2.isNotEmpty(response.getData().transactions.get(i).from) && StringUtils2.isNotEmpty(response.getData().transactions.get(i).to)
                    && !response.getData().transactions.get(i).from.equalsIgnoreCase(response.getData().transactions.get(i).to)) {

                  if (bills.size() < 20) {
                    bills.add(response.getData().transactions.get(i));
                  }
                }
              }
            }

            // The load counts as finished even when the result info is not successful; in that
            // case no bills are added.
            if (callback != null) {
              callback.onSuccess();
            }

            this.unsubscribe();
            notifyLoadFinished(ActivityHistoryManager.this, null);
          }
        });
  }

  // Called once per load (server activities and bills); merges both when the second one finishes.
  public final void finishLoad(Throwable e) {
    // Every call counts, including failed ones, so a failed source still lets the merge run with
    // whatever the other source delivered.
    completedLoads += 1;

    // On error, the other in-flight request is cancelled and the listener gets onError. The method
    // then carries on, so if this was the second completion the merge below still runs and
    // onResult follows.
    if (e != null && listener != null) {
      if (billsSubscription != null) {
        if (!billsSubscription.isUnsubscribed()) {
          billsSubscription.unsubscribe();

          billsSubscription = null;
        }
      }

      if (activitiesSubscription != null) {
        if (!activitiesSubscription.isUnsubscribed()) {
          activitiesSubscription.unsubscribe();

          activitiesSubscription = null;
        }
      }

      listener.onError(e);
    }

    // The first completion only counts; the merge waits for the other source.
    if (completedLoads != 2) {
      return;
    }

    // Both requests are done, so the handles are dropped; a later reload then has nothing left to
    // cancel.
    billsSubscription = null;
    activitiesSubscription = null;

    // With both lists empty the listener is told the end is reached, and the load ends here.
    if (serverActivities.size() == 0 && bills.size() == 0) {
      if (listener != null) {
        listener.onResult(true);
      }
      listener = null;
      return;
    }


    int i = 0;
    int j = 0;
    // Takes up to 20 entries from both lists, newest first.
    for (int count = 0; count < 20; count++) {
      // Each step takes the newer head of the two lists, and ties go to the server activity. For
      // example, bills at 100 and 50 with one activity at 80 give the bill at 100, then the
      // activity at 80, then the bill at 50. The remaining iterations add nothing. Entries beyond
      // the 20th are not merged.
      if (!(i >= bills.size() || j >= serverActivities.size())) {
        if (bills.get(i).timestamp > serverActivities.get(j).createdAt) {
          activities.add(fillPrecision(billToActivity(context, bills.get(i)), context));
          i += 1;
        } else {
          activities.add(fillPrecision(serverActivities.get(j), context));
          j += 1;
        }

      } else if (i < bills.size()) {
        activities.add(fillPrecision(billToActivity(context, bills.get(i)), context));
        i += 1;

      } else if (j < serverActivities.size()) {
        activities.add(fillPrecision(serverActivities.get(j), context));
        j += 1;
      }

    }

    // The oldest merged time becomes the next page's "end"; for bills, that is the bill timestamp
    // copied into createdAt by billToActivity.
    if (activities.size() > 0) {
      endTime = activities.get(activities.size() - 1).createdAt;
    }

    if (listener != null) {
      // true means there are no more pages. For example, 12 bills plus 5 activities is 17, which
      // is under 20, so the result is true; 20 or more combined reports false.
      listener.onResult(bills.size() + serverActivities.size() >= 20 ? false : true);
    }

    listener = null;
  }

  /**
   * The checks run in order, so a status of 5 hides a record even when feeType is "4". A feeType
   * of "4" shows the record before types 29 and 0 are hidden. Type 13 is hidden only outside V3
   * mode.
   */
  public boolean shouldShow(GetActivitiesResponse.GetActivitiesResponseData getActivitiesResponseData) {

    if (getActivitiesResponseData.status == 5) {
      return false;
    }

    if ("4".equals(getActivitiesResponseData.feeType)) {
      return true;
    }

    if (getActivitiesResponseData.hebaoTxType == 29 || getActivitiesResponseData.hebaoTxType == 0) {
      return false;
    }
    if (UserOpManager.getInstance(context).isV3()) {
      return true;
    }
    return getActivitiesResponseData.hebaoTxType != 13;
  }

  /**
   * Sets the display precision from the token that the record's type points to. Some types look
   * the token up by symbol, some by address, and some decode it from the ABI-encoded call data.
   * Types not listed, a token not found, or any exception in decoding or lookup give precision 2.
   * Any precision below 2 is also raised to 2, so a token with precision 0 shows 2 and one with 6
   * keeps 6.
   */
  public static GetActivitiesResponse.GetActivitiesResponseData fillPrecision(GetActivitiesResponse.GetActivitiesResponseData getActivitiesResponseData, Context context) {
    try {

      TokenManager2.init(context);
      final TokenManager tm = TokenManager.getInstance(context);
      Token token = null;
      switch (getActivitiesResponseData.hebaoTxType) {
        case 1:
          // Removing the hex prefix and the first 8 hex characters drops the 4-byte function
          // selector before the arguments are decoded.
          List transfer = new MetaTxModuleManager(context).decodeTransferToken(Numeric.cleanHexPrefix(getActivitiesResponseData.data).substring(8));
          token = TokenManager.getTokenByAddress(transfer.get(1).toString());
          break;
        case 18:
          JSONObject approveData = new JSONObject(getActivitiesResponseData.businessData);
          token = TokenManager.getTokenByAddress((String) approveData.get("token"));
          break;
        case 29:
          List approveThenCall = new MetaTxModuleManager(context).decodeDappApproveThenCallContract(Numeric.cleanHexPrefix(getActivitiesResponseData.data).substring(8));
          // Inner call bytes are re-encoded as hex, and substring(10) drops "0x" plus the inner
          // 8-character selector. A decode failure here ends in the catch, which sets precision 2.
          new MetaTxModuleManager(context).decodeContractDeposit(Numeric.toHexString((byte[]) ((Type) approveThenCall.get(5)).getValue()).substring(10));
          token = TokenManager.getTokenByAddress(approveThenCall.get(1).toString());
          break;
        case 30:
          token = tm.getTokenBySymbol("LRC");
          break;
        case 1002:
        case 1003:
          // For bill-derived records, billToActivity stores the token symbol in data, so the
          // lookup is by that symbol.
          token = tm.getTokenBySymbol(getActivitiesResponseData.data);
          break;
        case 13:
          token = tm.getTokenBySymbol("ETH");
          break;
        case 15:
          // Versions after V2 put the inner call bytes at index 2 of the decoded outer call; older
          // wallets put them at index 3.
          if (WalletManager.isV2OrLaterWallet(context)) {
            List values = new MetaTxModuleManager(context).decodeDappCallContract20(Numeric.cleanHexPrefix(getActivitiesResponseData.data).substring(8));
            List results = new MetaTxModuleManager(context).decodeContractWithdraw(Numeric.toHexString((byte[]) ((Type) values.get(2)).getValue()).substring(10));
            token = TokenManager.getTokenByAddress(results.get(0).toString());
          } else {
            List values = new MetaTxModuleManager(context).decodeDappCallContract(Numeric.cleanHexPrefix(getActivitiesResponseData.data).substring(8));
            List results = new MetaTxModuleManager(context).decodeContractWithdraw(Numeric.toHexString((byte[]) ((Type) values.get(3)).getValue()).substring(10));
            token = TokenManager.getTokenByAddress(results.get(0).toString());
          }
          break;

        case 17:
          token = tm.getTokenBySymbol("ETH");
          break;
        case 12:
          token = TokenManager.getTokenByAddress(getActivitiesResponseData.tokenAddress);
          break;
        case 14:
          new MetaTxModuleManager(context).decodeDappCallContract(Numeric.cleanHexPrefix(getActivitiesResponseData.data).substring(8));
          String deposittoken;
          if (WalletManager.isV2OrLaterWallet(context)) {
            deposittoken = Numeric.toHexString((byte[]) new MetaTxModuleManager(context)
                .decodeDappCallContract20(Numeric.cleanHexPrefix(getActivitiesResponseData.data).substring(8))
                .get(2).getValue());
          } else {
            deposittoken = Numeric.toHexString((byte[]) new MetaTxModuleManager(context)
                .decodeDappCallContract(Numeric.cleanHexPrefix(getActivitiesResponseData.data).substring(8))
                .get(3).getValue());
          }
          String depositData;
          // The inner call selector decides which deposit layout is decoded and at which index the
          // token address sits: 2 for this layout, 0 for the other.
          if (deposittoken.startsWith("0xb1a417f4")) {
            depositData = deposittoken.substring(10);
            depositData = new MetaTxModuleManager(context).decodeContract3d6Deposit(depositData).get(2).toString();
          } else {
            depositData = deposittoken.substring(10);
            depositData = new MetaTxModuleManager(context).decodeContractDeposit(depositData).get(0).toString();
          }
          token = TokenManager.getTokenByAddress(depositData);
          break;
        case 1005:
          token = tm.getTokenBySymbol(getActivitiesResponseData.data);
          break;
        default:
          getActivitiesResponseData.precision = 2;
          return getActivitiesResponseData;
      }

      if (token == null) {
        getActivitiesResponseData.precision = 2;
      } else {
        getActivitiesResponseData.precision = token.getPrecision();
      }

    } catch (Exception e) {
      if (getActivitiesResponseData != null) {
        getActivitiesResponseData.precision = 2;
      }
    }

    if (getActivitiesResponseData != null && getActivitiesResponseData.precision < 2) {
      getActivitiesResponseData.precision = 2;
    }

    return getActivitiesResponseData;
  }

  /**
   * Gives static callers access to the raw bill list of a given manager.
   */
  public static List getBills(ActivityHistoryManager ahm) {
    return ahm.bills;
  }

  /**
   * Lets the anonymous bills subscriber reach finishLoad on the owning manager.
   */
  public static void notifyLoadFinished(ActivityHistoryManager ahm, Throwable e) {
    ahm.finishLoad(e);
  }

  /**
   * Builds a local activity record with status 3 for a meta transaction approval, before the
   * server knows about it. It returns null when the request, approval, user operation or metaTx is
   * missing. For type 202 it reads instance.context, so the singleton must have been created
   * first.
   */
  public static GetActivitiesResponse.GetActivitiesResponseData buildMetaTxActivity(
      ApproveTxUserOpRequest approveTxRequest
  ) {

    GetActivitiesResponse.GetActivitiesResponseData activitiesResponseData = new GetActivitiesResponse().new GetActivitiesResponseData();
    if (approveTxRequest == null || approveTxRequest.userOpApproval == null || approveTxRequest.userOpApproval.userOp == null || approveTxRequest.metaTx == null) {
      return null;
    }

    UserOperation userOp = approveTxRequest.userOpApproval.userOp;

    GetGasSettingResponse.GasSetting gasSetting = GetGasSettingResponse.GasSetting.builder().build();
    gasSetting.gasToken = "0x0000000000000000000000000000000000000000";
    // User-operation gas fields are hex strings converted to decimal. maxGasLimit, stored as
    // gasUsed, is the sum of the verification, call and pre-verification limits; for example,
    // 0x186a0 + 0xc350 + 0x5208 is 100000 + 50000 + 21000 = 171000.
    gasSetting.gasPrice = Numeric.toBigInt(userOp.maxFeePerGas).toString();
    gasSetting.gasLimit = Numeric.toBigInt(userOp.verificationGasLimit).toString();
    gasSetting.preVerificationGas = Numeric.toBigInt(userOp.preVerificationGas).toString();
    gasSetting.callGasLimit = Numeric.toBigInt(userOp.callGasLimit).toString();
    gasSetting.gasOverhead = "0";
    activitiesResponseData.gasUsed = gasSetting.maxGasLimit = new BigInteger(gasSetting.gasLimit).add(new BigInteger(gasSetting.callGasLimit))
        .add(new BigInteger(gasSetting.preVerificationGas)).toString();
    activitiesResponseData.gasUsed = activitiesResponseData.gasUsed.toString();

    if (StringUtils2.isEmpty(userOp.paymasterAndData)) {
      activitiesResponseData.feeType = "1";
    } else {
      activitiesResponseData.feeType = "1";
    }
    activitiesResponseData.gasSetting = new Gson().toJson(gasSetting);

    activitiesResponseData.data = userOp.callData;
    activitiesResponseData.value = "0";
    activitiesResponseData.businessData = "";

    int metaTxType = approveTxRequest.metaTxType;

    activitiesResponseData.hebaoTxType = metaTxType;

    activitiesResponseData.from = userOp.sender;

    activitiesResponseData.to = approveTxRequest.metaTx.to;
    activitiesResponseData.tokenAddress = approveTxRequest.metaTx.token;

    // Only types 18, 23 and 202 carry a recipient and amount from metaTx. Every other type gets
    // the zero address, and its value stays "0".
    if (metaTxType == 18 || metaTxType == 23 || metaTxType == 202) {
      activitiesResponseData.to = approveTxRequest.metaTx.transferTo;
      activitiesResponseData.value = approveTxRequest.metaTx.amount;
    } else {
      activitiesResponseData.to = "0x0000000000000000000000000000000000000000";
    }

    if (metaTxType == 18) {

      JsonObject transferData = new JsonObject();
      transferData.addProperty("to", activitiesResponseData.to);
      transferData.addProperty("amount", activitiesResponseData.value);
      transferData.addProperty("token", activitiesResponseData.tokenAddress);
      activitiesResponseData.businessData = transferData.toString();

    } else if (metaTxType == 23) {
      JsonObject transferData = new JsonObject();
      transferData.addProperty("to", activitiesResponseData.to);
      transferData.addProperty("token", activitiesResponseData.tokenAddress);
      activitiesResponseData.businessData = transferData.toString();
      // This request type is stored as type 25, so it is displayed the same way as the relabeled
      // records in loadTransactions.
      activitiesResponseData.hebaoTxType = 25;
    } else if (metaTxType == 34 || metaTxType == 35) {
      JsonObject transferData = new JsonObject();
      transferData.addProperty("guardianAddress", approveTxRequest.metaTx.transferTo);
      activitiesResponseData.businessData = transferData.toString();
    }else if(metaTxType == 202){
       // substring(10) drops "0x" and the selector. Index 2 of the decoded call holds the inner
       // call bytes, and the inner selector chooses which fields fill to, tokenAddress and value.
       // An inner selector that matches none of the three keeps the transferTo and amount set
       // above.
       List values = MetaTxModuleManager.decodeCallContractWaV3(userOp.callData.substring(10));

       String deposittoken = Numeric.toHexString((byte[]) ((Type) values.get(2)).getValue());

      if (deposittoken.startsWith("0xb1a417f4")) {
        List depositdata = new MetaTxModuleManager(instance.context).decodeContract3d6Deposit(deposittoken.substring(10));
        activitiesResponseData.to = depositdata.get(1).toString();
        activitiesResponseData.tokenAddress = depositdata.get(2).toString();
        activitiesResponseData.value = ((Type) depositdata.get(3)).getValue().toString();
        activitiesResponseData.data = userOp.callData;
        JsonObject transferData = new JsonObject();
        transferData.addProperty("data", deposittoken);
        activitiesResponseData.businessData = transferData.toString();
      } else if (deposittoken.startsWith("0x382edd9e")) {
        // For this inner call, the recipient is the outer call's target (index 0), and the token
        // and amount come from indexes 0 and 2 of the inner arguments.
        activitiesResponseData.hebaoTxType = 501;
        List datas = new MetaTxModuleManager(instance.context).decodeUserOpAddDeposit(deposittoken.substring(10));
        activitiesResponseData.to = values.get(0).toString();
        activitiesResponseData.tokenAddress = datas.get(0).toString();
        activitiesResponseData.value = ((Type) datas.get(2)).getValue().toString();
        JsonObject transferData = new JsonObject();
        transferData.addProperty("to", activitiesResponseData.to);
        transferData.addProperty("amountLocal", activitiesResponseData.value);
        transferData.addProperty("tokenAddress", activitiesResponseData.tokenAddress);
        activitiesResponseData.businessData = transferData.toString();

      } else if (deposittoken.startsWith("0xb760faf9")) {
        activitiesResponseData.hebaoTxType = 504;
        List tolist = new MetaTxModuleManager(instance.context).decodeUserOpAddDepositETH(deposittoken.substring(10));
        activitiesResponseData.to = tolist.get(0).toString();

        activitiesResponseData.tokenAddress = "0x0000000000000000000000000000000000000000";
        // The amount here is the value sent with the outer call (index 1), and the token is the
        // zero address.
        activitiesResponseData.value = ((Type) values.get(1)).getValue().toString();
        JsonObject transferData = new JsonObject();
        transferData.addProperty("to", activitiesResponseData.to);
        transferData.addProperty("amountLocal", activitiesResponseData.value);
        transferData.addProperty("tokenAddress", activitiesResponseData.tokenAddress);
        activitiesResponseData.businessData = transferData.toString();
      }

    }



    // Status 3 is counted as processing by getPendingCount, so the record shows as in progress
    // until the server version replaces it.
    activitiesResponseData.status = 3;
    activitiesResponseData.confirmAt = approveTxRequest.userOpApproval.createAt;
    activitiesResponseData.createdAt = approveTxRequest.userOpApproval.createAt;
    activitiesResponseData.extra = new GetActivitiesResponse.ExtraData();
    activitiesResponseData.extra.metaType = 1;
    activitiesResponseData.extra.localData = true;

    activitiesResponseData.txHash = approveTxRequest.metaTx.txAwareHash;
    // The user operation hash, when present, replaces txAwareHash as the shown hash; txAwareHash
    // is still kept in extra for matching.
    if (StringUtils2.isNotEmpty(userOp.hash)) {
      activitiesResponseData.txHash = userOp.hash;
    }
    activitiesResponseData.extra.userOperationDatas = new GetActivitiesResponse.UserOperationDatas();
    activitiesResponseData.extra.userOperationDatas.userOpData = userOp;

    activitiesResponseData.extra.txAwareHash = approveTxRequest.metaTx.txAwareHash;


    return activitiesResponseData;

  }

  /**
   * Builds a local pending record with status 0 for a user operation by reading its call data. It
   * returns null when the request, approval or user operation is missing, or when the call data is
   * empty. Decoding reads instance.context, so the singleton must exist. Decoding errors are not
   * caught and propagate to the caller.
   */
  public static GetActivitiesResponse.GetActivitiesResponseData buildUserOpActivity(
      ApproveTxUserOpRequest approveTxRequest
  ) {

    GetActivitiesResponse.GetActivitiesResponseData activitiesResponseData = new GetActivitiesResponse().new GetActivitiesResponseData();

    if (approveTxRequest == null || approveTxRequest.userOpApproval == null || approveTxRequest.userOpApproval.userOp == null || StringUtils2.isEmpty(approveTxRequest.userOpApproval.userOp.callData)) {
      return null;
    }

    activitiesResponseData.withdrawalType = "";
    activitiesResponseData.isLayer2 = false;

    UserOperation userOp = approveTxRequest.userOpApproval.userOp;
    if (StringUtils2.isNotEmpty(userOp.hash)) {
      activitiesResponseData.txHash = userOp.hash;
    }
    GetGasSettingResponse.GasSetting gasSetting = GetGasSettingResponse.GasSetting.builder().build();
    // With a gas token chosen, the fee is stored as a feeCost JSON instead of a gas setting. Fee
    // type 1 means the zero-address token and 2 means any other token. The cost is written in hex,
    // so a feeInWei of 1000000 becomes "f4240".
    if (approveTxRequest.userOpApproval.gasSetting != null && StringUtils2.isNotEmpty(approveTxRequest.userOpApproval.gasSetting.gasToken)) {
      JsonObject userOpFeeCost = new JsonObject();
      userOpFeeCost.addProperty("userOpFeeType", 2);
      if (approveTxRequest.userOpApproval.gasSetting.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
        userOpFeeCost.addProperty("userOpFeeType", 1);
      }
      userOpFeeCost.addProperty("userOpFeeToken", approveTxRequest.userOpApproval.gasSetting.gasToken);
      userOpFeeCost.addProperty("userOpActualTokenCost", approveTxRequest.userOpApproval.gasSetting.feeInWei.toBigInteger().toString(16));
      JsonObject hebaoTxExternDTO = new JsonObject();
      hebaoTxExternDTO.addProperty("userOpFee", userOpFeeCost.toString());
      hebaoTxExternDTO.addProperty("feeCostType", 5);
      activitiesResponseData.feeCost = hebaoTxExternDTO.toString();
    } else {
      gasSetting.gasToken = "0x0000000000000000000000000000000000000000";
      gasSetting.gasPrice = Numeric.toBigInt(userOp.maxFeePerGas).toString();
      gasSetting.gasLimit = Numeric.toBigInt(userOp.verificationGasLimit).toString();
      gasSetting.preVerificationGas = Numeric.toBigInt(userOp.preVerificationGas).toString();
      gasSetting.callGasLimit = Numeric.toBigInt(userOp.callGasLimit).toString();
      gasSetting.gasOverhead = "0";
      activitiesResponseData.gasUsed = gasSetting.maxGasLimit = new BigInteger(gasSetting.gasLimit).add(new BigInteger(gasSetting.callGasLimit))
          .add(new BigInteger(gasSetting.preVerificationGas)).toString();
      activitiesResponseData.gasUsed = activitiesResponseData.gasUsed.toString();

      if (StringUtils2.isEmpty(userOp.paymasterAndData)) {
        activitiesResponseData.feeType = "1";
      } else {
        activitiesResponseData.feeType = "1";
      }
      activitiesResponseData.gasSetting = new Gson().toJson(gasSetting);
    }


    activitiesResponseData.data = userOp.callData;
    activitiesResponseData.value = "0";

    activitiesResponseData.hebaoTxType = approveTxRequest.metaTxType;

    // The transaction type is derived from the call data's function selector.
    if (StringUtils2.isNotEmpty(approveTxRequest.userOpApproval.businessData)) {
      // Requests that carry business data keep it as given and take their type from the user
      // operation, skipping the call-data decoding below.
      activitiesResponseData.hebaoTxType = userOp.metaTxType;
      activitiesResponseData.isCancel = true;
      activitiesResponseData.businessData = approveTxRequest.userOpApproval.businessData;
    } else {
      // A bare "0x" call data, with no function call, is typed 203.
      if (userOp.callData.equalsIgnoreCase("0x")) {
        activitiesResponseData.hebaoTxType = 203;
      } else if (userOp.callData.startsWith("0xb9806d99")) {
        List tokenTransfer = new ArrayList();
        tokenTransfer = new MetaTxModuleManager(instance.context).decodeTransferToken(Numeric.cleanHexPrefix(userOp.callData).substring(8));
        if (tokenTransfer != null && tokenTransfer.size() >= 2) {
          activitiesResponseData.tokenAddress = tokenTransfer.get(0).toString();
          activitiesResponseData.to = tokenTransfer.get(1).toString();
          activitiesResponseData.value = ((Uint256) tokenTransfer.get(2)).getValue().toString();
        }
        JsonObject transferData = new JsonObject();
        transferData.addProperty("to", activitiesResponseData.to);
        transferData.addProperty("token", activitiesResponseData.tokenAddress);
        transferData.addProperty("amount", activitiesResponseData.value);
        activitiesResponseData.businessData = transferData.toString();
        activitiesResponseData.data = userOp.callData;
        activitiesResponseData.hebaoTxType = 1;
      } else if (userOp.callData.startsWith("0xff06ff56")) {
        List tokenTransfer = new ArrayList();
        tokenTransfer = new MetaTxModuleManager(instance.context).decodeDappApproveToken(Numeric.cleanHexPrefix(userOp.callData).substring(8));
        if (tokenTransfer != null && tokenTransfer.size() >= 2) {
          activitiesResponseData.tokenAddress = tokenTransfer.get(0).toString();
          activitiesResponseData.to = tokenTransfer.get(1).toString();
          activitiesResponseData.value = ((Uint256) tokenTransfer.get(2)).getValue().toString();
        }
        JsonObject transferData = new JsonObject();
        transferData.addProperty("to", activitiesResponseData.to);
        transferData.addProperty("token", activitiesResponseData.tokenAddress);
        activitiesResponseData.businessData = transferData.toString();
        activitiesResponseData.hebaoTxType = 25;
      } else if (userOp.callData.startsWith("0xf1b43ae4")) {
        List tokenTransfer = new MetaTxModuleManager(instance.context).decodeChangeDailyQuota(userOp.callData.substring(10));
        if (tokenTransfer != null && tokenTransfer.size() > 0) {
          activitiesResponseData.value = ((Uint256) tokenTransfer.get(0)).getValue().toString();
        }
        JsonObject transferData = new JsonObject();
        transferData.addProperty("limit", activitiesResponseData.value);
        activitiesResponseData.businessData = transferData.toString();
        activitiesResponseData.hebaoTxType = 17;
      } else if (userOp.callData.startsWith("0xe43252d7")) {
        List tokenTransfer = new MetaTxModuleManager(instance.context).decodeAddToWhitelist(userOp.callData.substring(10));
        if (tokenTransfer != null && tokenTransfer.size() > 0) {
          activitiesResponseData.to = tokenTransfer.get(0).toString();
        }
        JsonObject transferData = new JsonObject();
        transferData.addProperty("trustAddress", activitiesResponseData.to);
        activitiesResponseData.businessData = transferData.toString();
        activitiesResponseData.hebaoTxType = 8;
      } else if (userOp.callData.startsWith("0x8ab1d681")) {
        List tokenTransfer = new MetaTxModuleManager(instance.context).decodeRemoveFromWhitelist(userOp.callData.substring(10));
        if (tokenTransfer != null && tokenTransfer.size() > 0) {
          activitiesResponseData.to = tokenTransfer.get(0).toString();
        }
        JsonObject transferData = new JsonObject();
        transferData.addProperty("trustAddress", activitiesResponseData.to);
        activitiesResponseData.businessData = transferData.toString();
        activitiesResponseData.hebaoTxType = 9;
      } else if (userOp.callData.startsWith("0xa526d83b")) {
        List tokenTransfer = new MetaTxModuleManager(instance.context).decodeAddGuardian(userOp.callData.substring(10));
        if (tokenTransfer != null && tokenTransfer.size() > 0) {
          activitiesResponseData.to = tokenTransfer.get(0).toString();
        }
        activitiesResponseData.hebaoTxType = 2;
      } else if (userOp.callData.startsWith("0x71404156")) {
        List tokenTransfer = new MetaTxModuleManager(instance.context).decodeRemoveGuardian(userOp.callData.substring(10));
        if (tokenTransfer != null && tokenTransfer.size() > 0) {
          activitiesResponseData.to = tokenTransfer.get(0).toString();
        }
        JsonObject transferData = new JsonObject();
        transferData.addProperty("guardianAddress", activitiesResponseData.to);
        activitiesResponseData.businessData = transferData.toString();
        activitiesResponseData.hebaoTxType = 5;
      } else if (userOp.callData.startsWith("0x2e9feb79")) {
        // Index 0 of the decoded outer call is the target, index 1 the value sent with it and
        // index 2 the inner call bytes; the inner selector picks the record type.
        List metaData = new MetaTxModuleManager(instance.context).decodeDappCallContract20(userOp.callData.substring(10));
        String deposittoken = Numeric.toHexString((byte[]) ((Type) metaData.get(2)).getValue());
        if (deposittoken.startsWith("0xb1a417f4")) {
          List depositdata = new MetaTxModuleManager(instance.context).decodeContract3d6Deposit(deposittoken.substring(10));
          activitiesResponseData.to = depositdata.get(1).toString();
          activitiesResponseData.tokenAddress = depositdata.get(2).toString();
          activitiesResponseData.value = ((Type) depositdata.get(3)).getValue().toString();
          activitiesResponseData.hebaoTxType = 14;
          activitiesResponseData.data = userOp.callData;
          JsonObject transferData = new JsonObject();
          transferData.addProperty("data", deposittoken);
          activitiesResponseData.businessData = transferData.toString();
        } else if (deposittoken.startsWith("0x382edd9e")) {
          activitiesResponseData.hebaoTxType = 501;
          List transferData = new MetaTxModuleManager(instance.context).decodeUserOpAddDeposit(deposittoken.substring(10));
          activitiesResponseData.to = metaData.get(0).toString();
          activitiesResponseData.tokenAddress = transferData.get(0).toString();
          activitiesResponseData.value = ((Type) transferData.get(2)).getValue().toString();

          JsonObject deposit = new JsonObject();
          deposit.addProperty("to", activitiesResponseData.to);
          deposit.addProperty("amountLocal", activitiesResponseData.value);
          deposit.addProperty("tokenAddress", activitiesResponseData.tokenAddress);
          activitiesResponseData.businessData = deposit.toString();
        } else if (deposittoken.startsWith("0xb760faf9")) {
          activitiesResponseData.hebaoTxType = 504;
          List tolist = new MetaTxModuleManager(instance.context).decodeUserOpAddDepositETH(deposittoken.substring(10));
          activitiesResponseData.to = tolist.get(0).toString();

          activitiesResponseData.tokenAddress = "0x0000000000000000000000000000000000000000";
          activitiesResponseData.value = ((Type) metaData.get(1)).getValue().toString();

          JsonObject transferData = new JsonObject();
          transferData.addProperty("to", activitiesResponseData.to);
          transferData.addProperty("value", activitiesResponseData.value);
          transferData.addProperty("tokenAddress", activitiesResponseData.tokenAddress);
          activitiesResponseData.businessData = transferData.toString();
        } else if (deposittoken.startsWith("0xb88d4fde")) {
          // NFT transfers nest JSON as strings. The to, value and id object is serialized into
          // "value", that object is serialized into "dataExtract", and the outer object also holds
          // the raw call data. Readers therefore have to parse each level separately.
          activitiesResponseData.hebaoTxType = 302;
          List tolist = new MetaTxModuleManager(instance.context).decodeTransfer721Nft(deposittoken.substring(10));
          activitiesResponseData.to = ((Type) tolist.get(1)).getValue().toString();
          activitiesResponseData.value = "1";
          String subId = tolist.get(2).toString();

          JsonObject transferExt = new JsonObject();
          transferExt.addProperty("to", activitiesResponseData.to);
          transferExt.addProperty("value", activitiesResponseData.value);
          transferExt.addProperty("id", subId);
          JsonObject innerExtractData = new JsonObject();
          innerExtractData.addProperty("value", transferExt.toString());

          JsonObject outExtractData = new JsonObject();
          outExtractData.addProperty("dataExtract", innerExtractData.toString());
          outExtractData.addProperty("data", userOp.callData);
          activitiesResponseData.businessData = outExtractData.toString();
        } else if (deposittoken.startsWith("0xf242432a")) {
          activitiesResponseData.hebaoTxType = 300;
          List tolist = new MetaTxModuleManager(instance.context).decodeTransfer1155Nft(deposittoken.substring(10));
          activitiesResponseData.to = tolist.get(1).toString();
          activitiesResponseData.value = ((Type) tolist.get(3)).getValue().toString();
          String subId = ((Type) tolist.get(2)).getValue().toString();

          JsonObject transferExt = new JsonObject();
          transferExt.addProperty("to", activitiesResponseData.to);
          transferExt.addProperty("value", activitiesResponseData.value);
          transferExt.addProperty("id", subId);
          JsonObject innerExtractData = new JsonObject();
          innerExtractData.addProperty("value", transferExt.toString());

          JsonObject outExtractData = new JsonObject();
          outExtractData.addProperty("dataExtract", innerExtractData.toString());
          outExtractData.addProperty("data", userOp.callData);
          activitiesResponseData.businessData = outExtractData.toString();
        } else if (deposittoken.startsWith("0xf83d08ba")) {
          activitiesResponseData.hebaoTxType = 10;
          JsonObject transferData = new JsonObject();
          transferData.addProperty("to", metaData.get(0).toString());
          activitiesResponseData.to = metaData.get(0).toString();
          activitiesResponseData.businessData = transferData.toString();
        } else if (deposittoken.startsWith("0xd59acd25") || userOp.metaTxType == 13) {
          activitiesResponseData.hebaoTxType = 13;
          JsonObject transferData = new JsonObject();
          transferData.addProperty("to", metaData.get(0).toString());
          activitiesResponseData.to = metaData.get(0).toString();
          activitiesResponseData.businessData = transferData.toString();
        } else {
          activitiesResponseData.to = metaData.get(0).toString();
          activitiesResponseData.value = ((Type) metaData.get(1)).getValue().toString();
          activitiesResponseData.hebaoTxType = 30;
          JsonObject depositdata = new JsonObject();
          depositdata.addProperty("data", deposittoken);
          activitiesResponseData.businessData = depositdata.toString();
        }
      }
    }

    activitiesResponseData.from = userOp.sender;

    // Both times come from the approval's creation time, so the record sorts by when the operation
    // was approved.
    activitiesResponseData.confirmAt = activitiesResponseData.createdAt = approveTxRequest.userOpApproval.createAt;

    activitiesResponseData.extra = new GetActivitiesResponse.ExtraData();

    activitiesResponseData.extra.metaType = 1;
    activitiesResponseData.extra.userOperationDatas = new GetActivitiesResponse.UserOperationDatas();
    activitiesResponseData.extra.userOperationDatas.userOpData = userOp;
    activitiesResponseData.extra.localData = true;

    // The record keeps the approval's own isCancel, which replaces the true set earlier for
    // requests with business data.
    activitiesResponseData.isCancel = approveTxRequest.userOpApproval.isCancel;

    // Status 0 is counted as pending by getPendingCount.
    activitiesResponseData.status = 0;

    return activitiesResponseData;

  }

  /**
   * Converts a layer-2 bill into an activity record so finishLoad can merge it with server
   * activities. Amounts are formatted from wei by token symbol, and the direction goes into
   * metaTxNonce as "buy" or "sell". Types 1002, 1003 and 1005 match fillPrecision cases that look
   * the token up by the symbol stored in data.
   */
  public static GetActivitiesResponse.GetActivitiesResponseData billToActivity(Context context, GetUserBillsResponse.Transaction bill) {

    GetActivitiesResponse.GetActivitiesResponseData ret = new GetActivitiesResponse().new GetActivitiesResponseData();

    if (StringUtils2.isEmpty(bill.getToken()) || StringUtils2.isEmpty(bill.getAmount())) {
      ret.value = "0";
    } else {
      ret.value = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(bill.getToken(), bill.getAmount());
    }
    ret.gasUsed = bill.tokenF;
    ret.memo = bill.memo;
    ret.withdrawalType = "";
    ret.isLayer2 = true;
    ret.txHash = bill.hashId;
    if (bill.billType.equalsIgnoreCase("ORDER")) {
      ret.hebaoTxType = 1002;
      if (bill.income) {
        ret.metaTxNonce = "buy";
      } else {
        ret.metaTxNonce = "sell";
      }
    } else if (bill.billType.equalsIgnoreCase("TRANSFER")) {
      ret.hebaoTxType = 1003;
      // A transfer counts as "buy" only when its recipient is this wallet's contract address; a
      // transfer with no recipient counts as "sell".
      if (bill.to != null && bill.to.equalsIgnoreCase(WalletManager.getContractWalletAddress(context))) {
        ret.metaTxNonce = "buy";
      } else {
        ret.metaTxNonce = "sell";
      }
      ret.txHash = bill.hashId;
    } else if (bill.billType.equalsIgnoreCase("DEPOSIT")) {
      ret.hebaoTxType = 1004;
    } else if (bill.billType.equalsIgnoreCase("ONCHAIN_WITHDRAWAL") || bill.billType.equalsIgnoreCase("OFFCHAIN_WITHDRAWAL")
        || bill.billType.equalsIgnoreCase("FAST_WITHDRAWAL") || bill.billType.equalsIgnoreCase("WITHDRAWAL")
    ) {
      ret.hebaoTxType = 1005;
      ret.withdrawalType = bill.billType;
      // Fast withdrawals show the bill's txHash; other withdrawals show hashId.
      if (ret.withdrawalType.equalsIgnoreCase("FAST_WITHDRAWAL")) {
        ret.txHash = bill.txHash;
      } else {
        ret.txHash = bill.hashId;
      }
    }

    if (StringUtils2.isEmpty(bill.getTokenF()) || StringUtils2.isEmpty(bill.getAmountF())) {
      ret.gasSetting = "";
    } else {
      // The fee is formatted from wei by its token symbol and then cut to the precision held by
      // BalanceDataManager for that symbol.
      int prec = BalanceDataManager.getInstance(context).getPrecision(bill.getTokenF());
      ret.gasSetting = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(bill.getTokenF(), bill.getAmountF());
      ret.gasSetting = AddressFormatter.truncateTo(ret.gasSetting, prec);
    }

    ret.from = bill.from;
    ret.to = bill.to;
    ret.createdAt = bill.timestamp;
    ret.confirmAt = bill.timestamp;
    ret.transferType = bill.transferType;
    ret.storageId = bill.storageId;
    ret.tokenId = bill.tokenId;
    ret.accountId = bill.accountId;
    ret.data = bill.token;
    // Tokens whose symbol starts with "LP-" get an empty hash, whatever the type branch set.
    if (ret.data != null && ret.data.toUpperCase().startsWith("LP-")) {
      ret.txHash = "";
    }
    // Statuses other than these four leave status at its default.
    if ("RECEIVED".equalsIgnoreCase(bill.getStatus()) || "PROCESSING".equalsIgnoreCase(bill.getStatus())) {
      ret.status = 0;
    } else if ("PROCESSED".equalsIgnoreCase(bill.getStatus())) {
      ret.status = 1;
    } else if ("FAILED".equalsIgnoreCase(bill.getStatus())) {
      ret.status = 2;
    }

    return ret;
  }

  /**
   * Clears the filters and the paging cursor so the next reload starts from the newest entries.
   * side, income, the lists and the listener are left as they are.
   */
  public void reset() {
    this.transferAddress = "";
    this.layerFrom = "";
    this.layerTo = "";
    this.startTime = 0;
    this.tokenFilter = "";
    this.endTime = 0;

  }

  /**
   * All lists are created here, so reload, finishLoad and the loaders can clear and append without
   * null checks.
   */
  public ActivityHistoryManager(Context context) {
    this.context = context;
    this.activities = new ArrayList<GetActivitiesResponse.GetActivitiesResponseData>();
    this.serverActivities = new ArrayList<GetActivitiesResponse.GetActivitiesResponseData>();
    this.bills = new ArrayList<>();
    this.refreshedActivities = new ArrayList<>();

    account = AccountUtils.getAccount(context);
  }

  /**
   * Error handler for refreshActivities that drops the error.
   */
  public static void ignoreError(Throwable e) {

  }

  /**
   * Replaces the singleton with a fresh instance for the given context; callers holding the old
   * reference keep its state and subscriptions.
   */
  public void reinit(Context context) {
    ActivityHistoryManager.instance = null;
    ActivityHistoryManager.getInstance(context);
  }

  /**
   * Setting 0 restarts paging at the newest entries, and the loaders clear their raw lists on
   * their next run.
   */
  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }
}
