/*
 * Runs the order screen for a single dual investment product: the user types an amount, sees what
 * it settles into, and submits a signed order. The product arrives as JSON with an invest currency
 * and a type. initView decodes it, and initData chooses the sell and buy tokens from
 * dualInfo.dualType, sets the minimum and starts the loads. The amount watcher checks input
 * against balance, fillableAmount and minAmount, which updatePreview recomputes from liquidity and
 * price data refreshed on a 15-second tick while the fragment is resumed. Submitting fetches a
 * storage id, signs, posts the order and, 500 ms later, looks for its hash in the account's recent
 * transactions.
 */
package quanolio.defi.wallet.fragment.defi.dual;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.RunningSubscription;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.TextPicker;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.AppDialog;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.BaseObservable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.dual.DualAutoReinvestActivity;
import quanolio.defi.wallet.activity.defi.dual.DualOrderActivity;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.databinding.DialogDualReinvestTimeBinding;
import quanolio.defi.wallet.databinding.FragmentDualTradeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.OrderDualRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualIndexResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualPricesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualProductsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualRulesResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DensityUtil;
import com.walletconnect.DualInvestCache;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.OrderSigner;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

public class DualTradeFragment extends BaseFragment {
    /**
     * The raw "dualType" argument. It is only tested for emptiness to decide whether the currency
     * picker is offered; the trade direction comes from productItem.dualInfo.dualType instead.
     */
    public String dualType;
    /**
     * Stays null unless initCurrencyPicker gets past its two early returns; the click handlers
     * that call show() are attached in initData under matching checks.
     */
    public TextPicker currencyPicker;
    public AppDialog reinvestDialog;
    /**
     * Stable-coin quote symbols of enabled markets sharing the product's base, in the order
     * DefiMarkets returns them; duplicates are kept.
     */
    public ArrayList<String> quoteList;
    /**
     * Cache filled lazily by getMarket; switchInvestCurrency sets it back to null so the next
     * lookup uses the new invest currency.
     */
    public DefiMarketsResponse.Market market;
    /**
     * Decoded from the "data" argument in initView. onPricesLoaded later overwrites its dualInfo
     * price fields, settleRatio and apr in place, so later previews and orders use the refreshed
     * values.
     */
    public DualProductAdapter.ProductItem productItem;
    /**
     * Source of baseMin/baseMax or currencyMin/currencyMax. initData finishes the activity when it
     * is null, so the code after that check can read it freely.
     */
    public DualRulesResponse.DualRule dualRule;
    /**
     * The token whose amount the user types. Its precision bounds the input, Max and
     * fillableAmount, and its symbol keys the balance lookup.
     */
    public Token sellToken;
    /**
     * The token received by the order. Its precision sets the rounding of the converted amount in
     * placeOrder and of the base label in updateEquivalentLabels.
     */
    public Token buyToken;
    public String baseCurrency;
    public FragmentDualTradeBinding binding;
    /**
     * Plain-number string written by updatePreview: "0" when there is no liquidity or price,
     * otherwise the smaller of maxLimit and the liquidity-based amount. It is the upper bound for
     * typed input and for Max.
     */
    public String fillableAmount;
    /**
     * The larger of the rule minimum and the DefiMarkets limit, as a BigDecimal string. It is
     * recomputed whenever the invest currency changes.
     */
    public String minAmount;
    /**
     * dualRule.baseMax when dualType equals SharedDualInvestCache.e, otherwise
     * dualRule.currencyMax; updatePreview caps fillableAmount with it.
     */
    public String maxLimit;
    /**
     * The 15-second refresh created in each onResume and cancelled in onPause, so ticks only run
     * while the fragment is resumed.
     */
    public RunningSubscription refreshSubscription;
    /**
     * Set by updatePreview when fillableAmount is below minAmount. While it is true, the amount
     * watcher updates labels but skips validation, so the "below minimum" warning stays visible.
     */
    public boolean belowMinimum;
    /**
     * True when maxLimit exceeds the liquidity-based amount, meaning liquidity and not the rule is
     * the binding cap. The watcher uses it to choose between the generic over-limit message and
     * the one quoting fillableAmount.
     */
    public boolean balanceLimited;
    public String investCurrency;
    /**
     * The user's available wallet amount of the sell token as a plain string. It stays "0" until
     * refreshBalance finds a balance entry.
     */
    public String balance = "0";
    /**
     * Days of automatic reinvestment. It starts at 7, initData replaces it from preferences or the
     * product, and dialog confirmation replaces it again; placeOrder converts it to milliseconds.
     */
    public int reinvestDays = 7;
    /**
     * Holds the index subscriptions from loadIndex; all are cancelled together in onDestroy.
     */
    public SubscriptionList subscriptions = new SubscriptionList();

    /**
     * Packs the product as Gson JSON under "data" along with the two strings. initView decodes the
     * same key into DualProductAdapter.ProductItem, so the JSON field names written here must
     * match that class.
     */
    public static DualTradeFragment newInstance(DualProductAdapter.DualProduct data, String currencyInvest, String dualType) {
        DualTradeFragment pgFragment2 = new DualTradeFragment();
        Bundle bundle = new Bundle();
        String json = new Gson().toJson(data);
        bundle.putString("data", json);
        bundle.putString("currencyInvest", currencyInvest);
        bundle.putString("dualType", dualType);

        pgFragment2.setArguments(bundle);
        return pgFragment2;
    }

