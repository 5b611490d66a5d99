/*
 * Shows dual-investment products for one base/quote pair in four pager tabs and keeps the price in
 * the header current. initView reads the arguments that newInstance put. initData then sets a
 * title with "--" in place of the price, loads the product list and loads the price. The product
 * response is filtered by amount and settle ratio, sorted by settleDay into per-tab lists, and
 * handed to the four DualProductFragment pages built in initListener. While resumed, a 15-second
 * interval reloads the price; pull-to-refresh reloads only the product list.
 */
package quanolio.defi.wallet.fragment.defi.dual;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.RunningSubscription;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.BaseObservable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.databinding.FragmentDualProductsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualIndexResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualInfosResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualRulesResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DualInvestCache;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;

public class DualProductsFragment extends BaseFragment {

    public FragmentDualProductsBinding binding;
    /**
     * Four pages, indexed 0 to 3 in the same order as the tab titles; onDualInfosLoaded and
     * onDualInfosError write to them by index.
     */
    public ArrayList<DualProductFragment> pageFragments;
    /**
     * Index from the last successful product response; its index value is passed into each
     * DualProductItem.
     */
    public DualIndexResponse dualIndex;
    public String currencyInvest;
    public String dualType;
    public String baseCurrency;
    public String quoteCurrency;
    public String productType;
    public String currency;
    /**
     * First rule of the last successful product response; its baseMin or currencyMin feeds the
     * lower bound of the amount filter.
     */
    public DualRulesResponse.DualRule dualRule;

    /**
     * Holds the product and price requests; released only in onDestroy.
     */
    public SubscriptionList disposables = new SubscriptionList();
    /**
     * Price poll, created anew in each onResume. It is not added to disposables, so only onPause
     * stops it.
     */
    public RunningSubscription pollSubscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only on the first call; later calls return the same root view.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dual_products, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.unsubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The guard covers a pause that comes before any poll was created.
        if (null != pollSubscription) {
            pollSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the index price every 15 seconds while visible
        pollSubscription = BaseObservable.interval(15L, TimeUnit.SECONDS)
                .v(SchedulerProvider.getScheduler())
                .G(RxUtils.createSubscriber(this::onPollTick));

    }

    /**
     * The tick count is ignored; each tick only issues a new price request.
     */
    private void onPollTick(Long t) {
        loadPrice();
    }

    @Override
    public void onLoadingShown() {
        // Also the pull-to-refresh path; it reloads the product list but not the price.
        loadDualInfos();
    }

    @Override
    public void initData() {
        // The title shows "--" for the price until updatePriceHeader replaces it. It reads
        // baseCurrency, so initView must already have run.
        binding.textTitle.setText(AppResources.format(AppResources.getString(R.string.string_dual_buy_title), baseCurrency, "--"));
        loadDualInfos();
        loadPrice();
    }

