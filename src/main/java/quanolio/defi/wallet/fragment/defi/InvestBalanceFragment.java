/*
 * Shows the user's invested value and earned rewards as a set of views that are shown only when
 * their amount is positive, plus two grand totals. onLoadingShown starts every load; it runs on
 * each resume and on pull-to-refresh. Dual-invest and staking results come back through Rx
 * subscribers. DEX balances and the AMM, DeFi and dual rewards arrive only through onEvent.
 * Results are stored as decimal strings in the public fields, which refreshTotalDisplay (value
 * total) and updateTotalValue (rewards total) add with BigDecimal. Registration with EventBus in
 * onCreateView is paired with unregistration in onDestroyView, which also cancels pending
 * subscriptions.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StakeProductCache;
import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AmmRewardsRanking;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.DefiRewards;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.InvestTransactionActivity;
import quanolio.defi.wallet.activity.defi.MyDefiInvestActivity;
import quanolio.defi.wallet.activity.defi.MyDualInvestActivity;
import quanolio.defi.wallet.activity.defi.MyInvestActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingInvestmentActivity;
import quanolio.defi.wallet.databinding.FragmentInvestBalanceBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.StakingRecordResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualLockedResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DefiRewardsReponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.IoScheduler;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;

public class InvestBalanceFragment extends BaseFragment
{

    public FragmentInvestBalanceBinding binding;
    /**
     * Holds the dual, staking and countdown subscriptions so that onDestroyView can cancel all of
     * them together.
     */
    public SubscriptionList disposables = new SubscriptionList();

    /**
     * Reward amounts as decimal strings, summed by updateTotalValue; each starts at "0" so the
     * BigDecimal sum works before any reward event has arrived.
     */
    public String ammRewards = "0";
    public String defiRewards = "0";
    public String dualRewards = "0";
    public String stakingRewards= "0";

    /**
     * Balance amounts as decimal strings, summed by refreshTotalDisplay; loadDexBalances rebuilds
     * the first two and lockedBalance, onDualLockedLoaded rebuilds dualLockedValue, and
     * onStakingLoaded rebuilds stakingValue.
     */
    public String lpBalance = "0";
    public String tokenInvestBalance = "0";
    public String dualLockedValue = "0";
    public String stakingValue = "0";
    public String lockedBalance = "0";
    /**
     * Defaults to 1 and is replaced in initData only when the symbol lookup finds a token; it is
     * both the staking request parameter and the token used to convert the staking response.
     */
    public long stakingTokenId = 1;

    @Override
    public void initView()
    {

    }

    @Override
    public void initData()
    {
        Token token = TokenManager.findTokenBySymbol(StakeProductCache.d);
        if (token != null)
        {
            stakingTokenId = token.getId();
        }
    }

    @Override
    public void initListener()
    {
        binding.q.e(this::onBackClick);
        binding.q.g(2131231548, this::openTransactions);

        binding.c.e(false);

        // Pull-to-refresh reruns the same full load as onResume.
        binding.c.S(this::onRefresh);

        // The p and l views open the same MyDefiInvestActivity, told apart only by the int passed
        // (1 or 3).
        binding.k.setOnClickListener(this::openInvest);
        binding.p.setOnClickListener(this::openDefiInvest);
        binding.m.setOnClickListener(this::openDualInvest);
        binding.l.setOnClickListener(this::openDefiInvestPlan);
        binding.o.setOnClickListener(this::openLrcStaking);
    }

    private void onBackClick(View view)
    {
        getActivity().finish();
    }

    private void openTransactions(View view)
    {
        // A tap flagged by DoubleTapGuard.isFastClick(11) is dropped, so the screen is not opened
        // again.
        if (DoubleTapGuard.isFastClick(11))
            return;
        getToaster().i(InvestTransactionActivity.class);
    }

    private void openInvest(View view)
    {
        MyInvestActivity.launch(getToaster(), 0);
    }

    private void openDefiInvest(View view)
    {
        MyDefiInvestActivity.launch(getToaster(), 1);
    }

    private void openDualInvest(View view)
    {
        MyDualInvestActivity.launch(getToaster(), 2);
    }

    private void openDefiInvestPlan(View view)
    {
        MyDefiInvestActivity.launch(getToaster(), 3);
    }

    private void openLrcStaking(View view)
    {
        getToaster().j(LrcStakingInvestmentActivity.class);
    }

    @Override
    public void onLoadingShown()
    {
        // Only the dual-locked and staking loads feed this fragment directly; the other calls have
        // no effect here until onEvent receives the matching event type.
        BalanceRepository.get(APP.getInstance()).Y0();

        refreshDualLocked();

        loadStakingRecords();

        AmmRewardsRanking.get(APP.getInstance()).h(null);

        DefiRewards.get(getActivity()).i();

        SharedDualInvestCache.getShared(APP.getInstance()).s();
    }

    /***
     * 双币投资可能有多种代币，这里全部折算后累加。
     */
    private void refreshDualLocked()
    {
        Account account = AccountStore.getAccount(APP.getInstance());
        // Without a valid account no request is made, and the previous dual value and view stay as
        // they were.
        if (!AccountStore.isValid(account))
        {
            binding.c.x();
            return;
        }

        // The result is delivered through ioToMainTransformer into onDualLockedLoaded, which
        // touches views; keeping the subscription in disposables lets onDestroyView cancel it.
        disposables.a(new DexClient().i(account.apiKey, (int) account.accountId)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::onDualLockedLoaded))
        );
    }

    /**
     * A response failing ActivityStatusUtils.isResponseSuccess is dropped, leaving the previous dual value and card as they were.
     */
    public final void onDualLockedLoaded(BaseResponseV3 obj)
    {
        if (!ActivityStatusUtils.isResponseSuccess(obj))
        {
            return;
        }

        // Reset before summing so that a reload replaces the old total instead of adding to it.
        dualLockedValue = "0";
        DualLockedResponse data = (DualLockedResponse)obj.getData();
        for (DualLockedResponse.LockRecordData lockedData : data.lockRecord)
        {
            // Records whose token id is not known to SharedTokenManager are skipped and add
            // nothing.
            Token token = SharedTokenManager.getShared(APP.getInstance()).u(lockedData.getTokenId());
            if (token == null)
                continue;

            // The raw amount is scaled by the token's decimals, trimmed to its precision, then
            // priced in fiat by symbol; for example, records worth 10.5 and 4.25 in fiat
            // accumulate to 14.75.
            String balanceValue = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), lockedData.amount);
            balanceValue = Amounts.plainAmount(balanceValue, token.getPrecision());

            String rValue = FiatPriceConverter.getConverter(APP.getInstance()).m(token.getSymbol(), balanceValue);
            dualLockedValue = Amounts.add(dualLockedValue, rValue);
        }

        // Zero shows "--"-free hiding: the m view is made GONE unless the summed fiat value is
        // strictly positive.
        if (new BigDecimal(dualLockedValue).compareTo(BigDecimal.ZERO) > 0)
        {
            String dualDisplay = CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatAmount(dualLockedValue, 2);
            binding.h.setText(dualDisplay);
            binding.m.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.m.setVisibility(View.GONE);
        }

        // Needed after every visibility change, because the empty-state view and the grand total
        // depend on all five views.
        refreshTotalDisplay();
    }

    // 下拉刷新方法
    public final void onRefresh(LoadMoreRefreshLayout refreshLayout)
    {
        onLoadingShown();
    }

    // 释放一些不必要的消耗，在不使用fragment 的时候。
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // A new list replaces the cancelled one, so the subscriptions added after the reused
        // binding is shown again are tracked on their own.
        disposables.unsubscribe();
        disposables = new SubscriptionList();
        EventBus.getDefault().unregister(this);
    }

    /***
     * LRC矿池
     */
    public final void loadStakingRecords()
    {
        Account account = AccountStore.getAccount(APP.getInstance());
        if (!AccountStore.isValid(account))
        {
            binding.c.x();
            return;
        }

        // The work is subscribed on the io scheduler and observed on SchedulerProvider's
        // scheduler. Errors go to ignoreError, so a failed request leaves the previous staking
        // values and view in place.
        disposables.a(new DexClient().d1(account.apiKey, (int) account.accountId, stakingTokenId, 1, 0)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onStakingLoaded, InvestBalanceFragment::ignoreError)
        );
    }

    public final void onStakingLoaded(BaseResponseV3 responseObj)
    {
        // Checks only the result info, unlike the dual path, which checks the whole response with
        // ActivityStatusUtils.isResponseSuccess.
        if (!ActivityStatusUtils.isResultSuccess(responseObj.getResultInfo()))
            return;

        // Reset first; if the staking token is unknown, stakingValue stays "0" and des stays null,
        // while stakingRewards keeps its last value.
        stakingValue = "0";
        String des = null;
        Token token = SharedTokenManager.getShared(APP.getInstance()).u(stakingTokenId);
        if (token != null)
        {
            // All three amounts are taken from the same response and scaled with the token's
            // decimals and precision. Staked value and staked rewards are converted to fiat, while
            // des, the claimable rewards, stays in token units and is used only for the visibility
            // test.
            String balance = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), ((StakingRecordResponse)responseObj.getData()).totalStaked);
            balance = Amounts.plainAmount(balance, token.getPrecision());
            stakingValue = FiatPriceConverter.getConverter(APP.getInstance()).m(token.getSymbol(), balance);

            String rewards = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), ((StakingRecordResponse)responseObj.getData()).totalStakedRewards);
            rewards = Amounts.plainAmount(rewards, token.getPrecision());
            stakingRewards = FiatPriceConverter.getConverter(APP.getInstance()).m(token.getSymbol(), rewards);

            des = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), ((StakingRecordResponse)responseObj.getData()).totalClaimableRewards);
            des = Amounts.plainAmount(des, token.getPrecision());
        }

        // The card can show with zero staked value when the claimable rewards are positive.
        if ((new BigDecimal(stakingValue).compareTo(BigDecimal.ZERO) > 0) ||
            (TextChecks.isNotEmpty(des) && new BigDecimal(des).compareTo(BigDecimal.ZERO) > 0))
        {
            // 有需要奖励显示。

            String stDisplay = CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatAmount(stakingValue, 2);
            binding.i.setText(stDisplay);

            binding.o.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.o.setVisibility(View.GONE);
        }

        // Staking changes both a balance field and a reward field, so both totals are recomputed.
        refreshTotalDisplay();

        updateTotalValue();
    }

    /**
     * Swallows staking request errors so that a failure changes nothing on screen.
     */
    public static void ignoreError(Throwable throwable)
    {

    }

    public final void updateTotalValue()
    {
        // Every reward field must parse as a BigDecimal, or new BigDecimal throws
        // NumberFormatException. For example, 1.2 + 0.35 + 0 + 2 gives 3.55, which is passed
        // through plainRounded with 2 and 0; an empty result shows "--".
        BigDecimal sum = new BigDecimal(ammRewards).add(new BigDecimal(defiRewards)).add(new BigDecimal(dualRewards)).add(new BigDecimal(stakingRewards));
        String value = Amounts.plainRounded(sum.toString(), 2, 0);
        if (TextChecks.isNotEmpty(value))
            binding.e.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatPriceSignificant(value));
        else
            binding.e.setText("--");
    }

    public final void refreshTotalDisplay()
    {
        // The n view is shown only when the k, p, m, o and l views are all GONE.
        boolean isEverythingGone = true;
        if ((binding.k.getVisibility() == View.GONE) &&
                (binding.p.getVisibility() == View.GONE) &&
                (binding.m.getVisibility() == View.GONE) &&
                (binding.o.getVisibility() == View.GONE) &&
                (binding.l.getVisibility() == View.GONE))
        {
            isEverythingGone = true;
        }
        else
        {
            isEverythingGone = false;
        }

        binding.n.setVisibility(isEverythingGone ? View.VISIBLE : View.GONE);

        // Adds the five balance fields; when every field is "0", the sum is "0" and the total
        // shows "--".
        String totalValue = new BigDecimal(tokenInvestBalance).add(new BigDecimal(lockedBalance)).
                add(new BigDecimal(lpBalance)).add(new BigDecimal(dualLockedValue)).add(new BigDecimal(stakingValue)).toString();
        if (!TextChecks.isNotEmpty(totalValue) || "0".equalsIgnoreCase(totalValue))
            binding.d.setText("--");
        else
            binding.d.setText(CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatAmount(totalValue, 2));

        binding.c.x();
    }

    public final void loadDexBalances()
    {
        binding.c.x();

        // The three DEX totals are rebuilt from scratch on each call; an empty balance list leaves
        // all three at "0" and hides their views.
        lpBalance = "0";
        tokenInvestBalance = "0";
        lockedBalance = "0";

        List<BalanceDex> balances = BalanceRepository.get(APP.getInstance()).S();
        for (int i=0; i<balances.size(); i++)
        {
            // 做个汇总。
            BalanceDex dex = balances.get(i);
            // Checks run in order: the "LP-" prefix first, then DefiMarkets o, then DefiMarkets m. A balance
            // counts in at most one total, and balances matching none are ignored.
            if (dex.getSymbol().startsWith("LP-"))
            {
                lpBalance = Amounts.add(lpBalance, String.valueOf(dex.getLegal()));
            }
            else if (DefiMarkets.get(getActivity()).o(dex.tokenId))
            {
                // DEFI理财。
                tokenInvestBalance = Amounts.add(tokenInvestBalance, String.valueOf(dex.getLegal()));
            }
            else if (DefiMarkets.get(getActivity()).m(dex.tokenId))
            {
                lockedBalance = Amounts.add(lockedBalance, String.valueOf(dex.getLegal()));
            }
        }

        // Each of the three views is shown with a currency-formatted, two-decimal amount only when
        // its total is strictly positive, and is hidden otherwise.
        if (new BigDecimal(lpBalance).compareTo(BigDecimal.ZERO) > 0)
        {
            String lpDisplay = CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatAmount(lpBalance, 2);
            binding.f.setText(lpDisplay);
            binding.k.setVisibility(View.VISIBLE);
        }
        else
            binding.k.setVisibility(View.GONE);

        if (new BigDecimal(tokenInvestBalance).compareTo(BigDecimal.ZERO) > 0)
        {
            String defiDisplay = CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatAmount(tokenInvestBalance, 2);
            binding.j.setText(defiDisplay);
            binding.p.setVisibility(View.VISIBLE);
        }
        else
            binding.p.setVisibility(View.GONE);

        if (new BigDecimal(lockedBalance).compareTo(BigDecimal.ZERO) > 0)
        {
            String display = CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatAmount(lockedBalance, 2);
            binding.g.setText(display);
            binding.l.setVisibility(View.VISIBLE);
        }
        else
            binding.l.setVisibility(View.GONE);

        refreshTotalDisplay();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The binding survives view recreation, so it is inflated only the first time and its root
        // is reused afterwards.
        if (binding == null)
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invest_balance, container, false);
        }

        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reloads everything on every resume, not just the first one.
        if (binding != null)
            this.onLoadingShown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event)
    {
        if (event == null)
            return;

        int what = event.type;
        if (what == EventBusType.Amm_MyRewards)
        {
            // AMM rewards are the sum of two AmmRewardsRanking values, passed through Amounts.plainRounded with 2 and 0.
            String value = Amounts.add(AmmRewardsRanking.get(APP.getInstance()).k(), AmmRewardsRanking.get(APP.getInstance()).n());
            ammRewards = Amounts.plainRounded(value, 2, 0);
            updateTotalValue();
        }
        else if (what == EventBusType.DEXBalanceDataRefresh)
        {
            // Rebuilds the LP, DeFi and locked totals from the repository's current list.
            loadDexBalances();
        }
        else if (what == EventBusType.Defi_MyRewards)
        {
            // A missing rewards response resets DeFi rewards to "0" instead of keeping the old
            // value.
            DefiRewardsReponse response = DefiRewards.get(getActivity()).c();
            if (response != null)
            {
                String money = Amounts.plainRounded(response.totalRewards, 2, 0);
                // totalRewards is converted as a "USDT" amount, through the same FiatPriceConverter call used for
                // token balances.
                defiRewards = FiatPriceConverter.getConverter(APP.getInstance()).m("USDT", money);
            }
            else
            {
                defiRewards = "0";
            }

            updateTotalValue();
        }
        else if (what == EventBusType.DUAL_REWARDS)
        {
            // Dual rewards are taken as returned by SharedDualInvestCache, with no rounding or
            // conversion here.
            dualRewards = SharedDualInvestCache.getShared(APP.getInstance()).m();
            updateTotalValue();
        }
        else if (what == EventBusType.DUAL_ORDER_SUCCESS)
        {
            // 更新双币投资列表，这个有延时。
            disposables.a(RxUtils.countdown(1).G(RxUtils.createSubscriber(this::onDualOrderStatus)));
        }
    }

    public final void onDualOrderStatus(Integer status)
    {
        // Only an emitted value of 0 triggers the reload; other values are ignored.
        if (status == 0) // 倒计时
            refreshDualLocked();
    }
}