    //初始化币对选择器
    private void initCurrencyPicker() {
        // No picker is built without a dualType argument; currencyPicker then stays null.
        if (TextChecks.isEmpty(dualType)) {
            return;
        }

        if (!DefiMarketCache.isStableCoin(investCurrency)) {
            return;
        }

        quoteList = new ArrayList<>();
        if (DefiMarketCache.isStableCoin(investCurrency)) {
            // Collects quote currencies the product's base can also be invested in. Only enabled
            // markets with a case-insensitive base match and a stable-coin quote are added.
            for (DefiMarketsResponse.Market market : DefiMarkets.get(getActivity()).l("PIONEX")) {
                if (!market.enabled) {
                    continue;
                }
                if (productItem.dualInfo.base.equalsIgnoreCase(market.base) && DefiMarketCache.isStableCoin(market.quote)) {
                    quoteList.add(market.quote);
                }
            }
        }

        currencyPicker = new TextPicker(getActivity());
        currencyPicker.k();
        currencyPicker.r(quoteList);
        // Preselects the current invest currency. indexOf returns -1 when it is absent, and the
        // picker then keeps its default selection.
        int index = quoteList.indexOf(investCurrency);
        if (index >= 0) {
            currencyPicker.s(index);
        }
        // Dismisses first, then switches; switchInvestCurrency itself ignores a choice equal to
        // the current currency.
        currencyPicker.setOnItemClickListener(new TextPicker.a() {
            @Override
            public void a(String data) {
                currencyPicker.dismiss();
                switchInvestCurrency(data);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept across view re-creation, so the same root and its listeners are
        // returned instead of a fresh inflation.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493345, container, false);
        }
        // onCreateView can run more than once for a fragment, so registration is guarded to avoid
        // registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        binding.textView10.setText(DateFormatUtils.formatMillisWithPattern(productItem.dualInfo.expireTime, "yyyy-MM-dd HH:mm"));
        binding.textView1.setText(productItem.apr);
        binding.textView14.setText(Amounts.formatPriceSignificant(productItem.dualInfo.strike) + " " + DefiMarketCache.normalizeTokenSymbol(productItem.dualInfo.currency));


        // A stored value of 0 (the default when unset) means no preference, and the product's
        // settleDay is used. If that is also 0, the floor below raises it to 1, so reinvestDays is
        // always at least 1 here.
        int days = (Integer) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:AUTO_REINVEST_LONGEST_DATE", 0);
        if (days == 0) {
            reinvestDays = (int) productItem.settleDay;
        } else {
            reinvestDays = days;
        }

        if (reinvestDays == 0) {
            reinvestDays = 1;
        }

        //动态隐藏/显示
        if (RemoteSettings.get(APP.getInstance()).S0("dual_reinvest")) {
            binding.relativeLayout1.setVisibility(View.VISIBLE);
            binding.linearLayout3.setVisibility(View.VISIBLE);
            // Auto reinvest defaults to on when the preference has never been written.
            boolean autoRenew = (Boolean) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:AUTO_REINVEST_ENABLE", Boolean.TRUE);
            if (autoRenew) {
                binding.switchButton.setChecked(true);
                binding.linearLayout2.setVisibility(View.VISIBLE);
            } else {
                binding.switchButton.setChecked(false);
                binding.linearLayout2.setVisibility(View.GONE);
            }
            // A period of exactly 1 day uses a fixed singular string; any other count goes through
            // the formatted string. The same split is repeated wherever textView19 is set.
            if (reinvestDays == 1) {
                binding.textView19.setText(AppResources.getString(2131886742));
            } else {
                binding.textView19.setText(AppResources.formatString(2131887529, reinvestDays));
            }
        } else {
            binding.relativeLayout1.setVisibility(View.GONE);
            binding.linearLayout3.setVisibility(View.GONE);
            binding.linearLayout2.setVisibility(View.GONE);
        }
        // The analytics label reports the new checked state; toggling on also refreshes the period
        // label from the current reinvestDays.
        binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

            AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "AutoSwitch", isChecked ? "BeforeAutoOn" : "BeforeAutoOff");
            if (isChecked) {
                binding.linearLayout2.setVisibility(View.VISIBLE);
                int days2 = reinvestDays;
                if (days2 == 1) {
                    binding.textView19.setText(AppResources.getString(2131886742));
                } else {
                    binding.textView19.setText(AppResources.formatString(2131887529, days2));
                }
            } else {
                binding.linearLayout2.setVisibility(View.GONE);
            }
        });

        // Finishing without returning would let the reads of dualRule.baseMax and the minimums
        // below fail, so the method stops here.
        if (dualRule == null) {
            getActivity().finish();
            return;
        }
        // The DualInvestCache.buildDualQueryParams type sells the base and buys the invest currency, capped by baseMax. The other
        // type sells the invest currency and buys the base, capped by currencyMax. Later code
        // relies on sellToken and buyToken following this split.
        if (productItem.dualInfo.dualType.equals(SharedDualInvestCache.e)) {
            // For this type the user offers the product's base and receives the invest currency;
            // the else branch is the reverse.
            sellToken = TokenManager.findTokenBySymbol(productItem.dualInfo.base);
            buyToken = TokenManager.findTokenBySymbol(investCurrency);
            baseCurrency = productItem.dualInfo.base;
            maxLimit = dualRule.baseMax;
            binding.textView18.setText(AppResources.getString(2131888323));


        } else {
            sellToken = TokenManager.findTokenBySymbol(investCurrency);
            buyToken = TokenManager.findTokenBySymbol(productItem.dualInfo.base);
            baseCurrency = productItem.dualInfo.currency;
            maxLimit = dualRule.currencyMax;
            binding.textView18.setText(AppResources.getString(2131886448));

        }

        // The currency picker is offered only when both dualType and investCurrency pass their
        // checks. The DualInvestCache.calculateAprNow type opens it from the whole row, and other types from the icon.
        if (TextChecks.isNotEmpty(dualType) && DefiMarketCache.isStableCoin(investCurrency)) {
            if (productItem.dualInfo.dualType.equals(SharedDualInvestCache.f)) {
                binding.imageView2.setVisibility(View.VISIBLE);
                binding.linearLayout1.setOnClickListener(e -> {
                    onPickerClick(e);
                });

            } else {
                binding.linearLayout4.setVisibility(View.VISIBLE);
                binding.currencyText.setText(investCurrency);
                binding.textView4.setOnClickListener(this::onPickerIconClick);
                AppResources.setTokenIcon(getActivity(), binding.avatarImage, investCurrency);

            }
        }

        // min amount
        BigDecimal amount = new BigDecimal(productItem.dualInfo.dualType.equals(SharedDualInvestCache.e) ? dualRule.baseMin : dualRule.currencyMin);
        // The effective minimum is the larger of the rule minimum and the market-level limit from
        // DefiMarkets. For example, a rule minimum of 0.01 and a limit of 0.05 give 0.05.
        BigDecimal limitAmount = new BigDecimal(DefiMarkets.get(APP.getInstance())
                .h(productItem.dualInfo.base, productItem.dualInfo.quote, productItem.dualInfo.currency, investCurrency, productItem.dualInfo.dualType));
        minAmount = amount.max(limitAmount).toString();

