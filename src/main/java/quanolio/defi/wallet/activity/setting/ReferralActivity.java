/*
 * Shows the referral screen for the stored account: its account id as the referral code, plus two
 * sets of reward statistics fetched through DexClient and rendered in units of the "LRC" token.
 * bindLayout creates the binding and registers with EventBus, and onDestroy undoes that
 * registration. initOther reads the account that the click handlers and statistic requests rely
 * on, then starts both requests. The requests run again whenever an EventBusBase of type
 * DEXFeeRewardsClaimSuccess arrives on the main thread. Taps are filtered by DoubleTapGuard, and
 * most of them open other screens through getRouter().
 */
package quanolio.defi.wallet.activity.setting;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ReferralRulesDialog;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.DexFeeClaimDetailsActivity;
import quanolio.defi.wallet.databinding.ActivityReferalBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.user.refer.ReferStatistics;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.RxUtils;

public class ReferralActivity extends BaseActivity {

    /**
     * Set in bindLayout; every handler that touches a view reads it, so it must be assigned before
     * initView and initData run.
     */
    public ActivityReferalBinding binding;
    /**
     * Assigned in initOther; the click handlers and loadReferStatistics read accountId and apiKey
     * from it without a null check, relying on the validity check having passed.
     */
    public Account account;

    @Override
    public void initOther() {
        account = AccountStore.getAccount(this);
        // Every later step reads fields of account, so the screen closes and returns here when
        // AccountStore.isValid rejects it.
        if (!AccountStore.isValid(account)) {
            finish();
            return;
        }

        // The referral code is the account id in decimal. ReferralRulesDialog and WalletScreenHelper.copyToClipboard are given the same string.
        String referralLink = String.valueOf(account.accountId);
        binding.tvReferralCode.setText(referralLink);

        loadReferStatistics();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131493047);
        // EventBus refuses to register a class that has no @Subscribe method, and onEvent provides
        // one. This registration must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.titleBar.setLeftClickListener(this::onBackClick);
        // The title bar's right button opens the referral rules dialog, which is given the same
        // account id string.
        binding.titleBar.setRightButton(2131231460, this::showReferralDialog);
    }

    @Override
    public void initData() {
        binding.btnShare.setText(AppResources.getString(2131888082));
        binding.btnShare.setSelected(true);
        binding.btnShare.setOnClickListener(this::openShareActivity);

        // Tapping the code copies the account id to the clipboard through shareReferralLink; no
        // share sheet is opened.
        binding.tvReferralCode.setOnClickListener(this::shareReferralLink);

        binding.layoutMyReferrals.setOnClickListener(this::openMyReferrals);
        binding.layoutRefereeRefunds.setOnClickListener(this::openRefereeRefunds);
        binding.btnClaimReferralRewards.setOnClickListener(this::openFeeClaimDetails);
        binding.btnClaimTradeRewards.setOnClickListener(this::openRewardsClaimDetails);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showReferralDialog(View view) {
        new ReferralRulesDialog(this, String.valueOf(account.accountId)).show();
    }

    private void openShareActivity(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        // DoubleTapGuard drops a rapid repeat tap before the router opens ReferralsShareActivity.
        getRouter().j(ReferralsShareActivity.class);
    }

    private void shareReferralLink(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        WalletScreenHelper.copyToClipboard(this, String.valueOf(account.accountId));
    }

    private void openMyReferrals(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        getRouter().j(MyReferralsActivity.class);
    }

    private void openRefereeRefunds(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        getRouter().j(RefereeRefundsActivity.class);
    }

    private void openFeeClaimDetails(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        // The claim details are opened for the LRC token only. When SharedTokenManager has no LRC token, the
        // click does nothing.
        Token token = SharedTokenManager.getShared(APP.getInstance()).w("LRC");
        if (token != null) {
            // The token address is handed to the router under "tokenAddress" before the i call
            // opens DexFeeClaimDetailsActivity. Both claim handlers keep this order.
            getRouter().d("tokenAddress", token.getAddress());
            getRouter().i(DexFeeClaimDetailsActivity.class);
        }
    }

    /**
     * Performs the same LRC lookup and opens the same destination as openFeeClaimDetails, so the
     * trade-reward claim button leads to the same details screen.
     */
    private void openRewardsClaimDetails(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        Token token = SharedTokenManager.getShared(APP.getInstance()).w("LRC");
        if (token != null) {
            getRouter().d("tokenAddress", token.getAddress());
            getRouter().i(DexFeeClaimDetailsActivity.class);
        }
    }

    // Requests the statistics of types 1 and 9
    public final void loadReferStatistics() {
        // The two requests are independent and may complete in either order. Type 1 fills the
        // referral rows through showStatistics, and type 9 fills the trade rows through
        // showTradeStatistics. accountId is narrowed with intValue() for the call.
        new DexClient().a.U2(account.apiKey, account.accountId.intValue(), 1)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::showStatistics));
        new DexClient().a.U2(account.apiKey, account.accountId.intValue(), 9)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::showTradeStatistics));
    }

    public final void showStatistics(BaseResponseV3<ReferStatistics> data) {
        // When SharedTokenManager has no LRC token, the method changes nothing, and the labels
        // keep whatever text they already had.
        Token token = SharedTokenManager.getShared(APP.getInstance()).w("LRC");
        if (token != null) {
            // p receives the token's decimals and the raw totalProfit. Its result is then cut to
            // the token's display precision by Amounts.formatAmount before the zero check, so that
            // check tests the formatted string and not the raw value.
            String totalLRCProfit = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), data.getData().totalProfit);
            totalLRCProfit = Amounts.formatAmount(totalLRCProfit, token.getPrecision());
            if (TextChecks.isNonZero(totalLRCProfit)) {
                binding.tvTotalReferralRewards.setText(totalLRCProfit + " " + token.getSymbol());
            } else {
                binding.tvTotalReferralRewards.setText("--");
            }

            String claimableLRCProfit = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), data.getData().claimableProfit);
            claimableLRCProfit = Amounts.formatAmount(claimableLRCProfit, token.getPrecision());
            // The claim button is visible only when TextChecks.isNonZero accepts the formatted claimable amount.
            // Otherwise the row shows "--" and the button is removed from layout.
            if (TextChecks.isNonZero(claimableLRCProfit)) {
                binding.tvClaimableReferralRewards.setText(claimableLRCProfit + " " + token.getSymbol());
                binding.btnClaimReferralRewards.setVisibility(View.VISIBLE);
            } else {
                binding.tvClaimableReferralRewards.setText("--");
                binding.btnClaimReferralRewards.setVisibility(View.GONE);
            }

            // The count is shown only when it is positive; zero or a negative count shows "--".
            if (data.getData().downsidesNum > 0L) {
                binding.tvReferralCount.setText(String.valueOf(data.getData().downsidesNum));
            } else {
                binding.tvReferralCount.setText("--");
            }
        }
    }

    /**
     * Mirrors showStatistics for the trade set. It fills the trade rows and toggles
     * btnClaimTradeRewards, and the count row uses tradeNum instead of downsidesNum.
     */
    public final void showTradeStatistics(BaseResponseV3<ReferStatistics> data) {
        Token token = SharedTokenManager.getShared(APP.getInstance()).w("LRC");
        if (token != null) {
            String totalLRCProfit = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), data.getData().totalProfit);
            totalLRCProfit = Amounts.formatAmount(totalLRCProfit, token.getPrecision());
            if (TextChecks.isNonZero(totalLRCProfit)) {
                binding.tvTotalTradeRewards.setText(totalLRCProfit + " " + token.getSymbol());
            } else {
                binding.tvTotalTradeRewards.setText("--");
            }

            String claimableLRCProfit = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), data.getData().claimableProfit);
            claimableLRCProfit = Amounts.formatAmount(claimableLRCProfit, token.getPrecision());
            if (TextChecks.isNonZero(claimableLRCProfit)) {
                binding.tvClaimableTradeRewards.setText(claimableLRCProfit + " " + token.getSymbol());
                binding.btnClaimTradeRewards.setVisibility(View.VISIBLE);
            } else {
                binding.tvClaimableTradeRewards.setText("--");
                binding.btnClaimTradeRewards.setVisibility(View.GONE);
            }

            if (data.getData().tradeNum > 0L) {
                binding.tvTradeCount.setText(String.valueOf(data.getData().tradeNum));
            } else {
                binding.tvTradeCount.setText("--");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass teardown, so no more claim events can reach this
        // activity or trigger new requests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        // Only DEXFeeRewardsClaimSuccess triggers a reload. That reload refreshes both statistic
        // sets, not only the one whose reward was claimed.
        if (event == null) {
            return;
        }
        if (event.type == EventBusType.DEXFeeRewardsClaimSuccess) {
            loadReferStatistics();
        }
    }
}
