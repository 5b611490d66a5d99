/*
 * Shows the next step of the flow: a periodically refreshed index line and four tabs of dual
 * products for the chosen base and quote. initData resolves the quote alias, currency and
 * usdcQuote from the enabled markets and reports the quote options to DualBeginnerActivity. It
 * then builds the tab fragments and starts both the product request and a price refresh.
 * handleProductsResponse filters the products and spreads them across the tabs. An interval
 * started in onResume and stopped in onPause drives refreshPrice, and pull-to-refresh reruns the
 * product request.
 */
package quanolio.defi.wallet.fragment.defi.dual;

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
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.BaseObservable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.dual.DualBeginnerActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.databinding.FragmentDualBeginner3Binding;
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

public class DualBeginner3Fragment extends BaseFragment {

    public FragmentDualBeginner3Binding binding;
    public SubscriptionList subscriptions = new SubscriptionList();
    public String base;
    public String quote;
    /**
     * Null until initData copies a matching market's currency. For stable pairs, that null also
     * marks that no quote has been taken yet.
     */
    public String currency;
    public String type;
    /**
     * Set from the matched market quote, a stable quote containing "USDC", or the first quote
     * option. It is passed to every market lookup.
     */
    public String usdcQuote;
    /**
     * Replaced on every onResume and released in onPause, so only one interval runs while the
     * fragment is resumed.
     */
    public RunningSubscription priceTimer;
    /**
     * Holds only the latest price request, so refreshPrice can cancel the previous one.
     */
    private RunningSubscription priceSubscription;
    /**
     * The index from the last successful product response. Its index value seeds every DualProduct
     * built from that response.
     */
    public DualIndexResponse dualIndex;
    public DualRulesResponse.DualRule dualRule;
    /**
     * Tab order is fixed: 0 holds all kept products, 1 those with settleDay 0, 2 those with
     * settleDay 1, and 3 the rest. This matches the names array in initData.
     */
    public ArrayList<DualProductFragment> tabFragments;

