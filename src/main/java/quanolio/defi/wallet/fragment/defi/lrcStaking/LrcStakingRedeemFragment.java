/*
 * Runs the redeem form for one staking investment. initData parses the investment from the "data"
 * argument, finds its token and stake product, and sets the display amounts and redeem limits as
 * decimal strings. The amount watcher checks each edit against those limits, styles the field and
 * refreshes the earnings preview. Submit is enabled only when the confirmation toggle and the
 * current input are both valid. A successful redeem passes summary strings to the detail activity,
 * and a failure re-enables the button. The watcher and preview read fields set by initData, so
 * input must not be handled before initData has run.
 */
package quanolio.defi.wallet.fragment.defi.lrcStaking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StakeProductCache;
import com.walletconnect.Amounts;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.JsonConverter;

import java.math.BigDecimal;
import java.math.BigInteger;

import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity;
import quanolio.defi.wallet.adapter.defi.LrcStakingInvestmentAdapter;
import quanolio.defi.wallet.databinding.FragmentLrcStakingRedeemBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.TokenVolumeV3;
import quanolio.defi.walletsdk.model.request.defi.StakingRedeemRequest;
import quanolio.defi.walletsdk.model.response.SingleResultVolumeResponse;
import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;

public class LrcStakingRedeemFragment extends BaseFragment {
    public FragmentLrcStakingRedeemBinding binding;
    public LrcStakingInvestmentAdapter.StakingInvestmentItem investment;
    public Token token;
    public StakeProduct stakeProduct;
    /**
     * Confirmation flag that updateSubmitState combines with valid; initData presets it to true
     * for claimable investments.
     */
    public boolean toggled = false;
    /**
     * Written only by the amount watcher, so it stays false until an accepted amount has been
     * typed.
     */
    public boolean valid;
    /**
     * rawRemainAmount is unrounded, while remainAmount and totalRewards are rounded to token
     * precision for the preview. The four limits use product precision and stay null when there is
     * no product.
     */
    public String rawRemainAmount, remainAmount, totalRewards, minRedeem, maxRedeem, remainAfterMin, doubleMin;
    public SubscriptionList subscriptions = new SubscriptionList();

    /**
     * The string must be the JSON form of a StakingInvestmentItem, since initData parses it back
     * with that class.
     */
    public static LrcStakingRedeemFragment newInstance(String s) {
        Bundle args = new Bundle();
        args.putString("data", s);
        LrcStakingRedeemFragment fragment = new LrcStakingRedeemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses an existing binding when the view is created again, so the views keep their
        // state.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    2131493368,
                    container,
                    false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the list that holds the redeem call started in submitRedeem.
        subscriptions.unsubscribe();
    }

    @Override
    public void initView() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        AppResources.setTokenIcon(getActivity(), binding.ivTokenIcon, StakeProductCache.d);
        binding.tvTokenSymbol.setText(StakeProductCache.d);
        binding.ivToggle.setOnClickListener(this::onToggleClicked);
        binding.tvMax.setOnClickListener(this::onMaxClicked);
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = binding.etAmount.getText().toString().trim();

                // Empty input resets styling and preview and turns the button off without any
                // parsing.
                if ((text == null) || text.equals("")) {
                    valid = false;
                    updateSubmitState();
                    binding.llAmountInput.setBackground(AppResources.getDrawable(2131231046));
                    binding.tvAmountError.setVisibility(View.GONE);
                    binding.etAmount.setTextColor(AppResources.getColor(2131099836));
                    updatePreview("");
                    return;
                }

                // No product means no limits, so any text is erased. The setText fires the watcher
                // again with empty text, which takes the branch above.
                if (stakeProduct == null) {
                    binding.etAmount.setText("");
                    return;
                }

                // A lone point would fail to parse as BigDecimal, so it becomes "0." with the
                // cursor after the point; the rewrite fires the watcher again.
                if (".".equalsIgnoreCase(text)) {
                    binding.etAmount.setText("0.");
                    binding.etAmount.setSelection(2);
                    return;
                }

