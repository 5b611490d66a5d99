package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.walletconnect.AccountUtils;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.GuardianContactStore;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Credentials;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.wallet.fragment.wallet.ImportContactsDescFragment;
import quanolio.defi.wallet.fragment.wallet.ImportContactsListFragment;
import stubs.backend.BackendState;
import stubs.backend.ContactRoutes;
import stubs.backend.StubBackend;

/** Contact import, in a process of its own: the wallet list starts empty, as on a new phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactImportJobsTest {
    StubBackend backend;
    BackendState state;
    Application app;
    String owner = "0x2222222222222222222222222222222222222222";
    static final String FRIEND = "0x4444444444444444444444444444444444444444";

    @Before
    public void setUp() throws Exception {
        state = new BackendState();
        backend = new StubBackend(state).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static void idle() {
        AddressBookJobsTest.idle();
    }

    static void tap(View v) {
        AddressBookJobsTest.tap(v);
    }

    static void await(BooleanSupplier cond) throws InterruptedException {
        AddressBookJobsTest.await(cond);
    }

    /** Stores a wallet as the app stores the one it has created: in the wallet list, as the current wallet. */
    void saveWallet(String owner, String address, String file) {
        WalletEntity w = new WalletEntity();
        w.owner = owner;
        w.walletAddress = address;
        w.network = WalletNetWorkType.Ethereum;
        w.walletFileName = file;
        w.smartWallet = true;
        w.nickName = file;
        AccountUtils.saveWallet(app, w);
    }

    /** Contact import: another wallet of this phone lends its address book; the contacts page then lists it. */
    @Test
    public void importContactsFromAnotherWallet() throws Exception {
        // the first wallet (a smart wallet of the owner's key) has a contact in the backend's book
        String first = "0x5555555555555555555555555555555555555555", second = "0x3333333333333333333333333333333333333333";
        backend.contacts.book(first).add(new ContactRoutes.Contact(FRIEND));
        backend.contacts.find(first, FRIEND).name = "Carol";
        state.walletOwners.put(second, owner); // the backend knows the current wallet's owner
        // the app starts (its first start migrates the stored prefs), then the phone's wallet list: that wallet, then a second one, now the current wallet
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Robolectric.buildActivity(MainActivity.class, quanolio.defi.wallet.DexRun.handOver()).setup();
        idle();
        saveWallet(owner, first, "wallet-1");
        saveWallet(owner, second, "wallet-2");
        AccountUtils.setContractWallet(app, second);
        AccountUtils.setContractWalletApiKey(app, state.walletApiKey(second));

        ContactImportActivity importer = Robolectric.buildActivity(ContactImportActivity.class).setup().get();
        ImportContactsListFragment list = (ImportContactsListFragment) importer.fragments.get(0);
        await(() -> list.adapter.getData().size() > 0);
        Screens.show(importer, "import-1-wallets");
        tap(list.binding.rv.getLayoutManager().findViewByPosition(0));
        ImportContactsDescFragment desc = (ImportContactsDescFragment) importer.fragments.get(1);
        Screens.show(importer, "import-2-confirm");
        tap(desc.binding.selectBtn);
        await(() -> importer.fragments.size() == 3);
        List<String> shown = Screens.show(importer, "import-3-result");
        assertEquals(1, backend.contacts.book(second).size());

        ContactsActivity book = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        await(() -> GuardianContactStore.get(app).j(FRIEND) != null);
        idle();
        shown = Screens.show(book, "contacts-imported");
        assertTrue(shown.toString(), shown.contains("Carol"));
    }
}
