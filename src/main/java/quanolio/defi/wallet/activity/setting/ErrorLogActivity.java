/*
 * Builds a diagnostics screen from several sources: stored migration values, redacted copies of
 * the legacy and current wallet records, three in-memory log lists and the valid wallet file
 * names. These are shown in three text views, and buttons let the user share them as an image or
 * reset local stores. initOther assembles all the text once. The share button later reads the
 * filled views and their measured sizes, so sharing depends on layout having run after initOther.
 * Preference JSON passes through withoutSecretFields, which drops every "mnemonic" and "iv" key at
 * any depth before display. The clear and reset buttons write to shared stores and then post
 * EventBus events.
 */
package quanolio.defi.wallet.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.walletconnect.SharedNftCache;
import com.walletconnect.SecretDecryptor;
import com.walletconnect.LocalDataStore;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.GalleryPictures;
import com.walletconnect.AppToast;
import com.walletconnect.MemoryLogs;
import com.walletconnect.AppResources;
import com.walletconnect.SharedUserSettings;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;
import com.walletconnect.JsonConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityErrorLogBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ImportWalletType;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletEntityOld;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.web3j.crypto.Credentials;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.HdWalletDeriver;
import com.walletconnect.RxUtils;
import com.walletconnect.ShareImageUtils;

/**
 * Every handler below dereferences binding, so bindLayout must have set it before initView,
 * initData or initOther touch the views.
 */
