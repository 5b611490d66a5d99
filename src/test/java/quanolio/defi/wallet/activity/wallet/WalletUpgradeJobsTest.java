package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.walletconnect.AccountUtils;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.SharedUserSettings;
import java.math.BigInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment;
import quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletGetGasSettingFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletUpgradeContractNoticeFragment;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import stubs.backend.BackendState;
import stubs.backend.GuardianRoutes;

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
        com.walletconnect.UserSettings.instance = null; // a fresh process: no upgrade answer left from the test before
        BalanceDataManager.instance = null; // nor its balances: the fee card shows what this start loads, not the test before's
        com.walletconnect.AccountManager.getInstance(app).reset(); // nor the wallet record it left at V3: the fee step takes V3's path until this start's record comes
        home(); // a fresh install's first start; the wallet is imported after it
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
        backend.guardians.freeUpgrades = true; // the class's stand-in lives across its tests
        backend.state.walletContractVersions.remove(WALLET); // still the V2 contract (the test before may have upgraded it)
        backend.guardians.feeTokenPrices.clear();
        backend.state.creditWallet(WALLET, BackendState.ETH, new BigInteger("1000000000000000000"));
        backend.state.walletOwners.put(WALLET, AccountUtils.getWalletAddress(app).toLowerCase()); // the deployed wallet's owner
    }

    @Test
    public void upgradeIsSignedAndTheContractMovesOn() throws Exception {
        home(); // the start asks what upgrade the wallet is offered
        await(() -> SharedUserSettings.getShared(app).C());
        WalletUpgradeContractActivity page = Robolectric.buildActivity(WalletUpgradeContractActivity.class).setup().get();
        idle(1100);
        Screens.show(page, "upgrade-notice");
        WalletUpgradeContractNoticeFragment notice = fragment(page.getSupportFragmentManager(), WalletUpgradeContractNoticeFragment.class);
        assertNotNull(notice);
        Screens.tap(notice.binding.a);
        await(() -> fragment(page.getSupportFragmentManager(), WalletGetGasSettingFragment.class) != null);
        WalletGetGasSettingFragment fee = fragment(page.getSupportFragmentManager(), WalletGetGasSettingFragment.class);
        await(() -> fee.binding.linearLayout3.getChildCount() > 0);
        idle(1100);
        Screens.show(page, "upgrade-fee");
        Screens.tap(fee.binding.confirmButton);
        await(() -> fragment(page.getSupportFragmentManager(), ChooseGuardianFragment.class) != null);
        idle(1100);
        ChooseGuardianFragment choose = fragment(page.getSupportFragmentManager(), ChooseGuardianFragment.class);
        await(() -> choose.binding.recyclerView.getChildCount() > 0);
        Screens.show(page, "upgrade-guardians");
        Screens.tap(choose.binding.recyclerView.getChildAt(0));
        idle(1100);
        Screens.tap(choose.binding.buttonConfirm);
        await(() -> fragment(page.getSupportFragmentManager(), GuardianApproveFragment.class) != null);
        GuardianApproveFragment approve = fragment(page.getSupportFragmentManager(), GuardianApproveFragment.class);
        assertNotNull("the request waits for the guardians", approve);
        GuardianRoutes.Approval request = backend.guardians.approvals.values().iterator().next();
        assertEquals(201, request.metaTxType);
        assertTrue(String.join("|", Screens.show(page, "upgrade-wait-guardians")).contains(request.securityNumber));
        assertEquals("V2_0_0", backend.state.walletContractVersions.getOrDefault(WALLET, "V2_0_0"));
        guardianSigns(request); // Bob approves on his phone
        await(page::isFinishing); // the approval card sees it and closes the flow
        assertTrue(page.isFinishing());
        assertEquals("V3_0_0", backend.state.walletContractVersions.get(WALLET));
        home(); // the next start asks again: no upgrade is offered any more
        await(() -> !SharedUserSettings.getShared(app).C());
        assertTrue(!SharedUserSettings.getShared(app).C());
        await(() -> com.walletconnect.ActivateStatusChecker.getInstance(app).isV3()); // and takes the wallet for the V3 contract it now runs
    }

    /** A paid upgrade: the fee step offers ETH and a token the wallet holds; the user picks the token and pays in it. */
    @Test
    public void feeTokenPickedOnTheFeeStep() throws Exception {
        BackendState.TokenInfo token = backend.state.token(2); // USDT
        backend.guardians.freeUpgrades = false;
        backend.guardians.feeTokenPrices.put(token.address.toLowerCase(), "100"); // 30 USDT for 300000 gas
        backend.state.creditWallet(WALLET, token.address, BigInteger.TEN.pow(token.decimals).multiply(BigInteger.valueOf(100)));
        home(); // the next start loads the balances and asks what upgrade the wallet is offered
        BalanceDataManager balances = BalanceDataManager.getInstance(app);
        await(() -> balances.hasEnoughWalletBalance(app, token.address, java.math.BigDecimal.TEN.pow(token.decimals + 2))); // the 100 USDT, not the default zero row
        await(() -> SharedUserSettings.getShared(app).r() != null && !SharedUserSettings.getShared(app).r().isFreeUpgrade);

        WalletUpgradeContractActivity page = Robolectric.buildActivity(WalletUpgradeContractActivity.class).setup().get();
        idle(1100);
        Screens.tap(fragment(page.getSupportFragmentManager(), WalletUpgradeContractNoticeFragment.class).binding.a);
        await(() -> fragment(page.getSupportFragmentManager(), WalletGetGasSettingFragment.class) != null);
        WalletGetGasSettingFragment fee = fragment(page.getSupportFragmentManager(), WalletGetGasSettingFragment.class);
        await(() -> fee.binding.linearLayout3.getChildCount() == 2);
        idle(1100);
        String before = fee.binding.fontTextView.getText().toString();
        Screens.show(page, "fee-token-default");
        android.view.View tokenRow = null;
        for (int i = 0; i < fee.binding.linearLayout3.getChildCount(); i++) {
            android.view.View row = fee.binding.linearLayout3.getChildAt(i);
            if (((com.walletconnect.FeeTokenRows.b) row.getTag()).b.gasToken.equalsIgnoreCase(token.address)) tokenRow = row;
        }
        Screens.tap(Screens.scrolledTo(tokenRow));
        String after = fee.binding.fontTextView.getText().toString();
        Screens.show(page, "fee-token-picked");
        assertTrue(before, before.endsWith(" ETH"));
        assertEquals("30 " + token.symbol, after);
        idle(1100);
        Screens.tap(Screens.scrolledTo(fee.binding.confirmButton));
        assertEquals(token.address.toLowerCase(), page.data.payToken.toLowerCase()); // the upgrade pays in the token
        assertEquals(token.address.toLowerCase(), com.walletconnect.WalletScreenHelper.d_3.gasToken.toLowerCase());
    }

    /** A guardian's answer as his own app sends it to the server. */
    void guardianSigns(GuardianRoutes.Approval request) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "api/wallet/v3/submitApproveSignature").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"approveRecordId\":" + request.id + ",\"signer\":\"" + FRIEND + "\",\"securityNumber\":\"" + request.securityNumber + "\"}").getBytes());
        assertEquals(200, c.getResponseCode());
    }
}