    /**
     * All three values are read back in initData. The quote may be replaced there by the market's
     * alias.
     */
    public static DualBeginner3Fragment newInstance(String base, String quote, String type) {
        DualBeginner3Fragment fragment = new DualBeginner3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("base", base);
        bundle.putString("quote", quote);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadingShown() {
        // Reloads only the products. The index line is refreshed separately by refreshPrice.
        requestDualPrice();
    }

    public final void refreshPrice() {
        // Returns early when the binding has no nameText, so no request is started.
        if(binding.nameText == null) {
            return;
        }
        RunningSubscription subscription = new DexClient()
                .g(base, quote)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::updatePrice));
        // The new request is created before the old one is cancelled. At most one price request
        // stays live, and only its result reaches updatePrice.
        if(priceSubscription != null) {
            priceSubscription.unsubscribe();
        }
        priceSubscription = subscription;
    }

    public final void requestDualPrice() {
        long current = new Date().getTime();
        // The window passed on starts one hour after now and spans nine days. Example: at time T
        // it passes T + 3,600,000 ms and 777,600,000 ms, which is 9 × 24 × 3,600,000.
        long availableDuration = 3600000L;
        long maxDuration = 9 * 24 * 3600000L;
        java.util.Map<String, Object> configs = DualInvestCache.buildDualQueryParams(base, quote, "", currency, current + availableDuration, maxDuration, type);
        RunningSubscription subscription = new DexClient()
                .h(configs)
                .c(RxUtils.ioToMainTransformer())
                .E(this::handleProductsResponse, this::onProductsError);
        // Held in subscriptions, which onDestroy unsubscribes, so a response arriving after
        // destroy is not delivered.
        subscriptions.a(subscription);
    }

    public final void updatePrice(BaseResponseV3 baseResponse) {
        if (ActivityStatusUtils.isResponseSuccess(baseResponse)) {
            // Without a token for base, the text stays as it was, including the initial "--".
            Token token = TokenManager.findTokenBySymbol(base);
            if(token != null) {
                DefiMarketsResponse.Market market = DefiMarkets.get(APP.getInstance()).g(base, quote, currency, usdcQuote);
                int precisionForSize = token.getPrecision();
                // Uses the market's price precision when a market is found for base, quote,
                // currency and usdcQuote. Otherwise it falls back to the token's own precision.
                int precisionForUI = market == null ? precisionForSize : market.precisionForPrice;
                String strikeERC20 = Amounts.formatAmount(((DualIndexResponse) baseResponse.getData()).index, precisionForUI);
                String result = AppResources.format(AppResources.getString(R.string
                                .dual_create_instructions_note_10), base,
                        strikeERC20 + " " + DefiMarketCache.normalizeTokenSymbol(currency));
                binding.nameText.setText(result);
            }
        }
    }

    private void onActionClicked(View v) {
        // Rapid repeated taps are ignored, so a double tap cannot pop two steps.
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        ((DualBeginnerActivity)getActivity()).popFragment();
    }

    /**
     * Only the first rule is used, so an empty rules list throws. The rule and balance are stored
     * in SharedDualInvestCache before the products are filtered.
     */
    public final void handleProductsResponse(BaseResponseV3 baseResponse) {
        // The refresh spinner is stopped whether or not the response succeeds.
        binding.refreshLayout.setRefreshing(false);
        if (ActivityStatusUtils.isResponseSuccess(baseResponse)) {
            dualIndex = ((DualInfosResponse) baseResponse.getData()).index;
            dualRule = ((DualInfosResponse) baseResponse.getData()).getRules().get(0);
            // Stored before filtering, so the shared cache holds this rule and balance even if no
            // product survives.
            SharedDualInvestCache.getShared(APP.getInstance()).v(dualRule);
            SharedDualInvestCache.getShared(APP.getInstance()).u(((DualInfosResponse) baseResponse.getData()).balance);

            List<DualProductAdapter.DualProduct> list1 = new ArrayList<>();
            List<DualProductAdapter.DualProduct> list2 = new ArrayList<>();
            List<DualProductAdapter.DualProduct> list3 = new ArrayList<>();
            List<DualProductAdapter.DualProduct> list4 = new ArrayList<>();
            List<DualInfosResponse.DualInfo> listOld = ((DualInfosResponse) baseResponse.getData()).infos;
            for (DualInfosResponse.DualInfo info : listOld) {
                  // Products in this branch are dropped when they have no bid, or when the first
                  // bid's size is below the larger of the rule minimum and the market limit. For
                  // DualInvestCache.buildDualQueryParams the size is in base units, and otherwise it is base times strike.
                  // Example: baseQty 0.5 at strike 2000 gives 1000; with currencyMin 100 and a
                  // limit of 500, the product is kept.
                  if(TextChecks.isEmpty(info.profit)) {
                      if(ListUtils.isEmpty(info.dualPrice.dualBid))
                          continue;
                      BigDecimal current;
                      if(SharedDualInvestCache.e.equalsIgnoreCase(info.dualType)) {
                          current = new BigDecimal(info.dualPrice.dualBid.get(0).baseQty);
                      } else {
                          current = new BigDecimal(info.dualPrice.dualBid.get(0).baseQty)
                                  .multiply(new BigDecimal(info.strike));
                      }
                      // The minimum comes from this fragment's type, not from the product's
                      // dualType. So baseMin or currencyMin is compared against a size whose unit
                      // follows dualType.
                      BigDecimal target = new BigDecimal(type.equals(SharedDualInvestCache.e) ? dualRule.baseMin : dualRule.currencyMin);
                      // The same market limit is looked up for every product. It depends only on
                      // the fragment's pair and type.
                      String sellLimit = DefiMarkets.get(APP.getInstance()).h(base, quote, currency, usdcQuote, type);

                      if(current.compareTo(target.max(new BigDecimal(sellLimit))) < 0)
                          continue;
                  } else {
                      // Products for which TextChecks.isNotEmpty(info.baseSize) is false skip the size check
                      // entirely.
                      if(TextChecks.isNotEmpty(info.baseSize)) {
                          BigDecimal current;
                          if(SharedDualInvestCache.e.equalsIgnoreCase(info.dualType)) {
                              current = new BigDecimal(info.baseSize);
                          } else {
                              current = new BigDecimal(info.baseSize).multiply(new BigDecimal(info.strike));
                          }
                          BigDecimal target = new BigDecimal(type.equals(SharedDualInvestCache.e) ? dualRule.baseMin : dualRule.currencyMin);
                          String buyLimit = DefiMarkets.get(APP.getInstance()).h(base, quote, currency, usdcQuote, type);
                          if(current.compareTo(target.max(new BigDecimal(buyLimit))) < 0)
                              continue;
                      }
                  }

                // Products whose settleRatio equals zero by BigDecimal comparison are dropped, so
                // "0" and "0.00" are both excluded.
                DualProductAdapter.DualProduct product = new DualProductAdapter.DualProduct(info, dualIndex.index);
                if(new BigDecimal(product.settleRatio).compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }
                // Every kept product goes into the first tab, and exactly one of the other three
                // tabs as well.
                list1.add(product);
                if(product.settleDay == 0) {
                    list2.add(product);
                } else if(product.settleDay == 1) {
                    list3.add(product);
                } else {
                    list4.add(product);
                }
            }
            tabFragments.get(0).setProducts(list1);
            tabFragments.get(1).setProducts(list2);
            tabFragments.get(2).setProducts(list3);
            tabFragments.get(3).setProducts(list4);
        } else {
            // On an unsuccessful response, all four tabs are cleared instead of keeping stale
            // products.
            tabFragments.get(0).setProducts(Collections.emptyList());
            tabFragments.get(1).setProducts(Collections.emptyList());
            tabFragments.get(2).setProducts(Collections.emptyList());
            tabFragments.get(3).setProducts(Collections.emptyList());
        }
    }

    /**
     * A failed request clears the tabs and stops the spinner, just as an unsuccessful response
     * does.
     */
    public final void onProductsError(Throwable ex) {
        binding.refreshLayout.setRefreshing(false);
        tabFragments.get(0).setProducts(Collections.emptyList());
        tabFragments.get(1).setProducts(Collections.emptyList());
        tabFragments.get(2).setProducts(Collections.emptyList());
        tabFragments.get(3).setProducts(Collections.emptyList());
    }

    // pull-to-refresh is disabled while the pager is being dragged
    public final boolean onTabTouch(View v, MotionEvent event) {
        // Always returns false, so the pager still receives and handles every touch. Actions other
        // than move, up and cancel leave the refresh state alone.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                binding.refreshLayout.setEnabled(false);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                binding.refreshLayout.setEnabled(true);
                return false;
        }

        return false;
    }

    /**
     * Pull-to-refresh reruns only the product request.
     */
    public final void onRefresh() {
        onLoadingShown();
    }

    /**
     * The tick count is ignored, and each tick triggers one price refresh.
     */
    public final void onTimerTick(Long second) {
        refreshPrice();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reusing the binding keeps the pager, tabs and nameText from the first inflation when the
        // view is recreated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dual_beginner3, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        // The price request is held outside subscriptions, so it has to be cancelled separately.
        if(priceSubscription != null) {
            priceSubscription.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops periodic price refreshes while the fragment is not visible. onResume starts a
        // fresh interval.
        if(priceTimer != null) {
            priceTimer.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each tick runs on the main thread through onTimerTick, since the result updates views.
        priceTimer = BaseObservable
                .interval(15L, TimeUnit.SECONDS)
                .v(SchedulerProvider.getScheduler())
                .G(RxUtils.createSubscriber(this::onTimerTick));
    }

    @Override
    public void initData() {
        base = getArguments().getString("base");
        quote = getArguments().getString("quote");
        type = getArguments().getString("type");

        // Builds the same title that the step list showed for this side and pair, and hands it to
        // the activity.
        String lastSymbol =  AppResources.formatString(SharedDualInvestCache.e.equalsIgnoreCase(type)?
                        R.string.dual_create_instructions_market_name_1 : R.string.dual_create_instructions_market_name_2,
                base,
                DefiMarketCache.isStableCoin(quote) ? "USD*" : quote);
        ((DualBeginnerActivity)getActivity()).lastSymbol = lastSymbol;

        AppResources.setTokenIcon(getActivity(), binding.avatarImage, base);
        // Decided from the quote argument before quote is overwritten with a market's alias below.
        boolean isStableCoinPair = DefiMarketCache.isStableCoin(quote);
        List<DefiMarketsResponse.Market> pionexMarkets = DefiMarkets.get(getActivity()).l("PIONEX");
        List<String> quoteOptions = new ArrayList<>();
        for (DefiMarketsResponse.Market market : pionexMarkets) {
            if (market.enabled && base.equalsIgnoreCase(market.base)) {
                // For a stable pair, every matching quote for which DefiMarketCache.isStableCoin holds becomes an option.
                // The first one sets quote and currency, and the last quote containing "USDC" wins
                // usdcQuote.
                if(isStableCoinPair) {
                    boolean notStablePair = !DefiMarketCache.isStableCoin(market.quote);
                    if(notStablePair)
                        continue;
                    quoteOptions.add(market.quote);
                    if(currency == null) {
                        quote = market.quoteAlias;
                        currency = market.currency;
                    }
                    if(market.quote.contains("USDC"))
                        usdcQuote = market.quote;
                } else {
                    // For a non-stable pair, only the first market whose quote matches is used. It
                    // supplies the single option, usdcQuote, the alias and the currency, and the
                    // loop stops.
                    if(market.quote.equalsIgnoreCase(quote)) {
                        quoteOptions.add(usdcQuote = market.quote);
                        quote = market.quoteAlias;
                        currency = market.currency;
                        break;
                    }
                }

            }
        }
        // With no matching option, the activity is finished and nothing below runs. In that case
        // no tabs are built and no request is started.
        if(quoteOptions.size() == 0) {
            getActivity().finish();
            return;
        }
        // Ensures usdcQuote is set even when no stable quote contains "USDC".
        if(usdcQuote == null)
            usdcQuote = quoteOptions.get(0);
        ((DualBeginnerActivity)getActivity()).setSelectedOptions(usdcQuote,  quoteOptions);
        // Shows "--" in place of the index until updatePrice fills it in.
        binding.nameText.setText(AppResources.format(AppResources.getString(R.string
                        .dual_create_instructions_note_10), base,
                "--"));

        String[] names = new String[] {AppResources.getString(R.string.dual_create_instructions_filter_sell_or_buy),
                AppResources.getString(R.string.dual_filter_1_day),
                AppResources.getString(R.string.dual_filter_2_day),
                AppResources.getString(R.string.dual_filter_more_than_2_day)
                };
        // Every tab shows the same normalised currency symbol.
        String currencySymbol = DefiMarketCache.normalizeTokenSymbol(currency);
        tabFragments = new ArrayList<>();
        tabFragments.add(DualProductFragment.newInstance(currencySymbol));
        tabFragments.add(DualProductFragment.newInstance(currencySymbol));
        tabFragments.add(DualProductFragment.newInstance(currencySymbol));
        tabFragments.add(DualProductFragment.newInstance(currencySymbol));
        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), tabFragments, names));
        binding.tabLayout.setViewPager(binding.viewPager);
        // A limit of four keeps all tab fragments alive, so setProducts can reach each one
        // whichever tab is showing.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setOnTouchListener(this::onTabTouch);

        // The products and the index are both requested at once. The interval later refreshes only
        // the index.
        requestDualPrice();
        refreshPrice();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Appends the step marker " 2/4:" to the address text.
        binding.addressText.append(" 2/4:");
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Tapping tagText goes back to the previous step through the activity.
        binding.tagText.setOnClickListener(this::onActionClicked);
    }
}
