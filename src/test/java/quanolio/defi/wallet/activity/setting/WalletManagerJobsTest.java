package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.activity.setting.SettingsJobsTest.await;
import static quanolio.defi.wallet.activity.setting.SettingsJobsTest.idle;
import static quanolio.defi.wallet.activity.setting.SettingsJobsTest.saveWallet;
import static quanolio.defi.wallet.activity.setting.SettingsJobsTest.tap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.lia;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import quanolio.defi.wallet.activity.wallet.WalletAddChooseActivity;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** The wallet manager's jobs (JOBS.md section 8): switch, delete, add, with two wallets of two owners stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletManagerJobsTest {
    static final String MAIN = "0x2222222222222222222222222222222222222222";
    static final String SAVINGS = "0x4444444444444444444444444444444444444444";
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Robolectric.buildActivity(MainActivity.class, quanolio.defi.wallet.DexRun.handOver()).setup();
        idle(100);
        // Two created wallets; MainActivity marks a created wallet's step finished once it is current.
        saveWallet("0x1111111111111111111111111111111111111111", MAIN, "wallet-1", "Main");
        lia.I1(app, lia.d.STEP_FINISHED);
        saveWallet("0x3333333333333333333333333333333333333333", SAVINGS, "wallet-2", "Savings");
        lia.I1(app, lia.d.STEP_FINISHED);
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    WalletManagerActivity openManager() {
        WalletManagerActivity manager = Robolectric.buildActivity(WalletManagerActivity.class,
                new Intent(app, WalletManagerActivity.class)).setup().get();
        idle(500);
        return manager;
    }

    /** The row of the wallet with this address (rows follow the header), and the view id'd id in it. */
    static View rowButton(WalletManagerActivity manager, String address, int id) {
        for (int i = 0; i < manager.displayedItems.size(); i++) {
            if (manager.displayedItems.get(i).wallet.walletAddress.equalsIgnoreCase(address)) {
                View row = manager.managerDialogBinding.recyclerView.findViewHolderForAdapterPosition(i + 1).itemView;
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no row for " + address);
    }

    <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return activity;
    }

    @Test
    public void tappingAWalletSwitchesToIt() throws Exception {
        WalletManagerActivity manager = openManager();
        List<String> texts = Screens.show(manager, "settings-manager-two");
        assertTrue(texts.toString(), texts.contains("Main") && texts.contains("Savings"));
        assertTrue(lia.S(app).equalsIgnoreCase(SAVINGS));
        tap(rowButton(manager, MAIN, R.id.text_view_b0)); // its name: the row (selectButton) takes the touch
        await(manager::isFinishing);
        assertTrue(lia.S(app), lia.S(app).equalsIgnoreCase(MAIN));
        assertTrue(manager.isFinishing());
    }

    @Test
    public void theCurrentWalletIsDeletedFromItsSettings() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, SAVINGS, R.id.select_button_nickname));
        WalletAccountSettingActivity settings = next(WalletAccountSettingActivity.class);
        tap(settings.binding.removeWalletItem);
        AlertDialogBuilder confirm = (AlertDialogBuilder) ShadowDialog.getLatestDialog();
        tap(confirm.rightButton);
        await(settings::isFinishing);
        // Only the other wallet is left, and it is the current one.
        assertEquals(1, lia.t0(app).size());
        assertTrue(lia.S(app), lia.S(app).equalsIgnoreCase(MAIN));
        List<String> texts = Screens.show(openManager(), "settings-manager-after-delete");
        assertTrue(texts.toString(), texts.contains("Main") && !texts.contains("Savings"));
    }

    @Test
    public void groupBackupAsksForThePasswordThenOpensTheSeedPhrase() throws Exception {
        com.walletconnect.AccountUtils.storePassword(app, "", "135790"); // as the set-password page stores it
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, MAIN, R.id.select_button_groupbackup));
        SecuritySettingsTest.enterPassword("135790");
        Intent backup = shadowOf(app).getNextStartedActivity();
        assertEquals(quanolio.defi.wallet.activity.wallet.WalletCreateMnemonicActivity.class.getName(),
                backup.getComponent().getClassName());
        assertTrue(backup.getBooleanExtra("onlyBackup", false));
        assertEquals(lia.C("0x1111111111111111111111111111111111111111"), backup.getStringExtra("groupFileName"));
    }

    @Test
    public void groupOptionsShowTheirItems() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, MAIN, R.id.select_button_group_optns));
        Intent intent = shadowOf(app).getNextStartedActivity();
        WalletAccountGroupOptionsActivity options = org.robolectric.Robolectric.buildActivity(WalletAccountGroupOptionsActivity.class, intent).setup().get();
        List<String> texts = Screens.show(options, "settings-group-options");
        assertTrue(texts.toString(), texts.containsAll(List.of("Rename", "Export seed phrase", "Back up seed phrase", "Google backup", "QR code")));
    }

    @Test
    public void theCurrentWalletIsRenamedFromItsInfo() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, SAVINGS, R.id.select_button_nickname));
        tap(next(WalletAccountSettingActivity.class).binding.accountInfoItem);
        WalletSettingINfoActivity info = next(WalletSettingINfoActivity.class);
        tap(info.mainBinding.settingItem);
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) rename.findViewById(R.id.edit_text)).setText("Travel");
        tap(rename.findViewById(R.id.next_button));
        Screens.show(info, "settings-wallet-info");
        List<String> texts = Screens.show(openManager(), "settings-manager-renamed");
        assertTrue(texts.toString(), texts.contains("Travel") && !texts.contains("Savings") && texts.contains("Main"));
    }

    @Test
    public void addWalletOpensTheCreateOrImportChoice() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(manager.managerDialogBinding.contentLayout);
        Screens.show(next(WalletAddChooseActivity.class), "settings-manager-add");
    }

    /** The wallet's info: a preset avatar picked and confirmed is kept and shown. */
    @Test
    public void aPresetAvatarIsChosenFromTheWalletsInfo() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, SAVINGS, R.id.select_button_nickname));
        tap(next(WalletAccountSettingActivity.class).binding.accountInfoItem);
        WalletSettingINfoActivity info = next(WalletSettingINfoActivity.class);
        tap(info.mainBinding.relativeLayout2);
        android.view.ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        tap(((android.view.ViewGroup) menu.getChildAt(0)).getChildAt(0)); // "select icon"
        android.app.Dialog images = ShadowDialog.getLatestDialog();
        tap(images.findViewById(R.id.wallet_image_three));
        android.widget.TextView confirm = images.findViewById(R.id.cancel_button); // the highlighted button, which saves
        assertEquals(app.getString(R.string.confirm), confirm.getText().toString());
        tap(confirm);
        assertEquals("2", com.walletconnect.el7.g(app, "account:ACCOUNT_IMAGE", ""));
        assertEquals(com.walletconnect.pda.u("2"), shadowOf(info.mainBinding.avatarView.getDrawable()).getCreatedFromResId());
    }

    /** Switched to the other wallet, its settings show its address; removed there, the first wallet is current again and the invite page reads it. */
    @Test
    public void theSwitchedToWalletsSettingsShowItAndItsRemovalLeavesACurrentWallet() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, MAIN, R.id.selectButton)); // the row's centre
        await(manager::isFinishing);
        tap(rowButton(openManager(), MAIN, R.id.select_button_nickname)); // shown for the current wallet only
        WalletAccountSettingActivity settings = next(WalletAccountSettingActivity.class);
        assertEquals("0x2222...2222", settings.binding.addressText.getText().toString().trim());
        tap(settings.binding.removeWalletItem);
        tap(((AlertDialogBuilder) ShadowDialog.getLatestDialog()).rightButton);
        await(settings::isFinishing);
        assertTrue(lia.S(app), lia.S(app).equalsIgnoreCase(SAVINGS));
        Robolectric.buildActivity(InvitePeopleActivity.class, new Intent(app, InvitePeopleActivity.class)).setup();
    }

    /** The second wallet renamed "Harbor Deck", the first made current, then the renamed one touched: it is current again, and its settings show it. */
    @Test
    public void aRenamedWalletIsSwitchedBackTo() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, SAVINGS, R.id.select_button_nickname));
        tap(next(WalletAccountSettingActivity.class).binding.accountInfoItem);
        tap(next(WalletSettingINfoActivity.class).mainBinding.settingItem);
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) rename.findViewById(R.id.edit_text)).setText("Harbor Deck");
        tap(rename.findViewById(R.id.next_button));
        WalletManagerActivity first = openManager();
        tap(rowButton(first, MAIN, R.id.text_view_b0));
        await(first::isFinishing);
        WalletManagerActivity back = openManager();
        tap(rowButton(back, SAVINGS, R.id.text_view_b0));
        await(back::isFinishing);
        assertTrue(lia.S(app), lia.S(app).equalsIgnoreCase(SAVINGS));
        tap(rowButton(openManager(), SAVINGS, R.id.select_button_nickname));
        List<String> texts = Screens.show(next(WalletAccountSettingActivity.class), "settings-harbor");
        assertTrue(texts.toString(), texts.contains("Harbor Deck") && texts.contains("0x4444...4444"));
    }
}
