/*
 * Drives the third of four steps of a guided dual-investment flow. It shows one product's strike,
 * expiry, APR and remaining days, takes an amount in the chosen invest currency, and checks it
 * against balance, minimum and maximum before handing it to the host activity's next step.
 * initData reads the product and currency list from the arguments and derives the tokens, limits
 * and reinvest days. It then runs updateInvestPreview, which sets maxInvest and the cap flag that
 * the amount TextWatcher reads. Price responses, rule refreshes and currency switches all lead
 * back into updateInvestPreview, and a 15-second timer started in onResume and cancelled in
 * onPause fetches prices and rules again.
 */
package quanolio.defi.wallet.fragment.defi.dual;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.ApiCall;
import com.walletconnect.AnalyticsEvents;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.BaseDialog;
import com.walletconnect.CompletionCallback;
import com.walletconnect.SubscriptionGroup;
import com.walletconnect.CurrencyPicker;
import com.walletconnect.DateUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DensityUtil2;
import com.walletconnect.DexApiClient;
import com.walletconnect.DualInvestCache;
import com.walletconnect.GuardianHelper;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.SnackbarUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.Subscription2;
import com.walletconnect.ResourceUtils;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletManager2;
import com.walletconnect.ClickGuard;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.dual.DualAutoReinvestActivity;
import quanolio.defi.wallet.activity.defi.dual.DualBeginnerActivity;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.databinding.DialogDualReinvestTimeBinding;
import quanolio.defi.wallet.databinding.FragmentDualBeginner4Binding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualPricesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualRulesResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DualBeginner4Fragment extends BaseFragment {
    public FragmentDualBeginner4Binding binding;
    public SubscriptionGroup subscriptions = new SubscriptionGroup();
    /**
     * Product deserialized from the "data" argument; its dualInfo.dualType picks which side is
     * invested, and onPricesLoaded overwrites its profit, settleRatio and apr in place.
     */
    public DualProductAdapter.ProductItem product;
    public DualRulesResponse.DualRule rule;
    public Subscription2 refreshSubscription;
    /**
     * Set in initData to the base symbol for the base type and to the product currency otherwise.
     */
    public String settleSymbol;
    public String currencyInvest;
    public ArrayList<String> investCurrencies;
    public CurrencyPicker currencyPicker;
    /**
     * Upper bound for the amount, as a plain decimal string: the smaller of the rule cap and the
     * amount the balance can cover, or "0" when there is nothing to invest. It is recomputed by
     * every updateInvestPreview call.
     */
    public String maxInvest;
    /**
     * Lower bound for the amount: the larger of the rule minimum and the market limit amount,
     * recomputed whenever the invest currency changes.
     */
    public String minInvest;
    /**
     * True when the rule cap is larger than the balance-derived amount, so maxInvest came from the
     * balance side. The watcher then shows a different message when the maximum is exceeded.
     */
    public boolean belowMinimum;
    /**
     * Set when maxInvest falls below minInvest. While it is true, the amount watcher skips all
     * balance and range checks.
     */
    public boolean capReached;
    public Token baseToken;

    /**
     * Static accessors let the anonymous listeners below read this instance's fields through
     * DualBeginner4Fragment.this.
     */
    public static String getBalance(DualBeginner4Fragment instance) {
        return instance.balance;
    }

    public static boolean isBelowMinimum(DualBeginner4Fragment instance) {
        return instance.belowMinimum;
    }

    public Token quoteToken;
    public String maxLimit;
    /**
     * Available DEX balance of baseToken. It starts at "0" and changes only in refreshBalance, and
     * the watcher and fillMaxAmount compare against it.
     */
    public String balance = "0";
    public static CurrencyPicker getCurrencyPicker(DualBeginner4Fragment instance) {
        return instance.currencyPicker;
    }

    public DefiMarketsResponse.Market market;
    /**
     * Auto-reinvest period in days. initData replaces it, and the confirm button of the reinvest
     * dialog overwrites it with the seek bar position.
     */
    public int reinvestDays = 7;
    public BaseDialog reinvestDialog;

    public static String getMaxInvest(DualBeginner4Fragment instance) {
        return instance.maxInvest;
    }


    /**
     * Passes the product as a Gson JSON string under "data", plus the selected invest currency and
     * the selectable list, so initData can rebuild them from the arguments.
     */
    public static DualBeginner4Fragment newInstance(DualProductAdapter.DualProduct product, String currencyInvest, ArrayList<String> currencyInvestList) {
        DualBeginner4Fragment fragment = new DualBeginner4Fragment();
        Bundle bundle = new Bundle();
        String productJson = new Gson().toJson(product);
        bundle.putString("data", productJson);
        bundle.putString("currencyInvest", currencyInvest);
        bundle.putStringArrayList("currencyInvestList", currencyInvestList);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static String getMinInvest(DualBeginner4Fragment instance) {
        return instance.minInvest;
    }


    public static Token getBaseToken(DualBeginner4Fragment instance) {
        return instance.baseToken;
    }

    public static boolean isCapReached(DualBeginner4Fragment instance) {
        return instance.capReached;
    }

    public static FragmentDualBeginner4Binding getBinding(DualBeginner4Fragment instance) {
        return instance.binding;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses a binding that was already inflated, so returning to this fragment keeps the
        // entered amount and view state.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dual_beginner4, container, false);
        }
        // The guard is needed because greenrobot EventBus throws if the same subscriber registers
        // twice, and onCreateView can run again for the same instance. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        String productJson = getArguments().getString("data");
        currencyInvest = getArguments().getString("currencyInvest");
        product = new Gson().fromJson(productJson, DualProductAdapter.ProductItem.class);
        investCurrencies = getArguments().getStringArrayList("currencyInvestList");
        // Rules come from the DualInvestCache keyed by base and currency. rule supplies the min
        // and max limits used below.
        rule = DualInvestCache.getInstance(APP.getInstance()).getRule(product.dualInfo.base, product.dualInfo.currency);
        binding.textSymbol.setText(DateUtils.formatWithPattern(product.dualInfo.expireTime, "yyyy-MM-dd HH:mm"));
        binding.textTitle.setText(product.apr);
        binding.textRate.setText(DecimalUtils.truncateSix(product.dualInfo.strike) + " " + DefiMarketCache.normalizeTokenSymbol(product.dualInfo.currency));
        binding.textPriceImpact.setText(DecimalUtils.truncateSix(product.dualInfo.strike) + " " + DefiMarketCache.normalizeTokenSymbol(product.dualInfo.currency));

        // A stored non-zero day count wins over the product's settleDay, and 0 in both falls back
        // to 1. For example, stored 0 and settleDay 0 give 0, then 1.
        int oldReinvestDays = (Integer) SharedPrefsManager.getValue(APP.getInstance(),
                "quanolio:AUTO_REINVEST_LONGEST_DATE", 0);
        if (oldReinvestDays == 0) {
            reinvestDays = (int) product.settleDay;
        } else {
            reinvestDays = oldReinvestDays;
        }
        if (reinvestDays == 0) {
            reinvestDays = 1;
        }

        // Without the "dual_reinvest" feature, the switch row, divider and details stay hidden.
        // onConfirmClick still reads the switch state.
        if (WalletManager2.getInstance(APP.getInstance()).isFeatureEnabled("dual_reinvest")) {
            binding.layoutFrom.setVisibility(View.VISIBLE);
            binding.viewDivider.setVisibility(View.VISIBLE);
            // The stored preference defaults to TRUE, so auto-reinvest starts switched on until
            // the user turns it off.
            boolean enableAutoReinvest = (Boolean) SharedPrefsManager.getValue(APP.getInstance(),
                    "quanolio:AUTO_REINVEST_ENABLE", Boolean.TRUE);
            if (enableAutoReinvest) {
                binding.switchToggle.setChecked(true);
                binding.layoutDetails.setVisibility(View.VISIBLE);
            } else {
                binding.switchToggle.setChecked(false);
                binding.layoutDetails.setVisibility(View.GONE);
            }
        } else {
            binding.layoutFrom.setVisibility(View.GONE);
            binding.viewDivider.setVisibility(View.GONE);
            binding.layoutDetails.setVisibility(View.GONE);
        }

        binding.switchToggle.setOnCheckedChangeListener((compoundButton, checked) -> onAutoSwitchChanged(compoundButton, checked));

        // For the base type the user invests the base asset and quoteToken follows the chosen
        // currency. Otherwise baseToken is the chosen currency, so the picker and token swap
        // roles.
        if (product.dualInfo.dualType.equals(DualInvestCache.BASE_TYPE_KEY)) {
            baseToken = TokenManager.findTokenBySymbol(product.dualInfo.base);
            quoteToken = TokenManager.findTokenBySymbol(currencyInvest);
            settleSymbol = product.dualInfo.base;
            maxLimit = rule.baseMax;//base最大投资
            // The currency picker entry points are shown only when more than one invest currency
            // is offered.
            if (investCurrencies.size() > 1) {
                binding.layoutFooter.setVisibility(View.VISIBLE);//需要切换币种
                ResourceUtils.loadImage(getActivity(), binding.avatarImage, currencyInvest);
                binding.tagRadius.setText(currencyInvest);
                binding.layoutSwitchCurrency.setOnClickListener(view -> showBaseCurrencyPicker(view));
            }
            binding.textMinReceived.setText(ResourceUtils.getString(R.string.string_Reinvest_Min_Received_Quote));
        } else {
            baseToken = TokenManager.findTokenBySymbol(currencyInvest);
            quoteToken = TokenManager.findTokenBySymbol(product.dualInfo.base);
            settleSymbol = product.dualInfo.currency;
            maxLimit = rule.currencyMax;
            if (investCurrencies.size() > 1) {
                binding.imageCoinRight.setVisibility(View.VISIBLE);
                binding.layoutContent.setOnClickListener(view -> showQuoteCurrencyPicker(view));
            }
            binding.textMinReceived.setText(ResourceUtils.getString(R.string.string_Min_Received_Base));
        }

        // minInvest takes the stricter of the two minimums. For example, a rule minimum of 10 and
        // a market limit of 25 give "25".
        BigDecimal currencyMin = new BigDecimal(product.dualInfo.dualType.equals(DualInvestCache.BASE_TYPE_KEY) ? rule.baseMin : rule.currencyMin);
        BigDecimal minG = new BigDecimal(DefiMarketCache.getInstance(APP.getInstance()).getLimitAmount(product.dualInfo.base, product.dualInfo.quote, product.dualInfo.currency, currencyInvest, product.dualInfo.dualType));
        minInvest = currencyMin.max(minG).toString();

        // A missing token ends the activity before any token method is called. The rest of
        // initData dereferences both tokens.
        if (baseToken == null || quoteToken == null) {
            getActivity().finish();
            return;
        }

        binding.textInfo.setText(baseToken.getSymbol());
        //calculate days
        BigDecimal fromDayG = new BigDecimal(product.dualInfo.expireTime);
        BigDecimal toDayG = new BigDecimal(System.currentTimeMillis());
        // Remaining time to expiry in days, at two decimals rounded up. For example, 129,600,000
        // ms (36 hours) divided by 86,400,000 gives 1.50. The divisor fits in an int.
        BigDecimal dayG = fromDayG.subtract(toDayG).divide(new BigDecimal(1000 * 60 * 60 * 24), 2, RoundingMode.UP);//小数点2位
        binding.textBalance.setText(DecimalUtils.formatUpRange(dayG.toString(), 2, 2));

        currencyPicker = new CurrencyPicker(getActivity());
        currencyPicker.build();
        currencyPicker.setData(investCurrencies);
        // indexOf returns -1 when currencyInvest is not in the list, and the picker then keeps its
        // default selection.
        int currencyIndex = investCurrencies.indexOf(currencyInvest);
        if (currencyIndex >= 0) {
            currencyPicker.setSelection(currencyIndex);
        }
        currencyPicker.setOnItemClickListener(new CurrencyPicker.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                getCurrencyPicker(DualBeginner4Fragment.this).dismiss();
                switchCurrency(DualBeginner4Fragment.this, s);
            }
        });
        // The preview runs first on cached data so limits and the hint appear at once. The price
        // fetch and rule refresh then update it when they answer, and the dialog is only built
        // here and not shown.
        updateInvestPreview();
        fetchPrices();
        subscribeRefresh();
        showReinvestTimeDialog();
    }

    /**
     * Static bridges so the anonymous callbacks can call this instance's private-flow methods.
     */
    public static void refreshPreview(DualBeginner4Fragment instance) {
        instance.updateInvestPreview();
    }

    public static void switchCurrency(DualBeginner4Fragment instance, String item) {
        instance.setCurrency(item);
    }

    /**
     * Reloads the dual rules and re-runs the preview only on success. Completion and error leave
     * the current limits as they are.
     */
    public final void subscribeRefresh() {
        DualInvestCache.getInstance(APP.getInstance()).fetchRules(new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onSuccess() {
                refreshPreview(DualBeginner4Fragment.this);
            }
        });
    }

    /**
     * Recomputes maxInvest, belowMinimum and capReached from the market's balance and the
     * product's size, then updates the hint and the range placeholder. getMarket must return a
     * market here.
     */
    public final void updateInvestPreview() {
        DefiMarketsResponse.Market market = getMarket();
        // This local balance comes from DualInvestCache by the market's base or quote asset symbol
        // and shadows the balance field that the watcher uses.
        String balance = DualInvestCache.getInstance(APP.getInstance()).getBalance(DualInvestCache.BASE_TYPE_KEY.equalsIgnoreCase(product.dualInfo.dualType) ? market.extra.baseAssetSymbol : market.extra.quoteAssetSymbol);
        // A size is derived only when the balance is positive and the product carries either a
        // profit or at least one dual bid. Otherwise maxInvest becomes "0".
        if (new BigDecimal(balance).compareTo(BigDecimal.ZERO) > 0 && (StringUtils2.isNotEmpty(product.dualInfo.profit) || ListUtils.isNotEmpty(product.dualInfo.dualPrice.dualBid))) {
            String profitNow;
            if (StringUtils2.isNotEmpty(product.dualInfo.profit)) {
                // With profit set but no baseSize, the whole balance counts as investable, rounded
                // down to the base token's precision.
                if (StringUtils2.isEmpty(product.dualInfo.baseSize)) {
                    profitNow = DecimalUtils.formatDownScale(balance, baseToken.getPrecision());
                } else {
                    // For the base type, baseSize is already in the invested asset. For the other
                    // type it is converted by multiplying with the strike. For example, 0.5 ×
                    // 30000 = 15000, capped by a balance of 12000 to 12000.
                    BigDecimal baseProfitG = DualInvestCache.BASE_TYPE_KEY.equalsIgnoreCase(product.dualInfo.dualType) ? new BigDecimal(product.dualInfo.baseSize) : new BigDecimal(product.dualInfo.baseSize).multiply(new BigDecimal(product.dualInfo.strike));
                    profitNow = DecimalUtils.formatDownScale(baseProfitG.min(new BigDecimal(balance)).toString(), baseToken.getPrecision());
                }
            } else {
                // Same conversion, using the first bid's baseQty in place of baseSize.
                BigDecimal baseProfitG = DualInvestCache.BASE_TYPE_KEY.equalsIgnoreCase(product.dualInfo.dualType) ? new BigDecimal(product.dualInfo.dualPrice.dualBid.get(0).baseQty) : new BigDecimal(product.dualInfo.dualPrice.dualBid.get(0).baseQty).multiply(new BigDecimal(product.dualInfo.strike));
                profitNow = DecimalUtils.formatDownScale(baseProfitG.min(new BigDecimal(balance)).toString(), baseToken.getPrecision());
            }
            // For example, a rule cap of 50000 against profitNow 12000 sets belowMinimum to true,
            // and maxInvest then becomes 12000.
            if ((new BigDecimal(maxLimit).compareTo(new BigDecimal(profitNow))) > 0) {
                belowMinimum = true;
            } else {
                belowMinimum = false;
            }
            maxInvest = DecimalUtils.formatDownScale(new BigDecimal(maxLimit).min(new BigDecimal(profitNow)).toString(), baseToken.getPrecision());
            binding.textError.setText(DecimalUtils.truncateSix(profitNow) + " " + baseToken.getSymbol());
        } else {
            // With no balance or no size source, maxInvest "0" sits below any positive minInvest,
            // so the cap branch below is taken.
            maxInvest = "0";
        }

        // capReached is cleared once maxInvest is back at or above minInvest. While it is set, the
        // amount watcher skips all range checks.
        if (new BigDecimal(maxInvest).compareTo(new BigDecimal(minInvest)) < 0) {
            //cap reached
            capReached = true;
            binding.textHint.setText(ResourceUtils.getString(R.string.string_cap_reached));
            binding.textHint.setVisibility(View.VISIBLE);
            binding.amountEdit.setTextColor(ResourceUtils.getColor(R.color.black));
            binding.textHint.setTextColor(ResourceUtils.getColor(R.color.red_main));
            binding.amountEdit.setHint("");
        } else {
            // Re-setting the same text fires the TextWatcher again, so an amount typed while the
            // cap was set is now validated against the new range. The cursor is moved back to the
            // end.
            if (capReached) {
                capReached = false;
                binding.amountEdit.setText(binding.amountEdit.getText().toString());
                binding.amountEdit.setSelection(binding.amountEdit.getText().length());
            }
            binding.amountEdit.setHint(DecimalUtils.truncateSix(minInvest) + " - " + DecimalUtils.truncateSix(maxInvest));
        }
    }

    /**
     * Has no effect when the same currency (case-insensitive) is picked again. Otherwise it swaps
     * the token, clears the cached market and recomputes minInvest before refreshing the preview.
     */
    public final void setCurrency(String s) {
        if (!s.equalsIgnoreCase(currencyInvest)) {
            currencyInvest = s;
            if (product.dualInfo.dualType.equals(DualInvestCache.BASE_TYPE_KEY)) {
                quoteToken = TokenManager.findTokenBySymbol(currencyInvest);
                ResourceUtils.loadImage(getActivity(), binding.avatarImage, currencyInvest);
                binding.tagRadius.setText(currencyInvest);
            } else {
                baseToken = TokenManager.findTokenBySymbol(currencyInvest);
                binding.textInfo.setText(currencyInvest);
                refreshBalance();
                binding.amountEdit.setText("");
            }
            // Clearing the cached market forces getMarket to look it up again with the new
            // currencyInvest.
            market = null;
            getMarket();
            BigDecimal currencyMin = new BigDecimal(product.dualInfo.dualType.equals(DualInvestCache.BASE_TYPE_KEY) ? rule.baseMin : rule.currencyMin);
            BigDecimal minG = new BigDecimal(DefiMarketCache.getInstance(APP.getInstance()).getLimitAmount(product.dualInfo.base, product.dualInfo.quote, product.dualInfo.currency, currencyInvest, product.dualInfo.dualType));
            minInvest = currencyMin.max(minG).toString();
            updateInvestPreview();
        }
    }

    /**
     * Lazily resolves the market for base, quote, product currency and currencyInvest, and caches
     * it until setCurrency clears it.
     */
    public final DefiMarketsResponse.Market getMarket() {
        if (market == null) {
            market = DefiMarketCache.getInstance(APP.getInstance()).findPionexMarketByPair(product.dualInfo.base, product.dualInfo.quote, product.dualInfo.currency, currencyInvest);
        }
        return market;
    }

    /**
     * Fetches dual prices for the product on the IO side and delivers the response to
     * onPricesLoaded on the main thread.
     */
    public final void fetchPrices() {
        new DexApiClient().getDualPrices(product.dualInfo.base, product.dualInfo.productId)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(RxUtils.createSubscriber(data -> onPricesLoaded(data)));
    }

    /**
     * Builds the bottom-sheet day picker once. Moving the seek bar changes only the label inside
     * the dialog. reinvestDays and the outer textNetwork label change only when
     * onReinvestTimeConfirm runs.
     */
    public final void showReinvestTimeDialog() {
        DialogDualReinvestTimeBinding dialog;

        reinvestDialog = new BaseDialog(getActivity(), R.style.BeginnerDialog);
        dialog = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_dual_reinvest_time, null, false);
        reinvestDialog.setContentView(dialog.getRoot());
        reinvestDialog.setCancelable(true);
        reinvestDialog.setCanceledOnTouchOutside(true);
        Window window = reinvestDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.textSecond.setText(ResourceUtils.getString(R.string.string_1_day));
        dialog.textFirst.setText(ResourceUtils.getFormattedString(R.string.string_xx_days, 10));
        dialog.seekBar.setProgress(reinvestDays);
        // Singular and plural labels use separate strings, both here and in every other place that
        // shows the day count.
        if (reinvestDays == 1) {
            dialog.fontTextView.setText(ResourceUtils.getString(R.string.string_1_day));
            binding.textNetwork.setText(ResourceUtils.getString(R.string.string_1_day));
        } else {
            dialog.fontTextView.setText(ResourceUtils.getFormattedString(R.string.string_xx_days, reinvestDays));
            binding.textNetwork.setText(ResourceUtils.getFormattedString(R.string.string_xx_days, reinvestDays));
        }
        dialog.confirmButton.setSelected(true);
        // Closing through this icon leaves reinvestDays unchanged, though the seek bar keeps its
        // moved position for the next show.
        dialog.iconFirst.setOnClickListener(view -> dismissReinvestDialog(view));
        dialog.iconSecond.setOnClickListener(view -> showReinvestTip(dialog, view));
        dialog.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 1) {
                    dialog.fontTextView.setText(ResourceUtils.getString(R.string.string_1_day));
                } else {
                    dialog.fontTextView.setText(ResourceUtils.getFormattedString(R.string.string_xx_days, i));
                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        dialog.confirmButton.setOnClickListener(view -> onReinvestTimeConfirm(dialog, view));
    }

    /**
     * Applies the first price info only when the response is OK and not empty. It updates either
     * the profit or the dual price, depending on which one the product already carries, then
     * recomputes settleRatio, the APR and the preview.
     */
    public final void onPricesLoaded(BaseResponseV3 baseResponseV3) {
        if (GuardianHelper.isResponseOk(baseResponseV3)) {
            DualPricesResponse data = (DualPricesResponse) baseResponseV3.getData();
            if (ListUtils.isNotEmpty(data.infos)) {
                //获取收益
                if (StringUtils2.isNotEmpty(product.dualInfo.profit)) {
                    product.dualInfo.setProfit(data.infos.get(0));
                    product.settleRatio = product.dualInfo.getSettleRatio();
                } else if (ListUtils.isNotEmpty(product.dualInfo.dualPrice.dualBid)) {
                    // Replaces the whole dualPrice, so the first bid's baseQty used by
                    // updateInvestPreview also comes from this response.
                    product.dualInfo.dualPrice = data.infos.get(0);
                    product.settleRatio = DualInvestCache.multiplyAndRound(product.dualInfo.dualPrice.dualBid.get(0).baseProfit,
                            product.dualInfo.ratio, rule.getBaseProfitStep());
                }
                // The APR is recalculated from the new settle ratio and the expiry time, and a
                // percent sign is appended for display.
                product.apr = DualInvestCache.calculateAprNow(product.settleRatio, product.dualInfo.expireTime) + "%";
                binding.textTitle.setText(product.apr);
                updateInvestPreview();
            }
        }
    }

    /**
     * Returns to the previous step through the host DualBeginnerActivity. ClickGuard drops rapid
     * repeat taps.
     */
    private void onBackClick(View view) {
        if (ClickGuard.isFastClick()) return;
        ((DualBeginnerActivity) getActivity()).popFragment();
    }

    private void onConfirmClick(View view) {
        // The confirm button is selected only when the watcher's checks last passed, so an invalid
        // or empty amount cannot advance.
        if (!binding.confirmButton.isSelected()) return;
        if (ClickGuard.isFastClick()) return;

        String amount = binding.amountEdit.getText().toString().trim();
        ((DualBeginnerActivity) getActivity()).showStep5(product, currencyInvest, amount, binding.switchToggle.isChecked(), reinvestDays);
    }

    /**
     * Each timer tick reloads prices and rules, and both paths end in updateInvestPreview.
     */
    private void onPriceTimerTick(Long l) {
        fetchPrices();
        subscribeRefresh();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.textInfoFont.append(" 3/4:");
        binding.buttonMax.setOnClickListener(view -> onBackClick(view));
        binding.confirmButton.setText(ResourceUtils.getString(R.string.string_Confirm));
        binding.confirmButton.setOnClickListener(view -> onConfirmClick(view));
        // Validates the amount after every edit. It rewrites the text to normalize a lone dot or
        // trim extra decimals, then checks in this order: balance, zero, maximum, minimum.
        binding.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String to = binding.amountEdit.getText().toString().trim();
                if (null != to && !"".equals(to)) {
                    // A lone "." becomes "0." with the cursor after the dot. The return is needed
                    // because setText re-enters this watcher.
                    if (".".equalsIgnoreCase(to)) {
                        binding.amountEdit.setText("0.");
                        binding.amountEdit.setSelection(2);
                        return;
                    }
                    // Cuts the surplus decimals beyond the base token's precision. For example,
                    // "1.23456" with precision 4 gives input 5 and allow 1, so the text becomes
                    // "1.2345". The re-entered watcher then validates that text.
                    if (to.contains(".")) {
                        int index = to.indexOf(".");
                        int input = to.length() - index - 1;
                        int allow = input - getBaseToken(DualBeginner4Fragment.this).getPrecision();
                        if (input > getBaseToken(DualBeginner4Fragment.this).getPrecision()) {
                            binding.amountEdit.setText(to.substring(0, to.length() - allow));
                            binding.amountEdit.setSelection(to.length() - allow);
                            return;
                        }
                    }
                    // While capReached is set, the cap hint from updateInvestPreview stays in
                    // place and no range check runs.
                    if (isCapReached(DualBeginner4Fragment.this)) {
                        return;
                    }
                    // An amount fails if it is above the balance field, equal to zero, above
                    // maxInvest or below minInvest. Empty limit strings skip their checks.
                    if (new BigDecimal(to).compareTo(new BigDecimal(getBalance(DualBeginner4Fragment.this))) > 0 || new BigDecimal(to).compareTo(BigDecimal.ZERO) == 0
                            || (StringUtils2.isNotEmpty(getMaxInvest(DualBeginner4Fragment.this)) && new BigDecimal(to).compareTo(new BigDecimal(getMaxInvest(DualBeginner4Fragment.this))) > 0)
                            || (StringUtils2.isNotEmpty(getMinInvest(DualBeginner4Fragment.this)) && new BigDecimal(to).compareTo(new BigDecimal(getMinInvest(DualBeginner4Fragment.this))) < 0)) {
                        binding.layoutTo.setBackground(ResourceUtils.getDrawable(R.drawable.line_send_input_red));
                        binding.confirmButton.setSelected(false);
                        // Only one message is shown, in priority order: insufficient balance, then
                        // minimum, then maximum. A zero amount matches none of them, so the hint
                        // keeps its previous text.
                        if (new BigDecimal(to).compareTo(new BigDecimal(getBalance(DualBeginner4Fragment.this))) > 0) {
                            binding.textHint.setText(ResourceUtils.getString(R.string.string_insufficient_balance));
                        } else if (StringUtils2.isNotEmpty(getMinInvest(DualBeginner4Fragment.this)) && new BigDecimal(to).compareTo(new BigDecimal(getMinInvest(DualBeginner4Fragment.this))) < 0) {
                            binding.textHint.setText(String.format(ResourceUtils.getString(R.string.string_Minimum_is), getMinInvest(DualBeginner4Fragment.this) + " " + getBaseToken(DualBeginner4Fragment.this).getSymbol()));
                        } else if (StringUtils2.isNotEmpty(getMaxInvest(DualBeginner4Fragment.this)) && new BigDecimal(to).compareTo(new BigDecimal(getMaxInvest(DualBeginner4Fragment.this))) > 0) {
                            // When belowMinimum is set, a fixed resource message replaces the
                            // "Maximum is" text.
                            binding.textHint.setText(isBelowMinimum(DualBeginner4Fragment.this) ? ResourceUtils.getString(2131887067) : String.format(ResourceUtils.getString(R.string.string_Maximum_is), getMaxInvest(DualBeginner4Fragment.this) + " " + getBaseToken(DualBeginner4Fragment.this).getSymbol()));
                        }
                        binding.textHint.setVisibility(View.VISIBLE);
                        binding.amountEdit.setTextColor(ResourceUtils.getColor(R.color.red_main));
                        binding.textHint.setTextColor(ResourceUtils.getColor(R.color.red_main));
                    } else {
                        binding.textHint.setVisibility(View.GONE);
                        binding.layoutTo.setBackground(ResourceUtils.getDrawable(R.drawable.line_send_input_normal));
                        binding.confirmButton.setSelected(true);
                        binding.amountEdit.setTextColor(ResourceUtils.getColor(R.color.black));
                    }
                } else {
                    // With an empty field, confirm is disabled, and the hint is hidden only when
                    // it is not the cap hint.
                    binding.confirmButton.setSelected(false);
                    binding.layoutTo.setBackground(ResourceUtils.getDrawable(R.drawable.line_send_input_normal));
                    if (!isCapReached(DualBeginner4Fragment.this)) {
                        binding.textHint.setVisibility(View.GONE);
                        binding.amountEdit.setTextColor(ResourceUtils.getColor(R.color.black));
                    }
                }
            }
        });
        binding.textPercent.setOnClickListener(v -> fillMaxAmount(v));
        binding.imageCoinLeft.setOnClickListener(v -> showCurrentBalanceTip(v));
        binding.imageHelp.setOnClickListener(v -> showHelpTip(v));
        binding.imageClose.setOnClickListener(v -> showProfitTip(v));
        binding.imageSwap.setOnClickListener(v -> showSwapTip(v));
        binding.imageArrow.setOnClickListener(v -> showArrowTip(v));
        binding.textNetwork.setOnClickListener(v -> showReinvestDialog(v));
        binding.imageSearch.setOnClickListener(v -> openAutoReinvest(v));
    }

    /**
     * Fills in the smaller of maxInvest and the balance field, rounded down to the token
     * precision, which the watcher then validates. A non-positive balance or a missing maxInvest
     * does nothing.
     */
    private void fillMaxAmount(View view) {
        if (ClickGuard.isFastClickWithin(3L)) return;
        if (StringUtils2.isEmpty(maxInvest)) return;
        if (!StringUtils2.isPositiveNumber(balance)) return;

        binding.amountEdit.findFocus();
        binding.amountEdit.requestFocus();
        binding.amountEdit.setText(DecimalUtils.formatDownScale(DecimalUtils.minOf(maxInvest, balance), baseToken.getPrecision().intValue()));
        binding.amountEdit.setSelection(binding.amountEdit.getText().length());
    }

    /**
     * Logs the new switch state to analytics, then shows or hides the details row, refreshing its
     * day label when shown.
     */
    public final void onAutoSwitchChanged(CompoundButton compoundButton, boolean checked) {
        AnalyticsEvents.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "AutoSwitch", checked ? "BeforeAutoOn" : "BeforeAutoOff");
        if (checked) {
            binding.layoutDetails.setVisibility(View.VISIBLE);
            if (reinvestDays == 1) {
                binding.textNetwork.setText(ResourceUtils.getString(R.string.string_1_day));
            } else {
                binding.textNetwork.setText(ResourceUtils.getFormattedString(R.string.string_xx_days, reinvestDays));
            }
        } else {
            binding.layoutDetails.setVisibility(View.GONE);
        }
    }

    public final void showBaseCurrencyPicker(View view) {
        currencyPicker.show();
    }

    public final void showQuoteCurrencyPicker(View view) {
        currencyPicker.show();
    }

    /**
     * Available balance is the DEX balance minus the frozen amount, both converted from wei for
     * baseToken's symbol. Without a DEX entry the balance is "0".
     */
    private void refreshBalance() {
        if (baseToken == null) {
            return;
        }
        BalanceDex dex = BalanceDataManager.getInstance(APP.getInstance()).findDexBalanceBySymbol(baseToken.getSymbol());
        if (dex != null) {
            BigDecimal total = new BigDecimal(TokenManager.getInstance(APP.getInstance()).formatWeiBySymbolOrEmpty(baseToken.getSymbol(), dex.balance));
            BigDecimal frozen = new BigDecimal(TokenManager.getInstance(APP.getInstance()).formatWeiBySymbolOrEmpty(baseToken.getSymbol(), dex.frozenAmount));
            BigDecimal available = total.subtract(frozen);
            balance = available.toPlainString();
            binding.textValueTwo.setText(DecimalUtils.formatDownFixed(balance, baseToken.getPrecision().intValue()));
        } else {
            balance = "0";
            binding.textValueTwo.setText("0");
        }
        binding.textValueTwo.append(" " + baseToken.getSymbol());
    }

    public final void dismissReinvestDialog(View view) {
        reinvestDialog.dismiss();
    }

    public final void showReinvestTip(DialogDualReinvestTimeBinding dialog, View view) {
        SnackbarUtils.show(ResourceUtils.getString(R.string.string_explain_63), dialog.iconSecond, -DensityUtil2.dpToPx(getActivity(), 50.0F), 0);
    }

    /**
     * Commits the seek bar position as reinvestDays. The dialog shows its upper label as 10 days
     * and its lower label as 1 day.
     */
    public final void onReinvestTimeConfirm(DialogDualReinvestTimeBinding dialog, View view) {
        reinvestDays = dialog.seekBar.getProgress();
        if (reinvestDays == 1) {
            binding.textNetwork.setText(ResourceUtils.getString(R.string.string_1_day));
        } else {
            binding.textNetwork.setText(ResourceUtils.getFormattedString(R.string.string_xx_days, reinvestDays));
        }
        reinvestDialog.dismiss();
    }

    private void showReinvestDialog(View view) {
        if (ClickGuard.isFastClick()) return;
        reinvestDialog.show();
    }

    /**
     * Opens the auto-reinvest settings screen, guarded against rapid repeat taps.
     */
    private void openAutoReinvest(View view) {
        if (ClickGuard.isFastClick()) return;
        getToaster().startActivity(DualAutoReinvestActivity.class);
    }

    private void showCurrentBalanceTip(View view) {
        if (ClickGuard.isFastClick()) return;
        SnackbarUtils.show(ResourceUtils.getString(R.string.string_current_balance), binding.imageCoinLeft, -DensityUtil2.dpToPx(getActivity(), 50.0F), 0);
    }

    private void showHelpTip(View view) {
        if (ClickGuard.isFastClick()) return;
        SnackbarUtils.show(ResourceUtils.getString(R.string.string_explain_62), binding.imageHelp, -DensityUtil2.dpToPx(getActivity(), 50.0F), 0);
    }

    private void showProfitTip(View view) {
        if (ClickGuard.isFastClick()) return;

        // The explanation text depends on which side of the product is invested.
        if (product.dualInfo.dualType.equals(DualInvestCache.BASE_TYPE_KEY)) {
            SnackbarUtils.show(ResourceUtils.getString(R.string.string_explain_39), binding.imageClose, -DensityUtil2.dpToPx(getActivity(), 50.0F), 0);
        } else {
            SnackbarUtils.show(ResourceUtils.getString(R.string.string_explain_36), binding.imageClose, -DensityUtil2.dpToPx(getActivity(), 50.0F), 0);
        }
    }

    private void showSwapTip(View view) {
        if (ClickGuard.isFastClick()) return;
        SnackbarUtils.show(ResourceUtils.getString(R.string.string_explain_63), binding.imageSwap, -DensityUtil2.dpToPx(getActivity(), 50.0F), 0);
    }

    private void showArrowTip(View view) {
        if (ClickGuard.isFastClick()) return;
        SnackbarUtils.showWithOffset(ResourceUtils.getString(R.string.string_explain_38), binding.imageArrow, -DensityUtil2.dpToPx(getActivity(), 50.0F));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the grouped subscriptions and undoes the EventBus registration made in
        // onCreateView.
        subscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so refreshBalance may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase ev) {
        if (null == ev) return;
        if (ev.type == EventBusType.DEXBalanceDataRefresh) {
            refreshBalance();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the refresh timer started in onResume, so no price or rule fetch runs while the
        // fragment is paused.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a 15-second timer whose ticks reload prices and rules. It also asks
        // BalanceDataManager to refresh balances, and a DEXBalanceDataRefresh event then reaches
        // onEvent.
        refreshSubscription = ApiCall.timer(15L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(RxUtils.createSubscriber(l -> onPriceTimerTick(l)));
        BalanceDataManager.getInstance(APP.getInstance()).refreshBalances();
    }
}
