/*
 * Runs a vault swap screen. The user types an amount of one vault token and sees how much of
 * another token the current order book gives for it. When the amount is more than the balance
 * held, the shortfall is borrowed first. Market data comes in three ways: a depth snapshot plus
 * the market list fetched by refreshDepths on a refreshSeconds-long progress-ring cycle, websocket
 * depth pushed over EventBus and merged by mergeDepthUpdate, and a polled token price that turns
 * the account's borrowable value into a token amount. Each edit to either amount field runs
 * validateBaseInput or validateQuoteInput, which call convertInputAmount to walk the depth through
 * calcFilledAmount, fill the other field and recompute the fee through updateFeeDisplay.
 * Submitting either places the order through tradePresenter or, when a borrow is needed, moves
 * tradeState to 1, waits in state 2 for the balance to rise in refreshBalance, and then places the
 * order.
 */
package quanolio.defi.wallet.fragment.vault;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.a;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.walletconnect.RunningSubscription;
import com.walletconnect.AccountServices;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.AppImageRequest;
import com.walletconnect.SoftInput;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.DebugLog;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.SlippageDialog;
import com.walletconnect.SwapMath;
import com.walletconnect.DexClient;
import com.walletconnect.TipPopup;
import com.walletconnect.VaultTradeSwapper;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.BaseObservable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultOperationsActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.FragmentVaultTrade2Binding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.VaultOperationsResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.lightcone.defi.MarketVault;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.websocket.response.ServerResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

/**
 * Overrides the BaseFragment hooks initView, initListener, initData and onLoadingShown. getToaster
 * and hideLoadingView, called below without a qualifier, are inherited as well.
 */
public class VaultTrade2Fragment extends BaseFragment {
    /**
     * Survives view recreation, because onCreateView inflates only while this is null; every view
     * access below goes through it.
     */
    public FragmentVaultTrade2Binding binding;
    /**
     * Receives the borrow call from goBorrow and the order call from submitOrder. It is created in
     * initView, so neither path can run before that hook has run.
     */
    public VaultTradeSwapper tradePresenter;
    /**
     * Built once by initSlippageDialog; a second call returns early and keeps the existing dialog
     * and its listener.
     */
    public SlippageDialog slippageDialog;

    /**
     * Holds whichever is running: the token price request from fetchTokenPrice or the polling
     * countdown from startTokenPricePolling. Each reassignment drops the previous reference, so
     * loadTokenInfo unsubscribes it before it starts a new fetch.
     */
    public RunningSubscription balanceSubscription;
    /**
     * Holds the five-tick countdown that refreshBalance starts while it waits for borrowed funds.
     * It is cancelled on each balance refresh in state 2 and in onDestroyView.
     */
    public RunningSubscription priceSubscription;
    /**
     * Enabled exactly while dividerView is clickable, which is between goBorrow and the return to
     * state 0. A back press then goes through the quit confirmation instead of leaving at once.
     */
    public OnBackPressedCallback backPressedCallback;

    /**
     * Display-unit decimal string of balance minus frozenAmount for baseToken. It is "0" when the
     * repository has no balance record or, in loadTokenInfo, when parsing fails.
     */
    public String availableBalance = "0";
    /**
     * Symbols without the "VAULT" prefix. baseToken is the token being spent, typed in inputEdit1
     * and checked against availableBalance. quoteToken is the token received, shown in inputEdit2.
     * Both are set only by resetMarket.
     */
    public String baseToken = "";
    public String quoteToken = "";
    /**
     * Copied from baseVault.decimals in loadTokenInfo; amount conversions below read
     * baseVault.decimals directly.
     */
    public int baseDecimals = 18;
    /**
     * Maximum fraction digits accepted in inputEdit1, taken from the base vault's qtyStepScale. It
     * also rounds the converted base amount and the min and max limits.
     */
    public int baseScale = 6;
    /**
     * Maximum fraction digits accepted in inputEdit2. It falls back to 6 when the quote vault is
     * missing or reports a precision of 0 or less.
     */
    public int quotePrecision = 6;

    /**
     * True when inputEdit1 is the field driving conversion. Only the focus listeners and nothing
     * else change it. It stops the programmatic setText on the other field from converting back
     * and bouncing between the two fields.
     */
    public boolean isBaseInput = true;
    /**
     * Read only by updatePriceText. It picks whether the price line reads "1 market base ≈ x
     * market quote" or the inverse.
     */
    public boolean isBuyDirection = true;

    /**
     * Limits in base display units set by updateLimitsAndHint. An empty string means no limit and
     * skips the check in validateBaseInput; switchMarket clears both.
     */
    public String maxAmount = "";
    public String minAmount = "";
    /**
     * Integer base-token units of the amount being traded, written by convertInputAmount and sent
     * by submitOrder.
     */
    public String orderBaseAmount = "0";
    /**
     * Integer quote-token units the depth walk produced, before slippage is applied.
     */
    public String orderRawAmount = "0";
    /**
     * orderRawAmount after SwapMath.minAfterSlippage with the saved slippage; this is the quote
     * figure submitOrder sends.
     */
    public String orderQuoteAmount = "0";
    /**
     * Equals orderQuoteAmount whenever updateFeeDisplay finds both order amounts nonzero, and "0"
     * otherwise. The fee is computed from it.
     */
    public String feeBase = "0";
    public String feeQuoteText;
    public String feeBaseText;
    /**
     * Fee in basis points: 30 means 30/10000. It starts at 30 and is replaced by the market's
     * feeBips in setMarket and again in updateFeeDisplay.
     */
    public int feeBips = 30;
    /**
     * Set false at the start of each validateBaseInput run and true only when the amount passes
     * all limits and any borrow meets minLoanAmount.
     */
    public boolean isAmountValid = false;

    /**
     * The market being traded. Its name, feeBips, token ids, limits and wsMarket feed every
     * calculation below; it stays null until setMarket receives a market.
     */
    public MarketVault marketVault;
    /**
     * Latest depth for marketVault after processing by DexMarkets r(...). It is null before the
     * first snapshot and after switchMarket moves to a different market.
     */
    public GetDepthsResponse depthsResponse;
    /**
     * Vault metadata for baseToken and quoteToken (decimals, precision, qtyStepScale, limits,
     * ids), looked up in loadTokenInfo.
     */
    public TokenVault baseVault;
    public TokenVault quoteVault;

    /**
     * Rotation spin and progress ring of swapLoadingView; cancelAnimations nulls both.
     */
    public ObjectAnimator rotateAnimator = null;
    public ObjectAnimator progressAnimator = null;
    /**
     * Copy of the flag convertInputAmount computes: true when the typed amount went beyond the
     * shown depth and no fill was calculated.
     */
    public boolean isFromDepthBase = false;
    /**
     * Seconds per cycle. It is used as the progress-ring duration (times 1000 ms) and as the
     * length of the token price polling countdown.
     */
    public int refreshSeconds = 10;
    /**
     * Timestamp of the latest accepted depth. Websocket updates not newer than it are dropped, and
     * refreshDepths skips the depth request while it is within 5000 ms of the clock. Zero forces a
     * full fetch.
     */
    public long lastDepthTimestamp = 0L;
    /**
     * Lets onResume skip the depth refresh on the first resume only.
     */
    public boolean isFirstResume = true;
    // 0: idle, 1: borrowing, 2: waiting for the borrowed funds to arrive
    public int tradeState = 0;
    /**
     * Extra base tokens the account may borrow, worked out in updateBorrowAmounts; "0" until a
     * nonzero token price arrives.
     */
    public String maxBorrowable = "0";
    /**
     * Smallest borrow accepted, in base display units; a shortfall below it is rejected in
     * validateBaseInput.
     */
    public String minLoanAmount = "0";
    /**
     * availableBalance plus maxBorrowable. It is the upper bound for inputEdit1 and the value the
     * max button fills in.
     */
    public String totalAvailable = "0";
    /**
     * Price of the base vault token from the price endpoint; updateBorrowAmounts does nothing
     * until it is nonzero.
     */
    public String tokenPrice;
    /**
     * Shortfall between the typed amount and availableBalance. When it is nonzero, submitting
     * borrows it instead of placing the order.
     */
    public String borrowAmount = "0";
    /**
     * availableBalance at the moment goBorrow started. refreshBalance treats any rise above it as
     * the borrowed funds having arrived.
     */
    public String balanceBeforeTrade = "0";
    /**
     * Last text seen in inputEdit1, so the borrow banners are hidden only when the text really
     * changes and not on revalidation.
     */
    public String lastInputText = "";
    /**
     * True between submitOrder and resetAfterOrder; while set, validateBaseInput keeps the submit
     * button unselected.
     */
    public boolean isOrderPending = false;

    /**
     * Inflates the layout only on the first call and reuses the binding afterwards. Registering
     * with EventBus here is balanced by the unregister in onDestroyView, because greenrobot
     * EventBus throws when a subscriber is registered twice.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_trade2, container, false);
        }
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    /**
     * Tears down in an order that stops background work from touching the view. cancelAnimations
     * runs first, so the progress ring's end callback cannot start another refresh. Then the
     * EventBus subscription and both Rx subscriptions are dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelAnimations();
        EventBus.getDefault().unregister(this);
        if (balanceSubscription != null && !balanceSubscription.isUnsubscribed()) {
            balanceSubscription.unsubscribe();
        }
        if (priceSubscription != null && !priceSubscription.isUnsubscribed()) {
            priceSubscription.unsubscribe();
        }
    }

    /**
     * Delivered on the main thread, so every branch may touch views directly. Each event type maps
     * to one refresh: balance, market list, websocket depth, or vault token and account data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBus) {
        if (eventBus == null) {
            return;
        }
        if (eventBus.type == EventBusType.VAULT_BALANCE_REFRESH) {
            refreshBalance();
        } else if (eventBus.type == EventBusType.VAULT_MARKET_REFRESH) {
            // No market yet: once the repository's n() returns one, the full initData path runs,
            // which subscribes and switches to it.
            if (marketVault == null) {
                if (VaultRepository.get(APP.e()).n() != null) {
                    initData();
                }
            } else {
                MarketVault market = VaultRepository.get(APP.e()).n();
                // Markets are compared by name, so a refresh of the same market keeps the typed
                // amounts. Only a different market triggers switchMarket, which clears them.
                if (market != null && !market.market.equalsIgnoreCase(marketVault.market)) {
                    marketVault = market;
                    switchMarket();
                }
            }
        } else if (eventBus.type == EventBusType.CEX_BTRADE_DEPTH) {
            // The cast expects depth events to be EventBusData whose payload is a ServerResponse.
            ServerResponse depth = (ServerResponse) ((EventBusData) eventBus).getData();
            if (depth != null) {
                mergeDepthUpdate(depth);
            }
        } else if (eventBus.type == EventBusType.VAULT_TOKEN_REFRESH || eventBus.type == EventBusType.VAULT_ACCOUNT_REFRESH) {
            // A token refresh may bring a new interest rate, so the rate text is redrawn first.
            // Both event types then recompute the borrow limits and totals.
            if (eventBus.type == EventBusType.VAULT_TOKEN_REFRESH) {
                updateVaultInterest();
            }
            updateBorrowAmounts();
        }
    }

    /**
     * The first resume is skipped. Later resumes, for example after returning from the token
     * chooser, refetch depth with fromManual false, so the typed amounts are not converted again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstResume) {
            refreshDepths(false);
        }
        isFirstResume = false;
    }

    /**
     * setMarket must run first. It stores marketVault, copies feeBips and subscribes the websocket
     * channel, and switchMarket then reads that market. A null result from n() leaves the screen
     * without a market until a VAULT_MARKET_REFRESH event arrives.
     */
    @Override
    public void initData() {
        setMarket(VaultRepository.get(APP.e()).n());
        if (marketVault != null) {
            switchMarket();
        }
        resetTradeButton();
        VaultRepository.get(APP.e()).a0();
        VaultRepository.get(APP.e()).W();
    }

