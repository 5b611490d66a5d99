/*
 * Hosts one React Native screen in a ReactRootView and forwards the activity's lifecycle, back,
 * menu-key, activity-result and permission events to a React instance delegate taken from the
 * application. launch packs the screen name, JSON params and environment strings into intent
 * extras. onCreate adds key strings to that same bundle and passes it as the initial properties.
 * Replies from the React side arrive as EventBus events, which onEvent turns into preference
 * writes, further bus posts, navigation and finish. A permission result is held in
 * permissionCallback by onRequestPermissionsResult and delivered only in the next onResume, after
 * the delegate has been resumed.
 */
package quanolio.defi.wallet.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.walletconnect.LittleEndianNumber;
import com.walletconnect.ReactPermissionHost;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppEnvironment;
import com.walletconnect.ReactApplication;
import com.walletconnect.DarkMode;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.DebugLog;
import com.walletconnect.ReactInstanceDelegate;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.GsonJson;
import com.walletconnect.BackPressHandler;

import java.nio.charset.Charset;
import java.util.Map;

import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.WalletRecoverFromCloudActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.web3j.utils.Numeric;
import com.facebook.react.modules.core.PermissionListener;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.QuanolioApiConfig;

/**
 * Hosts a React Native screen whose startup values are string intent extras built in launch, plus
 * key strings added in onCreate;
 * every subscribed instance receives every bus event.
 */
public class RNContainerActivity extends BaseActivity implements BackPressHandler, ReactPermissionHost {
    /**
     * Created and set as the content view in onCreate, and unmounted in onDestroy.
     */
    public ReactRootView reactRootView;
    /**
     * Taken from the application in onCreate; most callbacks check it for null before use.
     */
    public ReactInstanceDelegate rnHost;

    /**
     * Set by E and cleared only when the listener returns true for a result, so it is kept across
     * results it does not accept.
     */
    @Nullable
    public PermissionListener permissionHandler;
    /**
     * Holds at most one pending permission result. A newer result replaces an older one that has
     * not yet been delivered in onResume.
     */
    @Nullable
    public Callback permissionCallback;
    /**
     * Request code that onActivityResult compares against for overlay-permission results.
     */
    public final int overlayRequestCode = 0x1;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {

    }

    @Override
    public void initView() {

    }

    /**
     * Strips exactly one trailing slash from the default API URL, so a value ending in "/api/"
     * becomes "/api" and one ending in "//" keeps a single "/". A value with no trailing slash is
     * returned unchanged.
     */
    public static String getHebaoUrl() {
        String hebaoUrl = QuanolioApiConfig.getDefaultApiUrl();
        if (hebaoUrl.endsWith("/")) {
            hebaoUrl = hebaoUrl.substring(0, hebaoUrl.length() - 1);
        }
        return hebaoUrl;
    }

    /**
     * Same as launch, under the name the main page and the swap screen call.
     */
    public static void start(Context context, String name, Map<String, ?> params) {
        launch(context, name, params);
    }

