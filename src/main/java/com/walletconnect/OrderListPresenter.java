/*
 * Loads pages of the current account's orders through DexApiClient and cancels orders, reporting
 * to the OrderPollerCallback view2. The two list loaders share paging state: each request starts
 * at pageIndex * pageSize, each successful response stores its totalNum in totalCount, and a later
 * call whose offset passes that total stops before sending anything. cancelOrder signs a cancel
 * request with the account's private key and, on success, reloads page 0 with the tokens and
 * status filter that loadOrders last stored.
 */
package com.walletconnect;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.OrderStatus;
import quanolio.defi.walletsdk.model.request.lightcone.CancelOrderRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class OrderListPresenter extends BasePresenter<BaseFragment> {
    public MarketDataManager orderDatabase;
    /**
     * Cached at construction and possibly null; cancelOrder retries the lookup, while the loaders
     * fetch the account afresh on each call.
     */
    public Account account;

    /**
     * Only the missing-account paths check this for null, so it must be set before any request is
     * made.
     */
    public OrderPollerCallback view2;
    public SwapManager marketRepository;

    public int pageIndex = 0;
    /**
     * Items per request: page 3 starts at offset 3 * 20 = 60.
     */
    public int pageSize = 20;
    /**
     * Total from the last successful response of either loader. It starts at 0, so before any load
     * page 0 passes the check (0 > 0 is false) but page 1 (offset 20) stops early.
     */
    public int totalCount = 0;
    public String baseToken = "";
    public String quoteToken = "";
    /**
     * Status array last given to loadOrders, stored before the null default is applied, so it can
     * be null; loadOrders applies the default again when it is reused.
     */
    public String[] statusFilter;
    /** Extra order types the lists ask for ("STOP_LIMIT" for stop-limit orders); empty for plain orders. */
    public String extraOrderTypes = "";

    public OrderListPresenter(BaseFragment view, Context context, OrderPollerCallback view2) {
        super(view, context);
        orderDatabase = MarketDataManager.getInstance(context);
        account = AccountUtils.getAccount(context);
        marketRepository = SwapManager.getInstance(APP.getInstance());
        this.view2 = view2;
    }

    /**
     * Returns with no callback or toast when no account is found even after a second lookup.
     */
    public final void cancelOrder(String hash) {
        if (account == null) {
            account = AccountUtils.getAccount(context);
        }
        if (account == null) return;
        CancelOrderRequest request = CancelOrderRequest.builder()
                .accountId(account.getAccountId())
                .orderHash(hash).build();

        byte[] needSign = OrderSigner.toSignBytes(request);
        // ISO-8859-1 maps each character up to U+00FF to one byte, so the key string's characters
        // become key bytes one for one.
        String sign = OrderSigner.sign(account.getPrivateKey().getBytes(Charset.forName("ISO-8859-1")), needSign);

        DexApiClient apiClient = new DexApiClient();
        apiClient.cancelOrder(sign, account.getApiKey(), request)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<SubmitOrderResponse>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(e.getMessage());
                        ToastUtils.showError(ResourceUtils.getString(R.string.order_canceled_failed));
                        // The loading view is hidden only on this error path.
                        view.hideLoadingView();
                        unsubscribe();

                    }

                    @Override
                    public void onNext(BaseResponseV3<SubmitOrderResponse> baseSubmitOrderResponseV3) {
                        // Success needs a non-null response, result code 0 and non-null data;
                        // anything else shows the failure toast.
                        if (baseSubmitOrderResponseV3 != null && baseSubmitOrderResponseV3.getResultInfo().code == 0 && baseSubmitOrderResponseV3.getData() != null) {
                            ToastUtils.showSuccess(view.getResources().getString(R.string.order_canceled_success));
                            // Reloads page 0 with the stored tokens and statusFilter, always
                            // asking for LIMIT_ORDER, MAKER_ONLY and TAKER_ONLY whatever list was
                            // shown before.
                            loadOrdersByStatus(0, baseToken, quoteToken, statusFilter, "LIMIT_ORDER,MAKER_ONLY,TAKER_ONLY");
                        } else {
                            ToastUtils.showError(ResourceUtils.getString(R.string.order_canceled_failed));
                        }
                        unsubscribe();

                    }
                });
    }

    public void loadOrders(int pageIndex, String baseToken, String quoteToken, Calendar startTime, Calendar endTime, String orderType, String[] status, String orderTypes) {
        Account userAccount = AccountUtils.getAccount(context);
        // No account or an empty API key ends the load with onLoadFinished(false) before any
        // stored state changes.
        if (userAccount == null || StringUtils2.isEmpty(userAccount.getApiKey())) {
            if (view2 != null) {
                view2.onLoadFinished(false);
            }
            return;
        }
        // Both tokens must be non-null, since they are uppercased here before any emptiness check;
        // the pair string below is still built from the parameters in their original case.
        this.baseToken = baseToken.toUpperCase();
        this.quoteToken = quoteToken.toUpperCase();
        statusFilter = status;
        this.pageIndex = pageIndex;
        long startIndex = pageIndex * pageSize;
        // Example: page 2 gives offset 40; with totalCount 35 this reports onLoadFinished(true)
        // and sends nothing, though pageIndex and the filters are already updated. An offset equal
        // to the total, such as 40 of 40, still sends a request.
        if (startIndex > totalCount) {
            view2.onLoadFinished(true);
            return;
        }

        // A null status asks for every status; the stored statusFilter keeps the null.
        if (status == null) {
            status = OrderStatus.all();
        }
        // Stays empty, so no pair filter is sent, unless both tokens are non-empty.
        String tokenPair = "";
        if (StringUtils2.isNotEmpty(baseToken) && StringUtils2.isNotEmpty(quoteToken)) {
            // Pairs the base with each comma-separated quote: base A with quotes B,C gives A-B,A-C
            // once the loop's trailing comma is trimmed.
            if (quoteToken.contains(",")) {
                String[] quotes = quoteToken.split(",");
                for (int i = 0; i < quotes.length; i++) {
                    tokenPair += baseToken + "-" + quotes[i] + ",";
                }
                if (tokenPair.endsWith(",")) {
                    tokenPair = tokenPair.substring(0, tokenPair.length() - 1);
                }
            } else {
                tokenPair = baseToken + "-" + quoteToken;
            }

        }
        DexApiClient apiClient = new DexApiClient();
        // Times are sent as epoch milliseconds, or null when absent; extraOrderTypes comes from
        // the field, not from a parameter.
        apiClient.getOrders(
                userAccount.getApiKey(),
                userAccount.getAccountId(),
                tokenPair,
                status,
                startTime != null ? startTime.getTimeInMillis() : null,
                endTime != null ? endTime.getTimeInMillis() : null,
                pageSize,
                startIndex,
                orderType,
                orderTypes,
                extraOrderTypes
        ).subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<GetOrdersResponse>>() {
                    @Override
                    public void onCompleted() {
                        // onLoadFinished(true) is passed only by the early offset check; every
                        // response path passes false.
                        view2.onLoadFinished(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null list marks failure, unlike the empty list sent when the total is
                        // zero.
                        AppLog.error(e.getMessage());
                        view2.onLoadFinished(false);
                        // Reads pageIndex when the callback runs, so if another load ran meanwhile
                        // the newer page number is reported.
                        view2.onOrdersLoaded(null, OrderListPresenter.this.pageIndex);
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<GetOrdersResponse> ordersResponseBaseResponseV3) {
                        if (ordersResponseBaseResponseV3.getResultInfo().isSuccessful()) {
                            totalCount = ordersResponseBaseResponseV3.getData().totalNum;
                            if (totalCount == 0) {
                                view2.onOrdersLoaded(new ArrayList<>(), OrderListPresenter.this.pageIndex);
                            } else {
                                List<GetOrderDetailResponse> orders = new ArrayList<>();
                                for (GetOrderDetailResponse data : ordersResponseBaseResponseV3.getData().getOrders()) {
                                    orders.add(data.convert());
                                }
                                view2.onOrdersLoaded(orders, OrderListPresenter.this.pageIndex);
                            }
                        } else {
                            view2.onOrdersLoaded(null, OrderListPresenter.this.pageIndex);
                        }
                        // Reached on success and on an unsuccessful result.
                        view2.onLoadFinished(false);
                        unsubscribe();
                    }
                });
    }

    public void loadOrdersByStatus(int pageIndex, String baseToken, String quoteToken, String[] status, String ordertTypes) {
        // Sends no time range and an empty orderType; the statuses and order types pass through.
        loadOrders(pageIndex, baseToken, quoteToken, null, null, "", status, ordertTypes);
    }

    /**
     * Unlike loadOrders, this needs only an account, not an API key, sends pairs as given, stores
     * no tokens or status filter, and fixes the types to AMM, TAKER_ONLY and MAKER_ONLY. It shares
     * pageIndex and totalCount with loadOrders, so its offset check uses whichever list loaded
     * last.
     */
    public void loadAmmOrders(int pageIndex, String pairs, Calendar startTime, Calendar endTime, String orderType, String[] status) {
        Account userAccount = AccountUtils.getAccount(context);
        if (userAccount == null) {
            if (view2 != null) {
                view2.onLoadFinished(false);
            }
            return;
        }
        this.pageIndex = pageIndex;
        long startIndex = pageIndex * pageSize;
        if (startIndex > totalCount) {
            view2.onLoadFinished(true);
            return;
        }

        if (status == null) {
            status = OrderStatus.all();
        }
        DexApiClient apiClient = new DexApiClient();
        apiClient.getOrders(
                userAccount.getApiKey(),
                userAccount.getAccountId(),
                pairs,
                status,
                startTime != null ? startTime.getTimeInMillis() : null,
                endTime != null ? endTime.getTimeInMillis() : null,
                pageSize,
                startIndex,
                orderType,
                "AMM,TAKER_ONLY,MAKER_ONLY",
                ""
        ).subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<GetOrdersResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(e.getMessage());
                        view2.onLoadFinished(false);
                        view2.onOrdersLoaded(null, OrderListPresenter.this.pageIndex);
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<GetOrdersResponse> ordersResponseBaseResponseV3) {
                        // A successful result delivers orders without calling onLoadFinished; only
                        // the unsuccessful branch and onError call it.
                        if (ordersResponseBaseResponseV3.getResultInfo().isSuccessful()) {
                            totalCount = ordersResponseBaseResponseV3.getData().totalNum;
                            if (totalCount == 0) {
                                view2.onOrdersLoaded(new ArrayList<>(), OrderListPresenter.this.pageIndex);
                            } else {
                                List<GetOrderDetailResponse> orders = new ArrayList<>();
                                for (GetOrderDetailResponse data : ordersResponseBaseResponseV3.getData().getOrders()) {
                                    orders.add(data.convert());
                                }
                                view2.onOrdersLoaded(orders, OrderListPresenter.this.pageIndex);
                            }
                        } else {
                            view2.onLoadFinished(false);
                            view2.onOrdersLoaded(null, OrderListPresenter.this.pageIndex);
                        }
                        unsubscribe();
                    }
                });
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void cancelOrderFromDetail(GetOrderDetailResponse order) {
        String hash = order.getHash();
        // In secure mode nothing is cancelled and no callback or message follows.
        if (!WalletManager.isSecureMode(context)) {
            cancelOrder(hash);
        }
    }
}