        // A symbol that TokenManager cannot resolve closes the screen, because the labels,
        // precision cuts and the order all need both tokens.
        if (sellToken == null || buyToken == null || dualRule == null) {
            getActivity().finish();
            return;
        }
        binding.fontTextView.setText(sellToken.getSymbol());
        binding.textView23.setText(Amounts.formatPriceSignificant(productItem.dualInfo.strike) + " " + DefiMarketCache.normalizeTokenSymbol(productItem.dualInfo.currency));
        binding.textView17.setText(binding.textView14.getText().toString());
        // For the DualInvestCache.buildDualQueryParams type the outcomes are "< strike" and "≥ strike". Otherwise they are "≤
        // strike" and "> strike". Either way, a price exactly at strike belongs to one outcome
        // only.
        binding.textView6.setText(AppResources.format(AppResources.getString(2131886930),
                AppResources.format(productItem.dualInfo.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? "%s < %s" : "%s ≤ %s", productItem.dualInfo.base,
                        Amounts.formatPriceSignificant(productItem.dualInfo.strike) + " " + getMarket().extra.quoteAssetSymbol)));
        binding.textView8.setText(AppResources.format(AppResources.getString(2131886930),
                AppResources.format(productItem.dualInfo.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? "%s ≥ %s" : "%s > %s", productItem.dualInfo.base,
                        Amounts.formatPriceSignificant(productItem.dualInfo.strike) + " " + getMarket().extra.quoteAssetSymbol)));
        // Days left to expiry: milliseconds remaining divided by 86,400,000, rounded up to two
        // decimals. For example, 36,000,000 ms left gives 0.41666…, which rounds up to 0.42.
        binding.textView12.setText(Amounts.formatUp(new BigDecimal(productItem.dualInfo.expireTime).subtract(new BigDecimal(System.currentTimeMillis()))
                .divide(new BigDecimal(1000 * 60 * 60 * 24), 2, RoundingMode.UP).toString(), 2, 2));

