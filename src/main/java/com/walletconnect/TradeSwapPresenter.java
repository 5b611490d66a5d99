/*
 * Drives one swap from submission to reset, tracking progress in swapStatus and isSwapping.
 * submitSwap checks the account and the pool snapshot, asks OrderStore to check the storage id,
 * then signs and posts the order. A successful post stores orderHash, sets status 1 and, 500 ms
 * later, has orderPoller load the pool's orders. The poller callback and onOrderUpdate match the
 * order by hash and move the status to 2, 3 or 4; status 2 runs runTask, which refreshes balances
 * and sets 5. showSwapStatus turns each status into a toast and an input reset, and scheduleReset
 * clears both flags a second later.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.fragment.dex.mix.TradeMixSwapFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class TradeSwapPresenter extends BasePresenter<TradeMixSwapFragment> {
    /**
     * Set at the start of submitSwap and cleared by scheduleReset. showSwapStatus resets inputs
     * and schedules the reset only while this is true.
     */
    public boolean isSwapping = false;

    public AmmDataManager ammPoolRepository;
    public AmmSnapShot ammSnapShot;
    public GetAmmMarketsResponse.AmmMarket ammMarket;
    public OrderListPresenter orderPoller;

    /**
     * Cleared on each submitSwap and compared case-insensitively with the hashes of polled or
     * pushed orders.
     */
    public String orderHash = "";
    public int swapStatus = 0;//0,初始状态 ，1，提交成功Pending状态，2.处理完毕 3，等待成交超时，4.提交失败 5.重置状态
    /**
     * Set through setPoolAddress before submitSwap. It is used to look up the market and snapshot,
     * to load the pool's orders and to refresh its fee cache.
     */
    public String poolAddress = "";
    /**
     * Prefix for every analytics event this presenter logs, e.g. "mix_" plus "13" gives "mix_13".
     */
    public String logPrefix = "mix_";

    public TradeSwapPresenter(TradeMixSwapFragment view, Context context) {
        super(view, context);
        initOrderPoller();
    }

    /**
     * Must run before any submission, since submitSwap reads ammPoolRepository and the post-submit
     * timer calls orderPoller.
     */
    private void initOrderPoller() {
        ammPoolRepository = AmmDataManager.getInstance(APP.getInstance());
        orderPoller = new OrderListPresenter(view, context, new OrderPollerCallback() {
            @Override
            public void onOrdersLoaded(List<GetOrderDetailResponse> orders, int orderType) {
                // Only a pending order (status 1) is judged; results arriving in any other status
                // are ignored.
                if (swapStatus == 1) {
                    // An empty or null list while a swap is active is treated as a wait timeout
                    // (status 3).
                    if ((orders == null || orders.size() == 0) && isSwapping) {
                        swapStatus = 3;
                        //等待成交超时
                        showSwapStatus();
                        return;
                    }
                    for (int i = 0; orders != null && i < orders.size(); i++) {
                        if (orderHash.equalsIgnoreCase(orders.get(i).hash)) {
                            // A cancelled order still counts as done when some base amount filled.
                            // For example, baseFilled "0.5" compares above zero and gives status
                            // 2, while an empty value or "0" fails the swap.
                            if ("cancelled".equalsIgnoreCase(orders.get(i).status)) {
                                if (StringUtils2.isNotEmpty(orders.get(i).volumes.baseFilled) && new BigDecimal(orders.get(i).volumes.baseFilled).compareTo(BigDecimal.ZERO) > 0) {
                                    swapStatus = 2;
                                    runTask();

                                } else {
                                    Analytics.logEvent(logPrefix + "11");
                                    failSwap();
                                }
                            } else if ("processed".equalsIgnoreCase(orders.get(i).status)) {
                                swapStatus = 2;
                                runTask();
                            } else if ("processing".equalsIgnoreCase(orders.get(i).status)) {
                                swapStatus = 3;
                                showSwapStatus();
                            }
                            // Only the first order whose hash matches is handled.
                            return;
                        }
                    }
                    // Orders came back but none matched orderHash; this is also reported as status
                    // 3.
                    swapStatus = 3;
                    showSwapStatus();
                    Analytics.logEvent(logPrefix + "12");


                }
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onLoadFinished(boolean isNewAccount) {
                // Only a swap still pending here becomes status 3; a status that is already
                // settled is left alone.
                if (swapStatus == 1) {
                    swapStatus = 3;
                    //等待成交超时
                    showSwapStatus();
                }
            }
        });

    }

    /**
     * Ends at status 5 whether the balance refresh succeeds or fails, so the success toast shows
     * either way; onCompleted does nothing.
     */
    @Override
    public void runTask() {
        BalanceDataManager.getInstance(APP.getInstance()).refreshBalances(new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                swapStatus = 5;
                showSwapStatus();
            }

            @Override
            public void onSuccess() {
                swapStatus = 5;
                showSwapStatus();
            }

        });

    }

    /**
     * Applies the poller's hash and cancelled/processed rules to one pushed order. A null order,
     * another hash or any other status leaves the state as it is.
     */
    public void onOrderUpdate(GetOrderDetailResponse orderDetailResponse) {

        if (swapStatus == 1) {
            if (orderDetailResponse != null && orderHash.equalsIgnoreCase(orderDetailResponse.hash)) {
                if ("cancelled".equalsIgnoreCase(orderDetailResponse.status)) {
                    if (StringUtils2.isNotEmpty(orderDetailResponse.volumes.baseFilled) && new BigDecimal(orderDetailResponse.volumes.baseFilled).compareTo(BigDecimal.ZERO) > 0) {
                        swapStatus = 2;
                        runTask();
                    } else {
                        failSwap();
                    }
                } else if ("processed".equalsIgnoreCase(orderDetailResponse.status)) {
                    swapStatus = 2;
                    runTask();
                }

            }
        }

    }


    public boolean isSwapActive() {
        return isSwapping;
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called from a thread
     * that has one.
     */
    public final void scheduleReset() {
        new Handler().postDelayed((Runnable)(new Runnable() {
            public final void run() {
                TradeSwapPresenter.this.isSwapping = false;
                TradeSwapPresenter.this.swapStatus = 0;

            }
        }), 1000L);
    }

    public final void showSwapStatus() {
        Log.i("swaping", "swapstatus " + swapStatus);
        // Statuses 1 and 2 show nothing. Status 3 also calls runTask, which later sets 5 and
        // returns here, so a timed-out swap ends with the status 5 toast as well.
        switch (this.swapStatus) {
            case 0:
                if (this.isSwapping) {
                    ((TextView) view.binding.getRoot().findViewById(quanolio.defi.wallet.R.id.max_slippage_percent)).setText("");
                }
                break;
            case 1:

            case 2:
                break;
            case 3:
                ToastUtils.showError(ResourceUtils.getString(2131888463));
                if (this.isSwapping) {
                    runTask();
                    view.resetInputs();
                    this.scheduleReset();
                }
                break;
            case 4:
                ToastUtils.showInfo(ResourceUtils.getString(2131888453));
                if (this.isSwapping) {
                    view.resetInputs();
                    this.scheduleReset();
                }
                break;
            case 5:
                if (this.isSwapping) {
                    view.resetInputs();
                    this.scheduleReset();
                }
                ToastUtils.showSuccess(ResourceUtils.getString(2131888461));
                break;
            default:
                break;
        }

    }

    public void setPoolAddress(String poolAddress) {
        this.poolAddress = poolAddress;
    }


    /**
     * The single path to status 4; callers log their own analytics event around it.
     */
    public void failSwap() {
        this.swapStatus = 4;
        showSwapStatus();
    }

    /**
     * The token ids, amountS and maxFeeBips go into the signed request as given, while isTaker
     * picks the trade channel and order type.
     */
    public void submitSwap(String tokenSIn, String tokenSOut, final long storageId, long amountS, final boolean isTaker, int maxFeeBips) {
        isSwapping = true;
        orderHash = "";
        final Account account = AccountStore.getAccount(context);
        // An invalid account fails at once, before any lookup or network call.
        if (!AccountStore.isValid(account)) {
            Analytics.logEvent(logPrefix + "13");
            failSwap();
            return;
        }
        // A known market resolves to its pool's snapshot. Otherwise the snapshot is looked up with
        // poolAddress treated as a market.
        ammMarket = ammPoolRepository.findMarket(poolAddress);
        if (ammMarket != null) {
            ammSnapShot = ammPoolRepository.findSnapshotByPoolAddress(ammMarket.address);
        } else {
            ammSnapShot = ammPoolRepository.findSnapshotByMarket(poolAddress);
        }
        if (ammSnapShot == null) {
            failSwap();
            return;
        }
        swapStatus = 0;
        OrderStore.getInstance(APP.getInstance()).checkOrder(storageId, new SwapSubmitCallback() {

            @Override
            public void onChecked(long exchangeId, boolean isFromEmpty) {
                // The order is built and sent only when isFromEmpty is true; otherwise the swap
                // fails with event "8".
                if (isFromEmpty) {
                    SubmitSwapRequest submitSwapRequest = TransferSigner.getInstance(APP.getInstance())
                            .buildSwapWithFee(AccountStore.getAccount(context).getAccountId().intValue(), exchangeId,
                                    ContractAddressUtil.getInstance(APP.getInstance()).getExchangeAddress(), storageId,
                                    amountS, tokenSIn, tokenSOut, ammSnapShot.poolAddress, maxFeeBips);
                    // The hash is computed before the hash and signature fields are filled in,
                    // then signed with the account's private key.
                    String hash = OrderSigner.hash(submitSwapRequest);
                    String sign = OrderSigner.sign(account.privateKey, hash);
                    submitSwapRequest.hash = hash;
                    submitSwapRequest.eddsaSignature = sign;
                    submitSwapRequest.tradeChannel = isTaker ? "MIXED" : "";
                    submitSwapRequest.orderType = isTaker ? "TAKER_ONLY" : "AMM";
                    DexApiClient dexApiClient = new DexApiClient();
                    // The call runs on the IO scheduler, and its result arrives on
                    // SchedulerProvider's scheduler. storageId is passed on as the id given to
                    // OrderStore.
                    dexApiClient.submitSwapEddsa(account.apiKey, submitSwapRequest)
                            .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler()).subscribe(response -> onSubmitted(storageId, response), error -> onSubmitFailed(error));
                } else {
                    failSwap();
                    Analytics.logEvent(logPrefix + "8");
                }
            }

            public final void onSubmitted(long exchangeId, BaseResponseV3<SubmitOrderResponse> response) {
                // A null response, missing result info or an error result all fail the swap. Three
                // listed codes first tell OrderStore the id was rejected, and code 114002 shows
                // another message and refreshes the pool's fee cache.
                if (response == null || response.getResultInfo() == null || response.getResultInfo().isError()) {
                    if (response != null && response.getResultInfo() != null) {
                        if (response.getResultInfo().code == 102004 || response.getResultInfo().code == 102007 || response.getResultInfo().code == 102030) {
                            OrderStore.getInstance(APP.getInstance()).onOrderRejected(exchangeId);
                        }

                        // The event name carries the result code, e.g. code 102004 gives
                        // "mix_6_102004".
                        Analytics.logEvent(logPrefix + "6_" + response.getResultInfo().code);
                    } else {
                        Analytics.logEvent(logPrefix + "6");
                    }
                    if (response != null && response.getResultInfo() != null && response.getResultInfo().code == 114002) {
                        ToastUtils.showInfo(ResourceUtils.getString(2131887832));
                        TradeFeeCache.getInstance(APP.getInstance()).refresh(poolAddress, null);
                    } else {
                        ToastUtils.showError(ResourceUtils.getString(2131888550));
                    }
                    failSwap();

                } else {
                    orderHash = ((SubmitOrderResponse) response.getData()).orderHash;
                    // An accepted response without an order hash cannot be tracked, so the swap
                    // fails with event "10".
                    if (StringUtils2.isEmpty(orderHash)) {
                        Analytics.logEvent(logPrefix + "10");
                        failSwap();
                    } else {
                        OrderStore.getInstance(APP.getInstance()).onOrderSubmitted(exchangeId);

                        swapStatus = 1;//已提交成功Pending
                        showSwapStatus();
                        // Status 1 is set before this timer, and the poll runs only if the swap is
                        // still pending 500 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (swapStatus == 1) {
                                    Log.i("swaping", "下载order列表");
                                    orderPoller.loadAmmOrders(0, poolAddress, null, null,"", null);
                                }
                            }
                        }, 500);


                    }


                }
            }

            // The network call itself failed, as opposed to returning an error result, so the view
            // is also told through onSwapFailed.
            public final void onSubmitFailed(Throwable error) {
                failSwap();
                view.onSwapFailed();
                ToastUtils.showError(ResourceUtils.getString(2131888550));
                Analytics.logEvent(logPrefix + "7");
            }
        });
    }
}
