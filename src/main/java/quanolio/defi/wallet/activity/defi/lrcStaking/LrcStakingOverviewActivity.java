/*
 * Runs one LRC staking operation (stake, claim or withdraw), chosen by the "type" intent extra
 * that initView copies into actionType. initView reads the stake, reward and wait-time extras,
 * sets the title and status text, and marks the submit button selected only when the operation may
 * go ahead. onSubmitClick checks that selected state and validates the amount, then starts the
 * confirmation chain whose last callback reaches submitAction. submitAction picks a start method
 * that shows an overlay and sends the request on a new thread. The response is posted back to the
 * UI thread, which hides the overlay and closes the screen on success.
 */
package quanolio.defi.wallet.activity.defi.lrcStaking;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.walletconnect.BackendApiClient;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.Layer1Tokens;

import java.math.BigDecimal;
import java.math.BigInteger;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityLrcStakingOperationBinding;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.request.defi.LrcClaimRequest;
import quanolio.defi.walletsdk.model.request.defi.LrcStakingRequest;
import quanolio.defi.walletsdk.model.request.defi.LrcWithdrawRequest;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;

public class LrcStakingOverviewActivity extends BaseActivity {
    public ActivityLrcStakingOperationBinding binding;

    /**
     * Replaced in initView by the "type" extra. If that extra is absent it becomes null, and every
     * comparison calls equalsIgnoreCase on a literal, so no branch runs in initView,
     * onMaxAmountClick, onSubmitClick or submitAction.
     */
    public String actionType = "stake";

    /**
     * The raw stake and pending reward are parsed from intent strings. The Text fields hold what
     * Layer1Tokens o returns for them with 18 as the decimals argument. The withdraw checks and
     * the max button use yourStakeText, not the raw value.
     */
    public BigInteger yourStake = BigInteger.ZERO;
    public BigInteger pendingReward = BigInteger.ZERO;
    public String pendingRewardText = "";
    public String yourStakeText = "";
    /**
     * Wait times are treated as seconds: initView multiplies them by 1000 before formatDuration,
     * so 90 becomes 90000 ms. Any value above zero blocks claim or withdraw.
     */
    public long rewardWaitTime = 0;
    public long withdrawWaitTime = 0;


