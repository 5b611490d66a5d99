/*
 * Bridges wallet import, cloud-backup restore, mnemonic decryption and passcode checks from React
 * Native JS to the wallet libraries. Methods that need a screen first require a current Activity,
 * reject when there is none, and run their work on its UI thread. Each method settles its JS
 * promise with a type-and-message map, a boolean or a string. Restore success is announced to
 * native screens through EventBus, and a successful restore or passcode reset finishes the current
 * Activity.
 */
package quanolio.defi.wallet.rn.module;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.walletconnect.PasswordType;
import com.walletconnect.SecretDecryptor;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.DebugLog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.GsonJson;

import java.util.List;
import java.util.Objects;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.BackUpGoogleCloudData;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.WalletBootstrap;

/**
 * React Native module "QuanolioNative": bridges wallet import, cloud restore and passcode checks
 * to JS.
 */
public class QuanolioNativeModule extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;

    public static final String CREATE_WALLET = "create_wallet";
    public static final String Import_wallet = "ImportWallet";
    public static final String MNEMONIC_BACKUP = "MnemonicBackup";
    public static final String CHECK_OLD_BACKUP = "CheckOldBackup";

    public QuanolioNativeModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    @NonNull
    public String getName() {
        return "QuanolioNative";
    }

    /**
     * Forwards the JS map to EventBus subscribers as an RN_MESSAGE event. A posting error is only
     * logged, and JS gets no result either way.
     */
    @ReactMethod
    public void message(ReadableMap params) {
        try {
            EventBus.getDefault().post(new EventBusData(EventBusType.RN_MESSAGE, params));
        }catch (Exception e){
            DebugLog.logThrowable(e);
        }
    }

    /**
     * addListener and removeListeners do nothing; they exist so a JS NativeEventEmitter can be
     * created on this module.
     */
    @ReactMethod
    public void addListener(String eventName) {
    }

    @ReactMethod
    public void removeListeners(Integer count) {
    }

    @ReactMethod
    public void addWalletList(String mnemonic, String wallets, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(new Exception("Activity is null"));
            return;
        }

        activity.runOnUiThread(() -> {
            try {
                // wallets must be a JSON array of WalletContractInfo; a parse error falls into the
                // catch and rejects the promise.
                List<GetWalletContractVersion.WalletContractInfo> contractInfo = (List<GetWalletContractVersion.WalletContractInfo>) GsonJson.fromJson(wallets, new TypeToken<List<GetWalletContractVersion.WalletContractInfo>>() {
                });
                // Result codes: 0 resolves type 0 "success", 1 resolves type 1, and 2 resolves
                // type 2; any other code resolves a map with no entries.
                int error = WalletBootstrap.importSmartWallets(APP.getInstance(), mnemonic, contractInfo);
                WritableMap map = Arguments.createMap();
                if (error == 0) {
                    map.putInt("type", 0);
                    map.putString("message", "success");
                } else {
                    if (error == 1) {
                        map.putInt("type", 1);
                        map.putString("message", "generic error");
                    } else if (error == 2) {
                        map.putInt("type", 2);
                        map.putString("message", "already have seed");
                    }
                }
                promise.resolve(map);
            } catch (Exception e) {
                promise.reject(e);
            }
        });
    }

    @ReactMethod
    public void addWalletListWithCloudPwd(String pwd, String toDecrypt, String walletsPropsJson, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(new Exception("Activity is null"));
            return;
        }
        activity.runOnUiThread(() -> {
            try {
                List<BackUpGoogleCloudData.BackUpGoogleCloudWallet> wallets = (List<BackUpGoogleCloudData.BackUpGoogleCloudWallet>) GsonJson.fromJson(walletsPropsJson, new TypeToken<List<BackUpGoogleCloudData.BackUpGoogleCloudWallet>>() {
                });
                // The password is hashed with AccountUtils.hashPassword. That hash is the key
                // SecretDecryptor.d uses on the backup text, and the output is parsed as a
                // BackUpGoogleCloudBody whose m field goes to the restore.
                String key = AccountUtils.hashPassword(pwd);
                String decrypted = SecretDecryptor.getInstance(APP.getInstance()).d(key, toDecrypt);
                BackUpGoogleCloudData.BackUpGoogleCloudBody body = new Gson().fromJson(decrypted, BackUpGoogleCloudData.BackUpGoogleCloudBody.class);
                // One result map is filled by whichever callback runs and then passed to resolve.
                WritableMap result = Arguments.createMap();
                WalletBootstrap.restoreFromGoogleBackup(APP.getInstance(), body.m, wallets, new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the backup flag is stored, screens are told the wallet
                        // changed, and the current wallet contract is synced. Only after that is
                        // JS resolved and the current Activity finished.
                        WalletPrefsStore.writeValue(APP.getInstance(), "GOOGLE_BACKUP_STATUS", "true");
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                        WalletBootstrap.syncCurrentWalletContract();
                        result.putInt("type", 0);
                        result.putString("message", "success");
                        promise.resolve(result);
                        Activity current = getCurrentActivity();
                        if (current != null) {
                            current.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors still resolve rather than reject. A non-null throwable gives type
                        // 2 and a null one gives type 1, each after an error toast.
                        if (throwable != null) {
                            AppToast.showError(AppResources.getString(R.string.wallet_restore_success));
                            result.putInt("type", 2);
                            result.putString("message", "already have seed");
                        } else {
                            AppToast.showError(AppResources.getString(R.string.wallet_restore_cancelled));
                            result.putInt("type", 1);
                            result.putString("message", "generic error");
                        }
                        promise.resolve(result);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            } catch (Exception e) {
                promise.reject(e);
            }
        });
    }

    @ReactMethod
    public void decryptMnemonic(String mnemonic, String passwordA, String saltA, String ivA, Promise promise) {
        // The password goes through the same hashPassword as the other methods before
        // decryptWithPassword uses it with the given salt and IV. The output is returned to JS as
        // it is.
        String hashPswA = AccountUtils.hashPassword(passwordA);
        String secretA = CurrentWalletState.decryptWithPassword(mnemonic, hashPswA, saltA, ivA);
        promise.resolve(secretA);
    }

    @ReactMethod
    public void getDownImageUrl(String imagePath, Promise promise) {
        try {
            // Maps a token image path to its download URL; any exception rejects.
            promise.resolve(AppResources.getTokenIconUrl(imagePath));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void forgotPassCode(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(new Exception("Activity is null"));
            return;
        }
        activity.runOnUiThread(() -> {
            // The branch depends on K(). When it is true, k0 runs with the stored PasswordType
            // value; otherwise i0 runs, and the current Activity is finished on success.
            boolean has2fa = AccountManager2.getInstance(APP.getInstance()).K();
            String pin = PasswordType.get(APP.getInstance());
            if (has2fa) {
                // The current Activity is cast to BaseActivity for both calls. Both branches
                // resolve false on error rather than rejecting.
                AccountManager2.getInstance(APP.getInstance()).k0((BaseActivity) activity, pin, new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        promise.resolve(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        promise.resolve(false);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            } else {
                AccountManager2.getInstance(APP.getInstance()).i0((BaseActivity) activity, new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        Activity current = getCurrentActivity();
                        if (current != null) {
                            current.finish();
                        }
                        promise.resolve(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        promise.resolve(false);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            }
        });

    }

    @ReactMethod
    public void verifyAppPassCode(String hashedPwd, Promise promise) {
        // The argument is hashed again with hashPassword and compared with the PASSWORD_HASH value
        // from WalletPrefsStore. A mismatch resolves false and never rejects.
        String savedHash = (String) WalletPrefsStore.readValue(APP.getInstance(), "PASSWORD_HASH", "");
        if (AccountUtils.hashPassword(hashedPwd).equals(savedHash)) {
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void verifyAppPasswordCloud(String pwd, String toDecrypt, Promise promise) {
        String key = AccountUtils.hashPassword(pwd);
        String decrypted = SecretDecryptor.getInstance(APP.getInstance()).d(key, toDecrypt);
        // The check passes when SecretDecryptor.d returns anything other than the empty string;
        // the decrypted text itself is not sent to JS.
        if (!Objects.equals(decrypted, "")) {
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }
}
