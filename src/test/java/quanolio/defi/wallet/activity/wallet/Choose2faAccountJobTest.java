package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.walletconnect.AccountUtils;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.setting.SystemSecurityActivity;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import com.walletconnect.WalletBootstrap;

/** 2FA from the security settings of a wallet without it: the wallets with 2FA are listed; the one picked becomes current and its 2FA screen opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Choose2faAccountJobTest extends WithWallet {
    @Test
    public void pickingAWalletWith2faSwitchesToItAndOpensIts2faScreen() throws Exception {
        account = backend.state.openAccount(WALLET);
        backend.state.walletOwners.put(WALLET.toLowerCase(), OWNER); // listed under its seed's owner, as the import found it
        backend.guardians.security.enable(WALLET, "alice@example.com");
        importWallet();
        await(() -> com.walletconnect.SecurityManager.getInstance(app).isTwoFactorEnabled()); // the app has synced its 2FA status while it is current
        String other = "0x4444444444444444444444444444444444444444"; // a second wallet, no 2FA, now current
        backend.state.walletApiKey(other);
        List<GetWalletContractVersion.WalletContractInfo> wallets = new com.google.gson.Gson().fromJson(
                "[{\"network\":\"Ethereum\",\"wallet\":\"" + other + "\",\"salt\":\"2\"}]",
                new TypeToken<List<GetWalletContractVersion.WalletContractInfo>>() {}.getType());
        assertEquals(0, WalletBootstrap.importSmartWallets(app, "legal winner thank year wave sausage worth useful legal winner thank yellow", wallets));
        idle(1000);
        SystemSecurityActivity settings = Robolectric.buildActivity(SystemSecurityActivity.class).setup().get();
        idle(1100);
        Screens.tap(settings.binding.twoFaLayout);
        WalletChoose2faAccountActivity choose = next(WalletChoose2faAccountActivity.class);
        Screens.show(choose, "choose-2fa-wallet");
        assertEquals(1, choose.walletList.size());
        Screens.tap(choose.binding.walletList.getLayoutManager().findViewByPosition(0));
        Screens.tap(choose.binding.confirmButton);
        Hebao2FaActivity verify = next(Hebao2FaActivity.class);
        assertEquals(WALLET, AccountUtils.getContractWalletAddress(app));
        assertEquals(3, verify.getIntent().getIntExtra("option_type", -1));
    }
}
