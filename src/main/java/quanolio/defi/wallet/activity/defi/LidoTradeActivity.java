/*
 * Deposits into or withdraws from a two-token market named "BASE-QUOTE" (deposit sells the quote
 * token, withdraw sells the base token). The user types a sell amount. The screen prices it into
 * an output amount and fee, checks it against the balance and a computed min/max volume, then
 * signs and submits an order. The static openers add per-market feature switches and a one-time
 * risk confirmation before the screen opens. initOther resolves the tokens and starts three loads:
 * the cached market, a market reload, and the off-chain fee. These loads share price, offChainFee,
 * withdrawFeeBips and errorState, so each completion reruns updateVolumeRange or updateSwapFee and
 * they may finish in any order. A 900-second timer while resumed, and balance-refresh events, keep
 * the data current.
 */
package quanolio.defi.wallet.activity.defi;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.walletconnect.Subscription2;
import com.walletconnect.ContractAddressUtil;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.AccountRegistry;
import com.walletconnect.SpannableBuilder;
import com.walletconnect.GuardianHelper;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.DecimalUtils;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.OrderSigner;
import com.walletconnect.CompletionCallback;
import com.walletconnect.IoScheduler;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.AccountUtils;
import com.walletconnect.WalletManager2;
import com.walletconnect.Logger;
import com.walletconnect.SecurityManager;
import com.walletconnect.ToastUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.RiskConfirmDialog;
import com.walletconnect.DensityUtil2;
import com.walletconnect.DexApiClient;
import com.walletconnect.SnackbarUtils;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletTransactionService;
import com.walletconnect.RxUtils;
import com.walletconnect.WalletCreateManager;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ClickGuard;
import com.walletconnect.ApiCall;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.DefiAprChartActivity;
import quanolio.defi.wallet.databinding.ActivityLidoTradeBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.OrderDefiRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most fields are public, mutable screen state written by the load callbacks and read by the text
 * watcher and submit path, all on the main scheduler.
 */
public class LidoTradeActivity extends BaseActivity {

    /**
     * Uses the key names "market" and "tradeType", the same ones initOther reads back from the
     * intent. Unlike openTradeChecked, it makes no feature-switch or risk check.
     */
    public static void openTrade(BaseActivity activity, String market, int type) {
        activity.getRouter().d("market", market);
        activity.getRouter().a("tradeType", type);
        activity.getRouter().i(LidoTradeActivity.class);

    }

    /**
     * Gates deposits (type 0) on a per-market switch from WalletManager2 and returns silently when
     * the switch for "WSTETH-ETH", "RETH-ETH" or "CIETH-ETH" is off. Withdrawals, and any other
     * market name, skip this check.
     */
    public static void openTradeChecked(BaseActivity activity, String market, int type) {
        if (type == 0 &&
                (("WSTETH-ETH".equalsIgnoreCase(market) && !WalletManager2.getInstance(activity).isLidoEnabled()) ||
                        ("RETH-ETH".equalsIgnoreCase(market) && !WalletManager2.getInstance(activity).isRocketPoolEnabled()) ||
                        ("CIETH-ETH".equalsIgnoreCase(market) && !WalletManager2.getInstance(activity).isLeverageEthEnabled()))
        ) {
            return;
        }


        // "CIETH-ETH" gets RiskConfirmDialog and confirms through openTradeDirect. Every other
        // market gets ConfirmDialog and confirms through openTrade. Either way the screen opens
        // only from the confirm callback until the acknowledgement preference is true.
        if ("CIETH-ETH".equalsIgnoreCase(market)) {
            // The preference key is the market's risk-knowledge URL with default false.
            // Boolean.TRUE.equals treats a missing or non-Boolean stored value as not
            // acknowledged, so the dialog is shown.
            if (!Boolean.TRUE.equals(SharedPrefsManager.getValue(activity, DefiMarketCache.getRiskKnowledgeUrl(market), false))) {
                RiskConfirmDialog dialog = new RiskConfirmDialog(activity, market).onConfirm(() -> openTradeDirect(activity, market, type));
                dialog.show();
            } else {
                openTrade(activity, market, type);

            }
        } else {
            if (!Boolean.TRUE.equals(SharedPrefsManager.getValue(activity, DefiMarketCache.getRiskKnowledgeUrl(market), false))) {
                ConfirmDialog dialog = new ConfirmDialog(activity, market).onConfirm(() -> openTrade(activity, market, type));
                dialog.show();
            } else {
                openTrade(activity, market, type);

            }

        }

    }

    /**
     * Same routing keys as openTrade. Kept as the confirm action of the risk dialog so that path
     * opens without re-checking anything.
     */
    public static void openTradeDirect(BaseActivity activity, String market, int type) {
        activity.getRouter().d("market", market);
        activity.getRouter().a("tradeType", type);
        activity.getRouter().i(LidoTradeActivity.class);

    }

    /**
     * Assigned in bindLayout. Every view access in this class goes through it, so bindLayout must
     * run before initData, initOther or any load callback touches views.
     */
    public ActivityLidoTradeBinding binding;

