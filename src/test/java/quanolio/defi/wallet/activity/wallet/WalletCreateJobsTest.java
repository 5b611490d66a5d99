package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.rn.module.QuanolioNativeModule;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;

/** Wallet jobs started from the home screen without a wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletCreateJobsTest extends WalletJobs {

    @Test
    public void createWalletFromANewMnemonic() throws Exception {
        MainActivity main = home();
        MainPageNoWalletFragment page = fragment(main.getSupportFragmentManager(), MainPageNoWalletFragment.class);
        Screens.tap(page.binding.b);
        WalletCreateMnemonicActivity create = next(WalletCreateMnemonicActivity.class);
        // The seed-phrase screen the mnemonic activity opens is taken off the started-activity
        // queue here, so later next calls see only what follows it.
        next(RNContainerActivity.class);
        // the seed-phrase screen's script reports the backup done, through the native module it calls
        new QuanolioNativeModule(new com.facebook.react.bridge.ReactApplicationContext(app))
                .message(com.facebook.react.bridge.JavaOnlyMap.of("name", "MnemonicBackup", "type", 1));
        idle(1100);
        Screens.show(create, "create-mnemonic-3");
        // Each call reads the top card again, so the second typing lands on whichever card the
        // first one led to.
        typePassword(create, "135790");
        typePassword(create, "135790");
        Screens.show(create, "create-mnemonic-4");
        // the new owner's smart wallet address came from the stand-in, and the password was taken
        assertEquals(com.walletconnect.WalletManager.getOwnerAddress(app).toLowerCase(),
                backend.state.computedWallets.get(create.walletData.walletAddress.toLowerCase()));
        assertTrue(create.walletData.pwdHash.startsWith("0x"));
    }

    @Test
    public void lockWalletFromTheHomeScreenOpensTheRecoverScreenInLockMode() throws Exception {
        MainActivity main = home();
        MainPageNoWalletFragment page = fragment(main.getSupportFragmentManager(), MainPageNoWalletFragment.class);
        Screens.tap(page.binding.i);
        WalletRecoverActivity lock = next(WalletRecoverActivity.class);
        Screens.show(lock, "lock-1");
        // The -1 default makes a missing "type" extra fail, since no enum ordinal is negative.
        assertEquals(WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal(), lock.getIntent().getIntExtra("type", -1));
    }

    /** Types a password into the shown password field of the screen's top card. */
    static void typePassword(WalletCreateMnemonicActivity screen, String password) {
        // The top card is the last entry of fragments; an empty list throws here.
        android.view.View card = screen.fragments.get(screen.fragments.size() - 1).getView();
        android.widget.EditText field = firstShownEditText(card);
        field.setText(password);
        idle(1100);
    }

    static android.widget.EditText firstShownEditText(android.view.View v) {
        // A hidden or gone view prunes its whole subtree, so inputs inside collapsed steps are
        // skipped.
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children are searched in index order and the first visible EditText found wins.
                android.widget.EditText e = firstShownEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
