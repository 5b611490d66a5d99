/*
 * Shows the current wallet as a QR code for moving it to another device, or removes the wallet
 * from this device once the user confirms. buildQrCode packs the wallet type, account identity, a
 * random salt and IV, the mnemonic re-encrypted with the stored password hash, and a bit field of
 * user settings into one JSON map, and draws it into the image view. The QR area stays behind a
 * cover until countdownHandler has ticked for three seconds and marked the activate button
 * selected. showCompletedState refuses to reveal it until then, and onDestroy drops any pending
 * ticks.
 */
package quanolio.defi.wallet.activity.setupWallet.migrateAccount;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.SecretDecryptor;
import com.walletconnect.StyledText;
import com.walletconnect.QrCodeImage;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.KeyRandom;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.JsonFieldMap;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityMigrateAccountBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ImportWalletType;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.FavoriteManager;
import com.walletconnect.WalletBootstrap;

public class MigrateAccountQRCodeActivity extends BaseActivity {
    public ActivityMigrateAccountBinding binding;
    public boolean destroyed = false;

    /**
     * Seconds left before the QR code may be revealed; each message handled by countdownHandler
     * takes one off.
     */
    public int countdown = 3;
    public int requestState = 0;
    /**
     * Ticks once per second: with countdown at 3 the button reads 2, then 1, then, on the third
     * tick, the active label with the selected state. It stops posting at 0, and that selected
     * state is what showCompletedState checks.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            countdown--;
            if (countdown == 0) {
                binding.activateButton.setText(AppResources.getString(R.string.active));
                binding.activateButton.setSelected(true);

            } else {
                binding.activateButton.setText(countdown + AppResources.getString(R.string.second_));
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    public void initOther() {
        // Builds the QR code before the countdown starts. This method dereferences binding, so
        // bindLayout must already have run. If buildQrCode calls finish(), only that method
        // returns; the countdown below is still scheduled.
        buildQrCode();

        binding.activateButton.setText(countdown + AppResources.getString(R.string.second_));
        binding.activateButton.setSelected(false);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);

        binding.activateButton.setOnClickListener(this::showCompletedState);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.migrateText.setOnClickListener(this::onMigrateClick);
        binding.migrateText.setText(AppResources.getString(R.string.migrate_to_warning));
        binding.migrateText.append(StyledText.colored(AppResources.getString(R.string.exchange), AppResources.getColor(R.color.main_green_dark)));
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_migrate_account);
    }

    @Override
    public void initView() {
        binding.activateButton.setText(AppResources.getString(R.string.active));
    }

    @Override
    public void initData() {
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview while the
        // QR code with the encrypted mnemonic can be on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        binding.titleBar.setOnBackClickListener(this::onCloseClick);
        // 8 is the value of View.GONE.
        binding.titleBar.setDividerVisibility(8);
    }

    private void showCompletedState(View view) {
        // Clicks during the countdown do nothing, because the button only becomes selected when
        // countdownHandler reaches 0.
        if (!binding.activateButton.isSelected()) {
            return;
        }
        binding.contentLayout.setBackgroundColor(AppResources.getColor(R.color.black_60));
        binding.qrCodeLayout.setVisibility(View.VISIBLE);
        binding.coverLayout.setVisibility(View.GONE);
        // 0 is the value of View.VISIBLE.
        binding.titleBar.setRightVisibility(0);
        onQrReady();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onMigrateClick(View v) {
        // Returns early when the guard reports a repeated tap.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        new AppAlertDialog(this)
                .p(AppResources.getString(R.string.migrate_account_process))
                .u(AppResources.getString(R.string.want_to_migrate))
                .y(AppResources.getString(R.string.dialog_confirm))
                .x(view -> {
                    showDefaultOverlay();
                    // Removes the current wallet under an overlay. onError only hides the overlay
                    // and leaves the user here, while onSuccess announces the wallet change and a
                    // switch to main fragment index 0, then closes this screen.
                    WalletBootstrap.removeWalletWithCallback(AccountUtils.getCurrentWallet(APP.getInstance()), new CompletionCallback() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            hideOverlay();
                        }

                        @Override
                        public void onSuccess() {
                            hideOverlay();
                            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
                            finish();

                        }
                    });
                }).show();
    }

    private void buildQrCode() {
        JsonFieldMap result = new JsonFieldMap();
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(getApplicationContext());
        // Smart wallets also carry a register value: the email if one is set, or else the area
        // code and phone joined by a comma, for example "86,123". If there is neither, the screen
        // closes.
        if (AccountUtils.isSmartWallet(getApplicationContext())) {
            String register = AccountUtils.getEmailAddress(getApplicationContext());
            if (TextChecks.isEmpty(register)) {
                String phone = AccountUtils.getPhoneNumber(getApplicationContext());
                if (TextChecks.isEmpty(phone)) {
                    finish();
                    return;
                }
                String phoneId = AccountUtils.getPhoneAreaNumber(getApplicationContext());
                register = phoneId + "," + phone;
            }
            result.put("register", register);
        }
        String mnemonic;
        try {
            // A failed decryption is turned into an empty string so that the empty check below
            // closes the screen in both cases.
            mnemonic = SecretDecryptor.getInstance(getApplicationContext()).b(walletEntity.getMnemonic(), walletEntity.getIv());
        } catch (Exception e) {
            e.printStackTrace();
            mnemonic = "";
        }
        if (TextChecks.isEmpty(mnemonic)) {
            finish();
            return;
        }

        String ens = AccountUtils.getContractWalletEns(getApplicationContext());
        // A fresh salt and IV are drawn each time the screen is built. They go into the payload
        // next to the ciphertext they were used for.
        String salt = KeyRandom.randomSalt();
        String iv = KeyRandom.randomSalt();
        if (AccountUtils.isSmartWallet(APP.getInstance())) {
            result.put("type", "QuanolioWalletSmart");
        } else {
            result.put("type", "QuanolioWalletEOA");
            WalletEntity walletEntityT =
                    AccountUtils.getCurrentWallet(APP.getInstance());
            if (walletEntityT != null)
                result.put("keyType", walletEntityT.getWalletType() == ImportWalletType.MNEMONIC ? 0 : 1);
        }
        result.put("ens", ens);
        result.put("salt", salt);
        result.put("iv", iv);
        String networkName = AccountUtils.getNetworkTypeName(getApplicationContext()).toString();
        result.put("network", networkName);
        result.put("wallet", CurrentWalletState.getCurrentWalletAddress(getApplicationContext()));
        String passwordHash = AccountUtils.getPasswordHash(getApplicationContext());
        // The plain mnemonic is never put into the map; only this password-based ciphertext is. An
        // empty result ends the screen.
        String secretB = CurrentWalletState.encryptWithPassword(mnemonic, passwordHash, salt, iv);
        if (TextChecks.isEmpty(secretB)) {
            finish();
            return;
        }
        result.put("mnemonic", secretB);
        boolean OPEN_APP_NEED_PWD = (boolean) WalletPrefsStore.readValue(this, "OPEN_APP_NEED_PWD", false);
        boolean TOUCH_ID = (boolean) WalletPrefsStore.readValue(this, "touch_id", false);
        boolean PAY_USE_FEN_FIRST = (boolean) WalletPrefsStore.readValue(this, "quanolio:PAY_USE_FEN_FIRST", true);
        boolean PAY_USE_LAYER2_TOKEN = (boolean) WalletPrefsStore.readValue(this, "quanolio:PAY_USE_LAYER2_TOKEN", true);
        boolean PAY_SYSTEM_CHOOSE = (boolean) WalletPrefsStore.readValue(this, "quanolio:PAY_SYSTEM_CHOOSE", false);
        boolean SHOW_LOWER_MONEY = (boolean) WalletPrefsStore.readValue(this, "quanolio:SHOW_LOWER_MONEY", false);
        boolean SHOW_MONEY = (boolean) WalletPrefsStore.readValue(this, "SHOW_MONEY", true);
        boolean SWAP_TWO_CONFIRM_NOTIFY = (boolean) WalletPrefsStore.readValue(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", true);
        boolean NOTIFICATION = (boolean) WalletPrefsStore.readValue(this, "NOTIFICATION", false);
        // Both the language and the colour are shifted down by one, and only a shifted value of
        // exactly 1 sets bit 9 or bit 10. With no stored colour, the default 1 becomes 0 and bit
        // 10 stays clear.
        int SELECT_LANGUAGE = FavoriteManager.getInstance(getApplicationContext()).p() - 1;
        int SET_COLOR = (int) WalletPrefsStore.readValue(this, "set_color", 1) - 1;
        // Pack the user's settings into one bit field
        long settingFlag = 0;
        // With every preference at its default and the language bit clear, the set bits are 2, 3,
        // 6 and 7, so setting is 4+8+64+128 = 204.
        settingFlag |= OPEN_APP_NEED_PWD ? 1 << 0 : 0;
        settingFlag |= TOUCH_ID ? 1 << 1 : 0;
        settingFlag |= PAY_USE_FEN_FIRST ? 1 << 2 : 0;
        settingFlag |= PAY_USE_LAYER2_TOKEN ? 1 << 3 : 0;
        settingFlag |= PAY_SYSTEM_CHOOSE ? 1 << 4 : 0;
        settingFlag |= SHOW_LOWER_MONEY ? 1 << 5 : 0;
        settingFlag |= SHOW_MONEY ? 1 << 6 : 0;
        settingFlag |= SWAP_TWO_CONFIRM_NOTIFY ? 1 << 7 : 0;
        settingFlag |= NOTIFICATION ? 1 << 8 : 0;
        settingFlag |= SELECT_LANGUAGE == 1 ? 1 << 9 : 0;
        settingFlag |= SET_COLOR == 1 ? 1 << 10 : 0;
        result.put("setting", settingFlag);
        // The map's JSON text is handed to QrCodeImage together with white, black, the size 600
        // and the target image view.
        QrCodeImage.a(result.toJSONString())
                .a(Color.WHITE)
                .b(Color.BLACK)
                .c(600)
                .d(binding.qrCodeImage);
    }

    private void onQrReady() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        ActivityStack.getInstance().a(this);

    }


    @Override
    public void onDestroy() {
        destroyed = true;
        // Drops every pending tick so that countdownHandler cannot touch the binding after the
        // activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ActivityStack.getInstance().f(this);
    }
}