    public String marketName;
    /**
     * Shared market cache. loadMarket reads from it and loadMarketData asks it to refresh.
     */
    public DefiMarketCache marketManager;
    /**
     * Read from the intent in initOther. It picks the input/output side of the market, deposit vs
     * withdraw price and volume, the sell/buy token ids, and the fee request type.
     */
    public int tradeType = 0;//0 deposit, 1 withdraw
    /**
     * The output amount is computed from the typed amount only while this is true. It starts true
     * and is only ever set to true here, on focus gain.
     */
    public boolean primaryInput = true;
    /**
     * Token symbols split from marketName in initOther. They stay empty until then, so balance and
     * token lookups before initOther find nothing.
     */
    public String inputToken = "";
    public String outputToken = "";
    public int inputDecimals = 18;

    /**
     * Maximum decimal places accepted in the amount field and used to format volumes. The defaults
     * apply when TokenManager has no token for the symbol.
     */
    public int inputPrecision = 6;
    public int outputPrecision = 6;


    /**
     * Fee in base units of the output token, parsed as an integer in updateVolumeRange. While
     * empty, the volume range and swap fee are not computed and the submit button cannot be
     * enabled.
     */
    public String offChainFee = "";
    /**
     * Decimal strings in input-token units, set by updateVolumeRange from base-unit integers.
     * maxVolume stays "0" and minVolume "0" until market, fee and price are all known.
     */
    public String maxVolume = "0";
    public String minVolume = "0";
    /**
     * Output tokens per one input token: depositPrice for deposits, withdrawPrice for withdrawals.
     * It is null until loadMarket finds the market, and the text watcher stops early while it is
     * null.
     */
    public BigDecimal price;

    public DefiMarketsResponse.Market market;
    /**
     * Spendable input-token amount (balance minus frozen) as a plain decimal string. It is
     * compared against the typed amount and used by the max button.
     */
    public String availableBalance = "0";
    /**
     * Only flips which direction updateRateText prints; it never changes price or the amounts
     * sent.
     */
    public boolean reversed = true;

    /**
     * Only rises in this class. loadMarket sets 2, and updateVolumeRange sets 1 only while it is
     * still 0. Once nonzero, the warning stays visible and the watcher never selects the submit
     * button.
     */
    public int errorState;//0 normal, 1 insufficient liquidity, 2 market unavailable

    /**
     * Created in onResume and unsubscribed in onPause, so the periodic reload runs only while the
     * screen is in the foreground.
     */
    public Subscription2 timerSubscription;

