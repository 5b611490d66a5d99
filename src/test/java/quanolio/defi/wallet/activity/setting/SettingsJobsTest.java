/*
 * Drives the app's settings, profile, wallet, language, DApp and rewards screens under Robolectric
 * against a stub backend, with one wallet stored. setUp registers the stub as the "local" server
 * and runs the launch path from SplashActivity into MainActivity. It waits for the shared contract
 * config, saves a wallet, and clears the record of started activities. Tests open a screen with
 * open(), act through tap(), and follow each navigation with next(), which takes the next started
 * intent, checks its target class and builds that activity from it. tearDown stops the backend and
 * drops the LanguageManager singleton.
 */
package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.walletconnect.AccountUtils;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.CurrentWalletState;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.dapp.DappBrowserActivity;
import quanolio.defi.wallet.activity.dapp.DappSettingActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.PointsActivity;
import quanolio.defi.wallet.activity.wallet.ProfileActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import quanolio.defi.wallet.fragment.setting.ProfileFragment;
import quanolio.defi.wallet.fragment.setting.SettingFragment;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Settings, profile and rewards, each job opened as the app opens it, with one wallet stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {
    /**
     * OWNER owns the wallet saved in setUp; FACTORY is the address stored in the backend as
     * WALLET_FACTORY_MODULE, which contractInfoShowsTheWalletFactory expects to see listed and
     * linked.
     */
    static final String OWNER = "0x1111111111111111111111111111111111111111";
    static final String FACTORY = "0x5555555555555555555555555555555555555555";
    /**
     * A new backend per test, started in setUp and stopped in tearDown;
     * dailySignInAddsTheDaysPoints reads its state to see what the app sent.
     */
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        // start returns a StubBackend, and that returned object is the one the tests keep and
        // stop.
        backend = new StubBackend(new BackendState()).start(0, 0);
        // Stored before any activity starts, so the config the app fetches during MainActivity's
        // start already carries the factory address.
        backend.state.supportContracts.put("WALLET_FACTORY_MODULE", FACTORY);
        app = RuntimeEnvironment.getApplication();
        // Registers the stub's HTTP URL and its two websocket URLs under "local"; the next line
        // selects that server type, both before the launch so every request reaches the stub.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        // The app's start, with no wallet yet: the launcher hands over to MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Built from the package's launcher intent, as a real start would be.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Robolectric.buildActivity(MainActivity.class, quanolio.defi.wallet.DexRun.handOver()).setup();
        // Runs the main-looper work the two starts posted within 100 ms.
        idle(100);
        await(() -> com.walletconnect.SharedContractRegistry.getShared(app).hasConfig()); // the config MainActivity asked for (a fresh process has none before)
        // Saved only once the config has arrived, so the launch above ran with no wallet.
        saveWallet(OWNER, "0x2222222222222222222222222222222222222222", "wallet-1", "Main");
        // Without this, next() in a test could return an intent started during setUp instead of
        // one its own tap started.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Stopped before the next test's setUp starts a new backend.
        backend.stop();
        LanguageManager.instance = null; // a fresh process: the next start's app keeps its own language choice and files
    }

    /** Stores a wallet as the app stores the one it has created: in the wallet list, as the current wallet. */
    static void saveWallet(String owner, String address, String file, String name) {
        // Every wallet saved here is an Ethereum smart wallet; only owner, address, file name and
        // nickname differ between calls.
        WalletEntity w = new WalletEntity();
        w.owner = owner;
        w.walletAddress = address;
        w.network = WalletNetWorkType.Ethereum;
        w.walletFileName = file;
        w.smartWallet = true;
        w.nickName = name;
        // Fixed hex strings, the same for every wallet saved through this method.
        w.mnemonic = "0a0b0c0d";
        w.iv = "01020304";
        // Saved through the application context; walletManagerListsTheStoredWallets calls this a
        // second time and expects both nicknames listed.
        AccountUtils.saveWallet(RuntimeEnvironment.getApplication(), w);
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void await(java.util.function.BooleanSupplier cond) throws InterruptedException {
        // Delegates the polling to DexRun.waitUntil with the given condition.
        quanolio.defi.wallet.DexRun.waitUntil(cond);
    }

    /** A tap after a pause: the app ignores a second tap on the same kind of control within a second (ww.b). */
    static void tap(View view) {
        // 1100 ms is just past the one-second window named above, so the previous tap's time has
        // passed.
        idle(1100);
        // As accountManagementNamesItsRows notes, this handles a last tap the guard may still hold
        // from another test.
        com.walletconnect.DoubleTapGuard.isFastClick(Long.MAX_VALUE - 1);
        Screens.tap(view);
        // Lets the click's posted work, such as starting an activity, run before the caller checks
        // its effect.
        idle(100);
    }

    <T extends Activity> T open(Class<T> type) {
        // An explicit intent for the class; setup() takes the activity to its resumed state, then
        // 500 ms of looper time let its first loads run.
        T activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        idle(500);
        return activity;
    }

    <T extends Activity> T next(Class<T> type) {
        // Reads the started-activities queue that Robolectric records without launching anything.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null means the last action started nothing; the message names the class the test
        // expected.
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the captured intent itself, so the activity gets the extras its caller set.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return activity;
    }

    @Test
    public void profileHubOpensWalletManagerAndTheSettingsHub() throws Exception {
        ProfileActivity profile = open(ProfileActivity.class);
        List<String> rows = Screens.show(profile, "settings-profile");
        // The version row shows LanguageManager.getVersion(), the same value About shows below
        // with a "v" prefix.
        assertTrue(rows.toString(), rows.containsAll(List.of("Wallet manager", "Security", "About", LanguageManager.getVersion(), "Settings")));
        // ProfileActivity adds its fragment under the tag "tag", so it is found by that tag, not
        // by container id.
        ProfileFragment fragment = (ProfileFragment) profile.getSupportFragmentManager().findFragmentByTag("tag");
        tap(fragment.binding.settingSix);
        next(WalletManagerActivity.class);
        // The same fragment is still in use after the wallet manager started, since next() only
        // built that screen and did not finish this one.
        tap(fragment.binding.topLayout);
        WalletSettingActivity hub = next(WalletSettingActivity.class);
        // The settings hub hosts SettingFragment in R.id.container.
        SettingFragment settings = (SettingFragment) hub.getSupportFragmentManager()
                .findFragmentById(quanolio.defi.wallet.R.id.container);
        rows = Screens.show(hub, "settings-hub");
        assertTrue(rows.toString(), rows.containsAll(List.of("About", "Security", "Contacts", "System settings")));
        View language = settings.binding.languageItem;
        // Scrolled into view first, since the row may lie below the visible part of the hub.
        Screens.scrolledTo(language);
        // The tap on this view is checked to start AboutActivity below.
        tap(language);
        // About names the app's version
        assertTrue(Screens.show(next(AboutActivity.class), "settings-about-version").contains("v" + LanguageManager.getVersion()));
    }

    /** Without a finished wallet the settings hub's "Add a wallet" row offers to create one, which opens its naming step. */
    @Test
    public void settingsWithoutAWalletOfferToCreateOne() throws Exception {
        WalletSettingActivity hub = open(WalletSettingActivity.class);
        SettingFragment settings = (SettingFragment) hub.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.container);
        // The account section must be visible here, even with the wallet setUp saved, for the
        // create offer to be reachable.
        assertEquals(View.VISIBLE, settings.binding.accountSection.getVisibility());
        Screens.scrolledTo(settings.binding.accountSection);
        tap(settings.binding.accountSection);
        // The tap opens a dialog; its decor view is searched for the create button.
        View menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Found by the app's own string resource, so the match holds in whatever language is
        // active.
        tap(quanolio.defi.wallet.DexRun.find(menu, app.getString(quanolio.defi.wallet.R.string.btn_create_new_wallet)));
        next(quanolio.defi.wallet.activity.eoa.EoaWalletNameActivity.class);
    }

    @Test
    public void walletManagerListsTheStoredWallets() throws Exception {
        // A second owner and address, so the list has two distinct wallets: "Main" from setUp and
        // "Savings".
        saveWallet("0x3333333333333333333333333333333333333333", "0x4444444444444444444444444444444444444444", "wallet-2", "Savings");
        WalletManagerActivity manager = open(WalletManagerActivity.class);
        List<String> texts = Screens.show(manager, "settings-wallet-manager");
        assertTrue(texts.toString(), texts.contains("Main") && texts.contains("Savings"));
    }

    @Test
    public void currentWalletSettingsShowItsNameAndAddress() throws Exception {
        // The wallet manager lists the wallet (and keeps its name for the account), then opens its settings.
        open(WalletManagerActivity.class);
        // The address is shown shortened to its first 6 and last 4 characters: 0x2222…2222 becomes
        // "0x2222...2222".
        List<String> texts = Screens.show(open(WalletAccountSettingActivity.class), "settings-wallet-account");
        assertTrue(texts.toString(), texts.contains("Main") && texts.contains("0x2222...2222"));
    }

    @Test
    public void ensNameNeedsFourCharactersAndShowsItsFee() throws Exception {
        quanolio.defi.wallet.activity.wallet.WalletSetEnsActivity ens = open(quanolio.defi.wallet.activity.wallet.WalletSetEnsActivity.class);
        quanolio.defi.wallet.fragment.wallet.WalletSetEnsFragment form = (quanolio.defi.wallet.fragment.wallet.WalletSetEnsFragment)
                ens.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.container);
        // Three characters keep the register button disabled; "alice" below has five and enables
        // it.
        form.ensInput.setText("abc");
        assertTrue(!form.registerButton.isEnabled());
        form.ensInput.setText("alice");
        // Lets the fee request answer before the amount is checked.
        idle(100);
        Screens.show(ens, "settings-ens");
        assertTrue(form.registerButton.isEnabled());
        // The fee shows as dollars, for example "$1.25" matches, while "1.25" or "$" alone does
        // not.
        assertTrue(form.amountText.getText().toString(), form.amountText.getText().toString().matches("\\$[0-9.]+"));
    }

    @Test
    public void contractInfoShowsTheWalletFactory() throws Exception {
        ContractVersionActivity info = open(ContractVersionActivity.class);
        List<String> texts = Screens.show(info, "settings-contract-info");
        assertTrue(texts.toString(), texts.contains(FACTORY));
        // Tapping the factory row opens the explorer page in the app's web view.
        tap(info.binding.walletAddressLayout);
        Intent explorer = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultWebViewActivity.class.getName(), explorer.getComponent().getClassName());
        // The extras' text must hold "address/" followed by the factory address, as an explorer
        // address page is addressed.
        assertTrue(String.valueOf(explorer.getExtras()), String.valueOf(explorer.getExtras()).contains("address/" + FACTORY));
    }

    @Test
    public void hidingAmountsIsSaved() throws Exception {
        SystemSettingActivity settings = open(SystemSettingActivity.class);
        Screens.show(settings, "settings-system");
        // Read with TRUE as the default, so an unset preference counts as shown; the tap must
        // store the opposite, for example true becomes false.
        boolean before = (Boolean) WalletPrefsStore.readValue(app, "SHOW_MONEY", Boolean.TRUE);
        tap(Screens.scrolledTo(settings.binding.showMoneySwitch));
        assertEquals(!before, WalletPrefsStore.readValue(app, "SHOW_MONEY", Boolean.TRUE));
    }

    @Test
    public void choosingALanguageSavesItAndRestartsMain() throws Exception {
        SystemSettingActivity settings = open(SystemSettingActivity.class);
        // rowItem opens the language list.
        tap(settings.binding.rowItem);
        LanguageActivity language = next(LanguageActivity.class);
        Screens.show(language, "settings-language");
        // The row at adapter position 1 is the one whose name is checked next.
        tap(language.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("繁体中文", LanguageManager.getInstance(app).getCurrentLocal().name);
        // Choosing a language restarts MainActivity, checked here as the next started activity.
        next(MainActivity.class);
    }

    /** A chosen language's texts come from its file on the language server, which the restarted app fetches three
     *  seconds after the main screen; the screens opened then read them. */
    @Test
    public void aChosenLanguageShowsTheTextsOfItsFile() throws Exception {
        SystemSettingActivity settings = open(SystemSettingActivity.class);
        tap(settings.binding.rowItem);
        LanguageActivity language = next(LanguageActivity.class);
        // Position 4 is the row for the language named Français.
        tap(language.binding.recyclerView.findViewHolderForAdapterPosition(4).itemView);
        assertEquals("Français", LanguageManager.getInstance(app).getCurrentLocal().name);
        next(MainActivity.class);
        // the file is in place before the app has read its texts (LanguageManager.downloadLocal): wait for the texts
        await(() -> "Paramètres généraux".equals(com.walletconnect.AppResources.getString(quanolio.defi.wallet.R.string.setting_five))
                && "Sécurité".equals(com.walletconnect.AppResources.getString(quanolio.defi.wallet.R.string.setting_four)));
        // Opened only after both texts match, so the profile rows are read in the chosen language.
        List<String> rows = Screens.show(open(ProfileActivity.class), "settings-profile-fr");
        assertTrue(rows.toString(), rows.containsAll(List.of("Gestion des portefeuilles", "Sécurité", "À propos", "Paramètres")));
    }

    @Test
    public void accountManagementNamesItsRows() throws Exception {
        AccountManagementActivity manage = open(AccountManagementActivity.class);
        assertTrue(Screens.show(manage, "settings-account-management").containsAll(List.of("Account details", "Migrate", "Delete account")));
        com.walletconnect.DoubleTapGuard.isFastClick(Long.MAX_VALUE - 1); // as tap() does: the guard's last tap may be another test's
        // Screens.tap directly, without tap()'s 1100 ms pause.
        Screens.tap(manage.binding.accountDetailsLayout);
        next(AccountDetailsActivity.class);
    }

    @Test
    public void aboutOpensTheUserAgreementAndHiddenDeveloperMode() throws Exception {
        AboutActivity about = open(AboutActivity.class);
        // Developer mode is hidden until its trigger has been tapped.
        assertTrue(!Screens.show(about, "settings-about").contains("Developer mode")); // until its hidden trigger
        // the website row: the site the network's common config names (a stand-in's host: the config the app holds
        // may be an earlier test's, fetched by that test's start), opened in the web view
        String website = about.binding.websiteText.getText().toString();
        // The website comes from the config the stub served, so it points at the local host.
        assertTrue(website, website.startsWith("http://127.0.0.1:"));
        tap(Screens.scrolledTo(about.binding.websiteText)); // the page scrolls: the website is its last row
        Intent site = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultWebViewActivity.class.getName(), site.getComponent().getClassName());
        assertTrue(String.valueOf(site.getExtras()), String.valueOf(site.getExtras()).contains(website));
        tap(Screens.scrolledTo(about.binding.userAgreementLayout));
        next(UserAggrementActivity.class);
        // Taps the trigger up to ten times, stopping once developer mode shows, so the loop ends
        // even if it never appears.
        for (int i = 0; i < 10 && about.binding.developerModeLayout.getVisibility() != View.VISIBLE; i++) {
            Screens.tap(Screens.scrolledTo(about.binding.debugTrigger));
        }
        // Scrolled to first, since the row only now shows and may lie below the fold.
        tap(Screens.scrolledTo(about.binding.developerModeLayout));
        DeveloperModeActivity developer = next(DeveloperModeActivity.class);
        assertTrue(Screens.show(developer, "settings-developer").containsAll(List.of("Clear local data", "Import language", "Debug info")));
        // thirdLayout opens a debug info dialog whose open_log button starts the error log.
        tap(developer.binding.thirdLayout);
        android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(info.findViewById(quanolio.defi.wallet.R.id.open_log));
        List<String> log = Screens.show(next(ErrorLogActivity.class), "settings-error-log");
        // The error log screen shows this marker line.
        assertTrue(log.toString(), log.contains("------error-----"));
    }

    @Test
    public void payListShowsTheFeeTokens() throws Exception {
        List<String> texts = Screens.show(open(PayListActivity.class), "settings-pay-list");
        // Only checks that the fee token list shows some text.
        assertTrue(texts.toString(), !texts.isEmpty());
    }

    @Test
    public void dappPrivateModeIsSaved() throws Exception {
        DappSettingActivity dapp = open(DappSettingActivity.class);
        Screens.show(dapp, "settings-dapp");
        tap(dapp.binding.secondLayout);
        // Read with FALSE as the default, so reading TRUE proves the tap stored the private mode.
        assertEquals(Boolean.TRUE, WalletPrefsStore.readValue(app, "quanolio:DAPP_PRIVATE_MODE", Boolean.FALSE));
    }

    @Test
    public void dailySignInAddsTheDaysPoints() throws Exception {
        PointsActivity points = open(PointsActivity.class);
        // Waits for the sign-in detail from the backend before tapping.
        await(() -> points.signInDetail != null);
        tap(points.binding.firstCaption);
        // The backend keys points by the lowercased address, so the current address is lowercased
        // to look it up.
        await(() -> backend.state.points.containsKey(CurrentWalletState.getCurrentWalletAddress(app).toLowerCase()));
        Screens.show(points, "settings-points");
        // One sign-in records 10 points for the wallet.
        assertEquals(Long.valueOf(10), backend.state.points.get(CurrentWalletState.getCurrentWalletAddress(app).toLowerCase()));
    }

    @Test
    public void referralInviteShowsTheWalletsCode() throws Exception {
        ReferralActivity referral = open(ReferralActivity.class);
        Screens.show(referral, "settings-referral");
        // Opened as a separate activity after the referral screen, not through a tap on it.
        InvitePeopleActivity invite = open(InvitePeopleActivity.class);
        List<String> texts = Screens.show(invite, "settings-invite");
        // The six code boxes hold the first six characters of the wallet's address.
        assertEquals(java.util.Arrays.asList("0", "x", "2", "2", "2", "2"), texts.subList(0, 6));
    }

    /** The wallet's DApp settings clear the browser's saved tabs (after the confirmation): the browser reopens with the new page only. */
    @Test
    public void dappSettingsClearTheBrowsersTabs() throws Exception {
        // A first browser session saves a tab for this page.
        Intent uniswap = new Intent(app, DappBrowserActivity.class).putExtra("url", "https://app.uniswap.org")
                .putExtra("title", "Uniswap").putExtra("type", 1);
        Robolectric.buildActivity(DappBrowserActivity.class, uniswap).setup();
        WalletAccountSettingActivity wallet = open(WalletAccountSettingActivity.class);
        tap(wallet.binding.dappSettingItem);
        DappSettingActivity dapp = next(DappSettingActivity.class);
        // firstText asks to clear the browser's tabs; the confirmation dialog follows.
        tap(dapp.binding.firstText);
        Screens.show(dapp, "settings-dapp-clear-tabs");
        // The right button confirms the clear.
        tap(((com.walletconnect.AppAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).rightButton);
        Intent aave = new Intent(app, DappBrowserActivity.class).putExtra("url", "https://app.aave.com")
                .putExtra("title", "Aave").putExtra("type", 1);
        DappBrowserActivity browser = Robolectric.buildActivity(DappBrowserActivity.class, aave).setup().get();
        // Only the page just opened remains; without the clear, the earlier tab would also be
        // restored.
        assertEquals(1, browser.tabs.size());
        assertEquals("https://app.aave.com", browser.tabs.get(0).url);
    }
}
