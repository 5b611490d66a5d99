/*
 * Offers the actions for one wallet group: renaming it, exporting or backing up its seed phrase,
 * showing an encrypted QR payload and opening Google options. The group is named by the
 * "group_filename" intent extra held in groupFilename. The seed-phrase actions go through
 * GasTokenPicker.show and do their work only in the c callback. There they find the group's wallet
 * by comparing AccountUtils.formatLabel of each owner with groupFilename, ignoring case, decrypt
 * its mnemonic with SecretDecryptor and launch a React Native screen with the split words. The
 * nickname and the backup flag live in the group's WalletPrefsStore file, and a rename posts
 * WalletStatusUpdate on EventBus.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.SecretDecryptor;
import com.walletconnect.JsonAware;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.KeyRandom;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.JsonFieldMap;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.AppDialog;
import com.walletconnect.DoubleTapGuard;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.databinding.ActivityWalletAccountGroupOptionsBinding;
import quanolio.defi.wallet.databinding.DialogRenameWalletBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.GasTokenPicker;

public class WalletAccountGroupOptionsActivity extends BaseActivity {
    public ActivityWalletAccountGroupOptionsBinding binding;
    /**
     * Holds "" only until bindLayout replaces it with the intent extra. Every prefs read and every
     * wallet match in this class is keyed on it.
     */
    public String groupFilename = "";

    private void onTopBackClick(View v) {
        finish();
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onRenameClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        showRenameDialog();
    }

    private void onExportSeedPhraseClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // The export happens only in c. The a override leaves its error code unused, so nothing is
        // shown when a is called.
        GasTokenPicker.show(new WeakReference<>(this.asBaseActivity()), 999, false, new SecurityCheck.d() {
            @Override
            public void a(int errorCode) {
            }

            @Override
            public void c(int select) {
                Map<String, Object> mapInfo = new HashMap();

                WalletEntity walletEntity;
                // Starts from the current wallet, so if no group wallet matches, the current
                // wallet's phrase is the one exported.
                walletEntity = AccountUtils.getCurrentWallet(APP.e());
                List<WalletEntity> walletList = AccountUtils.getUniqueWallets(APP.e());
                for (int i = 0; i < walletList.size(); i++) {
                    // The first wallet whose formatted owner label equals the group filename,
                    // ignoring case, is used, and later matches are not examined.
                    if (AccountUtils.formatLabel(walletList.get(i).owner).equalsIgnoreCase(getGroupFilename(WalletAccountGroupOptionsActivity.this))) {
                        walletEntity = walletList.get(i);
                        break;
                    }
                }

                String cipherText = walletEntity.mnemonic;

                String mnemonic = SecretDecryptor.getInstance(APP.e()).b(cipherText, walletEntity.iv);
                // Splits on single spaces, so a stored phrase of twelve space-separated words
                // becomes a twelve-entry array.
                String[] mnemonicWordList = mnemonic.split(" ");
                mapInfo.put("mnemonic", mnemonicWordList);
                String nickName = getIntent().getStringExtra("nick_name");
                // The "nick_name" extra wins. When TextChecks.isEmpty holds for it, the group's stored nickname
                // is used, defaulting to "".
                if (TextChecks.isEmpty(nickName)) {
                    nickName = (String) WalletPrefsStore.readFromFile(APP.e(), getGroupFilename(WalletAccountGroupOptionsActivity.this), "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
                }

                mapInfo.put("nickname", nickName);
                // The "ExportSeedPhrase" screen gets the word array under "mnemonic" and the
                // chosen nickname under "nickname".
                RNContainerActivity.launch(WalletAccountGroupOptionsActivity.this, "ExportSeedPhrase", mapInfo);
            }
        });
    }

    private void onBackupSeedPhraseClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        GasTokenPicker.show(new WeakReference<>(this.asBaseActivity()), 999, false, new SecurityCheck.d() {
            @Override
            public void a(int errorCode) {
            }

            @Override
            public void c(int select) {
                // Unlike export, this path has no fallback to the current wallet. mnemonic keeps
                // its "" start when no group wallet matches.
                Map<String, Object> mapInfo = new ArrayMap<>();
                List<WalletEntity> walletList = AccountUtils.getUniqueWallets(APP.e());
                String mnemonic = "";
                for (int i = 0; i < walletList.size(); i++) {
                    if (AccountUtils.formatLabel(walletList.get(i).owner).equalsIgnoreCase(getGroupFilename(WalletAccountGroupOptionsActivity.this))) {
                        String cipherText = walletList.get(i).mnemonic;
                        mnemonic = SecretDecryptor.getInstance(APP.e()).b(cipherText, walletList.get(i).iv);
                        break;
                    }
                }

                String[] mnemonicWordList = mnemonic.split(" ");
                mapInfo.put("mnemonic", mnemonicWordList);
                mapInfo.put("canClose", true);
                RNContainerActivity.launch(WalletAccountGroupOptionsActivity.this.asBaseActivity(), "BackupSeedPhrase", mapInfo);
            }
        });
    }

    private void onGoogleOptionsClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // Both the ActivityStatusUtils.checkWalletReady() check and the WalletSecurity sign-in check must pass. Without sign-in, only the
        // not-signed-in message is shown.
        if (!ActivityStatusUtils.checkWalletReady()) return;

        if (!AccountManager2.getInstance(APP.e()).I()) {
            AppToast.showHint(AppResources.getString(R.string.hebao_not_signin));
            return;
        }
        getRouter().i(WalletGoogleOptionsActivity.class);
    }

    private void onQRCodeClick(View v) {

        Map<String, Object> mapInfo = new HashMap<>();
        JsonAware jsonObject = null;
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.e());

        List<WalletEntity> walletList = AccountUtils.getUniqueWallets(APP.e());
        for (int i = 0; i < walletList.size(); i++) {
            if (AccountUtils.formatLabel(walletList.get(i).owner).equalsIgnoreCase(groupFilename)) {
                walletEntity = walletList.get(i);
                break;
            }
        }

        // The payload comes from buildWalletInfo, which does its own group lookup. A null result
        // from a failed decryption ends the click without launching GenerateQRCode.
        jsonObject = buildWalletInfo();
        if (jsonObject == null) return;
        mapInfo.put("jsonObject", jsonObject.toJSONString());
        RNContainerActivity.launch(WalletAccountGroupOptionsActivity.this.asBaseActivity(), "GenerateQRCode", mapInfo);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate, so the window pans for the keyboard
        // instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before bindLayout has assigned binding. Re-reading here
        // shows a backup flag that was written while another screen was in front.
        if (binding != null) {
            refreshBackupRedPoint();
        }
    }

    @Override
    public void initOther() {
        refreshBackupRedPoint();
        // The nickname defaults to "" when the group file holds none, which leaves the rename
        // row's right text empty.
        String nickName = (String) WalletPrefsStore.readFromFile(APP.e(), groupFilename, "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
        binding.renameItem.setRightText(nickName);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_account_group_options);
        // getStringExtra returns null when the extra is absent, and that null replaces the ""
        // default.
        groupFilename = getIntent().getStringExtra("group_filename");
    }

    /**
     * A static accessor that the anonymous SecurityCheck.d callbacks use to read the field.
     */
    public static String getGroupFilename(WalletAccountGroupOptionsActivity activity) {
        return activity.groupFilename;
    }

    @Override
    public void initView() {
        binding.titleBar.setLeftClickListener(this::onTopBackClick);
        // The left arrow gets a listener but is hidden, so the close image on the right is the
        // control shown. Both listeners call finish().
        binding.titleBar.setLeftVisibility(View.GONE);
        binding.titleBar.setRightImage(R.drawable.btn_close, this::onCloseClick);
    }

    @Override
    public void initData() {
        binding.renameItem.setOnClickListener(this::onRenameClick);
        binding.exportSeedPhraseItem.setOnClickListener(this::onExportSeedPhraseClick);
        binding.backupSeedPhraseItem.setOnClickListener(this::onBackupSeedPhraseClick);
        binding.googleOptionsItem.setOnClickListener(this::onGoogleOptionsClick);
        binding.qrCodeItem.setOnClickListener(this::onQRCodeClick);
    }

    public final void refreshBackupRedPoint() {
        // Only a stored "true", compared ignoring case, hides the red point. A missing value reads
        // as the "false" default and shows it. For example, "TRUE" hides the point and "yes" shows
        // it.
        String isBackup = (String) WalletPrefsStore.readFromFile(APP.e(), groupFilename, "wallet_group:SEED_PHRASE_IS_BACKUP", "false");
        if ("true".equalsIgnoreCase(isBackup)) {
            binding.backupSeedPhraseItem.setRedPointRightVisibility(View.GONE);
        } else {
            binding.backupSeedPhraseItem.setRedPointRightVisibility(View.VISIBLE);
        }
    }

    public final void onRenameConfirm(DialogRenameWalletBinding binding, final AppDialog mBaseDialog, View v) {


        // The selected state of confirmButton is the enable flag that the TextWatcher in
        // showRenameDialog maintains. While it is unselected, a click does nothing.
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        if (DoubleTapGuard.isFastClick(1L)) return;


        // The parameter binding is the dialog's and this.binding is the activity's. The same
        // trimmed text is saved and shown on the row, and WalletStatusUpdate then makes
        // WalletAccountSettingActivity.onEvent refresh its account info and ENS name.
        WalletPrefsStore.writeToFile(APP.e(), groupFilename, "wallet_group:ACCOUNT_GROUP_NICKNAME", binding.nameInput.getText().toString().trim());
        this.binding.renameItem.setRightText(binding.nameInput.getText().toString().trim());
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        mBaseDialog.dismiss();
    }

    public final void showRenameDialog() {
        // This local binding shadows the activity field inside this method and its listeners.
        final DialogRenameWalletBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.asBaseActivity()), R.layout.dialog_rename_wallet, null, false);
        final AppDialog mBaseDialog = new AppDialog(this.asBaseActivity(), R.style.BaseDialog);

        mBaseDialog.setContentView(binding.getRoot());
        mBaseDialog.setCancelable(true);
        mBaseDialog.setCanceledOnTouchOutside(true);
        final Window window = mBaseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.e());

        // The prefill reads the group's nickname but depends only on a current wallet existing,
        // not on the group's own wallet.
        if (walletEntity != null) {
            String currentNickName = (String) WalletPrefsStore.readFromFile(APP.e(), groupFilename, "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
            // The text is set before the TextWatcher is attached below. The prefill therefore does
            // not trigger afterTextChanged, and confirmButton keeps its layout-defined selected
            // state until the user edits.
            binding.nameInput.setText(currentNickName);
        }

        binding.nicknameInput.setText(AppResources.getString(R.string.rename_wallet_desc));

        binding.confirmButton.setOnClickListener((v) -> {
            onRenameConfirm(binding, mBaseDialog, v);
        });

        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = binding.nameInput.getText().toString().trim();

                // Confirm is enabled only when TextChecks.isNotEmpty accepts the trimmed text and it has at least
                // 2 characters. For example, " a " trims to "a" (length 1) and stays disabled.
                if (!TextChecks.isNotEmpty(text) || text.length() < 2) {
                    binding.confirmButton.setSelected(false);
                } else {
                    binding.confirmButton.setSelected(true);
                }
            }
        });


        // statusIcon only dismisses the dialog, and nothing is written.
        binding.statusIcon.setOnClickListener((v) -> {
            dismissDialog(mBaseDialog, v);
        });
        mBaseDialog.show();
    }

    public static void dismissDialog(AppDialog baseDialog, View v) {
        baseDialog.dismiss();
    }

    public JsonFieldMap buildWalletInfo() {
        JsonFieldMap walletInfoObject = new JsonFieldMap();

        // Uses the same first-match rule as the click handlers and falls back to the current
        // wallet when no group wallet matches.
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.e());
        String plainPass = "";
        List<WalletEntity> walletList = AccountUtils.getUniqueWallets(APP.e());
        for (int i = 0; i < walletList.size(); i++) {
            if (AccountUtils.formatLabel(walletList.get(i).owner).equalsIgnoreCase(groupFilename)) {
                walletEntity = walletList.get(i);
                break;
            }
        }
        try {
            // Any exception here is caught, including one from a null entity. It is printed, and
            // null is returned so no payload is shown.
            plainPass = SecretDecryptor.getInstance(getApplicationContext()).b(walletEntity.getMnemonic(), walletEntity.getIv());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The decrypted phrase is re-encrypted by CurrentWalletState.encryptWithPassword with the
        // app password hash and two fresh KeyRandom.randomSalt values. The salt and iv it used go
        // into the payload next to the ciphertext.
        String keychain = plainPass;
        String type = "QuanolioWalletSmart";
        walletInfoObject.put("type", type);

        String salt = KeyRandom.randomSalt();
        String iv = KeyRandom.randomSalt();
        String encryData = CurrentWalletState.encryptWithPassword(keychain, AccountUtils.getPasswordHash(getApplicationContext()), salt, iv);


        walletInfoObject.put("salt", salt);
        walletInfoObject.put("iv", iv);
        walletInfoObject.put("mnemonic", encryData);
        // The map holds exactly four keys (type, salt, iv and mnemonic), and the plain phrase is
        // never put in it.
        return walletInfoObject;

    }
}