    /**
     * Stays 0 for deposits. For withdrawals it comes from the market and both shrinks the fee
     * divisor in updateVolumeRange and is added on top of maxFeeBips.
     */
    public int withdrawFeeBips = 0;
    /**
     * Fee in output-token base units, sent as the order fee. It is "0" when no fee could be
     * computed.
     */
    public String swapFee = "";
    public int maxFeeBips;
    /**
     * Formatted output amount shown to the user and sent as the buy volume. Commas are stripped
     * before parsing in updateSwapFee and submitOrder.
     */
    public String outputAmount = "";


    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lido_trade);
        marketManager = DefiMarketCache.getInstance(this);
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView() {

    }

    /**
     * Derives min and max sell amounts in input-token base units. The output must be large enough
     * that the off-chain fee fits within the bips divisor, and the sell amount must fit the
     * market's available volume. It returns without change until market, offChainFee, a nonzero
     * price and the output token are all present.
     */
    public final void updateVolumeRange() {
        if (market == null) {
            return;
        }
        if (StringUtils2.isEmpty(offChainFee)) {
            return;
        }
        if (this.price == null || this.price.equals(BigDecimal.ZERO)) {
            return;
        }

        Token pToken = TokenManager.findTokenBySymbol(outputToken);
        Token fToken = TokenManager.findTokenBySymbol(inputToken);
        if (pToken == null) {
            return;
        }

        // Divisor in bips of 10000. With 5000, fFee is twice the fee, so the fee can take at most
        // half of the output.
        BigInteger BPS = new BigInteger("5000");

        // A withdraw fee lowers the divisor, which raises the minimum output. For example,
        // withdrawFeeBips 10 gives 4999 - 10 = 4989.
        if (withdrawFeeBips > 0) {
            BPS = new BigInteger("4999").subtract(new BigInteger(String.valueOf(withdrawFeeBips)));
        }

        // Example: offChainFee 1000 with divisor 5000 gives 1000 × 10000 / 5000 = 2000. With
        // divisor 4989 it gives 10,000,000 / 4989 = 2004 after integer truncation. The result is
        // raised to the output token's dust amount if that is larger.
        BigInteger fFee = new BigInteger(offChainFee).multiply(new BigInteger("10000")).divide(BPS).max(new BigInteger(pToken.getDustOrderAmount()));

        // Converts the minimum output to input units. The BigDecimal built from a BigInteger has
        // scale 0, so the quotient is an integer rounded up; for example 2000 / 0.3 = 6666.67
        // becomes 6667.
        BigInteger minSellAmount = new BigDecimal(fFee).divide(price, RoundingMode.UP).toBigInteger();
        // Deposits are bounded by the market's baseVolume and withdrawals by quoteVolume, divided
        // by price and rounded down so the maximum never exceeds the liquidity.
        BigInteger maxSellAmount = new BigDecimal(this.tradeType == 0 ? market.baseVolume : market.quoteVolume)
                .divide(price, RoundingMode.DOWN).toBigInteger();

        //最小volume要求
        minSellAmount = minSellAmount.max(new BigInteger(fToken.getDustOrderAmount()));
        // Checking errorState < 1 keeps the "market unavailable" state 2 from being overwritten.
        // It also means the liquidity warning text is written at most once per screen.
        if ((errorState < 1) && (maxSellAmount.compareTo(minSellAmount) <= 0)) {
            //流动性不足
            errorState = 1;
            binding.warningText.setVisibility(View.VISIBLE);
            String liquidityError;
            // Deposits share one message; withdrawals pick a message per market name, and an
            // unlisted market shows an empty warning.
            if (tradeType == 0) {
                liquidityError = ResourceUtils.getString(R.string.post_lock_no_liquidity);
            } else {
                if ("WSTETH-ETH".equalsIgnoreCase(marketName)) {
                    liquidityError = ResourceUtils.getString(R.string.post_lock_no_liquidity_lido_withdraw);
                } else if ("RETH-ETH".equalsIgnoreCase(marketName)) {
                    liquidityError = ResourceUtils.getString(R.string.post_lock_no_liquidity_rocketpool_withdraw);
                } else if ("CIETH-ETH".equalsIgnoreCase(marketName)) {
                    liquidityError = ResourceUtils.getString(R.string.post_lock_no_liquidity_cianeth_withdraw);
                } else {
                    liquidityError = "";
                }

            }
            binding.warningText.setText(liquidityError);
        }
        // Both bounds are base-unit integers converted to input-token decimals, then scaled to
        // inputPrecision. The minimum becomes the field hint.
        minVolume = DecimalUtils.formatUpScale(
                TokenManager.getInstance(this).formatWeiBySymbolOrEmpty(inputToken, minSellAmount.toString()), inputPrecision);
        maxVolume = DecimalUtils.formatDownScale(
                TokenManager.getInstance(this).formatWeiBySymbolOrEmpty(inputToken, maxSellAmount.toString()), inputPrecision);

        Logger.debug("testdefiorder-minSellVol==" + minVolume);
        Logger.debug("testdefiorder-maxSellVol==" + maxVolume);
        binding.amountInput.setHint(ResourceUtils.getString(R.string.min) + " " + minVolume);


    }

    /**
     * Subtracts the frozen amount from the balance after converting both to decimals. With no
     * balance record for the input token, the balance shows "0", so any positive amount then fails
     * the balance check.
     */
    public final void refreshBalance() {
        BalanceDex bd = BalanceDataManager.getInstance(this).findDexBalanceBySymbol(inputToken);
        if (bd != null) {

            // Example: balance 2.5 and frozen 0.4 give an available balance of "2.1", shown
            // truncated to inputPrecision.
            availableBalance = new BigDecimal(TokenManager.getInstance(this).formatWeiBySymbolOrEmpty(inputToken, bd.balance)).subtract(
                    new BigDecimal(TokenManager.getInstance(this).formatWeiBySymbolOrEmpty(inputToken, bd.frozenAmount))).toPlainString()

            ;
            binding.balanceText.setText(DecimalUtils.formatDownFixed(availableBalance, inputPrecision));
        } else {
            availableBalance = "0";
            binding.balanceText.setText("0");
        }
    }

    /**
     * Computes the fee bips the order may spend and the matching fee amount in the output token.
     * It reads outputAmount and offChainFee, so it is rerun both when the amount changes and when
     * the fee arrives.
     */
    public final void updateSwapFee() {
        String outputAmount = this.outputAmount.replace(",", "");
        Logger.debug("testcian-fee===" + offChainFee);
        // The positive base-amount check also keeps the division below from dividing by zero.
        if (StringUtils2.isValidNumber(outputAmount) && StringUtils2.isNotEmpty(offChainFee)
                && new BigDecimal(TokenManager.getInstance(this).toBaseAmount(outputToken, outputAmount)).signum() > 0) {

            // Bips the off-chain fee represents of the output, rounded up to a whole bip. Example:
            // fee 1,000,000 base units on an output of 1,000,000,000 base units gives
            // 10,000,000,000 / 1,000,000,000 = 10.
            BigDecimal bd = new BigDecimal("10000").multiply(new BigDecimal(offChainFee));
            maxFeeBips = bd.divide(new BigDecimal(TokenManager.getInstance(this).toBaseAmount(outputToken, outputAmount)),
                    0, RoundingMode.UP).intValue();

            // The bips are raised to the market's maxFeeBips and to a floor of 5. For example, 10
            // against a market value of 8 stays 10, and 3 against 2 becomes 5.
            maxFeeBips = Math.max(Math.max(maxFeeBips, market.extra.maxFeeBips), 5);
            // The withdraw fee is added after the floor, so it always sits on top: 10 + 2 gives
            // 12.
            maxFeeBips += withdrawFeeBips;
            // Fee in output-token decimals, rounded up at 18 places. An output of "1" at 12 bips
            // gives 1 × 12 / 10000 = 0.0012, which is converted back to base units for the order.
            String sFee = new BigDecimal(outputAmount)
                    .multiply(new BigDecimal(String.valueOf(maxFeeBips))).divide(new BigDecimal("10000"), 18, RoundingMode.UP)
                    .toPlainString();
            swapFee = TokenManager.getInstance(this).toBaseAmount(outputToken, sFee).toString();
            binding.feeText.setText(DecimalUtils.formatUpTo(sFee, 18) + " " + outputToken);
        } else {
            // Without a valid positive output or a known off-chain fee there is no fee: bips and
            // swapFee drop to zero and the fee shows "--".
            maxFeeBips = 0;
            swapFee = "0";
            binding.feeText.setText("--");
        }
        Logger.debug("testcian-maxFeeBips===" + maxFeeBips);
        Logger.debug("testcian-swapFee===" + swapFee);
    }

    @Override
    public void initData() {
        // The text watcher is the only place that selects the submit button; onSubmitClick treats
        // that selected state as "enabled".
        binding.titleBar.setOnBackListener(this::onBackClick);
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher reads the field itself rather than the Editable. Each setText below
                // re-enters afterTextChanged, so those branches return and let the nested call
                // handle the corrected text.
                String _amount = binding.amountInput.getText().toString().trim();
                // Liquidity and market warnings (errorState 1 or 2) stay visible while the user
                // edits.
                if (errorState == 0) {
                    binding.warningText.setVisibility(View.GONE);
                }
                if (_amount != null && !_amount.equals("")) {
                    // A lone "." is turned into "0." with the cursor after it, so the value can be
                    // parsed as a number on the next pass.
                    if (".".equalsIgnoreCase(_amount)) {
                        binding.amountInput.setText("0.");
                        binding.amountInput.setSelection(2);
                        return;
                    }
                    if (_amount.contains(".")) {
                        int index = _amount.indexOf(".");
                        // Extra decimals beyond inputPrecision are cut off. Example: "1.12345678"
                        // with precision 6 has the dot at index 1 and 8 decimals, so n = 2 and the
                        // text becomes "1.123456" with the cursor at 8.
                        int n = _amount.length() - index - 1 - inputPrecision;
                        if (_amount.length() - index - 1 > inputPrecision) {
                            binding.amountInput.setText(_amount.substring(0, _amount.length() - n));
                            binding.amountInput.setSelection(_amount.length() - n);
                            return;
                        }
                    }
                    // Until loadMarket sets a price, no output or validation happens and the
                    // button keeps its current state.
                    if (price == null) {
                        return;
                    }
                    // Remains "0" when primaryInput is false, which is why the zero-output test
                    // below applies only while primaryInput is true.
                    String tmpOutputAmount = "0";

                    if (primaryInput) {

                        // 改变总价
                        tmpOutputAmount = new BigDecimal(_amount).multiply(price).toPlainString();
                        // outputAmount is stored formatted to outputPrecision, and updateSwapFee
                        // and submitOrder read that stored value.
                        outputAmount = DecimalUtils.formatDownScale(tmpOutputAmount, outputPrecision);
                        binding.outputAmountText.setText(outputAmount + " " + outputToken);

                        binding.outputTokenIcon.setVisibility(View.VISIBLE);
                        updateSwapFee();

                    }
                    // Valid means: at most availableBalance, not zero, and (when computing output)
                    // the output is not zero. An amount that passes is then also checked against
                    // minVolume.
                    if (new BigDecimal(_amount).compareTo(new BigDecimal(availableBalance)) <= 0
                            && !(new BigDecimal(_amount).compareTo(BigDecimal.ZERO) == 0)
                            && !(primaryInput && (StringUtils2.isEmpty(tmpOutputAmount) || (new BigDecimal(tmpOutputAmount)).compareTo(BigDecimal.ZERO) == 0))) {
                        // Below the minimum falls through to the error styling, where the minimum
                        // message is chosen.
                        if ((StringUtils2.isNotEmpty(minVolume) && (new BigDecimal(_amount).compareTo(new BigDecimal(minVolume)) < 0))) {

                        } else {
                            binding.amountErrorText.setVisibility(View.INVISIBLE);
                            binding.amountLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_amount_focus));
                            binding.amountInput.setTextColor(ResourceUtils.getColor(R.color.black_85));
                            // Even a valid amount enables submit only once the fee is known and no
                            // market or liquidity error is set.
                            if (StringUtils2.isNotEmpty(offChainFee) && errorState == 0) {
                                binding.submitButton.setSelected(true);
                            }
                            // Returning here skips the error styling below.
                            return;
                        }
                    }
                    binding.amountLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_amount_error));
                    binding.submitButton.setSelected(false);
                    // Exceeding the balance is reported before being under the minimum when both
                    // apply.
                    if (new BigDecimal(_amount).compareTo(new BigDecimal(availableBalance)) > 0) {
                        binding.amountErrorText.setText(ResourceUtils.getString(R.string.insufficient_balance));
                    } else if (StringUtils2.isNotEmpty(minVolume) && (new BigDecimal(_amount).compareTo(new BigDecimal(minVolume)) < 0)) {
                        binding.amountErrorText.setText(String.format(ResourceUtils.getString(R.string.exchange_lock_min), minVolume + " " + inputToken));
                    }
                    binding.amountErrorText.setVisibility(View.VISIBLE);
                    binding.amountInput.setTextColor(ResourceUtils.getColor(R.color.red_error));
                    binding.amountErrorText.setTextColor(ResourceUtils.getColor(R.color.red_error));
                } else {
                    binding.submitButton.setSelected(false);
                    binding.amountLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_amount_focus));
                    if (primaryInput) {
                        outputAmount = "";
                        binding.outputAmountText.setText("--");
                        binding.outputTokenIcon.setVisibility(View.GONE);
                        updateSwapFee();
                    }
                    binding.amountErrorText.setVisibility(View.INVISIBLE);
                    binding.amountInput.setTextColor(ResourceUtils.getColor(R.color.black_85));
                }
            }
        });
        // Focus on the amount field marks it as the primary input and highlights its layout.
        binding.amountInput.setOnFocusChangeListener((v, b) -> onInputFocusChanged(v, b));
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        // The right title icon reopens the same risk dialog type that openTradeChecked chose for
        // this market.
        binding.titleBar.setRightIcon(R.drawable.customer_service, this::onRuleClick);
        binding.rateText.setOnClickListener(this::onSwitchClick);
        binding.maxButton.setOnClickListener(this::onMaxClick);
        binding.minInfoIcon.setOnClickListener(this::onMinInfoClick);
        binding.feeInfoIcon.setOnClickListener(this::onFeeInfoClick);
        binding.apyText.setOnClickListener(this::onAprChartClick);
    }

    @Override
    public void initOther() {

        // Expects "BASE-QUOTE". For "WSTETH-ETH", markets[0] is "WSTETH" and markets[1] is "ETH",
        // so a deposit's input is ETH and its output is WSTETH.
        marketName = this.getIntent().getStringExtra("market");
        tradeType = this.getIntent().getIntExtra("tradeType", 0);
        String[] markets = marketName.split("-");

        if (tradeType == 0) {
            // deposit: sell the quote token for the base token
            inputToken = markets[1];
            outputToken = markets[0];
            binding.depositInfoLayout.setVisibility(View.VISIBLE);
            binding.depositTipLayout.setVisibility(View.VISIBLE);
        } else {
            // withdraw: sell the base token for the quote token
            inputToken = markets[0];
            outputToken = markets[1];
        }
        // If the symbol is unknown, decimals and precision keep their defaults and the icon and
        // symbol text are left unset.
        Token t1 = TokenManager.findTokenBySymbol(inputToken);
        if (t1 != null) {
            inputDecimals = t1.getDecimals();
            inputPrecision = t1.getPrecision();
            loadTokenIcon(t1, binding.inputTokenIcon);
            binding.inputSymbolText.setText(t1.getSymbol());
        }
        Token t2 = TokenManager.findTokenBySymbol(outputToken);
        if (t2 != null) {
            outputPrecision = t2.getPrecision();
            loadTokenIcon(t2, binding.outputTokenIcon);
        }
        // The title uses a per-market deposit string for the three known markets and is empty for
        // any other deposit market. Withdrawals always use "<input> withdraw".
        binding.submitButton.setText(ResourceUtils.getString(tradeType == 0 ? R.string.deposit : R.string.withdraw));
        String title = "";
        if (tradeType == 0) {
            if ("WSTETH-ETH".equalsIgnoreCase(marketName)) {
                title = ResourceUtils.getString(R.string.lido_deposit);
            } else if ("RETH-ETH".equalsIgnoreCase(marketName)) {
                title = ResourceUtils.getString(R.string.rocketpool_deposit);
            } else if ("CIETH-ETH".equalsIgnoreCase(marketName)) {
                title = ResourceUtils.getString(R.string.leverage_eth);
            }

        } else {
            title = inputToken + " " + ResourceUtils.getString(R.string.withdraw);
        }
        binding.titleBar.setTitle(title);
        // loadMarket fills the screen from whatever is already cached. loadMarketData refreshes
        // and calls loadMarket again on success, and loadFees runs independently. Each path reruns
        // the range calculation, so whichever finishes last completes it.
        loadMarket();
        loadMarketData();
        loadFees();

    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Checks run in this order: a fast-click guard, then the enabled state, then connection, then
     * wallet existence, then password settings, then (for deposits outside debug mode) account
     * registration. Only then is the amount checked against maxVolume.
     */
    private void onSubmitClick(View v) {
        if (ClickGuard.isFastClickById(v.getId())) return;
        if (!binding.submitButton.isSelected()) {
            return;
        }
        if (!ContractAddressUtil.getInstance(APP.getInstance()).isConnected()) {

            ToastUtils.showError(ContractAddressUtil.getInstance(APP.getInstance()).getErrorMessage());
            return;
        }
        if (!WalletCreateManager.checkAndPrompt(this, ResourceUtils.getString(R.string.tips_create_wallet_defi), "Stake")) {
            return;
        }
        if (!SecurityManager.getInstance(APP.getInstance()).isPasswordValid()) {
            ToastUtils.showWarning(ResourceUtils.getString(R.string.tips_check_password_settings));
            return;
        }

        // A message stored under "defiInvest" is preferred, and the built-in registry message is
        // shown when it is empty.
        if (tradeType == 0 && !APP.getInstance().isDebugMode() && !AccountRegistry.getInstance(APP.getInstance()).isRegistered()) {
            String m = AccountRegistry.getInstance(APP.getInstance()).getStringValue("defiInvest");
            if (StringUtils2.isEmpty(m)) {
                m = ResourceUtils.getString(R.string.invest_registry_message);
            }
            new AlertDialogBuilder((Context) this.getActivityRef().get())
                    .setMessage(m)
                    .setGravity(8)
                    .setPositiveButton(ResourceUtils.getString(R.string.I_know))
                    .show();
            return;
        }
        //check the amount is valid
        String amount = binding.amountInput.getText().toString().trim();
        // Captured before any clamping, so the sent buy volume is the output last computed by the
        // watcher.
        String output = outputAmount;
        // An amount above maxVolume is not submitted. The field is set to maxVolume, which re-runs
        // the watcher, and a warning shows the limit with the amount and token highlighted in red.
        if (new BigDecimal(amount).compareTo(new BigDecimal(maxVolume)) > 0) {
            binding.amountLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_amount_error));

            binding.amountInput.setText(maxVolume);
            String tip = maxVolume + " " + inputToken;
            String msg;
            // Withdrawals choose a per-market message. Deposits and unlisted markets use the
            // generic one with the same tip argument.
            if (tradeType == 1) {
                if ("WSTETH-ETH".equalsIgnoreCase(marketName)) {
                    msg = ResourceUtils.getString(R.string.post_lock_no_liquidity_amount_lido_withdraw, tip);
                } else if ("RETH-ETH".equalsIgnoreCase(marketName)) {
                    msg = ResourceUtils.getString(R.string.post_lock_no_liquidity_amount_rocketpool_withdraw, tip);
                } else if ("CIETH-ETH".equalsIgnoreCase(marketName)) {
                    msg = ResourceUtils.getString(R.string.post_lock_no_liquidity_amount_cianeth_withdraw, tip);
                } else {
                    msg = ResourceUtils.getString(R.string.post_lock_no_liquidity_amount, tip);
                }
            } else {
                msg = ResourceUtils.getString(R.string.post_lock_no_liquidity_amount, tip);
            }
            binding.warningText.setVisibility(View.VISIBLE);

            binding.warningText.setText(SpannableBuilder.create(msg)
                    .color(ResourceUtils.getColor(R.color.red_error), tip)
                    .getSpannable());
        } else {
            submitOrder(amount, output);
        }
    }

    private void onRuleClick(View v) {
        if ("CIETH-ETH".equalsIgnoreCase(marketName)) {
            RiskConfirmDialog dialog = new RiskConfirmDialog(this, marketName);
            dialog.create().show();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this, marketName);
            dialog.create().show();
        }
    }

    /**
     * Only the displayed rate direction changes; the price used for amounts is fixed by tradeType.
     */
    private void onSwitchClick(View v) {
        reversed = !reversed;
        updateRateText();
    }

    /**
     * The fast-click guard uses a fixed key rather than the view id. Setting availableBalance runs
     * the watcher, which truncates it to inputPrecision before the cursor is moved to the end.
     */
    private void onMaxClick(View v) {
        if (ClickGuard.isFastClickById(3L)) return;
        binding.amountInput.findFocus();
        binding.amountInput.requestFocus();
        binding.amountInput.setText(availableBalance);
        binding.amountInput.setSelection(binding.amountInput.getText().length());
    }

    private void onMinInfoClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        SnackbarUtils.showAt(ResourceUtils.getString(R.string.input_min_lock), binding.minInfoIcon, -DensityUtil2.dpToPx(this.asBaseActivity(), 50.0F), 0);
    }

    private void onFeeInfoClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        SnackbarUtils.showAt(ResourceUtils.getString(R.string.swap_and_bridge_fee), binding.feeInfoIcon, -DensityUtil2.dpToPx(this.asBaseActivity(), 50.0F), 0);
    }

    /**
     * Needs the loaded market for its type and name. Before the market loads, the tap does
     * nothing.
     */
    private void onAprChartClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (market == null) {
            return;
        }
        DefiAprChartActivity.launch(this, market.type, market.market, binding.titleBar.getTitle());
    }

    /**
     * Shows the APY with exactly two fraction digits followed by "%". loadMarket calls it only
     * while the text is empty, so later reloads keep the first value.
     */
    public final void updateApy() {
        if (market == null) {
            return;
        }
        binding.apyText.setText(DecimalUtils.formatFraction(market.apy, 2, 2) + "%");
    }

    /**
     * Example for a deposit on "WSTETH-ETH": reversed shows "1 ETH = <depositPrice> WSTETH", and
     * not reversed shows "1 WSTETH = <withdrawPrice> ETH". Withdrawals use the same pattern with
     * the prices swapped.
     */
    public final void updateRateText() {
        if (market == null) {
            return;
        }
        if (tradeType == 0) {
            binding.rateText.setText(
                    String.format("1 %s = %s %s", reversed ? inputToken : outputToken, reversed ? market.depositPrice : market.withdrawPrice, reversed ? outputToken : inputToken));
        } else {
            binding.rateText.setText(
                    String.format("1 %s = %s %s", reversed ? inputToken : outputToken, reversed ? market.withdrawPrice : market.depositPrice, reversed ? outputToken : inputToken));
        }

    }

    /**
     * Clearing Glide first stops an earlier remote load from later replacing the image. A bundled
     * icon is used when one exists; otherwise the default logo shows and, if the token has an
     * address, a remote icon replaces it.
     */
    public final void loadTokenIcon(Token token, ImageView img) {
        int id = ResourceUtils.getIconResId(token.getSymbol());
        Glide.with(this).clear(img);
        if (id != 0) {
            img.setImageResource(id);
        } else {
            img.setImageResource(R.mipmap.default_logo);
            if (StringUtils2.isNotEmpty(token.getAddress())) {
                Glide.with(this)
                        .load(ResourceUtils.getIconUrl(token.getAddress()))

                        .placeholder(R.mipmap.default_logo)
                        .error(R.mipmap.default_logo)
                        .into(img);
            }
        }

    }

    /**
     * Only success matters here: onSuccess re-reads the market from the cache, while completion
     * and errors leave the screen on its previous data.
     */
    public final void loadMarketData() {
        marketManager.loadMarkets(new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess() {
                loadMarket();
            }

            @Override
            public void onError(Throwable e) {

            }
        });


    }

    /**
     * Looks up the market by name among the three providers. When it is absent, price stays as it
     * was and nothing on screen changes.
     */
    public final void loadMarket() {

        market = marketManager.findMarketByName(this.marketName, "LIDO", "ROCKETPOOL", "CIAN");
        if (market != null) {
            if (tradeType == 1) {
                // Only withdrawals take the market's withdraw fee, which then feeds both the
                // volume range and the fee bips.
                withdrawFeeBips = market.getWithdrawFeeBips();
            }
            this.price = new BigDecimal(tradeType == 0 ? market.depositPrice : market.withdrawPrice);

            // Deposits need one market status flag and withdrawals another. If the needed flag is
            // missing, errorState becomes 2 and the unavailable warning replaces any other warning
            // text.
            if (((tradeType == 0 && !DefiMarketCache.isFlag2Set(market.status)) || (tradeType == 1 && !DefiMarketCache.isFlag8Set(market.status)))) {
                errorState = 2;
                binding.warningText.setVisibility(View.VISIBLE);
                binding.warningText.setText(ResourceUtils.getString(R.string.post_lock_no_market));

            }
            updateRateText();

            updateVolumeRange();
            if (StringUtils2.isEmpty(binding.apyText.getText().toString())) {
                updateApy();
            }
        }
    }

    /**
     * Without a valid account, offChainFee stays empty, so the range, the fee and the submit
     * button stay off. The fee request type differs between deposit and withdraw.
     */
    public final void loadFees() {

        Account account = AccountUtils.getAccount(getApplicationContext());
        if (!AccountUtils.isAccountValid(account)) {
            return;
        }

        new DexApiClient().getOffChainFeeByAccount(account.accountId.intValue(),
                        tradeType == 0 ? 21 : 22, marketName)
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(RxUtils.createSubscriber(response -> {
                    if (GuardianHelper.isResultSuccess(response.getResultInfo())) {
                        OffChainFeeResponse res = response.getData();
                        // Only the entry for the output token is used. Each match stores the fee,
                        // then recomputes the fee and the range that depend on it.
                        for (OffChainFeeResponse.OffChainFee f : res.fees) {
                            if (outputToken.equalsIgnoreCase(f.token)) {
                                this.offChainFee = f.fee;
                                updateSwapFee();
                                updateVolumeRange();
                            }
                        }
                    }
                }));

    }

    /**
     * Used for every failed step of submission. It stops the spinner, re-selects the button so the
     * user can retry, and reloads market and fees so the retry uses current price and fee.
     */
    public final void resetSubmitButton() {
        binding.submitButton.stopLoading();
        binding.submitButton.setSelected(true);
        ToastUtils.showToast(ResourceUtils.getString(R.string.post_error));

        loadMarketData();
        loadFees();
    }

    /**
     * Builds, signs and submits an order, then confirms it through the transaction list. The sell
     * token id mirrors the input side (quote on deposit, base on withdraw). Both volumes are
     * converted from decimals to base units before the order is built.
     */
    public final void submitOrder(String sellVolume, String buyVolume) {
        Account account = AccountUtils.getAccount(getApplicationContext());
        if (!AccountUtils.isAccountValid(account)) {
            return;
        }
        sellVolume = DecimalUtils.removeCommas(sellVolume);
        buyVolume = DecimalUtils.removeCommas(buyVolume);

        sellVolume = TokenManager.getInstance(this).toBaseAmount(inputToken, sellVolume).toString();

        buyVolume = TokenManager.getInstance(this).toBaseAmount(outputToken, buyVolume).toString();
        Logger.debug("testcian-maxFeeBips===" + maxFeeBips);

        // The spinner stays until one of the callbacks below stops it, either through
        // resetSubmitButton or explicitly.
        binding.submitButton.startLoading();
        OrderDefiRequest order = OrderDefiRequest.builder()
                .type(market.type)
                .action(tradeType == 0 ? "deposit" : "withdraw")
                .exchange(ContractAddressUtil.getInstance(APP.getInstance()).getExchange())
                .accountId(account.accountId.intValue())
                .sellToken(OrderDefiRequest.TokenVolume.builder()
                        .tokenId(tradeType == 0 ? market.quoteTokenId : market.baseTokenId)
                        .volume(sellVolume)
                        .build())
                .buyToken(OrderDefiRequest.TokenVolume.builder()
                        .tokenId(tradeType == 0 ? market.baseTokenId : market.quoteTokenId)
                        .volume(buyVolume)
                        .build())
                .fee(swapFee)
                .maxFeeBips(maxFeeBips)
                .fillAmountBOrS(false)
                .taker("")
                .build();
        // The storage id is requested for the sell token id, and the order cannot be signed until
        // it arrives.
        new DexApiClient().getStorageId(account.apiKey, account.accountId.intValue(), tradeType == 0 ? market.quoteTokenId : market.baseTokenId)
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    if ((response != null) && (response.getResultInfo().isSuccessful())) {
                        GetStorageIDResponse storageIDResponse = response.getData();
                        order.setStorageId(storageIDResponse.orderId);
                        // The storage id, an expiry of now in seconds plus sixtyDaySeconds, and a
                        // client id with a millisecond timestamp are all set before the hash is
                        // taken.
                        order.setValidUntil(System.currentTimeMillis() / 1000L + WalletTransactionService.sixtyDaySeconds);
                        order.setClientOrderId("Android_Hebao_" + System.currentTimeMillis());
                        String hash = OrderSigner.getOrderHash(order);
                        // The signature is attached last; it uses the account's private key over
                        // the hash computed just above.
                        order.eddsaSignature = OrderSigner.signOrder(account.privateKey, hash);
                        Logger.debug("testdefiorder-request==" + new Gson().toJson(order));

                        new DexApiClient().submitDefiOrder(account.apiKey, order)
                                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                                .subscribe(submitResp -> {
                                    Logger.debug("testdefiorder-response==" + new Gson().toJson(submitResp));
                                    // A successful submit returns orderHash, which is then looked
                                    // for in the account's recent transactions.
                                    if (GuardianHelper.isResultSuccess(submitResp.getResultInfo())) {
                                        SubmitOrderResponse r = submitResp.getData();
                                        String txHash = r.orderHash;
                                        DexApiClient dexApiClient = new DexApiClient();
                                        dexApiClient.getDefiTransactionsPaged(account.apiKey, account.accountId.intValue(), "lido,rocketpool,cian", 20, 0)
                                                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                                                .subscribe(result -> {
                                                    if (GuardianHelper.isResultSuccess(result.getResultInfo())) {
                                                        DefiTransactionsResponse tr = result.getData();
                                                        boolean done = false;
                                                        for (DefiTransactionsResponse.Transaction t : tr.transactions) {
                                                            if (txHash.equals(t.hash)) {
                                                                // A "failed" status takes the same retry path as a
                                                                // submission error. Any other status counts as
                                                                // success: the form is cleared and balances, market
                                                                // and fees are refreshed.
                                                                if (t.status.equals("failed")) {
                                                                    resetSubmitButton();
                                                                } else {
                                                                    ToastUtils.showSuccess(ResourceUtils.getString(tradeType == 0 ? R.string.deposit_succ : R.string.withdraw_succ));
                                                                    binding.submitButton.stopLoading();
                                                                    binding.submitButton.setSelected(true);
                                                                    binding.amountInput.setText("");
                                                                    outputAmount= "";
                                                                    binding.outputAmountText.setText("--");
                                                                    binding.outputTokenIcon.setVisibility(View.GONE);
                                                                    BalanceDataManager.getInstance(this).refreshBalances();
                                                                    loadMarketData();
                                                                    loadFees();
                                                                }
                                                                done = true;
                                                                break;
                                                            }
                                                        }
                                                        // If the order is not yet listed, an informational
                                                        // "in check" toast is shown and the form is reset
                                                        // the same way as on success.
                                                        if (!done) {
                                                            ToastUtils.showInfo(ResourceUtils.getString(R.string.post_in_check));
                                                            binding.submitButton.stopLoading();
                                                            binding.submitButton.setSelected(true);
                                                            binding.amountInput.setText("");
                                                            outputAmount= "";
                                                            binding.outputAmountText.setText("--");
                                                            binding.outputTokenIcon.setVisibility(View.GONE);
                                                            BalanceDataManager.getInstance(this).refreshBalances();
                                                            loadMarketData();
                                                            loadFees();
                                                        }
                                                    } else {
                                                        // If the lookup itself fails, the button is
                                                        // re-enabled without a toast, and the entered amount
                                                        // and output are kept.
                                                        binding.submitButton.stopLoading();
                                                        binding.submitButton.setSelected(true);
                                                    }
                                                }, err -> {
                                                    binding.submitButton.stopLoading();
                                                    binding.submitButton.setSelected(true);
                                                });
                                    } else {
                                        resetSubmitButton();
                                    }

                                }, e -> {
                                    Logger.debug("testdefiorder-error==" + new Gson().toJson(e));
                                    resetSubmitButton();
                                });
                    } else {
                        resetSubmitButton();
                    }
                }, e -> {
                    resetSubmitButton();
                });

    }

    /**
     * Losing focus only removes the highlight; primaryInput keeps its value.
     */
    public final void onInputFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            primaryInput = true;
        }
        binding.amountLayout.setSelected(hasFocus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registration in bindLayout.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread because it touches views. Only balance refresh events recompute
     * availableBalance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase message) {
        if (message == null) {
            return;
        }
        if (message.type == EventBusType.DEXBalanceDataRefresh) {
            refreshBalance();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The field keeps the old subscription after unsubscribe; onResume replaces it.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads market data and fees every 900 seconds (15 minutes) while resumed, on the main
        // scheduler because the callbacks update views.
        timerSubscription = ApiCall.interval(900L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(RxUtils.createSubscriber(this::onTimerTick));

        // Asks for fresh balances on each resume. The result arrives through onEvent as a balance
        // refresh.
        BalanceDataManager.getInstance(this).refreshBalances();
    }

    /**
     * The tick value is ignored; each tick just repeats the market and fee loads.
     */
    public final void onTimerTick(Long tick) {
        loadMarketData();
        loadFees();
    }
}
