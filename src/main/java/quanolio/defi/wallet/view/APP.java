/*
 * Application object for the wallet: it hosts the React Native runtime, applies the saved locale
 * to the base context and resources, and runs the app-wide startup sequence. Other classes reach
 * it through the static instance and its getter aliases, which hold null until onCreate assigns
 * it. onCreate loads native libraries, starts the React context, installs a crash handler that
 * restarts the app at SplashActivity, then sets up Firebase, the HTTP client, language, dark mode,
 * WalletConnect, the current wallet and cached services in a fixed order. The most severe memory
 * trim is broadcast on EventBus as an ExitAPP event.
 */
package quanolio.defi.wallet.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.facebook.soloader.SoLoader;
import com.google.firebase.FirebaseApp;
import com.walletconnect.AdditionalHostPackage;
import com.walletconnect.ApiCall;
import com.walletconnect.ApplicationProvider;
import com.walletconnect.AppInfo;
import com.walletconnect.CustomHostPackage;
import com.walletconnect.DarkModeManager;
import com.walletconnect.DefaultApplicationProvider;
import com.walletconnect.ExtraHostPackage;
import com.walletconnect.HostApplication;
import com.walletconnect.LocalHostPackage;
import com.walletconnect.LocaleManager;
import com.walletconnect.LogBuffer;
import com.walletconnect.Logger;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.ReactPackageList;
import com.walletconnect.RxUtils;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.SupportTokenCache;
import com.walletconnect.Subscriber2;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletConnectConfig;
import com.walletconnect.WalletManager;
import com.walletconnect.WalletManager2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import quanolio.defi.wallet.activity.wallet.SplashActivity;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.walletconnect.ZeroApplication;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.room.LrcDataBase;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;

import org.greenrobot.eventbus.EventBus;
import com.facebook.react.ReactPackage;

public class APP extends Application implements HostApplication {
    /**
     * Assigned in onCreate after the crash handler and Firebase are set up; anything that reads it
     * earlier gets null.
     */
    public static APP instance;
    /**
     * Cache for the locale-wrapped context used by getAppResources.
     */
    public Context wrappedContext;

    public static APP getInstance() {
        return instance;
    }

    // The same instance under the other names its callers use.
    public static APP e() {
        return getInstance();
    }

    public static APP getAppContext() {
        return getInstance();
    }

    public static APP getContext() {
        return getInstance();
    }

    /**
     * React Native host that loads the JS module named index, turns off Hermes and developer
     * support, and supplies the package list below.
     */
    public final ApplicationProvider host = new DefaultApplicationProvider(this) {

        @Override
        public String getMainModuleName() {
            return "index";
        }


        @Override
        public List<ReactPackage> getPackages() {
            // The autolinked packages are copied into a new ArrayList so the four extra packages
            // can be appended whatever kind of list the source returns.
            List<ReactPackage> loadPackage = new java.util.ArrayList<>(new ReactPackageList(this).getPackages());
            loadPackage.add(new CustomHostPackage());
            loadPackage.add(new ExtraHostPackage());
            loadPackage.add(new AdditionalHostPackage());
            loadPackage.add(new LocalHostPackage());
            return loadPackage;
        }

        @Override
        public boolean isHermesEnabled() {
            return false;
        }

        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

    };

    @Override
    @NonNull
    public ApplicationProvider getHost() {
        return host;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping before super means the base context, and so the app's default resources,
        // already use the chosen locale; MultiDex.install runs after it because it needs the
        // attached base context.
        super.attachBaseContext(LocaleManager.wrapContext(base));
        MultiDex.install(this);
    }

    public String processName;

    /**
     * On Android 9 (P) and later, sets the private mHiddenApiWarningShown field of the current
     * ActivityThread to true through reflection, so the system treats its one-time hidden-API
     * warning as already shown. Any reflection failure is printed and ignored, leaving the warning
     * behaviour unchanged.
     */
    public final void disableHiddenApiWarning() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = aClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the wrapped context once and reuses it. If wrapping throws, plain resources are
     * returned and nothing is cached, so the next call tries again.
     */
    public Resources getAppResources() {
        if (wrappedContext == null) {
            try {
                wrappedContext = LocaleManager.wrapContext(this);
            } catch (Exception e) {
                return getResources();
            }
        }
        return wrappedContext.getResources();
    }

