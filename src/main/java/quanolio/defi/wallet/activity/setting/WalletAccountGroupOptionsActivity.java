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

import com.walletconnect.de4;
import com.walletconnect.dz3;
import com.walletconnect.el7;
import com.walletconnect.gh3;
import com.walletconnect.ha2;
import com.walletconnect.lia;
import com.walletconnect.mz3;
import com.walletconnect.nf3;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.sg3;
import com.walletconnect.sk1;
import com.walletconnect.ww;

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

/**
 * Options for one account group, picked by the "group_filename" intent extra: rename, export or
 * back up the seed phrase, Google options and a wallet QR code.
 */
public class WalletAccountGroupOptionsActivity extends BaseActivity {
    public ActivityWalletAccountGroupOptionsBinding binding;
    public String groupFilename = "";

    private void onTopBackClick(View v) {
        finish();
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onRenameClick(View v) {
        if (ww.b(1L)) return;
        showRenameDialog();
    }

    private void onExportSeedPhraseClick(View v) {
        if (ww.b(1L)) return;
        // The mnemonic is decrypted only inside callback c. Callback a ignores its error code, so
        // that path leaves the screen unchanged.
        sg3.g(new WeakReference<>(this.asBaseActivity()), 999, false, new sg3.d() {
            @Override
            public void a(int errorCode) {
            }

            @Override
            public void c(int select) {
                Map<String, Object> mapInfo = new HashMap();

                WalletEntity walletEntity;
                // This is the fallback. If no wallet's owner matches the group, the wallet from
                // lia.R is exported instead.
                walletEntity = lia.R(APP.e());
                List<WalletEntity> walletList = lia.D(APP.e());
                for (int i = 0; i < walletList.size(); i++) {
                    // The match is case-insensitive on lia.C(owner) against the group filename,
                    // and the first match wins.
                    if (lia.C(walletList.get(i).owner).equalsIgnoreCase(getGroupFilename(WalletAccountGroupOptionsActivity.this))) {
                        walletEntity = walletList.get(i);
                        break;
                    }
                }

                String cipherText = walletEntity.mnemonic;

                String mnemonic = de4.i(APP.e()).b(cipherText, walletEntity.iv);
                // Splitting is on single spaces, so "a b c" gives three words.
                String[] mnemonicWordList = mnemonic.split(" ");
                mapInfo.put("mnemonic", mnemonicWordList);
                String nickName = getIntent().getStringExtra("nick_name");
                // The "nick_name" extra wins. When qf8.c holds for it, the group's stored nickname
                // is used, defaulting to "".
                if (qf8.c(nickName)) {
                    nickName = (String) el7.h(APP.e(), getGroupFilename(WalletAccountGroupOptionsActivity.this), "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
                }

                mapInfo.put("nickname", nickName);
                RNContainerActivity.launch(WalletAccountGroupOptionsActivity.this, "ExportSeedPhrase", mapInfo);
            }
        });
    }

    private void onBackupSeedPhraseClick(View v) {
        if (ww.b(1L)) return;
        sg3.g(new WeakReference<>(this.asBaseActivity()), 999, false, new sg3.d() {
            @Override
            public void a(int errorCode) {
            }

            @Override
            public void c(int select) {
                Map<String, Object> mapInfo = new ArrayMap<>();
                List<WalletEntity> walletList = lia.D(APP.e());
                // If no wallet matches, this stays "". In Java, "".split(" ") returns a
                // one-element array holding "".
                String mnemonic = "";
                for (int i = 0; i < walletList.size(); i++) {
                    if (lia.C(walletList.get(i).owner).equalsIgnoreCase(getGroupFilename(WalletAccountGroupOptionsActivity.this))) {
                        String cipherText = walletList.get(i).mnemonic;
                        mnemonic = de4.i(APP.e()).b(cipherText, walletList.get(i).iv);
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
        if (ww.b(1L)) return;
        // Both the gh3.r() check and the nf3 sign-in check must pass. Without sign-in, only the
        // not-signed-in message is shown.
        if (!gh3.r()) return;

        if (!nf3.D(APP.e()).I()) {
            nt8.g(pd7.K(R.string.hebao_not_signin));
            return;
        }
        getRouter().i(WalletGoogleOptionsActivity.class);
    }

    private void onQRCodeClick(View v) {

        Map<String, Object> mapInfo = new HashMap<>();
        dz3 jsonObject = null;
        WalletEntity walletEntity = lia.R(APP.e());

        List<WalletEntity> walletList = lia.D(APP.e());
        for (int i = 0; i < walletList.size(); i++) {
            if (lia.C(walletList.get(i).owner).equalsIgnoreCase(groupFilename)) {
                walletEntity = walletList.get(i);
                break;
            }
        }

        // buildWalletInfo does its own lookup by groupFilename. The QR screen receives its output
        // as a JSON string.
        jsonObject = buildWalletInfo();
        if (jsonObject == null) return;
        mapInfo.put("jsonObject", jsonObject.toJSONString());
        RNContainerActivity.launch(WalletAccountGroupOptionsActivity.this.asBaseActivity(), "GenerateQRCode", mapInfo);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshBackupRedPoint dereferences binding, which is only assigned in bindLayout.
        if (binding != null) {
            refreshBackupRedPoint();
        }
    }

    @Override
    public void initOther() {
        refreshBackupRedPoint();
        String nickName = (String) el7.h(APP.e(), groupFilename, "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
        binding.renameItem.setRightText(nickName);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_account_group_options);
        // A missing extra leaves this null. String.equalsIgnoreCase(null) is false, so no wallet
        // will match.
        groupFilename = getIntent().getStringExtra("group_filename");
    }

    /**
     * A static accessor that the anonymous sg3.d callbacks use to read the field.
     */
    public static String getGroupFilename(WalletAccountGroupOptionsActivity activity) {
        return activity.groupFilename;
    }

    @Override
    public void initView() {
        binding.titleBar.setLeftClickListener(this::onTopBackClick);
        // The left button is hidden, so the close image on the right is the visible way out.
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
        // The flag is stored as a string. Its default is "false", so the red point shows until the
        // value equals "true" in any case.
        String isBackup = (String) el7.h(APP.e(), groupFilename, "wallet_group:SEED_PHRASE_IS_BACKUP", "false");
        if ("true".equalsIgnoreCase(isBackup)) {
            binding.backupSeedPhraseItem.setRedPointRightVisibility(View.GONE);
        } else {
            binding.backupSeedPhraseItem.setRedPointRightVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves only when the confirm button is selected, and the text watcher decides that. The
     * trimmed nickname is stored before WalletStatusUpdate is posted, so listeners such as
     * WalletAccountSettingActivity read the new value.
     */
    public final void onRenameConfirm(DialogRenameWalletBinding binding, final sk1 mBaseDialog, View v) {


        if (!binding.confirmButton.isSelected()) {
            return;
        }
        if (ww.b(1L)) return;


        el7.r(APP.e(), groupFilename, "wallet_group:ACCOUNT_GROUP_NICKNAME", binding.nameInput.getText().toString().trim());
        this.binding.renameItem.setRightText(binding.nameInput.getText().toString().trim());
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        mBaseDialog.dismiss();
    }

    public final void showRenameDialog() {
        // This local binding shadows the field. The activity's own views are reached through
        // this.binding in onRenameConfirm.
        final DialogRenameWalletBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.asBaseActivity()), R.layout.dialog_rename_wallet, null, false);
        final sk1 mBaseDialog = new sk1(this.asBaseActivity(), R.style.BaseDialog);

        mBaseDialog.setContentView(binding.getRoot());
        mBaseDialog.setCancelable(true);
        mBaseDialog.setCanceledOnTouchOutside(true);
        final Window window = mBaseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        WalletEntity walletEntity = lia.R(APP.e());

        // The input is prefilled only when lia.R returns a wallet, but the nickname is read by
        // groupFilename.
        if (walletEntity != null) {
            String currentNickName = (String) el7.h(APP.e(), groupFilename, "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
            binding.nameInput.setText(currentNickName);
        }

        binding.nicknameInput.setText(pd7.K(R.string.rename_wallet_desc));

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

                // Confirm is enabled only when qf8.d accepts the trimmed text and it has at least
                // 2 characters. For example, " a " trims to "a" (length 1) and stays disabled.
                if (!qf8.d(text) || text.length() < 2) {
                    binding.confirmButton.setSelected(false);
                } else {
                    binding.confirmButton.setSelected(true);
                }
            }
        });


        binding.statusIcon.setOnClickListener((v) -> {
            dismissDialog(mBaseDialog, v);
        });
        mBaseDialog.show();
    }

    public static void dismissDialog(sk1 baseDialog, View v) {
        baseDialog.dismiss();
    }

    /**
     * Builds the QR payload with type, salt, iv and the mnemonic re-encrypted through lia.v with
     * the key from lia.Q.
     */
    public mz3 buildWalletInfo() {
        mz3 walletInfoObject = new mz3();

        WalletEntity walletEntity = lia.R(APP.e());
        String plainPass = "";
        List<WalletEntity> walletList = lia.D(APP.e());
        for (int i = 0; i < walletList.size(); i++) {
            if (lia.C(walletList.get(i).owner).equalsIgnoreCase(groupFilename)) {
                walletEntity = walletList.get(i);
                break;
            }
        }
        try {
            // Any exception here is caught, including one from a null entity. It is printed, and
            // null is returned so no payload is shown.
            plainPass = de4.i(getApplicationContext()).b(walletEntity.getMnemonic(), walletEntity.getIv());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String keychain = plainPass;
        String type = "QuanolioWalletSmart";
        walletInfoObject.put("type", type);

        String salt = ha2.d();
        String iv = ha2.d();
        String encryData = lia.v(keychain, lia.Q(getApplicationContext()), salt, iv);


        // The same salt and iv given to lia.v travel in the payload next to the ciphertext.
        walletInfoObject.put("salt", salt);
        walletInfoObject.put("iv", iv);
        walletInfoObject.put("mnemonic", encryData);
        return walletInfoObject;

    }
}
