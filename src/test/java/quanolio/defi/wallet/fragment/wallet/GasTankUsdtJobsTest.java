/*
 * Checks that a gas tank deposit's token can be switched to USDT. After crediting 9 USDT on L1, it
 * runs the shared V3 tank set-up and opens the deposit from the tank's confirm button. It then
 * opens the token picker from the amount page, picks USDT, and hands the picker's result back to
 * the transfer activity by hand. The deposit's transfer data must then name USDT.
 */
package quanolio.defi.wallet.fragment.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;

/** Gas tank: a deposit into the tank paid in another of its tokens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp") // a phone's height: the home header holds the balance cards
public class GasTankUsdtJobsTest extends GasTankSteps {

    @Test
    public void depositCanBeSwitchedToUsdt() throws Exception {
        // 9000000 is 9 USDT at the token's 6 decimals; the credit is made before the shared set-up
        // imports the wallet and opens home.
        backend.state.creditWallet(WALLET, backend.state.token(2).address, new BigInteger("9000000")); // 9 USDT on L1
        MainActivity main = tankOfAV3Wallet();
        MainPageGasTankFragment tank = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class).controlFragment.gasTankFragment;
        Screens.show(main, "gas-tank-usdt");
        slideSheet(fragment(main.getSupportFragmentManager(), MainPageNewFragment.class), 0); // the sheet slid up, as for the top-up
        // The sheet is slid up first because the confirm button lies below the token rows.
        tap(Screens.scrolledTo(tank.binding.confirmButton));
        // Robolectric only records the started intent, so the transfer activity is built from it.
        TransferActivity send = org.robolectric.Robolectric.buildActivity(TransferActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TransferSetCountFragment amount = (TransferSetCountFragment) send.fragments.get(0);
        tap(amount.binding.detailLayout); // the token row: the picker of the tank's tokens
        // The picker's request is kept so that receiveResult can answer that same request.
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        TransferChooseTokenActivity picker = org.robolectric.Robolectric.buildActivity(TransferChooseTokenActivity.class, pick).setup().get();
        DexRun.waitUntil(() -> DexRun.shows(picker, "USDT"));
        Screens.show(picker, "gas-tank-pick");
        DexRun.click(picker, "USDT");
        // This stands in for the platform's return path: the picker's result code and intent are
        // delivered to the transfer activity, which otherwise would never learn the choice.
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> DexRun.shows(send, "USDT"));
        // The deposit opens with LRC, as the other gas tank test shows, so USDT here means the
        // picked token reached the amount page's transfer data.
        assertEquals("USDT", amount.transferData.token);
    }
}
