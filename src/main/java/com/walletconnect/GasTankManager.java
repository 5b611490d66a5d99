/*
 * Keeps an in-memory list of gas tank balances for the contract wallet, one entry per fee token,
 * and refreshes it from the chain. refreshDepositInfo takes the fee tokens from the 4337 config,
 * fetchDepositInfo sends an eth_call per token off the main thread, handleDepositInfoResponse
 * decodes the reply, and updateTank adds token metadata and fiat value, inserts or updates the
 * entry, resorts the list and posts a refresh event. The remaining methods read that shared list
 * to look up tanks, sum fiat value, or check balances and lock state.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;
import quanolio.defi.walletsdk.model.response.relay.BalanceGasTank;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;
import org.web3j.abi.datatypes.Type;

public class GasTankManager {
    /**
     * Created once by getInstance, which keeps the context of the first call and ignores contexts
     * passed later.
     */
    public static GasTankManager instance = null;
    /**
     * Resorted by compareTanks after every updateTank; updateTank matches existing entries by
     * address ignoring case rather than adding a second one.
     */
    public List<BalanceGasTank> tanks;

    public Context context;

    public GasTankManager(Context context) {
        this.context = context;
        tanks = new ArrayList<>();
    }

    public static GasTankManager getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (GasTankManager.class) {
                if (instance == null) {
                    instance = new GasTankManager(context);
                }
            }
        }
        return instance;
    }

    public BalanceGasTank getTank(String tokenAddress) {
        // Matching ignores case, so checksummed and lowercase addresses find the same tank; null
        // for an empty list or no match.
        if (tanks == null || tanks.size() == 0) return null;
        for (int index = 0; index < tanks.size(); index++) {
            if (tanks.get(index).tokenAddress.equalsIgnoreCase(tokenAddress)) {
                return tanks.get(index);
            }
        }
        return null;
    }

    public List<BalanceGasTank> getTanks() {
        return tanks;
    }

    public String getPaymasterAddress() {
        NetworkConfigData.App4337Config app4337Config = ContractRegistry.getInstance(context).getEip4337Config(context);
        // Uses the configured paymaster when it is present and non-empty, otherwise a built-in
        // address.
        if (app4337Config != null && StringUtils2.isNotEmpty(app4337Config.paymaster)) {
            return app4337Config.paymaster;
        }
        return "0x9ca6ffc3cc53a50c7322ab7b70fd413c49a55bfd";
    }

    public double getTotalLegalValue() {
        double totalLegalValue = 0;

        // Gives 0 for an empty list; tanks without a fiat rate add 0 because updateTank sets their
        // legalValue to 0.
        for (BalanceGasTank balanceGasTank : getTanks()) {
            totalLegalValue += balanceGasTank.legalValue;
        }
        return totalLegalValue;

    }


    //生成用于gas支付的token列表（以逗号分隔），只包含eipconfig中设置的token
    public String getFeeTokens() {
        NetworkConfigData.App4337Config app4337Config = ContractRegistry.getInstance(context).getEip4337Config(context);
        String feeTokens = "";
        // Entry-point fee tokens come first, then paymaster fee tokens without the zero address,
        // which is filtered only from the paymaster list; e.g. entry-point [A] and paymaster [zero
        // address, B] give "A,B". Returns an empty string when the config or both lists are
        // missing.
        if (app4337Config != null && app4337Config.entrypointConfigs != null && app4337Config.entrypointConfigs.feeTokens != null) {
            for (int i = 0; i < app4337Config.entrypointConfigs.feeTokens.size(); i++) {
                // The first token is stored bare and each later one is prefixed with a comma, so
                // the string never starts with a comma.
                if (StringUtils2.isNotEmpty(feeTokens)) {
                    feeTokens += "," + app4337Config.entrypointConfigs.feeTokens.get(i);
                } else {
                    feeTokens = app4337Config.entrypointConfigs.feeTokens.get(i);
                }
            }
        }
        if (app4337Config != null && app4337Config.paymasterConfigs != null && app4337Config.paymasterConfigs.feeTokens != null) {
            for (int i = 0; i < app4337Config.paymasterConfigs.feeTokens.size(); i++) {
                if (app4337Config.paymasterConfigs.feeTokens.get(i).equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                    continue;
                }
                if (StringUtils2.isNotEmpty(feeTokens)) {
                    feeTokens += "," + app4337Config.paymasterConfigs.feeTokens.get(i);
                } else {
                    feeTokens = app4337Config.paymasterConfigs.feeTokens.get(i);
                }
            }
        }
        return feeTokens;
    }

    public boolean hasEthBalance() {
        // The zero address denotes the ETH tank; its valueString must parse as a decimal and be
        // strictly above zero.
        BalanceGasTank ethBalance = getInstance(context).getTank("0x0000000000000000000000000000000000000000");
        if (ethBalance != null && StringUtils2.isNotEmpty(ethBalance.valueString)) {
            BigDecimal bigDecimal = new BigDecimal(ethBalance.valueString);
            int compareResult = bigDecimal.compareTo(BigDecimal.ZERO);
            if (compareResult > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNonZeroBalance() {
        if (tanks == null) return false;
        for (int i = 0; i < tanks.size(); i++) {
            // Compares raw strings, so any value other than exactly "0", including null or "0.0",
            // counts as non-zero.
            if (!"0".equalsIgnoreCase(tanks.get(i).valueString)) {
                return true;
            }
        }
        return false;
    }

    public boolean isTokenLocked(String tokenAddress) {
        for (int i = 0; i < tanks.size(); i++) {
            if (tanks.get(i).tokenAddress.equalsIgnoreCase(tokenAddress)) {
                return tanks.get(i).isLock;
            }
        }
        // A token with no tank in the list is reported as locked.
        return true;
    }

    /**
     * 查询该token的存款信息
     */
    public final void fetchDepositInfo(String tokenAddress) {
        // An empty address, such as the empty string refreshDepositInfo passes when no fee tokens
        // are configured, sends no call.
        if (StringUtils2.isEmpty(tokenAddress)) {
            return;
        }
        String data = MetaTxModuleManager.userOpDepositInfo(AccountUtils.getContractWalletAddress(context), tokenAddress);
        String contract = getPaymasterAddress();
        // For the zero address the ETH form of the query is sent to the entry point instead of the
        // paymaster.
        if (tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            data = MetaTxModuleManager.userOpDepositInfoETH(AccountUtils.getContractWalletAddress(context));
            contract = ActivateStatusChecker.getInstance(context).getEntryPoint();
        }

        // Runs the call on the io scheduler and handles the reply on the scheduler from
        // AndroidSchedulers; on failure logError runs and the list stays unchanged.
        new ContractHelper(context).ethCall(AccountUtils.getContractWalletAddress(context), data, contract)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.getScheduler())
                .subscribe(response -> {
                    handleDepositInfoResponse(tokenAddress, response);
                }, throwable -> {
                    logError(throwable);
                });
    }

    public final void handleDepositInfoResponse(String tokenAddress, ETHCallResponse response) {
        Log.e("", "");
        if (tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            //eth情况
            List<Type> typeList = MetaTxModuleManager.decodeUserOpDepositInfoETH(response.result);
            String balanceString = typeList.get(0).getValue().toString();
            updateTank(tokenAddress, balanceString, false);
        } else {
            List<Type> typeList = MetaTxModuleManager.decodeUserOpDepositInfo(response.result);
            Log.e("", "");
            String balanceString = typeList.get(0).getValue().toString();
            String adjustedBlockString = typeList.get(1).getValue().toString();
            // The decoded reply must hold at least two values; the second decides the lock, where
            // "0" marks the tank locked and any other value leaves it unlocked.
            updateTank(tokenAddress, balanceString, "0".equalsIgnoreCase(adjustedBlockString));
        }
    }

    public static void logError(Throwable throwable) {
        Log.e("", "");
    }

    public final void updateTank(String tokenAddress, String valueString, boolean isLock) {
        BalanceGasTank tank = null;
        boolean isTokenPresent = true;
        // The loop does not stop at a match, so with duplicate addresses the last one is updated.
        // isTokenPresent turns false on a match and stays true only for a new token, which is
        // appended further down.
        for (int i = 0; i < tanks.size(); i++) {
            if (tanks.get(i).tokenAddress.equalsIgnoreCase(tokenAddress)) {
                tank = tanks.get(i);
                isTokenPresent = false;
            }
        }

        if (tank == null) {
            tank = new BalanceGasTank();
        }

        // Metadata is taken from TokenManager first, then the AmountConverter wallet, then the
        // network's supported-token list; both fallbacks fix precision at 6.
        Token t = TokenManager.getTokenByAddress(tokenAddress);
        String symbol = "";
        int decimal = 0;
        int precision = 0;
        if (t != null) {
            decimal = t.getDecimals();
            symbol = t.getSymbol();
            precision = t.getPrecision();
        } else {
            TokenWallet tokenWallet = AmountConverter.getInstance(context).getTokenWallet(tokenAddress);
            if (tokenWallet != null) {
                decimal = tokenWallet.decimals;
                symbol = tokenWallet.symbol;
            }

            if (tokenWallet == null) {
                List<TokenWallet> tokenWalletList = ContractRegistry.getInstance(context).getSupportTokens(AccountUtils.getNetworkTypeName(context).toString());
                for (int i = 0; i < tokenWalletList.size(); i++) {
                    if (tokenAddress.equalsIgnoreCase(tokenWalletList.get(i).address)) {
                        decimal = tokenWalletList.get(i).decimals;
                        symbol = tokenWalletList.get(i).symbol;
                    }
                }
            }
            precision = 6;

        }
        // Without a symbol the method returns before touching the tank, so an unknown token is
        // neither added nor changed and no event is posted.
        if (StringUtils2.isEmpty(symbol)) return;

        tank.walletAddress = AccountUtils.getContractWalletAddress(context);
        tank.tokenAddress = tokenAddress;
        tank.decimals = decimal;
        tank.precision = precision;
        tank.valueString = valueString;
        tank.isLock = isLock;
        tank.symbol = symbol;
        // Reads the context of the shared instance, so getInstance must have created it before
        // this runs.
        tank.network = AccountUtils.getNetworkTypeName(instance.context);
        // balance is valueString converted with the token's decimals; doubleValue and valueShown
        // are derived from it, the shown form rounded down to precision places.
        String balance = TokenManager.weiToPlainString(decimal, valueString);
        tank.doubleValue = (AddressFormatter.parseDoubleSafe(balance));
        tank.valueShown = AddressFormatter.formatDownFixed(balance, tank.precision);

        tank.balance = balance;
        //convert to legal
        if (!CurrencyConverter.getInstance(context).isSupported(tokenAddress)) {
            tank.legalValue = 0;
            tank.legalShown = "--";

        } else {
            Double legal = Double.valueOf(CurrencyConverter.getInstance(context).convert(tokenAddress, balance));
            tank.legalValue = (legal);
            tank.legalShown = (CurrencyFormatter.format(context, AddressFormatter.formatTwoDecimals(legal)));
        }

        if (isTokenPresent) {
            tanks.add(tank);
        }

        // Resorting after every update keeps the list in display order before listeners are told
        // by the event to re-read it.
        Collections.sort(tanks, (a, b) -> compareTanks(a, b));

        EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_GASTANK_BALANCE_REFRESH));

    }

    /**
     * When both tanks are priced, the higher fiat value goes first, e.g. a=5 and b=2 give 2−5<0,
     * so -1 and a first; priced tanks come before unpriced ones, then a non-zero balance before a
     * zero one, then symbols in ascending order.
     */
    public static int compareTanks(BalanceGasTank a, BalanceGasTank b) {
        // sort by legal value, then by balance, then by symbol
        if (b.legalValue != 0 && a.legalValue != 0) {
            double result = b.legalValue - a.legalValue;
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }
        }
        if (b.legalValue == 0 && a.legalValue != 0) {
            return -1;
        }

        if (a.legalValue == 0 && b.legalValue != 0) {
            return 1;
        }
        if (b.doubleValue == 0 && a.doubleValue != 0) {
            return -1;
        }

        if (a.doubleValue == 0 && b.doubleValue != 0) {
            return 1;
        }
        if (b.symbol.compareTo(a.symbol) > 0) {
            return -1;
        }
        return 1;
    }


    public void refreshDepositInfo() {
        String feeTokens = getFeeTokens();
        // Without a comma the whole string is one token, or empty when none are configured, which
        // fetchDepositInfo ignores.
        if (feeTokens.contains(",")) {
            String[] feetokesnSet = feeTokens.split(",");
            for (int i = 0; i < feetokesnSet.length; i++) {
                fetchDepositInfo(feetokesnSet[i]);
            }
        } else {
            //单个
            fetchDepositInfo(feeTokens);

        }

    }

    public void clear() {
        // Empties the list in place, so callers holding the reference from getTanks see it empty
        // too.
        tanks.clear();
    }
}
