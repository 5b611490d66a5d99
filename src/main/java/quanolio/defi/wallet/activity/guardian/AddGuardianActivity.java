package quanolio.defi.wallet.activity.guardian;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.ActivityRouter;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.GuardianManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.StringUtils2;
import com.walletconnect.ToastUtils;
import com.walletconnect.WalletManager;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.FeeDialogs;
import com.walletconnect.SecurityCheck;
import com.walletconnect.ContactNames;

import java.util.Arrays;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityAddGuardianBinding;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.ActionCallbacks;

/**
 * Names an address and says what kind of wallet it is, then, by "from": "guardian" goes on (after
 * a confirmation and the password check) to the fee step of adding it as a guardian; "walletname"
 * names the current wallet; anything else ("contact", "transfer") saves it as a contact.
 */
public class AddGuardianActivity extends BaseActivity {
    /** The confirmation dialog type that shows no fee row (the fee, if any, comes at a later step). */
    public static final int NO_FEE_DIALOG = 52;
    /** The meta-transaction type of adding a guardian (ContractHelper.addGuardian). */
    public static final int ADD_GUARDIAN_TX = 2;
    /** The meta-transaction type of removing a guardian (ContractHelper.removeGuardian). */
    public static final int REMOVE_GUARDIAN_TX = 5;
    /** The kinds of address, by the names GuardianManager maps to type codes. */
    public static final List<String> ADDRESS_TYPES = Arrays.asList("Quanolio", "Eoa Wallet", "Other Smart Wallet",
            "Exchange Binance", "Exchange Huobi", "Exchange Others");

    public ActivityAddGuardianBinding binding;
    public String address = "";
    public String ens = "";
    public String from = "";
    public int selectedIndex = 0;
    public boolean busy = false;

    public static void start(ActivityRouter router, String address, String from) {
        startWithEns(router, address, "", from);
    }

    public static void start(ActivityRouter router, String address, String ens, String from) {
        startWithEns(router, address, ens, from);
    }

    public static void startWithAddress(ActivityRouter router, String address, String from) {
        startWithEns(router, address, "", from);
    }

    public static void startForWallet(ActivityRouter router, String address, String from) {
        startWithEns(router, address, "", from);
    }

    public static void startWithEns(ActivityRouter router, String address, String ens, String from) {
        router.putString("address", address);
        router.putString("ens", ens == null ? "" : ens);
        router.putString("from", from);
        router.startActivity(AddGuardianActivity.class);
    }

    /**
     * From a scanned add-guardian link: the whole link goes on as the address, and the fee step
     * reads the address and its guardian type out of it. The flag is not used here.
     */
    public static void startFromQrCode(ActivityRouter router, String raw, String ens, String from, boolean unused) {
        startWithEns(router, raw, ens, from);
    }

    public static void setBusy(AddGuardianActivity activity, boolean busy) {
        activity.busy = busy;
        activity.binding.confirmButton.setEnabled(!busy);
    }

