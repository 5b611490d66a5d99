package quanolio.defi.wallet.activity.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.ContractConstants;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.PasswordInputDialog;
import com.walletconnect.PendingTransactionDialog;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.web3j.utils.Numeric;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import quanolio.defi.wallet.fragment.walletoperation.WalletGetGasSettingUserOpFragment;
import stubs.backend.BackendState;
import com.walletconnect.UserOpManager;

/** Speeding up a pending UserOp: the replacement, same nonce and a higher fee, reaches the bundler. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserOpSpeedUpJobsTest extends WithWallet {
    static final String OWNER = "0x9858effd232b4033e47d90003d41ec34ecaeda94"; // the seed phrase's first address
    static final String MASTER_COPY = "0x0000000000000000000000000000000000f4c7b3";

    @Test
    public void speedUpAPendingUserOpSendsItsReplacement() throws Exception {
        BackendState s = backend.state;
        account = s.openAccount(WALLET);
        s.walletApiKey(WALLET);
        s.walletContractVersions.put(WALLET.toLowerCase(), "V3_0_0");
        s.walletOwners.put(WALLET.toLowerCase(), OWNER);
        s.supportContracts.put("V3_0_0", MASTER_COPY);
        // 1 ETH for the gas in the wallet (the app asks its L1 balances by owner address and the wallet's key)
        s.creditWallet(WALLET, BackendState.ETH, new BigInteger("1000000000000000000"));
        importWallet();
        home();
        await(() -> !com.walletconnect.AccountUtils.getWalletContractVersion(app).isEmpty());
        MainActivity main = home();
        com.walletconnect.BalanceDataManager balances = com.walletconnect.BalanceDataManager.getInstance(app);
        // the home pulled down (again, as a person does, until it shows): the gas comes from L1
        // the speed-up prices its fee once, against the ETH the app holds then: wait until its 1 ETH is in
        await(() -> { balances.refreshAll(); return balances.findWalletBalanceByAddress(BackendState.ETH) != null && "1000000000000000000".equals(balances.findWalletBalanceByAddress(BackendState.ETH).valueString); });
        // the wallet's entry point, as the app loads it for a V3 wallet (WalletCheckAddressFragment)
        boolean[] loaded = {false};
        UserOpManager.getInstance(app).v(new com.walletconnect.CompletionCallback() {
            @Override public void onSuccess() { loaded[0] = true; }
            @Override public void onError(Throwable e) {}
            @Override public void onCompleted() {}
        }, MASTER_COPY);
        await(() -> loaded[0]);
        // a UserOp the wallet sent earlier (adding a guardian), still pending at the bundler
        new ContractConstants(app).sendUserOperation(2, WALLET, "", "0x1234", null).K().c();
        assertEquals(1, s.userOps.size());
        String first = s.userOps.keySet().iterator().next();
        // a new action first looks for a pending op: the app says one is pending; "stay" opens it
        GasTokenPicker.showPicker(new WeakReference<>(main), 1, false, new GasTokenPicker.PickerCallback() {});
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBuilder);
        AlertDialogBuilder alert = (AlertDialogBuilder) ShadowDialog.getLatestDialog();
        tap(alert.rightButton);
        PendingTransactionDialog pending = (PendingTransactionDialog) ShadowDialog.getLatestDialog();
        tap(pending.rightButton); // speed up
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        UserOpGasSpeedUpActivity speedUp = next(UserOpGasSpeedUpActivity.class);
        WalletGetGasSettingUserOpFragment card = fragment(speedUp.getSupportFragmentManager(), WalletGetGasSettingUserOpFragment.class);
        await(() -> card.binding.confirmButton.isSelected());
        String shown = String.join(" | ", Screens.show(speedUp, "speed-up"));
        assertTrue(shown, shown.contains("Speed up transaction") && shown.contains("0.00042 ETH")); // its fee at the standard tier
        tap(Screens.scrolledTo(card.binding.confirmButton)); // below the fee card: the page scrolls to it
        PasswordInputDialog pwd = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("123456");
        tap(pwd.binding.tvConfirm);
        await(() -> s.userOps.size() == 2);
        com.google.gson.JsonObject before = s.userOps.get(first).getAsJsonObject(), after = null;
        for (String h : s.userOps.keySet()) if (!h.equals(first)) after = s.userOps.get(h).getAsJsonObject();
        assertEquals(before.get("nonce").getAsString(), after.get("nonce").getAsString());
        assertEquals("0x1234", after.get("callData").getAsString());
        assertTrue(Numeric.toBigInt(after.get("maxFeePerGas").getAsString()).compareTo(Numeric.toBigInt(before.get("maxFeePerGas").getAsString())) > 0);
    }
}
