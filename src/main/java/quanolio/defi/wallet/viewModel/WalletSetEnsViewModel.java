/*
 * Drives the ENS registration screen. ensInputWatcher checks each edit of the name and publishes
 * length, emptiness, "0x" prefix and price state through LiveData, applying feePercent as a
 * discount to the shown price. Registration runs as a chain: checkRegisterPermission, then
 * checkGasAndShowDialog, which either shows a payment alert or builds ensDialog. The dialog's
 * confirm action calls requestRegisterPermission, then registerEns, and finally onRegisterResponse
 * or onRegisterError. ensDialog is shared by these later steps, so they depend on
 * checkGasAndShowDialog having created it.
 */
package quanolio.defi.wallet.viewModel;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.walletconnect.BackendApiClient;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.EnsRegisterConfirmDialog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.AppCurrency;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.setting.PayListActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.request.lightcone.RegisterEnsRequest;
import quanolio.defi.walletsdk.model.response.DefauleResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class WalletSetEnsViewModel extends ViewModel {
    // Ens registration
    public MutableLiveData<Boolean> ensLengthOk = new MutableLiveData<>();
    /**
     * True while the typed name is shorter than four characters.
     */
    public MutableLiveData<Boolean> ensHintVisible = new MutableLiveData<>();
    /**
     * True only when a non-empty price string was returned for a name of at least four characters.
     */
    public MutableLiveData<Boolean> ensAmountValid = new MutableLiveData<>();
    public MutableLiveData<Boolean> ensEmpty = new MutableLiveData<>();
    /**
     * Holds the full, undiscounted price, or a resource message when no price is found; it is only
     * set once a name passes the length check.
     */
    public MutableLiveData<String> ensText = new MutableLiveData<>();
    /**
     * Holds the price to pay, discounted when feePercent is below 100; it is cleared when no price
     * is found.
     */
    public MutableLiveData<String> ensAmountText = new MutableLiveData<>();
    /**
     * True when non-empty input does not start with "0x" in either letter case; false for empty
     * input.
     */
    public MutableLiveData<Boolean> ensNotHex = new MutableLiveData<>();
    /**
     * True while checkRegisterPermission waits for its callback.
     */
    public MutableLiveData<Boolean> permissionLoading = new MutableLiveData<>();
    /**
     * Starts false and becomes true after the backend accepts a registration with code 0.
     */
    public MutableLiveData<Boolean> registering = new MutableLiveData<>(false);
    /**
     * The percentage of the full price shown as payable; 100 or above means no discount.
     */
    public int feePercent = 100;
    /**
     * Created by checkGasAndShowDialog and used later by requestRegisterPermission,
     * onRegisterResponse and onRegisterError.
     */
    public EnsRegisterConfirmDialog ensDialog;

    /**
     * Only afterTextChanged does work; it re-evaluates the whole text on each edit.
     */
    public TextWatcher ensInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("input", "--" + editable.toString());

            if (TextChecks.isEmpty(editable.toString())) {
                ensEmpty.setValue(true);
                ensNotHex.setValue(false);
            } else {
                ensEmpty.setValue(false);
                ensNotHex.setValue(!editable.toString().toUpperCase().startsWith("0X"));
            }

            // A name of 0 to 3 characters stops here, before any price lookup. For example, "abc"
            // sets ensHintVisible true and both ensLengthOk and ensAmountValid false.
            if (editable.toString().length() < 4) {
                ensHintVisible.setValue(true);
                ensAmountValid.setValue(false);
                ensLengthOk.setValue(false);
                return;
            } else {
                ensLengthOk.setValue(true);
            }
            // The returned string is used as a decimal amount. It must be empty or parse with new
            // BigDecimal, which throws NumberFormatException otherwise.
            String str = SharedContractRegistry.getShared(APP.getInstance()).k(editable.toString());

            ensHintVisible.setValue(false);

            if (feePercent < 100 && TextChecks.isNotEmpty(str)) {
                // Example: a price of "10" with feePercent 80 gives 10 × 80 = 800, then 800 / 100
                // = 8, so ensText shows the symbol with 10 and ensAmountText shows it with the
                // formatted 8. Dividing by 100 always yields an exact decimal, so divide without a
                // scale does not throw here.
                String formattedForDisplay = Amounts.formatFiat(new BigDecimal(str).multiply(new BigDecimal(feePercent)).divide(new BigDecimal(100)).toString());
                ensText.setValue(AppCurrency.currentSymbol() + str);
                ensAmountText.setValue(AppCurrency.currentSymbol() + formattedForDisplay);
                ensAmountValid.setValue(true);
            } else {
                // Without a discount only ensAmountText changes when a price exists, so ensText
                // keeps whatever it held before.
                if (TextChecks.isNotEmpty(str)) {
                    ensAmountText.setValue(AppCurrency.currentSymbol() + str);
                    ensAmountValid.setValue(true);
                } else {
                    ensAmountText.setValue("");
                    ensText.setValue(AppResources.getString(2131887153));
                    ensAmountValid.setValue(false);
                }

            }

        }
    };

    /**
     * registration of ens
     */

    public final void onRegisterResponse(DefauleResponse defauleResponse) {
        // Both branches first call k() on ensDialog, so ensDialog must already exist.
        if (defauleResponse.getResultInfo().code == 0) {
            ensDialog.k();
            registering.setValue(true);
        } else {
            ensDialog.k();
            // Three backend codes map to their own messages, and the last two fill in the server's
            // message text. Any other nonzero code shows a generic error.
            if (defauleResponse.resultInfo.code == 109132) {
                AppToast.showError(AppResources.getString(2131886409));
            } else if (defauleResponse.resultInfo.code == 109140) {
                AppToast.showError(AppResources.formatString(2131886410, defauleResponse.resultInfo.message));
            } else if (defauleResponse.resultInfo.code == 109141) {
                AppToast.showError(AppResources.formatString(2131886411, defauleResponse.resultInfo.message));
            }
            else {
                AppToast.showError(AppResources.getString(2131887089));
            }
        }
    }

    /**
     * Called when the request stream errors; it makes the same dialog call and shows the same
     * generic message as an unknown result code.
     */
    public final void onRegisterError(Throwable throwable) {
        ensDialog.k();
        AppToast.showError(AppResources.getString(2131887089));
    }

    public final void requestRegisterPermission(BaseActivity activity, String ens, View v) {
        WeakReference wf = new WeakReference(activity);
        // Only callback c continues, calling r() on ensDialog and then registerEns. Callback a
        // does nothing, so the flow stops there.
        SecurityCheck.show(wf, 41, new SecurityCheck.d() {
            @Override
            public void a(int code) {
            }

            @Override
            public void c(int code) {
                ensDialog.r();
                registerEns(ens);
            }
        });
    }

    public final void registerEns(String ens) {
        // The request carries the current wallet address, the chosen name and a fixed fee cost of
        // "2".
        RegisterEnsRequest request = RegisterEnsRequest.builder()
                .wallet(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                .ens(ens)
                .feeCost(String.valueOf(2))
                .build();

        // The request runs on the IO scheduler and the result is delivered on SchedulerProvider's
        // scheduler, where the handlers update LiveData and show toasts.
        BackendApiClient.sharedClient(APP.getInstance()).a().C0(request, WalletScreenHelper.d_3)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(defauleResponse -> onRegisterResponse(defauleResponse),
                        throwable -> onRegisterError(throwable)
                );
    }

    /**
     * Shows a loading state while permission is checked for type 1100 with this name. Both
     * callbacks clear it, but only b goes on to checkGasAndShowDialog.
     */
    public void checkRegisterPermission(String ens, String ensAmount, BaseActivity activity) {
        permissionLoading.setValue(true);
        ActivityStatusUtils.checkPermission(activity, CheckPermissionData.builder().action(true).type(1100).ens(ens)
                .build(), new FeeDialogs.j() {
            @Override
            public void a(int code) {
                permissionLoading.setValue(false);
            }

            @Override
            public void b(int code) {
                permissionLoading.setValue(false);
                checkGasAndShowDialog(ens, ensAmount, activity);
            }
        });

    }

    /**
     * Read by ensInputWatcher on each text change, so a new value takes effect at the next edit.
     */
    public void setFeePercent(int feePercent) {
        this.feePercent = feePercent;
    }

    /**
     * Reads the gas setting shared through the static WalletScreenHelper.c_3.
     */
    public final void checkGasAndShowDialog(String ens, String ensAmount, BaseActivity activity) {
        GetGasSettingResponse gasSetting = WalletScreenHelper.c_3;
        // The payment alert appears only when all four conditions hold: a gas setting exists,
        // needPay is true, the stored PAY_USE_LAYER2_TOKEN preference is false (it defaults to
        // true when unset), and balanceEnough is false. In that case no ensDialog is created, and
        // the alert's x action opens the pay list.
        if (!(gasSetting == null || !gasSetting.needPay || (Boolean) WalletPrefsStore.readValue(activity, "quanolio:PAY_USE_LAYER2_TOKEN", true) || WalletScreenHelper.c_3.balanceEnough)) {
            new AppAlertDialog(activity).C(AppResources.getString(2131888641)).p(String.format(AppResources.getString(2131887852), AppResources.getLayer2Label())).y(AppResources.getString(2131887850)).u(AppResources.getString(2131886457)).x(view -> openPayList(activity, view)).show();
            return;
        }
        // The confirm dialog shows the name, the current wallet address and the amount; its p
        // action starts requestRegisterPermission.
        ensDialog = new EnsRegisterConfirmDialog(activity).q(ens, CurrentWalletState.getCurrentWalletAddress(activity), ensAmount)
                .p(v -> requestRegisterPermission(activity, ens, v));
        ensDialog.show();
    }

    /**
     * Navigates through the activity's router to PayListActivity.
     */
    public static void openPayList(BaseActivity activity, View v) {
        activity.getRouter().i(PayListActivity.class);
    }
}