public class ErrorLogActivity extends BaseActivity {
    public ActivityErrorLogBinding binding;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_error_log);
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        binding.btnShare.setOnClickListener(this::onShareClick);
        // These two handlers are static because they only reach application-wide stores through
        // APP.getInstance(), never this activity instance.
        binding.btnClearUserOp.setOnClickListener(ErrorLogActivity::clearUserOpRecords);
        binding.btnResetWalletStatus.setOnClickListener(ErrorLogActivity::resetWalletStatus);
        binding.btnClearData.setOnClickListener(this::clearAllData);
    }


    @Override
    public void initOther() {
        // This is a reference to the list held in MemoryLogs.a, not a copy, so the loop below sees
        // whatever size the list has at that moment.
        final List<String> netLogs = MemoryLogs.a;

        final StringBuffer sb1 = new StringBuffer();
        sb1.append(WalletPrefsStore.readValue(APP.getInstance(), "sp_migrate", ""));
        // The five temporary-file reads share one try. A failure stops the rest of this block but
        // the screen still renders, and any values appended before the exception stay in sb1.
        try {
            sb1.append("\n");
            sb1.append(WalletPrefsStore.readFromFile(APP.getInstance(), "quanolio_wallet_temporary", "quanolio:MnemonicEncryptionLocalCount", 0));
            sb1.append("-" + WalletPrefsStore.readFromFile(APP.getInstance(), "quanolio_wallet_temporary", "quanolio:MnemonicEncryptionLength", ""));
            sb1.append("+" + WalletPrefsStore.readFromFile(APP.getInstance(), "quanolio_wallet_temporary", "quanolio:MnemonicEncryptioni", ""));
            sb1.append("!" + WalletPrefsStore.readFromFile(APP.getInstance(), "quanolio_wallet_temporary", "quanolio:MnemonicEncryptionCount", 0));
            sb1.append("\n");
        } catch (Exception e) {

        }
        SharedPreferences sharedPreferences = getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // If the key is absent, the no_data default is used, so the label still appears rather
        // than being silently empty.
        String walletInfoJson = sharedPreferences.getString("oldwallet", "no_data");
        sb1.append("\noldwallet-text=" + withoutSecretFields(walletInfoJson) + "-end");
        WalletEntityOld oldWallet = WalletPrefsStore.readObject(this, "oldwallet", WalletEntityOld.class);
        if (null!=oldWallet) {
            // After the secret keys are removed, every remaining occurrence of the text mnemonic
            // is renamed to wallet. This covers substrings inside other key names and values too.
            String oldWalletJson = withoutSecretFields(JsonConverter.toJson(oldWallet)).replace("mnemonic", "wallet");
            sb1.append("\noldwallet=" + oldWalletJson + "-end");
            // Restore the old wallet's credentials and show only the derived address
            try {
                // The stored mnemonic and iv fields go through b(...) and its result is used as
                // key material below. Any exception in this block is caught and appended as
                // Credentials-error, including a NullPointerException when Gson returns null for
                // missing walletInfo.
                String keyString = SecretDecryptor.getInstance(this).b(oldWallet.getMnemonic(), oldWallet.getIv());
                WalletInfo walletInfo = new Gson().fromJson(oldWallet.getWalletInfo(), WalletInfo.class);
                Credentials credentials;
                // Any key type other than PRIVATE_KEY is derived along m/44'/60'/0'/0 with an
                // empty third argument. A private key only has its 0x prefix stripped before
                // Credentials.create.
                if (walletInfo.getKeyType() != ImportWalletType.PRIVATE_KEY.ordinal()) {
                    credentials = HdWalletDeriver.deriveCredentials(keyString, "m/44'/60'/0'/0", "");
                } else {
                    credentials = Credentials.create(Numeric.cleanHexPrefix(keyString));
                }
                if (null == credentials) {
                    sb1.append("\nCredentials=null");
                } else {
                    // Only the derived address is appended; no key material from this block
                    // reaches the text.
                    sb1.append("\nCredentials.address=" + credentials.getAddress());
                }
            } catch (Exception e) {
                sb1.append("\nCredentials-error=" + e);
            }
        } else {
            // oldWallet is null on this branch, so this appends the literal text oldwallet=null.
            sb1.append("\noldwallet=" + oldWallet);
        }

        // An absent currentWallet key gives an empty string, which withoutSecretFields returns
        // unchanged, so the line reads current=-end.
        String currentWallet = withoutSecretFields(sharedPreferences.getString("currentWallet", "")).replace("mnemonic", "wallet");
        sb1.append("\ncurrent=" + currentWallet + "-end");
        sb1.append("\ncreate_wallet_step=" + WalletPrefsStore.readValue(this, "create_wallet_step", 0));
        sb1.append("\n---------------------------\n");
        if (null != netLogs) {
            sb1.append("------net-----\n");
            // Entries are numbered from 0, for example the second entry prints as 1-<entry>
            // followed by a separator line.
            for (int i1 = 0; i1 < netLogs.size(); i1++) {
                sb1.append(i1 + "-" + netLogs.get(i1));
                sb1.append("\n---------------------------\n");
            }
        }
        binding.tvNetLog.setText(sb1.toString());

        final StringBuffer sb2 = new StringBuffer();
        sb2.append("------error-----\n");
        // Same pattern as the network log, taken from the list referenced by MemoryLogs.b.
        final List<String> errorLogs = MemoryLogs.b;
        if (null != errorLogs) {
            for (int i1 = 0; i1 < errorLogs.size(); i1++) {
                sb2.append(i1 + "-" + errorLogs.get(i1));
                sb2.append("\n---------------------------\n");
            }
        }
        binding.tvErrorLog.setText(sb2.toString());


        final StringBuffer sb3 = new StringBuffer();
        sb3.append("------log-----\n");
        final List<String> logs = MemoryLogs.c;
        if (null != logs) {
            for (int i1 = 0; i1 < logs.size(); i1++) {
                sb3.append(i1 + "-" + logs.get(i1));
                sb3.append("\n---------------------------\n");
            }
        }
        binding.tvLog.setText(sb3.toString());

        final StringBuffer sbfile = new StringBuffer();
        sbfile.append("------file-----\n");
        // The valid wallet list is read through AccountUtils with the application context, and
        // only each file name is printed.
        List<WalletEntity> entities = AccountUtils.getValidWallets(APP.getInstance());
        for (int i = 0; i < entities.size(); i++) {
            sbfile.append(i + "-----" + entities.get(i).getWalletFileName() + "\n");
        }
        // Appended to tvLog rather than shown in its own view, so the file list follows the
        // general log both on screen and in the shared image.
        binding.tvLog.append(sbfile.toString());
    }

    /**
     * Returns null or empty input unchanged. Otherwise it parses, strips secret keys in place, and
     * returns the bare string for a JSON primitive or the re-serialised tree for anything else. If
     * parsing throws, only the length is shown, for example a malformed 120-character value
     * becomes length=120, so that text is not displayed.
     */
    private static String withoutSecretFields(String json) {
        if (json == null || json.isEmpty()) return json;
        try {
            JsonElement element = new JsonParser().parse(json);
            removeSecretFields(element);
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        } catch (Exception e) {
            return "length=" + json.length();
        }
    }

    /**
     * Removes mnemonic and iv only from objects, then recurses into every remaining value and
     * array element, so nested records are stripped too. Primitives and JSON nulls fall through
     * untouched. Removal happens before the entrySet loop, so removed entries are never visited.
     */
    private static void removeSecretFields(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            object.remove("mnemonic");
            object.remove("iv");
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                removeSecretFields(entry.getValue());
            }
        } else if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                removeSecretFields(child);
            }
        }
    }

    /*****************************Click********************************/

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        // A true result from isFastClick means the tap is ignored; every button handler here
        // begins with the same guard.
        if (DoubleTapGuard.isFastClick(1L)) return;
        shareLogAsImage();
    }

    private static void clearUserOpRecords(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        // Stores an empty list under the key instead of deleting it, so later reads get an empty
        // list.
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:USEROP_RECORDS", new ArrayList<>());
        AppToast.showSuccess(AppResources.getString(R.string.string_result_success));
        // Subscribers to USEROP_LOCAL_RECORD_CHANGE receive this after the write above has
        // completed.
        EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
    }

    private static void resetWalletStatus(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        // The stored master copy becomes an empty string, then F and E are applied to the shared
        // user settings before the toast and the WalletStatusUpdate event.
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:current_master_copy", "");
        SharedUserSettings.getShared(APP.getInstance()).F(0L);
        SharedUserSettings.getShared(APP.getInstance()).E(false);
        AppToast.showSuccess(AppResources.getString(R.string.string_result_success));
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
    }

    private void clearAllData(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        LocalDataStore.clearAll(APP.getInstance());

        BalanceRepository.get(APP.getInstance()).d1(APP.getInstance());
        SharedNftCache.getShared(APP.getInstance()).k0(APP.getInstance());
        Layer1Tokens.getInstance(APP.getInstance()).E(APP.getInstance());

        // The no-argument Handler binds to the calling thread's Looper, here the UI thread, and
        // shows the toast 300 ms after the clears above return.
        new Handler().postDelayed(() -> {
            AppToast.showSuccess(AppResources.getString(R.string.string_result_success));
        }, 300L);
    }


    /**
     * Runs from the storage request callback; when success is false nothing is saved and no toast
     * appears.
     */
    public final void saveBitmapIfGranted(Bitmap bitmap, Boolean success) {
        if (success) {
            GalleryPictures.saveToGallery(this, bitmap, bitmap.getHeight(), bitmap.getWidth());
            AppToast.showSuccess(AppResources.getString(R.string.string_result_success));
        }
    }

    // Draws the three log texts into an offscreen bitmap and saves it once the request is granted
    public final void shareLogAsImage() {
        // Inflated with no parent, so measuring and layout are done by hand below instead of by a
        // window.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_error_log_share, null);
        // Width is twice the net-log view's measured width plus 60dp. Height is three quarters of
        // the three views' summed heights, dividing before multiplying: heights 800+400+600=1800
        // give 1800/4*3=1350 px. The views must already be measured, because createBitmap rejects
        // a zero height.
        Bitmap shareBitmap = Bitmap.createBitmap((binding.tvNetLog.getMeasuredWidth()) * 2 + DensityUtil.dp2px(this, 60.0F),
                (binding.tvNetLog.getMeasuredHeight() + binding.tvErrorLog.getMeasuredHeight() + binding.tvLog.getMeasuredHeight()) / 4 * 3, Bitmap.Config.ARGB_8888);
        ((TextView) contentView.findViewById(R.id.tv_share_content1)).setText(binding.tvNetLog.getText());
        ((TextView) contentView.findViewById(R.id.tv_share_content2)).setText(binding.tvErrorLog.getText());
        ((TextView) contentView.findViewById(R.id.tv_share_content3)).setText(binding.tvLog.getText());
        // Only the first text view gets this fixed width (bitmap width minus 60dp); the other two
        // keep their params from the share layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(shareBitmap.getWidth() - DensityUtil.dp2px(this, 60.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) contentView.findViewById(R.id.tv_share_content1)).setLayoutParams(params);
        // Zero specs mean MeasureSpec UNSPECIFIED, so the content sizes itself before layout pins
        // its bounds.
        contentView.measure(0, 0);
        // The laid-out width is the net-log width plus 60dp, narrower than the bitmap. The height
        // equals the bitmap's, so text past it is cut off.
        contentView.layout(0, 0, binding.tvNetLog.getMeasuredWidth() + DensityUtil.dp2px(this, 60.0F), shareBitmap.getHeight());
        contentView.setX(DensityUtil.dp2px(this, 20.0F));

        Canvas c = new Canvas(shareBitmap);
        contentView.draw(c);

        // The bitmap captured here is saved only when the storage request reports its result, and
        // the granted flag is passed on to saveBitmapIfGranted.
        ShareImageUtils.requestStoragePermission(this).G(RxUtils.createSubscriber(isGranted -> saveBitmapIfGranted(shareBitmap, isGranted)));

    }

}
