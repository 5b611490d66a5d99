/*
 * Imports a wallet from a scanned account-migration QR code and then completes the migration as
 * the current account. initView opens the scanner, and onActivityResult passes the scanned text to
 * handleScanResult, which sends JSON to importKeystore and anything else to parseWalletText. Both
 * paths meet in importWalletAsync, which checks for a duplicate and then runs doImport on a new
 * thread. doImport imports the key, asks the backend for the wallet's contract entries, and posts
 * each outcome back through runOnUiThread. On success, saveContractAddress leads to
 * migrateAccount, whose callbacks select the confirm button so that a tap can post WalletChange
 * and close the screen; the fields walletData, password, passwordType and networkType carry state
 * between these steps and onEvent.
 */
package quanolio.defi.wallet.activity.setupWallet.migrateAccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.PasswordCheckDialog;
import com.walletconnect.BackendApiClient;
import com.walletconnect.JsonAware;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.JsonFieldMap;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.WalletSwitching;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityMigrateAccountOverviewBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.functionpage.scan.ScanQRActivity;
import quanolio.defi.walletsdk.model.QRCodeType;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.FavoriteManager;
import com.walletconnect.WalletBootstrap;

public class MigrateAccountOverviewActivity extends BaseActivity {
    /**
     * Stays Ethereum unless doImport finds a "network" key in the scanned JSON, so text imports
     * always use Ethereum; doImport writes it on the worker thread and migrateAccount reads it
     * later on the UI thread.
     */
    public WalletNetWorkType networkType = WalletNetWorkType.Ethereum;
    /**
     * Secret handed to AccountUtils.importWallet: field four of the text format (decrypted when
     * marked version=1), or the mnemonic decrypted in importKeystore.
     */
    public String walletData;
    /**
     * Set only by the password dialog in importKeystore, so it stays null for text imports;
     * onImportSuccess and onEvent hash it into PASSWORD_HASH.
     */
    public String password;
    /**
     * Either "PWD_easy" or "PWD_difficult", chosen in importKeystore and saved as PWD_TYPE when
     * ImportWalletSuccess arrives.
     */
    public String passwordType;
    /**
     * onActivityResult matches against this code, and a result for any other request code closes
     * the screen.
     */
    public static int scanRequestCode = 1;
    public String contractAddress;
    public String ensName;
    public String extraInfo1, extraInfo2, extraInfo3;

