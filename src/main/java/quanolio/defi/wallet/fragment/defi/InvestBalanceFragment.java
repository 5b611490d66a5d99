package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.da8;
import com.walletconnect.em;
import com.walletconnect.fa7;
import com.walletconnect.g5;
import com.walletconnect.gh3;
import com.walletconnect.gu5;
import com.walletconnect.h21;
import com.walletconnect.i22;
import com.walletconnect.k21;
import com.walletconnect.kn7;
import com.walletconnect.m4;
import com.walletconnect.qf8;
import com.walletconnect.qi0;
import com.walletconnect.sj4;
import com.walletconnect.t05;
import com.walletconnect.ut8;
import com.walletconnect.vk7;
import com.walletconnect.wb;
import com.walletconnect.ww;
import com.walletconnect.xq0;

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

/**
 * Summarises investment holdings: LP tokens, DeFi investments, locked balances, dual investments
 * and LRC staking. Each card shows only when its value is positive. Header e shows the rewards
 * total and d the holdings total.
 */
public class InvestBalanceFragment extends BaseFragment
{

    public FragmentInvestBalanceBinding binding;
    public qi0 disposables = new qi0();

    /**
     * Amounts are kept as plain decimal strings starting at "0", so the BigDecimal sums in
     * updateTotalValue and refreshTotalDisplay can parse them before any data has arrived.
     */
    public String ammRewards = "0";
    public String defiRewards = "0";
    public String dualRewards = "0";
    public String stakingRewards= "0";

    public String lpBalance = "0";
    public String tokenInvestBalance = "0";
    public String dualLockedValue = "0";
    public String stakingValue = "0";
    public String lockedBalance = "0";
    /**
     * Stays 1 unless initData finds a token, and loadStakingRecords and onStakingLoaded both use
     * this id.
     */
    public long stakingTokenId = 1;

    @Override
    public void initView()
    {

    }

    @Override
    public void initData()
    {
        Token token = ut8.y(da8.d);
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

        binding.c.S(this::onRefresh);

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
        if (ww.b(11))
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

    /**
     * Opens the same activity as the DeFi card, but with index 3 instead of 1. It is bound to the
     * locked-balance card l.
     */
    private void openDefiInvestPlan(View view)
    {
        MyDefiInvestActivity.launch(getToaster(), 3);
    }

    private void openLrcStaking(View view)
    {
        getToaster().j(LrcStakingInvestmentActivity.class);
    }

    /**
     * Every source is requested at once and answers on its own. So each result handler recomputes
     * the totals itself instead of waiting for all of them.
     */
    @Override
    public void onLoadingShown()
    {
        em.b0(APP.getInstance()).Y0();

        refreshDualLocked();

        loadStakingRecords();

        g5.l(APP.getInstance()).h(null);

        k21.f(getActivity()).i();

        i22.k(APP.getInstance()).s();
    }

    /***
     * 双币投资可能有多种代币，这里全部折算后累加。
     */
    private void refreshDualLocked()
    {
        Account account = m4.b(APP.getInstance());
        // Without a valid account nothing is requested, but c.x() is still called, as on the other
        // completion paths.
        if (!m4.f(account))
        {
            binding.c.x();
            return;
        }

        disposables.a(new sj4().i(account.apiKey, (int) account.accountId)
                .c(vk7.i())
                .G(vk7.j(this::onDualLockedLoaded))
        );
    }

    /**
     * A response failing gh3.U0 is dropped, leaving the previous dual value and card as they were.
     */
    public final void onDualLockedLoaded(BaseResponseV3 obj)
    {
        if (!gh3.U0(obj))
        {
            return;
        }

        // Reset before summing so a repeated refresh does not add onto the last total.
        dualLockedValue = "0";
        DualLockedResponse data = (DualLockedResponse)obj.getData();
        for (DualLockedResponse.LockRecordData lockedData : data.lockRecord)
        {
            Token token = ut8.o(APP.getInstance()).u(lockedData.getTokenId());
            // Records whose token id is unknown are left out of the sum.
            if (token == null)
                continue;

            String balanceValue = ut8.o(APP.getInstance()).p(token.getDecimals(), lockedData.amount);
            balanceValue = gu5.s(balanceValue, token.getPrecision());

            String rValue = t05.o(APP.getInstance()).m(token.getSymbol(), balanceValue);
            dualLockedValue = gu5.a(dualLockedValue, rValue);
        }

        // Zero hides card m, which also counts towards the empty state in refreshTotalDisplay.
        if (new BigDecimal(dualLockedValue).compareTo(BigDecimal.ZERO) > 0)
        {
            String dualDisplay = xq0.d(getActivity()) + gu5.p(dualLockedValue, 2);
            binding.h.setText(dualDisplay);
            binding.m.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.m.setVisibility(View.GONE);
        }

        refreshTotalDisplay();
    }

    // 下拉刷新方法
    public final void onRefresh(fa7 refreshLayout)
    {
        onLoadingShown();
    }

    // 释放一些不必要的消耗，在不使用fragment 的时候。
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. EventBus throws if the same subscriber is
        // registered twice, so every new view needs this unregister first.
        disposables.unsubscribe();
        disposables = new qi0();
        EventBus.getDefault().unregister(this);
    }