    @Override
    public void initView() {
        // Must run before any submit, because goBorrow and submitOrder call into this presenter.
        tradePresenter = new VaultTradeSwapper(this, getActivity());
    }

    @Override
    public void initListener() {
        // Wires every view. It also registers the back-press callback and builds the slippage
        // dialog, which is why initSlippageDialog is called last, once textView17 can be written.
        binding.columnLayout3.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.lightGray_F8), 4.0F));
        binding.rowLayout2.setSelected(true);
        // One-shot listener: after the first layout pass it opens the keyboard on inputEdit1 and
        // removes itself, so later layouts do not reopen the keyboard.
        binding.rowLayout2.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        SoftInput.show(binding.inputEdit1);
                        binding.inputEdit1.setFocusable(true);
                        binding.inputEdit1.requestFocus();
                        binding.rowLayout2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
        binding.tokenIcon.setOnClickListener(this::onPairRefreshClick);
        binding.rowLayout1.setOnClickListener(this::onMaxAmountClick);
        // A TransformationMethod changes only how text is drawn; the validators still parse
        // getText() with BigDecimal.
        binding.inputEdit2.setTransformationMethod(Amounts.commaToDotTransform());
        binding.inputEdit1.setTransformationMethod(Amounts.commaToDotTransform());

        // Fires on every change, including setText from convertInputAmount, from decimal trimming
        // and from the max button, so validateBaseInput must tolerate being re-entered.
        binding.inputEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateBaseInput();
            }
        });

        // The same for inputEdit2; validateQuoteInput converts only when the quote field is
        // driving, which avoids an endless loop between the two watchers.
        binding.inputEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateQuoteInput();
            }
        });
        // Focus gain marks the field as the driver. Losing focus does not reset the flag, so the
        // last focused field stays the driver.
        binding.inputEdit1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isBaseInput = true;
                }
                binding.rowLayout2.setSelected(hasFocus);
            }
        });
        binding.inputEdit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isBaseInput = false;
                }
                binding.rowLayout3.setSelected(hasFocus);
            }
        });
        binding.columnLayout1.setOnClickListener(this::onSubmitClick);
        binding.rowLayout4.setOnClickListener(this::onFeeLabelClick);
        binding.actionIcon7.setOnClickListener(this::onLeftTipClick);
        binding.textView9.setOnClickListener(this::onRightProxyClick);
        binding.actionIcon8.setOnClickListener(this::onRightTipClick);
        binding.textView11.setOnClickListener(this::onSecondaryProxyClick);
        binding.actionIcon10.setOnClickListener(this::onSecondaryTipClick);
        binding.textView22.setOnClickListener(this::onMaxProxyClick);
        binding.actionIcon13.setOnClickListener(this::onMinTipClick);
        binding.columnLayout6.setOnClickListener(this::onToggleDirectionClick);
        binding.textView6.setOnClickListener(this::onSwitchPriceUnitClick);
        binding.columnLayout2.setOnClickListener(this::onChooseBaseTokenClick);
        binding.columnLayout4.setOnClickListener(this::onChooseQuoteTokenClick);
        binding.swapLoadingView.setOnClickListener(this::onRefreshDepthClick);
        binding.textView17.setOnClickListener(this::onSlippageClick);
        binding.actionIcon1.setOnClickListener(this::onOperationsClick);
        binding.actionIcon14.setOnClickListener(this::onBackClick);
        binding.actionIcon11.setOnClickListener(this::onInfoClick);
        binding.actionIcon12.setOnClickListener(this::onFeeTipClick);
        binding.actionIcon9.setOnClickListener(this::onPriceTipClick);
        binding.dividerView.setOnClickListener(this::onCloseClick);
        // Built with the current clickable state and then forced off at once. goBorrow turns it
        // on, and it goes off again when tradeState returns to 0. Each back press is sent to
        // dividerView's click, which opens the quit confirmation.
        backPressedCallback = new OnBackPressedCallback(binding.dividerView.isClickable()) {
            @Override
            public void handleOnBackPressed() {
                binding.dividerView.callOnClick();
            }
        };
        // Added with this fragment as lifecycle owner, so the dispatcher uses it only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        binding.dividerView.setClickable(false);
        backPressedCallback.setEnabled(false);
        initSlippageDialog();
    }

    /**
     * Flips only the orientation of the price line; the amounts and the order are unchanged.
     */
    private void onSwitchPriceUnitClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        isBuyDirection = !isBuyDirection;
        updatePriceText();
    }

    /**
     * Same effect as tapping the price text: the price line flips between the two orientations.
     */
    private void onToggleDirectionClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        isBuyDirection = !isBuyDirection;
        updatePriceText();
    }

    private void onMinTipClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(R.string.receiving_tip), binding.actionIcon13, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    /**
     * The label forwards its tap to the icon, so both show the same tip. The nearby label handlers
     * follow the same pattern.
     */
    private void onMaxProxyClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        binding.actionIcon13.callOnClick();
    }

    private void onFeeLabelClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        binding.actionIcon7.callOnClick();
    }

    /**
     * Shows the max_slot_tip popup under actionIcon7; the fee label's tap also ends up here.
     */
    private void onLeftTipClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(R.string.max_slot_tip), binding.actionIcon7, -DensityUtil.dp2px(getActivity(), 50.0F));
    }

    private void onRightProxyClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        binding.actionIcon8.callOnClick();
    }

    private void onRightTipClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The fee rate in the tip is feeBips divided by 100: the default 30 gives 0.3 before
        // Amounts.plainTwoDecimals formats it.
        TipPopup.showBelow(AppResources.formatString(R.string.fee_tip, Amounts.plainTwoDecimals(feeBips / 100.0F) + "%"), binding.actionIcon8, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    private void onSecondaryProxyClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        binding.actionIcon10.callOnClick();
    }

    private void onSecondaryTipClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(R.string.max_msg_tip), binding.actionIcon10, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    /**
     * The dialog's confirm listener, set in initSlippageDialog, saves the value and re-runs the
     * conversion.
     */
    private void onSlippageClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        slippageDialog.show();
    }

    /**
     * Handles the token chooser results: request 2 comes from the base picker and request 3 from
     * the quote picker. Both strip "VAULT" from the returned symbol and look for a market
     * containing the chosen token and the token that stays, trying both name orders.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && data != null) {
            String token = data.getStringExtra("token").replace("VAULT", "");
            // Choosing the token already in use does nothing.
            if (TextChecks.isNotEmpty(token) && !token.equalsIgnoreCase(baseToken)) {
                String marketName = "VAULT" + token + "-VAULT" + quoteToken;
                // Lookup order: "VAULT<new>-VAULT<quote>", then the reverse, then the repository's
                // r() with the new token alone. If all three return null the screen stays as it
                // was.
                MarketVault market = VaultRepository.get(APP.e()).p(marketName);
                if (market == null) {
                    marketName = "VAULT" + quoteToken + "-VAULT" + token;
                    market = VaultRepository.get(APP.e()).p(marketName);
                    if (market == null) {
                        market = VaultRepository.get(APP.e()).r("VAULT" + token);
                    }
                }
                if (market == null) {
                    return;
                }
                // switchMarket rebuilds baseToken and quoteToken from the market name, so the base
                // becomes the market's first token whatever the user picked.
                setMarket(market);
                VaultRepository.get(APP.e()).c0(marketVault);
                switchMarket();
                // If the chosen token ended up on the quote side, refreshPairInputs swaps the
                // sides so it appears in the base field. The inputs were just cleared, so only the
                // tokens move.
                if (("VAULT" + token).equalsIgnoreCase(marketVault.marketQuote())) {
                    isBuyDirection = false;
                    refreshPairInputs();
                }
            }
        } else if (requestCode == 3 && data != null) {
            String token = data.getStringExtra("token").replace("VAULT", "");
            if (TextChecks.isNotEmpty(token) && !token.equalsIgnoreCase(quoteToken)) {
                // The quote picker has no single-token fallback; without a market pairing both
                // tokens the choice is ignored.
                String marketName = "VAULT" + baseToken + "-VAULT" + token;
                MarketVault market = VaultRepository.get(APP.e()).p(marketName);
                if (market == null) {
                    marketName = "VAULT" + token + "-VAULT" + baseToken;
                    market = VaultRepository.get(APP.e()).p(marketName);
                }
                if (market == null) {
                    return;
                }
                setMarket(market);
                VaultRepository.get(APP.e()).c0(marketVault);
                switchMarket();
                // If the chosen quote token ended up as the base, the sides are swapped so it
                // appears in the quote field.
                if (("VAULT" + token).equalsIgnoreCase(marketVault.marketBase())) {
                    isBuyDirection = false;
                    refreshPairInputs();
                }
            }
        }
    }

    /**
     * Manual refresh. It returns when DexAccountChecker's q0() is false. Otherwise it cancels the
     * running cycle, fetches with fromManual true so the typed amounts are converted again against
     * new depth, resets the ring to 0 and spins until the response restarts the ring.
     */
    private void onRefreshDepthClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        boolean isUnlock = DexAccountChecker.getInstance(APP.e()).q0();
        if (!isUnlock) {
            return;
        }
        cancelAnimations();
        refreshDepths(true);
        binding.swapLoadingView.setCenterCircelCurrentProgress(0);
        startRotateAnimation();
    }

    /**
     * One refresh cycle: the ring fills from 0 to its maximum over refreshSeconds, and when it
     * ends naturally a new fetch starts. Every fetch handler calls this again, so the cycle runs
     * until cancelAnimations interrupts it.
     */
    private void startRefreshAnimation() {
        if (null == binding.swapLoadingView) {
            return;
        }
        cancelAnimations();
        // ObjectAnimator finds the setter from this property name, so it must match the loading
        // view's setCenterCircelCurrentProgress exactly.
        progressAnimator = ObjectAnimator.ofInt(binding.swapLoadingView, "CenterCircelCurrentProgress", 0, binding.swapLoadingView.getCenterCircelMaxProgress());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Animator.cancel also fires onAnimationEnd afterwards. Nulling the field here is
                // how the end handler tells a cancel from a natural finish and avoids starting a
                // refresh.
                super.onAnimationCancel(animation);
                Log.i("animrefresh", "anim cancel");
                progressAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null == progressAnimator)
                    return;
                Log.i("animrefresh", "anim end");
                progressAnimator = null;
                // Checked again at the end of each cycle, so the automatic refresh stops while
                // DexAccountChecker's q0() is false.
                boolean isUnlock = DexAccountChecker.getInstance(APP.e()).q0();
                if (!isUnlock) {
                    return;
                }
                // getActivity() is null once the fragment is detached; the cycle then stops
                // quietly.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Timer-driven refreshes pass true, so the typed amounts are converted
                            // again against the new depth.
                            refreshDepths(true);
                            startRotateAnimation();
                        }
                    });
                }
            }
        });
        // The default 10 seconds gives a 10000 ms ring.
        progressAnimator.setDuration(refreshSeconds * 1000);
        progressAnimator.start();
    }

    private void startRotateAnimation() {
        if (null == binding.swapLoadingView) {
            return;
        }
        // A one-second turn repeated 20 more times spins for at most 21 seconds. It normally stops
        // sooner, when the fetch handler's startRefreshAnimation calls cancelAnimations.
        rotateAnimator = ObjectAnimator.ofFloat(binding.swapLoadingView, "rotation", 0f, 360f).setDuration(1000L);
        rotateAnimator.setRepeatCount(20);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.start();
    }

    /**
     * Stops both animators. The rotation is reset to 0 so the icon is not left tilted mid-turn.
     */
    private void cancelAnimations() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
            // Reached only when a spin was running; after a plain progress cancel the rotation is
            // left as it is.
            binding.swapLoadingView.setRotation(0f);
        }
    }

    /**
     * Submit path. Checks run in order: the button state, the account permission (with a dialog),
     * wallet readiness, the wallet creation prompt and a non-empty amount. Then the borrow flow is
     * chosen when borrowAmount is nonzero, and otherwise the balance is checked and the order
     * placed.
     */
    private void onSubmitClick(View v) {
        if (DoubleTapGuard.isFastClick(4L)) {
            return;
        }
        // Returns unless textView15 is in its selected state.
        if (!binding.textView15.isSelected()) {
            return;
        }

        if (!AccountServices.getInstance(APP.e()).n()) {
            // The dialog text comes from AccountServices i("defiInvest") and falls back to the
            // restrict_defi_operations string when that is empty.
            String failedTip = AccountServices.getInstance(APP.e()).i("defiInvest");
            if (TextChecks.isEmpty(failedTip)) {
                failedTip = AppResources.getString(R.string.restrict_defi_operations);
            }
            new AppAlertDialog(getActivity())
                    .C(failedTip)
                    .w(8)
                    .y(AppResources.getString(R.string.know_it))
                    .show();
            return;
        }
        if (!ActivityStatusUtils.checkWalletReady(APP.e())) {
            return;
        }
        if (!WalletCreateManager.checkAndPrompt(((BaseActivity) getActivity()), AppResources.getString(R.string.string_refresh_confirm), "SwapBtn")) {
            return;
        }
        String amountText = binding.inputEdit1.getText().toString().trim();
        if (TextChecks.isEmpty(amountText)) {
            return;
        }
        // With a shortfall the balance check is skipped, because the balance will be topped up
        // first; refreshBalance checks the amount again once the funds arrive.
        if (TextChecks.isNonZero(borrowAmount)) {
            goBorrow(borrowAmount);
            return;
        }
        // Compares the typed display amount, not orderBaseAmount, with availableBalance.
        if (new BigDecimal(amountText).compareTo(new BigDecimal(availableBalance)) > 0) {
            AppToast.showError(getResources().getString(R.string.insufficient_balance, String.valueOf(availableBalance)));
            return;
        }

        // Sends the amounts stored by the last conversion; nothing is recomputed here, so they
        // reflect the depth at the time of the last edit or refresh.
        submitOrder(orderBaseAmount, orderQuoteAmount);
    }

    /**
     * Starts the borrow flow. It sets state 1, records the balance for the later comparison, hides
     * the active field's keyboard, turns on the quit confirmation and shows the step progress UI,
     * then hands the request to tradePresenter.F. enterPendingState moves the state to 2 and
     * resetOrderState back to 0; neither is called within this class.
     */
    public final void goBorrow(String borrowAmount) {
        DebugLog.error("testVaultTrade---goBorrow==" + borrowAmount);
        tradeState = 1;
        balanceBeforeTrade = availableBalance;
        SoftInput.hide(isBaseInput ? binding.inputEdit1 : binding.inputEdit2);
        binding.dividerView.setClickable(true);
        backPressedCallback.setEnabled(true);
        binding.columnLayout1.setSelected(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.textView2.setTextColor(AppResources.getColor(R.color.black));
        binding.textView3.setTextColor(AppResources.getColor(R.color.lightGray_B3));
        binding.columnLayout9.setVisibility(View.VISIBLE);
        binding.actionIcon4.setImageResource(R.drawable.ic_borrow);
        binding.textView4.setTextColor(AppResources.getColor(R.color.mainBlue));
        // The step text reuses textView19, which validateBaseInput filled with the formatted
        // borrow amount.
        binding.textView4.setText(AppResources.formatString(R.string.borrow_tip_1, binding.textView19.getText().toString()));
        binding.columnLayout8.setVisibility(View.VISIBLE);
        tradePresenter.F(borrowAmount, baseVault, baseToken);
    }

    private void onFeeTipClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(R.string.slippage_tip), binding.actionIcon12, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    private void onPriceTipClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(R.string.market_order_tip), binding.actionIcon9, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    /**
     * During a borrow dividerView is clickable, so back asks for confirmation; otherwise the
     * activity finishes at once.
     */
    private void onBackClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) {
            return;
        }
        if (binding.dividerView.isClickable()) {
            binding.dividerView.callOnClick();
        } else {
            getActivity().finish();
        }
    }

    private void onCloseClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) {
            return;
        }
        // The close choice calls onFinishActivity, which ends the activity; the other button keeps
        // the user on the screen.
        new AppAlertDialog(getActivity())
                .p(AppResources.getString(R.string.order_quit))
                .r(Gravity.CENTER)
                .u(AppResources.getString(R.string.btn_close))
                .t(this::onFinishActivity)
                .y(AppResources.getString(R.string.order_back))
                .z(AppResources.getColor(R.color.primaryDark_79))
                .show();
    }

    private void onFinishActivity(View view) {
        getActivity().finish();
    }

    private void onInfoClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) {
            return;
        }
        new AppAlertDialog(getActivity())
                .p(AppResources.getString(R.string.order_confirm_title))
                .r(Gravity.CENTER)
                .w(View.GONE)
                .y(AppResources.getString(R.string.order_title))
                .z(AppResources.getColor(R.color.primaryDark_79))
                .show();
    }

    /**
     * Fills in totalAvailable, which includes borrowable funds, so tapping max can produce an
     * amount that triggers a borrow. Focusing first marks the base field as the driver, so the
     * text watcher converts base to quote.
     */
    private void onMaxAmountClick(View v) {
        if (DoubleTapGuard.isFastClick(3L)) {
            return;
        }
        binding.inputEdit1.findFocus();
        binding.inputEdit1.requestFocus();
        binding.inputEdit1.setText(totalAvailable);
        binding.inputEdit1.setSelection(binding.inputEdit1.getText().length());
    }

    /**
     * Swaps the two tokens and carries the typed amount to the field that now shows its token.
     */
    private void onPairRefreshClick(View v) {
        if (DoubleTapGuard.isFastClick(2L)) {
            return;
        }
        refreshPairInputs();
    }

    /**
     * Needs both a true q0() result and an inflated binding. It refreshes depth and reloads
     * balance, icons, interest and price for the current tokens.
     */
    @Override
    public void onLoadingShown() {
        boolean isUnlock = DexAccountChecker.getInstance(APP.e()).q0();
        if (!isUnlock || binding == null) {
            return;
        }
        refreshData();
        loadTokenInfo();
    }

    /**
     * Does nothing before a market is set. Otherwise it restarts the cycle with a depth fetch that
     * does not convert the inputs again.
     */
    public void refreshData() {
        if (!DexAccountChecker.getInstance(APP.e()).q0()) {
            return;
        }
        if (marketVault != null) {
            cancelAnimations();
            refreshDepths(false);
        }
    }

    private void onChooseBaseTokenClick(View v) {
        if (DoubleTapGuard.isFastClick(5L)) {
            return;
        }
        // An empty symbol leaves the chooser unfiltered; request code 2 is matched in
        // onActivityResult.
        Intent intent = new Intent(getActivity(), TransferChooseTokenActivity.class);
        intent.putExtra("type", TransferChooseTokenActivity.vaultTradeType);
        intent.putExtra("symbol", "");
        startActivityForResult(intent, 2);
    }

    private void onChooseQuoteTokenClick(View v) {
        if (DoubleTapGuard.isFastClick(6L)) {
            return;
        }
        // Passes the current base with its "VAULT" prefix; request code 3 is matched in
        // onActivityResult.
        Intent intent = new Intent(getActivity(), TransferChooseTokenActivity.class);
        intent.putExtra("type", TransferChooseTokenActivity.vaultTradeType);
        intent.putExtra("symbol", "VAULT" + baseToken);
        startActivityForResult(intent, 3);
    }

    private void onOperationsClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // Passes "operateTypes" with value "4" before opening VaultOperationsActivity.
        getToaster().d("operateTypes", "4");
        getToaster().i(VaultOperationsActivity.class);
    }

    /**
     * Swaps the base and quote tokens. The texts are read before resetMarket clears both fields,
     * then written back so each amount stays with its token. Example: base A with 5 typed and
     * quote B become base B and quote A, with 5 now in the quote field.
     */
    private void refreshPairInputs() {
        if (TextChecks.isEmpty(baseToken) || TextChecks.isEmpty(quoteToken)) {
            return;
        }
        String newQuote = binding.inputEdit2.getText().toString().trim();
        String newBase = binding.inputEdit1.getText().toString().trim();
        // resetMarket takes the first part as the base, so "quote-base" makes the old quote the
        // new base.
        String marketName = quoteToken + "-" + baseToken;
        resetMarket(marketName);
        // Aligns isBuyDirection: true exactly when the new quote token is the market's quote
        // token.
        if (marketVault.marketQuote().equalsIgnoreCase("VAULT" + quoteToken) && !isBuyDirection) {
            isBuyDirection = true;
        } else if (!marketVault.marketQuote().equalsIgnoreCase("VAULT" + quoteToken) && isBuyDirection) {
            isBuyDirection = false;
        }
        updatePriceText();
        updateLimitsAndHint();

        // Requesting focus first flips isBaseInput through the focus listener, so the following
        // setText converts from that side. Example: the base was driving, the old base amount goes
        // into inputEdit2, and validateQuoteInput converts it back to a base amount.
        if (isBaseInput) {
            if (TextChecks.isNotEmpty(newBase)) {
                binding.inputEdit2.findFocus();
                binding.inputEdit2.requestFocus();
                binding.inputEdit2.setText(newBase);
                binding.inputEdit2.setSelection(binding.inputEdit2.getText().length());
            }
        } else {
            if (TextChecks.isNotEmpty(newQuote)) {
                binding.inputEdit1.findFocus();
                binding.inputEdit1.requestFocus();
                binding.inputEdit1.setText(newQuote);
                binding.inputEdit1.setSelection(binding.inputEdit1.getText().length());
            }
        }
    }

    /**
     * Rebuilds the screen for marketVault. It clears limits and direction and zeroes
     * lastDepthTimestamp so the next refreshDepths does a full fetch, drops depth belonging to
     * another market, resets tokens and inputs, and restarts the refresh cycle. It expects
     * marketVault to be non-null and returns true on every path.
     */
    private boolean switchMarket() {
        maxAmount = "";
        minAmount = "";
        isBuyDirection = true;
        lastDepthTimestamp = 0L;
        if (depthsResponse != null && !depthsResponse.market.equalsIgnoreCase(marketVault.market)) {
            depthsResponse = null;
            binding.inputEdit1.setHint("");
            binding.textView20.setText("--");
        }
        // Removing "BTRADE-" leaves a name like "VAULTA-VAULTB", which resetMarket splits into A
        // and B.
        String marketName = marketVault.market.replace("BTRADE-", "");
        resetMarket(marketName);
        updatePriceAndInputs(false);
        updateLimitsAndHint();
        cancelAnimations();
        refreshDepths(false);
        return true;
    }

    /**
     * A null market is ignored and the previous market stays. Otherwise feeBips is copied and the
     * websocket is pointed at the new market's channel.
     */
    public final void setMarket(MarketVault marketVault) {
        if (marketVault == null) {
            return;
        }
        this.marketVault = marketVault;
        this.feeBips = marketVault.feeBips;
        subscribeDepthChannel();
    }

    /**
     * Changes the websocket subscription only when its recorded market differs, compared without
     * case, from wsMarket. The old channel goes to L(0, ...) before the new one goes to H(0, ...);
     * with nothing recorded only H runs.
     */
    private void subscribeDepthChannel() {
        if (marketVault == null) {
            return;
        }
        String subscribedMarket = DexMarketSocket.get(APP.e()).l;
        if (TextChecks.isNotEmpty(subscribedMarket)) {
            if (!subscribedMarket.equalsIgnoreCase(marketVault.wsMarket)) {
                DexMarketSocket.get(APP.e()).L(0, subscribedMarket);
                DexMarketSocket.get(APP.e()).H(0, marketVault.wsMarket);
            }
        } else {
            DexMarketSocket.get(APP.e()).H(0, marketVault.wsMarket);
        }
    }

    /**
     * Splits a market name into baseToken and quoteToken after removing "VAULT-", then drops
     * "VAULT" from each part. Example: "VAULTA-VAULTB" gives A and B. The name needs at least two
     * parts, or tokens[1] throws. All balances, limits and price are zeroed and both fields
     * cleared, which fires the watchers, before loadTokenInfo reloads everything for the new pair.
     */
    private void resetMarket(String marketName) {
        marketName = marketName.replace("VAULT-", "");
        String[] tokens = marketName.split("-");
        baseToken = tokens[0].replace("VAULT", "");
        quoteToken = tokens[1].replace("VAULT", "");
        availableBalance = "0";
        totalAvailable = "0";
        maxBorrowable = "0";
        minLoanAmount = "0";
        tokenPrice = "0";
        binding.inputEdit1.setText("");
        binding.inputEdit2.setText("");
        binding.textView7.setText("--");
        binding.rowLayout7.setVisibility(View.GONE);
        binding.rowLayout5.setVisibility(View.GONE);
        binding.textView19.setText("--");
        binding.textView12.setText("--");
        loadTokenInfo();
    }

    /**
     * Called after depth changes. It does nothing unless both fields hold text. When idle it
     * converts again from the driving field. During a borrow it always reruns the base check, so
     * the borrow amount and the button follow the new data.
     */
    private void updateInputValidation() {
        String baseText = binding.inputEdit1.getText().toString().trim();
        String quoteText = binding.inputEdit2.getText().toString().trim();
        if (TextChecks.isEmpty(baseText) || TextChecks.isEmpty(quoteText)) {
            return;
        }
        if (tradeState == 0) {
            if (!isBaseInput) {
                validateQuoteInput();
            } else {
                validateBaseInput();
            }
        } else {
            validateBaseInput();
        }
    }

    /**
     * Recomputes availableBalance from the repository. In state 2 it decides whether the borrow
     * has landed. A balance strictly above balanceBeforeTrade, for example 10 before and 15 now,
     * ends the borrow and places the order if the typed amount fits. An equal or lower balance
     * starts a five-tick countdown whose zero tick calls onOrderCleared.
     */
    private void refreshBalance() {
        BalanceDex balance = VaultRepository.get(APP.e()).w(baseToken);
        if (balance != null) {
            // Balance minus frozenAmount, each converted with the base vault's decimals. Unlike
            // loadTokenInfo there is no try/catch here.
            availableBalance = (new BigDecimal(SharedTokenManager.getShared(getActivity()).p(baseVault.decimals, balance.balance))).subtract(new BigDecimal(SharedTokenManager.getShared(getActivity()).p(baseVault.decimals, balance.frozenAmount))).toPlainString();
            refreshTotals();
        } else {
            availableBalance = "0";
        }
        refreshTotals();
        if (tradeState == 2) {
            if (priceSubscription != null && !priceSubscription.isUnsubscribed()) {
                priceSubscription.unsubscribe();
            }
            // A strictly greater value counts as arrival; an unchanged balance keeps the screen in
            // state 2.
            if ((new BigDecimal(availableBalance)).compareTo(new BigDecimal(balanceBeforeTrade)) > 0) {
                DebugLog.error("testVaultTrade---资金变化了");
                tradeState = 0;
                binding.dividerView.setClickable(false);
                backPressedCallback.setEnabled(false);
                String amountText = binding.inputEdit1.getText().toString().trim();
                // The typed amount is checked again against the new balance. If it still exceeds
                // the balance, the error is shown and the borrow failure UI from resetOrderState
                // is applied.
                if ((new BigDecimal(amountText)).compareTo(new BigDecimal(availableBalance)) > 0) {
                    AppToast.showError(getResources().getString(R.string.insufficient_balance, String.valueOf(availableBalance)));
                    resetOrderState();
                    return;
                }
                DebugLog.error("testVaultTrade---下单");
                // Uses the order amounts stored before the borrow began; they are not converted
                // again.
                submitOrder(orderBaseAmount, orderQuoteAmount);
            } else {
                DebugLog.error("testVaultTrade---资金没变");
                priceSubscription = RxUtils.countdown(5).G(RxUtils.createSubscriber(VaultTrade2Fragment::onOrderCleared));
            }
        }
    }

    /**
     * Disables the button, shows progress and marks an order pending. Each token id is the
     * market's baseTokenId when that token is the market base and quoteTokenId otherwise, so the
     * ids follow what the user spends and receives, not the market's order.
     */
    private void submitOrder(String baseAmount, String quoteAmount) {
        binding.columnLayout1.setSelected(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        isOrderPending = true;
        tradePresenter.G(baseAmount, quoteAmount,
                ("VAULT" + baseToken).equalsIgnoreCase(marketVault.marketBase()) ? marketVault.baseTokenId : marketVault.quoteTokenId,
                ("VAULT" + quoteToken).equalsIgnoreCase(marketVault.marketBase()) ? marketVault.baseTokenId : marketVault.quoteTokenId,
                feeBips);
    }

    /**
     * Refreshes depth and drops the pending flag at once. After 1000 ms it clears both fields and
     * the fee and borrow rows, so the result state stays visible for a moment.
     */
    public void resetAfterOrder() {
        cancelAnimations();
        refreshDepths(false);
        binding.progressBar.setVisibility(View.GONE);
        isOrderPending = false;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.columnLayout1.setSelected(false);
                binding.inputEdit1.setText("");
                binding.inputEdit2.setText("");
                binding.textView7.setText("--");
                binding.textView12.setText("--");
                binding.textView15.setText(AppResources.getString(R.string.place_order));
                binding.rowLayout7.setVisibility(View.GONE);
                binding.rowLayout5.setVisibility(View.GONE);
                binding.textView19.setText("--");
            }
        }, 1000L);
    }

    /**
     * totalAvailable is the sum of held and borrowable amounts. It dereferences baseVault, so it
     * needs a loaded base vault. It ends by validating inputEdit1 again, so the error text and
     * button state follow the new totals.
     */
    public final void refreshTotals() {
        totalAvailable = Amounts.add(availableBalance, maxBorrowable);
        binding.textView8.setText(AppResources.getString(R.string.swap_available) + ": " + Amounts.formatAmount(availableBalance, baseVault.vaultTokenAmounts.qtyStepScale));
        binding.textView1.setText(AppResources.getString(R.string.max_amount_title) + ": " + Amounts.formatAmount(totalAvailable, baseVault.vaultTokenAmounts.qtyStepScale));
        validateBaseInput();
    }

    /**
     * Asks for the first 10 operations with operateTypes 2 for the stored account and returns
     * quietly when the account is not valid. The result only controls the pending-borrow banner in
     * handleOperationsResponse.
     */
    public final void loadOperations() {
        Account account = AccountStore.getAccount(getActivity());
        if (!AccountStore.isValid(account)) {
            return;
        }
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("accountId", account.getAccountId());
        paramsMap.put("offset", 0);
        paramsMap.put("operateTypes", 2);
        paramsMap.put("limit", 10);
        new DexClient().H0(account.getApiKey(), paramsMap)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::handleOperationsResponse, this::handleOperationsError);
    }

    /**
     * Needs a nonzero tokenPrice and a base vault. maxBorrowable is the account vault's
     * maxBorrowableOfUsdt divided by tokenPrice, rounded down to qtyStepScale places: 1000 / 3 at
     * scale 4 gives 333.3333. When the account vault or its value is missing, the previous
     * maxBorrowable is kept.
     */
    public final void updateBorrowAmounts() {
        if (!TextChecks.isNonZero(tokenPrice)) {
            return;
        }
        if (baseVault == null) {
            return;
        }
        AccountVault vault = VaultRepository.get(APP.e()).t();
        minLoanAmount = Amounts.plainFee(SharedTokenManager.getShared(APP.e()).
                p(baseVault.decimals, baseVault.vaultTokenAmounts.minLoanAmount), baseVault.precision);
        if (vault != null && TextChecks.isNonZero(vault.maxBorrowableOfUsdt)) {
            maxBorrowable = (new BigDecimal(vault.maxBorrowableOfUsdt)).
                    divide(new BigDecimal(tokenPrice), baseVault.vaultTokenAmounts.qtyStepScale, RoundingMode.DOWN).toString();
        }
        refreshTotals();
    }

    /**
     * The rate is shown times 100 as a percent, and times 876000 as the APR with two decimals.
     * Example: interestRate 0.00001 shows "0.001% (APR: 8.76%)".
     */
    public final void updateVaultInterest() {
        if (TextChecks.isEmpty(baseToken)) {
            return;
        }
        baseVault = VaultRepository.get(APP.e()).z(baseToken);
        if (baseVault == null) {
            return;
        }
        String annualRate = Amounts.multiply(baseVault.interestRate, "876000");
        binding.textView10.setText(
                TextChecks.stripZeros(Amounts.multiply(baseVault.interestRate, "100"))
                        + "% (APR: " + Amounts.formatPrice(annualRate, 2) + "%)");
    }

    /**
     * Counts down refreshSeconds ticks on the main thread. The zero tick fetches the price again,
     * whose success handler calls this method again, so polling continues only while fetches
     * succeed.
     */
    private void startTokenPricePolling() {
        balanceSubscription = RxUtils.countdown(refreshSeconds)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::onPriceRefreshed));
    }

    /**
     * Only the zero tick acts: it refetches the token price and calls the repository's a0() and
     * W().
     */
    public final void onPriceRefreshed(Integer tick) {
        if (tick.intValue() == 0) {
            fetchTokenPrice();
            VaultRepository.get(APP.e()).a0();
            VaultRepository.get(APP.e()).W();
        }
    }

    /**
     * Static because it touches only the repository; the zero tick of refreshBalance's countdown
     * calls Y(null).
     */
    public static void onOrderCleared(Integer tick) {
        if (tick.intValue() == 0) {
            VaultRepository.get(APP.e()).Y(null);
        }
    }

    /**
     * The stored slippage is shown divided by 100 as a percent: a stored 50 becomes 0.5 before
     * WalletScreenHelper.toPercentText formats it. On confirm the new value is saved and
     * inputEdit1's text is set to itself, which fires the watcher so the conversion and the
     * after-slippage amount are recomputed.
     */
    private void initSlippageDialog() {
        if (slippageDialog != null) {
            return;
        }
        slippageDialog = new SlippageDialog(getActivity());
        slippageDialog.G();
        slippageDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwapMath.saveVaultSlippage(APP.e(), slippageDialog.v());
                binding.textView17.setText(Amounts.plainTwoDecimals(slippageDialog.v() / 100.0F) + "%");
                binding.inputEdit1.setText(binding.inputEdit1.getText());
            }
        });
        int slippageSaved = SwapMath.getVaultSlippage(APP.e());
        binding.textView17.setText(WalletScreenHelper.toPercentText(Amounts.divide(String.valueOf(slippageSaved), "100")));
        slippageDialog.H(slippageSaved);
    }

    /**
     * Walks the depth levels in order, takes up to each level's amount from rawAmount, and adds
     * the matching counter-amount to filledAmount. Example with levels (size 2, volume 100) and
     * (size 3, volume 150) and raw 4: the first level is taken whole for 100, then 2 of 3 of the
     * second gives about 100 more, so about 200. It needs depthsResponse to be non-null.
     */
    private String calcFilledAmount(String rawAmount, boolean isBaseToQuote) {
        String filledAmount = "0";
        if (isBaseToQuote) {
            // Spending the market's base token: it walks bids, takes from each level's size and
            // earns its volume.
            if (baseToken.equalsIgnoreCase(marketVault.marketBase().replace("VAULT", ""))) {
                for (int i = 0; i < depthsResponse.bids.size(); i++) {
                    GetDepthsResponse.Slot dSlot = depthsResponse.bidsList.get(i);
                    String currentFillableAmount = (new BigDecimal(rawAmount)).compareTo(new BigDecimal(dSlot.sizeValue.doubleValue())) >= 0 ? String.valueOf(dSlot.sizeValue) : rawAmount;
                    if ((new BigDecimal(currentFillableAmount)).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }
                    // A fully taken level adds its whole volume. A partial one adds fill/size ×
                    // volume through Amounts.divide, so that share is only as precise as that
                    // division.
                    filledAmount = (new BigDecimal(filledAmount)).add(currentFillableAmount.compareTo(String.valueOf(dSlot.sizeValue)) == 0 ? (new BigDecimal(dSlot.volumeValue.doubleValue())) : (new BigDecimal(Amounts.divide(currentFillableAmount, String.valueOf(dSlot.sizeValue))).multiply(new BigDecimal(dSlot.volumeValue.doubleValue())))).toPlainString();
                    rawAmount = (new BigDecimal(rawAmount)).subtract(new BigDecimal(currentFillableAmount)).toString();
                }
            } else {
                // Spending the market's quote token: it walks asks, takes from each level's volume
                // and earns its size.
                for (int i = 0; i < depthsResponse.asks.size(); i++) {
                    GetDepthsResponse.Slot dSlot = depthsResponse.asksList.get(i);
                    String currentFillableAmount = (new BigDecimal(dSlot.volumeValue.doubleValue())).toPlainString();
                    currentFillableAmount = (new BigDecimal(rawAmount)).compareTo(new BigDecimal(currentFillableAmount)) >= 0 ? (currentFillableAmount) : rawAmount;
                    if ((new BigDecimal(currentFillableAmount)).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }
                    filledAmount = (new BigDecimal(filledAmount)).add(currentFillableAmount.compareTo(String.valueOf(dSlot.volumeValue)) == 0 ? (new BigDecimal(dSlot.sizeValue.doubleValue())) : (new BigDecimal(Amounts.divide(currentFillableAmount, String.valueOf(dSlot.volumeValue))).multiply(new BigDecimal(dSlot.sizeValue.doubleValue())))).toPlainString();
                    rawAmount = (new BigDecimal(rawAmount)).subtract(new BigDecimal(currentFillableAmount)).toPlainString();
                }
            }
        } else {
            // Converting a quote-field amount when the base is the market base: bids are consumed
            // by volume and credited with the size string.
            if (baseToken.equalsIgnoreCase(marketVault.marketBase().replace("VAULT", ""))) {
                for (int i = 0; i < depthsResponse.bids.size(); i++) {
                    GetDepthsResponse.Slot dSlot = depthsResponse.bidsList.get(i);
                    String currentFillableAmount = (new BigDecimal(dSlot.volumeValue.doubleValue())).toPlainString();
                    currentFillableAmount = (new BigDecimal(rawAmount)).compareTo(new BigDecimal(currentFillableAmount)) < 0 ? rawAmount : currentFillableAmount;
                    if ((new BigDecimal(currentFillableAmount)).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }
                    filledAmount = (new BigDecimal(filledAmount)).add(currentFillableAmount.compareTo(String.valueOf(dSlot.volumeValue)) == 0 ? (new BigDecimal(dSlot.size)) : (new BigDecimal(Amounts.divide(currentFillableAmount, String.valueOf(dSlot.volumeValue))).multiply(new BigDecimal(dSlot.size)))).toPlainString();
                    rawAmount = (new BigDecimal(rawAmount)).subtract(new BigDecimal(currentFillableAmount)).toString();
                }
            } else {
                // Converting a quote-field amount when the base is the market quote: asks are
                // consumed by size and credited with volume.
                for (int i = 0; i < depthsResponse.asks.size(); i++) {
                    GetDepthsResponse.Slot dSlot = depthsResponse.asksList.get(i);
                    String currentFillableAmount = (new BigDecimal(rawAmount)).compareTo(new BigDecimal(dSlot.size)) >= 0 ? dSlot.size : rawAmount;
                    if ((new BigDecimal(currentFillableAmount)).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }
                    filledAmount = (new BigDecimal(filledAmount)).add(currentFillableAmount.compareTo(dSlot.size) == 0 ? (new BigDecimal(dSlot.volumeValue.doubleValue())) : (new BigDecimal(Amounts.divide(currentFillableAmount, String.valueOf(dSlot.size))).multiply(new BigDecimal(dSlot.volumeValue.doubleValue())))).toPlainString();
                    rawAmount = (new BigDecimal(rawAmount)).subtract(new BigDecimal(currentFillableAmount)).toString();
                }
            }
        }
        return filledAmount;
    }

    /**
     * Puts the submit button back to its idle look.
     */
    private void resetTradeButton() {
        binding.columnLayout1.setSelected(false);
        binding.textView15.setText(AppResources.getString(R.string.place_order));
    }

    /**
     * Converts the typed amount in either direction and returns the display string for the other
     * field. Unless isDryRun is set, it also stores the integer order amounts, writes the other
     * field and refreshes the fee. When the amount is over the shown depth or no depth exists, the
     * counter-amount stays zero.
     */
    private String convertInputAmount(String convertText, boolean isBaseToQuote, boolean isDryRun) {
        if (TextChecks.isEmpty(convertText)) {
            return "";
        }
        // true when the amount exceeds the shown depth, so no fill is computed
        boolean useMidPrice = true;

        if (isBaseToQuote) {
            // The typed base amount is scaled with the base decimals and truncated to an integer,
            // which becomes orderBaseAmount.
            String baseInputAmount = (new BigDecimal(TokenManager.toTokenUnits(baseVault.decimals, convertText))).toBigInteger().toString();
            if (depthsResponse != null && !TextChecks.isEmpty(depthsResponse.bidsSizeShown) && !TextChecks.isEmpty(depthsResponse.asksQuoteSizeShown)) {
                // The limit compared against depends on which side of the market the base token
                // is: bidsSizeShown when it is the market base, asksQuoteSizeShown when it is not.
                useMidPrice = baseToken.equalsIgnoreCase(marketVault.marketBase().replace("VAULT", "")) ? ((new BigDecimal(convertText)).compareTo(new BigDecimal(depthsResponse.bidsSizeShown)) > 0) : ((new BigDecimal(convertText)).compareTo(new BigDecimal(depthsResponse.asksQuoteSizeShown)) > 0);
            }
            BigInteger quoteInputInt = BigInteger.ZERO;
            if (!useMidPrice) {
                String filledAmount = calcFilledAmount(convertText, isBaseToQuote);
                quoteInputInt = (new BigDecimal(TokenManager.toTokenUnits(quoteVault.decimals, filledAmount))).toBigInteger();
            }
            // A zero counter-amount makes validateBaseInput reject the input, so amounts beyond
            // the book cannot be submitted.
            String displayQuoteInput = SharedTokenManager.getShared(APP.e()).p(quoteVault.decimals, quoteInputInt.toString());
            if (!isDryRun) {
                orderBaseAmount = baseInputAmount;
                orderRawAmount = quoteInputInt.toString();
                isFromDepthBase = useMidPrice;
                // This setText fires validateQuoteInput, which only trims decimals because the
                // base field is driving.
                binding.inputEdit2.setText(displayQuoteInput);
                updateFeeDisplay();
            }
            return displayQuoteInput;
        } else {
            if (depthsResponse != null && !TextChecks.isEmpty(depthsResponse.asksSizeShown) && !TextChecks.isEmpty(depthsResponse.bidsQuoteSizeShown)) {
                // The quote-side limit is bidsQuoteSizeShown when the base is the market base and
                // asksSizeShown when it is not.
                useMidPrice = baseToken.equalsIgnoreCase(marketVault.marketBase().replace("VAULT", "")) ? ((new BigDecimal(convertText)).compareTo(new BigDecimal(depthsResponse.bidsQuoteSizeShown)) > 0) : ((new BigDecimal(convertText)).compareTo(new BigDecimal(depthsResponse.asksSizeShown)) > 0);
            }
            String quoteInputAmount = (new BigDecimal(TokenManager.toTokenUnits(quoteVault.decimals, convertText))).toBigInteger().toString();
            BigInteger baseInputInt = BigInteger.ZERO;
            if (!useMidPrice) {
                String filledAmount = calcFilledAmount(convertText, isBaseToQuote);
                baseInputInt = (new BigDecimal(TokenManager.toTokenUnits(baseVault.decimals, filledAmount))).toBigInteger();
            }
            if (baseInputInt.compareTo(BigInteger.ZERO) >= 0) {
                String displayBaseInput = SharedTokenManager.getShared(APP.e()).p(baseVault.decimals, baseInputInt.toString());
                if (!isDryRun) {
                    orderBaseAmount = baseInputInt.toString();
                    isFromDepthBase = useMidPrice;
                    // The base field shows the result rounded to baseScale, while orderBaseAmount
                    // keeps the full integer. The setText fires validateBaseInput, which does not
                    // convert back because the quote field is driving.
                    binding.inputEdit1.setText(Amounts.plainFee(displayBaseInput, baseScale));
                    orderRawAmount = quoteInputAmount;
                    updateFeeDisplay();
                }
                return displayBaseInput;
            } else {
                if (!isDryRun) {
                    isFromDepthBase = useMidPrice;
                    binding.inputEdit1.setText("");
                }
                return "";
            }
        }
    }

    /**
     * Applies the saved slippage to orderRawAmount to get orderQuoteAmount, then shows fee and
     * total when both order amounts are nonzero. The fee is integer quote units × feeBips / 10000,
     * truncated: 990000 × 30 / 10000 = 2970. Any missing piece resets the fee, total and borrow
     * rows to "--".
     */
    private void updateFeeDisplay() {
        orderQuoteAmount = SwapMath.minAfterSlippage(orderRawAmount, SwapMath.getVaultSlippage(APP.e()));
        if (!"0".equalsIgnoreCase(orderBaseAmount) && !"0".equalsIgnoreCase(orderQuoteAmount)) {
            String receiveAmount = feeBase = orderQuoteAmount;
            if (marketVault != null) {
                // feeBips is read from the market again each time, so a market refresh changes the
                // fee on the next edit.
                feeBips = marketVault.feeBips;
            }
            if (!TextChecks.isEmpty(receiveAmount) && !"0".equalsIgnoreCase(feeBase)) {
                String feeAmount = new BigInteger(feeBase).multiply(new BigInteger(String.valueOf(feeBips)))
                        .divide(new BigInteger("10000")).toString();
                String totalAmount = feeBase;
                if (new BigDecimal(totalAmount).compareTo(BigDecimal.ZERO) < 0) {
                    binding.textView7.setText("--");
                    binding.textView12.setText("--");
                    binding.rowLayout7.setVisibility(View.GONE);
                    binding.rowLayout5.setVisibility(View.GONE);
                    binding.textView19.setText("--");
                } else {
                    // Fee and total are both converted with the quote vault decimals and formatted
                    // to quotePrecision with the quote symbol.
                    feeQuoteText = Amounts.formatAmount(String.valueOf(SharedTokenManager.getShared(APP.e()).p(quoteVault.decimals, feeAmount)), quotePrecision) + " " + quoteToken;
                    binding.textView7.setText(feeQuoteText);
                    feeBaseText = Amounts.formatAmount(String.valueOf(SharedTokenManager.getShared(APP.e()).p(quoteVault.decimals, totalAmount)), quotePrecision) + " " + quoteToken;
                    binding.textView12.setText(feeBaseText);
                }
                return;
            }
            binding.textView7.setText("--");
            binding.textView12.setText("--");
            binding.rowLayout7.setVisibility(View.GONE);
            binding.rowLayout5.setVisibility(View.GONE);
            binding.textView19.setText("--");
            return;
        }
        feeBase = "0";
        binding.textView7.setText("--");
        binding.textView12.setText("--");
        binding.rowLayout7.setVisibility(View.GONE);
        binding.rowLayout5.setVisibility(View.GONE);
        binding.textView19.setText("--");
    }

    /**
     * Merges a websocket depth push. The payload arrives as a Gson LinkedTreeMap and is turned
     * into a GetDepthsResponse through a JSON round trip. An update is ignored until a REST
     * snapshot exists, when it belongs to another market, or when it is not newer than the last
     * accepted timestamp.
     */
    private void mergeDepthUpdate(ServerResponse depth) {
        DebugLog.error("mergeWsDepth---start---");
        LinkedTreeMap infoMap = (LinkedTreeMap) depth.data;
        Gson gson = new Gson();
        String json = gson.toJson(infoMap);
        GetDepthsResponse depthUpdate = gson.fromJson(json, GetDepthsResponse.class);
        if (depthUpdate == null || depthsResponse == null || marketVault == null || !marketVault.wsMarket.equalsIgnoreCase(depth.topic.market)) {
            DebugLog.error("mergeWsDepth---end---null");
            return;
        }
        // A timestamp equal to the last one also counts as stale, so a repeated push is applied
        // only once.
        if (depth.ts <= lastDepthTimestamp) {
            DebugLog.error("mergeWsDepth---version_error---" + lastDepthTimestamp + "===" + depth.ts);
            return;
        }
        GetDepthsResponse mergedDepth = new GetDepthsResponse();
        lastDepthTimestamp = mergedDepth.timestamp = depth.ts;
        mergedDepth.market = marketVault.market;
        mergedDepth.bids = depthUpdate.bids;
        mergedDepth.asks = depthUpdate.asks;
        // The merged object carries only the new bids and asks. Everything else read from
        // depthsResponse comes from what DexMarkets r(...) returns.
        depthsResponse = DexMarkets.get(APP.e()).r(mergedDepth, marketVault.wsMarket.replace("BTRADE-", ""));
        // Limits are recomputed first, because the conversion below checks against them; passing
        // true converts the typed amounts again against the new book.
        updateLimitsAndHint();
        updatePriceAndInputs(true);
        if (!depthsResponse.bidsList.isEmpty() && !depthsResponse.asksList.isEmpty()) {
            DebugLog.error("mergeWsDepth---end---" + depthsResponse.bidsList.get(0).price + "==" + depthsResponse.asksList.get(0).price);
        }
    }

    /**
     * Combiner for refreshDepths: the depth response goes in first and the market list in second,
     * which is how handleDepthPair reads them.
     */
    public static Pair zipResponses(BaseResponseV3 marketDepth, BaseResponseV3 vaultMarkets) {
        return Pair.create(marketDepth, vaultMarkets);
    }

    /**
     * Validates inputEdit1 and decides between a plain order and a borrow. It trims decimals,
     * converts to quote when the base field drives, checks the total, zero, the quote result, max
     * and min in that order, and works out any shortfall against availableBalance. The submit
     * button is selected only for a valid amount with no order pending while tradeState is 0.
     */
    private void validateBaseInput() {
        isAmountValid = false;
        if (TextChecks.isEmpty(baseToken) || TextChecks.isEmpty(quoteToken)) {
            return;
        }

        binding.textView14.setText("");
        String inputStr = binding.inputEdit1.getText().toString().trim();
        // Banners from an earlier borrow attempt stay up while the text is unchanged, for example
        // during the revalidation after a depth refresh.
        if (!lastInputText.equals(inputStr)) {
            binding.columnLayout10.setVisibility(View.GONE);
            binding.columnLayout8.setVisibility(View.GONE);
            binding.columnLayout9.setVisibility(View.GONE);
        }
        lastInputText = inputStr;
        if (inputStr == null || "".equals(inputStr)) {
            // The quote field and the fee rows are cleared only when the base field drives.
            // Otherwise the quote field's own watcher empties this field.
            if (isBaseInput) {
                binding.inputEdit2.setText("");
                binding.textView7.setText("--");
                binding.textView12.setText("--");
                binding.rowLayout7.setVisibility(View.GONE);
                binding.rowLayout5.setVisibility(View.GONE);
                binding.textView19.setText("--");
            }
            binding.columnLayout1.setSelected(false);
            binding.textView15.setText(AppResources.getString(R.string.place_order));
            updatePriceText();
            return;
        }

        // A lone "." becomes "0." with the cursor after it; the watcher then runs again on the new
        // text.
        if (".".equalsIgnoreCase(inputStr)) {
            binding.inputEdit1.setText("0.");
            binding.inputEdit1.setSelection(2);
            binding.textView15.setText(AppResources.getString(R.string.place_order));
            return;
        }

        // Cuts the text to baseScale fraction digits and returns; the setText fires the watcher
        // again with the shorter text. With baseScale 6, "1.2345678" becomes "1.234567". With
        // baseScale 0, "12.5" becomes "12".
        if (inputStr.contains(".")) {
            int index = inputStr.indexOf(".");
            int length = inputStr.length() - index - 1;
            int available = length - baseScale;
            if (length > baseScale || baseScale == 0) {
                int subLen = baseScale == 0 ? inputStr.length() - available - 1 : inputStr.length() - available;
                inputStr = inputStr.substring(0, subLen);
                binding.inputEdit1.setText(inputStr);
                binding.inputEdit1.setSelection(subLen);
                return;
            }
        }

        // A quote amount is computed only when the base field drives. Otherwise "0" is used and
        // the zero-quote check is skipped, because it also requires isBaseInput.
        String quoteAmount = isBaseInput ? convertInputAmount(inputStr, isBaseInput, false) : "0";

        BigDecimal inputAmount = new BigDecimal(inputStr);
        if (inputAmount.compareTo(new BigDecimal(totalAvailable)) > 0
                || inputAmount.compareTo(BigDecimal.ZERO) == 0
                || (isBaseInput && (TextChecks.isEmpty(quoteAmount) || (new BigDecimal(quoteAmount)).compareTo(BigDecimal.ZERO) == 0))
                || (TextChecks.isNotEmpty(maxAmount) && inputAmount.compareTo(new BigDecimal(maxAmount)) > 0)
                || (TextChecks.isNotEmpty(minAmount) && inputAmount.compareTo(new BigDecimal(minAmount)) < 0)) {
            binding.textView15.setText(AppResources.getString(R.string.place_order));
            binding.columnLayout1.setSelected(false);
            // Only one message is shown, in this priority: over total available, below minimum,
            // above maximum. A zero amount or a zero quote result shows no message.
            if (inputAmount.compareTo(new BigDecimal(totalAvailable)) > 0) {
                binding.textView14.setText(AppResources.getString(R.string.not_enough_for_borrow));
            } else if (TextChecks.isNotEmpty(minAmount) && inputAmount.compareTo(new BigDecimal(minAmount)) < 0) {
                binding.textView14.setText(AppResources.format(AppResources.getString(R.string.place_buy_min_error)
                        , Amounts.formatPriceSignificant(minAmount) + " " + baseToken));
            } else if (TextChecks.isNotEmpty(maxAmount) && inputAmount.compareTo(new BigDecimal(maxAmount)) > 0) {
                binding.textView14.setText(AppResources.format(AppResources.getString(R.string.place_buy_max_error)
                        , Amounts.formatPriceSignificant(maxAmount) + " " + baseToken));
            } else {
                binding.textView14.setText("");
            }
            binding.rowLayout7.setVisibility(View.GONE);
            binding.rowLayout5.setVisibility(View.GONE);
            binding.textView19.setText("--");
        } else {
            BigDecimal balance = new BigDecimal(availableBalance);
            borrowAmount = "0";
            // Example: available 10, input 12 and minLoanAmount 5 give a shortfall of 2. That is
            // below the minimum, so the message names 5 as the minimum borrow and 15 as the
            // smallest workable amount, and the input stays invalid.
            if (inputAmount.compareTo(balance) > 0) {
                // The shortfall is cut to qtyStepScale places by Amounts.plainFee before it is
                // compared with minLoanAmount.
                String borrows = Amounts.plainFee(inputAmount.subtract(balance).toString(), baseVault.vaultTokenAmounts.qtyStepScale);
                BigDecimal borrowDecimal = new BigDecimal(borrows);
                if (borrowDecimal.compareTo(new BigDecimal(minLoanAmount)) < 0) {
                    binding.textView14.setText(AppResources.formatString(R.string.not_enough_for_borrow_2,
                            Amounts.formatFee(minLoanAmount, baseVault.vaultTokenAmounts.qtyStepScale) + " " + baseToken,
                            Amounts.formatAmount(Amounts.add(minLoanAmount, availableBalance)
                                    , baseVault.vaultTokenAmounts.qtyStepScale) + " " + baseToken
                    ));
                } else {
                    isAmountValid = true;
                    borrowAmount = borrowDecimal.toString();
                    binding.rowLayout7.setVisibility(View.VISIBLE);
                    binding.rowLayout5.setVisibility(View.VISIBLE);
                    binding.textView19.setText(Amounts.formatAmount(borrowAmount, baseScale) + " " + baseToken);
                }
            } else {
                borrowAmount = "0";
                isAmountValid = true;
            }

            // A nonzero borrow changes the button label to the borrow text and shows the first
            // step of the borrow progress panel.
            if (TextChecks.isNonZero(borrowAmount)) {
                binding.textView15.setText(AppResources.getString(R.string.borrow_tip));
                binding.textView2.setTextColor(AppResources.getColor(R.color.black));
                binding.textView3.setTextColor(AppResources.getColor(R.color.lightGray_B3));
                binding.columnLayout9.setVisibility(View.VISIBLE);
            } else {
                binding.textView15.setText(AppResources.getString(R.string.place_order));
            }
            binding.columnLayout1.setSelected(isAmountValid && !isOrderPending && tradeState == 0);
        }
        updatePriceText();
    }

    /**
     * Validates inputEdit2. It trims to quotePrecision fraction digits in the same way as the base
     * field and converts to a base amount only while the quote field drives. Limits and the submit
     * button are left to validateBaseInput, which that conversion triggers by writing inputEdit1.
     */
    private void validateQuoteInput() {
        if (TextChecks.isEmpty(baseToken) || TextChecks.isEmpty(quoteToken)) {
            return;
        }
        String inputStr = binding.inputEdit2.getText().toString().trim();
        if (inputStr == null || "".equals(inputStr)) {
            // Clearing the quote field clears the base field only when the quote field drives.
            if (!isBaseInput) {
                binding.inputEdit1.setText("");
                binding.textView7.setText("--");
                binding.textView12.setText("--");
                binding.rowLayout7.setVisibility(View.GONE);
                binding.rowLayout5.setVisibility(View.GONE);
                binding.textView19.setText("--");
            }
            return;
        }

        if (".".equalsIgnoreCase(inputStr)) {
            binding.inputEdit2.setText("0.");
            binding.inputEdit2.setSelection(2);
            return;
        }

        if (inputStr.contains(".")) {
            int index = inputStr.indexOf(".");
            int length = inputStr.length() - index - 1;
            int available = length - quotePrecision;
            // With quotePrecision 6, "0.12345678" becomes "0.123456"; with 0, "7.9" becomes "7".
            if (length > quotePrecision || quotePrecision == 0) {
                int subLen = quotePrecision == 0 ? inputStr.length() - available - 1 : inputStr.length() - available;
                inputStr = inputStr.substring(0, subLen);
                binding.inputEdit2.setText(inputStr);
                binding.inputEdit2.setSelection(subLen);
                return;
            }
        }
        if (!isBaseInput) {
            convertInputAmount(inputStr, isBaseInput, false);
        }
    }

    /**
     * Does nothing before a market is set and calls the repository's Y(null) first. A recent depth
     * causes only the market list to be fetched. Otherwise the depth for marketVault.market and
     * the market list are fetched together and handled by handleDepthPair. Each result or error
     * handler restarts the refresh cycle.
     */
    private void refreshDepths(boolean fromManual) {
        if (marketVault == null) {
            return;
        }
        VaultRepository.get(APP.e()).Y(null);

        // depth fetched within the last 5 seconds: only refresh the market list
        boolean isValid24h = (System.currentTimeMillis() < lastDepthTimestamp + 5000L);

        if (isValid24h) {
            // handleDown24hResult updates only the market and its limits; depth and inputs are
            // left as they are.
            new DexClient().G0().I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::handleDown24hResult, this::handleDownDepthsError);
            return;
        }

        DebugLog.error("mergeWsDepth---downDepths---" + fromManual);

        // The two requests are merged by zipResponses into a Pair; the handlers run on the
        // SchedulerProvider scheduler, so they may touch views.
        BaseObservable.zipFirst(new DexClient().F0(marketVault.market, 0),
                new DexClient().G0(),
                VaultTrade2Fragment::zipResponses).I(IoScheduler.io())
                .O(IoScheduler.io())
                .v(SchedulerProvider.getScheduler()).E(depths -> handleDepthPair(fromManual, depths), this::handleDepthPairError);
    }

    /**
     * Writes the market price line. With both fields positive, the price comes from the typed
     * amounts. Otherwise it falls back to depthsResponse.midPrice, or the line is left blank.
     * isBuyDirection picks whether one market base or one market quote is priced.
     */
    private void updatePriceText() {
        if (marketVault == null || !marketVault.market.contains("-")) {
            binding.textView6.setText(AppResources.getString(R.string.swap_market_price) + ": ");
            return;
        }
        if (depthsResponse == null) {
            binding.textView6.setText(AppResources.getString(R.string.swap_market_price) + ": ");
        } else {
            String inputStr = "";
            String outputStr = "";
            String inputText = binding.inputEdit1.getText().toString().trim();
            String outputText = binding.inputEdit2.getText().toString().trim();
            if (TextChecks.isNotEmpty(inputText) && TextChecks.isNotEmpty(outputText)
                    && ((new BigDecimal(inputText)).compareTo(new BigDecimal("0"))) > 0
                    && ((new BigDecimal(outputText)).compareTo(new BigDecimal("0"))) > 0) {
                inputStr = inputText;
                outputStr = outputText;
                // Puts the market-base amount in inputStr whatever side the base token is on.
                // Example: 2 of the market base against 5000 of the market quote gives 2500
                // base-priced, or 1 / 2500 = 0.0004 inverted.
                if (!marketVault.marketBase().replace("VAULT", "").equalsIgnoreCase(baseToken)) {
                    inputStr = outputText;
                    outputStr = inputText;
                }
            }

            if (TextChecks.isNonZero(inputStr) && TextChecks.isNonZero(outputStr)) {
                // The base-priced figure is formatted with the market's precisionForPrice; the
                // inverted one uses significant-digit formatting.
                String basePrice = Amounts.divide(outputStr, inputStr);
                if (isBuyDirection) {
                    binding.textView6.setText(AppResources.getString(R.string.swap_market_price)
                            + ": 1 " + marketVault.marketBase().replace("VAULT", "")
                            + " ≈ " + Amounts.formatPrice(basePrice, marketVault.precisionForPrice)
                            + " " + marketVault.marketQuote().replace("VAULT", ""));
                } else {
                    basePrice = Amounts.divide(inputStr, outputStr);
                    binding.textView6.setText(AppResources.getString(R.string.swap_market_price)
                            + ": 1 " + marketVault.marketQuote().replace("VAULT", "")
                            + " ≈ " + Amounts.formatPriceSignificant(basePrice)
                            + " " + marketVault.marketBase().replace("VAULT", ""));
                }
            } else {
                if (depthsResponse != null) {
                    String midPrice = depthsResponse.midPrice;
                    if (TextChecks.isNotEmpty(midPrice)) {
                        if (isBuyDirection) {
                            binding.textView6.setText(AppResources.getString(R.string.swap_market_price)
                                    + ": 1 " + marketVault.marketBase().replace("VAULT", "")
                                    + " ≈ " + Amounts.formatPrice(midPrice, marketVault.precisionForPrice)
                                    + " " + marketVault.marketQuote().replace("VAULT", ""));
                        } else {
                            binding.textView6.setText(AppResources.getString(R.string.swap_market_price) +
                                    ": 1 " + marketVault.marketQuote().replace("VAULT", "") +
                                    " ≈ " + Amounts.formatPriceSignificant(Amounts.divide("1", midPrice)) +
                                    " " + marketVault.marketBase().replace("VAULT", ""));
                        }

                    } else {
                        binding.textView6.setText(AppResources.getString(R.string.swap_market_price) + ": ");
                    }
                }
            }
        }
    }

    /**
     * Always redraws the price line. Only refreshes that pass true also convert the typed amounts
     * again against the current depth.
     */
    private void updatePriceAndInputs(boolean refreshConversion) {
        updatePriceText();
        if (refreshConversion) {
            updateInputValidation();
        }
    }

    /**
     * Applies the borrow failure state. It returns to state 0, re-enables the button, puts the
     * held balance back into inputEdit1 so the user can trade what they have, and shows the
     * failure banner and step icon. Setting the text fires validateBaseInput, which may deselect
     * the button again.
     */
    public void resetOrderState() {
        tradeState = 0;
        binding.dividerView.setClickable(false);
        backPressedCallback.setEnabled(false);
        binding.columnLayout1.setSelected(true);
        binding.progressBar.setVisibility(View.GONE);
        binding.textView15.setText(AppResources.getString(R.string.place_order));
        binding.inputEdit1.setText(availableBalance);
        binding.textView5.setText(AppResources.formatString(R.string.borrow_fail_tip, baseToken));
        binding.columnLayout10.setVisibility(View.VISIBLE);
        binding.textView2.setTextColor(AppResources.getColor(R.color.lightGray_B3));
        binding.textView3.setTextColor(AppResources.getColor(R.color.black));
        binding.columnLayout9.setVisibility(View.VISIBLE);
        binding.actionIcon4.setImageResource(R.drawable.ic_borrow_error);
        binding.textView4.setTextColor(AppResources.getColor(R.color.lightRed));
        binding.textView4.setText(AppResources.formatString(R.string.borrow_fail_tip_2, baseToken));
        binding.columnLayout8.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the borrow as submitted and waiting: state 2 makes refreshBalance compare each new
     * balance with balanceBeforeTrade, and the step UI shows the pending look.
     */
    public void enterPendingState() {
        tradeState = 2;
        binding.textView2.setTextColor(AppResources.getColor(R.color.orderConfirming));
        binding.textView3.setTextColor(AppResources.getColor(R.color.black));
        binding.columnLayout9.setVisibility(View.VISIBLE);
        binding.actionIcon4.setImageResource(R.drawable.ic_borrow_pending);
        binding.textView4.setTextColor(AppResources.getColor(R.color.orderConfirming));
        binding.textView4.setText(AppResources.formatString(R.string.borrow_tip_2, baseToken));
        binding.columnLayout8.setVisibility(View.VISIBLE);
        VaultRepository.get(APP.e()).Y(null);
    }

    /**
     * Loads everything tied to the current token pair: name size, vault metadata, balance, scale,
     * interest, icons, pending borrows, totals and a fresh price fetch. A missing base vault
     * finishes the activity, and the quote side is not loaded in that case.
     */
    private void loadTokenInfo() {
        if (TextChecks.isNotEmpty(baseToken)) {
            binding.fontText1.setText(baseToken);
            baseVault = VaultRepository.get(APP.e()).z(baseToken);
            if (baseVault == null) {
                getActivity().finish();
                return;
            }
            // Long symbols shrink one size per extra character with a floor of 12: 8 characters
            // give 17, and 14 or more give 12; up to 5 characters use 16.
            if (baseToken.length() > 5) {
                int size = 20 - (baseToken.length() - 5);
                if (size < 12) {
                    size = 12;
                }
                binding.fontText1.setTextSize(size);
            } else {
                binding.fontText1.setTextSize(16);
            }
            BalanceDex balance = VaultRepository.get(APP.e()).w(baseToken);
            if (balance != null) {
                // Parse failures in the balance conversion fall back to "0", so the screen still
                // opens.
                try {
                    availableBalance =
                            (new BigDecimal(SharedTokenManager.getShared(getActivity()).p(baseVault.decimals, balance.balance))).subtract(new BigDecimal(SharedTokenManager.getShared(getActivity()).p(baseVault.decimals, balance.frozenAmount))).toPlainString();
                } catch (Exception e) {
                    availableBalance = "0";
                }
            } else {
                availableBalance = "0";
            }
            baseScale = baseVault.vaultTokenAmounts.qtyStepScale;
            baseDecimals = baseVault.decimals;
            String annualRate = Amounts.multiply(baseVault.interestRate, "876000");
            binding.textView10.setText(
                    TextChecks.stripZeros(Amounts.multiply(baseVault.interestRate, "100"))
                            + "% (APR: " + Amounts.formatPrice(annualRate, 2) + "%)");
            // A bundled icon is used when AppResources has one. Otherwise a gray placeholder shows
            // while the remote icon at the token's CMC URL loads.
            int resId = AppResources.getTokenIconRes(baseToken);
            a.w(getActivity()).l(binding.tokenAvatar1);
            if (resId != 0) {
                binding.tokenAvatar1.setTag(binding.tokenAvatar1.getId(), "0");
                binding.tokenAvatar1.setImageResource(resId);
            } else {
                binding.tokenAvatar1.setImageResource(R.drawable.btn_ellipse_gray);
                AppImageRequest vd = ((AppImageRequest) ((AppImageRequest) a.w(getActivity()).v(AppResources.getCmcIconUrl(baseVault.cmcTokenId)).Y(R.drawable.btn_ellipse_gray))
                        .h(R.drawable.btn_ellipse_gray));
                vd.A0(binding.tokenAvatar1);
            }
            loadOperations();
            refreshTotals();
            // The borrow figures are zeroed after refreshTotals has run with the old ones. The
            // price fetch below recomputes them through updateBorrowAmounts.
            maxBorrowable = "0";
            minLoanAmount = "0";
            // Stops any running fetch or polling first, so two price loops never run at once.
            if (balanceSubscription != null && !balanceSubscription.isUnsubscribed()) {
                balanceSubscription.unsubscribe();
            }
            fetchTokenPrice();
        }

        if (TextChecks.isNotEmpty(quoteToken)) {
            binding.fontText2.setText(quoteToken);
            if (quoteToken.length() > 5) {
                int size = 20 - (quoteToken.length() - 5);
                if (size < 12) {
                    size = 12;
                }
                binding.fontText2.setTextSize(size);
            } else {
                binding.fontText2.setTextSize(16);
            }
            quoteVault = VaultRepository.get(APP.e()).z(quoteToken);
            // The quote vault can be missing here; only quotePrecision falls back in that case,
            // while the icon load below is skipped.
            if (quoteVault != null && quoteVault.precision > 0) {
                quotePrecision = quoteVault.precision;
            } else {
                quotePrecision = 6;
            }
            int resId = AppResources.getTokenIconRes(quoteToken);
            a.w(getActivity()).l(binding.tokenAvatar2);
            if (resId != 0) {
                binding.tokenAvatar2.setTag(binding.tokenAvatar2.getId(), "0");
                binding.tokenAvatar2.setImageResource(resId);
            } else {
                binding.tokenAvatar2.setImageResource(R.drawable.btn_ellipse_gray);
                if (quoteVault != null) {
                    AppImageRequest vd = ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) (a.u(APP.e()).v(AppResources.getCmcIconUrl(quoteVault.cmcTokenId)).Y(R.drawable.btn_ellipse_gray)))
                            .h(R.drawable.btn_ellipse_gray)).f());
                    vd.A0(binding.tokenAvatar2);
                }
            }
        }
    }

    /**
     * Shows the pending-borrow banner when any returned operation is a VAULT_BORROW out of the
     * base vault token whose status is neither VAULT_STATUS_SUCCEED nor VAULT_STATUS_FAILED. The
     * first match stops the scan; with no match, or on failure, the banner is hidden.
     */
    public final void handleOperationsResponse(BaseResponseV3 response) {
        if (response.getResultInfo().isSuccessful() && ListUtils.isNotEmpty(((VaultOperationsResponse) response.getData()).data)) {
            for (VaultOperationsResponse.VaultOperationsResponseData operationsResponseData : ((VaultOperationsResponse) response.getData()).data) {
                TokenVault token = VaultRepository.get(APP.e()).z(baseToken);
                if (token != null && token.vaultTokenId == (operationsResponseData.operation.tokenOut)
                        && "VAULT_BORROW".equalsIgnoreCase(operationsResponseData.operation.operateType)
                        && (!"VAULT_STATUS_SUCCEED".equalsIgnoreCase(operationsResponseData.operation.status))
                        && (!"VAULT_STATUS_FAILED".equalsIgnoreCase(operationsResponseData.operation.status))
                ) {
                    binding.textView5.setText(AppResources.getString(R.string.borrow_pending_tip));
                    binding.columnLayout10.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        binding.columnLayout10.setVisibility(View.GONE);
    }

    public final void handleOperationsError(Throwable error) {
        binding.columnLayout10.setVisibility(View.GONE);
    }

    /**
     * Market-list-only result. It stores the list through the repository's d0 and adopts the
     * repository's n() market when the name matches, which refreshes feeBips-free limits. The ring
     * restarts on success and failure alike, so the cycle keeps running.
     */
    public final void handleDown24hResult(BaseResponseV3 depths) {
        if (ActivityStatusUtils.isResponseSuccess(depths)) {
            VaultRepository.get(APP.e()).d0((List) depths.getData());
            MarketVault market = VaultRepository.get(APP.e()).n();
            if (marketVault.market.equalsIgnoreCase(market.market)) {
                marketVault = market;
                updateLimitsAndHint();
            }
            startRefreshAnimation();
            hideLoadingView();
            DebugLog.error("mergeWsDepth---downDepths---return");
        } else {
            hideLoadingView();
            startRefreshAnimation();
        }
    }

    /**
     * Errors also restart the ring, so the next cycle tries again after refreshSeconds.
     */
    public final void handleDownDepthsError(Throwable error) {
        hideLoadingView();
        startRefreshAnimation();
    }

    public final void handleDepthPairError(Throwable error) {
        hideLoadingView();
        startRefreshAnimation();
    }

    /**
     * Handles the paired fetch. The market list is stored first and the matching market adopted,
     * then the depth is processed by DexMarkets r(...) when it belongs to the current market, and
     * its timestamp is recorded. Inputs are converted again only when fromManual is true. The ring
     * restarts in every case.
     */
    public final void handleDepthPair(boolean fromManual, Pair depths) {
        Object second = depths.second;
        if (second != null && ActivityStatusUtils.isResponseSuccess((BaseResponseV3) second)) {
            VaultRepository.get(APP.e()).d0((List) ((BaseResponseV3) depths.second).getData());
            MarketVault market = VaultRepository.get(APP.e()).n();
            if (marketVault.market.equalsIgnoreCase(market.market)) {
                marketVault = market;
            }
        }
        Object first = depths.first;
        if (first != null && ((BaseResponseV3) first).getResultInfo().isSuccessful()) {
            GetDepthsResponse depth = (GetDepthsResponse) ((BaseResponseV3) first).getData();
            // A depth without a market name is taken to belong to the current market.
            if (TextChecks.isEmpty(depth.market)) {
                depth.market = marketVault.market;
            }
            if (marketVault.market.equalsIgnoreCase(depth.market)) {
                // The name passed to DexMarkets r(...) has "VAULT-" and then "VAULT" removed,
                // unlike the websocket path, which removes only "BTRADE-".
                depthsResponse = DexMarkets.get(APP.e()).r(depth, depth.market.replace("VAULT-", "").replace("VAULT", ""));
                lastDepthTimestamp = depthsResponse.timestamp;
                updateLimitsAndHint();
                updatePriceAndInputs(fromManual);
            }
        }
        startRefreshAnimation();
        hideLoadingView();
    }

    /**
     * Uses only the first price in the list. It acts only when the price's tokenId matches the
     * current base vault, so a late answer for a previous token is ignored. Each match recomputes
     * the borrow limits and schedules the next poll; a failed or empty response ends polling.
     */
    public final void handleTokenPriceResponse(BaseResponseV3 response) {
        hideLoadingView();
        if (!ActivityStatusUtils.isResponseSuccess(response) || !ListUtils.isNotEmpty((List) response.getData())) {
            return;
        }
        VaultTokenPriceResponse.VaultTokenPrice price = (VaultTokenPriceResponse.VaultTokenPrice) ((List) response.getData()).get(0);
        if (baseVault.vaultTokenId == price.tokenId) {
            tokenPrice = price.price;
            updateBorrowAmounts();
            startTokenPricePolling();
        }
    }

    /**
     * Polling is not rescheduled after an error; the next loadTokenInfo starts it again.
     */
    public final void handleTokenPriceError(Throwable error) {
        hideLoadingView();
    }

    /**
     * Recomputes minAmount and maxAmount in base display units and updates the input hint and the
     * max label. The minimum comes from the market's base or quote minimum, whichever side the
     * base token is on. The maximum is 99% of the depth on the side the base token would fill, so
     * it stays empty until depth exists.
     */
    private void updateLimitsAndHint() {
        if (marketVault == null) {
            return;
        }
        minAmount = "";
        maxAmount = "";
        String min;
        if (baseToken.
                equalsIgnoreCase(marketVault.marketBase().replace("VAULT", ""))) {
            min = marketVault.minAmount.base;
        } else {
            min = marketVault.minAmount.quote;
        }
        if (TextChecks.isNotEmpty(min)) {
            // The raw minimum is converted with the base vault decimals and cut to baseScale
            // places.
            minAmount = Amounts.plainFee(SharedTokenManager.getShared(getActivity()).p(baseVault.decimals, min), baseScale);
        }
        String max = "";
        if (depthsResponse != null) {
            BigInteger total = BigInteger.ZERO;
            if (baseToken.
                    equalsIgnoreCase(marketVault.marketBase().replace("VAULT", ""))) {
                // Selling the market base fills bids, summed by sizeWithDecimal. Otherwise asks
                // are summed by volume. Both are integer strings and are added as BigInteger.
                for (GetDepthsResponse.Slot slot : depthsResponse.bidsList) {
                    total = total.add(new BigInteger(slot.sizeWithDecimal));
                }
            } else {
                for (GetDepthsResponse.Slot slot : depthsResponse.asksList) {
                    total = total.add(new BigInteger(slot.volume));
                }
            }

            // 99% of the visible depth
            BigInteger maxBigInteger = total
                    .multiply(new BigInteger("99"))
                    .divide(new BigInteger("100"));

            if (TextChecks.isEmpty("")) {
                max = maxBigInteger.toString();
            } else {
                max = Amounts.minOf("", maxBigInteger.toString());
            }
        }

        // Example: bid sizes of 1200000 and 800000 units total 2000000, and 99% gives 1980000
        // before conversion with the base decimals and cutting to baseScale places.
        if (TextChecks.isNotEmpty(max)) {
            maxAmount = Amounts.plainAmount(SharedTokenManager.getShared(getActivity()).p(baseVault.decimals, max), baseScale);
        }
        if (TextChecks.isNotEmpty(minAmount)) {
            binding.inputEdit1.setHint(AppResources.getString(R.string.minimum_amount_hint) + " " + minAmount);
        } else {
            binding.inputEdit1.setHint("");
        }

        // An empty maximum shows "--"; a zero maximum means the book side is empty and shows the
        // no-maker text instead of a number.
        if (TextChecks.isEmpty(maxAmount)) {
            binding.textView20.setText("-- " + baseToken);
        } else if ((new BigDecimal(maxAmount)).compareTo(BigDecimal.ZERO) == 0) {
            binding.textView20.setText(AppResources.getString(R.string.moment_no_maker));
        } else {
            binding.textView20.setText(Amounts.formatPriceSignificant(maxAmount) + " " + baseToken);
        }
    }

    /**
     * Does nothing without a base vault. The request replaces balanceSubscription, and its result
     * handler starts the next polling round.
     */
    private void fetchTokenPrice() {
        if (baseVault == null) {
            return;
        }
        balanceSubscription = new DexClient().J0(String.valueOf(baseVault.vaultTokenId)).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(this::handleTokenPriceResponse, this::handleTokenPriceError);
    }
}
