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
import com.walletconnect.ah8;
import com.walletconnect.ez2;
import com.walletconnect.gh3;
import com.walletconnect.gm1;
import com.walletconnect.gu5;
import com.walletconnect.kb7;
import com.walletconnect.ki5;
import com.walletconnect.kn7;
import com.walletconnect.l91;
import com.walletconnect.m4;
import com.walletconnect.ms8;
import com.walletconnect.nt8;
import com.walletconnect.o05;
import com.walletconnect.pd7;
import com.walletconnect.po9;
import com.walletconnect.qf8;
import com.walletconnect.qi1;
import com.walletconnect.qw1;
import com.walletconnect.rr1;
import com.walletconnect.sa;
import com.walletconnect.sj4;
import com.walletconnect.tf6;
import com.walletconnect.tk4;
import com.walletconnect.ts9;
import com.walletconnect.ut8;
import com.walletconnect.vk7;
import com.walletconnect.vz9;
import com.walletconnect.wb;
import com.walletconnect.ww;
import com.walletconnect.yu5;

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

/**
 * Trade screen for a vault market with two linked inputs: inputEdit1 holds the amount of baseToken
 * spent and inputEdit2 the amount of quoteToken received, each converted from the other through
 * the order book depth. When the base amount exceeds the available balance, the shortfall is
 * borrowed first and the order is placed once the balance has grown.
 */
public class VaultTrade2Fragment extends BaseFragment {
    public FragmentVaultTrade2Binding binding;
    public ts9 tradePresenter;
    public rr1 slippageDialog;

    public ah8 balanceSubscription;
    public ah8 priceSubscription;
    public OnBackPressedCallback backPressedCallback;

    public String availableBalance = "0";
    public String baseToken = "";
    public String quoteToken = "";
    public int baseDecimals = 18;
    public int baseScale = 6;
    public int quotePrecision = 6;

    public boolean isBaseInput = true;
    public boolean isBuyDirection = true;

    public String maxAmount = "";
    public String minAmount = "";
    public String orderBaseAmount = "0";
    public String orderRawAmount = "0";
    public String orderQuoteAmount = "0";
    public String feeBase = "0";
    public String feeQuoteText;
    public String feeBaseText;
    public int feeBips = 30;
    public boolean isAmountValid = false;

    public MarketVault marketVault;
    public GetDepthsResponse depthsResponse;
    public TokenVault baseVault;
    public TokenVault quoteVault;