    /***
     * LRC矿池
     */
    public final void loadStakingRecords()
    {
        Account account = m4.b(APP.getInstance());
        if (!m4.f(account))
        {
            binding.c.x();
            return;
        }

        // Failures go to ignoreError, so a failed request changes nothing on screen and does not
        // call refreshTotalDisplay.
        disposables.a(new sj4().d1(account.apiKey, (int) account.accountId, stakingTokenId, 1, 0)
                .I(kn7.c())
                .v(wb.b())
                .E(this::onStakingLoaded, InvestBalanceFragment::ignoreError)
        );
    }

    public final void onStakingLoaded(BaseResponseV3 responseObj)
    {
        // Checks only the result info, unlike the dual path, which checks the whole response with
        // gh3.U0.
        if (!gh3.T0(responseObj.getResultInfo()))
            return;

        // stakingValue falls back to "0" when the token is unknown, but stakingRewards then keeps
        // its earlier value.
        stakingValue = "0";
        String des = null;
        Token token = ut8.o(APP.getInstance()).u(stakingTokenId);
        if (token != null)
        {
            String balance = ut8.o(APP.getInstance()).p(token.getDecimals(), ((StakingRecordResponse)responseObj.getData()).totalStaked);
            balance = gu5.s(balance, token.getPrecision());
            stakingValue = t05.o(APP.getInstance()).m(token.getSymbol(), balance);

            String rewards = ut8.o(APP.getInstance()).p(token.getDecimals(), ((StakingRecordResponse)responseObj.getData()).totalStakedRewards);
            rewards = gu5.s(rewards, token.getPrecision());
            stakingRewards = t05.o(APP.getInstance()).m(token.getSymbol(), rewards);

            des = ut8.o(APP.getInstance()).p(token.getDecimals(), ((StakingRecordResponse)responseObj.getData()).totalClaimableRewards);
            des = gu5.s(des, token.getPrecision());
        }

        // The card can show with zero staked value when the claimable rewards are positive.
        if ((new BigDecimal(stakingValue).compareTo(BigDecimal.ZERO) > 0) ||
            (qf8.d(des) && new BigDecimal(des).compareTo(BigDecimal.ZERO) > 0))
        {
            // 有需要奖励显示。

            String stDisplay = xq0.d(getActivity()) + gu5.p(stakingValue, 2);
            binding.i.setText(stDisplay);

            binding.o.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.o.setVisibility(View.GONE);
        }

        refreshTotalDisplay();

        // Only this loader also refreshes the rewards total, because staking rewards come from
        // this response.
        updateTotalValue();
    }

    public static void ignoreError(Throwable throwable)
    {

    }

    public final void updateTotalValue()
    {
        // Every rewards field must hold a number string, since new BigDecimal throws
        // NumberFormatException otherwise.
        BigDecimal sum = new BigDecimal(ammRewards).add(new BigDecimal(defiRewards)).add(new BigDecimal(dualRewards)).add(new BigDecimal(stakingRewards));
        String value = gu5.G(sum.toString(), 2, 0);
        if (qf8.d(value))
            binding.e.setText(xq0.d(APP.getInstance()) + gu5.j(value));
        else
            binding.e.setText("--");
    }

