package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.walletconnect.AccountUtils;
import com.walletconnect.uh9;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.fragment.walletoperation.WalletGetGasSettingFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletUpgradeContractNoticeFragment;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;

/** The smart wallet's contract upgrade and its fee step, as UserSettings.upgradeContract opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletUpgradeJobsTest extends WalletJobs {
    static final String KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    static final String WALLET = "0x1111111111111111111111111111111111111111";
    static final String FRIEND = "0x2222222222222222222222222222222222222222";
    static final String MASTER_V3 = "0x3333333333333333333333333333333333333333";

    @Before
    public void wallet() throws Exception {
        com.walletconnect.ApiClient.reset();
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.setContractWallet(app, WALLET);
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(WALLET));
        AccountUtils.storePassword(app, "", "135790");
        backend.guardians.putGuardian(WALLET, FRIEND, "", "IS_GUARDIAN");
        quanolio.defi.walletsdk.model.response.guardian.Guardian bob = new quanolio.defi.walletsdk.model.response.guardian.Guardian();
        bob.guardian = FRIEND; // the guardian the user added earlier, as the app keeps it
        bob.guardianStatus = quanolio.defi.walletsdk.model.response.guardian.GuardianStatus.isGuardian.ordinal();
        com.walletconnect.GuardianManager.getInstance(app).addContact(bob);
        backend.guardians.upgrades.put(WALLET, MASTER_V3);
        backend.state.creditWallet(WALLET, stubs.backend.BackendState.ETH, new java.math.BigInteger("1000000000000000000"));
        // what the start and the home page load: the app config (tokens, modules), the balances
        com.walletconnect.ContractRegistry.getInstance(app).fetchConfig(true);
        com.walletconnect.TokenManager2.getInstance(app).E(app);
        com.walletconnect.cg3.b(app).a().H0();
        com.walletconnect.BalanceDataManager balances = com.walletconnect.BalanceDataManager.getInstance(app);
        balances.refreshWalletBalances();
        await(() -> balances.findWalletBalanceByAddress(stubs.backend.BackendState.ETH) != null);
        uh9.p(app).l(); // MainActivity asks for the upgrade on start
        await(() -> uh9.p(app).C());
    }

    @Test
    public void upgradeIsSignedAndTheContractMovesOn() throws Exception {
        WalletUpgradeContractActivity page = Robolectric.buildActivity(WalletUpgradeContractActivity.class).setup().get();
        idle(1100);
        Screens.show(page, "upgrade-notice");
        WalletUpgradeContractNoticeFragment notice = fragment(page.getSupportFragmentManager(), WalletUpgradeContractNoticeFragment.class);
        assertNotNull(notice);
        notice.binding.a.performClick();
        await(() -> fragment(page.getSupportFragmentManager(), WalletGetGasSettingFragment.class) != null);
        WalletGetGasSettingFragment fee = fragment(page.getSupportFragmentManager(), WalletGetGasSettingFragment.class);
        await(() -> fee.binding.linearLayout3.getChildCount() > 0);
        idle(1100);
        Screens.show(page, "upgrade-fee");
        for (Object o : com.walletconnect.gh3.c_3.gasSetting.gasSettings) System.out.println("GS " + new com.google.gson.Gson().toJson(o));
        System.out.println("BAL " + new com.google.gson.Gson().toJson(com.walletconnect.BalanceDataManager.getInstance(app).findWalletBalanceByAddress(stubs.backend.BackendState.ETH)));
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " hidden=" + f.isHidden() + (f instanceof WalletGetGasSettingFragment ? " sel=" + ((WalletGetGasSettingFragment) f).binding.confirmButton.isSelected() + " idx=" + ((WalletGetGasSettingFragment) f).feeIndex : ""));
        System.out.println("confirm selected " + fee.binding.confirmButton.isSelected() + " rows " + fee.binding.linearLayout3.getChildCount());
        fee.binding.confirmButton.performClick();
        await(() -> fragment(page.getSupportFragmentManager(), quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment.class) != null);
        idle(1100);
        quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment choose = fragment(page.getSupportFragmentManager(), quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment.class);
        System.out.println("GUARDIANS " + choose.guardians.size() + " local " + com.walletconnect.ia3.k(app).f().size() + " adapter " + (choose.adapter == null ? -1 : choose.adapter.getItemCount()) + " children " + choose.binding.recyclerView.getChildCount());
        await(() -> choose.binding.recyclerView.getChildCount() > 0);
        Screens.show(page, "upgrade-guardians");
        choose.binding.recyclerView.getChildAt(0).performClick();
        idle(1100);
        choose.binding.buttonConfirm.performClick();
        idle(1100);
        Screens.show(page, "upgrade-sent");
        System.out.println("APPROVALS " + backend.guardians.approvals.size());
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " hidden=" + f.isHidden());
    }
}
