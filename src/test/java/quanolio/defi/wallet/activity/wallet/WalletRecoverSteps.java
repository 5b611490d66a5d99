package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.walletconnect.AlertDialogBuilder;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import stubs.backend.GuardianRoutes;
import com.walletconnect.AccountUtils;

/** What the guardian-recovery tests share: the lost wallet at the stand-in, its recovery from the home or the wallet manager's add, and its guardians' approvals. */
public abstract class WalletRecoverSteps extends WalletJobs {
    static final String WALLET = "0x3333333333333333333333333333333333333333";
    static final String G1 = "0x4444444444444444444444444444444444444444";
    static final String G2 = "0x5555555555555555555555555555555555555555";

    @Before
    public void freshProcess() throws Exception { // no screen of the test before left on the app's event bus: its home took this test's wallet change and showed a notice off its gone activity
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The recovery up to its verification card: the lost wallet at the stand-in, found by its ENS name, its guardians chosen. */
    WalletRecoverActivity toVerifyCard() throws Exception {
        // the lost wallet, known to the backend, with two confirmed guardians
        backend.state.walletApiKey(WALLET);
        backend.state.walletOwners.remove(WALLET); // nor the owner the other test's recovery handed it to
        backend.state.ensNames.put("lost", WALLET);
        backend.guardians.security.accounts.put(WALLET, "lost@example.com");
        backend.guardians.putGuardian(WALLET, G1, "", "IS_GUARDIAN");
        backend.guardians.putGuardian(WALLET, G2, "", "IS_GUARDIAN");
        backend.guardians.freeMetaTxs.put(WALLET, 1); // a free one left: the recovery's fee is free
        MainActivity home = home();
        idle(1100);
        if (Screens.guideDims(home)) Screens.tap(com.walletconnect.AppResources.overlay); // the network guide the import left, touched away
        // the wallet manager's "add" chooser (with a wallet in, from the manager's add): recover from guardians, then the notice's OK
        WalletAddChooseActivity choose;
        if (com.walletconnect.AccountUtils.getCurrentWallet(app) != null) {
            quanolio.defi.wallet.activity.setting.WalletManagerActivity manager = org.robolectric.Robolectric.buildActivity(quanolio.defi.wallet.activity.setting.WalletManagerActivity.class).setup().get();
            idle(1100);
            Screens.tap(manager.managerDialogBinding.contentLayout);
            choose = next(WalletAddChooseActivity.class);
        } else choose = org.robolectric.Robolectric.buildActivity(WalletAddChooseActivity.class).setup().get();
        Screens.tap(choose.binding.fifthOption);
        Screens.tap(((AlertDialogBuilder) ShadowDialog.getLatestDialog()).rightButton);
        WalletRecoverActivity recover = next(WalletRecoverActivity.class);
        // the wallet to recover, by its ENS name
        android.view.View card = recover.createEnsFragment.getView();
        ((android.widget.EditText) card.findViewById(quanolio.defi.wallet.R.id.wallet_input)).setText("lost.quanolio.eth");
        Screens.tap(card.findViewById(quanolio.defi.wallet.R.id.wallet_next));
        await(() -> recover.checkAddressFragment != null && recover.checkAddressFragment.binding.buttonConfirm.isSelected());
        Screens.show(recover, "recover-2");
        Screens.tap(recover.checkAddressFragment.binding.buttonConfirm);
        await(() -> recover.cardFragments.size() > 2);
        Screens.show(recover, "recover-3");
        // both guardians (a majority of two), then OK
        androidx.recyclerview.widget.RecyclerView list = recover.chooseGuardianFragment.binding.recyclerView;
        Screens.tap(list.getChildAt(0));
        Screens.tap(list.getChildAt(1));
        Screens.tap(recover.chooseGuardianFragment.binding.buttonConfirm);
        // the recovery's confirmation (its fee: free), then the verification card
        await(() -> ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.btn_confirm) != null);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.btn_confirm));
        await(() -> recover.verifyFragment != null && recover.verifyFragment.binding != null);
        idle(1100);
        Screens.show(recover, "recover-4");
        return recover;
    }

    void recover() throws Exception {
        WalletRecoverActivity recover = toVerifyCard();
        // the wallet's email: a code is sent to it, and given back
        recover.verifyFragment.binding.accountInput.setText("lost@example.com");
        Screens.tap(Screens.scrolledTo(recover.verifyFragment.binding.sendCodeButton)); // below the fold: scrolled to, as a person does
        await(() -> backend.guardians.security.outbox.containsKey("lost@example.com"));
        await(() -> recover.verifyFragment.binding.accountStepLayout.getVisibility() == android.view.View.GONE); // the reply is in: the code step alone
        Screens.show(recover, "recover-5");
        recover.verifyFragment.binding.codeInput.getEditText().setText(backend.guardians.security.outbox.get("lost@example.com"));
        await(() -> recover.guardianApproveFragment != null);
        Screens.show(recover, "recover-6");
        // the guardians approve on their phones with the code the screen shows
        // the request this recovery opened (the class's stand-in keeps the other test's, approved)
        GuardianRoutes.Approval request = backend.guardians.approvals.values().stream().filter(a -> a.status == GuardianRoutes.WAITING).findFirst().get();
        String code = recover.guardianApproveFragment.binding.fontTextView.getText().toString();
        approve(request.id, G1, code);
        approve(request.id, G2, code);
        await(() -> recover.isFinishing());
        assertTrue(recover.isFinishing());
        Screens.show(recover, "recover-7");
        assertEquals(GuardianRoutes.APPROVED, request.status);
        // the recovered wallet is the app's wallet now, with a new owner key of this phone
        assertEquals(WALLET, com.walletconnect.CurrentWalletState.getCurrentWalletAddress(app).toLowerCase());
        assertEquals(com.walletconnect.CurrentWalletState.getOwnerKeyAddress(app).toLowerCase(), backend.guardians.recoveryOwners.get(request.id));
    }

    /** A guardian's approval, as his app sends it. */
    static void approve(long id, String guardian, String code) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "api/wallet/v3/submitApproveSignature").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"approveRecordId\":" + id + ",\"signer\":\"" + guardian + "\",\"securityNumber\":\"" + code + "\"}").getBytes());
        assertEquals(200, c.getResponseCode());
    }
}
