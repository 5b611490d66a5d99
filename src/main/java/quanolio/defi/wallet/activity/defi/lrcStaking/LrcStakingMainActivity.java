/*
 * Shows LRC staking figures: total minted, total staked, the user's stake, the pending reward, the
 * withdraw time, and an APR derived from them. initData starts four independent BalanceRepository
 * loads. Each success callback writes its text and fields, and showStakingStats, showTotalStaked
 * and showUserStake recompute the APR from whatever totalStaked and pendingReward hold at that
 * moment. withdrawDisabled starts true and turns false after the user-stake load succeeds or a
 * positive withdraw time arrives. Only then does onWithdrawClicked pass yourStake, pendingReward
 * and withdrawWaitTime to the overview screen.
 */
package quanolio.defi.wallet.activity.defi.lrcStaking;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.BalanceRepository;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.ActivityLrcStakingMainpageBinding;

import org.web3j.tuples.generated.Tuple3;
import org.web3j.tuples.generated.Tuple4;
import org.web3j.tuples.generated.Tuple8;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.LocaleHelper;

public class LrcStakingMainActivity extends BaseActivity {
    public ActivityLrcStakingMainpageBinding binding;

    /**
     * Raw integer amounts that stay zero until showUserStake (for the first two) or
     * showTotalStaked fills them.
     */
    public BigInteger pendingReward = BigInteger.ZERO;

    public BigInteger yourStake = BigInteger.ZERO;

    public BigInteger totalStaked = BigInteger.ZERO;

    /**
     * Both values are parsed from the user-stake tuple; withdrawWaitTime is forwarded on withdraw.
     */
    public long unlockTime = 0L;

    public long withdrawWaitTime = 0L;

    /**
     * Keeps onWithdrawClicked inert until a user-stake or withdraw-time load has succeeded.
     */
    public boolean withdrawDisabled = true;

    @Override
    public boolean isPaddingDisabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onHelpClicked(View v) {
        if (!DoubleTapGuard.isFastClick(1)) openTokenomicsPage();
    }

    private void onInfoClicked(View v) {
        if (!DoubleTapGuard.isFastClick(1)) openTokenomicsPage();
    }

    /**
     * Divides pendingReward by totalStaked to 16 significant digits and shows the result as a
     * percent with three fraction digits. For example, 5 / 200 = 0.025 gives "2.500%", with
     * locale-dependent separators. While totalStaked is zero it shows 0 with three fraction
     * digits, and any exception leaves the previous text.
     */
    public final void updateApr() {
        try {
            Float apr = 0.0f;
            if (new BigDecimal(totalStaked).compareTo(BigDecimal.ZERO) > 0) {
                apr = new BigDecimal(pendingReward).divide(new BigDecimal(totalStaked), MathContext.DECIMAL64).floatValue();
            }
            NumberFormat percentFormat = NumberFormat.getNumberInstance();
            percentFormat.setMinimumFractionDigits(3);
            binding.aprText.setText(percentFormat.format(apr * 100) + "%");
        } catch (Exception e) {

        }
    }