                // cut off decimals beyond the product's precision, except in the whole remaining
                // amount, which Max fills in and which can only be redeemed whole
                if ((text.contains("."))) {
                    // Example: "1.23456" with precision 4 gives index 1, 5 decimals and 1 to
                    // remove, so the field becomes "1.2345", which is then checked on the next
                    // pass.
                    int index_point = text.indexOf(".");
                    int decimals_count = text.length() - index_point - 1;
                    int decimals_remove_count = decimals_count - stakeProduct.precision;

                    if (decimals_count > stakeProduct.precision && !text.equals(rawRemainAmount)) {
                        binding.etAmount.setText(text.substring(0, text.length() - decimals_remove_count));
                        binding.etAmount.setSelection(text.length() - decimals_remove_count);
                        return;
                    }
                }

                // validation
                valid = false;
                // The first matching branch sets the message, so the order matters. When the
                // remainder is below twice the minimum, only the whole remainder passes: min 100
                // and remainder 150 reject 50 but accept 150. A partial amount that would leave
                // less than the minimum is rejected: a remainder of 500 and a min of 100 give
                // remainAfterMin 400, so 450 fails and 500 passes.
                if ((new BigDecimal(text)).compareTo(new BigDecimal(rawRemainAmount)) > 0) {
                    binding.tvAmountError.setText(AppResources.getString(2131887483));
                } else if (TextChecks.isNotEmpty(doubleMin)
                        && (new BigDecimal(rawRemainAmount)).compareTo(new BigDecimal(doubleMin)) < 0
                        && (new BigDecimal(text)).compareTo(new BigDecimal(rawRemainAmount)) < 0
                ) {
                    binding.tvAmountError.setText(AppResources.formatString(2131887495, doubleMin + " " + stakeProduct.getSymbol()));
                } else if (TextChecks.isNotEmpty(maxRedeem)
                        && ((new BigDecimal(text)).compareTo(new BigDecimal(maxRedeem)) > 0)) {
                    binding.tvAmountError.setText(AppResources.format(AppResources.getString(2131888448), maxRedeem + " " + stakeProduct.getSymbol()));
                } else if (TextChecks.isNotEmpty(minRedeem)
                        && (new BigDecimal(text)).compareTo(new BigDecimal(minRedeem)) < 0) {
                    binding.tvAmountError.setText(AppResources.format(AppResources.getString(2131888449), minRedeem + " " + stakeProduct.getSymbol()));
                } else if (TextChecks.isNotEmpty(remainAfterMin)
                        && (new BigDecimal(text)).compareTo(new BigDecimal(remainAfterMin)) > 0
                        && (new BigDecimal(text)).compareTo(new BigDecimal(rawRemainAmount)) < 0
                ) {
                    binding.tvAmountError.setText(AppResources.format(AppResources.getString(2131887455), minRedeem + " " + stakeProduct.getSymbol()));
                } else
                    valid = true;

