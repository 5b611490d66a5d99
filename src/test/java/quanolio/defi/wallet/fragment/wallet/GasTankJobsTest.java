package quanolio.defi.wallet.fragment.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.MainPageActivityActivity;
import quanolio.defi.walletsdk.model.TransferData;
import stubs.backend.BackendState;

/** Gas tank: a V3 wallet's deposits with the paymaster, on the home's L1 card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp") // a phone's height: the home header holds the balance cards
public class GasTankJobsTest extends GasTankSteps {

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