    /** The user confirmed and was verified: the guardian of the chosen kind goes to the fee step. */
    public static void selectGuardian(AddGuardianActivity activity, int index) {
        activity.getRouter().putString("address", activity.address);
        activity.getRouter().putString("ens", activity.ens);
        activity.getRouter().putString("name", activity.enteredName());
        activity.getRouter().putInt("addressType", GuardianManager.nameToTypeCode(ADDRESS_TYPES.get(index)));
        activity.getRouter().startActivity(AddGuardianFeeActivity.class);
        activity.finish();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_guardian);
        address = valueOf(getIntent().getStringExtra("address"));
        ens = valueOf(getIntent().getStringExtra("ens"));
        from = valueOf(getIntent().getStringExtra("from"));
    }

    static String valueOf(String extra) {
        return extra == null ? "" : extra;
    }

    @Override
    public void initView() {
        binding.titleView.setTitle(ResourceUtils.getString("guardian".equalsIgnoreCase(from)
                ? R.string.guardian_page_title : R.string.save));
        binding.titleView.setOnBackClickListener(v -> finish());
        binding.addressText.setText(address);
        binding.ensText.setText(ens);
        binding.ensText.setVisibility(StringUtils2.isEmpty(ens) ? View.GONE : View.VISIBLE);
        binding.confirmButton.setText(ResourceUtils.getString(R.string.confirm));
        binding.typeList.setLayoutManager(new LinearLayoutManager(this));
        // The wallet's own name needs no kind of address.
        binding.typeList.setVisibility("walletname".equalsIgnoreCase(from) ? View.GONE : View.VISIBLE);
        // A confirmed guardian of this wallet, opened from its page, can be removed here.
        binding.removeButton.setText(ResourceUtils.getString(R.string.remove_guardian_title));
        binding.removeButton.setVisibility(removableGuardian() != null ? View.VISIBLE : View.GONE);
        binding.removeButton.setOnClickListener(this::onRemoveClick);
    }

    /** The stored guardian at this address when it is a confirmed guardian (and the page names a contact), else null. */
    final Guardian removableGuardian() {
        if ("guardian".equalsIgnoreCase(from) || "walletname".equalsIgnoreCase(from)) {
            return null;
        }
        Guardian guardian = GuardianManager.getInstance(this).getGuardianByAddress(address);
        return guardian != null && guardian.guardianStatus != null
                && guardian.guardianStatus == GuardianStatus.isGuardian.ordinal() ? guardian : null;
    }

    /** The user confirms the removal and passes the password check; the signed removal (type 5) is then sent. */
    private void onRemoveClick(View v) {
        if (busy || removableGuardian() == null) {
            return;
        }
        ActionCallbacks.showFeeDialog(this, NO_FEE_DIALOG, new String[]{ResourceUtils.getString(R.string.remove_guardian_warning_title),
                ResourceUtils.getString(R.string.remove_guardian_warning_content), "", ""}, new FeeDialogs.j() {
            @Override
            public void a(int code) {
            }

            @Override
            public void b(int code) {
                SecurityCheck.show(getActivityRef(), 2, new SecurityCheck.d() {
                    @Override
                    public void a(int code) {
                    }

                    @Override
                    public void c(int code) {
                        setBusy(AddGuardianActivity.this, true);
                        new Thread(AddGuardianActivity.this::sendRemoval).start();
                    }
                });
            }
        });
    }

    /** Sends the removal with the fee option the server gives for it; on success the guardian is being removed. */
    final void sendRemoval() {
        SendMetaTxResponse response;
        try {
            GetGasSettingResponse gas = ActivityStatusUtils.loadGasSetting(this, CheckPermissionData.builder().action(true).type(REMOVE_GUARDIAN_TX).build());
            response = gas == null || !ActivityStatusUtils.isResultSuccess(gas.resultInfo) || ActivityStatusUtils.selectedGasSetting == null
                    ? null : ActivityStatusUtils.sendRemoveGuardianTx(this, address, ActivityStatusUtils.selectedGasSetting);
        } catch (RuntimeException e) {
            response = null;
        }
        SendMetaTxResponse sent = response;
        runOnUiThread(() -> {
            setBusy(this, false);
            Guardian guardian = removableGuardian();
            if (sent == null || !ActivityStatusUtils.isResultSuccess(sent.resultInfo) || guardian == null) {
                ToastUtils.showError(ResourceUtils.getString(R.string.submit_fail));
                return;
            }
            guardian.guardianStatus = GuardianStatus.removeGuardianCommitting.ordinal();
            GuardianManager.getInstance(this).updateGuardian(guardian);
            EventBus.getDefault().post(new EventBusBase(EventBusType.GUARDIAN_STATUS_REFRESH));
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void initData() {
        BaseQuickAdapter<String, BaseViewHolder> typeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, ADDRESS_TYPES) {
            @Override
            public void convert(BaseViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
                holder.itemView.setSelected(holder.getLayoutPosition() == selectedIndex);
            }
        };
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedIndex = position;
            adapter.notifyDataSetChanged();
        });
        binding.typeList.setAdapter(typeAdapter);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initOther() {
    }

    /** The name typed, else the ENS name, else the address. */
    public final String enteredName() {
        String name = binding.nameInput.getText().toString().trim();
        if (StringUtils2.isEmpty(name)) {
            name = StringUtils2.isEmpty(ens) ? address : ens;
        }
        return name;
    }

    private void onConfirmClick(View v) {
        if (busy) {
            return;
        }
        if ("guardian".equalsIgnoreCase(from)) {
            setBusy(this, true);
            // The fee step shows and pays the option picked here from the server's gas settings of
            // an addition (meta-tx type 2).
            new Thread(this::loadAdditionFee).start();
        } else if ("walletname".equalsIgnoreCase(from)) {
            SharedPrefsManager.putValue(this, "account:ACCOUNT_NICKNAME", enteredName());
            EventBus.getDefault().post(new EventBusBase(EventBusType.GUARDIAN_STATUS_REFRESH));
            finish();
        } else {
            ContactNames.saveContact(this, address, GuardianManager.nameToTypeCode(ADDRESS_TYPES.get(selectedIndex)), enteredName(),
                    WalletManager.getNetworkTypeName(this), ens);
            ToastUtils.showSuccess(ResourceUtils.getString(R.string.contact_saved));
            EventBus.getDefault().post(new EventBusBase(EventBusType.GUARDIAN_STATUS_REFRESH));
            finish();
        }
    }

    /** Loads the gas settings of an addition into the fee step's shared state, then asks for confirmation. */
    final void loadAdditionFee() {
        GetGasSettingResponse response;
        try {
            response = ActivityStatusUtils.loadGasSetting(this, CheckPermissionData.builder().action(true).type(ADD_GUARDIAN_TX).build());
        } catch (RuntimeException e) {
            response = null;
        }
        GetGasSettingResponse loaded = response;
        runOnUiThread(() -> {
            if (loaded == null || !ActivityStatusUtils.isResultSuccess(loaded.resultInfo) || ActivityStatusUtils.selectedGasSetting == null) {
                setBusy(this, false);
                ToastUtils.showError(ResourceUtils.getString(R.string.submit_fail));
                return;
            }
            WalletScreenHelper.c_3 = loaded;
            WalletScreenHelper.d_3 = ActivityStatusUtils.selectedGasSetting;
            if (!loaded.needPay) {
                // A free addition (the wallet has some left): nothing to pay, so enough balance.
                loaded.balanceEnough = true;
                WalletScreenHelper.d_3.feeShown = java.math.BigDecimal.ZERO;
                WalletScreenHelper.d_3.feeShownLayer = ResourceUtils.getString(R.string.txt_gasfree);
            }
            ActionCallbacks.showFeeDialog(this, NO_FEE_DIALOG, new String[]{ResourceUtils.getString(R.string.guardian_page_title),
                    ResourceUtils.getString(R.string.str_addguardian_continue), "", ""}, new AddGuardianConfirmCallback(this, selectedIndex));
        });
    }
}
