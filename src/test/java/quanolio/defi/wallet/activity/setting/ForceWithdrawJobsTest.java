package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.walletconnect.AccountStore;
import com.walletconnect.ForceWithdrawConfirmDialog;
import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import quanolio.defi.walletsdk.model.Account;
import stubs.backend.BackendState;

/** Forced withdrawal: another L2 account's balance sent to its L1 address, the fee paid by this wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForceWithdrawJobsTest extends WithWallet {
    static final String OTHER = "0x4444444444444444444444444444444444444444";

    @Test
    public void forceWithdrawFindsTheOtherAccountsBalanceAndConfirmsIt() throws Exception {
        BackendState s = backend.state;
        BigInteger fifty = new BigInteger("50000000000000000000"), ten = new BigInteger("10000000000000000000");
        account = s.openAccount(WALLET);
        s.creditDex(account.accountId, 1, ten); // LRC for the fee
        BackendState.AccountInfo other = s.openAccount(OTHER);
        s.creditDex(other.accountId, 1, fifty);
        importWallet();
        // the wallet's L2 account with its signing key, as the app keeps it once the account is unlocked
        AccountStore.saveAccount(app, Account.builder().accountId(account.accountId).address(WALLET)
                .apiKey(account.apiKey).privateKey("0x1234567890abcdef").build());
        // nothing in the app opens the screen: it is started on its own
        ForceWithdrawActivity a = Robolectric.buildActivity(ForceWithdrawActivity.class).setup().get();
        a.binding.etAddress.setText(OTHER);
        await(() -> a.binding.btnWithdraw.isSelected());
        String shown = String.join(" | ", Screens.show(a, "force-withdraw"));
        assertTrue(shown, shown.contains("50.000000 | LRC"));
        tap(a.binding.btnWithdraw);
        // the confirmation names the amount and the address it goes to (its submit: see the round-4 report)
        ForceWithdrawConfirmDialog confirm = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ForceWithdrawConfirmDialog) confirm = (ForceWithdrawConfirmDialog) d;
        assertTrue("confirmation shown", confirm != null && confirm.isShowing());
        String text = confirm.messageView.getText().toString();
        assertTrue(text, text.contains("50.000000 LRC") && text.contains(OTHER));
        // confirming pays the fee from this wallet's L2 account and moves the other account's balance to its L1 address
        tap(confirm.rightButton);
        await(() -> !s.forceWithdrawals.isEmpty());
        assertEquals(fifty.toString(), s.forceWithdrawals.get(0).get("amount"));
        assertEquals(BigInteger.ZERO, s.dexBalance(other.accountId, 1));
        assertTrue(s.dexBalance(account.accountId, 1).compareTo(ten) < 0);
    }
}
