/*
 * Lets the user stake the token named by StakeProductCache.d. initOther loads the stake product
 * and token and derives the min and max bounds. The amount watcher in initData checks each edit
 * against balance, max and min, and selects the stake button only for valid input. onStakeClicked
 * runs the account and status checks before submitStake. Submission is two chained asynchronous
 * calls: f1 posts the order, then g1 fetches transactions, and the stake counts as confirmed only
 * when the first transaction matches the order hash. The available balance is shared state that
 * refreshBalance updates on DEXBalanceDataRefresh events, so the EventBus registration in
 * bindLayout pairs with the unregister in onDestroy.
 */
package quanolio.defi.wallet.activity.defi.lrcStaking;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.StakeProductCache;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.StakingRiskDialog;
import com.walletconnect.RemoteSettings;
import com.walletconnect.DebugLog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityLrcStakingBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.TokenVolumeV3;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.StakingL2Request;
import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.defi.StakingTransactionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

public class LrcStakingActivity extends BaseActivity {

    public ActivityLrcStakingBinding binding;
    /**
     * Spendable balance as a plain decimal string. It stays "0" until refreshBalance runs, so
     * before a balance event arrives the watcher rejects any positive amount as over balance.
     */
    public String availableAmount = "0";
    /**
     * Set in initOther. The watcher and the stake flow read its decimals, precision, apr, tokenId,
     * symbol and status.
     */
    public StakeProduct stakeProduct;
    public Token token;
    /**
     * Bounds in whole-token units, derived in initOther. An empty maxAmount means the watcher
     * applies no upper limit.
     */
    public String minAmount;
    public String maxAmount;

    /**
     * These static accessors let the anonymous TextWatcher in initData read the fields through an
     * explicit instance.
     */
    public static String getBalance(LrcStakingActivity ctx) {
        return ctx.availableAmount;
    }

    public static ActivityLrcStakingBinding getBinding(LrcStakingActivity ctx) {
        return ctx.binding;
    }

    public static StakeProduct getStakeProduct(LrcStakingActivity ctx) {
        return ctx.stakeProduct;
    }

    public static String getMaxAmount(LrcStakingActivity ctx) {
        return ctx.maxAmount;
    }

    public static String getMinAmount(LrcStakingActivity ctx) {
        return ctx.minAmount;
    }

    public static Token getToken(LrcStakingActivity ctx) {
        return ctx.token;
    }

    /**
     * Passes the watcher's validated amount on to showInterest.
     */
    public static void updateInterest(LrcStakingActivity ctx, String val) {
        ctx.showInterest(val);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onRiskClicked(View view) {
        // Shows the staking risk dialog for StakeProductCache.d from the title bar's right icon.
        // Unlike openStakePage, it attaches no continue callback.
        new StakingRiskDialog(this, StakeProductCache.d).i().show();
    }

    private void onMinInfoClicked(View view) {
        // Ignores a tap that DoubleTapGuard reports as coming too soon after the previous one.
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // Anchors the tip below the info icon and shifts it 50 dp to the left, converted to pixels
        // for this screen.
        TipPopup.showBelow(AppResources.getString(2131887453), binding.ivMinInfo, -DensityUtil.dp2px(this, 50), 0);
    }

    private void onMaxInfoClicked(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(2131887463), binding.ivMaxInfo, -DensityUtil.dp2px(this, 50),
                0);
    }