        // The first outcome tab starts selected so that updateDirectionIcon picks the matching
        // icon; the tabs only change selection and icon, not the order.
        binding.textView6.setSelected(true);
        binding.textView6.setOnClickListener(this::onSellTabClick);
        binding.textView8.setOnClickListener(this::onBuyTabClick);
        updateDirectionIcon();
        // With null input the two settlement labels show the placeholder amount string.
        updateEquivalentLabels(null);
        // These run after minAmount, sellToken and maxLimit are set, because updatePreview reads
        // all three. The loads finish asynchronously and call updatePreview again with fresher
        // data.
        loadIndex();
        updatePreview();
        loadDualPrices();
        subscribeToPriceUpdates();
        //初始化币对选择器
        initCurrencyPicker();
        // The dialog is built last so it picks up the final reinvestDays and writes the matching
        // label.
        showReinvestDialog();
    }

    // builds the reinvest period dialog; it is shown from onReinvestClick
    private void showReinvestDialog() {
        // The dialog is built once per initData and reused; onReinvestClick only shows it.
        reinvestDialog = new AppDialog(getActivity(), 2131951622);
        DialogDualReinvestTimeBinding dialogBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getActivity()), 2131493237, null, false);

        reinvestDialog.setContentView(dialogBinding.getRoot());
        reinvestDialog.setCancelable(true);
        reinvestDialog.setCanceledOnTouchOutside(true);
        Window window = reinvestDialog.getWindow();
        // The dialog sits at the bottom edge with the width requested as match-parent and the
        // height as wrap-content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Labels for the two ends of the slider: the singular one-day string and the formatted
        // string for 10 days.
        dialogBinding.textSecond.setText(AppResources.getString(2131886742));
        dialogBinding.textFirst.setText(AppResources.formatString(2131887529, 10));
        // The slider starts at the current period, so reopening the dialog shows the last
        // confirmed value.
        dialogBinding.seekBar.setProgress(reinvestDays);
        if (reinvestDays == 1) {
            dialogBinding.fontTextView.setText(AppResources.getString(2131886742));
            binding.textView19.setText(AppResources.getString(2131886742));
        } else {
            dialogBinding.fontTextView.setText(AppResources.formatString(2131887529, reinvestDays));
            binding.textView19.setText(AppResources.formatString(2131887529, reinvestDays));
        }


        dialogBinding.confirmButton.setSelected(true);
        dialogBinding.iconFirst.setOnClickListener(this::onReinvestCancelClick);
        dialogBinding.iconSecond.setOnClickListener(e -> {
            onReinvestTipClick(dialogBinding, e);
        });

        // Dragging changes only the dialog's own label. reinvestDays changes only in
        // onReinvestConfirmClick, so cancelling or tapping outside keeps the previous period.
        dialogBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 1) {
                    dialogBinding.fontTextView.setText(AppResources.getString(2131886742));

                } else {
                    dialogBinding.fontTextView.setText(AppResources.formatString(2131887529, progress));

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        dialogBinding.confirmButton.setOnClickListener(e -> {
            onReinvestConfirmClick(dialogBinding, e);
        });


    }

    private void onPickerIconClick(View view) {
        currencyPicker.show();
    }

    public final void onPickerClick(View view) {
        currencyPicker.show();
    }

    public final void onReinvestCancelClick(View view) {
        reinvestDialog.dismiss();
    }

    public final void onReinvestTipClick(DialogDualReinvestTimeBinding dialogBinding, View view) {
        TipPopup.showBelow(AppResources.getString(2131886946), dialogBinding.iconSecond, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    /**
     * Commits the slider position as the new period and mirrors it into the main screen label
     * before closing.
     */
    public final void onReinvestConfirmClick(DialogDualReinvestTimeBinding dialogBinding, View view) {
        int progress = dialogBinding.seekBar.getProgress();
        reinvestDays = progress;
        if (progress == 1) {
            binding.textView19.setText(AppResources.getString(2131886742));
        } else {
            binding.textView19.setText(AppResources.formatString(2131887529, progress));
        }
        reinvestDialog.dismiss();
    }

    @Override
    public void initView() {
        // These three values are read by initData, the listeners and every preview; the keys match
        // those written in newInstance.
        String json = getArguments().getString("data");
        investCurrency = getArguments().getString("currencyInvest");
        dualType = getArguments().getString("dualType");
        // dualRule is looked up from base and currency, and initData checks it for null before
        // reading it.
        productItem = new Gson().fromJson(json, DualProductAdapter.ProductItem.class);
        // The rule is keyed by the product's base and currency. A miss yields null, which initData
        // turns into finishing the activity.
        dualRule = SharedDualInvestCache.getShared(APP.getInstance()).l(productItem.dualInfo.base, productItem.dualInfo.currency);
    }

    @Override
    public void initListener() {
        binding.confirmButton.setText(AppResources.getString(2131888431));
        binding.confirmButton.setOnClickListener(this::onSubmitClick);

        binding.fontEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed text from the field instead of the Editable, so surrounding
                // spaces never reach BigDecimal.
                String amount = binding.fontEditView.getText().toString().trim();


                // Clearing the field disables the button and resets the field style. The warning
                // is hidden only when it is not the "below minimum" one.
                if (amount == null || "".equals(amount)) {
                    binding.confirmButton.setSelected(false);
                    binding.relativeLayout2.setBackground(AppResources.getDrawable(2131231034));
                    if (!belowMinimum) {
                        binding.textView7.setVisibility(View.GONE);
                        binding.fontEditView.setTextColor(AppResources.getColor(2131099836));
                    }
                    updateEquivalentLabels(null);
                    return;
                }

                // A lone "." is rewritten to "0." with the cursor after it. setText fires this
                // watcher again, and the new pass validates "0.".
                if (".".equalsIgnoreCase(amount)) {
                    binding.fontEditView.setText("0.");
                    binding.fontEditView.setSelection(2);
                    return;
                }
                // cut the input down to the sell token's precision
                if (amount.contains(".")) {
                    int index = amount.indexOf(".");
                    int length = amount.length() - index - 1;

                    int length2 = length - sellToken.getPrecision().intValue();
                    if (length > sellToken.getPrecision().intValue()) {
                        binding.fontEditView.setText(amount.substring(0, amount.length() - length2));
                        binding.fontEditView.setSelection(amount.length() - length2);
                        return;
                    }
                }

                // The settlement labels follow the input even while belowMinimum blocks
                // validation.
                updateEquivalentLabels(amount);
                if (belowMinimum) {
                    return;
                }
                // The button is enabled only when all of these hold: amount ≤ wallet balance,
                // amount ≠ 0, amount ≤ fillableAmount, and amount ≥ minAmount. Each of the last
                // two bounds applies only when its value passes TextChecks.isNotEmpty.
                if ((new BigDecimal(amount).compareTo(new BigDecimal(balance)) <= 0)
                        && (new BigDecimal(amount).compareTo(BigDecimal.ZERO) != 0)
                        && (!TextChecks.isNotEmpty(fillableAmount) || new BigDecimal(amount).compareTo(new BigDecimal(fillableAmount)) <= 0)
                        && (!TextChecks.isNotEmpty(minAmount) || new BigDecimal(amount).compareTo(new BigDecimal(minAmount)) >= 0)) {
                    binding.textView7.setVisibility(View.GONE);
                    binding.relativeLayout2.setBackground(AppResources.getDrawable(2131231034));
                    binding.fontEditView.setTextColor(AppResources.getColor(2131099836));
                    binding.confirmButton.setSelected(true);
                } else {
                    binding.relativeLayout2.setBackground(AppResources.getDrawable(2131231106));
                    binding.confirmButton.setSelected(false);
                    if (new BigDecimal(amount).compareTo(new BigDecimal(balance)) > 0) {
                        binding.textView7.setText(AppResources.getString(2131887794));
                    } else if (TextChecks.isNotEmpty(minAmount) && new BigDecimal(amount).compareTo(new BigDecimal(minAmount)) < 0) {
                        binding.textView7.setText(String.format(AppResources.getString(2131888449), minAmount + " " + sellToken.getSymbol()));
                    } else if (TextChecks.isNotEmpty(fillableAmount) && new BigDecimal(amount).compareTo(new BigDecimal(fillableAmount)) > 0) {
                        // balanceLimited means liquidity set the cap, so a generic message is
                        // shown. Otherwise the cap came from maxLimit and the message quotes
                        // fillableAmount with the sell symbol.
                        if (balanceLimited) {
                            binding.textView7.setText(AppResources.getString(2131887067));
                        } else {
                            binding.textView7.setText(String.format(AppResources.getString(2131888448), fillableAmount + " " + sellToken.getSymbol()));
                        }
                    }
                    binding.textView7.setVisibility(View.VISIBLE);
                    binding.fontEditView.setTextColor(AppResources.getColor(2131100709));
                    binding.textView7.setTextColor(AppResources.getColor(2131100709));

                }
            }
        });

        // max
        binding.textView13.setOnClickListener(this::onMaxClick);

        binding.imageView1.setOnClickListener(this::onFeeTipClick);

        binding.imageView5.setOnClickListener(this::onRateTipClick);

        binding.imageView6.setOnClickListener(this::onPriceTipClick);

        binding.imageView7.setOnClickListener(this::onYieldTipClick);

        binding.imageView3.setOnClickListener(this::onLimitTipClick);
        // Writes the period label again from the current reinvestDays, so it matches whatever
        // initData settled on.
        int reinvestDays2 = reinvestDays;
        if (reinvestDays2 == 1) {
            binding.textView19.setText(AppResources.getString(2131886742));
        } else {
            binding.textView19.setText(AppResources.formatString(2131887529, reinvestDays2));
        }

        // days
        binding.textView19.setOnClickListener(this::onReinvestClick);
        binding.imageView8.setOnClickListener(this::onAutoReinvestClick);


    }

    private void onSellTabClick(View view) {
        if (binding.textView6.isSelected()) {
            return;
        }
        binding.textView6.setSelected(true);
        binding.textView8.setSelected(false);

        updateDirectionIcon();
    }


    public final void onBuyTabClick(View view) {
        if (binding.textView8.isSelected()) {
            return;
        }

        binding.textView8.setSelected(true);
        binding.textView6.setSelected(false);

        updateDirectionIcon();

    }


    /**
     * The steps run in order and each can stop the submit: the button must be enabled by
     * validation, repeat taps are filtered, then the exchange, wallet, account and service checks,
     * and finally the market's enabled flag.
     */
    private void onSubmitClick(View view) {
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        if (!ExchangeContracts.get(APP.getInstance()).n()) {
            AppToast.showMessage(ExchangeContracts.get(APP.getInstance()).h());
            return;
        }
        if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(2131887346), "DualInvestment")) {
            return;
        }
        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(2131888002));
            return;
        }

        // Debug builds skip this service check. The dialog text comes from the "defiInvest" entry
        // and falls back to a fixed string when that is empty.
        if (!APP.getInstance().isDebugMode() && !AccountServices.getInstance(APP.getInstance()).n()) {
            String content = AccountServices.getInstance(APP.getInstance()).i("defiInvest");
            if (TextChecks.isEmpty(content)) {
                content = AppResources.getString(2131887743);
            }
            new AppAlertDialog(getActivity())
                    .C(content)
                    .w(8)
                    .y(AppResources.getString(2131886641))
                    .show();
            return;
        }

        // the market must be enabled
        DefiMarkets instance = DefiMarkets.get(APP.getInstance());
        DualProductsResponse.DualProduct dualInfo = productItem.dualInfo;

        // A market that is not found passes this check; only a found market with enabled false
        // blocks the order.
        DefiMarketsResponse.Market marketNew = instance.g(dualInfo.base, dualInfo.quote, dualInfo.currency, investCurrency);
        if (marketNew != null && !marketNew.enabled) {
            AppToast.showLong(AppResources.getString(2131886867));
            return;
        }

        placeOrder(binding.fontEditView.getText().toString().trim());
    }

    /**
     * Max does nothing when fillableAmount is empty or the balance is zero. Otherwise it fills the
     * smaller of the two; for example, fillable 50 and balance 30 fill 30. The setText runs the
     * amount watcher, which validates the filled value.
     */
    private void onMaxClick(View view) {
        if (DoubleTapGuard.isFastClick(3L)) {
            return;
        }
        if (TextChecks.isEmpty(fillableAmount)) {
            return;
        }

        // The value filled in comes from Amounts.minOf over fillableAmount and balance, cut to the sell
        // token's precision.
        if (!TextChecks.isNonZero(balance)) {
            return;
        }
        binding.fontEditView.findFocus();
        binding.fontEditView.requestFocus();
        binding.fontEditView.setText(Amounts.plainAmount(Amounts.minOf(fillableAmount, balance), sellToken.getPrecision().intValue()));
        binding.fontEditView.setSelection(binding.fontEditView.getText().length());
    }

    private void onFeeTipClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(2131886885),
                binding.imageView1, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    private void onRateTipClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(2131886982),
                binding.imageView5, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    private void onPriceTipClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        if (productItem.dualInfo.dualType.equals(SharedDualInvestCache.e)) {
            TipPopup.showBelow(AppResources.getString(2131886891),
                    binding.imageView6, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
        } else {
            TipPopup.showBelow(AppResources.getString(2131886888),
                    binding.imageView6, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
        }


    }

    private void onYieldTipClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(2131886946),
                binding.imageView7, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    private void onLimitTipClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(2131886890),
                binding.imageView3, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    private void onReinvestClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // Shows the dialog built in showReinvestDialog; the slider keeps the last confirmed
        // period.
        reinvestDialog.show();
    }

    private void onAutoReinvestClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        // Opens the separate auto-reinvest screen; nothing here is updated when it returns.
        getToaster().startActivity(DualAutoReinvestActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the index subscriptions. The refresh interval is cancelled separately in
        // onPause.
        subscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread. Only DEXBalanceDataRefresh is handled, and it is the path by
     * which the shown balance and the balance field get updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (null == event) {
            return;
        }

        if (event.type == EventBusType.DEXBalanceDataRefresh) {
            refreshBalance();
        }
    }

    /**
     * Each tick reloads prices and the index and asks SharedDualInvestCache for fresh data, which in turn refreshes
     * the preview.
     */
    private void onRefreshTick(Long tick) {
        // Each tick reloads prices and the index. onPricesLoaded and the cache callback both end
        // in updatePreview, so limits and hints follow the latest data.
        loadDualPrices();
        loadIndex();
        subscribeToPriceUpdates();
    }

    /**
     * Loads the account's recent transactions with fixed arguments 10 and 0, off the main thread,
     * and hands the result with newHash to onTransactionsLoaded; errors go to onOrderStatusError.
     */
    private void pollOrderStatus(Account account, String oldHash, String newHash) {
        new DexClient().m(account.apiKey, account.accountId.intValue(), 10, 0, null, null)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        rsp -> onTransactionsLoaded(newHash, rsp),
                        throwable -> onOrderStatusError(throwable)
                );
    }

    /**
     * A failed response and a hash missing from the list both leave tx null and count as not
     * confirmed. A match posts DUAL_ORDER_SUCCESS and opens the success page, which requires the
     * host activity to be a DualOrderActivity.
     */
    public final void onTransactionsLoaded(String newHash, BaseResponseV3 response) {
        DualTransactionsResponse.Transaction tx = null;
        if (ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            for (DualTransactionsResponse.Transaction item : ((DualTransactionsResponse) response.getData()).transactions) {
                if (newHash.equals(item.hash)) {
                    tx = item;
                    break;
                }
            }
        }
        if (tx == null) {
            AppToast.showMessage(AppResources.getString(2131888463));
            // enable the submit button
            binding.confirmButton.stopLoading();
            binding.confirmButton.setSelected(true);
            loadDualPrices();
            subscribeToPriceUpdates();
            return;
        }
        AppToast.showSuccess(AppResources.getString(2131888436));
        EventBus.getDefault().post(new EventBusBase(EventBusType.DUAL_ORDER_SUCCESS));
        ((DualOrderActivity) getActivity()).openSuccessPage();
    }

    /**
     * Handled the same way as an unconfirmed order: error toast, button re-enabled, prices
     * reloaded.
     */
    public final void onOrderStatusError(Throwable throwable) {
        AppToast.showMessage(AppResources.getString(2131888463));
        // enable the submit button
        binding.confirmButton.stopLoading();
        binding.confirmButton.setSelected(true);
        loadDualPrices();
        subscribeToPriceUpdates();
    }

    /**
     * The available amount is the balance minus the frozen amount, each passed through SharedTokenManager for the
     * sell token. For example, 5 − 1.2 gives "3.8". With no balance entry it is "0".
     */
    private void refreshBalance() {
        // Without a sell token there is no symbol to look up, so the balance and its label are
        // left as they are.
        if (sellToken == null) {
            return;
        }

        BalanceDex balanceItem = BalanceRepository.get(APP.getInstance()).O(sellToken.getSymbol());
        if (balanceItem != null) {
            BigDecimal bdBalance = new BigDecimal(SharedTokenManager.getShared(APP.getInstance()).q(sellToken.getSymbol(), balanceItem.balance));
            BigDecimal frozen = new BigDecimal(SharedTokenManager.getShared(APP.getInstance()).q(sellToken.getSymbol(), balanceItem.frozenAmount));
            bdBalance = bdBalance.subtract(frozen);
            balance = bdBalance.toPlainString();
            binding.textView5.setText(Amounts.formatAmount(balance, sellToken.getPrecision().intValue()));
        } else {
            balance = "0";
            binding.textView5.setText("0");

        }
        // The symbol is appended in both branches, giving for example "3.8 USDT" or "0 USDT".
        binding.textView5.append(" " + sellToken.getSymbol());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic refresh while the screen is not visible; onResume starts a new one.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The interval emits every 15 seconds, is observed on SchedulerProvider's scheduler, and
        // each emission calls onRefreshTick.
        refreshSubscription = BaseObservable.interval(15L, TimeUnit.SECONDS)
                .v(SchedulerProvider.getScheduler())
                .G(RxUtils.createSubscriber(tick -> onRefreshTick(tick)));
        BalanceRepository.get(APP.getInstance()).Y0();
    }

    /**
     * Only success matters here: it rebuilds the preview from the cache, while completion and
     * errors are ignored.
     */
    private void subscribeToPriceUpdates() {
        SharedDualInvestCache.getShared(APP.getInstance()).r(new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess() {
                updatePreview();
            }
        });
    }

    /**
     * Shared by every failure on the way to a placed order. It ends the loading state, re-enables
     * the button, shows an error and reloads prices so a retry uses fresh data.
     */
    private void resetSubmitButton() {
        binding.confirmButton.stopLoading();
        binding.confirmButton.setSelected(true);
        AppToast.showError(AppResources.getString(2131887089));
        loadDualPrices();
        subscribeToPriceUpdates();
    }

    private void updatePreview() {
        // the fillable amount is limited by the available liquidity and the max limit
        DefiMarketsResponse.Market marketNew = getMarket();
        // The liquidity asset follows the type: the base asset symbol for SharedDualInvestCache.e,
        // the quote asset symbol otherwise.
        String currency = SharedDualInvestCache.e.equalsIgnoreCase(productItem.dualInfo.dualType) ?
                marketNew.extra.baseAssetSymbol : marketNew.extra.quoteAssetSymbol;
        // This local balance is the liquidity figure from SharedDualInvestCache for the chosen asset. Inside this
        // method it hides the field balance, which holds the user's wallet amount.
        String balance = SharedDualInvestCache.getShared(APP.getInstance()).i(currency);
        // fillableAmount becomes "0" when that liquidity is zero or negative. It also becomes "0"
        // when profit fails TextChecks.isNotEmpty and dualBid fails ListUtils.isNotEmpty, because then there is no price to size
        // against.
        if (new BigDecimal(balance).compareTo(BigDecimal.ZERO) <= 0
                || (!TextChecks.isNotEmpty(productItem.dualInfo.profit)
                && !ListUtils.isNotEmpty(productItem.dualInfo.dualPrice.dualBid))) {
            // no liquidity
            fillableAmount = "0";
        } else {
            String amount;
            // With a profit value, a missing baseSize means liquidity alone sets the amount;
            // otherwise the product size is capped by liquidity.
            if (TextChecks.isNotEmpty(productItem.dualInfo.profit)) {
                if (TextChecks.isEmpty(productItem.dualInfo.baseSize)) {
                    amount = Amounts.plainAmount(balance, sellToken.getPrecision());
                } else {
                    // For the non-DualInvestCache.buildDualQueryParams type, baseSize is a base quantity and is multiplied by
                    // strike to express it in the invest currency. For example, baseSize 2 at
                    // strike 30000 caps at 60000. The cap is then limited by liquidity.
                    BigDecimal result;
                    if (SharedDualInvestCache.e.equalsIgnoreCase(productItem.dualInfo.dualType)) {
                        result = new BigDecimal(productItem.dualInfo.baseSize);
                    } else {
                        result = new BigDecimal(productItem.dualInfo.baseSize).multiply(new BigDecimal(productItem.dualInfo.strike));
                    }
                    amount = Amounts.plainAmount(result.min(new BigDecimal(balance)).toString(), sellToken.getPrecision());
                }
            } else {
                // Without profit, the first dualBid entry sets the size. Its baseQty is converted
                // by strike for the non-SharedDualInvestCache.e type, then capped by liquidity.
                BigDecimal result;
                if (SharedDualInvestCache.e.equalsIgnoreCase(productItem.dualInfo.dualType)) {
                    result = new BigDecimal(productItem.dualInfo.dualPrice.dualBid.get(0).baseQty);
                } else {
                    result = new BigDecimal(productItem.dualInfo.dualPrice.dualBid.get(0).baseQty).multiply(new BigDecimal(productItem.dualInfo.strike));
                }
                amount = Amounts.plainAmount(result.min(new BigDecimal(balance)).toString(), sellToken.getPrecision());
            }

            // For example, maxLimit 100 and a liquidity-based amount 60 give balanceLimited true
            // and fillableAmount 60. With maxLimit 40, balanceLimited is false and fillableAmount
            // is 40.
            balanceLimited = new BigDecimal(maxLimit).compareTo(new BigDecimal(amount)) > 0;
            fillableAmount = Amounts.plainAmount(new BigDecimal(maxLimit).min(new BigDecimal(amount)).toString(), sellToken.getPrecision());
            // The label shows the liquidity-based amount before the maxLimit cap, not
            // fillableAmount.
            binding.textView24.setText(Amounts.formatPriceSignificant(amount) + " " + sellToken.getSymbol());
        }

        // For example, fillableAmount "0" against a minimum of 0.05 sets belowMinimum, shows the
        // warning and clears the hint. The button state is left as it is.
        if (new BigDecimal(fillableAmount).compareTo(new BigDecimal(minAmount)) < 0) {
            belowMinimum = true;
            binding.textView7.setText(AppResources.getString(2131888544));
            binding.textView7.setVisibility(View.VISIBLE);
            binding.fontEditView.setTextColor(AppResources.getColor(2131099836));
            binding.textView7.setTextColor(AppResources.getColor(2131100709));
            binding.fontEditView.setHint("");
        } else {
            // Only hides the warning when this method set it, so an input error shown by the
            // watcher is not cleared here.
            if (belowMinimum) {
                belowMinimum = false;
                binding.textView7.setVisibility(View.GONE);
            }
            // The hint shows the valid range, for example "0.05 - 60".
            binding.fontEditView.setHint(Amounts.formatPriceSignificant(minAmount) + " - " + Amounts.formatPriceSignificant(fillableAmount));
        }

    }

    /**
     * Fills the two settlement labels for the current input. Both start as the placeholder string
     * and stay that way for empty or null input.
     */
    private void updateEquivalentLabels(String inputAmount) {
        String sAmount = AppResources.getString(2131886979);
        String bAmount = AppResources.getString(2131886979);
        if (TextChecks.isNotEmpty(inputAmount)) {
            if (productItem.dualInfo.dualType.equalsIgnoreCase(SharedDualInvestCache.e)) {
                // For the DualInvestCache.buildDualQueryParams type, both outcomes scale the input by (1 + settleRatio). The base
                // amount stays in base, and the other amount is also multiplied by strike. For
                // example, 1 at ratio 0.01 and strike 30000 gives 1.01 and 30300.
                sAmount = Amounts.plainFee(new BigDecimal(inputAmount).multiply(BigDecimal.ONE.add(new BigDecimal(productItem.settleRatio))).toString(), sellToken.getPrecision());
                bAmount = Amounts.plainFee(new BigDecimal(inputAmount).multiply(new BigDecimal(productItem.dualInfo.strike)).multiply(BigDecimal.ONE.add(new BigDecimal(productItem.settleRatio))).toString(), buyToken.getPrecision());


            } else {
                // The base outcome divides the scaled input by strike, rounded up at the buy
                // precision. For example, 30000 at ratio 0.01 and strike 30000 gives 1.01 base;
                // the invest-currency outcome is 30300 at the sell precision.
                sAmount = new BigDecimal(inputAmount).multiply(BigDecimal.ONE.add(new BigDecimal(productItem.settleRatio))).divide(new BigDecimal(productItem.dualInfo.strike), buyToken.getPrecision().intValue(), RoundingMode.UP).toString();
                bAmount = Amounts.plainFee(new BigDecimal(inputAmount).multiply(BigDecimal.ONE.add(new BigDecimal(productItem.settleRatio))).toString(), sellToken.getPrecision());


            }
        }
        binding.textView21.setText(AppResources.format(AppResources.getString(2131886978), sAmount, productItem.dualInfo.base));
        binding.textView22.setText(AppResources.format(AppResources.getString(2131886978), bAmount, investCurrency));
    }

    /**
     * Four icons: the pair is picked by type and the member of the pair by which outcome tab is
     * selected.
     */
    private void updateDirectionIcon() {
        if (SharedDualInvestCache.e.equalsIgnoreCase(productItem.dualInfo.dualType)) {
            binding.imageView4.setImageResource(binding.textView6.isSelected() ? 2131231198 : 2131231197);
        } else {
            binding.imageView4.setImageResource(binding.textView6.isSelected() ? 2131231200 : 2131231199);
        }

    }


    //切换投资币种
    private void switchInvestCurrency(String currency) {
        // A choice equal to the current currency, ignoring case, changes nothing.
        if (currency.equalsIgnoreCase(investCurrency)) {
            return;
        }
        investCurrency = currency;

        // For the DualInvestCache.buildDualQueryParams type only the buy token changes. Otherwise the sell token changes, so the
        // balance is reloaded and the input is cleared, because the old amount was in the previous
        // token.
        if (productItem.dualInfo.dualType.equals(SharedDualInvestCache.e)) {
            buyToken = TokenManager.findTokenBySymbol(investCurrency);
            AppResources.setTokenIcon(getActivity(), binding.avatarImage, investCurrency);
            binding.currencyText.setText(investCurrency);

        } else {
            sellToken = TokenManager.findTokenBySymbol(investCurrency);
            binding.fontTextView.setText(investCurrency);
            refreshBalance();
            binding.fontEditView.setText("");
        }

        // Clearing the cache makes getMarket look the market up again with the new invest
        // currency. The call here refills it before updatePreview reads it.
        market = null;
        getMarket();

        // The minimum is recomputed because the DefiMarkets limit takes the invest currency as an
        // input; updatePreview then uses the new minimum and token precision.
        BigDecimal amount = new BigDecimal(productItem.dualInfo.dualType.equals(SharedDualInvestCache.e) ? dualRule.baseMin : dualRule.currencyMin);
        BigDecimal limitAmount = new BigDecimal(DefiMarkets.get(APP.getInstance())
                .h(productItem.dualInfo.base, productItem.dualInfo.quote, productItem.dualInfo.currency, investCurrency, productItem.dualInfo.dualType));
        minAmount = amount.max(limitAmount).toString();
        updatePreview();


    }

    /**
     * An invalid stored account ends the submit silently, before the button enters its loading
     * state.
     */
    private void placeOrder(String tradeAmount) {
        Account account = AccountStore.getAccount(APP.getInstance());
        if (!AccountStore.isValid(account)) {
            return;
        }
        // The typed amount and the converted amount each go through SharedTokenManager with their
        // own token symbol before entering the request.
        String sellAmount = SharedTokenManager.getShared(getContext()).C(sellToken.getSymbol(), tradeAmount).toString();

        String converterdAmount = "";
        // For the DualInvestCache.buildDualQueryParams type the buy side is tradeAmount × strike, cut to the buy token's
        // precision. For example, 0.5 × 30000 = 15000. For the other type it is tradeAmount ÷
        // strike, rounded up at the buy precision. For example, 15000 ÷ 30000 = 0.5.
        if (productItem.dualInfo.dualType.equalsIgnoreCase(SharedDualInvestCache.e)) {
            converterdAmount = new BigDecimal(tradeAmount).multiply(new BigDecimal(productItem.dualInfo.strike)).toString();
            converterdAmount = Amounts.plainFee(converterdAmount, buyToken.getPrecision().intValue());
        } else {
            converterdAmount = new BigDecimal(tradeAmount).divide(new BigDecimal(productItem.dualInfo.strike), buyToken.getPrecision().intValue(), RoundingMode.UP).toString();
        }
        String buyAmount = SharedTokenManager.getShared(getContext()).C(buyToken.getSymbol(), converterdAmount).toString();
        // Loading starts before the network calls, and every failure path clears it through
        // resetSubmitButton or the status handlers.
        binding.confirmButton.startLoading();
        // Sell volume comes from the typed amount and buy volume from converterdAmount, both
        // passed through SharedTokenManager for their own token. maxFeeBips, fillAmountBOrS and taker are fixed
        // for every dual order.
        final OrderDualRequest request = OrderDualRequest.builder()
                .exchange(ExchangeContracts.get(APP.getInstance()).j())
                .accountId(account.accountId.intValue())
                .sellToken(
                        OrderDualRequest.TokenVolume.builder()
                                .tokenId(sellToken.getId().intValue())
                                .volume(sellAmount)
                                .build()
                )
                .buyToken(
                        OrderDualRequest.TokenVolume.builder()
                                .tokenId(buyToken.getId().intValue())
                                .volume(buyAmount)
                                .build()
                )
                .maxFeeBips(5)
                .fillAmountBOrS(false)
                .taker("")
                .productId(productItem.dualInfo.productId).
                        settleRatio(productItem.settleRatio).
                        expireTime(productItem.dualInfo.expireTime)
                .build();
        // The flag follows the switch even when the reinvest rows are hidden by the remote flag.
        request.isRecursive = binding.switchButton.isChecked();
        if (request.isRecursive) {
            // reinvest period in milliseconds
            request.maxRecurseProductDuration = String.valueOf(reinvestDays * 86400000L);
        }

        // The base profit goes into the request from dualInfo.profit when that passes the check.
        // Otherwise it comes from the first dualBid entry. If dualBid fails ListUtils.isNotEmpty as well, no base
        // profit is set.
        if (TextChecks.isEmpty(productItem.dualInfo.profit)) {
            if (ListUtils.isNotEmpty(productItem.dualInfo.dualPrice.dualBid)) {
                request.setBaseProfit(productItem.dualInfo.dualPrice.dualBid.get(0).baseProfit);
            }
        } else {
            request.setBaseProfit(productItem.dualInfo.profit);
        }
        // The storage id is requested for the sell token. A success continues in onStorageIdLoaded
        // with the prepared request; an error resets the button.
        new DexClient().r0(account.apiKey, account.accountId.intValue(), sellToken.getId().intValue())
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        rsp -> onStorageIdLoaded(request, account, tradeAmount, rsp),
                        throwable -> onPlaceOrderError(throwable)
                );

    }

    public final void onPlaceOrderError(Throwable throwable) {
        resetSubmitButton();
    }

    public final void onStorageIdLoaded(OrderDualRequest request, Account account,
                                        String newTradeAmount, BaseResponseV3 data) {
        // A null response or an unsuccessful result aborts before signing.
        if (data == null || !data.getResultInfo().isSuccessful()) {
            resetSubmitButton();
            return;
        }
        // The storage id, validity and client order id must all be set before OrderSigner.buildSignMessage builds the
        // message. The eddsaSignature is computed from that message, so changing any request field
        // after signing leaves a signature that no longer matches.
        request.setStorageId(((GetStorageIDResponse) data.getData()).orderId);
        // validUntil is in seconds: current milliseconds divided by 1000, plus four times TransactionServiceState.s.
        request.setValidUntil(System.currentTimeMillis() / 1000L + TransactionServiceState.s * 4L);
        // The client order id is a fixed prefix plus the current milliseconds, so two orders in
        // the same millisecond would share an id.
        request.setClientOrderId("Android_Hebao_" + System.currentTimeMillis());
        String message = OrderSigner.buildSignMessage(request);
        // The signature uses the account's private key over the message built from the fully
        // populated request.
        request.eddsaSignature = OrderSigner.sign(account.getPrivateKey(), message);

        new DexClient().j(account.apiKey, request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        rsp -> onOrderResponse(account, newTradeAmount, rsp),
                        throwable -> onOrderSubmitError(throwable)
                );

    }

    /**
     * On success, status checking waits 500 ms so the order can appear in the transaction list. On
     * failure, result code 115003 adds a specific error toast before the generic reset.
     */
    public final void onOrderResponse(Account account, String newHash, BaseResponseV3 data) {
        if (ActivityStatusUtils.isResultSuccess(data.getResultInfo())) {
            // check the order after a short delay
            new Handler().postDelayed(() -> {
                onOrderSubmitted(account, newHash, data);
            }, 500L);
        } else {
            if (data.getResultInfo().code.intValue() == 115003) {
                AppToast.showError(AppResources.getString(2131886927));
            }

            resetSubmitButton();
        }
    }

    public final void onOrderSubmitted(Account account, String newHash, BaseResponseV3 data) {
        // The orderHash from the submit response is the hash onTransactionsLoaded searches for in
        // the transaction list.
        pollOrderStatus(account, newHash, ((SubmitOrderResponse) data.getData()).orderHash);
    }

    public final void onOrderSubmitError(Throwable throwable) {
        resetSubmitButton();
    }

    private void loadIndex() {
        DexClient client = new DexClient();
        DualProductsResponse.DualProduct dualInfo = productItem.dualInfo;
        // The subscription is added to subscriptions so onDestroy can cancel it; a new one is
        // added on each refresh tick.
        RunningSubscription subscription = client.g(dualInfo.base, dualInfo.quote)
                .c(RxUtils.ioToMainTransformer()).G(RxUtils.createSubscriber(rsp -> onIndexLoaded(rsp)));
        subscriptions.a(subscription);
    }

    /**
     * Looks the market up by base, quote, currency and invest currency and caches it. A null
     * result is not cached, so the lookup repeats on the next call.
     */
    private DefiMarketsResponse.Market getMarket() {
        if (market == null) {
            DefiMarkets instance = DefiMarkets.get(APP.getInstance());
            DualProductsResponse.DualProduct dualInfo = productItem.dualInfo;
            market = instance.g(dualInfo.base, dualInfo.quote, dualInfo.currency, investCurrency);
        }
        return market;
    }

    /**
     * The price precision comes from the market's precisionForPrice when a market is found,
     * otherwise from the base token. The index row becomes visible only after the first successful
     * load.
     */
    public final void onIndexLoaded(BaseResponseV3 response) {
        if (ActivityStatusUtils.isResponseSuccess(response)) {
            Token token = TokenManager.findTokenBySymbol(productItem.dualInfo.base);
            if (token == null) {
                return;
            }
            DefiMarketsResponse.Market marketNew = getMarket();
            int precision = token.getPrecision();
            if (marketNew != null) {
                precision = marketNew.precisionForPrice;
            }
            String index = Amounts.formatAmount(((DualIndexResponse) response.getData()).index, precision);
            binding.textView9.setText(index + " " + DefiMarketCache.normalizeTokenSymbol(productItem.dualInfo.currency));
            binding.relativeLayout3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches the latest price info for the product's base and productId; the result goes to
     * onPricesLoaded on the main thread.
     */
    private void loadDualPrices() {
        DexClient client = new DexClient();
        DualProductsResponse.DualProduct dualInfo = productItem.dualInfo;
        client.k(dualInfo.base, dualInfo.productId)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(rsp -> onPricesLoaded(rsp)));
    }

    /**
     * Only the first info entry is used. With profit set, it updates the profit and derives
     * settleRatio from it. With dualBid present, it replaces dualPrice and derives settleRatio
     * from the first bid's baseProfit, the ratio and the rule's profit step. The APR is then
     * recomputed and the preview refreshed.
     */
    public final void onPricesLoaded(BaseResponseV3 response) {
        if (ActivityStatusUtils.isResponseSuccess(response) && ListUtils.isNotEmpty(((DualPricesResponse) response.getData()).infos)) {
            if (TextChecks.isNotEmpty(productItem.dualInfo.profit)) {
                productItem.dualInfo.setProfit(((DualPricesResponse) response.getData()).infos.get(0));
                productItem.settleRatio = productItem.dualInfo.getSettleRatio();
            } else if (ListUtils.isNotEmpty(productItem.dualInfo.dualPrice.dualBid)) {
                productItem.dualInfo.dualPrice = ((DualPricesResponse) response.getData()).infos.get(0);
                productItem.settleRatio = DualInvestCache.multiplyAndRound(productItem.dualInfo.dualPrice.dualBid.get(0).baseProfit,
                        productItem.dualInfo.ratio, dualRule.getBaseProfitStep());
            }
            productItem.apr = DualInvestCache.calculateAprNow(productItem.settleRatio, productItem.dualInfo.expireTime) + "%";
            binding.textView1.setText(productItem.apr);
            updatePreview();
        }
    }

    /**
     * Serializable holder of display strings for one product, with fields for title, subtitle,
     * time, target price, product, settlement date, amount and APR.
     */
    public static class ProductSummary implements Serializable {
        public String title;
        public String subTitle;
        public String time;
        public String targetPrice;
        public String product;
        public String settlementDate;
        public String amount;
        public String apr;
    }
}