    public ActivityMigrateAccountOverviewBinding binding;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131493030);
    }

    @Override
    public void initView() {
        onPreInit();

        binding.confirmButton.setText(AppResources.getString(2131886618));
        // The scanner is opened as soon as the view is built, with the ACCOUNT_MIGRATE type name
        // under "restrict"; its answer comes back in onActivityResult.
        Intent intent = new Intent(this, ScanQRActivity.class);
        intent.putExtra("restrict", QRCodeType.ACCOUNT_MIGRATE.name());
        startActivityForResult(intent, scanRequestCode);
    }

    @Override
    public void initData() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // Only the migrateAccount callbacks select the button, so taps before migration ends do
        // nothing.
        if (binding.confirmButton.isSelected()) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            // 0 is the value of RESULT_CANCELED.
            setResult(0);
            exit();
        }
    }

    @Override
    public void initOther() {

    }

    public void exit() {
        // The confirm path and the failure paths that close the screen go through here, which
        // releases the wallet WalletBootstrap holds before finishing.
        WalletBootstrap.releaseCurrentWallet();
        finish();
        overridePendingTransition(0, 2130772067);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode) {
            // A null intent closes the screen, but an intent without extras returns and leaves the
            // screen open.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // The scanner puts the decoded text under "result".
                String result = bundle.getString("result");
                handleScanResult(result);
            } else {
                exit();
            }
        } else {
            exit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        // Registration lets onEvent receive WalletChange, ImportWalletSuccess and
        // GoogleBackupError; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parsed data that passes TextChecks.isNotEmpty goes to the password-protected keystore flow. Anything else,
     * including text that fails to parse, is read as comma-separated wallet text.
     */
    public final void handleScanResult(String scanResult) {
        JsonFieldMap data = null;
        try {
            data = JsonAware.parseObject(scanResult);
        } catch (Exception e) {

        }
        if (TextChecks.isNotEmpty(data)) {
            importKeystore(data);
        } else {
            parseWalletText(scanResult, "");
        }
    }

    public final void parseWalletText(String text, String passwordHash) {
        if (TextChecks.isEmpty(text)) {
            AppToast.showError(getString(2131887616));
            exit();
            return;
        }

        // Fields are split on a comma followed by a newline, so "name,\naddr,\ncontract,\nsecret"
        // gives four items, while a comma without a newline does not split.
        String[] items = text.split(",\n");
        if (items.length >= 4) {
            // Strip all whitespace from the fields
            String ensName = items[0].replaceAll("\\s+", "");
            String walletAddress = items[1].replaceAll("\\s+", "");
            String contractAddress = items[2].replaceAll("\\s+", "");
            // Unlike the first three fields, the secret keeps its whitespace.
            walletData = items[3];

            String secretFormat = "";

            // Five or six fields are treated like four; with seven, items[4] and items[5] fill the
            // salt and iv positions used in importKeystore, and items[6] is the format marker.
            if (items.length >= 7) {
                secretFormat = items[6];

                // Only "version=1", in any letter case, triggers decryption; any other marker
                // leaves items[3] as it is.
                if (secretFormat.compareToIgnoreCase("version=1") == 0) {
                    walletData = CurrentWalletState.decryptWithPassword(walletData, "", items[4], items[5]);
                    if (TextChecks.isEmpty(walletData)) {
                        AppToast.showError(getString(2131887614));
                        exit();
                        return;
                    }
                }
            }
            // With null data, doImport uses keyType 0, keeps the current networkType and builds a
            // smart wallet.
            importWalletAsync(null, walletAddress, ensName, contractAddress, "");
        } else {
            AppToast.showError(getString(2131887616));
            exit();
        }
    }

    public final void importKeystore(JsonFieldMap data) {

        // Keys read from the scanned JSON; importWalletAsync and doImport later read "network",
        // "keyType", "type" and "setting" from the same map.
        String salt = data.getString("salt");
        String iv = data.getString("iv");
        String ens = data.getString("ens");
        String walletAddress = data.getString("wallet");
        String contractAddress = data.getString("register");
        String encryptedMnemonic = data.getString("mnemonic");

        new PasswordCheckDialog(this)
                .H(new WeakReference<>(this))
                .M(AppResources.getString(2131887330))
                .J(new SecurityCheck.e() {
                    @Override
                    public void a(int i) {
                        exit();
                    }

                    @Override
                    public void b(int i, String password) {
                        MigrateAccountOverviewActivity.this.password = password;
                        // The mnemonic is decrypted with the hash of the typed password plus the
                        // salt and iv from the scan; an empty result ends the import with an
                        // error.
                        String mnemonic = CurrentWalletState.decryptWithPassword(encryptedMnemonic, AccountUtils.hashPassword(password), salt, iv);
                        walletData = mnemonic;

                        if (TextChecks.isEmpty(mnemonic)) {
                            AppToast.showError(MigrateAccountOverviewActivity.this.getString(2131887611));
                            exit();
                            return;
                        }

                        // Exactly six digits, such as "123456", counts as easy; "12345a" or
                        // "1234567" counts as difficult.
                        if (password.matches("\\d*") && password.length() == 6) {
                            passwordType = "PWD_easy";
                        } else {
                            passwordType = "PWD_difficult";
                        }

                        importWalletAsync(data, walletAddress, ens, contractAddress, password);
                    }
                })
                .K("PWD_difficult")
                .I(false)
                .L(false)
                .N(1009)
                .show();
    }

    public final void importWalletAsync(JsonFieldMap data, String walletAddress, String ens, String contractAddress, String password) {
        String network = "";
        // Only JSON imports carry a network, so text imports check for duplicates with an empty
        // network.
        if (data != null && data.containsKey("network")) {
            network = data.getString("network");
        }
        if (WalletBootstrap.isWalletDuplicate(walletAddress, network)) {
            AppToast.showError(getString(2131886238));
            exit();
            return;
        }

        // The ENS name and address are shown and the overlay covers the screen before the import
        // work starts.
        binding.amountText.setText(ens);
        binding.titleText.setText(walletAddress);
        showDefaultOverlay();

        // The import runs on a plain thread, so every UI change in doImport is wrapped in
        // runOnUiThread.
        new Thread(() -> doImport(data, walletAddress, ens, contractAddress, password)).start();
    }

    public final void doImport(JsonFieldMap data, String walletAddress, String ens, String contractAddress, String password) {
        try {
            int keyType = 0;
            if (data != null && data.containsKey("keyType")) {
                keyType = data.getIntValue("keyType");
            }

            if (data != null && data.containsKey("network")) {
                networkType = AccountUtils.parseNetworkType(data.getString("network"));
            }

            // A temporary wallet is set up before the registry lookup and the import; exit later
            // releases it.
            WalletBootstrap.setupTemporaryWallet();

            // When the shared registry has no entry for this network's name, a hint is shown and
            // the import stops.
            if (SharedContractRegistry.getShared(APP.e()).z(networkType.toString()) == null) {
                AppToast.showHint(AppResources.getString(2131887736));
                return;
            }

            // A wallet counts as smart when there is no JSON or when its "type" equals
            // "QuanolioWalletSmart", ignoring case.
            WalletInfo walletInfo = WalletInfo.builder()
                    .smartWallet(data == null || data.getString("type").equalsIgnoreCase("QuanolioWalletSmart"))
                    .networkType(networkType)
                    .keyType(keyType)
                    .build();
            boolean importWalletSuccess = AccountUtils.importWallet(
                getApplicationContext(),
                walletData,
                walletInfo);
            if (!importWalletSuccess) {
                runOnUiThread(this::onImportFailed);
                return;
            }

            // The backend is asked for the contract entries of walletAddress; the reply may be
            // null and is checked below.
            GetWalletContractVersion contractVersion = (GetWalletContractVersion) BackendApiClient.sharedClient(APP.e()).a().b
                .w(walletAddress)
                .K()
                .c();

            boolean canMakeTransaction = false;
            boolean hasCurrentNetworkAddress = false;
            // Only entries whose network equals networkType.toString(), ignoring case, are
            // considered. For example, a matching entry that is available with an empty owner
            // gives hasCurrentNetworkAddress=true and canMakeTransaction=true, so the import
            // succeeds. A matching, available entry whose owner differs from the owner key address
            // only sets hasCurrentNetworkAddress, which leads to the alert below.
            if (contractVersion != null && contractVersion.resultInfo.isSuccessful() && contractVersion.data != null) {
                for (int i = 0; i < contractVersion.data.size(); i++) {
                    if (networkType.toString().equalsIgnoreCase(contractVersion.data.get(i).network)) {
                        hasCurrentNetworkAddress = true;
                        // An unavailable matching entry stops the import at once, even if a later
                        // entry would match.
                        if(!contractVersion.data.get(i).isAvailable){
                            showInvalidWalletDialog();
                            return;
                        }
                        if (TextChecks.isEmpty(contractVersion.data.get(i).owner)
                                || CurrentWalletState.getOwnerKeyAddress(APP.e()).equalsIgnoreCase(contractVersion.data.get(i).owner)) {
                            canMakeTransaction = true;
                            break;
                        }
                    }
                }
            }

            // A null or unsuccessful reply, or one with no entry for this network, is treated the
            // same as an unavailable wallet.
            if (!hasCurrentNetworkAddress){
                showInvalidWalletDialog();
                return;
            }

            if (canMakeTransaction) {
                runOnUiThread(() -> onImportSuccess(ens, walletAddress, contractAddress, data, password));
            } else {
                // The wallet exists on this network but belongs to another owner key; the alert's
                // button closes the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AppAlertDialog(MigrateAccountOverviewActivity.this)
                                .C(AppResources.getString(2131887609))
                                .p(AppResources.getString(2131887610))
                                .w(View.GONE)
                                .y(AppResources.getString(2131887300))
                                .x(this::onConfirm)
                                .show();
                    }

                    private void onConfirm(View view) {
                        exit();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception, including one from the backend call, is handled on the UI thread,
            // which hides the overlay and exits.
            runOnUiThread(() -> onImportException(e));
        }
    }

    public final void showInvalidWalletDialog(){
        // doImport calls this from its worker thread, so the dialog is posted to the UI thread;
        // its button closes the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AppAlertDialog(MigrateAccountOverviewActivity.this)
                        .p(AppResources.getString(2131888895))
                        .w(View.GONE)
                        .y(AppResources.getString(2131886641))
                        .x(this::onConfirm)
                        .show();
            }

            private void onConfirm(View view) {
                exit();
            }
        });
    }

    public final void onImportFailed() {
        hideOverlay();
        AppToast.showError(getString(2131887623));
        exit();
    }

    public final void onImportSuccess(String ens, String walletAddress, String contractAddress, JsonFieldMap data, String password) {

        // "setting" is read as a long; the bit layout is in applySettingsFlags. Text imports carry none.
        saveContractAddress(ens, walletAddress, contractAddress, data == null ? null : data.getLong("setting"));
        // onEvent writes this same hash again, together with PWD_TYPE, when ImportWalletSuccess
        // arrives.
        WalletPrefsStore.writeValue(APP.e(), "PASSWORD_HASH", AccountUtils.hashPassword(password));
    }

    public final void onImportException(Exception e) {
        e.printStackTrace();
        hideOverlay();
        AppToast.showError(getString(2131887623));
        exit();
    }

    public final void saveContractAddress(String ensName, String contractAddress, String walletAddress, Long settings) {
        // The second argument becomes this.contractAddress and is set on the current wallet;
        // migrateAccount then passes the field to finishWalletCreation.
        this.contractAddress = contractAddress;
        this.ensName = ensName;

        AccountUtils.getCurrentWallet(APP.e()).setContractAddress(this.contractAddress);
        migrateAccount(settings);
    }

    public final void migrateAccount(Long settings) {
        int walletSize = AccountUtils.getValidWallets(APP.e()).size();
        // Settings from the scan, when it carries them, are applied only when lia.t0 returns an empty list.
        if (walletSize == 0 && settings != null) {
            applySettingsFlags(settings);
        }

        // The overlay is shown again; onError and onSuccess each hide it and select the confirm
        // button, so the user can close the screen after either outcome.
        showDefaultOverlay();
        WalletSwitching.finishWalletCreation(
                contractAddress,
                networkType,
                CurrentWalletState.c.MIGRATE_ACCOUNT,
                new CompletionCallback() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideOverlay();
                                binding.imageView.setImageResource(2131231607);
                                binding.confirmButton.setSelected(true);
                                binding.valueText.setText(2131887625);
                                binding.valueText.setTextColor(AppResources.getColor(2131100705));
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideOverlay();
                                binding.imageView.setImageResource(2131231607);
                                binding.confirmButton.setSelected(true);
                                binding.valueText.setText(2131887625);
                                binding.valueText.setTextColor(AppResources.getColor(2131100705));
                            }
                        });

                    }
                });

        // These run as soon as finishWalletCreation returns, not after its callbacks.
        AccountUtils.setEmailAddress(APP.e(), extraInfo1);
        AccountUtils.setPhoneAreaNumber(APP.e(), extraInfo2);
        AccountUtils.setPhoneNumber(APP.e(), extraInfo3);
    }

    // Each bit of the settings value holds one preference
    public final void applySettingsFlags(long settings) {
        // Worked value: settings 5 (binary 101) sets OPEN_APP_NEED_PWD and
        // quanolio:PAY_USE_FEN_FIRST to true and bits 1 through 8 to false. Bits 9 and 10 become 2
        // when set and 1 otherwise, and bits above 10 are ignored.
        WalletPrefsStore.writeValue(getApplicationContext(), "OPEN_APP_NEED_PWD", (settings & 0x01) == 0x01);
        WalletPrefsStore.writeValue(getApplicationContext(), "touch_id", ((settings >> 1) & 0x01) == 0x01);
        WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:PAY_USE_FEN_FIRST", ((settings >> 2) & 0x01) == 0x01);
        WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:PAY_USE_LAYER2_TOKEN", ((settings >> 3) & 0x01) == 0x01);
        WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:PAY_SYSTEM_CHOOSE", ((settings >> 4) & 0x01) == 0x01);
        WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:SHOW_LOWER_MONEY", ((settings >> 5) & 0x01) == 0x01);
        WalletPrefsStore.writeValue(getApplicationContext(), "SHOW_MONEY", ((settings >> 6) & 0x01) == 0x01);
        WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:SWAP_TWO_CONFIRM_NOTIFY", ((settings >> 7) & 0x01) == 0x01);
        WalletPrefsStore.writeValue(getApplicationContext(), "NOTIFICATION", ((settings >> 8) & 0x01) == 0x01);
        FavoriteManager.getInstance(getApplicationContext())
            .B(((settings >> 9) & 0x01) == 0x01 ? 2 : 1);
        WalletPrefsStore.writeValue(getApplicationContext(), "set_color", ((settings >> 10) & 0x01) == 0x01 ? 2 : 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (null == eventBusBase) {
            return;
        }

        if (eventBusBase.type == EventBusType.GoogleBackupError) {
            // A backup error only hides the overlay and shows a toast; the screen stays open.
            hideOverlay();
            AppToast.showError(AppResources.getString(2131887089));
        } else if (eventBusBase.type == EventBusType.WalletChange) {
            hideOverlay();
            exit();
        } else if (eventBusBase.type == EventBusType.ImportWalletSuccess) {
            hideOverlay();
            WalletPrefsStore.writeValue(APP.e(), "PASSWORD_HASH", AccountUtils.hashPassword(password));
            WalletPrefsStore.writeValue(APP.e(), "PWD_TYPE", passwordType);
        }
    }
}
