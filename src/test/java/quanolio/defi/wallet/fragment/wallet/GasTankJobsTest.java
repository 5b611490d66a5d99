package quanolio.defi.wallet.fragment.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import quanolio.defi.wallet.activity.wallet.MainPageActivityActivity;
import quanolio.defi.walletsdk.model.TransferData;
import stubs.backend.BackendState;

/** Gas tank (JOBS.md section 4): a V3 wallet's deposits with the paymaster, on the home's L1 card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp") // a phone's height: the home header holds the balance cards
public class GasTankJobsTest extends WithWallet {

    /** A V3 wallet (its version one the config names) with 40 LRC and 12 USDT in the paymaster's tank and 100 LRC on
     *  L1, imported; its home's gas tank tab opened on the L1 card. */
    MainActivity tankOfAV3Wallet() throws Exception {
        BackendState s = backend.state;
        account = s.openAccount(WALLET);
        String lrc = s.token(1).address;
        s.walletApiKey(WALLET); // the wallet exists before the app imports it
        s.walletContractVersions.put(WALLET.toLowerCase(), "V3_0_0");
        s.walletOwners.put(WALLET.toLowerCase(), OWNER);
        s.supportContracts.put("V3_0_0", "0x0000000000000000000000000000000000f4c7b3");
        s.staticConfigs.put("common", "{\"switch_config\":\"{\\\"userop_gas_tank\\\":\\\"true\\\"}\"}");
        s.gasTankDeposits.put((WALLET + "|" + lrc).toLowerCase(), new BigInteger("40000000000000000000"));
        s.gasTankDeposits.put((WALLET + "|" + s.token(2).address).toLowerCase(), new BigInteger("12000000"));
        s.creditWallet(WALLET, lrc, new BigInteger("100000000000000000000")); // 100 LRC on L1 to deposit from
        importWallet();
        home();
        await(() -> !com.walletconnect.AccountUtils.getWalletContractVersion(app).isEmpty()); // asked a moment after the start
        MainActivity main = home(); // the app opened again, now knowing the wallet's version
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        MainPageNewControlFragment tabs = page.controlFragment;
        assertNotNull("a gas tank page for a V3 wallet", tabs.gasTankFragment);
        Screens.tapTop(page.cardBinding.cardCover); // the L1 card (behind the other: its top edge shows) holds the gas tank tab
        tap(tabs.binding.textThree);
        await(() -> !tabs.gasTankFragment.items.isEmpty());
        return main;
    }

    @Test
    public void depositCanBeSwitchedToUsdt() throws Exception {
        backend.state.creditWallet(WALLET, backend.state.token(2).address, new BigInteger("9000000")); // 9 USDT on L1
        MainActivity main = tankOfAV3Wallet();
        MainPageGasTankFragment tank = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class).controlFragment.gasTankFragment;
        Screens.show(main, "gas-tank-usdt");
        slideSheet(fragment(main.getSupportFragmentManager(), MainPageNewFragment.class), 0); // the sheet slid up, as for the top-up
        tap(Screens.scrolledTo(tank.binding.confirmButton));
        TransferActivity send = org.robolectric.Robolectric.buildActivity(TransferActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TransferSetCountFragment amount = (TransferSetCountFragment) send.fragments.get(0);
        tap(amount.binding.detailLayout); // the token row: the picker of the tank's tokens
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        TransferChooseTokenActivity picker = org.robolectric.Robolectric.buildActivity(TransferChooseTokenActivity.class, pick).setup().get();
        DexRun.waitUntil(() -> DexRun.shows(picker, "USDT"));
        Screens.show(picker, "gas-tank-pick");
        DexRun.click(picker, "USDT");
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> DexRun.shows(send, "USDT"));
        assertEquals("USDT", amount.transferData.token);
    }

    @Test
    public void gasTankShowsTheDepositAndStartsATopUp() throws Exception {
        BackendState s = backend.state;
        String lrc = s.token(1).address;
        MainActivity main = tankOfAV3Wallet();
        MainPageGasTankFragment tank = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class).controlFragment.gasTankFragment;
        String shown = String.join(" | ", Screens.show(main, "gas-tank"));
        assertTrue(shown, shown.contains("Gas tank balance: $22.00 | History | USDT | 12 | $12.00 | LRC | 40 | $10.00")); // 40 LRC at $0.25, 12 USDT

        // Deposit: a transfer from L1 into the paymaster, for the wallet's tank
        slideSheet(fragment(main.getSupportFragmentManager(), MainPageNewFragment.class), 0); // the sheet slid up over the header, as a person does for what lies below its fold
        tap(Screens.scrolledTo(tank.binding.confirmButton)); // below the token rows: scrolled to, as a person does
        Intent deposit = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), deposit.getComponent().getClassName());
        TransferData data = (TransferData) deposit.getSerializableExtra("data");
        assertEquals(501, data.metaTxType);
        assertEquals(BackendState.PAYMASTER, data.to.toLowerCase());
        assertEquals("LRC", data.token);
        assertEquals(TransferData.Layer_L1 + ">" + TransferData.Layer_L2, data.fromType + ">" + data.toType);

        // its records: the history, filtered to the tank's deposits
        tap(tank.binding.secondTextView);
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPageActivityActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("501", history.getStringExtra("hebaoTxType"));

        // the deposit's amount page reads the paymaster's LRC allowance: none yet, so it offers the approval first
        TransferActivity send = org.robolectric.Robolectric.buildActivity(TransferActivity.class, deposit).setup().get();
        TransferSetCountFragment amount = (TransferSetCountFragment) send.fragments.get(0);
        await(() -> amount.binding.tokenLayout.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, amount.binding.tokenLayout.getVisibility());
        Screens.show(send, "gas-tank-deposit");
        // 20 LRC: the approve row's button opens the approval, which prices its fee (a user operation through the
        // wallet's entry point) and then offers its Confirm
        amount.binding.amountInput.setText("20");
        idle(2000);
        tap(amount.binding.confirmButton); // the allowance card's Approve
        await(() -> send.fragments.get(send.fragments.size() - 1) instanceof TransferAllowanceFragment);
        TransferAllowanceFragment approve = (TransferAllowanceFragment) send.fragments.get(send.fragments.size() - 1);
        await(() -> approve.binding.btnConfirm.isSelected());
        Screens.show(send, "gas-tank-approve");
        tap(approve.binding.btnConfirm); // asks the wallet's password
        com.walletconnect.PasswordInputDialog pwd = (com.walletconnect.PasswordInputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("123456");
        tap(pwd.binding.tvConfirm);
        // the approval: a user operation whose gas the tank's USDT pays, letting the paymaster take the wallet's LRC
        String allowance = (lrc + "|" + WALLET + "|" + BackendState.PAYMASTER).toLowerCase();
        await(() -> s.allowances.containsKey(allowance));
        assertTrue(s.gasTankDeposits.get((WALLET + "|" + s.token(2).address).toLowerCase()).compareTo(new BigInteger("12000000")) < 0);
        await(() -> send.fragments.size() == 1 && amount.binding.nextButton.isShown()); // back on the amount page, the allowance card gone
        // the deposit: 20 LRC again, Continue, the confirm card (its agreement ticked), Confirm with the password
        amount.binding.amountInput.setText("20");
        await(() -> amount.binding.nextButton.isSelected());
        tap(Screens.scrolledTo(amount.binding.nextButton));
        await(() -> send.fragments.get(send.fragments.size() - 1) instanceof TransferConfirmFragment);
        TransferConfirmFragment confirm = (TransferConfirmFragment) send.fragments.get(send.fragments.size() - 1);
        await(() -> confirm.binding.agreeContainer.isShown());
        tap(Screens.scrolledTo(confirm.binding.agreeContainer));
        tap(Screens.scrolledTo(confirm.binding.confirmButton));
        pwd = (com.walletconnect.PasswordInputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("123456");
        tap(pwd.binding.tvConfirm);
        // the paymaster took the 20 LRC into the tank: 40 + 20
        await(() -> new BigInteger("60000000000000000000").equals(s.gasTankDeposits.get((WALLET + "|" + lrc).toLowerCase())));
        String sent = String.join(" | ", Screens.show(send, "gas-tank-deposit-sent"));
        assertTrue(sent, sent.contains("20 LRC"));
    }
}
