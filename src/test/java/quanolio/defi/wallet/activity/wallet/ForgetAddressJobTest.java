package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import stubs.backend.WalletRoutes;

/** Find my wallets by email: the code sent to the email, then the wallets created with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgetAddressJobTest extends WalletJobs {

    @Test
    public void walletsCreatedWithAnEmailAreFoundByItsCode() throws Exception {
        // a wallet the stand-in created earlier for alice@example.com
        WalletRoutes.Creation c = new WalletRoutes.Creation();
        c.requestId = "r1";
        c.email = "alice@example.com";
        c.owner = "0x9858effd232b4033e47d90003d41ec34ecaeda94";
        c.network = "Ethereum";
        backend.state.walletCreations.put(c.requestId, c);
        backend.state.computedWallets.put("0x3333333333333333333333333333333333333333", c.owner);
        home();
        ForgetAddressActivity page = Robolectric.buildActivity(ForgetAddressActivity.class).setup().get();
        page.binding.accountInput.setText("alice@example.com");
        Screens.tap(Screens.scrolledTo(page.binding.sendCodeButton)); // below the fold: scrolled to, as a person does
        await(() -> page.queryRequest != null && page.binding.accountLayout.getVisibility() == View.GONE);
        Screens.show(page, "forget-address-code");
        page.binding.codeInput.getEditText().setText(backend.state.sentCodes.get(page.queryRequest.securityId));
        await(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        AssociatedWalletsActivity wallets = next(AssociatedWalletsActivity.class);
        java.util.List<String> shown = Screens.show(wallets, "forget-address-wallets");
        // the list shows the wallet found, with no empty view over it, and the copy button says what it does
        assertTrue(shown.toString(), shown.contains("0x3333333333333333333333333333333333333333"));
        assertTrue(!wallets.binding.emptyLayout.getRoot().isShown() && shown.contains("Copy"));
        String found = String.valueOf(wallets.getIntent().getExtras().get("data")); // the list the screen is handed
        assertTrue(found, found.contains("0x3333333333333333333333333333333333333333"));
    }
}
