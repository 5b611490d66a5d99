/*
 * Deposits a pair of token amounts into an AMM pool: it resolves the pool from the "market" and
 * "poolAddress" extras, shows the pool price, APY, fee and campaign icons, and lets the user enter
 * base and quote amounts. Typing in one amount field fills the other from the pool snapshot's two
 * volumes, and the baseFocused and max-selected flags decide which field leads so the two watchers
 * do not keep rewriting each other. Each field is checked against the available balance and a
 * minimum order, and the deposit control (baseInputLayout) is selected only when both pass. A
 * confirmed deposit goes through the presenter, then after a delay the account's records are
 * queried to report the transaction status and the inputs are reset. EventBus messages refresh the
 * snapshot, market and balances while the screen exists, and token-chooser results move the screen
 * to another pool.
 */
package quanolio.defi.wallet.activity.dex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.StyledText;
import com.walletconnect.ConfirmPrompts;
import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.CancelableWork;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.AmmJoinPresenter;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SlippageDialog;
import com.walletconnect.SwapMath;
import com.walletconnect.DexClient;
import com.walletconnect.TipPopup;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.defi.InvestTransactionActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.ActivityAmmInBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRecordsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.SlippageHelper;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

/**
 * Almost all state lives in public fields that the two amount watchers, the focus listeners and
 * the refresh methods read and write in turn, so a change to one flag or amount affects every path
 * listed in the overview. bindLayout must run before initOther, because it creates tokenIds and
 * the managers that refreshBalances and loadOrderLimits use.
 */
public class AmmInActivity extends BaseActivity {

    public ActivityAmmInBinding binding;
    public AmmJoinPresenter presenter;

    public String marketName;
    public String poolAddress;
    /**
     * Looked up by market name in loadMarket; while it is null the amount watchers skip the
     * cross-field calculation, and loadMarket closes the screen.
     */
    public GetAmmMarketsResponse.AmmMarket ammMarket;
    public AmmPoolStore ammPoolManager;
    public BalanceRepository balanceManager;
    public SharedTokenManager tokenManager;
    /**
     * Null when no snapshot is stored for the pool or its LP token volume is zero; a null snapshot
     * makes the watchers skip the cross-field calculation and makes the price text show "--".
     */
    public AmmSnapShot snapShot;
    // formatted fee shown to the user
    public String feeValue = "0";
    // raw fee as returned by the fee request
    public String feeAmount = "0";
    public boolean hasProtocolApy = false;
    public boolean hasActivityApy = false;

    /**
     * When true, loadMarket takes the base symbol from the second half of the market name, and
     * every snapshot lookup reads index 1 as base and index 0 as quote.
     */
    public boolean tokensSwapped = false;

    //  amount
    public String baseAmount, quoteAmount;

    public SlippageDialog slippageDialog;

    public String baseToken;

    public String quoteToken;

    /**
     * Number of decimals the amount fields accept; refreshBalances sets it from the token, falling
     * back to 6 when the token is unknown or its precision is not positive.
     */
    public int basePrecision;
    public int quotePrecision;
    /**
     * Set to true only after a field passes its range check; the deposit control is selected only
     * when both are true.
     */
    public boolean quoteInputValid = false;
    public boolean baseInputValid = false;
    public String baseBalance = "";
    public String quoteBalance = "";
    /**
     * Display-unit amount the base field is checked against and the value the base "available"
     * link writes into the field; refreshBalances sets it to "0" when no balance exists.
     */
    public String baseMaxAmount = "";
    public String quoteMaxAmount = "0";
    /**
     * The min values are ten times the token's configured minimum order (see loadOrderLimits); an
     * empty min skips the minimum check in the watchers.
     */
    public String quoteMinOrder, quoteMaxOrder, baseMinOrder, baseMaxOrder;

    /**
     * Starts true, meaning the price line reads "1 base ≈ x quote"; each tap on the price or its
     * switch icon flips it.
     */
    public boolean priceReversed = true;
    /**
     * baseFocused tracks which amount field leads. The max flags force the field that was filled
     * from its "available" link to lead once, even if it lacks focus.
     */
    public boolean baseFocused = true, baseMaxSelected = false, quoteMaxSelected = false;
    /**
     * Holds the ids of the base and quote tokens that have a positive precision; refreshBalances
     * clears and refills it, so it must exist before that call.
     */
    public List<Long> tokenIds;