    public final void refreshTotalDisplay()
    {
        // Empty view n shows only when all five cards k, p, m, o and l are GONE.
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

        // Holdings only; rewards are summed separately in updateTotalValue.
        String totalValue = new BigDecimal(tokenInvestBalance).add(new BigDecimal(lockedBalance)).
                add(new BigDecimal(lpBalance)).add(new BigDecimal(dualLockedValue)).add(new BigDecimal(stakingValue)).toString();
        // The "0" check only catches a sum with scale 0. For example "0" plus "0.00" gives "0.00",
        // which is formatted as an amount rather than "--".
        if (!qf8.d(totalValue) || "0".equalsIgnoreCase(totalValue))
            binding.d.setText("--");
        else
            binding.d.setText(xq0.d(getActivity()) + gu5.p(totalValue, 2));

        binding.c.x();
    }

    public final void loadDexBalances()
    {
        binding.c.x();

        // Reset before re-summing the current balance list.
        lpBalance = "0";
        tokenInvestBalance = "0";
        lockedBalance = "0";

        List<BalanceDex> balances = em.b0(APP.getInstance()).S();
        for (int i=0; i<balances.size(); i++)
        {
            // 做个汇总。
            BalanceDex dex = balances.get(i);
            // Checks run in order: the "LP-" prefix first, then h21 o, then h21 m. A balance
            // counts in at most one total, and balances matching none are ignored.
            if (dex.getSymbol().startsWith("LP-"))
            {
                lpBalance = gu5.a(lpBalance, String.valueOf(dex.getLegal()));
            }
            else if (h21.j(getActivity()).o(dex.tokenId))
            {
                // DEFI理财。
                tokenInvestBalance = gu5.a(tokenInvestBalance, String.valueOf(dex.getLegal()));
            }
            else if (h21.j(getActivity()).m(dex.tokenId))
            {
                lockedBalance = gu5.a(lockedBalance, String.valueOf(dex.getLegal()));
            }
        }

        if (new BigDecimal(lpBalance).compareTo(BigDecimal.ZERO) > 0)
        {
            String lpDisplay = xq0.d(getActivity()) + gu5.p(lpBalance, 2);
            binding.f.setText(lpDisplay);
            binding.k.setVisibility(View.VISIBLE);
        }
        else
            binding.k.setVisibility(View.GONE);

        if (new BigDecimal(tokenInvestBalance).compareTo(BigDecimal.ZERO) > 0)
        {
            String defiDisplay = xq0.d(getActivity()) + gu5.p(tokenInvestBalance, 2);
            binding.j.setText(defiDisplay);
            binding.p.setVisibility(View.VISIBLE);
        }
        else
            binding.p.setVisibility(View.GONE);

        if (new BigDecimal(lockedBalance).compareTo(BigDecimal.ZERO) > 0)
        {
            String display = xq0.d(getActivity()) + gu5.p(lockedBalance, 2);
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
        // The binding is inflated once and reused when the view is created again.
        if (binding == null)
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invest_balance, container, false);
        }

        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The binding is null before the first onCreateView; after that, every resume reloads all
        // sources.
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
            // AMM rewards are the sum of two g5 values, passed through gu5.G with 2 and 0.
            String value = gu5.a(g5.l(APP.getInstance()).k(), g5.l(APP.getInstance()).n());
            ammRewards = gu5.G(value, 2, 0);
            updateTotalValue();
        }
        else if (what == EventBusType.DEXBalanceDataRefresh)
        {
            loadDexBalances();
        }
        else if (what == EventBusType.Defi_MyRewards)
        {
            DefiRewardsReponse response = k21.f(getActivity()).c();
            if (response != null)
            {
                String money = gu5.G(response.totalRewards, 2, 0);
                // totalRewards is converted as a "USDT" amount, through the same t05 call used for
                // token balances.
                defiRewards = t05.o(APP.getInstance()).m("USDT", money);
            }
            else
            {
                // No response resets the value to zero instead of keeping the previous one.
                defiRewards = "0";
            }

            updateTotalValue();
        }
        else if (what == EventBusType.DUAL_REWARDS)
        {
            dualRewards = i22.k(APP.getInstance()).m();
            updateTotalValue();
        }
        else if (what == EventBusType.DUAL_ORDER_SUCCESS)
        {
            // 更新双币投资列表，这个有延时。
            disposables.a(vk7.d(1).G(vk7.j(this::onDualOrderStatus)));
        }
    }

    /**
     * Only status 0 reloads; any other emitted value is ignored.
     */
    public final void onDualOrderStatus(Integer status)
    {
        if (status == 0) // 倒计时
            refreshDualLocked();
    }
}
