package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.activity.setting.SettingsJobsTest.tap;

import android.content.Intent;
import android.view.View;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.CurrentWalletState;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.WalletAddChooseActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateMnemonicActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateSteps;
import com.walletconnect.AccountUtils;
import com.walletconnect.WalletBootstrap;

/** The wallet manager's jobs: switch, delete, add, with two wallets of one seed phrase. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletManagerJobsTest extends WalletCreateSteps {
    /** the wallet created from a new seed phrase, and the one added after it from the manager */
    String main, savings;

    @Before
    public void setUp() throws Exception {
        // a fresh process: no wallet check or screen on the event bus left from the test before
        quanolio.defi.wallet.activity.wallet.MainActivity.resetWalletFlags();
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        newMnemonicWallet();
        home(); // the wallet is current: MainActivity marks its creation's step finished
        tap(openManager().managerDialogBinding.contentLayout); // add: a new wallet of the same seed phrase
        tap(next(WalletAddChooseActivity.class).binding.firstOption);
        WalletCreateMnemonicActivity add = next(WalletCreateMnemonicActivity.class);
        clickText(add.getWindow().getDecorView(), app.getString(R.string.confirm));
        // the new wallet is listed before the switch to it ends; its end (a wallet change, which would close a wallet
        // manager opened before it) closes the page
        await(() -> AccountUtils.getValidWallets(app).size() == 2 && add.isFinishing());
        home();
        main = AccountUtils.getValidWallets(app).get(0).walletAddress;
        savings = AccountUtils.getValidWallets(app).get(1).walletAddress;
        shadowOf(app).clearNextStartedActivities();
    }

    /** Whether the texts show the address as the manager's rows and the settings show it (its first 6 and last 4 characters). */
    static boolean shows(List<String> texts, String address) {
        String shown = address.substring(0, 6) + "..." + address.substring(address.length() - 4);
        return texts.stream().anyMatch(shown::equalsIgnoreCase);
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

    /** The last dialog of that type still up (the app's Google Play services notices may come up over it meanwhile). */
    static <T extends android.app.Dialog> T shown(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000; // the tap's dialog may come a looper turn later under load
        do {
            List<android.app.Dialog> all = ShadowDialog.getShownDialogs();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (type.isInstance(all.get(i)) && all.get(i).isShowing()) return type.cast(all.get(i));
            }
            idle(100);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** The last dialog still up that holds a view of that id. */
    static android.app.Dialog shownWith(int id) {
        List<android.app.Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) return all.get(i);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    @Test
    public void tappingAWalletSwitchesToIt() throws Exception {
        WalletManagerActivity manager = openManager();
        List<String> texts = Screens.show(manager, "settings-manager-two");
        assertTrue(texts.toString(), shows(texts, main) && shows(texts, savings));
        assertTrue(CurrentWalletState.getCurrentWalletAddress(app).equalsIgnoreCase(savings));
        tap(rowButton(manager, main, R.id.text_view_b0)); // its name: the row (selectButton) takes the touch
        await(manager::isFinishing);
        assertTrue(CurrentWalletState.getCurrentWalletAddress(app), CurrentWalletState.getCurrentWalletAddress(app).equalsIgnoreCase(main));
        assertTrue(manager.isFinishing());
    }

    /** The list reloaded (as the hide-unavailable option and a delete reload it): its two Ethereum wallets are still counted as two. */
    @Test
    public void reloadingTheListKeepsTheEthereumWalletCount() throws Exception {
        WalletManagerActivity manager = openManager();
        manager.reloadWalletList();
        assertEquals(2, AccountUtils.ethereumWalletCount);
    }

    @Test
    public void theCurrentWalletIsDeletedFromItsSettings() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, savings, R.id.select_button_nickname));
        WalletAccountSettingActivity settings = next(WalletAccountSettingActivity.class);
        tap(settings.binding.removeWalletItem);
        AlertDialogBuilder confirm = shown(AlertDialogBuilder.class);
        tap(confirm.rightButton);
        await(settings::isFinishing);
        // Only the other wallet is left, and it is the current one.
        assertEquals(1, AccountUtils.getValidWallets(app).size());
        assertTrue(CurrentWalletState.getCurrentWalletAddress(app), CurrentWalletState.getCurrentWalletAddress(app).equalsIgnoreCase(main));
        List<String> texts = Screens.show(openManager(), "settings-manager-after-delete");
        assertTrue(texts.toString(), shows(texts, main) && !shows(texts, savings));
    }

    @Test
    public void groupBackupAsksForThePasswordThenOpensTheSeedPhrase() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, main, R.id.select_button_groupbackup));
        com.walletconnect.PasswordInputDialog pwd = shown(com.walletconnect.PasswordInputDialog.class);
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding; // the user types where it shows
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("135790"); // the password the creation set
        tap(pwd.binding.tvConfirm);
        Intent backup = shadowOf(app).getNextStartedActivity();
        assertEquals(quanolio.defi.wallet.activity.wallet.WalletCreateMnemonicActivity.class.getName(),
                backup.getComponent().getClassName());
        assertTrue(backup.getBooleanExtra("onlyBackup", false));
        assertEquals(AccountUtils.formatLabel(AccountUtils.getValidWallets(app).get(0).owner), backup.getStringExtra("groupFileName"));
    }

    @Test
    public void groupOptionsShowTheirItems() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, main, R.id.select_button_group_optns));
        Intent intent = shadowOf(app).getNextStartedActivity();
        WalletAccountGroupOptionsActivity options = org.robolectric.Robolectric.buildActivity(WalletAccountGroupOptionsActivity.class, intent).setup().get();
        List<String> texts = Screens.show(options, "settings-group-options");
        assertTrue(texts.toString(), texts.containsAll(List.of("Rename", "Export seed phrase", "Back up seed phrase", "Google backup", "QR code")));
    }

    @Test
    public void theCurrentWalletIsRenamedFromItsInfo() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, savings, R.id.select_button_nickname));
        tap(next(WalletAccountSettingActivity.class).binding.accountInfoItem);
        WalletSettingINfoActivity info = next(WalletSettingINfoActivity.class);
        tap(info.mainBinding.settingItem);
        android.app.Dialog rename = shownWith(R.id.edit_text);
        ((android.widget.EditText) rename.findViewById(R.id.edit_text)).setText("Travel");
        tap(rename.findViewById(R.id.next_button));
        Screens.show(info, "settings-wallet-info");
        List<String> texts = Screens.show(openManager(), "settings-manager-renamed");
        assertTrue(texts.toString(), texts.contains("Travel") && shows(texts, savings) && shows(texts, main));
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
        tap(rowButton(manager, savings, R.id.select_button_nickname));
        tap(next(WalletAccountSettingActivity.class).binding.accountInfoItem);
        WalletSettingINfoActivity info = next(WalletSettingINfoActivity.class);
        tap(info.mainBinding.relativeLayout2);
        android.view.ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        tap(((android.view.ViewGroup) menu.getChildAt(0)).getChildAt(0)); // "select icon"
        android.app.Dialog images = shownWith(R.id.wallet_image_three);
        tap(images.findViewById(R.id.wallet_image_three));
        android.widget.TextView confirm = images.findViewById(R.id.cancel_button); // the highlighted button, which saves
        assertEquals(app.getString(R.string.confirm), confirm.getText().toString());
        tap(confirm);
        assertEquals("2", com.walletconnect.WalletPrefsStore.readValue(app, "account:ACCOUNT_IMAGE", ""));
        assertEquals(com.walletconnect.WalletBootstrap.getIconResId("2"), shadowOf(info.mainBinding.avatarView.getDrawable()).getCreatedFromResId());
    }

    /** Switched to the other wallet, its settings show its address; removed there, the first wallet is current again and the invite page reads it. */
    @Test
    public void theSwitchedToWalletsSettingsShowItAndItsRemovalLeavesACurrentWallet() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, main, R.id.selectButton)); // the row's centre
        await(manager::isFinishing);
        tap(rowButton(openManager(), main, R.id.select_button_nickname)); // shown for the current wallet only
        WalletAccountSettingActivity settings = next(WalletAccountSettingActivity.class);
        assertTrue(shows(List.of(settings.binding.addressText.getText().toString().trim()), main));
        tap(settings.binding.removeWalletItem);
        tap((shown(AlertDialogBuilder.class)).rightButton);
        await(settings::isFinishing);
        assertTrue(CurrentWalletState.getCurrentWalletAddress(app), CurrentWalletState.getCurrentWalletAddress(app).equalsIgnoreCase(savings));
        Robolectric.buildActivity(InvitePeopleActivity.class, new Intent(app, InvitePeopleActivity.class)).setup();
    }

    /** The second wallet renamed "Harbor Deck", the first made current, then the renamed one touched: it is current again, and its settings show it. */
    @Test
    public void aRenamedWalletIsSwitchedBackTo() throws Exception {
        WalletManagerActivity manager = openManager();
        tap(rowButton(manager, savings, R.id.select_button_nickname));
        tap(next(WalletAccountSettingActivity.class).binding.accountInfoItem);
        tap(next(WalletSettingINfoActivity.class).mainBinding.settingItem);
        android.app.Dialog rename = shownWith(R.id.edit_text);
        ((android.widget.EditText) rename.findViewById(R.id.edit_text)).setText("Harbor Deck");
        tap(rename.findViewById(R.id.next_button));
        WalletManagerActivity first = openManager();
        tap(rowButton(first, main, R.id.text_view_b0));
        await(first::isFinishing);
        WalletManagerActivity back = openManager();
        tap(rowButton(back, savings, R.id.text_view_b0));
        await(back::isFinishing);
        assertTrue(CurrentWalletState.getCurrentWalletAddress(app), CurrentWalletState.getCurrentWalletAddress(app).equalsIgnoreCase(savings));
        WalletManagerActivity after = openManager();
        List<String> rows = Screens.show(after, "settings-manager-harbor"); // the renamed wallet's row is marked current
        assertTrue(rows.toString(), rows.indexOf("Current") == rows.indexOf("Harbor Deck") + 1);
        tap(rowButton(after, savings, R.id.select_button_nickname));
        List<String> texts = Screens.show(next(WalletAccountSettingActivity.class), "settings-harbor");
        assertTrue(texts.toString(), texts.contains("Harbor Deck") && shows(texts, savings));
    }
}
