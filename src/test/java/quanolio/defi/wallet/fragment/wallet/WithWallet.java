package quanolio.defi.wallet.fragment.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import java.util.List;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import android.view.View;
import java.math.BigInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Credentials;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import stubs.backend.BackendState;
import com.walletconnect.WalletBootstrap;

/** What the jobs of a wallet's home share: a wallet imported from its seed phrase after the app's first start. */
public abstract class WithWallet extends WalletJobs {
    static final String SEED = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    /** the seed phrase's first address: the owner the stand-in lists the wallet under, as the import found it */
    protected static final String OWNER = "0x9858effd232b4033e47d90003d41ec34ecaeda94";
    protected static final String WALLET = "0x3333333333333333333333333333333333333333";
    protected BackendState.AccountInfo account;
    /** the network the imported wallet is on */
    protected String network = "Ethereum";

    /** A fresh install opens on the no-wallet home; the wallet is then imported from its seed phrase. */
    protected MainActivity importWallet() throws Exception {
        MainActivity first = home();
        // the seed-phrase import's native half (QuanolioNativeModule.addWalletList), with the wallet the backend lists
        List<GetWalletContractVersion.WalletContractInfo> wallets = new com.google.gson.Gson().fromJson(
                "[{\"network\":\"" + network + "\",\"wallet\":\"" + WALLET + "\",\"salt\":\"1\"}]",
                new com.google.gson.reflect.TypeToken<List<GetWalletContractVersion.WalletContractInfo>>() {}.getType());
        assertEquals(0, WalletBootstrap.importSmartWallets(app, SEED, wallets));
        AccountUtils.storePassword(app, "", "123456");
        // the wallet's API key, stored where the app stores it once it has it: the app asks for it itself (MainActivity's
        // creation check, onCreateSuccess) only for a wallet of a user-op version (V3), a 15 s pause after the start, and
        // sends a V2 wallet (the stand-in's default) to the account migration instead
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(WALLET));
        // its L2 account with the account's API key: the app reads the key only for an account whose L2 key is set
        // (LayerChecker.handleAccountResponse), and the stand-in's account (openAccount) has none until it is activated
        // (under the checker's lock: a check of the account in flight, which found none yet, stores a keyless one when
        // the backend answers; storing after it ends keeps the key, and a later check reads it)
        synchronized (com.walletconnect.LayerChecker.getInstance(app)) {
            AccountStore.saveAccount(app, Account.builder().accountId(account.accountId).address(WALLET)
                    .apiKey(account.apiKey).build());
        }
        idle(1000);
        return first;
    }

    /** A finger's drag of home's sheet from just below its top edge to the window's y (0: up over the header; its height: down again). */
    protected static void slideSheet(MainPageNewFragment page, float y) {
        View root = page.binding.slideLayout.getRootView();
        int[] at = new int[2];
        page.binding.slideLayout.getLocationInWindow(at);
        float from = at[1] + 10;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) { // down, five moves, up
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 6 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, action, 160, from + (y - from) * Math.min(i, 5) / 5, 0));
        }
        idle(1000);
    }

    protected static void tap(View v) {
        idle(2000); // the app drops taps that come too fast
        Screens.tap(v);
        idle(500);
    }
}
