package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import quanolio.defi.wallet.fragment.walletoperation.InputPasswordFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseLayerFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePSubmitFragment;
import stubs.backend.WalletRoutes;

/** Activating the wallet's L2 account: the creation fee locked, then the signed creation submitted to the stand-in and carried out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletActivatePacketTest extends WithWallet {

    BaseCardFragment<?> top(WalletActivatePacketActivity screen) {
        return screen.fragmentStack.get(screen.fragmentStack.size() - 1);
    }

    @Test
    public void theFeeIsLockedAndTheCreationSubmitted() throws Exception {
        backend.state.walletOwners.put(WALLET.toLowerCase(), OWNER);
        backend.state.computedWallets.put(WALLET.toLowerCase(), OWNER); // its smart wallet, not created on layer 1 yet
        account = backend.state.openAccount(WALLET);
        backend.state.creditDex(account.accountId, 0, new BigInteger("750000000000000000"));
        MainActivity main = importWallet();
        await(() -> !com.walletconnect.WalletManager.isDexActivated(app)); // the home loads the wallet's status: not created yet
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // screens the start asked for on the way
        }
        // as the activation dialog's button starts it: the fee is locked first, then the screen opens
        com.walletconnect.WalletCreateManager.getInstance(app).startActivate(main, 2);
        WalletActivatePacketActivity screen = next(WalletActivatePacketActivity.class);
        assertEquals(1, backend.state.l1l2Activations.get(WALLET).status);
        WalletCreateChooseLayerFragment layer = (WalletCreateChooseLayerFragment) top(screen);
        await(() -> layer.binding.continueButton.isSelected()); // the fee came back
        Screens.show(screen, "activate-layer");
        idle(2000);
        Screens.tap(layer.binding.continueButton);
        await(() -> screen.fragmentStack.size() > 1);
        WalletRoutes.Activation locked = backend.state.l1l2Activations.get(WALLET);
        assertEquals(1, locked.status);
        // the fee is covered by the L2 balance: pick it, then the password signs the creation
        WalletCreatePChoosePayFragment pay = (WalletCreatePChoosePayFragment) top(screen);
        await(() -> pay.binding.firstLayout.getChildCount() > 0);
        Screens.show(screen, "activate-pay");
        tap(pay.binding.firstLayout.getChildAt(0)); // its fee row, picked
        assertEquals(0, pay.packetData.feeIndex);
        android.view.View mark = pay.binding.firstLayout.getChildAt(0).findViewById(quanolio.defi.wallet.R.id.token_icon);
        org.junit.Assert.assertTrue(mark.isSelected() && mark.isShown() && mark.getWidth() > 0); // its check mark shows it picked
        tap(pay.binding.confirmButton);
        await(() -> top(screen) instanceof InputPasswordFragment);
        PasswordChangeJobTest.type(PasswordChangeJobTest.passwordView(top(screen).getView()), "123456");
        await(() -> locked.status == 4 && top(screen) instanceof WalletCreatePSubmitFragment);
        Screens.show(screen, "activate-submitted");
        // carried out: the L2 account holds the key the app's update set, which its API key is asked with
        assertEquals(org.web3j.utils.Numeric.toHexStringWithPrefixZeroPadded(new BigInteger(com.walletconnect.AccountUtils.getAccount(app).publicKeyX), 64),
                account.publicKeyX);
        backend.state.computedWallets.clear(); // the class's stand-in lives across its tests
        backend.state.walletOwners.clear();
        // nor the activation's checks, whose timers would close the next test's gas screen (a DEXCreate event) on a later tick
        com.walletconnect.LayerChecker.getInstance(app).reset();
        java.util.Timer poll = com.walletconnect.WalletCreateManager.getInstance(app).pollTimer;
        if (poll != null) poll.cancel();
        assertEquals(2, locked.jobType); // the L1 wallet's creation went with the L2 account's update
        assertEquals(account.accountId, locked.accountId);
        assertNotNull(locked.updateAccountData);
    }

    /** A creation whose L2 update can't be built (its fee row is past the L2 fees) is reported failed and not submitted. */
    @Test
    public void aFailedUpdateIsReportedAndNothingSubmitted() throws Exception {
        account = backend.state.openAccount(WALLET);
        importWallet();
        com.walletconnect.WalletCreateManager manager = com.walletconnect.WalletCreateManager.getInstance(app);
        backend.state.l1l2Activations.remove(WALLET); // the class's stand-in lives across its tests
        manager.lockActivateGasSettings(null); // the fee is locked
        await(() -> backend.state.l1l2Activations.containsKey(WALLET)
                && manager.packetData.orderid == backend.state.l1l2Activations.get(WALLET).orderId);
        manager.packetData.feeIndex = manager.packetData.createWalletData.lockFee.l2.size(); // a fee row the L2 list lacks
        Throwable[] error = {null};
        boolean[] answered = {false};
        manager.submitL1L2Creation(new com.walletconnect.CompletionCallback() {
            public void onSuccess() { answered[0] = true; }
            public void onError(Throwable e) { error[0] = e; answered[0] = true; }
            public void onCompleted() {}
        });
        await(() -> answered[0]);
        com.walletconnect.LayerChecker.getInstance(app).reset();
        assertNotNull(error[0]);
        assertEquals(1, backend.state.l1l2Activations.get(WALLET).status); // still only locked: nothing went out
    }

    /** The gas-fee token pick as WalletCreateManager.activateL2Dex opens it from home: the fee options, one a token the wallet holds. */
    @Test
    public void theGasSettingScreenShowsItsCard() throws Exception {
        account = backend.state.openAccount(WALLET);
        stubs.backend.BackendState.TokenInfo usdt = backend.state.token(2);
        backend.state.walletOwners.put(WALLET.toLowerCase(), OWNER); // the seed phrase's first address
        backend.state.creditWallet(WALLET, stubs.backend.BackendState.ETH, new BigInteger("250000000000000000"));
        backend.state.creditWallet(WALLET, usdt.address, BigInteger.TEN.pow(usdt.decimals).multiply(BigInteger.valueOf(55)));
        backend.guardians.feeTokenPrices.put(usdt.address.toLowerCase(), "100");
        importWallet();
        MainActivity main = home(); // the start loads the wallet's balances
        await(() -> com.walletconnect.BalanceDataManager.getInstance(app).hasEnoughWalletBalance(app, usdt.address, java.math.BigDecimal.TEN.pow(usdt.decimals + 1)));
        com.walletconnect.WalletCreateManager.activateL2Dex(main); // as startActivateFlow calls it for a pending L2 activation
        WalletGetGasSettingActivity screen = next(WalletGetGasSettingActivity.class);
        java.util.List<String> shown = Screens.show(screen, "gas-setting");
        backend.guardians.feeTokenPrices.clear(); // the class's stand-in lives across its tests: the others' wallet holds nothing on L1
        backend.state.walletBalances.remove(WALLET.toLowerCase());
        backend.state.walletOwners.remove(WALLET.toLowerCase());
        assertNotNull(screen.fragments.get(0).getView().getParent());
        org.junit.Assert.assertTrue(shown.toString(), shown.contains(app.getString(quanolio.defi.wallet.R.string.Activate_Account)));
        org.junit.Assert.assertTrue(shown.toString(), shown.containsAll(java.util.List.of("ETH", "USDT", "Balance: 55.000000 Pay: 30")));
        // its Confirm, below the fee rows, asks for the password
        Screens.tap(Screens.scrolledTo(((quanolio.defi.wallet.fragment.walletoperation.WalletGetGasSettingFragment) screen.fragments.get(0)).binding.confirmButton));
        org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.walletconnect.PasswordInputDialog);
    }

    /** The activation's second screen, as the layer card opens it when the wallet pays from layer 1: its pay card, the fee locked. */
    @Test
    public void packet2ShowsItsPayCardWithTheFee() throws Exception {
        account = backend.state.openAccount(WALLET);
        importWallet();
        Intent intent = new Intent(app, WalletActivatePacket2Activity.class).putExtra("counterFactualContinue", true)
                .putExtra("cantChooseNotEnoughToken", true).putExtra("packetL1L2", true);
        WalletActivatePacket2Activity screen = Robolectric.buildActivity(WalletActivatePacket2Activity.class, intent).setup().get();
        WalletCreateChoosePayFragment pay = (WalletCreateChoosePayFragment) screen.cardFragments.get(0);
        await(() -> quanolio.defi.wallet.DexRun.shows(screen, "0.001 ETH")); // the fee is in
        java.util.List<String> shown = Screens.show(screen, "activate-packet2-pay");
        org.junit.Assert.assertTrue(shown.toString(), shown.contains("0.001 ETH"));
    }
}