    /**
     * Passes the raw amount with the "LRC" key to Layer1Tokens' f(), converts the result through a
     * double, then rounds to six decimals with HALF_DOWN; for example, 12.5 becomes "12.500000".
     */
    public final String toLrcValue(BigInteger tokenValue) {
        return new BigDecimal(
                Layer1Tokens
                .getInstance(this)
                .f("LRC", new BigDecimal(tokenValue))
                .doubleValue()
            ).setScale(6, RoundingMode.HALF_DOWN).toString();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadStakingStats() {
        BalanceRepository.get(LrcStakingMainActivity.this).e0()
        .E(tuple -> showStakingStats(tuple), throwable -> onStatsError(throwable));
    }

    public void loadWithdrawTime() {
        BalanceRepository.get(LrcStakingMainActivity.this).k0()
        .E(tuple -> showWithdrawTime(tuple), throwable -> onWithdrawTimeError(throwable));
    }

    public void loadTotalStaked() {
        BalanceRepository.get(LrcStakingMainActivity.this).p0()
        .E(stake -> showTotalStaked(stake), throwable -> onTotalStakedError(throwable));
    }

    public void loadUserStake() {
        BalanceRepository.get(LrcStakingMainActivity.this).q0()
        .E(tuple -> showUserStake(tuple), throwable -> onUserStakeError(throwable));
    }

    /**
     * Of the eight values, only the eighth is used, as total minted, formatted to two decimals.
     */
    public final void showStakingStats(Tuple8<BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger> tuple) {
        BigInteger totalMinted = tuple.component8();
        binding.totalMintedText.setText(
                Amounts.formatPrice(
                        toLrcValue(totalMinted),
                        2
                )
        );
        updateApr();
    }

    public final void onStatsError(Throwable throwable) {
        FunnelAnalytics.logEvent(this.getApplicationContext(), "infura_error");
    }

    /**
     * The second value is read as a Unix time in seconds. A non-positive value returns early, so
     * the loading view and withdrawDisabled stay as they were. Otherwise the seconds elapsed since
     * then, for example 3600, are passed to formatDuration as milliseconds (3,600,000) along with
     * the unit labels.
     */
    public final void showWithdrawTime(Tuple3<BigInteger, BigInteger, BigInteger> tuple) {
        long timestampInSeconds =  tuple.component2().longValue();
        if (timestampInSeconds <= 0) return ;
        long deltaTimeInSeconds = System.currentTimeMillis() / 1000 - timestampInSeconds;
        String text = DateFormatUtils.formatDuration(
                deltaTimeInSeconds * 1000,
                AppResources.getString(R.string.minutes),
                AppResources.getString(R.string.hours),
                AppResources.getString(R.string.days),
                AppResources.getString(R.string.months)
        );

        binding.withdrawTimeText.setText(text);
        binding.loadingView.setVisibility(View.INVISIBLE);
        withdrawDisabled = false;
    }

    public final void onWithdrawTimeError(Throwable throwable) {
        binding.loadingView.setVisibility(View.INVISIBLE);
        FunnelAnalytics.logEvent(this.getApplicationContext(), "infura_error");
    }

    public final void showTotalStaked(BigInteger stake) {
        this.totalStaked = stake;
        binding.totalStakedText.setText(
                Amounts.formatPrice(
                        toLrcValue(stake),
                        2
                )
        );
        updateApr();
    }

    public final void onTotalStakedError(Throwable throwable) {
        FunnelAnalytics.logEvent(this.getApplicationContext(), "infura_error");
    }

    /**
     * Sizes the status-bar spacer to the status bar height, and only when that height is positive.
     */
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        if (AppResources.getStatusBarHeight(this) > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.statusBarView.getLayoutParams();
            params.height = AppResources.getStatusBarHeight(this);
            binding.statusBarView.setLayoutParams(params);
        }
    }

    /**
     * Reads the tuple positionally: the third value is the stake, the fourth the pending reward,
     * the second unlockTime and the first withdrawWaitTime. Both times must fit in a long, since
     * parseLong throws for larger values.
     */
    public final void showUserStake(Tuple4<BigInteger, BigInteger, BigInteger, BigInteger> tuple) {
        this.yourStake = tuple.component3();
        binding.yourStakeText.setText(
                Amounts.formatPrice(
                        toLrcValue(yourStake),
                        2
                )
        );

        this.pendingReward = tuple.component4();
        binding.pendingRewardText.setText(
                Amounts.formatPrice(
                        toLrcValue(pendingReward),
                        2
                )
        );
        this.unlockTime = Long.parseLong(tuple.component2().toString());
        this.withdrawWaitTime = Long.parseLong(tuple.component1().toString());
        updateApr();

        binding.loadingView.setVisibility(View.INVISIBLE);
        withdrawDisabled = false;
    }

    public final void onUserStakeError(Throwable throwable) {
        binding.loadingView.setVisibility(View.INVISIBLE);
        FunnelAnalytics.logEvent(this.getApplicationContext(), "infura_error");
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lrc_staking_mainpage);
    }

    @Override
    public void initView() {

    }

    /**
     * The loading view shown here is hidden by the user-stake callbacks or the withdraw-time
     * callbacks, whichever finishes first; the stats and total-staked callbacks leave it alone.
     */
    @Override
    public void initData() {
        binding.loadingView.setVisibility(View.VISIBLE);
        loadStakingStats();
        loadTotalStaked();
        loadUserStake();
        loadWithdrawTime();
    }

    @Override
    public void initOther() {
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.helpButton.setOnClickListener(this::onHelpClicked);
        binding.infoButton.setOnClickListener(this::onInfoClicked);
        binding.withdrawButton.setOnClickListener(this::onWithdrawClicked);
    }

    /**
     * The raw stake and reward go to the overview screen as decimal strings and the wait time as a
     * long, so formatting happens on the receiving side.
     */
    public final void onWithdrawClicked(View v) {
        if (this.withdrawDisabled) return;
        if (DoubleTapGuard.isFastClick(1)) return;
        getRouter().d("type", "withdraw");
        getRouter().d("yourStake", yourStake.toString());
        getRouter().d("pendingReward", pendingReward.toString());
        getRouter().b("withdrawWaitTime", this.withdrawWaitTime);
        getRouter().i(LrcStakingOverviewActivity.class);
    }

    public final void openTokenomicsPage() {
        // The page address ends with the app's default language code from LocaleHelper.
        getRouter().d("url", "https://wallet.example/#/post/tokenomics-v2-" + LocaleHelper.getDefaultLanguageCode(this.getApplicationContext()));
        getRouter().i(DefaultWebViewActivity.class);
    }
}