    public ObjectAnimator rotateAnimator = null;
    public ObjectAnimator progressAnimator = null;
    public boolean isFromDepthBase = false;
    public int refreshSeconds = 10;
    public long lastDepthTimestamp = 0L;
    public boolean isFirstResume = true;
    // 0: idle, 1: borrowing, 2: waiting for the borrowed funds to arrive
    public int tradeState = 0;
    public String maxBorrowable = "0";
    public String minLoanAmount = "0";
    public String totalAvailable = "0";
    public String tokenPrice;
    public String borrowAmount = "0";
    public String balanceBeforeTrade = "0";
    public String lastInputText = "";
    public boolean isOrderPending = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation and inflated only once, so entered text
        // survives returning to this fragment.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_trade2, container, false);
        }
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so these two calls must stay balanced.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBus) {
        if (eventBus == null) {
            return;
        }
        if (eventBus.type == EventBusType.VAULT_BALANCE_REFRESH) {
            refreshBalance();
        } else if (eventBus.type == EventBusType.VAULT_MARKET_REFRESH) {
            // With no market yet, a full initData runs as soon as the store has one. After that, a
            // market switch happens only when the name differs, ignoring case, so a refresh of the
            // same market keeps the user's input.
            if (marketVault == null) {
                if (po9.o(APP.e()).n() != null) {
                    initData();
                }
            } else {
                MarketVault market = po9.o(APP.e()).n();
                if (market != null && !market.market.equalsIgnoreCase(marketVault.market)) {
                    marketVault = market;
                    switchMarket();
                }
            }
        } else if (eventBus.type == EventBusType.CEX_BTRADE_DEPTH) {
            // This event type is expected to arrive as an EventBusData whose payload is a
            // ServerResponse.
            ServerResponse depth = (ServerResponse) ((EventBusData) eventBus).getData();
            if (depth != null) {
                mergeDepthUpdate(depth);
            }
        } else if (eventBus.type == EventBusType.VAULT_TOKEN_REFRESH || eventBus.type == EventBusType.VAULT_ACCOUNT_REFRESH) {
            if (eventBus.type == EventBusType.VAULT_TOKEN_REFRESH) {
                updateVaultInterest();
            }
            updateBorrowAmounts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the initial depth load runs from onLoadingShown.
        // Later resumes fetch the depth again.
        if (!isFirstResume) {
            refreshDepths(false);
        }
        isFirstResume = false;
    }

    @Override
    public void initData() {
        // setMarket ignores null, so marketVault can still be null here and switchMarket is then
        // skipped.
        setMarket(po9.o(APP.e()).n());
        if (marketVault != null) {
            switchMarket();
        }
        resetTradeButton();
        po9.o(APP.e()).a0();
        po9.o(APP.e()).W();
    }

    @Override
    public void initView() {
        tradePresenter = new ts9(this, getActivity());
    }

    @Override
    public void initListener() {
        binding.columnLayout3.setBackground(pd7.p(pd7.i(R.color.lightGray_F8), 4.0F));
        binding.rowLayout2.setSelected(true);
        // Runs once after the first layout pass and then removes itself, so focus is requested
        // only once.
        binding.rowLayout2.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ki5.c(binding.inputEdit1);
                        binding.inputEdit1.setFocusable(true);
                        binding.inputEdit1.requestFocus();
                        binding.rowLayout2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
        binding.tokenIcon.setOnClickListener(this::onPairRefreshClick);
        binding.rowLayout1.setOnClickListener(this::onMaxAmountClick);
        binding.inputEdit2.setTransformationMethod(gu5.K());
        binding.inputEdit1.setTransformationMethod(gu5.K());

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
        // The divider is clickable only while a borrow flow is running (goBorrow up to
        // resetOrderState or the funds arriving). A back press then goes through onCloseClick's
        // confirmation instead of leaving the screen.
        backPressedCallback = new OnBackPressedCallback(binding.dividerView.isClickable()) {
            @Override
            public void handleOnBackPressed() {
                binding.dividerView.callOnClick();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Clickability and the back callback are switched together everywhere, so both start off.
        binding.dividerView.setClickable(false);
        backPressedCallback.setEnabled(false);
        initSlippageDialog();
    }

    private void onSwitchPriceUnitClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        // Only changes which way the market-price line is quoted. Amounts and the order itself are
        // unaffected.
        isBuyDirection = !isBuyDirection;
        updatePriceText();
    }

    private void onToggleDirectionClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        isBuyDirection = !isBuyDirection;
        updatePriceText();
    }

    private void onMinTipClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        tf6.c(pd7.K(R.string.receiving_tip), binding.actionIcon13, -qw1.a(getActivity(), 50.0F), 0);
    }

    private void onMaxProxyClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        binding.actionIcon13.callOnClick();
    }

    private void onFeeLabelClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        binding.actionIcon7.callOnClick();
    }

    private void onLeftTipClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        tf6.e(pd7.K(R.string.max_slot_tip), binding.actionIcon7, -qw1.a(getActivity(), 50.0F));
    }

    private void onRightProxyClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        binding.actionIcon8.callOnClick();
    }

    private void onRightTipClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        // feeBips is in hundredths of a percent: 30 bips / 100 shows as 0.3%.
        tf6.c(pd7.O(R.string.fee_tip, gu5.C(feeBips / 100.0F) + "%"), binding.actionIcon8, -qw1.a(getActivity(), 50.0F), 0);
    }

    private void onSecondaryProxyClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        binding.actionIcon10.callOnClick();
    }

    private void onSecondaryTipClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        tf6.c(pd7.K(R.string.max_msg_tip), binding.actionIcon10, -qw1.a(getActivity(), 50.0F), 0);
    }

    private void onSlippageClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        slippageDialog.show();
    }

    /**
     * Request code 2 returns a new base token and 3 a new quote token, matching the two choosers.
     * A 'token' extra is expected whenever data is returned, and its "VAULT" prefix is removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && data != null) {
            String token = data.getStringExtra("token").replace("VAULT", "");
            if (qf8.d(token) && !token.equalsIgnoreCase(baseToken)) {
                String marketName = "VAULT" + token + "-VAULT" + quoteToken;
                // A market may be listed in either order, so the reversed name is tried next.
                MarketVault market = po9.o(APP.e()).p(marketName);
                if (market == null) {
                    marketName = "VAULT" + quoteToken + "-VAULT" + token;
                    market = po9.o(APP.e()).p(marketName);
                    if (market == null) {
                        // Only the base chooser falls back to any market of the chosen token. If
                        // nothing is found the current market stays as it is.
                        market = po9.o(APP.e()).r("VAULT" + token);
                    }
                }
                if (market == null) {
                    return;
                }
                setMarket(market);
                po9.o(APP.e()).c0(marketVault);
                switchMarket();
                // switchMarket orders the tokens as the market does. If the chosen token turned
                // out to be the market quote, the pair is swapped so the chosen token ends up in
                // the base input.
                if (("VAULT" + token).equalsIgnoreCase(marketVault.marketQuote())) {
                    isBuyDirection = false;
                    refreshPairInputs();
                }
            }
        } else if (requestCode == 3 && data != null) {
            String token = data.getStringExtra("token").replace("VAULT", "");
            if (qf8.d(token) && !token.equalsIgnoreCase(quoteToken)) {
                String marketName = "VAULT" + baseToken + "-VAULT" + token;
                MarketVault market = po9.o(APP.e()).p(marketName);
                if (market == null) {
                    marketName = "VAULT" + token + "-VAULT" + baseToken;
                    market = po9.o(APP.e()).p(marketName);
                }
                if (market == null) {
                    return;
                }
                setMarket(market);
                po9.o(APP.e()).c0(marketVault);
                switchMarket();
                // The same in reverse: if the chosen quote token is the market base, the pair is
                // swapped so it ends up in the quote input.
                if (("VAULT" + token).equalsIgnoreCase(marketVault.marketBase())) {
                    isBuyDirection = false;
                    refreshPairInputs();
                }
            }
        }
    }

    /**
     * Does nothing while isUnlock is false. The ring is reset to 0 and spins until a depth
     * response restarts the countdown.
     */
    private void onRefreshDepthClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        boolean isUnlock = l91.i0(APP.e()).q0();
        if (!isUnlock) {
            return;
        }
        cancelAnimations();
        refreshDepths(true);
        binding.swapLoadingView.setCenterCircelCurrentProgress(0);
        startRotateAnimation();
    }

    /**
     * Countdown ring that lasts refreshSeconds (10 s is 10000 ms). When it completes naturally,
     * depth is fetched again and the spinner starts, so the book refreshes in a loop.
     */
    private void startRefreshAnimation() {
        if (null == binding.swapLoadingView) {
            return;
        }
        cancelAnimations();
        // ObjectAnimator finds setCenterCircelCurrentProgress on the view by this property name,
        // so the name must keep its spelling.
        progressAnimator = ObjectAnimator.ofInt(binding.swapLoadingView, "CenterCircelCurrentProgress", 0, binding.swapLoadingView.getCenterCircelMaxProgress());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.i("animrefresh", "anim cancel");
                progressAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Android calls onAnimationEnd after onAnimationCancel as well. Cancellation has
                // already cleared progressAnimator, so a null here means the end came from a
                // cancel and no refresh is started.
                if (null == progressAnimator)
                    return;
                Log.i("animrefresh", "anim end");
                progressAnimator = null;
                boolean isUnlock = l91.i0(APP.e()).q0();
                if (!isUnlock) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshDepths(true);
                            startRotateAnimation();
                        }
                    });
                }
            }
        });
        progressAnimator.setDuration(refreshSeconds * 1000);
        progressAnimator.start();
    }

    private void startRotateAnimation() {
        if (null == binding.swapLoadingView) {
            return;
        }
        // One turn per second, repeated 20 times, spins for up to 21 s. cancelAnimations stops it
        // when the next countdown starts.
        rotateAnimator = ObjectAnimator.ofFloat(binding.swapLoadingView, "rotation", 0f, 360f).setDuration(1000L);
        rotateAnimator.setRepeatCount(20);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.start();
    }

    private void cancelAnimations() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
            // Puts the icon back upright in case it was stopped mid-turn.
            binding.swapLoadingView.setRotation(0f);
        }
    }

    private void onSubmitClick(View v) {
        if (ww.b(4L)) {
            return;
        }
        if (!binding.textView15.isSelected()) {
            return;
        }

        if (!ez2.f(APP.e()).n()) {
            String failedTip = ez2.f(APP.e()).i("defiInvest");
            if (qf8.c(failedTip)) {
                failedTip = pd7.K(R.string.restrict_defi_operations);
            }
            new gm1(getActivity())
                    .C(failedTip)
                    .w(8)
                    .y(pd7.K(R.string.know_it))
                    .show();
            return;
        }
        if (!gh3.s(APP.e())) {
            return;
        }
        if (!vz9.A(((BaseActivity) getActivity()), pd7.K(R.string.string_refresh_confirm), "SwapBtn")) {
            return;
        }
        String amountText = binding.inputEdit1.getText().toString().trim();
        if (qf8.c(amountText)) {
            return;
        }
        // borrowAmount stays "0" unless validateBaseInput found the input above the available
        // balance. In that case the shortfall is borrowed first and the order waits for the funds,
        // so the balance check below is skipped.
        if (qf8.e(borrowAmount)) {
            goBorrow(borrowAmount);
            return;
        }
        // Without a borrow, the entered amount must fit within the balance already held.
        if (new BigDecimal(amountText).compareTo(new BigDecimal(availableBalance)) > 0) {
            nt8.b(getResources().getString(R.string.insufficient_balance, String.valueOf(availableBalance)));
            return;
        }

        submitOrder(orderBaseAmount, orderQuoteAmount);
    }

    /**
     * Moves to state 1 and records the balance so refreshBalance can detect the borrowed funds
     * arriving by a strict increase. enterPendingState later moves to state 2.
     */
    public final void goBorrow(String borrowAmount) {
        ms8.e("testVaultTrade---goBorrow==" + borrowAmount);
        tradeState = 1;
        balanceBeforeTrade = availableBalance;
        ki5.a(isBaseInput ? binding.inputEdit1 : binding.inputEdit2);
        // From here on, leaving the screen needs confirmation (see onCloseClick).
        binding.dividerView.setClickable(true);
        backPressedCallback.setEnabled(true);
        binding.columnLayout1.setSelected(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.textView2.setTextColor(pd7.i(R.color.black));
        binding.textView3.setTextColor(pd7.i(R.color.lightGray_B3));
        binding.columnLayout9.setVisibility(View.VISIBLE);
        binding.actionIcon4.setImageResource(R.drawable.ic_borrow);
        binding.textView4.setTextColor(pd7.i(R.color.mainBlue));
        binding.textView4.setText(pd7.O(R.string.borrow_tip_1, binding.textView19.getText().toString()));
        binding.columnLayout8.setVisibility(View.VISIBLE);
        tradePresenter.F(borrowAmount, baseVault, baseToken);
    }

    private void onFeeTipClick(View v) {
        if (ww.c(v)) {
            return;
        }
        tf6.c(pd7.K(R.string.slippage_tip), binding.actionIcon12, -qw1.a(getActivity(), 50.0F), 0);
    }

    private void onPriceTipClick(View v) {
        if (ww.c(v)) {
            return;
        }
        tf6.c(pd7.K(R.string.market_order_tip), binding.actionIcon9, -qw1.a(getActivity(), 50.0F), 0);
    }

    /**
     * During a borrow flow, back asks for confirmation instead of finishing right away.
     */
    private void onBackClick(View v) {
        if (ww.c(v)) {
            return;
        }
        if (binding.dividerView.isClickable()) {
            binding.dividerView.callOnClick();
        } else {
            getActivity().finish();
        }
    }

    private void onCloseClick(View v) {
        if (ww.c(v)) {
            return;
        }
        new gm1(getActivity())
                .p(pd7.K(R.string.order_quit))
                .r(Gravity.CENTER)
                .u(pd7.K(R.string.btn_close))
                .t(this::onFinishActivity)
                .y(pd7.K(R.string.order_back))
                .z(pd7.i(R.color.primaryDark_79))
                .show();
    }

    private void onFinishActivity(View view) {
        getActivity().finish();
    }

    private void onInfoClick(View v) {
        if (ww.c(v)) {
            return;
        }
        new gm1(getActivity())
                .p(pd7.K(R.string.order_confirm_title))
                .r(Gravity.CENTER)
                .w(View.GONE)
                .y(pd7.K(R.string.order_title))
                .z(pd7.i(R.color.primaryDark_79))
                .show();
    }

    private void onMaxAmountClick(View v) {
        if (ww.b(3L)) {
            return;
        }
        binding.inputEdit1.findFocus();
        binding.inputEdit1.requestFocus();
        // totalAvailable includes maxBorrowable, so the max amount can trigger a borrow.
        binding.inputEdit1.setText(totalAvailable);
        binding.inputEdit1.setSelection(binding.inputEdit1.getText().length());
    }

    private void onPairRefreshClick(View v) {
        if (ww.b(2L)) {
            return;
        }
        refreshPairInputs();
    }

    @Override
    public void onLoadingShown() {
        boolean isUnlock = l91.i0(APP.e()).q0();
        if (!isUnlock || binding == null) {
            return;
        }
        refreshData();
        loadTokenInfo();
    }

    public void refreshData() {
        if (!l91.i0(APP.e()).q0()) {
            return;
        }
        if (marketVault != null) {
            cancelAnimations();
            refreshDepths(false);
        }
    }

    private void onChooseBaseTokenClick(View v) {
        if (ww.b(5L)) {
            return;
        }
        Intent intent = new Intent(getActivity(), TransferChooseTokenActivity.class);
        intent.putExtra("type", TransferChooseTokenActivity.vaultTradeType);
        intent.putExtra("symbol", "");
        startActivityForResult(intent, 2);
    }

    private void onChooseQuoteTokenClick(View v) {
        if (ww.b(6L)) {
            return;
        }
        Intent intent = new Intent(getActivity(), TransferChooseTokenActivity.class);
        intent.putExtra("type", TransferChooseTokenActivity.vaultTradeType);
        intent.putExtra("symbol", "VAULT" + baseToken);
        startActivityForResult(intent, 3);
    }

    private void onOperationsClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        getToaster().d("operateTypes", "4");
        getToaster().i(VaultOperationsActivity.class);
    }

    /**
     * Swaps the base and quote tokens. Both texts are read first because resetMarket clears the
     * fields.
     */
    private void refreshPairInputs() {
        if (qf8.c(baseToken) || qf8.c(quoteToken)) {
            return;
        }
        String newQuote = binding.inputEdit2.getText().toString().trim();
        String newBase = binding.inputEdit1.getText().toString().trim();
        String marketName = quoteToken + "-" + baseToken;
        resetMarket(marketName);
        // After the swap, isBuyDirection is true exactly when quoteToken is the market's quote.
        if (marketVault.marketQuote().equalsIgnoreCase("VAULT" + quoteToken) && !isBuyDirection) {
            isBuyDirection = true;
        } else if (!marketVault.marketQuote().equalsIgnoreCase("VAULT" + quoteToken) && isBuyDirection) {
            isBuyDirection = false;
        }
        updatePriceText();
        updateLimitsAndHint();

        // Each amount follows its token to the opposite field. Focus moves first so the focus
        // listener updates isBaseInput, and the text watcher then converts in the right direction.
        if (isBaseInput) {
            if (qf8.d(newBase)) {
                binding.inputEdit2.findFocus();
                binding.inputEdit2.requestFocus();
                binding.inputEdit2.setText(newBase);
                binding.inputEdit2.setSelection(binding.inputEdit2.getText().length());
            }
        } else {
            if (qf8.d(newQuote)) {
                binding.inputEdit1.findFocus();
                binding.inputEdit1.requestFocus();
                binding.inputEdit1.setText(newQuote);
                binding.inputEdit1.setSelection(binding.inputEdit1.getText().length());
            }
        }
    }

    /**
     * Clears limits and direction for the new market and always returns true.
     */
    private boolean switchMarket() {
        maxAmount = "";
        minAmount = "";
        isBuyDirection = true;
        // Zero forces refreshDepths to fetch the full book instead of taking the 5-second
        // shortcut.
        lastDepthTimestamp = 0L;
        // A book from another market is dropped so no conversion uses it.
        if (depthsResponse != null && !depthsResponse.market.equalsIgnoreCase(marketVault.market)) {
            depthsResponse = null;
            binding.inputEdit1.setHint("");
            binding.textView20.setText("--");
        }
        // The name is in the form "VAULTA-VAULTB" once the "BTRADE-" prefix is removed, and
        // resetMarket turns it into base A and quote B.
        String marketName = marketVault.market.replace("BTRADE-", "");
        resetMarket(marketName);
        updatePriceAndInputs(false);
        updateLimitsAndHint();
        cancelAnimations();
        refreshDepths(false);
        return true;
    }

    /**
     * Ignores null. feeBips is taken from the market, and the websocket depth channel follows the
     * market.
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
     * The websocket depth channel is switched only when it differs from the stored one. Nothing is
     * sent when it already matches.
     */
    private void subscribeDepthChannel() {
        if (marketVault == null) {
            return;
        }
        String subscribedMarket = qi1.u(APP.e()).l;
        if (qf8.d(subscribedMarket)) {
            if (!subscribedMarket.equalsIgnoreCase(marketVault.wsMarket)) {
                qi1.u(APP.e()).L(0, subscribedMarket);
                qi1.u(APP.e()).H(0, marketVault.wsMarket);
            }
        } else {
            qi1.u(APP.e()).H(0, marketVault.wsMarket);
        }
    }

    /**
     * Expects at least two names separated by "-". The "VAULT-" and "VAULT" prefixes are removed
     * from both.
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
        // Cached amounts belong to the previous token. Clearing the fields also runs both text
        // watchers.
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
     * Recomputes the conversion after the book changes. While a borrow is running, the base side
     * is always used because the order is sized by the base amount.
     */
    private void updateInputValidation() {
        String baseText = binding.inputEdit1.getText().toString().trim();
        String quoteText = binding.inputEdit2.getText().toString().trim();
        if (qf8.c(baseText) || qf8.c(quoteText)) {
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
     * Available balance is the balance minus the frozen amount, both converted with the base
     * vault's decimals.
     */
    private void refreshBalance() {
        BalanceDex balance = po9.o(APP.e()).w(baseToken);
        if (balance != null) {
            availableBalance = (new BigDecimal(ut8.o(getActivity()).p(baseVault.decimals, balance.balance))).subtract(new BigDecimal(ut8.o(getActivity()).p(baseVault.decimals, balance.frozenAmount))).toPlainString();
            refreshTotals();
        } else {
            availableBalance = "0";
        }
        refreshTotals();
        // In state 2, every balance refresh checks whether the borrowed funds have arrived.
        if (tradeState == 2) {
            if (priceSubscription != null && !priceSubscription.isUnsubscribed()) {
                priceSubscription.unsubscribe();
            }
            // Any increase over the recorded balance counts as arrival. The input is then checked
            // again against the new balance before the order is sent.
            if ((new BigDecimal(availableBalance)).compareTo(new BigDecimal(balanceBeforeTrade)) > 0) {
                ms8.e("testVaultTrade---资金变化了");
                tradeState = 0;
                binding.dividerView.setClickable(false);
                backPressedCallback.setEnabled(false);
                String amountText = binding.inputEdit1.getText().toString().trim();
                // Still short after the borrow: resetOrderState lowers the input to the held
                // balance and shows the failure state.
                if ((new BigDecimal(amountText)).compareTo(new BigDecimal(availableBalance)) > 0) {
                    nt8.b(getResources().getString(R.string.insufficient_balance, String.valueOf(availableBalance)));
                    resetOrderState();
                    return;
                }
                ms8.e("testVaultTrade---下单");
                submitOrder(orderBaseAmount, orderQuoteAmount);
            } else {
                ms8.e("testVaultTrade---资金没变");
                // No change yet: a new timer is started, and its first tick calls onOrderCleared,
                // which keeps the wait going.
                priceSubscription = vk7.d(5).G(vk7.j(VaultTrade2Fragment::onOrderCleared));
            }
        }
    }

    /**
     * Token ids are chosen by comparing each token with the market's base, so the ids stay correct
     * whichever way round the pair is shown. isOrderPending keeps the button off until
     * resetAfterOrder.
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
     * The fields are cleared after 1 s, while the depth refresh starts right away.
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
                binding.textView15.setText(pd7.K(R.string.place_order));
                binding.rowLayout7.setVisibility(View.GONE);
                binding.rowLayout5.setVisibility(View.GONE);
                binding.textView19.setText("--");
            }
        }, 1000L);
    }

    /**
     * Requires baseVault. The input is validated again so the button and messages reflect the new
     * totals.
     */
    public final void refreshTotals() {
        totalAvailable = gu5.a(availableBalance, maxBorrowable);
        binding.textView8.setText(pd7.K(R.string.swap_available) + ": " + gu5.p(availableBalance, baseVault.vaultTokenAmounts.qtyStepScale));
        binding.textView1.setText(pd7.K(R.string.max_amount_title) + ": " + gu5.p(totalAvailable, baseVault.vaultTokenAmounts.qtyStepScale));
        validateBaseInput();
    }

    /**
     * Loads the first 10 operations of type 2 to show a banner when a borrow of the base token is
     * still running.
     */
    public final void loadOperations() {
        Account account = m4.b(getActivity());
        if (!m4.f(account)) {
            return;
        }
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("accountId", account.getAccountId());
        paramsMap.put("offset", 0);
        paramsMap.put("operateTypes", 2);
        paramsMap.put("limit", 10);
        new sj4().H0(account.getApiKey(), paramsMap)
                .I(kn7.c())
                .v(wb.b())
                .E(this::handleOperationsResponse, this::handleOperationsError);
    }

    /**
     * Needs both a token price and baseVault.
     */
    public final void updateBorrowAmounts() {
        if (!qf8.e(tokenPrice)) {
            return;
        }
        if (baseVault == null) {
            return;
        }
        AccountVault vault = po9.o(APP.e()).t();
        minLoanAmount = gu5.z(ut8.o(APP.e()).
                p(baseVault.decimals, baseVault.vaultTokenAmounts.minLoanAmount), baseVault.precision);
        if (vault != null && qf8.e(vault.maxBorrowableOfUsdt)) {
            // Example: 1000 / 3 at qtyStepScale 2 gives 333.33. Rounding down keeps the amount
            // within the USDT limit.
            maxBorrowable = (new BigDecimal(vault.maxBorrowableOfUsdt)).
                    divide(new BigDecimal(tokenPrice), baseVault.vaultTokenAmounts.qtyStepScale, RoundingMode.DOWN).toString();
        }
        refreshTotals();
    }

    public final void updateVaultInterest() {
        if (qf8.c(baseToken)) {
            return;
        }
        baseVault = po9.o(APP.e()).z(baseToken);
        if (baseVault == null) {
            return;
        }
        String annualRate = gu5.S(baseVault.interestRate, "876000");
        binding.textView10.setText(
                qf8.g(gu5.S(baseVault.interestRate, "100"))
                        + "% (APR: " + gu5.k(annualRate, 2) + "%)");
    }

    /**
     * Only tick 0 does anything. It fetches the price again, and a successful response starts a
     * new timer, so the price refreshes in a chain.
     */
    private void startTokenPricePolling() {
        balanceSubscription = vk7.d(refreshSeconds)
                .c(vk7.i())
                .G(vk7.j(this::onPriceRefreshed));
    }

    public final void onPriceRefreshed(Integer tick) {
        if (tick.intValue() == 0) {
            fetchTokenPrice();
            po9.o(APP.e()).a0();
            po9.o(APP.e()).W();
        }
    }

    /**
     * Static so it can be passed as a method reference without capturing the fragment.
     */
    public static void onOrderCleared(Integer tick) {
        if (tick.intValue() == 0) {
            po9.o(APP.e()).Y(null);
        }
    }

    /**
     * Created only once. The saved slippage is in hundredths of a percent: 50 shows as 0.5%.
     */
    private void initSlippageDialog() {
        if (slippageDialog != null) {
            return;
        }
        slippageDialog = new rr1(getActivity());
        slippageDialog.G();
        slippageDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sa.D(APP.e(), slippageDialog.v());
                binding.textView17.setText(gu5.C(slippageDialog.v() / 100.0F) + "%");
                // Setting the same text runs the watcher again, so the amounts are recalculated
                // with the new slippage. lastInputText is unchanged, so the borrow panels stay as
                // they are.
                binding.inputEdit1.setText(binding.inputEdit1.getText());
            }
        });
        int slippageSaved = sa.w(APP.e());
        binding.textView17.setText(gh3.c0(gu5.d(String.valueOf(slippageSaved), "100")));
        slippageDialog.H(slippageSaved);
    }

    /**
     * Walks the order book level by level and returns the total counterpart amount for rawAmount.
     * rawAmount shrinks by what each level absorbs, and the loop stops once it reaches 0. Requires
     * depthsResponse, with bids and bidsList (and asks and asksList) of equal length.
     */
    private String calcFilledAmount(String rawAmount, boolean isBaseToQuote) {
        String filledAmount = "0";
        if (isBaseToQuote) {
            if (baseToken.equalsIgnoreCase(marketVault.marketBase().replace("VAULT", ""))) {
                // Base is the market base: the base is sold into bids. Size is compared, and
                // volume is added.
                for (int i = 0; i < depthsResponse.bids.size(); i++) {
                    GetDepthsResponse.Slot dSlot = depthsResponse.bidsList.get(i);
                    // A level that is fully taken adds its whole counterpart. A partial level adds
                    // its share: 0.5 left against a level of size 2 and volume 10 adds 0.25 × 10 =
                    // 2.5.
                    String currentFillableAmount = (new BigDecimal(rawAmount)).compareTo(new BigDecimal(dSlot.sizeValue.doubleValue())) >= 0 ? String.valueOf(dSlot.sizeValue) : rawAmount;
                    if ((new BigDecimal(currentFillableAmount)).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }
                    // The string comparison only chooses between the exact level total and the
                    // share. Both give the same result when the whole level is taken.
                    filledAmount = (new BigDecimal(filledAmount)).add(currentFillableAmount.compareTo(String.valueOf(dSlot.sizeValue)) == 0 ? (new BigDecimal(dSlot.volumeValue.doubleValue())) : (new BigDecimal(gu5.d(currentFillableAmount, String.valueOf(dSlot.sizeValue))).multiply(new BigDecimal(dSlot.volumeValue.doubleValue())))).toPlainString();
                    rawAmount = (new BigDecimal(rawAmount)).subtract(new BigDecimal(currentFillableAmount)).toString();
                }
            } else {
                // Base is the market quote: quote is spent into asks. Volume is compared, and size
                // is added.
                for (int i = 0; i < depthsResponse.asks.size(); i++) {
                    GetDepthsResponse.Slot dSlot = depthsResponse.asksList.get(i);
                    String currentFillableAmount = (new BigDecimal(dSlot.volumeValue.doubleValue())).toPlainString();
                    currentFillableAmount = (new BigDecimal(rawAmount)).compareTo(new BigDecimal(currentFillableAmount)) >= 0 ? (currentFillableAmount) : rawAmount;
                    if ((new BigDecimal(currentFillableAmount)).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }
                    filledAmount = (new BigDecimal(filledAmount)).add(currentFillableAmount.compareTo(String.valueOf(dSlot.volumeValue)) == 0 ? (new BigDecimal(dSlot.sizeValue.doubleValue())) : (new BigDecimal(gu5.d(currentFillableAmount, String.valueOf(dSlot.volumeValue))).multiply(new BigDecimal(dSlot.sizeValue.doubleValue())))).toPlainString();
                    rawAmount = (new BigDecimal(rawAmount)).subtract(new BigDecimal(currentFillableAmount)).toPlainString();
                }
            }
        } else {
            if (baseToken.equalsIgnoreCase(marketVault.marketBase().replace("VAULT", ""))) {
                for (int i = 0; i < depthsResponse.bids.size(); i++) {
                    GetDepthsResponse.Slot dSlot = depthsResponse.bidsList.get(i);
                    String currentFillableAmount = (new BigDecimal(dSlot.volumeValue.doubleValue())).toPlainString();
                    currentFillableAmount = (new BigDecimal(rawAmount)).compareTo(new BigDecimal(currentFillableAmount)) < 0 ? rawAmount : currentFillableAmount;
                    if ((new BigDecimal(currentFillableAmount)).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }
                    filledAmount = (new BigDecimal(filledAmount)).add(currentFillableAmount.compareTo(String.valueOf(dSlot.volumeValue)) == 0 ? (new BigDecimal(dSlot.size)) : (new BigDecimal(gu5.d(currentFillableAmount, String.valueOf(dSlot.volumeValue))).multiply(new BigDecimal(dSlot.size)))).toPlainString();
                    rawAmount = (new BigDecimal(rawAmount)).subtract(new BigDecimal(currentFillableAmount)).toString();
                }
            } else {
                for (int i = 0; i < depthsResponse.asks.size(); i++) {
                    GetDepthsResponse.Slot dSlot = depthsResponse.asksList.get(i);
                    String currentFillableAmount = (new BigDecimal(rawAmount)).compareTo(new BigDecimal(dSlot.size)) >= 0 ? dSlot.size : rawAmount;
                    if ((new BigDecimal(currentFillableAmount)).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }
                    filledAmount = (new BigDecimal(filledAmount)).add(currentFillableAmount.compareTo(dSlot.size) == 0 ? (new BigDecimal(dSlot.volumeValue.doubleValue())) : (new BigDecimal(gu5.d(currentFillableAmount, String.valueOf(dSlot.size))).multiply(new BigDecimal(dSlot.volumeValue.doubleValue())))).toPlainString();
                    rawAmount = (new BigDecimal(rawAmount)).subtract(new BigDecimal(currentFillableAmount)).toString();
                }
            }
        }
        return filledAmount;
    }

    private void resetTradeButton() {
        binding.columnLayout1.setSelected(false);
        binding.textView15.setText(pd7.K(R.string.place_order));
    }

    /**
     * Fills the opposite field from convertText. With isDryRun set, it only returns the display
     * value and leaves the order fields and views untouched.
     */
    private String convertInputAmount(String convertText, boolean isBaseToQuote, boolean isDryRun) {
        if (qf8.c(convertText)) {
            return "";
        }
        // true when the amount exceeds the shown depth, so no fill is computed
        boolean useMidPrice = true;

        // useMidPrice also stays true while there is no book. The counterpart then stays 0, and
        // validateBaseInput rejects the amount.
        if (isBaseToQuote) {
            // Converted to raw units, and toBigInteger drops any fraction left after scaling.
            String baseInputAmount = (new BigDecimal(ut8.D(baseVault.decimals, convertText))).toBigInteger().toString();
            if (depthsResponse != null && !qf8.c(depthsResponse.bidsSizeShown) && !qf8.c(depthsResponse.asksQuoteSizeShown)) {
                useMidPrice = baseToken.equalsIgnoreCase(marketVault.marketBase().replace("VAULT", "")) ? ((new BigDecimal(convertText)).compareTo(new BigDecimal(depthsResponse.bidsSizeShown)) > 0) : ((new BigDecimal(convertText)).compareTo(new BigDecimal(depthsResponse.asksQuoteSizeShown)) > 0);
            }
            BigInteger quoteInputInt = BigInteger.ZERO;
            if (!useMidPrice) {
                String filledAmount = calcFilledAmount(convertText, isBaseToQuote);
                quoteInputInt = (new BigDecimal(ut8.D(quoteVault.decimals, filledAmount))).toBigInteger();
            }
            String displayQuoteInput = ut8.o(APP.e()).p(quoteVault.decimals, quoteInputInt.toString());
            if (!isDryRun) {
                orderBaseAmount = baseInputAmount;
                orderRawAmount = quoteInputInt.toString();
                isFromDepthBase = useMidPrice;
                // This triggers validateQuoteInput, which converts only when isBaseInput is false,
                // so the two fields do not keep refilling each other.
                binding.inputEdit2.setText(displayQuoteInput);
                updateFeeDisplay();
            }
            return displayQuoteInput;
        } else {
            // The quote amount is checked against the shown depth of the side being filled.
            if (depthsResponse != null && !qf8.c(depthsResponse.asksSizeShown) && !qf8.c(depthsResponse.bidsQuoteSizeShown)) {
                useMidPrice = baseToken.equalsIgnoreCase(marketVault.marketBase().replace("VAULT", "")) ? ((new BigDecimal(convertText)).compareTo(new BigDecimal(depthsResponse.bidsQuoteSizeShown)) > 0) : ((new BigDecimal(convertText)).compareTo(new BigDecimal(depthsResponse.asksSizeShown)) > 0);
            }
            String quoteInputAmount = (new BigDecimal(ut8.D(quoteVault.decimals, convertText))).toBigInteger().toString();
            BigInteger baseInputInt = BigInteger.ZERO;
            if (!useMidPrice) {
                String filledAmount = calcFilledAmount(convertText, isBaseToQuote);
                baseInputInt = (new BigDecimal(ut8.D(baseVault.decimals, filledAmount))).toBigInteger();
            }
            if (baseInputInt.compareTo(BigInteger.ZERO) >= 0) {
                String displayBaseInput = ut8.o(APP.e()).p(baseVault.decimals, baseInputInt.toString());
                if (!isDryRun) {
                    orderBaseAmount = baseInputInt.toString();
                    isFromDepthBase = useMidPrice;
                    // Writing the base field triggers validateBaseInput. With isBaseInput false it
                    // does not convert back, and the text is cut to baseScale digits first.
                    binding.inputEdit1.setText(gu5.z(displayBaseInput, baseScale));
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
     * Works on raw integer strings. orderQuoteAmount comes from orderRawAmount and the saved
     * slippage.
     */
    private void updateFeeDisplay() {
        orderQuoteAmount = sa.n(orderRawAmount, sa.w(APP.e()));
        if (!"0".equalsIgnoreCase(orderBaseAmount) && !"0".equalsIgnoreCase(orderQuoteAmount)) {
            String receiveAmount = feeBase = orderQuoteAmount;
            if (marketVault != null) {
                feeBips = marketVault.feeBips;
            }
            if (!qf8.c(receiveAmount) && !"0".equalsIgnoreCase(feeBase)) {
                // Integer division rounds down: 1,000,000 × 30 / 10000 = 3000.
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
                    feeQuoteText = gu5.p(String.valueOf(ut8.o(APP.e()).p(quoteVault.decimals, feeAmount)), quotePrecision) + " " + quoteToken;
                    binding.textView7.setText(feeQuoteText);
                    feeBaseText = gu5.p(String.valueOf(ut8.o(APP.e()).p(quoteVault.decimals, totalAmount)), quotePrecision) + " " + quoteToken;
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
     * The websocket payload arrives as a LinkedTreeMap and is serialized to JSON and back to get a
     * typed GetDepthsResponse.
     */
    private void mergeDepthUpdate(ServerResponse depth) {
        ms8.e("mergeWsDepth---start---");
        LinkedTreeMap infoMap = (LinkedTreeMap) depth.data;
        Gson gson = new Gson();
        String json = gson.toJson(infoMap);
        GetDepthsResponse depthUpdate = gson.fromJson(json, GetDepthsResponse.class);
        // Updates are only applied on top of a REST book for the same websocket market.
        if (depthUpdate == null || depthsResponse == null || marketVault == null || !marketVault.wsMarket.equalsIgnoreCase(depth.topic.market)) {
            ms8.e("mergeWsDepth---end---null");
            return;
        }
        // Frames that are older or repeated are dropped so they cannot overwrite a newer book. ts
        // is also compared with System.currentTimeMillis() in refreshDepths, so it must be in
        // milliseconds.
        if (depth.ts <= lastDepthTimestamp) {
            ms8.e("mergeWsDepth---version_error---" + lastDepthTimestamp + "===" + depth.ts);
            return;
        }
        GetDepthsResponse mergedDepth = new GetDepthsResponse();
        lastDepthTimestamp = mergedDepth.timestamp = depth.ts;
        mergedDepth.market = marketVault.market;
        mergedDepth.bids = depthUpdate.bids;
        mergedDepth.asks = depthUpdate.asks;
        // The merged object carries only the new bids and asks. Everything else read from
        // depthsResponse comes from what o05 r(...) returns.
        depthsResponse = o05.I(APP.e()).r(mergedDepth, marketVault.wsMarket.replace("BTRADE-", ""));
        updateLimitsAndHint();
        updatePriceAndInputs(true);
        if (!depthsResponse.bidsList.isEmpty() && !depthsResponse.asksList.isEmpty()) {
            ms8.e("mergeWsDepth---end---" + depthsResponse.bidsList.get(0).price + "==" + depthsResponse.asksList.get(0).price);
        }
    }

    /**
     * first is the depth response and second the market list, as handleDepthPair unpacks them.
     */
    public static Pair zipResponses(BaseResponseV3 marketDepth, BaseResponseV3 vaultMarkets) {
        return Pair.create(marketDepth, vaultMarkets);
    }

    /**
     * Validates the base amount, converts it when the base field is focused, works out any borrow,
     * and sets the button. isAmountValid is false on every early return.
     */
    private void validateBaseInput() {
        isAmountValid = false;
        if (qf8.c(baseToken) || qf8.c(quoteToken)) {
            return;
        }

        binding.textView14.setText("");
        String inputStr = binding.inputEdit1.getText().toString().trim();
        // Status panels are hidden only when the text really changes, so setting the same text (as
        // the slippage dialog does) keeps the borrow state visible.
        if (!lastInputText.equals(inputStr)) {
            binding.columnLayout10.setVisibility(View.GONE);
            binding.columnLayout8.setVisibility(View.GONE);
            binding.columnLayout9.setVisibility(View.GONE);
        }
        lastInputText = inputStr;
        // Clears the quote side only when the user is editing the base side, so clearing from the
        // quote side is not echoed back.
        if (inputStr == null || "".equals(inputStr)) {
            if (isBaseInput) {
                binding.inputEdit2.setText("");
                binding.textView7.setText("--");
                binding.textView12.setText("--");
                binding.rowLayout7.setVisibility(View.GONE);
                binding.rowLayout5.setVisibility(View.GONE);
                binding.textView19.setText("--");
            }
            binding.columnLayout1.setSelected(false);
            binding.textView15.setText(pd7.K(R.string.place_order));
            updatePriceText();
            return;
        }

        // A lone "." becomes "0." with the cursor after it. The setText calls this method again.
        if (".".equalsIgnoreCase(inputStr)) {
            binding.inputEdit1.setText("0.");
            binding.inputEdit1.setSelection(2);
            binding.textView15.setText(pd7.K(R.string.place_order));
            return;
        }

        // Extra decimals are cut off, and the setText calls this method again with the shorter
        // text. With baseScale 2, "1.2345" becomes "1.23". With baseScale 0, "12.5" becomes "12"
        // and the dot is dropped too.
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

        // When the quote field is focused, the quote watcher has already filled this field, so no
        // conversion is done here.
        String quoteAmount = isBaseInput ? convertInputAmount(inputStr, isBaseInput, false) : "0";

        BigDecimal inputAmount = new BigDecimal(inputStr);
        // Rejected: above the balance plus the borrowable amount, zero, no counterpart from the
        // book, or outside the market's min or max. Only one message is shown, in the order of the
        // checks below.
        if (inputAmount.compareTo(new BigDecimal(totalAvailable)) > 0
                || inputAmount.compareTo(BigDecimal.ZERO) == 0
                || (isBaseInput && (qf8.c(quoteAmount) || (new BigDecimal(quoteAmount)).compareTo(BigDecimal.ZERO) == 0))
                || (qf8.d(maxAmount) && inputAmount.compareTo(new BigDecimal(maxAmount)) > 0)
                || (qf8.d(minAmount) && inputAmount.compareTo(new BigDecimal(minAmount)) < 0)) {
            binding.textView15.setText(pd7.K(R.string.place_order));
            binding.columnLayout1.setSelected(false);
            if (inputAmount.compareTo(new BigDecimal(totalAvailable)) > 0) {
                binding.textView14.setText(pd7.K(R.string.not_enough_for_borrow));
            } else if (qf8.d(minAmount) && inputAmount.compareTo(new BigDecimal(minAmount)) < 0) {
                binding.textView14.setText(pd7.P(pd7.K(R.string.place_buy_min_error)
                        , gu5.j(minAmount) + " " + baseToken));
            } else if (qf8.d(maxAmount) && inputAmount.compareTo(new BigDecimal(maxAmount)) > 0) {
                binding.textView14.setText(pd7.P(pd7.K(R.string.place_buy_max_error)
                        , gu5.j(maxAmount) + " " + baseToken));
            } else {
                binding.textView14.setText("");
            }
            binding.rowLayout7.setVisibility(View.GONE);
            binding.rowLayout5.setVisibility(View.GONE);
            binding.textView19.setText("--");
        } else {
            BigDecimal balance = new BigDecimal(availableBalance);
            borrowAmount = "0";
            // The part above the held balance has to be borrowed.
            if (inputAmount.compareTo(balance) > 0) {
                // The shortfall is cut to qtyStepScale digits before comparing with the minimum
                // loan.
                String borrows = gu5.z(inputAmount.subtract(balance).toString(), baseVault.vaultTokenAmounts.qtyStepScale);
                BigDecimal borrowDecimal = new BigDecimal(borrows);
                // Example: balance 10, input 10.5, minimum loan 1. The shortfall of 0.5 is too
                // small, so the message suggests the minimum loan and the total of 11.
                if (borrowDecimal.compareTo(new BigDecimal(minLoanAmount)) < 0) {
                    binding.textView14.setText(pd7.O(R.string.not_enough_for_borrow_2,
                            gu5.w(minLoanAmount, baseVault.vaultTokenAmounts.qtyStepScale) + " " + baseToken,
                            gu5.p(gu5.a(minLoanAmount, availableBalance)
                                    , baseVault.vaultTokenAmounts.qtyStepScale) + " " + baseToken
                    ));
                } else {
                    isAmountValid = true;
                    borrowAmount = borrowDecimal.toString();
                    binding.rowLayout7.setVisibility(View.VISIBLE);
                    binding.rowLayout5.setVisibility(View.VISIBLE);
                    binding.textView19.setText(gu5.p(borrowAmount, baseScale) + " " + baseToken);
                }
            } else {
                borrowAmount = "0";
                isAmountValid = true;
            }

            if (qf8.e(borrowAmount)) {
                binding.textView15.setText(pd7.K(R.string.borrow_tip));
                binding.textView2.setTextColor(pd7.i(R.color.black));
                binding.textView3.setTextColor(pd7.i(R.color.lightGray_B3));
                binding.columnLayout9.setVisibility(View.VISIBLE);
            } else {
                binding.textView15.setText(pd7.K(R.string.place_order));
            }
            // The button is on only for a valid amount, with no order pending and no borrow
            // running.
            binding.columnLayout1.setSelected(isAmountValid && !isOrderPending && tradeState == 0);
        }
        updatePriceText();
    }

    /**
     * Same decimal cut as the base side, using quotePrecision. The button is not changed here, and
     * conversion runs only while the quote field is focused.
     */
    private void validateQuoteInput() {
        if (qf8.c(baseToken) || qf8.c(quoteToken)) {
            return;
        }
        String inputStr = binding.inputEdit2.getText().toString().trim();
        if (inputStr == null || "".equals(inputStr)) {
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

    private void refreshDepths(boolean fromManual) {
        if (marketVault == null) {
            return;
        }
        // Called on every refresh, before the 5-second check.
        po9.o(APP.e()).Y(null);

        // depth fetched within the last 5 seconds: only refresh the market list
        boolean isValid24h = (System.currentTimeMillis() < lastDepthTimestamp + 5000L);

        if (isValid24h) {
            new sj4().G0().I(kn7.c()).v(wb.b()).E(this::handleDown24hResult, this::handleDownDepthsError);
            return;
        }

        ms8.e("mergeWsDepth---downDepths---" + fromManual);

        // Depth and market list are requested together. handleDepthPair also restarts the
        // countdown.
        yu5.P(new sj4().F0(marketVault.market, 0),
                new sj4().G0(),
                VaultTrade2Fragment::zipResponses).I(kn7.c())
                .O(kn7.c())
                .v(wb.b()).E(depths -> handleDepthPair(fromManual, depths), this::handleDepthPairError);
    }

    /**
     * Shows the price implied by the two entered amounts when both are positive, otherwise the
     * book mid price. With isBuyDirection it reads "1 market base ≈ x market quote", otherwise the
     * inverse.
     */
    private void updatePriceText() {
        if (marketVault == null || !marketVault.market.contains("-")) {
            binding.textView6.setText(pd7.K(R.string.swap_market_price) + ": ");
            return;
        }
        if (depthsResponse == null) {
            binding.textView6.setText(pd7.K(R.string.swap_market_price) + ": ");
        } else {
            String inputStr = "";
            String outputStr = "";
            String inputText = binding.inputEdit1.getText().toString().trim();
            String outputText = binding.inputEdit2.getText().toString().trim();
            if (qf8.d(inputText) && qf8.d(outputText)
                    && ((new BigDecimal(inputText)).compareTo(new BigDecimal("0"))) > 0
                    && ((new BigDecimal(outputText)).compareTo(new BigDecimal("0"))) > 0) {
                inputStr = inputText;
                outputStr = outputText;
                // The amounts are put in market order so the price is always quote per base.
                if (!marketVault.marketBase().replace("VAULT", "").equalsIgnoreCase(baseToken)) {
                    inputStr = outputText;
                    outputStr = inputText;
                }
            }

            if (qf8.e(inputStr) && qf8.e(outputStr)) {
                String basePrice = gu5.d(outputStr, inputStr);
                // Example: 2 base for 10 quote gives 5. The inverse line gives 0.2.
                if (isBuyDirection) {
                    binding.textView6.setText(pd7.K(R.string.swap_market_price)
                            + ": 1 " + marketVault.marketBase().replace("VAULT", "")
                            + " ≈ " + gu5.k(basePrice, marketVault.precisionForPrice)
                            + " " + marketVault.marketQuote().replace("VAULT", ""));
                } else {
                    basePrice = gu5.d(inputStr, outputStr);
                    binding.textView6.setText(pd7.K(R.string.swap_market_price)
                            + ": 1 " + marketVault.marketQuote().replace("VAULT", "")
                            + " ≈ " + gu5.j(basePrice)
                            + " " + marketVault.marketBase().replace("VAULT", ""));
                }
            } else {
                if (depthsResponse != null) {
                    String midPrice = depthsResponse.midPrice;
                    if (qf8.d(midPrice)) {
                        if (isBuyDirection) {
                            binding.textView6.setText(pd7.K(R.string.swap_market_price)
                                    + ": 1 " + marketVault.marketBase().replace("VAULT", "")
                                    + " ≈ " + gu5.k(midPrice, marketVault.precisionForPrice)
                                    + " " + marketVault.marketQuote().replace("VAULT", ""));
                        } else {
                            binding.textView6.setText(pd7.K(R.string.swap_market_price) +
                                    ": 1 " + marketVault.marketQuote().replace("VAULT", "") +
                                    " ≈ " + gu5.j(gu5.d("1", midPrice)) +
                                    " " + marketVault.marketBase().replace("VAULT", ""));
                        }

                    } else {
                        binding.textView6.setText(pd7.K(R.string.swap_market_price) + ": ");
                    }
                }
            }
        }
    }

    private void updatePriceAndInputs(boolean refreshConversion) {
        updatePriceText();
        if (refreshConversion) {
            updateInputValidation();
        }
    }

    /**
     * Borrow failed: back to state 0 with the input lowered to the held balance, so an order
     * within current funds can still be placed.
     */
    public void resetOrderState() {
        tradeState = 0;
        binding.dividerView.setClickable(false);
        backPressedCallback.setEnabled(false);
        binding.columnLayout1.setSelected(true);
        binding.progressBar.setVisibility(View.GONE);
        binding.textView15.setText(pd7.K(R.string.place_order));
        binding.inputEdit1.setText(availableBalance);
        binding.textView5.setText(pd7.O(R.string.borrow_fail_tip, baseToken));
        binding.columnLayout10.setVisibility(View.VISIBLE);
        binding.textView2.setTextColor(pd7.i(R.color.lightGray_B3));
        binding.textView3.setTextColor(pd7.i(R.color.black));
        binding.columnLayout9.setVisibility(View.VISIBLE);
        binding.actionIcon4.setImageResource(R.drawable.ic_borrow_error);
        binding.textView4.setTextColor(pd7.i(R.color.lightRed));
        binding.textView4.setText(pd7.O(R.string.borrow_fail_tip_2, baseToken));
        binding.columnLayout8.setVisibility(View.VISIBLE);
    }

    /**
     * State 2: refreshBalance now waits for the balance to rise above balanceBeforeTrade.
     */
    public void enterPendingState() {
        tradeState = 2;
        binding.textView2.setTextColor(pd7.i(R.color.orderConfirming));
        binding.textView3.setTextColor(pd7.i(R.color.black));
        binding.columnLayout9.setVisibility(View.VISIBLE);
        binding.actionIcon4.setImageResource(R.drawable.ic_borrow_pending);
        binding.textView4.setTextColor(pd7.i(R.color.orderConfirming));
        binding.textView4.setText(pd7.O(R.string.borrow_tip_2, baseToken));
        binding.columnLayout8.setVisibility(View.VISIBLE);
        po9.o(APP.e()).Y(null);
    }

    /**
     * Loads the tokens' vault data, balance, icons and price. An unknown base token closes the
     * screen.
     */
    private void loadTokenInfo() {
        if (qf8.d(baseToken)) {
            binding.fontText1.setText(baseToken);
            baseVault = po9.o(APP.e()).z(baseToken);
            if (baseVault == null) {
                getActivity().finish();
                return;
            }
            // Font size shrinks by 1 for each character over 5, down to 12: 8 characters gives 17,
            // and 13 or more gives 12.
            if (baseToken.length() > 5) {
                int size = 20 - (baseToken.length() - 5);
                if (size < 12) {
                    size = 12;
                }
                binding.fontText1.setTextSize(size);
            } else {
                binding.fontText1.setTextSize(16);
            }
            BalanceDex balance = po9.o(APP.e()).w(baseToken);
            if (balance != null) {
                try {
                    availableBalance =
                            (new BigDecimal(ut8.o(getActivity()).p(baseVault.decimals, balance.balance))).subtract(new BigDecimal(ut8.o(getActivity()).p(baseVault.decimals, balance.frozenAmount))).toPlainString();
                } catch (Exception e) {
                    availableBalance = "0";
                }
            } else {
                availableBalance = "0";
            }
            baseScale = baseVault.vaultTokenAmounts.qtyStepScale;
            baseDecimals = baseVault.decimals;
            String annualRate = gu5.S(baseVault.interestRate, "876000");
            binding.textView10.setText(
                    qf8.g(gu5.S(baseVault.interestRate, "100"))
                            + "% (APR: " + gu5.k(annualRate, 2) + "%)");
            int resId = pd7.r(baseToken);
            a.w(getActivity()).l(binding.tokenAvatar1);
            if (resId != 0) {
                binding.tokenAvatar1.setTag(binding.tokenAvatar1.getId(), "0");
                binding.tokenAvatar1.setImageResource(resId);
            } else {
                binding.tokenAvatar1.setImageResource(R.drawable.btn_ellipse_gray);
                kb7 vd = ((kb7) ((kb7) a.w(getActivity()).v(pd7.h(baseVault.cmcTokenId)).Y(R.drawable.btn_ellipse_gray))
                        .h(R.drawable.btn_ellipse_gray));
                vd.A0(binding.tokenAvatar1);
            }
            loadOperations();
            refreshTotals();
            maxBorrowable = "0";
            minLoanAmount = "0";
            // The running price timer or request is cancelled before a price is fetched for the
            // new base token.
            if (balanceSubscription != null && !balanceSubscription.isUnsubscribed()) {
                balanceSubscription.unsubscribe();
            }
            fetchTokenPrice();
        }

        if (qf8.d(quoteToken)) {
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
            quoteVault = po9.o(APP.e()).z(quoteToken);
            // A missing vault or a precision of 0 falls back to 6 decimals.
            if (quoteVault != null && quoteVault.precision > 0) {
                quotePrecision = quoteVault.precision;
            } else {
                quotePrecision = 6;
            }
            int resId = pd7.r(quoteToken);
            a.w(getActivity()).l(binding.tokenAvatar2);
            if (resId != 0) {
                binding.tokenAvatar2.setTag(binding.tokenAvatar2.getId(), "0");
                binding.tokenAvatar2.setImageResource(resId);
            } else {
                binding.tokenAvatar2.setImageResource(R.drawable.btn_ellipse_gray);
                if (quoteVault != null) {
                    kb7 vd = ((kb7) ((kb7) ((kb7) (a.u(APP.e()).v(pd7.h(quoteVault.cmcTokenId)).Y(R.drawable.btn_ellipse_gray)))
                            .h(R.drawable.btn_ellipse_gray)).f());
                    vd.A0(binding.tokenAvatar2);
                }
            }
        }
    }

    /**
     * Shows the pending banner for the first borrow of the base token that has neither succeeded
     * nor failed. Otherwise the banner is hidden.
     */
    public final void handleOperationsResponse(BaseResponseV3 response) {
        if (response.getResultInfo().isSuccessful() && tk4.d(((VaultOperationsResponse) response.getData()).data)) {
            for (VaultOperationsResponse.VaultOperationsResponseData operationsResponseData : ((VaultOperationsResponse) response.getData()).data) {
                TokenVault token = po9.o(APP.e()).z(baseToken);
                if (token != null && token.vaultTokenId == (operationsResponseData.operation.tokenOut)
                        && "VAULT_BORROW".equalsIgnoreCase(operationsResponseData.operation.operateType)
                        && (!"VAULT_STATUS_SUCCEED".equalsIgnoreCase(operationsResponseData.operation.status))
                        && (!"VAULT_STATUS_FAILED".equalsIgnoreCase(operationsResponseData.operation.status))
                ) {
                    binding.textView5.setText(pd7.K(R.string.borrow_pending_tip));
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
     * Only the market list was requested. The current market object is replaced only if it has the
     * same name, and the countdown restarts either way.
     */
    public final void handleDown24hResult(BaseResponseV3 depths) {
        if (gh3.U0(depths)) {
            po9.o(APP.e()).d0((List) depths.getData());
            MarketVault market = po9.o(APP.e()).n();
            if (marketVault.market.equalsIgnoreCase(market.market)) {
                marketVault = market;
                updateLimitsAndHint();
            }
            startRefreshAnimation();
            hideLoadingView();
            ms8.e("mergeWsDepth---downDepths---return");
        } else {
            hideLoadingView();
            startRefreshAnimation();
        }
    }

    public final void handleDownDepthsError(Throwable error) {
        hideLoadingView();
        startRefreshAnimation();
    }

    public final void handleDepthPairError(Throwable error) {
        hideLoadingView();
        startRefreshAnimation();
    }

    public final void handleDepthPair(boolean fromManual, Pair depths) {
        Object second = depths.second;
        if (second != null && gh3.U0((BaseResponseV3) second)) {
            po9.o(APP.e()).d0((List) ((BaseResponseV3) depths.second).getData());
            MarketVault market = po9.o(APP.e()).n();
            if (marketVault.market.equalsIgnoreCase(market.market)) {
                marketVault = market;
            }
        }
        Object first = depths.first;
        if (first != null && ((BaseResponseV3) first).getResultInfo().isSuccessful()) {
            GetDepthsResponse depth = (GetDepthsResponse) ((BaseResponseV3) first).getData();
            // A response without a market name is assumed to belong to the current market.
            if (qf8.c(depth.market)) {
                depth.market = marketVault.market;
            }
            // A book for another market, for example after a switch during the request, is
            // ignored.
            if (marketVault.market.equalsIgnoreCase(depth.market)) {
                depthsResponse = o05.I(APP.e()).r(depth, depth.market.replace("VAULT-", "").replace("VAULT", ""));
                lastDepthTimestamp = depthsResponse.timestamp;
                updateLimitsAndHint();
                updatePriceAndInputs(fromManual);
            }
        }
        startRefreshAnimation();
        hideLoadingView();
    }

    /**
     * Only the first entry is used. It is ignored if it belongs to a different token, for example
     * when the base changed during the request.
     */
    public final void handleTokenPriceResponse(BaseResponseV3 response) {
        hideLoadingView();
        if (!gh3.U0(response) || !tk4.d((List) response.getData())) {
            return;
        }
        VaultTokenPriceResponse.VaultTokenPrice price = (VaultTokenPriceResponse.VaultTokenPrice) ((List) response.getData()).get(0);
        if (baseVault.vaultTokenId == price.tokenId) {
            tokenPrice = price.price;
            updateBorrowAmounts();
            startTokenPricePolling();
        }
    }

    public final void handleTokenPriceError(Throwable error) {
        hideLoadingView();
    }

    /**
     * min comes from the market side that baseToken occupies. max is 99% of what the book can
     * absorb, both in base-token units.
     */
    private void updateLimitsAndHint() {
        if (marketVault == null) {
            return;
        }
        minAmount = "";
        maxAmount = "";
        String min;
        // As the market base, baseToken is sold into bids and their sizes are summed. Otherwise it
        // is spent into asks and their volumes are summed.
        if (baseToken.
                equalsIgnoreCase(marketVault.marketBase().replace("VAULT", ""))) {
            min = marketVault.minAmount.base;
        } else {
            min = marketVault.minAmount.quote;
        }
        if (qf8.d(min)) {
            minAmount = gu5.z(ut8.o(getActivity()).p(baseVault.decimals, min), baseScale);
        }
        String max = "";
        if (depthsResponse != null) {
            BigInteger total = BigInteger.ZERO;
            if (baseToken.
                    equalsIgnoreCase(marketVault.marketBase().replace("VAULT", ""))) {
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

            if (qf8.c("")) {
                max = maxBigInteger.toString();
            } else {
                max = gu5.P("", maxBigInteger.toString());
            }
        }

        if (qf8.d(max)) {
            maxAmount = gu5.s(ut8.o(getActivity()).p(baseVault.decimals, max), baseScale);
        }
        if (qf8.d(minAmount)) {
            binding.inputEdit1.setHint(pd7.K(R.string.minimum_amount_hint) + " " + minAmount);
        } else {
            binding.inputEdit1.setHint("");
        }

        if (qf8.c(maxAmount)) {
            binding.textView20.setText("-- " + baseToken);
        } else if ((new BigDecimal(maxAmount)).compareTo(BigDecimal.ZERO) == 0) {
            binding.textView20.setText(pd7.K(R.string.moment_no_maker));
        } else {
            binding.textView20.setText(gu5.j(maxAmount) + " " + baseToken);
        }
    }

    /**
     * Stored in balanceSubscription so loadTokenInfo and onDestroyView can cancel it.
     */
    private void fetchTokenPrice() {
        if (baseVault == null) {
            return;
        }
        balanceSubscription = new sj4().J0(String.valueOf(baseVault.vaultTokenId)).I(kn7.c()).v(wb.b())
                .E(this::handleTokenPriceResponse, this::handleTokenPriceError);
    }
}