    /**
     * Fills the amount field for stake and withdraw only, since initView hides the button in claim
     * mode. For stake, a missing LRC balance entry leaves the field unchanged. For withdraw, the
     * exact yourStakeText is written, which is the string that withdrawInBackground later compares
     * the input against.
     */
    private void onMaxAmountClick(View view) {
        if ("stake".equalsIgnoreCase(actionType)) {
            BalanceWallet balanceWallet = BalanceRepository.get(this).a0("LRC");
            if (balanceWallet == null) return;

            String maxAmount = Layer1Tokens.getInstance(this)
                    .o(balanceWallet.decimals,balanceWallet.valueString);
            binding.amountInput.setText(maxAmount);
        } else if ("withdraw".equalsIgnoreCase(actionType)) {
            binding.amountInput.setText(yourStakeText);
            binding.amountInput.setSelection(yourStakeText.length());
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onSubmitClick(View v) {
        // In the blocked cases initView clears only the selected flag and leaves the button
        // enabled, so clicks still arrive here and this check drops them.
        if (!binding.submitButton.isSelected()) {
            return;
        }

        if ("stake".equalsIgnoreCase(actionType)) {
            try {
                String amountStr = binding.amountInput.getText().toString();
                //check balance
                BalanceWallet balanceWallet = BalanceRepository.get(this).a0("LRC");
                // With no LRC balance entry, the balance comparison is skipped and only the zero
                // check below applies.
                if (null != balanceWallet) {
                    // Empty or non-numeric input makes new BigDecimal throw. The catch below
                    // shows a message and returns.
                    BigDecimal amount = new BigDecimal(amountStr);
                    BigDecimal max = new BigDecimal(Layer1Tokens.getInstance(this)
                            .o(balanceWallet.decimals,balanceWallet.valueString));
                    // Example: a balance of 10.5 and an input of 11 give compareTo 1, so the error
                    // shows the balance from getValueShown and nothing is submitted.
                    if (amount.compareTo(max) > 0) {
                        AppToast.showError(String.format(AppResources.getString(R.string.less_balance_error), BalanceRepository.get(this).a0("LRC").getValueShown()));
                        return;
                    }
                }
                //check 0
                double balance = Amounts.toDoubleOrNull(amountStr).doubleValue();
                if (balance == 0) {
                    AppToast.showError(String.format(AppResources.getString(R.string.less_balance_error), BalanceRepository.get(this).a0("LRC").getValueShown()));
                    return;
                }
            } catch (Exception e) {
                AppToast.showError(AppResources.getString(R.string.string_enter_stake_amount));
                return;
            }
            String string_stake_guardian = AppResources.getString(R.string.string_stake_guardian);
            String string_left_lrc = AppResources.getString(R.string.string_left_lrc);
            // The first two strings and the two nulls are passed unchanged through
            // checkPermissions to ActionCallbacks.showFeeDialog.
            String[] labels = {
                    string_stake_guardian,
                    string_left_lrc,
                    null,
                    null
            };
            checkPermissions(labels);
        } else if ("claim".equalsIgnoreCase(actionType)) {
            // Claim has no amount check. initView selects the button only when a reward is pending
            // and no wait remains, and the request carries no typed amount.
            String string_claim_guardian = AppResources.getString(R.string.string_claim_guardian);
            String string_get_reward = AppResources.getString(R.string.string_get_reward);
            String[] labels = {
                    string_claim_guardian,
                    string_get_reward,
                    null,
                    null
            };
            checkPermissions(labels);
        } else if ("withdraw".equalsIgnoreCase(actionType)) {
            try {
                String amountstr = binding.amountInput.getText().toString();
                // The names are swapped: amount holds the staked total and max holds the typed
                // value. Input larger than the stake, or not above zero, is rejected, and the
                // message shows the formatted stake.
                if (TextChecks.isNotEmpty(amountstr)) {
                    BigDecimal amount = new BigDecimal(yourStakeText);
                    BigDecimal max = new BigDecimal(amountstr);
                    if (amount.compareTo(max) < 0 || max.signum() <= 0) {
                        AppToast.showError(String.format(AppResources.getString(R.string.less_balance_error), yourStakeText));
                        return;
                    }
                }
            } catch (Exception e) {
                // A parse failure, such as non-numeric input, returns here without a message.
                return;
            }
            String string_withdraw_guardian = AppResources.getString(R.string.string_withdraw_guardian);
            String string_withdraw_lrc = AppResources.getString(R.string.string_withdraw_lrc);
            String[] labels = {
                    string_withdraw_guardian,
                    string_withdraw_lrc,
                    null,
                    null
            };
            checkPermissions(labels);
        }
    }



    /**
     * Confirmation runs as a chain: checkPermissions, then ensurePermissions, then SecurityCheck.show, and
     * finally submitAction. Each step continues only from its callback, always with code 30. The a
     * callbacks are empty, so a refusal at any step leaves the screen as it was.
     */
    public final void checkPermissions(String[] labels) {
        CheckPermissionData checkPermissionData = CheckPermissionData.builder()
                .action(true).type(30).build();
        ActivityStatusUtils.checkPermission((FragmentActivity) getActivityRef().get(), checkPermissionData,
                new FeeDialogs.j() {
                    @Override
                    public void a(int curPermission) {

                    }

                    @Override
                    public void b(int curPermission) {
                        ensurePermissions(labels);
                    }

                });
    }

    /**
     * Second step of the chain. The b callback of the fee dialog opens SecurityCheck, and its c
     * callback calls submitAction, which reads actionType at that moment.
     */
    public final void ensurePermissions(String[] labels) {
        ActionCallbacks.showFeeDialog(this,
                30, labels,
                new FeeDialogs.j() {
                    @Override
                    public void a(int curPermission) {
                    }

                    @Override
                    public void b(int curPermission) {
                        SecurityCheck.show(LrcStakingOverviewActivity.this.getActivityRef(), 30, new SecurityCheck.d() {
                            @Override
                            public void a(int curPermission) {
                            }

                            @Override
                            public void c(int curPermission) {
                                submitAction();
                            }
                        });
                    }
                });
    }

    /**
     * Expects milliseconds. It passes the localized words for day, hour, minute and second to
     * DateFormatUtils.formatDuration, which builds the text.
     */
    public final String formatDuration(long durationInMillis) {
        String resultDay = AppResources.getString(R.string.day);
        String resultHour = AppResources.getString(R.string.hour);
        String resultMinute = AppResources.getString(R.string.minute_text);
        String resultSecond = AppResources.getString(R.string.seconds_text);
        return DateFormatUtils.formatDuration(durationInMillis, resultDay, resultHour, resultMinute, resultSecond);
    }

    /**
     * The overlay is shown before the thread starts. The normal path and the caught-failure path
     * of claimInBackground both hide it. This catch sees only exceptions raised while creating or
     * starting the thread, not those inside claimInBackground.
     */
    public final void startClaim() {
        showDefaultOverlay();
        try {
            new Thread(this::claimInBackground).start();
        } catch (Exception e) {
            e.printStackTrace();
            LrcStakingOverviewActivity.this
                    .runOnUiThread(this::onClaimFailed);
        }
    }

    /**
     * Same pattern as startClaim, ending in onStakeResult or onStakeFailed.
     */
    public final void startStake() {
        showDefaultOverlay();
        try {
            new Thread(this::stakeInBackground).start();
        } catch (Exception e) {
            e.printStackTrace();
            LrcStakingOverviewActivity.this
                    .runOnUiThread(this::onStakeFailed);
        }
    }

    /**
     * Same pattern as startClaim, ending in onWithdrawResult or onWithdrawFailed.
     */
    public final void startWithdraw() {
        showDefaultOverlay();
        try {
            new Thread(this::withdrawInBackground).start();
        } catch (Exception e) {
            e.printStackTrace();
            LrcStakingOverviewActivity.this
                    .runOnUiThread(this::onWithdrawFailed);
        }
    }

    /**
     * A claim succeeds only with a non-null response whose resultInfo passes ActivityStatusUtils.isResultSuccess. On success
     * the screen closes; on failure it stays open so the user can retry.
     */
    public final void onClaimResult(SendMetaTxResponse response) {
        hideOverlay();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            AppToast.showSuccess(AppResources.getString(R.string.withdraw_submit_success));
            finish();
        } else {
            AppToast.showError(AppResources.getString(R.string.send_transaction_error));
        }
    }

    /**
     * Runs on the worker thread. It builds the claim request for the current wallet with value 0
     * and the address from SharedContractRegistry w. It sends the request through BackendApiClient
     * together with WalletScreenHelper.d_3 and takes the returned response on this thread. Both
     * outcomes are posted to the UI thread, because the handlers change views and may finish the
     * activity.
     */
    public final void claimInBackground() {
        LrcClaimRequest request = LrcClaimRequest.builder()
                .wallet(CurrentWalletState.getCurrentWalletAddress(getApplicationContext()))
                .value(BigInteger.valueOf(0))
                .address(SharedContractRegistry.getShared(getApplicationContext()).w())
                .build();

        SendMetaTxResponse response;
        try {
            response = BackendApiClient.sharedClient(getApplicationContext())
                    .a()
                    .u0(request, WalletScreenHelper.d_3)
                    .I(IoScheduler.io())
                    .K()
                    .c();
        } catch (Exception e) {
            e.printStackTrace();
            LrcStakingOverviewActivity.this.runOnUiThread(this::onClaimFailed);
            return;
        }

        // response is assigned exactly once, so the lambda can capture it. A null response is
        // treated as a failure by onClaimResult.
        LrcStakingOverviewActivity.this.runOnUiThread(() -> {
            onClaimResult(response);
        });
    }

    /**
     * Hides the overlay and shows the generic send error. The screen stays open.
     */
    public final void onClaimFailed() {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.send_transaction_error));
    }

    /**
     * Same success rule as onClaimResult: only a non-null response whose resultInfo passes
     * isResultSuccess closes the screen.
     */
    public final void onStakeResult(SendMetaTxResponse response) {
        hideOverlay();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            AppToast.showSuccess(AppResources.getString(R.string.withdraw_submit_success));
            finish();
        } else {
            AppToast.showError(AppResources.getString(R.string.send_transaction_error));
        }
    }

    /**
     * Builds and sends the stake request. approveTokenAmount is the value SharedTokenManager C
     * returns for "LRC" and a fixed digit string, and it does not depend on the typed amount.
     */
    public final void stakeInBackground() {
        BigInteger amount = SharedTokenManager.getShared(getApplicationContext()).C("LRC", "99999999999999");
        // The input was validated in onSubmitClick. It is read again here and may be lowered
        // below.
        String stakeAmount = binding.amountInput.getText().toString().trim();

        //check balance
        BalanceWallet balanceWallet = BalanceRepository.get(this).a0("LRC");
        // The fee adjustment applies only when the fee token is LRC. If the input plus the fee
        // exceeds the wallet balance, the amount is recomputed from the balance and the fee with
        // Amounts.subtract, so a max-amount stake still leaves room for the fee.
        if (null != balanceWallet && null != WalletScreenHelper.d_3 && "LRC".equalsIgnoreCase(WalletScreenHelper.d_3.symbol)) {
            String stakeAmountPlusFee = Amounts.add(stakeAmount, WalletScreenHelper.d_3.feeShown.toPlainString());
            String actualAmountStr = Layer1Tokens.getInstance(this).o(balanceWallet.decimals,balanceWallet.valueString);
            BigDecimal stakeAmountPlusFeeBigDecimal = new BigDecimal(stakeAmountPlusFee);
            BigDecimal actualAmountBigDecimal = new BigDecimal(actualAmountStr);
            // Example: a balance of 100, a fee of 2 and an input of 100 give 102 > 100, so the
            // stake becomes 98. An input of 97 gives 99, which is kept.
            if (stakeAmountPlusFeeBigDecimal.compareTo(actualAmountBigDecimal) > 0) {
                stakeAmount = Amounts.subtract(actualAmountStr, WalletScreenHelper.d_3.feeShown.toPlainString());
            }
        }

        // The amount sent is what Layer1Tokens x returns for "LRC" and the possibly adjusted
        // stakeAmount string. value is 0.
        LrcStakingRequest request = LrcStakingRequest.builder()
                .wallet(CurrentWalletState.getCurrentWalletAddress(getApplicationContext()))
                .token(Layer1Tokens.getInstance(getApplicationContext()).r("LRC"))
                .amount(Layer1Tokens.getInstance(getApplicationContext()).x("LRC", stakeAmount))
                .value(BigInteger.valueOf(0))
                .address(SharedContractRegistry.getShared(getApplicationContext()).w())
                .approveTokenAmount(amount)
                .build();

        SendMetaTxResponse response;
        try {
            response = BackendApiClient.sharedClient(getApplicationContext())
                    .a()
                    .v0(request, WalletScreenHelper.d_3)
                    .I(IoScheduler.io())
                    .K()
                    .c();
        } catch (Exception e) {
            e.printStackTrace();
            LrcStakingOverviewActivity.this.runOnUiThread(this::onStakeFailed);
            return;
        }

        LrcStakingOverviewActivity.this.runOnUiThread(() -> {
            onStakeResult(response);
        });
    }

    public final void onStakeFailed() {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.send_transaction_error));
    }

    /**
     * The request amount first comes from Layer1Tokens x applied to the typed text. It is replaced
     * with zero below when the text matches yourStakeText.
     */
    public final void withdrawInBackground() {
        LrcWithdrawRequest request = LrcWithdrawRequest.builder()
                .wallet(CurrentWalletState.getCurrentWalletAddress(getApplicationContext()))
                .token(Layer1Tokens.getInstance(getApplicationContext()).r("LRC"))
                .amount(Layer1Tokens.getInstance(getApplicationContext()).x("LRC", binding.amountInput.getText().toString()))
                .value(BigInteger.valueOf(0))
                .address(SharedContractRegistry.getShared(getApplicationContext()).w())
                .build();

        // compareToIgnoreCase on numeric text is a plain string match: "12.5" and "12.50" differ.
        // So only text identical to yourStakeText, as the max button writes it, sets the amount to
        // zero.
        if (binding.amountInput.getText().toString().compareToIgnoreCase(yourStakeText) == 0) {
            request.amount = BigInteger.ZERO;
        }

        SendMetaTxResponse response;
        try {
            response = BackendApiClient.sharedClient(getApplicationContext())
                    .a()
                    .w0(request, WalletScreenHelper.d_3)
                    .I(IoScheduler.io())
                    .K()
                    .c();
        } catch (Exception e) {
            e.printStackTrace();
            LrcStakingOverviewActivity.this.runOnUiThread(this::onWithdrawFailed);
            return;
        }

        LrcStakingOverviewActivity.this.runOnUiThread(() -> {
            onWithdrawResult(response);
        });
    }

    public final void onWithdrawFailed() {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.send_transaction_error));
    }

    /**
     * Same success rule as onClaimResult. On failure the screen stays open with the typed amount
     * kept.
     */
    public final void onWithdrawResult(SendMetaTxResponse response) {
        hideOverlay();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            AppToast.showSuccess(AppResources.getString(R.string.withdraw_submit_success));
            finish();
        } else {
            AppToast.showError(AppResources.getString(R.string.send_transaction_error));
        }
    }

    /**
     * In this code it is called only from the SecurityCheck c callback. An actionType outside the
     * three values does nothing.
     */
    public final void submitAction(){
        if ("stake".equalsIgnoreCase(actionType)) {
            startStake();
        } else if ("claim".equalsIgnoreCase(actionType)) {
            startClaim();
        } else if ("withdraw".equalsIgnoreCase(actionType)) {
            startWithdraw();
        }
    }

    @Override
    public void bindLayout() {
        // binding stays null until this runs. initView, initData and every handler dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lrc_staking_operation);
    }

    @Override
    public void initView() {

        // Overwritten below by each action's own label. It stays only when actionType matches none
        // of them.
        binding.submitButton.setText(AppResources.getString(R.string.submit));

        actionType = getIntent().getStringExtra("type");
        // new BigInteger throws on a missing or non-numeric extra, so callers must pass both
        // values as whole-number strings.
        yourStake = new BigInteger(getIntent().getStringExtra("yourStake"));
        pendingReward = new BigInteger(getIntent().getStringExtra("pendingReward"));

        yourStakeText = Layer1Tokens.getInstance(getApplicationContext()).o(18,yourStake.toString());
        pendingRewardText = Layer1Tokens.getInstance(getApplicationContext()).o(18,pendingReward.toString());

        // Missing wait extras default to 0, which means no wait.
        rewardWaitTime = getIntent().getLongExtra("rewardWaitTime", 0);
        withdrawWaitTime = getIntent().getLongExtra("withdrawWaitTime", 0);

        if ("stake".equalsIgnoreCase(actionType)) {
            binding.titleText.setText(getResources().getString(R.string.string_stake_guardian));
            BalanceWallet balanceWallet = BalanceRepository.get(this).a0("LRC");
            // Stake is offered only with a positive LRC balance. Otherwise only the selected flag
            // is cleared, and onSubmitClick checks that flag.
            if (null == balanceWallet || balanceWallet.getDoubleValue() <= 0) {
                binding.statusText.setText(getResources().getString(R.string.string_no_lrc));
                binding.submitButton.setSelected(false);
            } else {
                binding.statusText.setText(getResources().getString(R.string.string_enter_stake_amount));
                binding.submitButton.setSelected(true);
                binding.submitButton.setEnabled(true);
            }
            binding.submitButton.setText(AppResources.getString(R.string.string_stake));
        } else if ("claim".equalsIgnoreCase(actionType)) {
            binding.titleText.setText(getResources().getString(R.string.string_claim_guardian));
            binding.subtitleText.setText(getResources().getString(R.string.string_get_reward));
            // Order matters: a zero reward is reported before any wait, and a wait before the
            // ready state. Example: a reward of 0 with a wait of 300 shows no_reward, not the wait
            // message.
            if (pendingReward.compareTo(BigInteger.ZERO) == 0) {
                binding.submitButton.setSelected(false);
                binding.maxButton.setVisibility(View.GONE);
                binding.statusText.setText(getResources().getString(R.string.no_reward));
            } else if (rewardWaitTime > 0) {
                binding.submitButton.setSelected(false);
                binding.amountInput.setEnabled(false);
                binding.maxButton.setVisibility(View.GONE);
                String timeText = formatDuration(rewardWaitTime * 1000);
                binding.statusText.setText(String.format(getResources().getString(R.string.no_reward_wait), timeText));
            } else {
                binding.statusText.setText("");
                // The input only displays the pending reward and is disabled, so it cannot be
                // edited.
                binding.amountInput.setText(pendingRewardText);
                binding.amountInput.setEnabled(false);
                binding.maxButton.setVisibility(View.GONE);
                binding.submitButton.setSelected(true);
                binding.submitButton.setEnabled(true);
            }
            binding.submitButton.setText(AppResources.getString(R.string.claim_all));
        } else if ("withdraw".equalsIgnoreCase(actionType)) {
            binding.titleText.setText(getResources().getString(R.string.string_withdraw_guardian));
            binding.subtitleText.setText(getResources().getString(R.string.string_withdraw_lrc));
            // The <= 0 test also covers a negative stake extra. During a withdraw wait the input
            // stays editable, but max is hidden and the button is not selected.
            if (yourStake.compareTo(BigInteger.ZERO) <= 0) {
                binding.statusText.setText(R.string.no_lrc_staked);
                binding.submitButton.setSelected(false);
            } else if (withdrawWaitTime > 0) {
                binding.submitButton.setSelected(false);
                binding.maxButton.setVisibility(View.GONE);
                String timeText = formatDuration(withdrawWaitTime * 1000);
                binding.statusText.setText(String.format(getResources().getString(R.string.no_lrc_staked_wait), timeText));
            } else {
                binding.statusText.setText("");
                binding.submitButton.setSelected(true);
                binding.submitButton.setEnabled(true);
            }
            binding.submitButton.setText(AppResources.getString(R.string.btn_withdraw));
        }
        // Set for every type. In claim mode every branch hides the button, so it cannot be tapped.
        binding.maxButton.setOnClickListener(this::onMaxAmountClick);
    }

    @Override
    public void initData() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
        // A TransformationMethod changes only what is displayed, so getText still returns the
        // characters the user typed.
        binding.amountInput.setTransformationMethod(Amounts.commaToDotTransform());
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void initOther() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() { super.onStop();
    }

}
