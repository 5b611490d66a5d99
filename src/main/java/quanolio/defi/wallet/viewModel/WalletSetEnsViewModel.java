package quanolio.defi.wallet.viewModel;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.walletconnect.cg3;
import com.walletconnect.ef;
import com.walletconnect.el7;
import com.walletconnect.gh3;
import com.walletconnect.gm1;
import com.walletconnect.gu5;
import com.walletconnect.kg3;
import com.walletconnect.kn7;
import com.walletconnect.lia;
import com.walletconnect.ns0;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.sg3;
import com.walletconnect.wb;
import com.walletconnect.xq0;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.setting.PayListActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.request.lightcone.RegisterEnsRequest;
import quanolio.defi.walletsdk.model.response.DefauleResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * Backs the ENS registration screen. It validates input, shows the fee, and runs the permission
 * check, the gas check, the confirm dialog and then the request.
 */
public class WalletSetEnsViewModel extends ViewModel {
    // Ens registration
    public MutableLiveData<Boolean> ensLengthOk = new MutableLiveData<>();
    public MutableLiveData<Boolean> ensHintVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> ensAmountValid = new MutableLiveData<>();
    public MutableLiveData<Boolean> ensEmpty = new MutableLiveData<>();
    public MutableLiveData<String> ensText = new MutableLiveData<>();
    public MutableLiveData<String> ensAmountText = new MutableLiveData<>();
    public MutableLiveData<Boolean> ensNotHex = new MutableLiveData<>();
    public MutableLiveData<Boolean> permissionLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> registering = new MutableLiveData<>(false);
    /**
     * 100 shows the full fee. A value below 100 shows a scaled amount, for example fee "10" at 80
     * gives 8.
     */
    public int feePercent = 100;
    public ns0 ensDialog;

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

            if (qf8.c(editable.toString())) {
                ensEmpty.setValue(true);
                ensNotHex.setValue(false);
            } else {
                ensEmpty.setValue(false);
                // Any non-empty input that does not start with "0x", in either case, sets
                // ensNotHex.
                ensNotHex.setValue(!editable.toString().toUpperCase().startsWith("0X"));
            }

            // Inputs shorter than 4 characters, empty ones included, skip the fee lookup and count
            // as invalid.
            if (editable.toString().length() < 4) {
                ensHintVisible.setValue(true);
                ensAmountValid.setValue(false);
                ensLengthOk.setValue(false);
                return;
            } else {
                ensLengthOk.setValue(true);
            }
            String str = ef.r(APP.getInstance()).k(editable.toString());

            ensHintVisible.setValue(false);

            if (feePercent < 100 && qf8.d(str)) {
                // For example, str "10" with feePercent 75 gives 750 / 100 = 7.5. Dividing by 100
                // always terminates, so divide without a scale cannot throw here.
                String formattedForDisplay = gu5.E(new BigDecimal(str).multiply(new BigDecimal(feePercent)).divide(new BigDecimal(100)).toString());
                // ensText keeps the unscaled fee, while ensAmountText gets the scaled one.
                ensText.setValue(xq0.e() + str);
                ensAmountText.setValue(xq0.e() + formattedForDisplay);
                ensAmountValid.setValue(true);
            } else {
                if (qf8.d(str)) {
                    ensAmountText.setValue(xq0.e() + str);
                    ensAmountValid.setValue(true);
                } else {
                    // Without a fee for the name, the amount is cleared and marked invalid.
                    ensAmountText.setValue("");
                    ensText.setValue(pd7.K(2131887153));
                    ensAmountValid.setValue(false);
                }

            }

        }
    };

    /**
     * registration of ens
     */

    public final void onRegisterResponse(DefauleResponse defauleResponse) {
        // The dialog is closed on every outcome. Only code 0 sets registering, and three known
        // codes get their own messages, two of which include the server message.
        if (defauleResponse.getResultInfo().code == 0) {
            ensDialog.k();
            registering.setValue(true);
        } else {
            ensDialog.k();
            if (defauleResponse.resultInfo.code == 109132) {
                nt8.b(pd7.K(2131886409));
            } else if (defauleResponse.resultInfo.code == 109140) {
                nt8.b(pd7.O(2131886410, defauleResponse.resultInfo.message));
            } else if (defauleResponse.resultInfo.code == 109141) {
                nt8.b(pd7.O(2131886411, defauleResponse.resultInfo.message));
            }
            else {
                nt8.b(pd7.K(2131887089));
            }
        }
    }

    public final void onRegisterError(Throwable throwable) {
        ensDialog.k();
        nt8.b(pd7.K(2131887089));
    }

    public final void requestRegisterPermission(BaseActivity activity, String ens, View v) {
        // The activity is passed weakly, so the pending check does not keep it alive.
        WeakReference wf = new WeakReference(activity);
        sg3.f(wf, 41, new sg3.d() {
            @Override
            public void a(int code) {
            }

            @Override
            public void c(int code) {
                // Registration starts only from callback c. Callback a does nothing.
                ensDialog.r();
                registerEns(ens);
            }
        });
    }

    public final void registerEns(String ens) {
        RegisterEnsRequest request = RegisterEnsRequest.builder()
                .wallet(lia.S(APP.getInstance()))
                .ens(ens)
                .feeCost(String.valueOf(2))
                .build();

        cg3.b(APP.getInstance()).a().C0(request, gh3.d_3)
                .I(kn7.c())
                .v(wb.b())
                .E(defauleResponse -> onRegisterResponse(defauleResponse),
                        throwable -> onRegisterError(throwable)
                );
    }

    public void checkRegisterPermission(String ens, String ensAmount, BaseActivity activity) {
        permissionLoading.setValue(true);
        // Both callbacks clear the loading flag, and only b continues to the gas check.
        gh3.q(activity, CheckPermissionData.builder().action(true).type(1100).ens(ens)
                .build(), new kg3.j() {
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

    public void setFeePercent(int feePercent) {
        this.feePercent = feePercent;
    }

    public final void checkGasAndShowDialog(String ens, String ensAmount, BaseActivity activity) {
        GetGasSettingResponse gasSetting = gh3.c_3;
        // The pay-list prompt appears only when a gas setting exists, payment is needed, the
        // layer-2 token preference (default true) is off and the balance is short. Otherwise the
        // confirm dialog opens.
        if (!(gasSetting == null || !gasSetting.needPay || (Boolean) el7.g(activity, "quanolio:PAY_USE_LAYER2_TOKEN", true) || gh3.c_3.balanceEnough)) {
            new gm1(activity).C(pd7.K(2131888641)).p(String.format(pd7.K(2131887852), pd7.B())).y(pd7.K(2131887850)).u(pd7.K(2131886457)).x(view -> openPayList(activity, view)).show();
            return;
        }
        // onRegisterResponse and onRegisterError call ensDialog.k(), so they depend on this
        // assignment having run first.
        ensDialog = new ns0(activity).q(ens, lia.S(activity), ensAmount)
                .p(v -> requestRegisterPermission(activity, ens, v));
        ensDialog.show();
    }

    public static void openPayList(BaseActivity activity, View v) {
        activity.getRouter().i(PayListActivity.class);
    }
}