    public boolean depositInProgress = false;

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Runs only after the confirm dialog in onDepositClick. The callback reports whether the
     * presenter call succeeded and which transaction hash it produced.
     */
    private void submitDeposit(View view) {

        // Every outcome below ends in resetInputs, which passes 0 here again.
        setDepositButtonState(1);

        // Amounts are passed in market-name order: loadMarket reverses base and quote when
        // tokensSwapped is set, so the swap here restores the pool's first-token, second-token
        // order.
        presenter.k(feeAmount, tokensSwapped ? quoteAmount : baseAmount, tokensSwapped ? baseAmount : quoteAmount, snapShot, ammMarket, new CancelableWork.b() {
            @Override
            public void a(boolean success, String txhash) {
                if (success) {
                    // Waits 500 ms before querying the account's records, then compares the first
                    // returned transaction against the hash from the presenter.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Account account = AccountStore.getAccount(getApplicationContext());
                            DexClient mApiClient = new DexClient();
                            mApiClient.w(account.apiKey, account.getAccountId().intValue(), 1, 0)
                                    .I(IoScheduler.io())
                                    .v(SchedulerProvider.getScheduler())
                                    .E(
                                            (response) -> {
                                                // Enters only when the result code is 0 and at least
                                                // one transaction came back; everything else,
                                                // including an error code, falls to the else branch.
                                                if (response != null && response.getResultInfo().code.intValue() == 0 && response.getData() != null && response.getData().transactions != null && response.getData().transactions.size() >= 1) {
                                                    // A first record with a different hash is treated
                                                    // like an unknown outcome and only gets a long
                                                    // toast.
                                                    if (((AmmRecordsResponse) response.getData()).transactions.get(0).hash.equalsIgnoreCase(txhash)) {
                                                        if (((AmmRecordsResponse) response.getData()).transactions.get(0).txStatus.equalsIgnoreCase("PROCESSED")) {
                                                            AppToast.showSuccess(AppResources.getString(2131888435));
                                                        } else if (((AmmRecordsResponse) response.getData()).transactions.get(0).txStatus.equalsIgnoreCase("PROCESSING")) {
                                                            AppToast.showError(AppResources.getString(2131888463));
                                                        } else {
                                                            AppToast.showLong(AppResources.getString(2131887089));
                                                        }
                                                    } else {
                                                        AppToast.showLong(AppResources.getString(2131888463));
                                                    }
                                                } else {
                                                    // Result code 114002 also starts a new fee request,
                                                    // so feeValue and feeAmount are refreshed before the
                                                    // next attempt.
                                                    if (response.getResultInfo().code.intValue() == 114002) {
                                                        AppToast.showError(AppResources.getString(2131887832));
                                                        fetchOffChainFee();
                                                    } else {
                                                        AppToast.showLong(AppResources.getString(2131888463));
                                                    }
                                                }
                                                // Inputs are cleared after every record response,
                                                // whatever its status, and also in the error handler
                                                // below.
                                                resetInputs();
                                            },
                                            (error) -> {
                                                AppToast.showError(AppResources.getString(2131888463));
                                                resetInputs();
                                            }
                                    );
                        }
                    }, 500);
                } else {
                    // A failed presenter call skips the record query entirely and clears the
                    // inputs at once.
                    AppToast.showError(AppResources.getString(2131887089));
                    resetInputs();
                }
            }
        });
    }

    /**
     * Clearing the two fields fires both watchers with empty text, which hide their error labels
     * and deselect the deposit control; the pool store and presenter are then called and the
     * control state is set to 0.
     */
    public final void resetInputs() {
        binding.baseAmountEdit.setText("");
        binding.quoteAmountEdit.setText("");
        ammPoolManager.a0(poolAddress, null);
        setDepositButtonState(0);
        presenter.c();
    }

    /**
     * Any state other than 1 is handled like 0; submitDeposit passes 1 before the request and
     * resetInputs passes 0 afterwards.
     */
    public final void setDepositButtonState(int state) {
        if (state == 1) {
            binding.baseInputLayout.c();
        } else {
            binding.baseInputLayout.b();
        }
    }

    /**
     * Derives base and quote symbols from marketName, then looks up the market, pool address,
     * snapshot, fee and APY for it. Callers that change marketName must call this before
     * refreshing prices, balances or limits, since those read the symbols and snapshot set here.
     */
    public final void loadMarket() {
        // For example "AMM-ABC-XYZ" becomes "ABC/XYZ", giving base "ABC" and quote "XYZ", or the
        // reverse when tokensSwapped is set. A name without a dash after the prefix skips the
        // block and leaves the previous market in place.
        String marketNameWithQuoteToken = marketName.replace("AMM-", "").replace("-", "/");
        if (marketNameWithQuoteToken.contains("/")) {
            baseToken = marketNameWithQuoteToken.split("/")[0];
            quoteToken = marketNameWithQuoteToken.split("/")[1];
            if (tokensSwapped) {
                baseToken = marketNameWithQuoteToken.split("/")[1];
                quoteToken = marketNameWithQuoteToken.split("/")[0];
            }
            // An unknown market name closes the screen before any pool data is read.
            ammMarket = ammPoolManager.r(marketName);
            if (ammMarket == null) {
                AppToast.showError(AppResources.getString(2131887089));
                finish();
                return;
            }
            poolAddress = ammMarket.getAddress();
            snapShot = ammPoolManager.z(poolAddress);
            // A snapshot whose LP token is missing or has zero volume is dropped, so an empty pool
            // does not drive the cross-field calculation. onEvent applies the same rule.
            if (snapShot != null && (snapShot.lpToken == null || Amounts.toDoubleOrNull(snapShot.lpToken.volume).doubleValue() == 0.0)) {
                snapShot = null;
            }
            // The overlay is hidden only in onFeeResponse or onFeeError, so it stays up until the
            // fee request answers.
            showDefaultOverlay();
            fetchOffChainFee();
        }

        // Also catches the case where the name had no separator and no market was loaded earlier.
        if (ammMarket == null) {
            AppToast.showError(AppResources.getString(2131887089));
            finish();
            return;
        }
        AmmPoolsStatusResponseData unitData = ammPoolManager.v(ammMarket.market);
        if (unitData != null) {
            // apyBipsAll is in basis points, so dividing by 100 gives percent; for example "1234"
            // becomes "12.34" before formatting, then "%" is appended.
            String formatApy = Amounts.formatOrEmpty(new BigDecimal(unitData.apyBipsAll).divide(new BigDecimal("100")).toPlainString(), 2, 2) + "%";
            binding.apyText.setText(formatApy);
        }
        // renderActivityIcons runs last because it rebuilds the campaign icons for the current
        // marketName and resets the APY flags that showApyTooltip reads.
        ammPoolManager.c0(null);
        renderActivityIcons();
    }

    @Override
    public void initOther() {
        // Balances run before the limits and price, and they set basePrecision and quotePrecision,
        // which the watchers need before any typing.
        refreshBalances();
        refreshPriceText();
        loadOrderLimits();
        initSlippageDialog();
    }

    @Override
    public void bindLayout() {
        // The managers and extras are read here before anything else, because loadMarket and every
        // later callback rely on them.
        binding = DataBindingUtil.setContentView(this, 2131492934);
        presenter = new AmmJoinPresenter(this, this);
        ammPoolManager = AmmPoolStore.getPoolStore(this);
        balanceManager = BalanceRepository.get(this);
        tokenManager = SharedTokenManager.getShared(this);
        marketName = getIntent().getStringExtra("market");
        poolAddress = getIntent().getStringExtra("poolAddress");

        // The screen closes at once when TextChecks.isEmpty rejects either the market name or the pool address
        // extra.
        if (TextChecks.isEmpty(marketName) || TextChecks.isEmpty(poolAddress)) {
            finish();
            return;
        }
        // Created before loadMarket so refreshBalances, called later from initOther, can clear it.
        tokenIds = new ArrayList<>();
        loadMarket();
    }

    @Override
    public void initView() {
        binding.titleView.e(view -> onCloseClick(view));
        binding.baseInputLayout.setText(AppResources.getString(2131888431));
    }

    @Override
    public void initData() {
        binding.refreshLayout.e(false);
        // Pull-to-refresh calls the presenter and reloads pool data through the pool store. Both
        // onSuccess and onError call refreshLayout.x(); onCompleted does nothing.
        binding.refreshLayout.S(
                new PullToRefreshListener() {
                    @Override
                    public void a(LoadMoreRefreshLayout refreshLayout) {
                        presenter.c();
                        ammPoolManager.c0(new CompletionCallback() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onSuccess() {
                                binding.refreshLayout.x();
                            }

                            @Override
                            public void onError(Throwable error) {
                                binding.refreshLayout.x();
                            }
                        });
                    }
                }
        );

        // The base input layout doubles as the deposit control: onDepositClick ignores taps unless
        // the watchers have marked it selected.
        binding.baseInputLayout.setOnClickListener(this::onDepositClick);

        binding.titleView.s(AppResources.getString(2131886251), (view -> {
            openTransactionHistory(view);
        }));

        // Base watcher: normalises the text, makes the quote field follow when the base field
        // leads, then range-checks the base amount. Any setText call on either field re-enters a
        // watcher, which is why several branches return right after writing text.
        binding.baseAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared first so that every early return below leaves the base side invalid.
                baseInputValid = false;
                // Until loadMarket has set both symbols, typing does nothing, not even validation.
                if (TextChecks.isEmpty(baseToken) || TextChecks.isEmpty(quoteToken)) {
                    return;
                }

                String baseTokenAmountInput = binding.baseAmountEdit.getText().toString().trim();
                if (TextChecks.isNotEmpty(baseTokenAmountInput)) {
                    // A lone "." becomes "0." with the cursor after it; the rewrite fires this
                    // watcher again, and that pass validates "0.".
                    if (".".equalsIgnoreCase(baseTokenAmountInput)) {
                        binding.baseAmountEdit.setText("0.");
                        binding.baseAmountEdit.setSelection(2);
                        binding.baseErrorText.setVisibility(View.GONE);
                        return;
                    }
                    if (baseTokenAmountInput.contains(".")) {
                        int prePointLength = baseTokenAmountInput.indexOf(".");
                        int rightLength = baseTokenAmountInput.length() - prePointLength - 1;
                        int overflowLength = rightLength - basePrecision;
                        // For example, with basePrecision 4 and "1.234567": the dot is at 1,
                        // rightLength is 8-1-1=6 and overflowLength is 2, so the text is cut to
                        // "1.2345". The re-entered watcher then validates the shortened text.
                        if (rightLength > basePrecision) {
                            binding.baseAmountEdit.setText(baseTokenAmountInput.substring(0, baseTokenAmountInput.length() - overflowLength));
                            binding.baseAmountEdit.setSelection(baseTokenAmountInput.length() - overflowLength);
                            return;
                        }
                    }

                    // Only the leading field recomputes the other one. When this watcher writes
                    // the quote field, the quote watcher sees baseFocused and does not write back.
                    if (baseFocused || baseMaxSelected) {

                        // A pending quote "available" fill takes precedence, so the base text it
                        // produced does not recompute the quote.
                        if (!quoteMaxSelected) {
                            if (ammMarket != null && snapShot != null && snapShot.tokenAmounts != null && snapShot.tokenAmounts.size() >= 2) {
                                baseAmount = tokenManager.C(baseToken, baseTokenAmountInput).toString();

                                // The snapshot volumes are read in base, quote order, with the
                                // indices swapped when tokensSwapped is set, and the result is
                                // written back through tokenManager.q.
                                quoteAmount = SwapMath.quoteForBase(baseAmount, snapShot.tokenAmounts.get(tokensSwapped ? 1 : 0).volume, snapShot.tokenAmounts.get(tokensSwapped ? 0 : 1).volume);
                                binding.quoteAmountEdit.setText(tokenManager.q(quoteToken, quoteAmount));
                            } else {
                                baseAmount = tokenManager.C(baseToken, baseTokenAmountInput).toString();
                            }
                            // Cleared only after the quote field is written, so the nested quote
                            // watcher still sees baseMaxSelected and does not recompute the base
                            // field from a quote that was itself computed.
                            baseMaxSelected = false;
                        }
                    }

                    // No range checks run while baseMaxAmount fails TextChecks.isNotEmpty. The minimum is checked
                    // only when baseMinOrder passes TextChecks.isNotEmpty.
                    if (TextChecks.isNotEmpty(baseMaxAmount) && (new BigDecimal(baseTokenAmountInput).compareTo(new BigDecimal(baseMaxAmount)) > 0 || (TextChecks.isNotEmpty(baseMinOrder) && new BigDecimal(baseTokenAmountInput).compareTo(new BigDecimal(baseMinOrder)) < 0))) {
                        binding.baseInputLayout.setSelected(false);
                        if (new BigDecimal(baseTokenAmountInput).compareTo(new BigDecimal(baseMaxAmount)) > 0) {
                            binding.baseErrorText.setText(AppResources.getString(2131887794));
                        } else {
                            binding.baseErrorText.setText(String.format(AppResources.getString(2131888449), baseMinOrder));
                        }
                        binding.baseErrorText.setVisibility(View.VISIBLE);
                        return;
                    }

                    // The control is selected only if the quote side was valid on its last pass as
                    // well; a base edit alone can never select it.
                    baseInputValid = true;
                    binding.baseErrorText.setVisibility(View.GONE);

                    binding.baseInputLayout.setSelected(quoteInputValid && baseInputValid ? true : false);
                } else {
                    binding.baseInputLayout.setSelected(false);
                    binding.baseErrorText.setVisibility(View.GONE);
                    // Emptying the leading base field also empties the quote field; when the quote
                    // field leads, the quote text is kept.
                    if (baseFocused) {
                        binding.quoteAmountEdit.setText("");
                    }
                }
            }
        });

        binding.quoteAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the base watcher, with one difference: the quote amount is capped so
                // that it plus feeValue fits within quoteMaxAmount.
                quoteInputValid = false;
                if (TextChecks.isEmpty(baseToken) || TextChecks.isEmpty(quoteToken)) {
                    return;
                }

                String quoteTokenAmountInput = binding.quoteAmountEdit.getText().toString().trim();
                if (TextChecks.isNotEmpty(quoteTokenAmountInput)) {
                    if (".".equalsIgnoreCase(quoteTokenAmountInput)) {
                        binding.quoteAmountEdit.setText("0.");
                        binding.quoteAmountEdit.setSelection(2);
                        return;
                    }
                    if (quoteTokenAmountInput.contains(".")) {
                        int prePointLength = quoteTokenAmountInput.indexOf(".");
                        int rightLength = quoteTokenAmountInput.length() - prePointLength - 1;
                        int overflowLength = rightLength - quotePrecision;
                        if (rightLength > quotePrecision) {
                            binding.quoteAmountEdit.setText(quoteTokenAmountInput.substring(0, quoteTokenAmountInput.length() - overflowLength));
                            binding.quoteAmountEdit.setSelection(quoteTokenAmountInput.length() - overflowLength);
                            return;
                        }
                    }


                    // The quote field leads when the base field lacks focus, or once after the
                    // quote "available" link filled it.
                    if (!baseFocused || quoteMaxSelected) {

                        if (!baseMaxSelected) {
                            // With no fee or balance loaded, the quote input is neither converted
                            // nor validated, and quoteInputValid stays false.
                            if (TextChecks.isEmpty(quoteTokenAmountInput) || TextChecks.isEmpty(feeValue) || TextChecks.isEmpty(quoteMaxAmount)) {
                                return;
                            }
                            // the amount plus the fee may not exceed the available balance
                            if (new BigDecimal(quoteTokenAmountInput).add(new BigDecimal(feeValue)).compareTo(new BigDecimal(quoteMaxAmount)) > 0) {
                                // For example, with quoteMaxAmount "10" and feeValue "0.5", an
                                // input of "10" gives 10.5 > 10, so the working value becomes
                                // "9.5". Only this local copy changes; the field text stays as
                                // typed.
                                quoteTokenAmountInput = new BigDecimal(quoteMaxAmount).subtract(new BigDecimal(feeValue)).toPlainString();
                            }
                            if (ammMarket != null && snapShot != null && snapShot.tokenAmounts != null && snapShot.tokenAmounts.size() >= 2) {
                                quoteAmount = tokenManager.C(quoteToken, quoteTokenAmountInput).toString();
                                baseAmount = SwapMath.baseForQuote(quoteAmount, snapShot.tokenAmounts.get(tokensSwapped ? 1 : 0).volume, snapShot.tokenAmounts.get(tokensSwapped ? 0 : 1).volume);
                                // A computed base of zero or less stops here without writing the
                                // base field or marking the quote side valid.
                                if (new BigDecimal(baseAmount).compareTo(BigDecimal.ZERO) <= 0) {
                                    return;
                                }
                                binding.baseAmountEdit.setText(tokenManager.q(baseToken, baseAmount));
                            } else {
                                quoteAmount = tokenManager.C(quoteToken, quoteTokenAmountInput).toString();
                            }
                            // Cleared after the base field is written, for the same reason as
                            // baseMaxSelected in the base watcher.
                            quoteMaxSelected = false;
                        }
                    }

                    // The range check uses the capped working value, so a typed amount that only
                    // exceeds the balance once the fee is added passes here.
                    if (TextChecks.isNotEmpty(quoteMaxAmount) && (new BigDecimal(quoteTokenAmountInput).compareTo(new BigDecimal(quoteMaxAmount)) > 0 || (TextChecks.isNotEmpty(quoteMinOrder) && new BigDecimal(quoteTokenAmountInput).compareTo(new BigDecimal(quoteMinOrder)) < 0))) {
                        binding.baseInputLayout.setSelected(false);
                        if (new BigDecimal(quoteTokenAmountInput).add(new BigDecimal(feeValue)).compareTo(new BigDecimal(quoteMaxAmount)) > 0) {
                            binding.quoteErrorText.setText(AppResources.getString(2131887794));
                        } else {
                            binding.quoteErrorText.setText(String.format(AppResources.getString(2131888449), quoteMinOrder));
                        }
                        binding.quoteErrorText.setVisibility(View.VISIBLE);
                        return;
                    }

                    quoteInputValid = true;
                    binding.quoteErrorText.setVisibility(View.GONE);

                    // As on the base side, the control is selected only when both sides passed
                    // their last check.
                    binding.baseInputLayout.setSelected(quoteInputValid && baseInputValid ? true : false);

                } else {
                    binding.baseInputLayout.setSelected(false);
                    binding.quoteErrorText.setVisibility(View.GONE);
                    // Emptying the quote field while it leads also empties the base field.
                    if (!baseFocused) {
                        binding.baseAmountEdit.setText("");
                    }
                }
            }
        });

        // Focus on the base field makes it the leading side and re-applies the combined validity
        // to the deposit control.
        binding.baseAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                baseFocused = hasFocus;
                binding.baseInputLayout.setSelected(quoteInputValid && baseInputValid);
            }
        });

        // Focus on the quote field makes it the leading side; losing focus hands the lead back to
        // the base field.
        binding.quoteAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                baseFocused = !hasFocus;
                binding.quoteInputLayout.setSelected(hasFocus);
            }
        });

        binding.priceSwitchIcon.setOnClickListener(view -> onPriceSwitchClick(view));
        binding.priceText.setOnClickListener(view -> onRateSwitchClick(view));
        binding.baseAvailableText.setOnClickListener(view -> onBaseMaxClick(view));
        binding.quoteAvailableText.setOnClickListener(view -> onQuoteMaxClick(view));
        // Base and quote token taps go to chooseBaseToken and onQuoteTokenTextClick, and each
        // selector row forwards its tap to the matching token text with callOnClick.
        binding.baseTokenText.setOnClickListener(view -> chooseBaseToken(view));
        binding.baseTokenSelector.setOnClickListener(view -> onBaseTokenTextClick(view));

        binding.quoteTokenSelector.setOnClickListener(view -> onConfirmSlippageRefresh(view));
        binding.quoteTokenText.setOnClickListener(view -> onQuoteTokenTextClick(view));
        binding.slippageText.setOnClickListener(view -> showSlippageDialog(view));
        binding.apyInfoIcon.setOnClickListener(view -> showApyTooltip(view));
    }

    /**
     * Reads order limits for the current symbols; a symbol the token lookup does not find keeps
     * its previous limits. Min values are ten times the configured minimum, computed in double
     * arithmetic, so a minimum of 0.001 gives 0.01.
     */
    public final void loadOrderLimits() {

        Token baseToken1 = TokenManager.lookupTokenBySymbol(baseToken);
        if (baseToken1 != null) {
            baseMaxOrder = TextChecks.toPlainNumber(String.valueOf(SharedTokenManager.getShared(this).i(baseToken, baseToken1.getMaxOrderAmount())));
            baseMinOrder = TextChecks.toPlainNumber(String.valueOf(SharedTokenManager.getShared(this).i(baseToken, baseToken1.getMinOrderAmount()).doubleValue() * 10));
        }
        Token quoteToken1 = TokenManager.lookupTokenBySymbol(quoteToken);
        if (quoteToken1 != null) {
            quoteMaxOrder = TextChecks.toPlainNumber(String.valueOf(SharedTokenManager.getShared(this).i(quoteToken, quoteToken1.getMaxOrderAmount())));
            quoteMinOrder = TextChecks.toPlainNumber(String.valueOf(SharedTokenManager.getShared(this).i(quoteToken, quoteToken1.getMinOrderAmount()).doubleValue() * 10));
        }
    }

    /**
     * Builds the tooltip lines from apysBips: index 0 always, index 2 only when a protocol
     * campaign exists, and index 1 only when an activity campaign exists. The flags come from
     * renderActivityIcons, and a zero value prints "--" instead of a percentage.
     */
    private void showApyTooltip(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        AmmPoolsStatusResponseData unitData = ammPoolManager.v(ammMarket.market);

        if (unitData != null) {
            StringBuffer sb = new StringBuffer();

            // apysBips must hold at least one entry here, and three once either campaign flag is
            // set.
            if (TextChecks.isNotEmpty(unitData.apysBips.get(0))) {
                sb.append(AppResources.getString(2131886328));
                if (new BigDecimal(unitData.apysBips.get(0)).compareTo(BigDecimal.ZERO) == 0) {
                    sb.append("--");
                } else {
                    sb.append(" ");
                    sb.append(Amounts.formatOrEmpty(new BigDecimal(unitData.apysBips.get(0)).divide(new BigDecimal("100")).toPlainString(), 2, 2) + "%");
                }
            }
            if (hasProtocolApy && TextChecks.isNotEmpty(unitData.apysBips.get(2))) {
                sb.append("\n");
                sb.append(AppResources.getString(2131886329));
                if (new BigDecimal(unitData.apysBips.get(2)).compareTo(BigDecimal.ZERO) == 0) {
                    sb.append("--");
                } else {
                    sb.append(" ");
                    sb.append(Amounts.formatOrEmpty(new BigDecimal(unitData.apysBips.get(2)).divide(new BigDecimal("100")).toPlainString(), 2, 2) + "%");
                }

            }
            if (hasActivityApy && TextChecks.isNotEmpty(unitData.apysBips.get(1))) {
                sb.append("\n");
                sb.append(AppResources.getString(2131886327));
                if (new BigDecimal(unitData.apysBips.get(1)).compareTo(BigDecimal.ZERO) == 0) {
                    sb.append("--");
                } else {
                    sb.append(" ");
                    sb.append(Amounts.formatOrEmpty(new BigDecimal(unitData.apysBips.get(1)).divide(new BigDecimal("100")).toPlainString(), 2, 2) + "%");
                }

            }

            TipPopup.showBelow(sb.toString(), binding.apyInfoIcon, 0, 0);
        }
    }

    /**
     * Deposits pass four gates in order: the double-tap guard, the selected state set by the
     * watchers, the wallet check and a final balance check on both fields' text. Only then does
     * the confirm dialog appear.
     */
    private void onDepositClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (!binding.baseInputLayout.isSelected()) {
            return;
        }
        // A false result from the wallet check stops the deposit.
        if (!WalletCreateManager.checkAndPrompt(this, AppResources.getString(2131888431), "AMMDeposit")) {
            return;
        }

        String toBaseTokenAmount = binding.baseAmountEdit.getText().toString().trim();
        // The field text is compared again here because the watchers validate the capped working
        // value, not the text that is submitted.
        if (TextChecks.isEmpty(toBaseTokenAmount) || TextChecks.isEmpty(baseMaxAmount) || new BigDecimal(toBaseTokenAmount).compareTo(new BigDecimal(baseMaxAmount)) > 0) {
            AppToast.showError(getResources().getString(2131886389, baseMaxAmount + baseToken));
            return;
        }
        String toQuoteTokenAmount = binding.quoteAmountEdit.getText().toString().trim();
        if (TextChecks.isEmpty(toQuoteTokenAmount) || TextChecks.isEmpty(quoteMaxAmount) || new BigDecimal(toQuoteTokenAmount).compareTo(new BigDecimal(quoteMaxAmount)) > 0) {
            AppToast.showError(getResources().getString(2131886389, quoteMaxAmount + quoteToken));
            return;
        }
        // The confirm message joins both amounts with their symbols into one formatted string;
        // only the dialog's confirm action calls submitDeposit.
        String message = String.format(AppResources.getString(2131886249), toBaseTokenAmount + " " + baseToken + AppResources.getString(2131886275) + toQuoteTokenAmount + " " + quoteToken);
        ConfirmPrompts.showConfirm(this, message, null, (view1) -> {
            submitDeposit(view1);
        });
    }

    private void openTransactionHistory(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        getRouter().i(InvestTransactionActivity.class);
    }

    /**
     * Same as onRateSwitchClick: both flip the price direction and redraw the price text.
     */
    private void onPriceSwitchClick(View view) {
        priceReversed = !priceReversed;
        refreshPriceText();
    }

    private void onRateSwitchClick(View view) {
        priceReversed = !priceReversed;
        refreshPriceText();
    }

    /**
     * Writes the whole available base amount and puts the cursor at the end. The flag makes the
     * base watcher treat the field as leading even without focus.
     */
    private void onBaseMaxClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        baseMaxSelected = true;
        binding.baseAmountEdit.setText(baseMaxAmount);
        binding.baseAmountEdit.setSelection(binding.baseAmountEdit.getText().toString().length());
    }

    /**
     * Writes the whole available quote amount. The quote watcher then caps it by feeValue before
     * computing the base side.
     */
    private void onQuoteMaxClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        quoteMaxSelected = true;
        binding.quoteAmountEdit.setText(quoteMaxAmount);
        binding.quoteAmountEdit.setSelection(binding.quoteAmountEdit.getText().toString().length());
    }

    private void chooseBaseToken(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        TransferChooseTokenActivity.launchWithSymbol(this, "amm", "");
    }

    private void onBaseTokenTextClick(View view) {
        binding.baseTokenText.callOnClick();
    }

    /**
     * Built once. The stored slippage is shown as a percent, so a stored value of 50 is shown from
     * "0.5", and the dialog is preset to it. Confirming saves the dialog's value and shows it
     * divided by 100.
     */
    private void initSlippageDialog() {
        if (slippageDialog == null) {
            slippageDialog = new SlippageDialog(this);
            slippageDialog.setOnConfirmClickListener(v -> {
                SlippageHelper.saveSlippage(this, slippageDialog.v());
                binding.slippageText.setText(Amounts.plainTwoDecimals(slippageDialog.v() / 100f) + "%");
            });

            int currentSlippage = SlippageHelper.getSlippage(this);
            binding.slippageText.setText(WalletScreenHelper.toPercentText(Amounts.divide(String.valueOf(currentSlippage), "100")));
            slippageDialog.H(currentSlippage);
        }
    }

    /**
     * Sets symbol labels, available balances, precisions, tokenIds and icons for both sides. It
     * reads only baseToken and quoteToken, so loadMarket must have set them first.
     */
    private void refreshBalances() {
        tokenIds.clear();
        if (TextChecks.isNotEmpty(baseToken)) {
            binding.baseTokenText.setText(baseToken);
            if (baseToken.length() > 5) {
                // Symbols longer than five characters shrink one point per extra character, to no
                // less than 12: length 8 gives 15-3=12, and length 10 gives 10, which is raised to
                // 12.
                int deltaSize = (baseToken.length() - 5);
                int textSize = 15 - deltaSize < 12 ? 12 : 15 - deltaSize;
                binding.baseTokenText.setTextSize(textSize);
            } else {
                binding.baseTokenText.setTextSize(15);
            }
        }
        if (TextChecks.isNotEmpty(quoteToken)) {
            binding.quoteTokenText.setText(quoteToken);
            if (quoteToken.length() > 5) {
                int deltaSize = (quoteToken.length() - 5);
                int textSize = 15 - deltaSize < 12 ? 12 : 15 - deltaSize;
                binding.quoteTokenText.setTextSize(textSize);
            } else {
                binding.quoteTokenText.setTextSize(15);
            }
        }
        BalanceDex dexBalance;
        String balanceText;

        if (TextChecks.isNotEmpty(baseToken)) {
            dexBalance = balanceManager.O(baseToken);
            if (dexBalance != null) {
                // Available balance is the balance minus the frozen amount; for example a balance
                // of 1000 with 200 frozen gives 800, which tokenManager.q turns into
                // baseMaxAmount.
                baseBalance = new BigDecimal(dexBalance.balance).subtract(new BigDecimal(dexBalance.frozenAmount)).toPlainString();
                baseMaxAmount = SharedTokenManager.getShared(this).q(baseToken, baseBalance);
                String availableBalance = Amounts.formatAmount(baseMaxAmount, TokenManager.getPrecisionBySymbol(baseToken));
                balanceText = AppResources.getString(2131886388) + availableBalance;
                binding.baseAvailableText.setText(StyledText.underlined(balanceText));
            } else {
                // With no balance record the maximum is "0", so any positive input fails the range
                // check.
                baseMaxAmount = "0";
                balanceText = AppResources.getString(2131886388) + "0";
                binding.baseAvailableText.setText(StyledText.underlined(balanceText));
            }
            Token token = TokenManager.findTokenBySymbol(baseToken);
            // Only tokens with a positive precision add their id to tokenIds; the others fall back
            // to 6 decimals.
            if (token != null && token.getPrecision() != null && token.getPrecision().intValue() > 0) {
                basePrecision = token.getPrecision();
                tokenIds.add(token.getId().longValue());
            } else {
                basePrecision = 6;
            }

            // A bundled icon is used when one exists; otherwise a placeholder is shown and, if the
            // token has an address, Glide loads the icon from that address's URL.
            int tokenIcon = AppResources.getTokenIconRes(baseToken);
            if (tokenIcon != 0) {
                binding.baseTokenIcon.setImageResource(tokenIcon);
            } else {
                binding.baseTokenIcon.setImageResource(2131689528);
                if (token != null && TextChecks.isNotEmpty(token.getAddress()) ) {
                    com.bumptech.glide.a.u(this)
                            .v(AppResources.getTokenIconUrl(token.getAddress()))
                            .Y(2131689528)
                            .h(2131689528)
                            .f().A0(binding.baseTokenIcon);
                }
            }
        }

        if (TextChecks.isNotEmpty(quoteToken)) {
            dexBalance = balanceManager.O(quoteToken);
            if (dexBalance != null) {
                quoteBalance = new BigDecimal(dexBalance.balance).subtract(new BigDecimal(dexBalance.frozenAmount)).toPlainString();
                quoteMaxAmount = SharedTokenManager.getShared(this).q(quoteToken, quoteBalance);
                String availableBalance = Amounts.formatAmount(quoteMaxAmount, TokenManager.getPrecisionBySymbol(quoteToken));
                balanceText = AppResources.getString(2131886388) + availableBalance;
                binding.quoteAvailableText.setText(StyledText.underlined(balanceText));
            } else {
                quoteMaxAmount = "0";
                balanceText = AppResources.getString(2131886388) + "0";
                binding.quoteAvailableText.setText(StyledText.underlined(balanceText));
            }

            Token token = TokenManager.findTokenBySymbol(quoteToken);
            if (token != null && token.getPrecision() != null && token.getPrecision().intValue() > 0) {
                quotePrecision = token.getPrecision();
                tokenIds.add(token.getId().longValue());
            } else {
                quotePrecision = 6;
            }

            int tokenIcon = AppResources.getTokenIconRes(quoteToken);
            if (tokenIcon != 0) {
                binding.quoteTokenIcon.setImageResource(tokenIcon);
            } else {
                binding.quoteTokenIcon.setImageResource(2131689528);
                if (token != null && TextChecks.isNotEmpty(token.getAddress()) ) {
                    com.bumptech.glide.a.u(this)
                            .v(AppResources.getTokenIconUrl(token.getAddress()))
                            .Y(2131689528)
                            .h(2131689528)
                            .f().A0(binding.quoteTokenIcon);
                }
            }
        }
    }

    /**
     * Shows the pool price from the snapshot volumes, read in base, quote order. For example 2
     * base and 3000 quote give "1 base ≈ 1500 quote"; when priceReversed is false, the same pool
     * gives the inverse, 1/1500, formatted with 6 decimals.
     */
    private void refreshPriceText() {
        if (snapShot != null && snapShot.tokenAmounts != null && !TextChecks.isEmpty(quoteToken) && !TextChecks.isEmpty(baseToken)) {

            String baseTokenAmount = tokenManager.q(baseToken, snapShot.tokenAmounts.get(tokensSwapped ? 1 : 0).volume);
            String quoteTokenAmount = tokenManager.q(quoteToken, snapShot.tokenAmounts.get(tokensSwapped ? 0 : 1).volume);

            if (TextChecks.isNotEmpty(baseTokenAmount) && TextChecks.isNotEmpty(quoteTokenAmount)) {
                if (priceReversed) {
                    // The forward direction uses the market's own price precision; the reverse
                    // uses a fixed 6.
                    int pricePrecision = DexMarkets.get(APP.getInstance()).L(ammMarket.getMarket());
                    String perPrice = Amounts.divide(quoteTokenAmount, baseTokenAmount);
                    perPrice = Amounts.formatOrEmpty(perPrice, pricePrecision, pricePrecision);
                    binding.priceText.setText("1 " + baseToken + " ≈ " + perPrice + " " + quoteToken);

                } else {
                    String perPrice = Amounts.divide(baseTokenAmount, quoteTokenAmount);
                    perPrice = Amounts.plainPrice(perPrice, 6);
                    binding.priceText.setText("1 " + quoteToken + " ≈ " + perPrice + " " + baseToken);
                }
            }
        } else {
            binding.priceText.setText("--");
        }
    }

    /**
     * Makes a tap on the quote selector behave like a tap on the quote token text.
     */
    private void onConfirmSlippageRefresh(View view) {
        binding.quoteTokenText.callOnClick();
    }

    private void onQuoteTokenTextClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        TransferChooseTokenActivity.launchWithSymbol(this, "amm", baseToken);
    }

    private void showSlippageDialog(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        this.slippageDialog.show();
    }

    /**
     * Request code 2 carries a new base symbol and code 3 a new quote symbol in the "token" extra.
     * A symbol equal to the current one, or an empty one, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && data != null) {

            String newBaseToken = data.getStringExtra("token");
            if (TextChecks.isEmpty(newBaseToken) || newBaseToken.equalsIgnoreCase(baseToken)) {
                return;
            }

            baseToken = newBaseToken;
            tokensSwapped = false;
            // Tries the pool named base-then-quote first, then quote-then-base. Because
            // tokensSwapped is reset and loadMarket re-derives the symbols from the name, picking
            // base XYZ when only "AMM-ABC-XYZ" exists ends with ABC as base and XYZ as quote.
            String newMarketName = "AMM-" + baseToken + "-" + quoteToken;

            if (ammPoolManager.r(newMarketName) == null) {
                newMarketName = "AMM-" + quoteToken + "-" + baseToken;
                if (ammPoolManager.r(newMarketName) == null) {
                    // When neither ordering exists, the pool store is asked for a market name for
                    // the new symbol; if it returns an empty name, the result is ignored.
                    newMarketName = ammPoolManager.B(newBaseToken);
                    if (TextChecks.isEmpty(newMarketName)) {
                        return;
                    }
                }
            }

            // After a market change, the symbols and snapshot are reloaded first, then price,
            // balances and limits, and both fields are cleared so no amount from the old pool
            // remains.
            marketName = newMarketName;
            loadMarket();
            refreshPriceText();
            refreshBalances();
            loadOrderLimits();
            binding.baseAmountEdit.setText("");
            binding.quoteAmountEdit.setText("");

        } else if (requestCode == 3 && data != null) {

            String newQuoteToken = data.getStringExtra("token");
            if (TextChecks.isEmpty(newQuoteToken) || newQuoteToken.equalsIgnoreCase(quoteToken)) {
                return;
            }

            quoteToken = newQuoteToken;
            tokensSwapped = false;
            String newMarketName = "AMM-" + baseToken + "-" + quoteToken;

            // A quote token with no pool in either ordering is ignored, with no further fallback
            // lookup.
            if (ammPoolManager.r(newMarketName) == null) {
                newMarketName = "AMM-" + quoteToken + "-" + baseToken;
                if (ammPoolManager.r(newMarketName) == null) {
                    return;
                }
            }

            marketName = newMarketName;
            loadMarket();
            refreshPriceText();
            refreshBalances();
            loadOrderLimits();
            binding.baseAmountEdit.setText("");
            binding.quoteAmountEdit.setText("");
        }
    }

    /**
     * Registration here and unregistration in onDestroy bound the EventBus deliveries to onEvent
     * to the activity's lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch views directly. Snapshot events re-read the
     * pool snapshot, market events re-read the market by pool address, and balance events refresh
     * balances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase busBase) {
        if (busBase != null && busBase.type == EventBusType.Amm_Snapshot) {
            // Applies the same empty-LP rule as loadMarket, so a pool drained to zero LP volume
            // stops driving the amount fields.
            snapShot = ammPoolManager.z(poolAddress);
            if (snapShot != null && (snapShot.lpToken == null || Amounts.toDoubleOrNull(snapShot.lpToken.volume).doubleValue() == 0.0)) {
                snapShot = null;
            }
            loadOrderLimits();
            refreshPriceText();
        }
        else if (busBase != null && busBase.type == EventBusType.Amm_Markets) {
            ammMarket = ammPoolManager.s(poolAddress);
        } else if (busBase != null && busBase.type == EventBusType.DEXBalanceDataRefresh) {
            refreshBalances();
        }
    }

    /**
     * Rebuilds the campaign icon row for marketName and, as it goes, sets the two APY flags that
     * showApyTooltip reads. The flags are reset first, so a market without campaigns shows only
     * the base APY line.
     */
    public final void renderActivityIcons() {
        binding.activityIconsLayout.removeAllViews();

        hasProtocolApy = false;
        hasActivityApy = false;

        // An empty or null campaign list hides the row and leaves both flags false.
        List<NotificationResponse.NotificationData> campaigns = RemoteSettings.get(APP.getInstance()).x(marketName, "amm");

        if (campaigns == null || campaigns.size() == 0) {
            binding.activityIconsLayout.setVisibility(View.GONE);
            return;
        }

        binding.activityIconsLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < campaigns.size(); i++) {
            ImageView notificationIcon = new ImageView(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // Each icon is 32 dp square with an 8 dp right margin and 8 dp padding on every side.
            layoutParams.width = DensityUtil.dp2px(APP.getInstance(), 32.0F);
            layoutParams.height = DensityUtil.dp2px(APP.getInstance(), 32.0F);
            layoutParams.rightMargin = DensityUtil.dp2px(APP.getInstance(), 8.0F);

            // Type matching ignores case; only "activity" and "protocol" set a flag, and other
            // types just add an icon.
            if ("activity".equalsIgnoreCase(campaigns.get(i).type)) hasActivityApy = true;
            else if ("protocol".equalsIgnoreCase(campaigns.get(i).type)) hasProtocolApy = true;

            notificationIcon.setLayoutParams(layoutParams);
            notificationIcon.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(2131100708, 0.2f), 4.0F));
            notificationIcon.setPadding(DensityUtil.dp2px(APP.getInstance(), 8.0F), DensityUtil.dp2px(APP.getInstance(), 8.0F),
                    DensityUtil.dp2px(APP.getInstance(), 8.0F), DensityUtil.dp2px(APP.getInstance(), 8.0F));

            // The campaign is stored under the view's own id so that onNotificationClick can read
            // it back with the same key.
            notificationIcon.setTag(notificationIcon.getId(), campaigns.get(i));
            com.bumptech.glide.a.u(this).v(AppResources.resolveIconUrl(campaigns.get(i).iconSource)).Z(AppResources.getDrawable(2131231400)).i(AppResources.getDrawable(2131231400)).f().A0(notificationIcon);
            notificationIcon.setOnClickListener(this::onNotificationClick);
            binding.activityIconsLayout.addView(notificationIcon);
        }
    }

    /**
     * Campaigns whose behavior is "link" open their content as a URL in the web view; any other
     * behavior shows the content in a popup below the icon.
     */
    public final void onNotificationClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        NotificationResponse.NotificationData notificationData = (NotificationResponse.NotificationData) v.getTag(v.getId());
        if (notificationData == null) {
            return;
        }
        if ("link".equalsIgnoreCase(notificationData.behavior)) {
            getRouter().d("url", notificationData.content);
            getRouter().i(DefaultWebViewActivity.class);
        } else {
            TipPopup.showBelow(notificationData.content, v, 0, 0);
        }
    }

    /**
     * Requests the fee for quoteToken; the response goes to onFeeResponse and any error to
     * onFeeError. With no stored account it returns without a request.
     */
    public final void fetchOffChainFee() {
        Account account = AccountStore.getAccount(getApplicationContext());
        if (account == null) return;
        DexClient mApiClient = new DexClient();
        mApiClient.g0(account.apiKey, account.accountId.intValue(), 8, quoteToken, "1", 0)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        (offChainFeeResponseBaseResponseV3) -> this.onFeeResponse(offChainFeeResponseBaseResponseV3),
                        (throwable) -> onFeeError(throwable)
                );
    }

    /**
     * Hides the overlay first on every path. A failed result or an empty fee list keeps the
     * previous fee values; a list without a positive fee for quoteToken closes the screen.
     */
    public final void onFeeResponse(BaseResponseV3<OffChainFeeResponse> offChainFeeResponseBaseResponseV3) {
        hideOverlay();

        if (offChainFeeResponseBaseResponseV3 != null && ActivityStatusUtils.isResultSuccess(offChainFeeResponseBaseResponseV3.getResultInfo())) {
            if (offChainFeeResponseBaseResponseV3.getData().fees == null || offChainFeeResponseBaseResponseV3.getData().fees.size() < 1) {
                return;
            } else {
                feeAmount = "0";
                // Picks the first entry whose token matches quoteToken ignoring case; with no
                // match, feeAmount stays "0" and the check below closes the screen.
                for (OffChainFeeResponse.OffChainFee fee : offChainFeeResponseBaseResponseV3.getData().fees) {
                    if (fee.token.equalsIgnoreCase(quoteToken)) {
                        feeAmount = fee.fee;
                        break;
                    }
                }
                // feeAmount is parsed as a BigInteger, so it must be an integer string; a zero or
                // negative fee ends the screen.
                if (TextChecks.isEmpty(feeAmount) || new BigInteger(feeAmount).compareTo(BigInteger.ZERO) <= 0) {
                    AppToast.showError(AppResources.getString(2131887089));
                    finish();
                    return;
                }
                // feeValue is the display-unit fee used by the quote field's balance cap. If TextChecks.isNotEmpty
                // rejects it, it falls back to "0" and the fee text stays hidden.
                feeValue = SharedTokenManager.getShared(getApplicationContext()).q(quoteToken, feeAmount);
                if (TextChecks.isNotEmpty(feeValue)) {
                    binding.feeText.setText(feeValue + " " + quoteToken);
                    binding.feeText.setVisibility(View.VISIBLE);
                } else {
                    feeValue = "0";
                    return;
                }
            }
        }
    }

    /**
     * Any fee request failure hides the overlay, shows an error and closes the screen, since the
     * quote checks depend on the fee.
     */
    public final void onFeeError(Throwable throwable) {
        hideOverlay();
        AppToast.showError(AppResources.getString(2131887089));
        finish();
    }

}