                // Accepted amounts get normal styling and a live preview; rejected ones show the
                // message and reset the preview.
                if (valid) {
                    binding.tvAmountError.setVisibility(View.GONE);
                    binding.llAmountInput.setBackground(AppResources.getDrawable(2131231046));
                    binding.etAmount.setTextColor(AppResources.getColor(2131099836));
                    updatePreview(text);
                } else {
                    binding.llAmountInput.setBackground(AppResources.getDrawable(2131231106));
                    binding.tvAmountError.setVisibility(View.VISIBLE);
                    binding.etAmount.setTextColor(AppResources.getColor(2131100709));
                    binding.tvAmountError.setTextColor(AppResources.getColor(2131100709));
                    updatePreview("");
                }
                updateSubmitState();
            }
        });

        binding.btnRedeem.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * Flips the confirmation and recomputes the button, so toggling alone can enable or disable
     * submit.
     */
    private void onToggleClicked(View view) {
        toggled = !toggled;
        binding.ivToggle
                .setImageResource(toggled ? 2131231361 : 2131231360);
        updateSubmitState();
    }

    /**
     * This fills the unrounded remaining amount. The watcher keeps its decimals (trimmed, it would
     * fall between remainAfterMin and the remainder and be rejected) and validates it.
     */
    private void onMaxClicked(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        binding.etAmount.findFocus();
        binding.etAmount.requestFocus();
        binding.etAmount.setText(rawRemainAmount);
        binding.etAmount.setSelection(binding.etAmount.getText().length());
    }

    /**
     * The button's selected state is the gate. stakeProduct is non-null here, because selection
     * first needs a valid amount and a valid amount needs a product.
     */
    private void onSubmitClicked(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        if (!binding.btnRedeem.isSelected()) return;
        Account account = AccountStore.getAccount(APP.getInstance());
        if (!AccountStore.isValid(account)) return;
        // The amount is sent only when both status checks on the product pass; otherwise a toast
        // is shown and nothing is submitted.
        if (StakeProductCache.isOpen(stakeProduct.status) && StakeProductCache.isRedeemAllowed(stakeProduct.status)) {
            String volume = binding.etAmount.getText().toString().trim();
            submitRedeem(account, volume);
        } else {
            AppToast.showLong(AppResources.getString(2131886867));
        }
    }

    /**
     * Stops the spinner and reselects the button so the same amount can be submitted again.
     */
    private void showRedeemError() {
        AppToast.showError(AppResources.getString(2131887089));
        binding.btnRedeem.stopLoading();
        binding.btnRedeem.setSelected(true);
    }

    /**
     * Deducts a share of the rewards in proportion to the amount. Example: rewards 10, remaining
     * 200 and redeem 50 give 10×50/200 = 2.5, shown as "-2.5" with 7.5 left. ROUND_UP keeps the
     * shown deduction at least the exact share.
     */
    public final void updatePreview(String redeem) {
        // Claimable investments hide these rows, and "--" means the rewards are unknown, so in
        // both cases the preview is left alone.
        if (investment.claimable) return;
        if ("--".equals(investment.totalRewardsText)) return;

        if (TextChecks.isNonZero(redeem)) {
            BigDecimal rewards = new BigDecimal(totalRewards).multiply(new BigDecimal(redeem))
                    .divide(new BigDecimal(remainAmount), stakeProduct.precision, BigDecimal.ROUND_UP);
            binding.tvRedeemEarnings.setText("-"
                    + Amounts.formatFee(rewards.toString(), stakeProduct.precision) + " " + stakeProduct.symbol);
            // A positive deduction uses a different color from a zero one.
            int textColorRes = rewards.compareTo(BigDecimal.ZERO) > 0 ? 2131100709 : 2131099836;
            binding.tvRedeemEarnings.setTextColor(AppResources.getColor(textColorRes));

            BigDecimal after = new BigDecimal(totalRewards).subtract(rewards);
            binding.tvRemainEarnings.setText(
                    Amounts.formatAmount(after.toString(), stakeProduct.precision) + " " + stakeProduct.symbol);
        } else {
            // Empty or zero input restores the placeholder and the original rewards text.
            binding.tvRedeemEarnings.setText("--");
            binding.tvRedeemEarnings.setTextColor(AppResources.getColor(2131099836));

            binding.tvRemainEarnings.setText(investment.totalRewardsText);
        }
    }

    /**
     * Submit needs both the confirmation toggle and an accepted amount.
     */
    public final void updateSubmitState() {
        binding.btnRedeem.setSelected(toggled && valid);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Fails if the "data" argument is missing, so this fragment should be created through
        // newInstance.
        investment = JsonConverter.fromJson(bundle.getString("data"), LrcStakingInvestmentAdapter.StakingInvestmentItem.class);
        token = SharedTokenManager.getShared(APP.getInstance()).u(investment.record.tokenId);
        // The product may come back null; the limit code below and the watcher both check for
        // that.
        stakeProduct = StakeProductCache.getInstance(APP.getInstance()).e(token.getSymbol());

        binding.tvProductId.setText(investment.record.productId);

        // Rounded copies are used for preview arithmetic, while rawRemainAmount stays exact so Max
        // and the "over remainder" check match the true balance.
        totalRewards = Amounts.plainPrice(
                SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), investment.record.totalRewards),
                token.getPrecision());
        remainAmount = Amounts.plainPrice(
                SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), investment.record.remainAmount),
                token.getPrecision());
        rawRemainAmount = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), investment.record.remainAmount);
        binding.tvRemainAmount.setText(Amounts.formatAmount(rawRemainAmount, token.getPrecision().intValue()));

        // Claimable investments skip the confirmation by presetting toggled, and the reward rows
        // stay hidden.
        if (investment.claimable) {
            toggled = true;
            binding.layoutClaimable.setVisibility(View.VISIBLE);
        } else {
            binding.layoutTotalRewards.setVisibility(View.VISIBLE);
            binding.layoutRedeemEarnings.setVisibility(View.VISIBLE);
            binding.rewardsDivider.setVisibility(View.VISIBLE);
            binding.layoutRemainEarnings.setVisibility(View.VISIBLE);

            binding.tvTotalRewards.setText(investment.totalRewardsText);
            // updatePreview returns early for unknown rewards, so the placeholders have to be
            // written here.
            if ("--".equals(investment.totalRewardsText)) {
                binding.tvRedeemEarnings.setText("--");
                binding.tvRemainEarnings.setText("--");
            }
            updatePreview("");
        }

        // Limits are derived from base-unit integers before conversion. Example: a minAmount of
        // "100" gives 200 for doubleMin, and remainAfterMin is remainAmount − 100, both computed
        // before scaling. Without a product they stay unset, as the watcher clears any input then.
        if (stakeProduct == null) return;
        // stakeProduct.minAmount and record.remainAmount must be integer strings, because
        // BigInteger parses them.
        minRedeem = Amounts.plainFee(SharedTokenManager.getShared(APP.getInstance()).p(stakeProduct.decimals, stakeProduct.minAmount), stakeProduct.precision);
        doubleMin = Amounts.plainFee(SharedTokenManager.getShared(APP.getInstance()).p(stakeProduct.decimals, new BigInteger(stakeProduct.minAmount).multiply(new BigInteger("2")).toString()), stakeProduct.precision);
        maxRedeem = Amounts.plainAmount(SharedTokenManager.getShared(APP.getInstance()).p(stakeProduct.decimals, stakeProduct.maxAmount), stakeProduct.precision);
        remainAfterMin = Amounts.plainAmount(SharedTokenManager.getShared(APP.getInstance()).p(stakeProduct.decimals, new BigInteger(investment.record.remainAmount).subtract(new BigInteger(stakeProduct.minAmount)).toString()), stakeProduct.precision);
    }

    /**
     * On success, the volume from the server, not the typed one, drives the summary. updatePreview
     * runs first so that tvRemainEarnings holds the post-redeem value when it is read below.
     */
    public final void onRedeemResponse(BaseResponseV3<SingleResultVolumeResponse> response) {
        if (ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            String redeem = SharedTokenManager.getShared(APP.getInstance())
                    .p(token.getDecimals(), response.getData().volume);
            redeem = Amounts.plainPrice(redeem, token.getPrecision());
            updatePreview(redeem);
            String redeemText = Amounts.formatPriceSignificant(redeem) + " " + stakeProduct.symbol;
            // Example: remaining 200 and redeemed 200 give zero, so the success screen shows "--"
            // instead of "0".
            String remainAmount = Amounts.formatPriceSignificant(new BigDecimal(this.remainAmount).subtract(new BigDecimal(redeem)).toString());
            if (TextChecks.isNonZero(remainAmount)) {
                remainAmount += (" " + stakeProduct.symbol);
            } else {
                remainAmount = "--";
            }
            String remainEarn = "";
            // Claimable investments pass an empty string, which hides the earnings row on the
            // success screen.
            if (!investment.claimable) {
                remainEarn = binding.tvRemainEarnings.getText().toString();
            }
            String product = investment.record.productId;
            // Records the local time of the response, not of the submit.
            String time = DateFormatUtils.formatMillisWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
            ((LrcStakingDetailActivity) getActivity()).addRedeemSuccessFragment(redeemText, remainAmount, remainEarn, product, time);
        } else {
            showRedeemError();
        }
    }

    /**
     * Network failures get the same retry path as a rejected result.
     */
    public final void onRedeemError(Throwable error) {
        showRedeemError();
    }

    /**
     * Converts the decimal amount to base units and drops any leftover fraction. Example: "1.5"
     * with 18 decimals becomes 1500000000000000000.
     */
    public final void submitRedeem(Account account, String volume) {
        BigDecimal volumeBD = new BigDecimal(volume).multiply(TokenManager.pow10(stakeProduct.decimals));
        String volumeStr = volumeBD.toBigInteger().toString();
        StakingRedeemRequest request = StakingRedeemRequest.builder()
                .accountId(account.accountId.intValue())
                .hash(investment.record.hash)
                .token(TokenVolumeV3.builder().tokenId(stakeProduct.tokenId).volume(volumeStr).build())
                .build();
        // The spinner starts before the call; either callback path ends it through showRedeemError
        // or by leaving for the success screen.
        binding.btnRedeem.startLoading();

        // The response goes to onRedeemResponse and the Throwable to onRedeemError.
        subscriptions.a(new DexClient().e1(account.apiKey, request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(v -> onRedeemResponse(v), e -> onRedeemError(e)));
    }
}