    /**
     * Every startup value is stored as a string, so the React side reads them all as strings,
     * including the dark flag.
     */
    public static void launch(Context context, String name, Map<String, ?> params) {
        Intent intent = new Intent(context, RNContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        // When params is null the "params" key is absent rather than holding a JSON null.
        if (params != null) {
            bundle.putString("params", GsonJson.toJson(params));
        }
        bundle.putString("hebaoUrl", getHebaoUrl());
        bundle.putString("network", AccountUtils.getNetworkTypeName(context));
        // Dark mode is encoded as "1" when on and "0" when off.
        bundle.putString("dark", DarkMode.checkDarkMode() ? "1" : "0");
        bundle.putString("serverType", QuanolioApiConfig.getServerType());
        bundle.putString("channel", AppEnvironment.getChannel(context));
        bundle.putString("contractVersion", BackendWalletRecord.getInstance(context).g());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Adds the key strings to the React startup values; they are not placed in the intent.
     */
    private static void putKeys(Context context, Bundle bundle) {
        // "dexPk" is built by turning the stored privateKey string back into bytes with
        // ISO-8859-1, which maps each char from 0 to 255 to a single byte. These bytes go through
        // LittleEndianNumber.fromLittleEndian, and the toByteArray of the result is hex-encoded
        // with a "0x" prefix by Numeric.toHexString. An invalid account or an empty key gives "".
        Account account = AccountStore.getAccount(context);
        if (AccountStore.isValid(account) && TextChecks.isNotEmpty(account.privateKey)) {
            bundle.putString("dexPk", Numeric.toHexString(LittleEndianNumber.fromLittleEndian(account.privateKey.getBytes(Charset.forName("ISO-8859-1"))).toByteArray()));
        } else {
            bundle.putString("dexPk", "");
        }
        // pk stays "" when loadCredentialsOrBackup returns null or when either call throws. The
        // exception is swallowed, so a missing key does not stop the screen from starting.
        String pk = "";
        try {
            if (CurrentWalletState.loadCredentialsOrBackup(context, "") != null) {
                pk = AccountUtils.getPrivateKey2(APP.getAppContext());
            }
        } catch (Exception ignored) {

        }
        bundle.putString("pk", pk);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first. After the overlay check the same result is
        // passed to the delegate whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);

        //对于申请Overlay权限特殊处理
        if (requestCode == overlayRequestCode) {
            if (Settings.canDrawOverlays(this)) {
            }
        }

        // react treat all result handle
        rnHost.Q(this, requestCode, resultCode, data);
    }

    // Permission request coming from React Native; the handler is kept for the result.
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void E(String[] permissions, int requestCode, PermissionListener handler) {
        // Only the latest listener is kept, so a second request made before the first result
        // arrives replaces it.
        permissionHandler = handler;
        requestPermissions(permissions, requestCode);
    }

    // Default back handling, used when React Native does not consume the back press.
    @Override
    public void a() {
        // Calls the base implementation directly, which skips the override below, so the back
        // press is not routed to the delegate a second time.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With a delegate present, the back press goes to React first, and the default handling
        // runs only through a().
        if (rnHost != null) {
            rnHost.R();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved instance state is not passed to the base class, so nothing is restored from it
        // and the React screen is started afresh.
        super.onCreate(null);
        ActivityStack.getInstance().a(this);
        // Pairs with the unregister in onDestroy. Until then this instance handles every
        // RN_MESSAGE, including ones meant for another open instance.
        EventBus.getDefault().register(this);
        reactRootView = new ReactRootView(this);
        //自定义背景色给RN
        reactRootView.setBackgroundColor(AppResources.getColor(2131099844));
        // The cast requires the application object to be a ReactApplication, or onCreate throws
        // ClassCastException.
        rnHost = ((ReactApplication) getApplication()).a().l();

        Bundle arguments = getIntent().getExtras();
        // Without extras, putKeys is skipped and startReactApplication receives null initial
        // properties.
        if (arguments != null) {
            putKeys(this, arguments);
        }
        // A copy of the launch extras, with the key strings added, is passed here together with
        // the module name "Quanolio".
        reactRootView.startReactApplication(rnHost.manager, "Quanolio",
                arguments);
        setContentView(reactRootView);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. The
        // light-status-bar flag then draws the status icons dark over that color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(AppResources.getColor(2131099844));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops a destroyed instance from acting on later bus events. The
        // delegate is notified before the root view is unmounted.
        EventBus.getDefault().unregister(this);
        if (rnHost != null) {
            rnHost.U(this);
        }
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
    }

    /**
     * Delivered on the main thread, so finish and navigation here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }
        if (event.type == EventBusType.RN_RESTART_MAIN) {
            startMainActivity();
        } else if (event.type == EventBusType.RN_MESSAGE) {
            // RN_MESSAGE events must be EventBusData carrying a ReadableMap; any other shape
            // throws ClassCastException here.
            EventBusData eventBusData = (EventBusData) event;
            ReadableMap map = (ReadableMap) eventBusData.getData();
            DebugLog.error("rn_message=map=" + map.toHashMap().toString());
            String messageType = map.getString("name");
            DebugLog.error("rn_message=name=" + messageType);
            switch (messageType) {
                case "MnemonicBackup":
                    // Type 1 posts MnemonicBackupSuccess and then marks the seed phrase as backed
                    // up, 2 posts an error, 3 posts a skip and 0 posts a back event. Any other
                    // type posts nothing, but the screen still finishes.
                    int type = map.getInt("type");
                    if (type == 1) {
                        EventBus.getDefault().post(new EventBusBase(EventBusType.MnemonicBackupSuccess));
                        WalletPrefsStore.writeValue(APP.getAppContext(), "wallet_group:SEED_PHRASE_IS_BACKUP", "true");
                    } else if (type == 2) {
                        EventBus.getDefault().post(new EventBusBase(EventBusType.MnemonicBackupError));
                    } else if (type == 3) {
                        EventBus.getDefault().post(new EventBusBase(EventBusType.MnemonicBackupSkip));
                    } else if (type == 0) {
                        EventBus.getDefault().post(new EventBusBase(EventBusType.MnemonicBackupBack));
                    }

                    finish();
                    break;
                case "ImportWallet":
                    int type_import = map.getInt("type");
                    // Type 0 writes the backed-up flag and posts ImportWalletSuccess followed by
                    // WalletChange. Types 1 and 2 show different error strings but both post
                    // ImportWalletError. Any other type only finishes.
                    if (type_import == 0) {
                        WalletPrefsStore.writeValue(APP.getAppContext(), "wallet_group:SEED_PHRASE_IS_BACKUP", "true");
                        EventBus.getDefault().post(new EventBusBase(EventBusType.ImportWalletSuccess));
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                    } else if (type_import == 2) {
                        AppToast.showError(AppResources.getString(2131887320));
                        EventBus.getDefault().post(new EventBusBase(EventBusType.ImportWalletError));
                    } else if (type_import == 1) {
                        AppToast.showError(AppResources.getString(2131887089));
                        EventBus.getDefault().post(new EventBusBase(EventBusType.ImportWalletError));
                    }
                    finish();
                    break;
                case "WalletCreate":
                    map.getString("address");
                    String request = map.getString("request");
                    map.getInt("type");
                    // The "code" value is stored as the referral for wallet creation, and the
                    // "request" string travels to subscribers inside WalletCreateSuccess.
                    String referralCode = map.getString("code");
                    WalletPrefsStore.writeValue(APP.getAppContext(), "quanolio:create_wallet_referral", referralCode);
                    EventBus.getDefault().post(new EventBusStringBase(EventBusType.WalletCreateSuccess, request));
                    finish();
                    break;
                case "CheckOldBackup":
                    // The recovery screen is opened before this one finishes, so the user lands on
                    // it instead of the previous screen.
                    getNavigator().i(WalletRecoverFromCloudActivity.class);
                    finish();
                    break;
                default:
                    // An unknown message name still closes the screen, and then the name is logged
                    // as unhandled.
                    finish();
                    DebugLog.error("rn_message==未实现的消息");
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is consumed when a delegate exists. Returning true keeps the default key-up
        // handling from running.
        if (keyCode == KeyEvent.KEYCODE_MENU && rnHost != null) {
            rnHost.m0();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rnHost != null) {
            rnHost.W(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is not delivered here but wrapped for onResume. The callback ignores its
        // arguments and uses the captured request code, permissions and grant results.
        this.permissionCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (null != permissionHandler && permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    permissionHandler = null;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rnHost != null) {
            // The delegate is resumed before any pending permission result is delivered, so the
            // listener runs against a resumed React instance.
            rnHost.Y(this, this);
        }
        // Deliver a pending permission result once the activity is resumed.
        if (this.permissionCallback != null) {
            this.permissionCallback.invoke();
            this.permissionCallback = null;
        }
    }


    public final void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);//要跳转的Activity
        // NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity starts as the
        // only activity in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityStack.getInstance().c();
        startActivity(intent);
    }


}