    /**
     * Starts the token, wallet and supported-token singletons, then schedules a one-time cleanup
     * of guardian records.
     */
    public final void initAppServices() {
        TokenManager.getInstance(this);
        WalletManager2.getInstance(this);
        SupportTokenCache.getInstance(this).initDefaultFavorites();
        // The flag defaults to 0, so a fresh install runs the cleanup; clearWrongGuardianData sets
        // it to 1 only after the delete returns, so a delete that throws is tried again on the
        // next launch.
        int deleteFlag = (int) SharedPrefsManager.get(this, "DELETE_GUARDIAN_WRONG_DATA", 0);
        if(deleteFlag < 1) {
            // ioToMainTransformer keeps the database work off the main thread, and the error
            // subscriber receives any failure.
            ApiCall.create(subscriber -> clearWrongGuardianData(subscriber)).compose(RxUtils.ioToMainTransformer()).subscribe(RxUtils.createErrorSubscriber());
        }
    }

    public static void clearWrongGuardianData(Subscriber2 subscriber) {
        LrcDataBase.getInstance(APP.getInstance()).guardianDao().deleteWrongData();
        SharedPrefsManager.put(APP.getInstance(), "DELETE_GUARDIAN_WRONG_DATA", 1);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    public boolean isDebugMode() {
        return false;
    }

    /** Whether orders skip the service's trade restriction: only in a debug build. */
    public boolean isTradeUnrestricted() {
        return isDebugMode();
    }

    /**
     * Logs the throwable and appends its cause message and its own message, joined by a dash, to
     * LogBuffer; a throwable without a cause gives for example null-timeout. It then asks the
     * system to start SplashActivity in a new task, which an application context requires, and
     * kills the current process so the app comes back in a fresh one.
     */
    public final void handleUncaughtException(Thread thread, Throwable e) {
        Logger.d(e);
        LogBuffer.append(APP.getInstance(), (e.getCause() != null ? e.getCause().getMessage() : null) + "-" + e.getMessage());

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) { // non-default font size
            getResources();
        }
        super.onConfigurationChanged(newConfig);
        // Runs after super so the dark-mode resolution sees the new configuration.
        DarkModeManager.applyResolvedUiMode(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // SoLoader loads the native libraries before the React instance manager is used on the
        // next line, and createContextInBackground starts building the React context off the main
        // thread at launch.
        SoLoader.init(this, false);
        host.getInstanceManager().createContextInBackground();
        // Creates and immediately destroys a WebView once at startup
        WebView w = new WebView(this);
        w.destroy();

        this.disableHiddenApiWarning();
        LogBuffer.init(this);

        // Installed early so crashes in the rest of startup also restart the app; the handler
        // calls getInstance, which is only set further down.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            APP.this.handleUncaughtException(thread, e);
        });

        this.processName = AppInfo.getProcessName(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseApp.initializeApp(this);
        instance = this;
        // The server type is written as product on every launch, before initHttpClient runs.
        QuanolioApiConfig.saveServerType(this, "product");
        QuanolioApiConfig.initHttpClient(this);
        ZeroApplication.setInstance(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        LanguageManager.getInstance(this).init();
        DarkModeManager.applyDarkModeSetting(this);
        // WalletConnect is initialised with project id, name, description and icon before
        // initSign, and both run before the current wallet is restored.
        WalletConnectV2Manager.getInstance(this).init(this,
                WalletConnectConfig.PROJECT_ID, "Example Wallet"
                , WalletConnectConfig.DESCRIPTION,
                "https://wallet.example/favicon.ico");
        SharedPrefsManager.verifyMigration(this);
        WalletConnectV2Manager.getInstance(this).initSign();
        WalletManager.restoreCurrentWallet(APP.getInstance());
        // Runs last, after the current wallet has been restored.
        initAppServices();
    }

    @CallSuper
    @Override
    public void onTerminate() {
        super.onTerminate();
        SharedPrefsManager.put(this, "test", "======================");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the most severe trim level posts ExitAPP; lower levels do nothing beyond the base
        // class.
        if (level == TRIM_MEMORY_COMPLETE) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.ExitAPP));
        }
    }
}