    private void onApyInfoClicked(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(2131887475), binding.ivApyInfo, -DensityUtil.dp2px(this, 50), 0);
    }

    private void onMaxAmountClicked(View view) {
        if (DoubleTapGuard.isFastClick(3)) {
            return;
        }
        binding.etAmount.findFocus();
        binding.etAmount.requestFocus();
        // Fills in the whole available balance and moves the caret to the end. setText fires the
        // watcher, which checks this value against max and min just like typed input.
        binding.etAmount.setText(availableAmount);
        binding.etAmount.setSelection(binding.etAmount.getText().length());
    }


    private void onStakeClicked(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // The button's selected state serves as its enabled flag. The watcher selects it only for
        // an amount within balance, max and min, and the failure handlers select it again so the
        // user can retry.
        boolean isEnabled = binding.btnStake.isSelected();
        if (!isEnabled) {
            return;
        }

        // Each gate below returns early after telling the user why. A stake is submitted only
        // after all of them pass, in this order.
        if (!ExchangeContracts.get(APP.getInstance()).n()) {
            AppToast.showMessage(ExchangeContracts.get(APP.getInstance()).h());
            return;
        }

        boolean canGo;
        canGo = WalletCreateManager.checkAndPrompt(this, AppResources.getString(2131887346),
                "Stake");
        if (!canGo) {
            return;
        }

        boolean isPasswordExist = AccountManager2.getInstance(APP.getInstance()).I();
        if (!isPasswordExist) {
            AppToast.showHint(AppResources.getString(2131888002));
            return;
        }

        if (!AccountServices.getInstance(APP.getInstance()).n()) {
            // The dialog text comes from AccountServices under the key "defiInvest" and falls back
            // to a local string when that value is empty.
            String defiInvest = AccountServices.getInstance(APP.getInstance()).i("defiInvest");
            defiInvest = TextChecks.isEmpty(defiInvest)
                    ? AppResources.getString(2131887743) : defiInvest;
            new AppAlertDialog((Context) getActivityRef().get()).C(defiInvest).w(8)
                    .y(AppResources.getString(2131886641)).show();
            return;
        }

        // The status check runs last, against the product loaded in initOther. Both isOpen and
        // isStakeAllowed must hold.
        if (StakeProductCache.isOpen(stakeProduct.status) && StakeProductCache.isStakeAllowed(stakeProduct.status)) {
            submitStake();
        } else {
            AppToast.showLong(AppResources.getString(2131886867));
        }
    }

    /**
     * openStakePage uses this as the risk dialog's continue callback.
     */
    public static void navigateToStake(BaseActivity ctx) {
        ctx.getRouter().i(LrcStakingActivity.class);
    }

    /**
     * Available = total balance - frozen amount, both converted by SharedTokenManager.q. For example, a balance
     * of 150 with 20 frozen gives "130". With no balance entry, the amount resets to "0".
     */
    private void refreshBalance() {
        BalanceDex balance = BalanceRepository.get(this).O(StakeProductCache.d);
        if (balance != null) {
            BigDecimal totalAmount = new BigDecimal(SharedTokenManager.getShared(this).q(StakeProductCache.d, balance.balance));
            BigDecimal lockAmount = new BigDecimal(SharedTokenManager.getShared(this).q(StakeProductCache.d, balance.frozenAmount));
            availableAmount = totalAmount.subtract(lockAmount).toPlainString();
            // The display is formatted to the token precision, while availableAmount keeps full
            // precision for the watcher's comparisons.
            binding.tvBalance.setText(Amounts.formatAmount(availableAmount, token.getPrecision().intValue()));
        } else {
            availableAmount = "0";
            binding.tvBalance.setText("0");
        }
    }

    public static void openStakePage(BaseActivity ctx) {
        // Returns without navigating when RemoteSettings' H0() is false.
        if (!RemoteSettings.get(ctx).H0()) {
            return;
        }
        // Until the stored preference is true, the risk dialog appears first and navigation
        // happens only through its o() callback. This class reads the preference but never writes
        // it.
        boolean toRiskKnow = (Boolean) WalletPrefsStore.readValue(ctx, "quanolio:LRC_STAKING_RISK_KNOW", Boolean.FALSE);
        if (!toRiskKnow) {
            new StakingRiskDialog(ctx, "lrc").o(() -> {
                navigateToStake(ctx);
            }).show();
            return;
        }
        ctx.getRouter().i(LrcStakingActivity.class);
    }

    @Override
    public void initOther() {
        //获取lrc 收益率
        stakeProduct = StakeProductCache.getInstance(this).e(StakeProductCache.d);
        token = TokenManager.findTokenBySymbol(StakeProductCache.d);
        // If either lookup fails, the page shows an error and finishes.
        if (stakeProduct != null && token != null) {
            // The raw minAmount and maxAmount are converted with the product decimals by
            // SharedTokenManager.p and formatted to the product precision. An empty raw max leaves
            // maxAmount empty, which the watcher reads as no upper bound.
            minAmount = Amounts.plainFee(SharedTokenManager.getShared(this).p(stakeProduct.decimals, stakeProduct.minAmount), stakeProduct.precision);
            maxAmount = TextChecks.isNotEmpty(stakeProduct.maxAmount) ? Amounts.plainAmount(SharedTokenManager.getShared(this).p(stakeProduct.decimals, stakeProduct.maxAmount), stakeProduct.precision) : "";
            String periodDays = StakeProductCache.rewardPeriodDays(stakeProduct);
            binding.tvDays.setText(AppResources.formatString(2131887465, periodDays));
            if (TextChecks.isNotEmpty(stakeProduct.apr)) {
                binding.tvApr.setText(stakeProduct.apr + "%");
            } else {
                binding.tvApr.setText("--");
            }
            binding.etAmount.setHint(Amounts.formatPriceSignificant(minAmount) + " - " + Amounts.formatPriceSignificant(maxAmount));
        } else {
            AppToast.showError(AppResources.getString(2131887737));
            finish();
        }
    }

    /**
     * The typed decimal is scaled by TokenManager.pow10 for the product decimals, and toBigInteger truncates
     * toward zero. With a factor of 1000, "1.2345" becomes "1234". The text is assumed to be
     * numeric, because the watcher only selects the button for valid numbers.
     */
    public final void submitStake() {
        String show = binding.etAmount.getText().toString().trim();
        BigInteger bigInteger = new BigDecimal(show).multiply(TokenManager.pow10(stakeProduct.decimals)).toBigInteger();
        String amount = bigInteger.toString();

        Account account = AccountStore.getAccount(getApplicationContext());
        // An invalid account returns before showLoading, so the button state is left untouched.
        if (!AccountStore.isValid(account)) {
            return;
        }
        // Loading stays on until one of the result or error handlers hides it.
        binding.btnStake.showLoading();
        StakingL2Request request = StakingL2Request.builder()
                .accountId(account.accountId.intValue())
                .token(TokenVolumeV3.builder().tokenId(stakeProduct.tokenId).volume(amount).build())
                .timestamp(System.currentTimeMillis()).build();

        // f1 submits the stake order. Its success handler starts the second call, so the two
        // requests always run one after the other.
        new DexClient().f1(account.apiKey, request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(v -> onOrderSubmitted(account, v), e -> onOrderError(e));
    }

    public final void onOrderSubmitted(Account account, BaseResponseV3 v) {
        // A non-success result and a thrown error both end in resetStakeState, which clears
        // loading and reselects the button for a retry.
        if (ActivityStatusUtils.isResultSuccess(v.getResultInfo())) {
            String orderHash = ((SubmitOrderResponse) v.getData()).orderHash;
            DexClient client = new DexClient();
            // g1's response is read as a StakingTransactionResponse. The order hash is carried
            // into the handler so the first transaction can be matched against it.
            client.g1(account.apiKey, account.accountId.intValue(), stakeProduct.tokenId, 1, 0)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(v1 -> onStakeTransactionResult(orderHash, v1), e -> onStakeError(e));
        } else {
            resetStakeState();
        }
    }

    public final void onOrderError(Throwable e) {
        DebugLog.error("testdefiorder-error==" + new Gson().toJson(e));
        resetStakeState();
    }

    private void resetStakeState() {
        binding.btnStake.hideLoading();
        binding.btnStake.setSelected(true);
        AppToast.showError(AppResources.getString(2131887089));
    }

    public final void onStakeTransactionResult(String orderHash, BaseResponseV3 v) {
        // Confirmation needs all four conditions: a success result, a non-empty list, a first
        // transaction of type "subscribe", and that transaction's hash equal to orderHash ignoring
        // case. Only the first entry is examined.
        if (ActivityStatusUtils.isResultSuccess(v.getResultInfo())
                && ListUtils.isNotEmpty(((StakingTransactionResponse) v.getData()).transactions)
                && ((StakingTransactionResponse) v.getData()).transactions.get(0).stakingType.equalsIgnoreCase("subscribe")
                && ((StakingTransactionResponse) v.getData()).transactions.get(0).hash.equalsIgnoreCase(orderHash)) {
            AppToast.showSuccess(AppResources.getString(2131888432));
            binding.btnStake.hideLoading();
            binding.btnStake.setSelected(true);
            // Clearing the field fires the watcher's empty branch, which deselects the button
            // again before the page closes.
            binding.etAmount.setText("");
            BalanceRepository.get(this).Y0();
            StakeProductCache.getInstance(this).m();

            // The confirmed amount is converted with the token decimals, formatted to the token
            // precision and followed by the product symbol.
            String amount =
                    SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(),
                            ((StakingTransactionResponse) v.getData()).transactions.get(0).amount);
            // These extras go on the router before j() opens LrcStakingSuccessActivity. "days"
            // reuses the text shown in tvDays, and "time" formats createdAt with the given
            // pattern.
            getRouter().d("amount", Amounts.plainPrice(amount, token.getPrecision())
                    + " " + stakeProduct.symbol);
            getRouter().d("product", ((StakingTransactionResponse) v.getData()).transactions.get(0).productId);
            getRouter().d("days", binding.tvDays.getText().toString());
            getRouter().d("time", DateFormatUtils.formatMillisWithPattern(((StakingTransactionResponse) v.getData()).transactions.get(0).createdAt, "yyyy-MM-dd HH:mm"));
            getRouter().d("hash", Amounts.shortenAddress(orderHash));

            getRouter().j(LrcStakingSuccessActivity.class);
            finish();
        } else {
            // An unmatched transaction gets the same message and the same BalanceRepository Y0()
            // call as a query error.
            binding.btnStake.hideLoading();
            binding.btnStake.setSelected(true);
            AppToast.showLong(AppResources.getString(2131888463));
            BalanceRepository.get(this).Y0();
        }
    }

    /**
     * A query failure is handled like an unmatched result. The order already submitted by f1 is
     * neither retried nor cancelled here.
     */
    public final void onStakeError(Throwable e) {
        binding.btnStake.hideLoading();
        binding.btnStake.setSelected(true);
        AppToast.showLong(AppResources.getString(2131888463));
        BalanceRepository.get(this).Y0();
    }

    /**
     * Estimate = amount × apr / 36500, truncated to the product precision. So with precision 2,
     * both "1000.00" and "1000" with apr "10" give 0.27.
     */
    public final void showInterest(String show) {
        if (TextChecks.isNotEmpty(stakeProduct.apr)) {
            // apr is displayed with a "%" sign. Dividing by 36500 is 100 for the percent times
            // 365, so the result is one day's estimate for the amount.
            String estimateInterest = new BigDecimal(show).multiply(new BigDecimal((stakeProduct.apr)))
                    .divide(new BigDecimal("36500"), stakeProduct.precision, RoundingMode.DOWN).toString();
            binding.tvInterest.setText(Amounts.formatAmount(estimateInterest, stakeProduct.precision) + " " + stakeProduct.symbol);
        } else {
            binding.tvInterest.setText("--");
        }
    }

    @Override
    public void bindLayout() {
        // Registering here lets balance events reach refreshBalance once the layout exists.
        // onDestroy removes the registration.
        binding = DataBindingUtil.setContentView(this, 2131493016);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.titleBar.setOnBackClickListener(this::onBackClicked);
        binding.titleBar.setRightIcon(2131231460, this::onRiskClicked);
        binding.btnStake.setText(AppResources.getString(2131888431));
        AppResources.setTokenIcon(this, binding.ivTokenIcon, StakeProductCache.d);

        binding.tvSymbol.setText(StakeProductCache.d);

        binding.ivMinInfo.setOnClickListener(this::onMinInfoClicked);
        binding.ivMaxInfo.setOnClickListener(this::onMaxInfoClicked);
        binding.ivApyInfo.setOnClickListener(this::onApyInfoClicked);
        binding.tvMax.setOnClickListener(this::onMaxAmountClicked);
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s. Every branch below that calls setText re-enters
                // this method with the new text.
                String show = getBinding(LrcStakingActivity.this).etAmount.getText().toString().trim();
                // Empty input restores the normal look, hides the error, blanks the interest and
                // deselects the button.
                if (show == null || "".equals(show)) {
                    getBinding(LrcStakingActivity.this).btnStake.setSelected(false);
                    getBinding(LrcStakingActivity.this).llInput.setBackground(AppResources.getDrawable(2131231046));
                    getBinding(LrcStakingActivity.this).tvError.setVisibility(View.GONE);
                    getBinding(LrcStakingActivity.this).etAmount.setTextColor(AppResources.getColor(2131099836));
                    getBinding(LrcStakingActivity.this).tvInterest.setText("--");
                    return;
                }
                // With no product the text is cleared, which re-enters the watcher through the
                // empty branch.
                if (LrcStakingActivity.getStakeProduct(LrcStakingActivity.this) == null) {
                    getBinding(LrcStakingActivity.this).etAmount.setText("");
                    return;
                }
                // A lone "." becomes "0." with the caret after it. The rewritten text is checked
                // on the next pass.
                if (".".equalsIgnoreCase(show)) {
                    getBinding(LrcStakingActivity.this).etAmount.setText("0.");
                    getBinding(LrcStakingActivity.this).etAmount.setSelection(2);
                    return;
                }
                // Cut off decimals beyond the product precision
                if (show.contains(".")) {
                    // With precision 2 and "12.3456": index is 2, precisionTotal is 4 and
                    // targetPrecision is 2. The text becomes "12.34" with the caret at 5, and the
                    // shortened text is checked on re-entry.
                    int index = show.indexOf(".");
                    int precisionTotal = show.length() - index - 1;
                    int targetPrecision = precisionTotal - getStakeProduct(LrcStakingActivity.this).precision;

                    if (precisionTotal > getStakeProduct(LrcStakingActivity.this).precision) {
                        String formateRightAmount = show.substring(0, show.length() - targetPrecision);
                        getBinding(LrcStakingActivity.this).etAmount.setText(formateRightAmount);
                        getBinding(LrcStakingActivity.this).etAmount.setSelection(show.length() - targetPrecision);
                        return;
                    }
                }

                // Input is valid when it is at most the available balance, at most maxAmount
                // unless that is empty, and at least minAmount unless that is empty. With balance
                // 100, min 10 and max 50, "30" passes, "60" fails on max and "5" fails on min.
                boolean ltMax = (new BigDecimal(show)).compareTo(new BigDecimal(getBalance(LrcStakingActivity.this))) <= 0
                        && (!TextChecks.isNotEmpty(getMaxAmount(LrcStakingActivity.this))
                        || (new BigDecimal(show).compareTo(new BigDecimal(getMaxAmount(LrcStakingActivity.this))) <= 0))
                        && (!TextChecks.isNotEmpty(getMinAmount(LrcStakingActivity.this))
                        || (new BigDecimal(show).compareTo(new BigDecimal(getMinAmount(LrcStakingActivity.this))) >= 0));
                if (ltMax) {
                    getBinding(LrcStakingActivity.this).tvError.setVisibility(View.GONE);
                    getBinding(LrcStakingActivity.this).llInput.setBackground(AppResources.getDrawable(2131231046));
                    getBinding(LrcStakingActivity.this).etAmount.setTextColor(AppResources.getColor(2131099836));
                    getBinding(LrcStakingActivity.this).btnStake.setSelected(true);

                    //算收益、按钮可用
                    updateInterest(LrcStakingActivity.this, show);
                } else {
                    // Invalid input deselects the button and shows a single message: over balance
                    // first, then over max, otherwise under min. So "60" with balance 40 and max
                    // 50 reports the balance.
                    getBinding(LrcStakingActivity.this).llInput.setBackground(AppResources.getDrawable(2131231106));
                    getBinding(LrcStakingActivity.this).btnStake.setSelected(false);
                    if (new BigDecimal(show).compareTo(new BigDecimal(getBalance(LrcStakingActivity.this))) > 0) {
                        getBinding(LrcStakingActivity.this).tvError.setText(AppResources.getString(2131887794));
                    } else if (TextChecks.isNotEmpty(getMaxAmount(LrcStakingActivity.this))
                            && new BigDecimal(show).compareTo(new BigDecimal(getMaxAmount(LrcStakingActivity.this))) > 0) {
                        getBinding(LrcStakingActivity.this).tvError.setText(String.format(AppResources.getString(2131888448), getMaxAmount(LrcStakingActivity.this) + " " + getToken(LrcStakingActivity.this).getSymbol()));
                    } else {
                        getBinding(LrcStakingActivity.this).tvError.setText(String.format(AppResources.getString(2131888449), getMinAmount(LrcStakingActivity.this) + " " + getToken(LrcStakingActivity.this).getSymbol()));
                    }
                    getBinding(LrcStakingActivity.this).tvError.setVisibility(View.VISIBLE);
                    getBinding(LrcStakingActivity.this).etAmount.setTextColor(AppResources.getColor(2131100709));
                    getBinding(LrcStakingActivity.this).tvError.setTextColor(AppResources.getColor(2131100709));
                    // The estimate is blanked so a rejected amount shows no interest.
                    getBinding(LrcStakingActivity.this).tvInterest.setText("--");

                }

            }
        });
        binding.btnStake.setOnClickListener(this::onStakeClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscriber registered in bindLayout.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase base) {
        // Only DEXBalanceDataRefresh is handled. A null event or any other type is ignored.
        if (base == null) {
            return;
        }
        if (base.type == (EventBusType.DEXBalanceDataRefresh)) {
            refreshBalance();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls BalanceRepository's Y0() on each resume. The shown balance changes only when a
        // DEXBalanceDataRefresh event then reaches onEvent.
        BalanceRepository.get(this).Y0();
    }
}