    @Override
    public void initView() {
        // Reads the six strings that newInstance stored under the same keys; "type" becomes
        // productType.
        baseCurrency = getArguments().getString("base");
        quoteCurrency = getArguments().getString("quote");
        currency = getArguments().getString("currency");
        currencyInvest = getArguments().getString("currencyInvest");
        productType = getArguments().getString("type");
        dualType = getArguments().getString("dualType");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        // Tab titles; their order matches the pageFragments indexes 0 to 3.
        String[] titles = {
                AppResources.getString(R.string.string_all),
                AppResources.getString(R.string.string_text_1_days),
                AppResources.getString(R.string.string_text_2_days),
                AppResources.getString(R.string.string_text_7_days)
        };
        pageFragments = new ArrayList<>();

        // All four pages get the same normalized symbol; they differ only in which list they
        // receive.
        String currencySymbol = DefiMarketCache.normalizeTokenSymbol(currency);
        pageFragments.add(DualProductFragment.newInstance(currencySymbol));
        pageFragments.add(DualProductFragment.newInstance(currencySymbol));
        pageFragments.add(DualProductFragment.newInstance(currencySymbol));
        pageFragments.add(DualProductFragment.newInstance(currencySymbol));
        binding.pager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), pageFragments, titles));
        binding.tabLayout.setViewPager(binding.pager);
        // A limit of 4 with four pages keeps every page in memory instead of recreating it when it
        // is swiped away.
        binding.pager.setOffscreenPageLimit(4);
        binding.pager.setOnTouchListener(this::onPagerTouch);
        AppResources.setTokenIcon(getActivity(), binding.imageAvatar, baseCurrency);
    }

    // Disable pull-to-refresh while the pager is being swiped
    public final boolean onPagerTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                binding.refreshLayout.setEnabled(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                binding.refreshLayout.setEnabled(true);
                break;
        }
        // Returning false leaves the event for the pager to handle as usual.
        return false;
    }

    public final void onDualInfosLoaded(BaseResponseV3<DualInfosResponse> res) {
        // Stops the refresh spinner on both successful and failed responses.
        binding.refreshLayout.setRefreshing(false);
        if (ActivityStatusUtils.isResponseSuccess(res)) {

            dualIndex = res.getData().index;
            // Only the first rule is read, so the response must hold at least one.
            dualRule = res.getData().getRules().get(0);
            SharedDualInvestCache.getShared(APP.e()).v(dualRule);
            SharedDualInvestCache.getShared(APP.e()).u(res.getData().balance);

            List<DualProductAdapter.DualProductItem> items0 = new ArrayList<>();
            List<DualProductAdapter.DualProductItem> items1 = new ArrayList<>();
            List<DualProductAdapter.DualProductItem> items2 = new ArrayList<>();
            List<DualProductAdapter.DualProductItem> items3 = new ArrayList<>();

            for (DualInfosResponse.DualInfo info : res.getData().infos) {
                // Skip products whose available amount is below the minimum investment
                if (TextChecks.isEmpty(info.profit)) {
                    // With no profit, the amount comes from the first dualBid entry; a missing
                    // price or an empty bid list drops the product.
                    if (null == info.dualPrice || ListUtils.isEmpty(info.dualPrice.dualBid)) {
                        continue;
                    }
                    // When the type matches DualInvestCache.buildDualQueryParams, the amount is the base quantity. Otherwise it
                    // is multiplied by the strike, so baseQty 2 at strike 1500 gives 3000.
                    BigDecimal amount = SharedDualInvestCache.e.equalsIgnoreCase(info.dualType) ?
                            new BigDecimal(info.dualPrice.dualBid.get(0).baseQty) :
                            new BigDecimal(info.dualPrice.dualBid.get(0).baseQty).multiply(new BigDecimal(info.strike));

                    // The threshold is the larger of the rule minimum and the DefiMarkets value. It uses
                    // baseMin when productType equals DualInvestCache.buildDualQueryParams, and currencyMin otherwise. This check
                    // uses equals on productType, while the check on info.dualType ignores case.
                    if (amount.compareTo(new BigDecimal(productType.equals(SharedDualInvestCache.e) ? dualRule.baseMin : dualRule.currencyMin)
                            .max(new BigDecimal(DefiMarkets.get(APP.e()).h(baseCurrency, quoteCurrency, currency, currencyInvest, productType)))
                    ) < 0) {
                        continue;
                    }
                } else if (TextChecks.isNotEmpty(info.baseSize)) {
                    // Same conversion as above, so baseSize 0.5 at strike 2000 gives 1000 unless
                    // the type matches.
                    BigDecimal amount = SharedDualInvestCache.e.equalsIgnoreCase(info.dualType) ?
                            new BigDecimal(info.baseSize) :
                            new BigDecimal(info.baseSize).multiply(new BigDecimal(info.strike));

                    // Same threshold as in the bid-based branch.
                    if (amount.compareTo(new BigDecimal(productType.equals(SharedDualInvestCache.e) ? dualRule.baseMin : dualRule.currencyMin)
                            .max(new BigDecimal(DefiMarkets.get(APP.e()).h(baseCurrency, quoteCurrency, currency, currencyInvest, productType)))
                    ) < 0) {
                        continue;
                    }
                }

                // Items are built with the current index value; a settleRatio equal to zero drops
                // the item.
                DualProductAdapter.DualProductItem item = new DualProductAdapter.DualProductItem(info, dualIndex.index);
                if (new BigDecimal(item.settleRatio).compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }
                // Every kept item goes to the first tab. settleDay 0 goes to the second, 1 to the
                // third, and any other value, such as 5, to the fourth.
                items0.add(item);
                if (item.settleDay == 0L) {
                    items1.add(item);
                } else if (item.settleDay == 1L) {
                    items2.add(item);
                } else {
                    items3.add(item);
                }
            }

            // Each page's list is replaced on every load, so products missing from the new
            // response disappear.
            pageFragments.get(0).setProducts(items0);
            pageFragments.get(1).setProducts(items1);
            pageFragments.get(2).setProducts(items2);
            pageFragments.get(3).setProducts(items3);
        } else {
            // A failed response clears all four pages instead of keeping earlier products.
            pageFragments.get(0).setProducts(Collections.emptyList());
            pageFragments.get(1).setProducts(Collections.emptyList());
            pageFragments.get(2).setProducts(Collections.emptyList());
            pageFragments.get(3).setProducts(Collections.emptyList());
        }
    }

    public final void onDualInfosError(Throwable error) {
        // A request error stops the spinner and empties the pages the same way a failed response
        // does.
        binding.refreshLayout.setRefreshing(false);
        pageFragments.get(0).setProducts(Collections.emptyList());
        pageFragments.get(1).setProducts(Collections.emptyList());
        pageFragments.get(2).setProducts(Collections.emptyList());
        pageFragments.get(3).setProducts(Collections.emptyList());
    }

    private void loadDualInfos() {
        // End time is one hour after now (3,600,000 ms). The range is nine days, 9 × 86,400,000 =
        // 777,600,000 ms, which fits in an int before it is widened to long.
        long startTime = new Date().getTime();
        long endTime = startTime + 3600000L;
        long timeDistance = 9 * 86400000;
        RunningSubscription subs = new DexClient().h(DualInvestCache.buildDualQueryParams(baseCurrency, quoteCurrency, "", currency, endTime, timeDistance, productType)).c(RxUtils.ioToMainTransformer())
                .E(this::onDualInfosLoaded, this::onDualInfosError);
        // Added to disposables, so onDestroy releases it even if the response has not arrived.
        disposables.a(subs);
    }

    private void loadPrice() {
        // Returns early when there is no title view, since updatePriceHeader writes to it.
        if (null == binding.textTitle) {
            return;
        }
        RunningSubscription subs = new DexClient().g(baseCurrency, quoteCurrency).c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::updatePriceHeader));
        disposables.a(subs);
    }

    /**
     * The title changes only on success and when baseCurrency matches a known token; otherwise the
     * earlier text, possibly the "--" placeholder, stays.
     */
    public final void updatePriceHeader(BaseResponseV3<DualIndexResponse> res) {
        if (ActivityStatusUtils.isResponseSuccess(res)) {
            Token token = TokenManager.findTokenBySymbol(baseCurrency);
            if (token != null) {
                int settlePlace = token.getPrecision();
                String productName = DefiMarketCache.normalizeTokenSymbol(this.currency);
                DefiMarketsResponse.Market market = DefiMarkets.get(APP.e()).g(baseCurrency, quoteCurrency, currency, currencyInvest);
                // Price precision comes from the market when one is found, else from the token's
                // precision.
                int pricePrecision = null != market ? market.precisionForPrice : settlePlace;

                // This local currency holds the formatted price and hides the field, which is why
                // productName above reads this.currency.
                String currency = Amounts.formatAmount(res.getData().index, pricePrecision);
                binding.textTitle.setText(AppResources.format(AppResources.getString(R.string.string_dual_buy_title), baseCurrency, currency + " " + productName));
            }
        }
    }

    /**
     * The keys here must match those read in initView.
     */
    public static DualProductsFragment newInstance(String base, String quote, String currency, String currencyInvest, String type, String dualType) {
        DualProductsFragment fragment = new DualProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("base", base);
        bundle.putString("quote", quote);
        bundle.putString("currency", currency);
        bundle.putString("currencyInvest", currencyInvest);
        bundle.putString("type", type);
        bundle.putString("dualType", dualType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onRefresh() {
        // The spinner started by the pull is stopped in onDualInfosLoaded or onDualInfosError.
        onLoadingShown();
    }
}
