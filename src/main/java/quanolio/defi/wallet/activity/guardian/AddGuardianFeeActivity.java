/*
 * Confirms and submits the addition of a guardian address to the current wallet, using the fee
 * held in WalletScreenHelper. bindLayout reads the address, ens, name and addressType extras and
 * normalizes the address with parseAddress, which also sets typeParam and fromHebaoAddLink.
 * initData shows the fee and, only when the balance is enough, wires the confirm button and builds
 * the success dialog. A submit passes SecurityCheck.show, then sendMetaTx runs on a new thread.
 * Its result returns to the UI thread, where onSendMetaTxResult stores the guardian in
 * GuardianContactStore, posts EventBus events and either shows the dialog or finishes.
 */
package quanolio.defi.wallet.activity.guardian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.GuardianContactStore;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.AppDialog;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TransactionServiceState;

import java.util.Locale;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityAddGuardianFeeBinding;
import quanolio.defi.wallet.databinding.DialogAddGuardianSuccessBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.GuardianStatusEvent;
import quanolio.defi.walletsdk.model.eventbusData.hebao.HebaoType;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.RxUtils;
import com.walletconnect.ShareImageUtils;

public class AddGuardianFeeActivity extends BaseActivity {

    public ActivityAddGuardianFeeBinding binding;
    public DialogAddGuardianSuccessBinding successBinding;
    public String address;
    public String ens;
    public String name;
    public Dialog confirmDialog;
    public String typeParam;
    public int guardianType = 0;
    /**
     * Null until sendMetaTx assigns a GuardianStatus ordinal; onSendMetaTxResult reads it for new
     * records and for the posted GuardianStatusEvent.
     */
    public Integer guardianStatus;
    /**
     * parseAddress sets this when the raw extra contains "action=HebaoAddGuardian". It selects the
     * guardian type and status in sendMetaTx, and after a successful submit it decides between
     * showing the dialog and finishing.
     */
    public boolean fromHebaoAddLink = false;
    public int addressType;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.titleBar.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddGuardianFeeActivity.this.finish();
            }
        });
        binding.titleBar.setOnRightClick(this::onCloseClick);
        // A null WalletScreenHelper.c_3 counts as enough balance; that branch then reads WalletScreenHelper.d_3, so d_3 must
        // already be set.
        GetGasSettingResponse response = WalletScreenHelper.c_3;

        if (response != null && !response.balanceEnough) {
            // With too little balance, the confirm button stays unselected and gets no click
            // listener, so taps do nothing and initData never builds the success dialog.
            binding.feeText.setText(R.string.insufficient_fee);
            String ethFeeInfo = WalletScreenHelper.getUsdtLayer2Fee();
            if (TextChecks.isNotEmpty(ethFeeInfo)) {
                // Appended after a comma only when getUsdtLayer2Fee returns non-empty text;
                // describeNetworkAddress formats it with argument 1 and the current network type.
                binding.feeText.append("," + ActivityStatusUtils.describeNetworkAddress(ethFeeInfo,
                        1,
                        AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance()))));
            }
            binding.feeText.setTextColor(AppResources.getColor(R.color.red));
            binding.confirmButton.setSelected(false);
        } else {
            binding.confirmButton.setOnClickListener(this::onSubmitClick);
            binding.confirmButton.setSelected(true);
            binding.feeText.setText(WalletScreenHelper.d_3.feeShownLayer);
            // The fiat line multiplies d_3.feeShown by the value that the converter's q returns
            // for d_3.symbol, both passed as strings. For example, a fee of 0.002 at a price of
            // 3000 gives 6, shown after "= " and the currency symbol.
            binding.feeAmountText.setText("= " + CurrencyFormatter.getCurrencySymbol(this) +
                    Amounts.multiply(WalletScreenHelper.d_3.feeShown.toPlainString(),
                            String.valueOf(FiatPriceConverter.getConverter(this).q(WalletScreenHelper.d_3.symbol))));
            binding.feeText.setOnClickListener(this::onFeeClick);
            // This call only builds the dialog, which onSendMetaTxResult shows later.
            // onSubmitClick is wired only in this branch, so confirmDialog is non-null whenever
            // that method reaches show.
            showSuccessDialog();
        }
    }

    private void showSuccessDialog() {
        // Builds the dialog once; later calls leave the existing one unchanged.
        if (confirmDialog == null) {
            successBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                    R.layout.dialog_add_guardian_success, null, false);
            confirmDialog = new AppDialog(this, R.style.dialog);
            confirmDialog.setContentView(successBinding.getRoot());
            confirmDialog.setCancelable(true);
            confirmDialog.setCanceledOnTouchOutside(true);
            Window window = confirmDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            //Setting window size
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            successBinding.frameRight.setSelected(true);
            successBinding.frameRight.setOnClickListener(this::onConfirmClick);
            successBinding.frameLeft.setOnClickListener(this::onDismissClick);
            // Every dismissal posts GuardianAddClose and finishes the activity, whether it comes
            // from cancel, an outside touch, frameLeft or the share callback.
            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EventBus.getDefault().post(new EventBusBase(EventBusType.GuardianAddClose));
                    AddGuardianFeeActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_guardian_fee);
        address = getIntent().getStringExtra("address");
        ens = getIntent().getStringExtra("ens");
        name = getIntent().getStringExtra("name");
        // Falls back to -1 when the extra is missing; the value is passed unchanged to ActivityStatusUtils.sendMetaTx.
        addressType = getIntent().getIntExtra("addressType", -1);
        // Runs before initOther writes address to the screen; a rejected address becomes an empty
        // string, which initOther then displays.
        address = parseAddress(address);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initOther() {
        binding.addressText.setText(address);
        binding.ensText.setText(ens);
    }

    /**
     * Accepts a bare address or one with an ethereum:, taiko:, taikoloopring: or quanolio: prefix,
     * with optional query text. For example "ethereum:0xAB..(40 hex)?type=metamask" gives the
     * lowercased "0xab..", 42 chars long, and typeParam "metamask".
     */
    private String parseAddress(String data) {
        String address = "";

        try {
            // Input that TextChecks.isEmpty accepts is returned as given, without parsing.
            if (TextChecks.isEmpty(data)) {
                return data;
            }

            if (data.contains("action=HebaoAddGuardian")) {
                // Set before any validation, so it stays true even when the address below is
                // rejected.
                fromHebaoAddLink = true;
            }
            // Only a prefixed string is lowercased, while a bare address keeps its letter case.
            // The "taiko:" test does not catch "taikoloopring:", whose sixth character is l rather
            // than a colon.
            if (data.toLowerCase(Locale.ROOT).startsWith("ethereum:")) {
                data = data.toLowerCase(Locale.ROOT).split("ethereum:")[1];
            } else if (data.toLowerCase(Locale.ROOT).startsWith("taiko:")) {
                data = data.toLowerCase(Locale.ROOT).split("taiko:")[1];
            } else if (data.toLowerCase(Locale.ROOT).startsWith("taikoloopring:")) {
                data = data.toLowerCase(Locale.ROOT).split("taikoloopring:")[1];
            } else if (data.toLowerCase(Locale.ROOT).startsWith("quanolio:")) {
                data = data.toLowerCase(Locale.ROOT).split("quanolio:")[1];
            }

            if (!data.startsWith("0x")) {
                // A bare string of 40 hex digits such as "ab12…" becomes "0xab12…", so the
                // substring below can take 42 characters.
                data = "0x" + data;
            }

            // Input shorter than 42 characters makes substring throw, and the catch then returns
            // an empty string. Anything after the 42nd character is used only for the type=
            // search.
            address = data.substring(0, 42);
            // The address is rejected only when both AccountUtils checks fail.
            if (!AccountUtils.isValidAddress(address) && !AccountUtils.isChecksumAddress(address)) {
                return "";
            }
            int startIndex = data.indexOf("type=");
            // For "0xab…?type=hardware&x=1", the text after "type=" is "hardware&x=1", and the
            // value stops at "&", giving "hardware".
            if (startIndex > 0) {
                startIndex += 5;
                String remains = data.substring(startIndex);
                int endIndex = remains.indexOf("&");
                if (endIndex > 0) {
                    typeParam = remains.substring(0, endIndex);
                } else {
                    typeParam = remains;
                }
            }
        } catch (Exception ex) {
            // Any exception yields an empty string, while typeParam and fromHebaoAddLink keep
            // whatever was set before the throw.
            return "";
        }

        return address;
    }

    private void onCloseClick(View view) {
        EventBus.getDefault().post(new EventBusBase(EventBusType.GuardianAddClose));
        finish();
    }

    private void onSubmitClick(View view) {
        // Uses the same token type 2 as AddGuardianConfirmCallback. On success it submits, then
        // calls ActivityStatusUtils.resetGasState().
        final int TOKEN_TYPE = 2;
        SecurityCheck.show(getActivityRef(), TOKEN_TYPE, new SecurityCheck.d() {
            @Override
            public void a(int tokenType) {

            }

            @Override
            public void c(int tokenType) {
                AddGuardianFeeActivity.this.submitInBackground();
                ActivityStatusUtils.resetGasState();
            }
        });
    }

    private void onFeeClick(View view) {
        // When a fee option is picked, b refreshes both fee labels from WalletScreenHelper.d_3.
        ActionCallbacks.showGasChooser(2, this, WalletScreenHelper.c_3, new FeeDialogs.j() {
            @Override
            public void a(int index) {

            }

            @Override
            public void b(int index) {
                // update the view
                binding.feeText.setText(WalletScreenHelper.d_3.feeShownLayer);
                binding.feeAmountText.setText("= " + CurrencyFormatter.getCurrencySymbol(AddGuardianFeeActivity.this) +
                        Amounts.multiply(WalletScreenHelper.d_3.feeShown.toPlainString(),
                                String.valueOf(FiatPriceConverter.getConverter(AddGuardianFeeActivity.this).q(WalletScreenHelper.d_3.symbol))));
            }

        });
    }

    public final void submitInBackground() {
        showLoading();
        // sendMetaTx runs on a new plain Thread and posts its outcome back with runOnUiThread, so
        // both the result and error handlers, which hide this loading view, run on the UI thread.
        new Thread(() -> sendMetaTx()).start();
    }

    public final void onSendMetaTxResult(SendMetaTxResponse response) {
        // A null response is handled like a thrown exception: loading is hidden and the
        // submit_fail toast is shown.
        if (response != null) {
            Guardian guardian = GuardianContactStore.get(APP.getInstance()).j(address);
            // An existing contact is updated in place. Its status becomes waitingConfirm even on
            // the link path, where new records take addGuardianCommitting. canBeGuardian is forced
            // to true before the record goes back through s.
            if (guardian != null) {
                guardian.name = name;

                guardian.guardianStatus = GuardianStatus.waitingConfirm.ordinal();
                if (!guardian.canBeGuardian) {
                    guardian.canBeGuardian = true;
                }
                GuardianContactStore.get(APP.getInstance()).s(guardian);
            } else {
                // A new record takes guardianStatus and guardianType as set in sendMetaTx, the
                // group index from TransactionServiceState.w, and the current wallet address and
                // network name.
                guardian = Guardian
                        .builder()
                        .guardianStatus(guardianStatus)
                        .name(name)
                        .guardian(address)
                        .groupIndex(TransactionServiceState.w.intValue())
                        .ens(ens)
                        .guardianType(guardianType)
                        .wallet(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                        .network(AccountUtils.getNetworkTypeName(APP.getInstance()).toString())
                        .build();

                GuardianContactStore.get(APP.getInstance()).s(guardian);
            }
            hideLoading();
            EventBus.getDefault().post(new EventBusBase(EventBusType.GuardianAddClose));
            // The event carries the address and guardianStatus, with System.currentTimeMillis() in
            // both time fields.
            EventBus.getDefault().post(new GuardianStatusEvent(HebaoType.HEBAO_TYPE_GUARDIAN, address,
                    guardianStatus, System.currentTimeMillis(), System.currentTimeMillis()));
            // Only a non-link submit shows the success dialog; its dismissal then finishes the
            // activity.
            if (!fromHebaoAddLink) {
                confirmDialog.show();
            } else {
                finish();
            }
        } else {
            hideLoading();
            AppToast.showError(getResources().getString(R.string.submit_fail));
        }
    }

    public final void onSendMetaTxError() {
        hideLoading();
        AppToast.showError(getResources().getString(R.string.submit_fail));
    }

    public final void sendMetaTx() {
        try {
            // Without the link, every guardian is userGuardian in waitingConfirm. The link path
            // starts at hardwareGuardian and may refine it from typeParam.
            guardianType = fromHebaoAddLink ? GuardianType.hardwareGuardian.ordinal() : GuardianType.userGuardian.ordinal();
            guardianStatus = GuardianStatus.waitingConfirm.ordinal();

            if (fromHebaoAddLink) {
                if (TextChecks.isNotEmpty(typeParam)) {
                    // For example, "MetaMask" matches exactly when case is ignored, "hardware_x"
                    // matches by prefix, and any other value such as "ledger" keeps
                    // hardwareGuardian.
                    if (typeParam.compareToIgnoreCase("metamask") == 0) {
                        guardianType = GuardianType.metaMaskGuardian.ordinal();
                    } else if (typeParam.toLowerCase().startsWith("hardware")) {
                        guardianType = GuardianType.hardwareGuardian.ordinal();
                    } else if (typeParam.toLowerCase().startsWith("walletconnect")) {
                        guardianType = GuardianType.walletConnect.ordinal();
                    }
                }
                guardianStatus = GuardianStatus.addGuardianCommitting.ordinal();
            }

            // Any exception from this call or from the type checks above goes to onSendMetaTxError
            // on the UI thread.
            SendMetaTxResponse response = ActivityStatusUtils.sendMetaTx(getApplicationContext(), guardianType,
                    address,
                    ens,
                    name,
                    addressType,
                    WalletScreenHelper.d_3);
            runOnUiThread(() -> onSendMetaTxResult(response));
        } catch (Exception ex) {
            runOnUiThread(() -> onSendMetaTxError());
        }
    }

    public final void dismissDialog(DialogInterface dialog) {
        this.confirmDialog.dismiss();
    }

    public final void onAuthResult(Boolean granted) {
        // Only a granted result continues. The ShareImageUtils.shareSavedImage callback dismisses the dialog, which fires
        // the dismiss listener and finishes the activity.
        if (granted) {
            ShareImageUtils.shareSavedImage((Context) this.getActivityRef().get(), AccountUtils.getContractWalletEns(getApplicationContext()),
                    this::dismissDialog);
        }
    }

    public final void onConfirmClick(View view) {
        // Uses the activity held by getActivityRef() and passes onAuthResult to
        // RxUtils.createSubscriber for the permission result.
        ShareImageUtils.requestStoragePermission((Activity) this.getActivityRef().get())
                .G(RxUtils.createSubscriber(this::onAuthResult));
    }

    public final void onDismissClick(View view) {
        this.confirmDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        // Only GasEstimateBack events act here, hiding the progress view and refreshing the fee
        // label from WalletScreenHelper.d_3. The binding check covers an event that arrives while
        // binding is still null.
        if (event != null && (event.type == EventBusType.GasEstimateBack)) {
            if (binding != null) {
                binding.progressView.setVisibility(View.GONE);
                binding.feeText.setText(WalletScreenHelper.d_3.feeShownLayer);
            }
        }
    }
}
