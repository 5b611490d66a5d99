package quanolio.defi.wallet.rn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.geetest.captcha.GTCaptcha4Client;
import com.walletconnect.AccountUtils;
import com.walletconnect.CryptoHelper;
import com.walletconnect.CurrentWalletState;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.view.APP;

/**
 * The React screens' native modules, each found in the packages APP hands its React
 * host, as the bridge finds it, and called as the bridge calls it from an RN screen, with a Promise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RNModuleJobsTest.JavaMaps.class, instrumentedPackages = "com.facebook.react.bridge")
public class RNModuleJobsTest extends WalletJobs {
    /** React's native map library (libreactnativejni) is the host's and not here: the maps modules make are Java maps. */
    @Implements(Arguments.class)
    public static class JavaMaps {
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }
    }

    static final String MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    RNContainerActivity screen;
    ReactApplicationContext react;

    @Before
    public void openScreen() {
        // the home these screens open from has fetched the app's config (MainActivity's start): a switch made with none
        // syncs it on a thread of its own and retries, which would outlive the test
        com.walletconnect.AppConfigManager.getInstance(app).syncConfig(true);
        Intent open = new Intent(app, RNContainerActivity.class).putExtra("name", "ImportFromSeedPhrase");
        screen = Robolectric.buildActivity(RNContainerActivity.class, open).setup().get();
        react = new ReactApplicationContext(app);
        react.onHostResume(screen);
    }

    /** The module of that name among the packages of the app's React instance manager. */
    @SuppressWarnings("unchecked")
    <T extends NativeModule> T module(String name) {
        for (ReactPackage p : APP.getInstance().getHost().getReactHost().getReactInstanceManager().getPackages()) {
            if (p instanceof com.facebook.react.TurboReactPackage) {
                com.facebook.react.TurboReactPackage lazy = (com.facebook.react.TurboReactPackage) p;
                if (lazy.getReactModuleInfoProvider().getReactModuleInfos().containsKey(name)) return (T) lazy.getModule(name, react);
                continue;
            }
            for (NativeModule m : p.createNativeModules(react)) {
                if (name.equals(m.getName())) return (T) m;
            }
        }
        throw new AssertionError("no module " + name);
    }

    /** A promise that keeps what it was settled with (a rejection as "rejected: message"; the bridge's error map is native). */
    static PromiseImpl promise(Object[] got) {
        return new PromiseImpl(args -> got[0] = args.length > 0 ? args[0] : null, null) {
            @Override
            public void reject(String code, String message, Throwable e, WritableMap userInfo) {
                got[0] = "rejected: " + (message != null ? message : e.getMessage());
            }
        };
    }

    static Object settled(Object[] got) throws InterruptedException {
        for (int i = 0; i < 600 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return got[0];
    }

    public static class Heard {
        final java.util.List<Object> types = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(quanolio.defi.walletsdk.model.eventbusData.EventBusBase e) {
            types.add(e.type);
        }
    }

    /** JS tells the backup screen the phrase was backed up: the screen says so to the app and closes. */
    @Test
    public void messageClosesTheScreenWithItsResult() {
        Heard heard = new Heard();
        org.greenrobot.eventbus.EventBus.getDefault().register(heard);
        JavaOnlyMap msg = JavaOnlyMap.of("name", "MnemonicBackup", "type", 1);
        ((QuanolioNativeModule) module("QuanolioNative")).message(msg);
        shadowOf(Looper.getMainLooper()).idle();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(heard);
        assertTrue(screen.isFinishing());
        assertTrue(heard.types.toString(), heard.types.contains(quanolio.defi.walletsdk.model.eventbusData.EventBusType.MnemonicBackupSuccess));
    }

    /** The import screen hands the phrase and the wallets the backend found for it: they become the app's wallets. */
    @Test
    public void addWalletListImportsTheSmartWallets() throws Exception {
        String wallets = "[{\"wallet\":\"0x2222222222222222222222222222222222222222\",\"salt\":\"1\",\"network\":\"Ethereum\",\"walletFactory\":\"0x3333333333333333333333333333333333333333\"}]";
        Object[] got = new Object[1];
        ((QuanolioNativeModule) module("QuanolioNative")).addWalletList(MNEMONIC, wallets, promise(got));
        Object result = settled(got);
        assertTrue(String.valueOf(result), result instanceof ReadableMap);
        assertEquals(0, ((ReadableMap) result).getInt("type"));
        assertEquals("0x2222222222222222222222222222222222222222", AccountUtils.getAllWallets(app).get(0).walletAddress);
        // the same phrase again: the app already has its owner
        Object[] again = new Object[1];
        ((QuanolioNativeModule) module("QuanolioNative")).addWalletList(MNEMONIC, wallets, promise(again));
        assertEquals(2, ((ReadableMap) settled(again)).getInt("type"));
    }

    /** Restore from a cloud backup: the password opens the backup, its phrase brings back the listed wallet. */
    @Test
    public void addWalletListWithCloudPwdRestoresTheBackup() throws Exception {
        String backup = CryptoHelper.getInstance(app).encryptData(AccountUtils.hashPassword("cloud-pass1"), "{\"m\":\"" + MNEMONIC + "\",\"p\":\"\"}");
        String wallets = "[{\"w1\":\"0x4444444444444444444444444444444444444444\",\"s1\":\"7\",\"c1\":\"Ethereum\"}]";
        QuanolioNativeModule quanolio = module("QuanolioNative");
        Object[] ok = new Object[1];
        quanolio.verifyAppPasswordCloud("cloud-pass1", backup, promise(ok));
        assertEquals(true, ok[0]);
        quanolio.verifyAppPasswordCloud("wrong-pass", backup, promise(ok));
        assertEquals(false, ok[0]);

        Object[] got = new Object[1];
        quanolio.addWalletListWithCloudPwd("cloud-pass1", backup, wallets, promise(got));
        Object result = settled(got);
        assertTrue(String.valueOf(result), result instanceof ReadableMap);
        assertEquals(0, ((ReadableMap) result).getInt("type"));
        assertEquals("0x4444444444444444444444444444444444444444", AccountUtils.getAllWallets(app).get(0).walletAddress);
    }

    /** A migration QR's phrase, sealed with the old app's password, is opened with that password. */
    @Test
    public void decryptMnemonicOpensTheMigrationSecret() {
        String salt = com.walletconnect.KeyRandom.randomSalt();
        String iv = com.walletconnect.KeyRandom.randomSalt();
        String secret = CurrentWalletState.encryptWithPassword(MNEMONIC, AccountUtils.hashPassword("old-pass1"), salt, iv);
        Object[] got = new Object[1];
        ((QuanolioNativeModule) module("QuanolioNative")).decryptMnemonic(secret, "old-pass1", salt, iv, promise(got));
        assertEquals(MNEMONIC, got[0]);
    }

    /** The token icon of an address, as the app's image host serves it. */
    @Test
    public void getDownImageUrlNamesTheTokensIcon() {
        Object[] got = new Object[1];
        ((QuanolioNativeModule) module("QuanolioNative")).getDownImageUrl("0xABCdef", promise(got));
        assertTrue(String.valueOf(got[0]), String.valueOf(got[0]).endsWith("/0xabcdef.png"));
    }

    /** Forgot passcode without 2FA: the reset notice shows; its confirm starts the reset. */
    @Test
    public void forgotPassCodeShowsTheResetNotice() throws Exception {
        Object[] got = new Object[1];
        ((QuanolioNativeModule) module("QuanolioNative")).forgotPassCode(promise(got));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
    }

    /** The passcode the user set (stored hashed by the app) is accepted, another is not. */
    @Test
    public void verifyAppPassCodeChecksTheSetPasscode() throws Exception {
        AccountUtils.storePassword(app, "", "135790");
        QuanolioNativeModule quanolio = module("QuanolioNative");
        Object[] got = new Object[1];
        quanolio.verifyAppPassCode("135790", promise(got));
        assertEquals(true, got[0]);
        quanolio.verifyAppPassCode("000000", promise(got));
        assertEquals(false, got[0]);
    }

    /** The captcha's answer comes back to JS; a failed captcha rejects with the SDK's text. */
    @Test
    public void captchaAnswersThePromise() throws Exception {
        GeetestModuleModule geetest = module("GeetestModule");
        GTCaptcha4Client.setOutcome(true, "{\"lot_number\":\"abc\"}");
        Object[] got = new Object[1];
        geetest.captcha("captcha-id", promise(got));
        Object result = settled(got);
        assertTrue(String.valueOf(result), result instanceof ReadableMap);
        assertTrue(((ReadableMap) result).getBoolean("status"));
        GTCaptcha4Client.setFailure("network error");
        Object[] failed = new Object[1];
        geetest.captcha("captcha-id", promise(failed));
        assertEquals("rejected: network error", settled(failed));
    }

    /** BIP39's published vector: the phrase above with passphrase TREZOR. */
    @Test
    public void mnemonicToSeedGivesTheBip39Seed() {
        Object[] got = new Object[1];
        ((RNBip39Module) module("RNBip39")).mnemonicToSeed(MNEMONIC, "TREZOR", promise(got));
        byte[] seed = android.util.Base64.decode((String) got[0], android.util.Base64.NO_WRAP);
        assertEquals("c55257c360c07c72029aebc1b53c05ed0362ada38ead3e3e9efa3708e5349553",
                org.web3j.utils.Numeric.toHexStringNoPrefix(seed).substring(0, 64));
    }

    /** The launchers: an activity by action and data, Facebook's sharer page, the SMS app, Viber (its store page when missing). */
    @Test
    public void launchersStartTheOtherApps() {
        ((com.walletconnect.ActivityLauncherModule) module("ActivityLauncherModule"))
                .launchActivity(JavaOnlyMap.of("action", Intent.ACTION_VIEW, "data", "https://wallet.example/help"));
        assertEquals(Uri.parse("https://wallet.example/help"), shadowOf(app).getNextStartedActivity().getData());

        ((com.walletconnect.FacebookShareProvider) module("FacebookShareProvider")).share(JavaOnlyMap.of("url", "https://wallet.example/r/abc"));
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fwallet.example%2Fr%2Fabc",
                shadowOf(app).getNextStartedActivity().getDataString());

        ((com.walletconnect.SmsSettingsModule) module("SmsSettingsModule")).open(JavaOnlyMap.of());
        assertEquals("market://details?id=com.android.mms", shadowOf(app).getNextStartedActivity().getDataString());

        ((com.walletconnect.ViberLauncher) module("ViberLauncher")).launch(JavaOnlyMap.of());
        assertEquals("market://details?id=com.viber.voip", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
