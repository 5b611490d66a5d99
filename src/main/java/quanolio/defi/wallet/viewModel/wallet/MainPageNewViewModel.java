/*
 * Drives a wallet main page: two card balances, a summary copying whichever card balanceMode
 * selects, a visibility flag, status text, and two threshold warnings. refreshTotalBalance
 * computes the warnings and then refreshes both cards. setLayer switches balanceMode and copies
 * the matching card into balanceSummary. Mode 0 pairs with secondCardBalance (the parsed wallet
 * balance string), and mode 1 pairs with firstCardBalance (the total with DeFi). getCardCount must
 * run before refreshDexBalance does anything, because it sets walletType. checkTransferTarget
 * starts a request whose subscription is kept so onCleared can unsubscribe it.
 */
package quanolio.defi.wallet.viewModel.wallet;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.walletconnect.AccountManager;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.AddressFormatter;
import com.walletconnect.ApiClient;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.ContractRegistry;
import com.walletconnect.CurrencyConverter;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.ResourceUtils;
import com.walletconnect.WalletCreateManager;
import com.walletconnect.RunningSubscription;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Currency;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class MainPageNewViewModel extends ViewModel {


    /**
     * Status codes are plain ints. 0 is STATUS_UNKNOWN and idle is 11, and status starts at
     * STATUS_IDLE.
     */
    public static int STATUS_IDLE = 11;
    public static int STATUS_ACTIVATING = 1;
    public static int STATUS_CREATING = 2;
    public static int STATUS_WAITING_CONFIRM = 3;
    public static int STATUS_FAILED = 4;
    public static int STATUS_SUCCESS = 5;
    public static int STATUS_UNLOCKED = 6;
    public static int STATUS_LOCKED = 7;
    public static int STATUS_UNKNOWN = 0;
    public static int STATUS_RECOVERING = 12;
    public static int STATUS_RECOVER_DONE = 13;
    public static int STATUS_ERROR = 14;
    public static int STATUS_RECOVER_PENDING = 15;
    public static int STATUS_TRANSFER = 16;
    public static int STATUS_GUARDIAN = 17;
    public static int STATUS_CONTRACT_VERSION = 18;
    public static int STATUS_UPGRADING = 19;

    /**
     * Stays 0 until getCardCount assigns 1 or 2.
     */
    public int walletType = 0;

    public MutableLiveData<String> firstCardBalance = new MutableLiveData<>();
    public MutableLiveData<String> secondCardBalance = new MutableLiveData<>();
    public MutableLiveData<String> balanceSummary = new MutableLiveData<>();

    public MutableLiveData<Boolean> showMoney = new MutableLiveData<>();

    public MutableLiveData<String> statusText = new MutableLiveData<>();
    public MutableLiveData<String> pendingText = new MutableLiveData<>();
    public MutableLiveData<String> transferCheckResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> guardianWarning = new MutableLiveData<>();
    public MutableLiveData<Boolean> upgradeNeeded = new MutableLiveData<>();

    /**
     * 0 selects the second card for balanceSummary, and 1 selects the first card.
     */
    public int balanceMode = 0;
    public int status = STATUS_IDLE;

    /**
     * Reassigned on every checkTransferTarget call; onCleared unsubscribes whichever subscription
     * is stored last.
     */
    public RunningSubscription contractVersionSubscription;


    /**
     * The result is also stored in walletType, which refreshDexBalance checks. It is 2 for
     * Ethereum-family networks or when trading is supported, otherwise 1.
     */
    public int getCardCount(WalletNetWorkType type){
        // The Ethereum-family check takes precedence, and trading support is only consulted when
        // it fails.
        if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            this.walletType = 2;
            return walletType;
        }
        if (AccountManager.getInstance(APP.getInstance()).isTradingSupported(APP.getInstance())) {
            this.walletType = 2;
            return walletType;
        }

        this.walletType = 1;
        return walletType;
    }

    /**
     * Both success and error end by setting transferCheckResult.
     */
    public void checkTransferTarget(String address){
        // The result handler forwards to onContractVersionLoaded and the error handler to
        // onContractVersionError.
        contractVersionSubscription = ApiClient.getInstance(APP.getInstance()).getApi().getLightconeService()
                .getWalletContractVersion(address)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E((result)->{
                    onContractVersionLoaded(result);
                }, (e) -> {
                    onContractVersionError(e);
                });
    }

    public final void onContractVersionLoaded(GetWalletContractVersion response){
        // A null, unsuccessful or empty response sets the local network name. A matching entry
        // also gives that name, up to letter case, so only an empty string signals no match or
        // error.
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo) || response.data == null || response.data.size() < 1) {
            transferCheckResult.setValue(AccountUtils.getNetworkTypeName(APP.getInstance()).toString());
            return;
        }

        // If no entry matches the local network name, transferCheckResult ends up empty, the same as on
        // error.
        String current = "";
        for (int i = 0; i < response.getData().size(); i++) {
            // Takes the first non-null entry whose network equals the local name ignoring case,
            // and keeps the response's spelling: local "Ethereum" and entry "ETHEREUM" give
            // "ETHEREUM".
            if (response.getData().get(i) != null && AccountUtils.getNetworkTypeName(APP.getInstance()).toString().equalsIgnoreCase(response.getData().get(i).network)) {
                current = response.getData().get(i).network;
                break;
            }
        }
        transferCheckResult.setValue(current);
    }

    public final void onContractVersionError(Throwable e){
        transferCheckResult.setValue("");
    }

    public void refreshTotalBalance(){
        double transferBalance;
        // Stays 500 when the registry value is missing or is not an integer, because any exception
        // from parsing is swallowed.
        int bigMoney = 500;

        try {
            bigMoney = Integer.valueOf(ContractRegistry.getInstance(APP.getInstance()).getWalletBigMoneyNotice());
        } catch (Exception ignored) {

        }

        // The mode chooses which balance feeds upgradeNeeded: mode 0 uses the parsed wallet
        // balance string, and other modes use the total with DeFi.
        if(balanceMode == 0) {
            transferBalance = AddressFormatter.parseDoubleOrZero(BalanceDataManager.getInstance(APP.getInstance()).getWalletBalanceString());

        } else {
            transferBalance = BalanceDataManager.getInstance(APP.getInstance()).getTotalWithDefi();
        }
        // guardianWarning always uses the total amount, whatever balanceMode is.
        double totalBalance = BalanceDataManager.getInstance(APP.getInstance()).getTotalAmount();

        // The threshold is bigMoney scaled by the USDT rate into the display currency. For
        // example, with bigMoney 500, CNY and no USDT rate, the threshold is 500 × 6.4 ≈ 3200; the
        // float literal widened to double is slightly above 6.4.
        if(CurrencyFormatter.getCurrency(APP.getInstance()) != Currency.USD) {
            double usdRate = CurrencyConverter.getInstance(APP.getInstance()).getRate("USDT");
            // Fallback rates when no USDT price is available
            if (usdRate == 0) {
                if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.CNY) {
                    usdRate = 6.4f;
                } else if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.EUR) {
                    usdRate = 0.9f;
                } else if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.HKD) {
                    usdRate = 7.8f;
                } else if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.JPY) {
                    usdRate = 116;
                } else if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.KRW) {
                    usdRate = 1226;
                } else if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.GBP) {
                    usdRate = 0.76f;
                } else if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.AUD) {
                    usdRate = 1.36f;
                } else if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.CAD) {
                    usdRate = 1.28f;
                }
            }
            guardianWarning.setValue( totalBalance  > (bigMoney*usdRate));
            // upgradeNeeded is only updated in mode 0. In other modes it keeps its last
            // value.
            if(balanceMode == 0)
                upgradeNeeded.setValue(transferBalance > (bigMoney*usdRate) );
        } else{

            // For USD, the balances are compared with bigMoney directly, with no rate.
            guardianWarning.setValue(totalBalance > bigMoney);
            if(balanceMode == 0)
                upgradeNeeded.setValue(transferBalance > bigMoney);
        }


        // Each update writes balanceSummary only in its own mode, so the shown value follows the
        // current mode.
        refreshDexBalance();
        refreshWalletBalance();
    }

    public void refreshWalletBalance() {

        // A null visibility counts as hidden, so the cards show the placeholder until setShowMoney
        // is called with true.
        if (showMoney.getValue() == null || showMoney.getValue() == false) {
            firstCardBalance.setValue(ResourceUtils.getEmptyValue());
        } else {
            double value = BalanceDataManager.getInstance(APP.getInstance()).getTotalWithDefi();
            // The value is rounded to two decimals by formatTwoDecimals and then passed through
            // the currency formatter.
            firstCardBalance.setValue(CurrencyFormatter.format(APP.getInstance(), AddressFormatter.formatTwoDecimals(value)));
        }
        if(balanceMode == 1)
            balanceSummary.setValue(firstCardBalance.getValue());

    }

    public void refreshDexBalance() {
        // Returns early while walletType is below 2, and it is 0 until getCardCount runs. In
        // that case secondCardBalance and balanceSummary in mode 0 are left untouched.
        if(walletType < 2) return;
        // Uses the same visibility rule as refreshWalletBalance, but the value comes from the
        // parsed wallet balance string.
        if (showMoney.getValue() == null || showMoney.getValue()==false) {
            secondCardBalance.setValue(ResourceUtils.getEmptyValue());
        } else {
            double value = AddressFormatter.parseDoubleOrZero(BalanceDataManager.getInstance(APP.getInstance()).getWalletBalanceString());
            secondCardBalance.setValue(CurrencyFormatter.format(APP.getInstance(), AddressFormatter.formatTwoDecimals(value)));
        }
        if(balanceMode == 0)
            balanceSummary.setValue(secondCardBalance.getValue());

    }


    /**
     * Replaces every LiveData with a fresh instance, so the UI must observe the new objects again.
     * walletType, balanceMode and contractVersionSubscription keep their values, and statusText
     * holds no value rather than "".
     */
    public void reset(){
        firstCardBalance = new MutableLiveData<>();
        secondCardBalance = new MutableLiveData<>();
        balanceSummary = new MutableLiveData<>();
        showMoney = new MutableLiveData<>();
        statusText = new MutableLiveData<>();
        pendingText = new MutableLiveData<>();
        transferCheckResult = new MutableLiveData<>();
        guardianWarning = new MutableLiveData<>();
        upgradeNeeded = new MutableLiveData<>();
        status = STATUS_IDLE;
    }
    public void setShowMoney(Boolean balanceVisible){
        showMoney.setValue(balanceVisible);
    }
    public void setStatus(int status){
        // The code is stored before its text is chosen, so status reflects codes that fall through
        // to the empty-text branch.
        this.status  = status;
        Log.i("walletcreatenew", "l1 status type = " + status);
        if(status == STATUS_IDLE){
            statusText.setValue("");
        } else   if (status == STATUS_UNKNOWN) {
            statusText.setValue(ResourceUtils.getString(R.string.status_retrieving_chain_state));
        } else if (status == STATUS_ACTIVATING) {
            // While activating, the text depends on WalletCreateManager. If creation has started
            // and its status is below 3, the text is "creating"; if creation has started and its
            // status is 3 or more, it is "activate". If creation has not started but the retry
            // count is non-zero, it is also "activate"; otherwise the security tip is shown.
            if (WalletCreateManager.getInstance(APP.getInstance()).isCreatePacketStarted()) {
                if (WalletCreateManager.getInstance(APP.getInstance()).getStatus() < 3) {
                    statusText.setValue(ResourceUtils.getString(R.string.status_creating));
                } else {
                    statusText.setValue(ResourceUtils.getString(R.string.status_activate_wallet));
                }
            } else if (WalletCreateManager.getInstance(APP.getInstance()).getCreateRetryCount() != 0) {
                statusText.setValue(ResourceUtils.getString(R.string.status_activate_wallet));
            } else {
                statusText.setValue(ActivityStatusUtils.getSecurityTipText());
            }
        } else if (status == STATUS_CREATING) {
            statusText.setValue(ResourceUtils.getString(R.string.status_activating));
        } else if (status == STATUS_WAITING_CONFIRM) {
            statusText.setValue(ResourceUtils.getString(R.string.status_waite_confirm));
        } else if (status == STATUS_FAILED) {
            statusText.setValue(ResourceUtils.getString(R.string.status_activate_failed));
        } else if (status == STATUS_SUCCESS) {
            statusText.setValue(ResourceUtils.getString(R.string.status_success));
        } else if (status == STATUS_UNLOCKED) {
            statusText.setValue(ResourceUtils.getString(R.string.status_upgrade_wallet));
        } else if (status == STATUS_UPGRADING) {
            statusText.setValue(ResourceUtils.getString(R.string.status_upgrading));
        } else if (status == STATUS_LOCKED) {
            statusText.setValue(ResourceUtils.getString(R.string.alert_wallet_trade_pending));
        } else  if (status == STATUS_CONTRACT_VERSION) {
            statusText.setValue(ActivityStatusUtils.getDefaultTipText() + "(" + ActivityStatusUtils.getRecoverTipText() + ")");
        } else if (status == STATUS_TRANSFER) {
            statusText.setValue(ResourceUtils.getString(R.string.recover_status_pending));
        } else if (status == STATUS_GUARDIAN) {
            statusText.setValue(ResourceUtils.getString(R.string.guardian_status));
        } else if (status == STATUS_RECOVERING) {
            statusText.setValue(ResourceUtils.getString(R.string.status_retrieving_chain_state));
        } else if (status == STATUS_RECOVER_DONE) {
            statusText.setValue(ResourceUtils.getString(R.string.recover_status_completed));
        } else if (status == STATUS_RECOVER_PENDING) {
            statusText.setValue(ResourceUtils.getString(R.string.status_retrieving_chain_state));
        } else if (status == STATUS_ERROR) {
            statusText.setValue(ResourceUtils.getString(R.string.wallet_recover_failed));
        } else {
            // Any unmapped code, such as 8, 9 or 10, clears the text in the same way as
            // STATUS_IDLE.
            statusText.setValue("");
        }

    }

    /**
     * An index other than 0 or 1 is still stored but leaves balanceSummary unchanged.
     */
    public void setLayer(int currentIndex){
        this.balanceMode = currentIndex;
        if(currentIndex == 0){
            // Copies the card's current value, which is null if the card has not been refreshed
            // since construction or reset.
            balanceSummary.setValue(secondCardBalance.getValue());
        }
        else if (currentIndex ==1){
            balanceSummary.setValue(firstCardBalance.getValue());
        }

    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Null when checkTransferTarget was never called.
        if (contractVersionSubscription != null) {
            contractVersionSubscription.unsubscribe();
        }
    }

}
