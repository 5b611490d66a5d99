package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.GetDexBalancesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetDexFeeRewardsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketWithdrawListResponseData;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.GetEthBalancesResponse;

import org.web3j.tuples.generated.Tuple3;
import org.web3j.tuples.generated.Tuple4;
import org.web3j.tuples.generated.Tuple8;

/**
 * The wallet (L1) and DEX (L2) balances under their short name. It is the same object
 * BalanceDataManager.getInstance hands out.
 */
public class BalanceRepository extends BalanceDataManager {

    /** Below this amount a balance counts as small (the same 0.01 line as filterWalletBalances). */
    public static double D = 0.01;

    public BalanceRepository(Context context) {
        super(context);
    }

    public static BalanceRepository get(Context context) {
        synchronized (BalanceDataManager.class) {
            if (!(instance instanceof BalanceRepository)) {
                instance = new BalanceRepository(context.getApplicationContext());
            }
            return (BalanceRepository) instance;
        }
    }

    /** Whether the DEX (L2) balance of a token covers the amount, in its smallest unit. */
    public boolean A(Context context, String tokenAddress, BigDecimal amount) {
        return hasEnoughDexBalance(context, tokenAddress, amount);
    }

    /** Whether the wallet (L1) balance of a token covers the amount, in its smallest unit. */
    public boolean B(Context context, String tokenAddress, BigDecimal amount) {
        return hasEnoughWalletBalance(context, tokenAddress, amount);
    }

    /** Everything: wallet, DEX, red packet and fee-reward balances. */
    public void X0() {
        refreshAll();
    }

    /** The DEX balances. */
    public void Y0() {
        refreshBalances();
    }

    /** The wallet balances. */
    public void c1() {
        refreshWalletBalances();
    }

    public void a1() {
        fetchRedPacketBalances();
    }

    /** Zeroes the balances before another wallet is set up. */
    public void y() {
        clearBalances();
    }

    /** Whether any wallet or DEX balance is worth more than the legal amount. */
    public boolean x(double legal) {
        return hasBalanceAbove(legal);
    }

    public void h1(boolean show) {
        setShowLowerMoney(show);
    }

    public void d1(Context context) {
        resetInstance(context);
    }

    public void e1(boolean reset) {
        saveCacheState(reset);
    }

    public void M0(boolean async, String accountId, String apiKey) {
        fetchBalances(async, accountId, apiKey);
    }

    public void N0(boolean async, String accountId, String tokens, String apiKey) {
        loadWalletBalances(async, accountId, tokens, apiKey);
    }

    public void O0(String apiKey, String symbol) {
        fetchWalletBalancesSync(apiKey, symbol);
    }

    public void Q0(GetEthBalancesResponse balances, boolean skipSave) {
        saveWalletBalances(balances, skipSave);
    }

    public void P0(List<BalanceDex> list, boolean fetchLegal, boolean forceSave) {
        saveDexBalances(list, fetchLegal, forceSave);
    }

    public BalanceDex N(String tokenAddress) {
        return findDexBalanceByAddress(tokenAddress);
    }

    public BalanceDex O(String symbol) {
        return findDexBalanceBySymbol(symbol);
    }

    public BalanceDex P(long tokenId) {
        return findDexBalanceByTokenId(tokenId);
    }

    public BalanceWallet Z(String tokenAddress) {
        return findWalletBalanceByAddress(tokenAddress);
    }

    public BalanceWallet a0(String symbol) {
        return findWalletBalanceBySymbol(symbol);
    }

    public GetDexBalancesResponse M() {
        return getDexBalance();
    }

    public GetEthBalancesResponse Y() {
        return getEthBalance();
    }

    public List<BalanceDex> S() {
        return getDexBalanceList();
    }

    public List<BalanceWallet> r0() {
        return getAvailableWalletBalances();
    }

    /** The wallet balances; enableKey keeps only listed tokens, enableValue keeps small ones too. */
    public List<BalanceWallet> s0(boolean enableKey, boolean enableValue) {
        return filterWalletBalances(enableKey, enableValue);
    }

    public List<GetDexFeeRewardsResponse.GetDexFeeRewardsResponseItem> T() {
        return getDexFeeRewards();
    }

    public List<GetRedPacketWithdrawListResponseData> f0() {
        return getRedPacketBalances();
    }

    /** The DEX total in the legal currency. */
    public double G() {
        return getTotalAmount();
    }

    /** The wallet total in the legal currency. */
    public double t0() {
        return getWalletTotalAmount();
    }

    public ApiCall<Tuple8<BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger>> e0() {
        return getLrcStakingInfo();
    }

    public ApiCall<Tuple3<BigInteger, BigInteger, BigInteger>> k0() {
        return getLrcStakingBalance();
    }

    public ApiCall<BigInteger> p0() {
        return getLrcStakingAmount();
    }

    public ApiCall<Tuple4<BigInteger, BigInteger, BigInteger, BigInteger>> q0() {
        return getLrcStakingDetails();
    }
}
